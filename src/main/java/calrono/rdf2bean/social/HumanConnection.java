/*
 * Represents a person with a display name and a list of social network profiles. The name is plain
 * text in the properties map. The profiles are references that SocialHelper resolves through the
 * Storage into SocialNetworkProfile objects, and getProfileByType searches that list for one
 * subtype. toString gives only the resource URI.
 */
package calrono.rdf2bean.social;

import java.util.List;
import java.util.Map;
import java.util.Set;

import calrono.rdf2bean.core.RDFResource;
import calrono.rdf2bean.core.Storage;
import calrono.rdf2bean.social.helper.SocialHelper;

public class HumanConnection extends RDFResource {
	private static final long serialVersionUID = 1L;
	
	
	public static String handledResource = "http://www.calrono.jyu.fi/apps/socialNetworkApp#HumanConnection";

	public HumanConnection(String resourceURI, Map<String, Set<String>> props, Storage s) {
		super(resourceURI, props, s);
	}

	// Getters and setters

	public List<SocialNetworkProfile> getHasProfile() {
		String propertyName = "hasProfile";

		// No namespace is passed here, unlike in the string accessors; the helper resolves the
		// referenced resources through the storage.
		return SocialHelper.getMultipleNonStringValues(getStorage(), properties, propertyName, SocialNetworkProfile.class);
	}

	public void setHasProfile(List<SocialNetworkProfile> listProfiles) {
		String propertyName = "hasProfile";
		
		SocialHelper.setMultipleNonStringValues(getStorage(), properties, propertyName, listProfiles);
	}
	
	public String getHasDisplayName() {
		String namespace = "http://www.calrono.jyu.fi/apps/socialNetworkApp#";
		String propertyName = "hasDisplayName";

		return SocialHelper.getSingleStringValue(properties, namespace, propertyName);
	}

	public void setHasDisplayName(String value) {
		String namespace = "http://www.calrono.jyu.fi/apps/socialNetworkApp#";
		String propertyName = "hasDisplayName";
		
		SocialHelper.setSingleStringValue(properties, namespace, propertyName, value);
	}

	@Override
	public String toString(){
		return this.getUri();
	}

	// Returns the first profile that is an instance of the given type, or null
	public <T extends SocialNetworkProfile> T getProfileByType(Class<T> type) {
		for (SocialNetworkProfile p : getHasProfile()){
			try {
				// Class.cast throws ClassCastException on a mismatch, and the catch swallows it so
				// the loop tries the next profile. For example, with a profile of another subtype
				// followed by one of the requested type, the second is returned. A null entry
				// casts without error and ends the search with null.
				return type.cast(p);
			}
			catch (Exception e){}
		}
		return null;
	}
}
