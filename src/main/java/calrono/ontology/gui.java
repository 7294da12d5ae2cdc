/*
 * Constant identifiers for the GUI vocabulary, such as a user, button clicks and GUI events, each
 * the namespace plus a local name.
 */
package calrono.ontology;

import java.net.URI;

import calrono.util.URITools;
import calrono.util.saplbuilder.Resource;

/**
 * the Calrono GUI ontology
 * 
 **/
public class gui {
    public static final URI namespace =  URITools.createUncheckedURI("http://www.calrono.jyu.fi/gui#");
    public static final Resource User, clickedFrameButton, close, eventFromGUI;
    public static final Resource clickedButton;
    
    
    static {
    	// Local names keep the fields' capitalization, and URI fragments are case-sensitive, so
    	// User stays distinct from a lowercase user.
    	User = Resource.createUncheckedResource(gui.namespace, "User");
    	clickedFrameButton = Resource.createUncheckedResource(gui.namespace, "clickedFrameButton");
    	close = Resource.createUncheckedResource(gui.namespace, "close");
    	eventFromGUI = Resource.createUncheckedResource(gui.namespace, "eventFromGUI");
    	clickedButton = Resource.createUncheckedResource(gui.namespace, "clickedButton");
    }
    
}
