/*
 * Profile subtype whose own behavior is a fixed provider icon path, relative to the web theme,
 * returned from its override of getProfileProviderImageURL; the constructor arguments pass
 * straight to SocialNetworkProfile.
 */
package calrono.rdf2bean.social;

import java.util.Map;
import java.util.Set;

import calrono.rdf2bean.core.Storage;

public class FacebookProfile extends SocialNetworkProfile {
	private static final long serialVersionUID = 1L;
	
	public static String handledResource = "http://www.calrono.jyu.fi/apps/socialNetworkApp#FacebookProfile";
	
	public FacebookProfile(String resourceURI, Map<String, Set<String>> props, Storage s) {
		super(resourceURI, props, s);
	}

	@Override
	public String getProfileProviderImageURL() {
		return "VAADIN/themes/mashuppertheme/images/facebook-icon24.png";
	}

}
