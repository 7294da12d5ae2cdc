/*
 * Defines the base bean for one profile on a social site, with every accessor mapped to a property
 * of the inherited map. The string accessors read and write one literal under the soc namespace
 * through SocialHelper. The status and work-experience lists are resolved as objects through the
 * Storage given at construction. Subclasses such as PhoneBookProfile add fields and override
 * getProfileProviderImageURL.
 */
package calrono.rdf2bean.social;

import java.util.List;
import java.util.Map;
import java.util.Set;

import calrono.rdf2bean.core.RDFResource;
import calrono.rdf2bean.core.Storage;
import calrono.rdf2bean.social.helper.SocialHelper;

public class SocialNetworkProfile extends RDFResource{
	/**
	 * Passes the URI, property map and Storage to RDFResource; that property map is what every
	 * accessor below reads and writes.
	 */
	public SocialNetworkProfile(String resourceURI, Map<String, Set<String>> props, Storage s) {
	super(resourceURI, props, s);
}
	
	/**
	 * Each getter and setter pair must use the same local name, here "hasProfilePictureURL",
	 * because that name joined to the namespace is the key both sides use.
	 */
	public String getHasProfilePictureURL() {
		String propertyName="hasProfilePictureURL";
		return SocialHelper.getSingleStringValue(properties, "http://www.calrono.jyu.fi/apps/socialNetworkApp#", propertyName);		
	}


	public void setHasProfilePictureURL(String value) {
			SocialHelper.setSingleStringValue(properties, "http://www.calrono.jyu.fi/apps/socialNetworkApp#", "hasProfilePictureURL", value);	
	}	
		
	
	public String getHasBirthday() {
		String propertyName="hasBirthday";
		return SocialHelper.getSingleStringValue(properties, "http://www.calrono.jyu.fi/apps/socialNetworkApp#", propertyName);		
	}

	public void setHasBirthday(String value) {
			SocialHelper.setSingleStringValue(properties, "http://www.calrono.jyu.fi/apps/socialNetworkApp#", "hasBirthday", value);	
	}
	
	public String getHasProfileURL() {
		String propertyName="hasProfileURL";
		return SocialHelper.getSingleStringValue(properties, "http://www.calrono.jyu.fi/apps/socialNetworkApp#", propertyName);		
	}


	public void setHasProfileURL(String value) {
			SocialHelper.setSingleStringValue(properties, "http://www.calrono.jyu.fi/apps/socialNetworkApp#", "hasProfileURL", value);	
	}	
	
	public String getHasID() {
		String propertyName="hasID";
		return SocialHelper.getSingleStringValue(properties, "http://www.calrono.jyu.fi/apps/socialNetworkApp#", propertyName);		
	}


	public void setHasID(String value) {
			SocialHelper.setSingleStringValue(properties, "http://www.calrono.jyu.fi/apps/socialNetworkApp#", "hasID", value);	
	}	
	
	public String getHasFirstName() {
		String propertyName="hasFirstName";
		return SocialHelper.getSingleStringValue(properties, "http://www.calrono.jyu.fi/apps/socialNetworkApp#", propertyName);		
	}

	public void setHasFirstName(String value) {
			SocialHelper.setSingleStringValue(properties, "http://www.calrono.jyu.fi/apps/socialNetworkApp#", "hasFirstName", value);	
	}
	
	public String getHasLastName() {
		String propertyName="hasLastName";
		return SocialHelper.getSingleStringValue(properties, "http://www.calrono.jyu.fi/apps/socialNetworkApp#", propertyName);		
	}

	public void setHasLastName(String value) {
			SocialHelper.setSingleStringValue(properties, "http://www.calrono.jyu.fi/apps/socialNetworkApp#", "hasLastName", value);	
	}
		
	/**
	 * PersonalUserNetwork matches profiles into rows by this value, and it treats null or "empty"
	 * as a blank cell when moving profiles.
	 */
	public String getHasDisplayName() {
		String propertyName="hasDisplayName";
		return SocialHelper.getSingleStringValue(properties, "http://www.calrono.jyu.fi/apps/socialNetworkApp#", propertyName);		
	}

	public void setHasDisplayName(String value) {
			SocialHelper.setSingleStringValue(properties, "http://www.calrono.jyu.fi/apps/socialNetworkApp#", "hasDisplayName", value);	
	}
	
	/**
	 * Tweet objects
	 *
	 */
	@SuppressWarnings("unchecked")
	public List<Status> getHasStatus() {
		String propertyName="hasStatus";
		// Entries are built as Status objects from the Storage given at construction.
		return SocialHelper.getMultipleNonStringValues(this.getStorage(),properties, propertyName, Status.class);
	}
	
	public void setHasStatus(List<Status> listTweets) {
		String propertyName="hasStatus";
		SocialHelper.setMultipleNonStringValues(this.getStorage(), properties, propertyName, listTweets);
	}

	@SuppressWarnings("unchecked")
	public List<WorkExperience> getHasWorkExperience() {
		String propertyName="hasWorkExperience";
		return SocialHelper.getMultipleNonStringValues(this.getStorage(),properties, propertyName, WorkExperience.class);
	}

	public void setHasWorkExperience(List<WorkExperience> listWorkExp) {
		String propertyName="hasWorkExperience";
		SocialHelper.setMultipleNonStringValues(this.getStorage(), properties, propertyName, listWorkExp);
	}
 
	/**
	 * Writes the URI and the seven string properties, each as "(name=value)," on its own line,
	 * then a closing bracket. A null value prints as "null" through string concatenation, and the
	 * status and work-experience lists are left out.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("[");
		sb.append(getUri()+",\n");
			sb.append("(getHasDisplayName="+getHasDisplayName()+"),\n");
			sb.append("(getHasFirstName="+getHasFirstName()+"),\n");
			sb.append("(getHasID="+getHasID()+"),\n");
			sb.append("(getHasLastName="+getHasLastName()+"),\n");
			sb.append("(getHasProfileURL="+getHasProfileURL()+"),\n");
			sb.append("(getHasProfilePictureURL="+getHasProfilePictureURL()+"),\n");
			sb.append("(getHasBirthday="+getHasBirthday()+"),\n");
			
			sb.append("]\n");
			return sb.toString();
	}
	
	/**
	 * Declared final, so subclasses cannot change it; it reads the same property as
	 * getHasProfilePictureURL.
	 */
	public final String getProfileImageURL() {
		String propertyName="hasProfilePictureURL";
		return SocialHelper.getSingleStringValue(properties, "http://www.calrono.jyu.fi/apps/socialNetworkApp#", propertyName);		
	}

	
	/**
	 * Empty by default; PhoneBookProfile overrides it with an image path.
	 */
	public String getProfileProviderImageURL() { return "";}
	
	/**
	 * Reads any literal in the soc namespace by its local name; for example, "hasFirstName" gives
	 * the same value as getHasFirstName.
	 */
	public String getSingleStringPropertyValue(String propertyName) {
		return SocialHelper.getSingleStringValue(properties, "http://www.calrono.jyu.fi/apps/socialNetworkApp#", propertyName);		
	}
}
