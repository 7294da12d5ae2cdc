/*
 * Constant identifiers for the OAuth 1.0 vocabulary: the token and consumer credential pieces, the
 * three URL terms, the two credential-setting actions, and the service, provider and API class
 * name terms.
 */
package calrono.ontology;

import java.net.URI;

import calrono.util.URITools;
import calrono.util.saplbuilder.Resource;

/**
 * The Calrono OAuth 1.0 ontology
 * 
 **/
public class oauth1 {
    /**
     * The namespace is based on the address of the OAuth 1.0 specification rather than a platform
     * address, so these identifiers sit outside the platform namespaces.
     */
    public static final URI namespace =  URITools.createUncheckedURI("http://tools.ietf.org/rfc/rfc5849#");
    public static final Resource token, tokenSecret, consumerKey, consumerSecret, requestTokenURL, accessTokenURL, authorizeURL;
    public static final Resource setAdapterOAutht1Credentials;
    public static final Resource setOAutht1Credentials, OAuth1Service, OAuth1Provider, ApiClassName;
    
    
    static {
    	token = Resource.createUncheckedResource(oauth1.namespace, "token");
    	tokenSecret = Resource.createUncheckedResource(oauth1.namespace, "tokenSecret");
    	consumerKey = Resource.createUncheckedResource(oauth1.namespace, "consumerKey");
    	consumerSecret = Resource.createUncheckedResource(oauth1.namespace, "consumerSecret");
    	requestTokenURL = Resource.createUncheckedResource(oauth1.namespace, "requestTokenURL");
    	accessTokenURL = Resource.createUncheckedResource(oauth1.namespace, "accessTokenURL");
    	authorizeURL = Resource.createUncheckedResource(oauth1.namespace, "authorizeURL");
    	// Local names keep the OAutht1 spelling of the field names, so the resulting identifiers
    	// contain it too.
    	setAdapterOAutht1Credentials = Resource.createUncheckedResource(oauth1.namespace, "setAdapterOAutht1Credentials");
    	setOAutht1Credentials = Resource.createUncheckedResource(oauth1.namespace, "setOAutht1Credentials");
    	OAuth1Service = Resource.createUncheckedResource(oauth1.namespace, "OAuth1Service");
    	OAuth1Provider = Resource.createUncheckedResource(oauth1.namespace, "OAuth1Provider");
    	ApiClassName = Resource.createUncheckedResource(oauth1.namespace, "ApiClassName");
    }
}
