/*
 * Constant identifiers for the desktop web application vocabulary, built from this namespace in a
 * static initializer.
 */
package calrono.ontology;

import java.net.URI;

import calrono.util.URITools;
import calrono.util.saplbuilder.Resource;

/**
 * the Calrono desktop web app ontology
 * 
 **/
public class desktop {
    public static final URI namespace =  URITools.createUncheckedURI("http://www.calrono.jyu.fi/webapp/desktop#");
    public static final Resource getApplications, DesktopWorker, getUserName;
    
    static {
    	getApplications = Resource.createUncheckedResource(desktop.namespace, "getApplications");
    	DesktopWorker = Resource.createUncheckedResource(desktop.namespace, "DesktopWorker");
    	// The local name is getUsername, so the identifier uses that spelling, not the field's
    	// getUserName.
    	getUserName = Resource.createUncheckedResource(desktop.namespace, "getUsername");
    }    
}
