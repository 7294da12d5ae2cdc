/*
 * Adapter variant for OAuth 2.0 that reads and writes an access-token URL, client ID, client
 * secret, token and authorize URL. Each accessor passes a fixed namespace and local name to
 * SocialHelper with the inherited properties map. The map is consulted on every call rather than
 * copied into fields, unlike the name and authentication flag that the parent reads once at
 * construction.
 */
package calrono.rdf2bean.social;

import java.util.Map;
import java.util.Set;

import calrono.rdf2bean.core.Storage;
import calrono.rdf2bean.social.helper.SocialHelper;

public class AdapterOAuth2 extends Adapter {


	
	/**
	 * Type URI to register for this class with the Storage, as the sibling adapters do in their
	 * main methods.
	 */
	public static String handledResource = "http://www.calrono.jyu.fi/apps/socialNetworkApp#AdapterOAuth2";

	public AdapterOAuth2(String resourceURI, Map<String, Set<String>> props, Storage s) {
		super(resourceURI, props, s);
	}

	public String getAccessTokenURL() {
		// This namespace differs from the one AdapterOAuth1 uses, so the two accessTokenURL
		// properties are separate keys even though their local names match.
		String namespace = "http://oauth.net/version2#";
		String propertyName = "accessTokenURL";

		return SocialHelper.getSingleStringValue(properties, namespace, propertyName);
	}

	public void setAccessTokenURL(String value) {
		String namespace = "http://oauth.net/version2#";
		String propertyName = "accessTokenURL";

		SocialHelper.setSingleStringValue(properties, namespace, propertyName, value);
	}

	public String getClientID() {
		String namespace = "http://oauth.net/version2#";
		String propertyName = "clientID";

		return SocialHelper.getSingleStringValue(properties, namespace, propertyName);
	}
	
	public String getClientSecret() {
		String namespace = "http://oauth.net/version2#";
		String propertyName = "clientSecret";

		return SocialHelper.getSingleStringValue(properties, namespace, propertyName);
	}
	
	public String getToken() {
		String namespace = "http://oauth.net/version2#";
		String propertyName = "token";

		return SocialHelper.getSingleStringValue(properties, namespace, propertyName);
	}

	public String getAuthURL() {
		String namespace = "http://oauth.net/version2#";
		// The method is called AuthURL but the stored property is authorizeURL; setAuthURL uses
		// the same property name, so the two stay in step.
		String propertyName = "authorizeURL";

		return SocialHelper.getSingleStringValue(properties, namespace, propertyName);
	}
	
	public void setClientID(String value) {
		String namespace = "http://oauth.net/version2#";
		String propertyName = "clientID";

		SocialHelper.setSingleStringValue(properties, namespace, propertyName, value);
	}
	
	public void setClientSecret(String value) {
		String namespace = "http://oauth.net/version2#";
		String propertyName = "clientSecret";

		SocialHelper.setSingleStringValue(properties, namespace, propertyName, value);
	}

	public void setToken(String value) {
		String namespace = "http://oauth.net/version2#";
		String propertyName = "token";

		SocialHelper.setSingleStringValue(properties, namespace, propertyName, value);
	}

	public void setAuthURL(String value) {
		String namespace = "http://oauth.net/version2#";
		String propertyName = "authorizeURL";

		SocialHelper.setSingleStringValue(properties, namespace, propertyName, value);
	}
}
