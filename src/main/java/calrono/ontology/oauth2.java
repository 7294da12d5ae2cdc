/*
 * Constant identifiers for the OAuth 2 vocabulary, covering the provider, the authorization and
 * redirect URLs, the authorization code and the authorize actions, each the namespace plus a local
 * name.
 */
package calrono.ontology;

import java.net.URI;

import calrono.util.URITools;
import calrono.util.saplbuilder.Resource;
import calrono.util.saplbuilder.Subject;

/**
 * Calrono oauth version 2 ontology
 * 
 **/
public class oauth2 {
    public static final URI namespace =  URITools.createUncheckedURI("http://oauth.net/version2#");
    public static final Resource OAuth2Provider, authorizationURL;
    public static final Resource authorizeAdapter;
    /**
     * redirectURL and authCode are typed as Subject, though they are created by the same factory
     * as the Resource fields.
     */
    public static final Subject redirectURL;
    public static Subject authCode;
    public static Resource authorize;
    
    static {
    	// The static block assigns the final fields and the two non-final ones alike when the
    	// class is initialized.
    	OAuth2Provider = Resource.createUncheckedResource(oauth2.namespace, "OAuth2Provider");
    	authorizationURL = Resource.createUncheckedResource(oauth2.namespace, "authorizationURL");
    	authorizeAdapter = Resource.createUncheckedResource(oauth2.namespace, "authorizeAdapter");
    	redirectURL = Resource.createUncheckedResource(oauth2.namespace, "redirectURL");
    	authCode = Resource.createUncheckedResource(oauth2.namespace, "authCode");
    	authorize = Resource.createUncheckedResource(oauth2.namespace, "authorize");
    }
}
