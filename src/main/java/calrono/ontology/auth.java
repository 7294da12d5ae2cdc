/*
 * Constant identifiers for the authentication vocabulary, built in a static initializer as this
 * namespace plus a local name.
 */
package calrono.ontology;

import java.net.URI;

import calrono.util.URITools;
import calrono.util.saplbuilder.Resource;
import calrono.util.saplbuilder.Subject;

/**
 * Calrono authentication ontology
 * 
 **/
public class auth {
    public static final URI namespace =  URITools.createUncheckedURI("http://www.calrono.jyu.fi/authentication#");
    public static final Resource isAuthenticated, isUnAuthenticable, getAuthenticationProviders;
    /**
     * provider is typed as Subject yet comes from the same factory as the Resource fields, so that
     * factory's result is assignable to both types.
     */
    public static final Subject provider; 
    public static final Resource unAuthenticate, displayName;
    public static final Resource unAuthenticateAdapter;
    
    static {
    	// Local names equal the field names, so each identifier reads as the namespace followed by
    	// that name.
    	isAuthenticated = Resource.createUncheckedResource(auth.namespace, "isAuthenticated");
    	isUnAuthenticable = Resource.createUncheckedResource(auth.namespace, "isUnAuthenticable");
    	getAuthenticationProviders = Resource.createUncheckedResource(auth.namespace, "getAuthenticationProviders");
    	provider = Resource.createUncheckedResource(auth.namespace, "provider");
    	unAuthenticate = Resource.createUncheckedResource(auth.namespace, "unAuthenticate");
    	displayName = Resource.createUncheckedResource(auth.namespace, "displayName");
    	unAuthenticateAdapter = Resource.createUncheckedResource(auth.namespace, "unAuthenticateAdapter");
    }
}
