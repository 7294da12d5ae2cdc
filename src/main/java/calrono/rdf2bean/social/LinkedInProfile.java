package calrono.rdf2bean.social;

import java.util.Map;
import java.util.Set;

import calrono.rdf2bean.core.Storage;

/**
 * Profile bean for resources typed as LinkedInProfile.
 */
public class LinkedInProfile extends SocialNetworkProfile {
	private static final long serialVersionUID = 1L;
	
	public LinkedInProfile(String resourceURI, Map<String, Set<String>> props, Storage s) {
		super(resourceURI, props, s);
	}

	public static String handledResource = "http://www.calrono.jyu.fi/apps/socialNetworkApp#LinkedInProfile";
	
	@Override
	public String getProfileProviderImageURL() {
		return "VAADIN/themes/mashuppertheme/images/linkedin-icon24.png";
	}

}
