/*
 * Holds the communication ontology's terms as shared constant resources. Each one is built once,
 * in the static block, from the namespace and a local name. Code can then compare and emit these
 * terms without building them again.
 */
package calrono.ontology;

import java.net.URI;

import calrono.util.URITools;
import calrono.util.saplbuilder.Resource;

/**
 * The Calrono communication ontology
 * 
 **/
public class com {
    /**
     * Created unchecked, so a malformed namespace raises an Error while the class loads rather
     * than a checked exception.
     */
    public static final URI namespace =  URITools.createUncheckedURI("http://www.calrono.jyu.fi/communication#");
    /**
     * These fields are blank finals, so the static block must assign each one exactly once. Adding
     * a term needs both a declaration here and an assignment below.
     */
    public static final Resource Handler, handles, params, convID, sender, code;
    public static final Resource Action, hasActionName, hasActionParams, hasResult;
    public static final Resource analyseRequest, LoadOntologies;
    public static final Resource SpeechAct;
    public static final Resource ProactiveSpeechAct;
    public static final Resource Query, Order, Persuade;
    public static final Resource adapterURI;
    public static final Resource PUNcontent;
    public static final Resource connectionURI;
    
    static {
    	// Each local name is spelled exactly as its field, case included, so Handler and handles
    	// become separate resources.
    	Handler = Resource.createUncheckedResource(com.namespace, "Handler");
    	handles = Resource.createUncheckedResource(com.namespace, "handles");
    	params = Resource.createUncheckedResource(com.namespace, "params");
    	convID = Resource.createUncheckedResource(com.namespace, "convID");
    	sender = Resource.createUncheckedResource(com.namespace, "sender");
    	code = Resource.createUncheckedResource(com.namespace, "code");
    	Action = Resource.createUncheckedResource(com.namespace, "Action");
    	hasActionName = Resource.createUncheckedResource(com.namespace, "hasActionName");
    	hasActionParams = Resource.createUncheckedResource(com.namespace, "hasActionParams");
    	hasResult = Resource.createUncheckedResource(com.namespace, "hasResult");
    	analyseRequest = Resource.createUncheckedResource(com.namespace, "analyseRequest");
    	LoadOntologies = Resource.createUncheckedResource(com.namespace, "LoadOntologies");    	
    	SpeechAct = Resource.createUncheckedResource(com.namespace, "SpeechAct");
    	ProactiveSpeechAct = Resource.createUncheckedResource(com.namespace, "ProactiveSpeechAct");
    	Query = Resource.createUncheckedResource(com.namespace, "Query");
    	Order = Resource.createUncheckedResource(com.namespace, "Order");
    	Persuade = Resource.createUncheckedResource(com.namespace, "Persuade");
    	adapterURI = Resource.createUncheckedResource(com.namespace, "adapterURI");
    	PUNcontent = Resource.createUncheckedResource(com.namespace, "PUNcontent");
    	connectionURI = Resource.createUncheckedResource(com.namespace, "connectionURI");
    }    
}
