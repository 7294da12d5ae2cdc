package calrono.ontology;

import java.net.URI;

import calrono.util.URITools;
import calrono.util.saplbuilder.Resource;

/**
 * The Calrono communication ontology
 * 
 **/
public class com_2 {
    /**
     * Terms of the communication ontology shared by agent messages.
     */
    public static final URI namespace =  URITools.createUncheckedURI("http://www.calrono.jyu.fi/communication#");
    /**
     * Handler and Action begin with a capital letter and name classes; the lowercase ones name
     * properties.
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
    	Handler = Resource.createUncheckedResource(com_2.namespace, "Handler");
    	handles = Resource.createUncheckedResource(com_2.namespace, "handles");
    	params = Resource.createUncheckedResource(com_2.namespace, "params");
    	convID = Resource.createUncheckedResource(com_2.namespace, "convID");
    	sender = Resource.createUncheckedResource(com_2.namespace, "sender");
    	code = Resource.createUncheckedResource(com_2.namespace, "code");
    	Action = Resource.createUncheckedResource(com_2.namespace, "Action");
    	hasActionName = Resource.createUncheckedResource(com_2.namespace, "hasActionName");
    	hasActionParams = Resource.createUncheckedResource(com_2.namespace, "hasActionParams");
    	hasResult = Resource.createUncheckedResource(com_2.namespace, "hasResult");
    	analyseRequest = Resource.createUncheckedResource(com_2.namespace, "analyseRequest");
    	LoadOntologies = Resource.createUncheckedResource(com_2.namespace, "LoadOntologies");    	
    	SpeechAct = Resource.createUncheckedResource(com_2.namespace, "SpeechAct");
    	ProactiveSpeechAct = Resource.createUncheckedResource(com_2.namespace, "ProactiveSpeechAct");
    	Query = Resource.createUncheckedResource(com_2.namespace, "Query");
    	Order = Resource.createUncheckedResource(com_2.namespace, "Order");
    	Persuade = Resource.createUncheckedResource(com_2.namespace, "Persuade");
    	adapterURI = Resource.createUncheckedResource(com_2.namespace, "adapterURI");
    	PUNcontent = Resource.createUncheckedResource(com_2.namespace, "PUNcontent");
    	// Each local name matches its field name, so code and data stay in step.
    	connectionURI = Resource.createUncheckedResource(com_2.namespace, "connectionURI");
    }    
}
