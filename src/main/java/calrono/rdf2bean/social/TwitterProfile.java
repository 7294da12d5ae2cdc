/*
 * Profile bean for a Twitter account, adding a link to the last tweet and a fixed provider icon to
 * SocialNetworkProfile.
 */
package calrono.rdf2bean.social;

import java.util.Map;
import java.util.Set;

import calrono.rdf2bean.core.Storage;
import calrono.rdf2bean.social.helper.SocialHelper;

public class TwitterProfile extends SocialNetworkProfile
{

	public TwitterProfile(String resourceURI, Map<String, Set<String>> props, Storage s) {
		super(resourceURI, props, s);
	}

	public static String handledResource = "http://www.calrono.jyu.fi/apps/socialNetworkApp#TwitterProfile";

	private static final long serialVersionUID = 1L;

	public Status getHasLastTweet()
	{
		String propertyName = "hasLastTweet";
		// Resolves the first hasLastTweet URI through storage, giving null if unset or an empty
		// Status if storage lacks it.
		return SocialHelper.getSingleNonStringValue(this.getStorage(), properties, propertyName, Status.class);
	}
	
	@Override
	public String getProfileProviderImageURL() {
		return "VAADIN/themes/mashuppertheme/images/twitter-icon24.png";
	}
	
}
