/*
 * Holds constant identifiers of the application management vocabulary, each built in a static
 * initializer from the namespace URI plus a local name.
 */
package calrono.ontology;

import java.net.URI;

import calrono.util.URITools;
import calrono.util.saplbuilder.Predicate;
import calrono.util.saplbuilder.Resource;

/**
 * Calrono Application Management Ontology
 * 
 **/
public class am {
    public static final URI namespace =  URITools.createUncheckedURI("http://www.calrono.jyu.fi/infra/applicationManagement#");
    public static final Predicate hasDisplayName;
    public static final Resource selectApplication;
    public static final Resource deSelectApplication;
    public static final Resource getApplicationInfo;
    
    static {
    	// The block reads am.namespace, which is already set because its declaration comes first;
    	// moved below the block, null would reach the factory.
    	hasDisplayName = Resource.createUncheckedResource(am.namespace, "hasDisplayName");
    	selectApplication = Resource.createUncheckedResource(am.namespace, "selectApplication");
    	deSelectApplication = Resource.createUncheckedResource(am.namespace, "deSelectApplication");
    	getApplicationInfo = Resource.createUncheckedResource(am.namespace, "getApplicationInfo");
    }    
}
