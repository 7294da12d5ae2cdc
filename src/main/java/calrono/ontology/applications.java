/*
 * Constant identifiers for describing applications, such as whether one is selected, selectable,
 * visible in the menu or bound to a web context. Each is built from this namespace plus a local
 * name.
 */
package calrono.ontology;

import java.net.URI;

import calrono.util.URITools;
import calrono.util.saplbuilder.Resource;

/**
 * Calrono Application Ontology
 * 
 **/
public class applications {
    public static final URI namespace =  URITools.createUncheckedURI("http://www.calrono.jyu.fi/applications#");
    public static final Resource application, selected, hasDisplayName, menuVisible, webContext;
    public static final Resource selectable, deselectable;
    
    static {
    	// Every final field declared above must be assigned exactly once in this block, so a new
    	// constant needs both a declaration and a line here.
    	application = Resource.createUncheckedResource(applications.namespace, "application");
    	selected = Resource.createUncheckedResource(applications.namespace, "selected");
    	hasDisplayName = Resource.createUncheckedResource(applications.namespace, "hasDisplayName");
    	menuVisible = Resource.createUncheckedResource(applications.namespace, "menuVisible");
    	webContext = Resource.createUncheckedResource(applications.namespace, "webContext");
    	selectable = Resource.createUncheckedResource(applications.namespace, "selectable");
    	deselectable = Resource.createUncheckedResource(applications.namespace, "deselectable");
    }    
}
