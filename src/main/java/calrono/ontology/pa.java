/*
 * Constant identifiers for the execution parameters namespace: five resources, each built in a
 * static initializer from it plus the field's own name.
 */
package calrono.ontology;

import java.net.URI;

import calrono.util.URITools;
import calrono.util.saplbuilder.Resource;

/**
 * Calrono execution parameters ontology
 * 
 **/
public class pa {

	
	
    public static final URI namespace =  URITools.createUncheckedURI("http://www.calrono.jyu.fi/rab_parameters#");
    
    public static final Resource instanceID, engineID, paramTransition, answerCame, pnetInstance;
    
    static {
    	// Each call takes pa.namespace, which is assigned before this block because it is declared
    	// first; otherwise null would reach the factory.
    	instanceID = Resource.createUncheckedResource(pa.namespace, "instanceID" );
    	engineID = Resource.createUncheckedResource(pa.namespace, "engineID" );
    	paramTransition = Resource.createUncheckedResource(pa.namespace, "paramTransition" );
    	answerCame = Resource.createUncheckedResource(pa.namespace, "answerCame" );
    	pnetInstance = Resource.createUncheckedResource(pa.namespace, "pnetInstance" );
    }
}
