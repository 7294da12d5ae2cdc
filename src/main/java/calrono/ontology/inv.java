/*
 * Constant identifiers for the invitation application's vocabulary about invitations, users and
 * answers, built as namespace plus local name.
 */
package calrono.ontology;

import java.net.URI;

import calrono.util.URITools;
import calrono.util.saplbuilder.Resource;

/**
 * the Calrono invitation web app ontology
 * 
 **/
public class inv {
    public static final URI namespace =  URITools.createUncheckedURI("http://www.calrono.jyu.fi/apps/inviter#");
    public static final Resource getInvitations, getUsers, getAnswers;
    
    static {
    	// These are created once, when the class is first initialized, and are then shared as
    	// final values.
    	getInvitations = Resource.createUncheckedResource(inv.namespace, "getInvitations");
    	getUsers = Resource.createUncheckedResource(inv.namespace, "getUsers");
    	getAnswers = Resource.createUncheckedResource(inv.namespace, "getAnswers");
    }
    
}
