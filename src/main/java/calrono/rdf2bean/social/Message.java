/*
 * Bean for a message resource. Its type, subject and text are plain strings in the properties map,
 * while its receiver, sender and location are other resources that SocialHelper resolves through
 * the Storage into HumanConnection and GeoLocation objects. The creation time is kept as a string
 * in SocialHelper.DATE_FORMAT and converted with a formatter held by each instance. Every accessor
 * reads or writes properties on each call, so no property value is kept in a field.
 */
package calrono.rdf2bean.social;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Set;

import calrono.rdf2bean.core.RDFResource;
import calrono.rdf2bean.core.Storage;
import calrono.rdf2bean.social.helper.SocialHelper;

public class Message extends RDFResource {
	
	public static String handledResource = "http://www.calrono.jyu.fi/apps/socialNetworkApp#Message";
	/**
	 * One formatter per message, built from the shared pattern; getCreatedAt and setCreatedAt both
	 * use it, so a written date is parsed back with the same pattern.
	 */
	private DateFormat df = new SimpleDateFormat(SocialHelper.DATE_FORMAT);

	public Message(String resourceURI, Map<String, Set<String>> props, Storage s) {
		super(resourceURI, props, s);
	}

	// Getters and setters

	public HumanConnection getHasReceiver() {
		String propertyName = "hasReceiver";

		// Looked up by local name only, together with the storage, which turns the stored
		// reference into a HumanConnection instance.
		return SocialHelper.getSingleNonStringValue(getStorage(), properties, propertyName, HumanConnection.class);
	}

	public void setHasReceiver(HumanConnection value) {
		String propertyName = "hasReceiver";
		
		SocialHelper.setSingleNonStringValue(getStorage(), properties, propertyName, value);
	}

	public HumanConnection getHasSender() {
		String propertyName = "hasSender";

		return SocialHelper.getSingleNonStringValue(getStorage(), properties, propertyName, HumanConnection.class);
	}

	public void setHasSender(HumanConnection value) {
		String propertyName = "hasSender";
		
		SocialHelper.setSingleNonStringValue(getStorage(), properties, propertyName, value);
	}
	
	public String getHasType() {
		String namespace = "http://www.calrono.jyu.fi/apps/socialNetworkApp#";
		String propertyName = "hasType";

		return SocialHelper.getSingleStringValue(properties, namespace, propertyName);
	}
	
	public void setHasType(String value) {
		String namespace = "http://www.calrono.jyu.fi/apps/socialNetworkApp#";
		String propertyName = "hasType";
		
		SocialHelper.setSingleStringValue(properties, namespace, propertyName, value);
	}
	
	public String getHasSubject() {
		String namespace = "http://www.calrono.jyu.fi/apps/socialNetworkApp#";
		String propertyName = "hasSubject";

		return SocialHelper.getSingleStringValue(properties, namespace, propertyName);
	}

	public void setHasSubject(String value) {
		String namespace = "http://www.calrono.jyu.fi/apps/socialNetworkApp#";
		String propertyName = "hasSubject";
		
		SocialHelper.setSingleStringValue(properties, namespace, propertyName, value);
	}

	public String getHasText() {
		String namespace = "http://www.calrono.jyu.fi/apps/socialNetworkApp#";
		String propertyName = "hasText";

		return SocialHelper.getSingleStringValue(properties, namespace, propertyName);
	}

	public void setHasText(String value) {
		String namespace = "http://www.calrono.jyu.fi/apps/socialNetworkApp#";
		String propertyName = "hasText";
		
		SocialHelper.setSingleStringValue(properties, namespace, propertyName, value);
	}

	/**
	 * Same reference lookup as for the receiver and the sender, here resolving to a GeoLocation.
	 */
	public GeoLocation getHasGeoLocation() {
		String propertyName = "hasGeoLocation";

		return SocialHelper.getSingleNonStringValue(getStorage(), properties, propertyName, GeoLocation.class);
	}

	public void setHasGeoLocation(GeoLocation hasGeoLocation) {
		String propertyName = "hasGeoLocation";

		SocialHelper.setSingleNonStringValue(getStorage(), properties, propertyName, hasGeoLocation);
	}

	public Date getCreatedAt() {
		String namespace = "http://www.calrono.jyu.fi/apps/socialNetworkApp#";
		String propertyName = "createdAt";

		// A stored value that does not match the pattern makes parse throw ParseException, which
		// is turned into a null return rather than an error.
		String stringDate = SocialHelper.getSingleStringValue(properties, namespace, propertyName);
		Date date;
		try {
			date = df.parse(stringDate);
		} catch (ParseException e) {
			date = null;
		}
		return date;
	}

	public void setCreatedAt(Date value) {
		String namespace = "http://www.calrono.jyu.fi/apps/socialNetworkApp#";
		// Formats with the same pattern that getCreatedAt parses, so the value reads back only to
		// the precision that the pattern keeps.
		SocialHelper.setSingleStringValue(properties, namespace, "createdAt", df.format(value));
	}
}
