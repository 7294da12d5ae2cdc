/*
 * Wraps one RDF resource of the social Status type as a bean whose accessors read or replace
 * entries in the inherited properties map through SocialHelper, keyed by NS_SOCIAL property URIs.
 * Text properties are stored as they are. The creation date is kept as text in DATE_FORMAT and
 * converted by the instance's formatter on each get and set. The geolocation is held as a URI
 * resolved through the Storage given to the constructor, and compareTo orders statuses by creation
 * date.
 */
package calrono.rdf2bean.social;

import static calrono.rdf2bean.social.helper.SocialHelper.NS_SOCIAL;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Set;

import calrono.rdf2bean.core.RDFResource;
import calrono.rdf2bean.core.Storage;
import calrono.rdf2bean.social.helper.SocialHelper;

public class Status extends RDFResource implements Comparable<Status>
{

	/**
	 * Used both to write and to parse createdAt, so a stored date reads back, but the pattern
	 * stops at seconds: a date set with 500 ms reads back 500 ms earlier. SimpleDateFormat is
	 * lenient by default, so an out-of-range field such as month 13 rolls over instead of failing.
	 */
	DateFormat df = new SimpleDateFormat(SocialHelper.DATE_FORMAT);

	private static final long serialVersionUID = 1L;

	public Status(String resourceURI, Map<String, Set<String>> props, Storage s) {
		super(resourceURI, props, s);
	}

	public static String handledResource = "http://www.calrono.jyu.fi/apps/socialNetworkApp#Status";

	private String hasContributors;
	private String hasID;
	private String inReplyToScreenName;
	private String inReplyToStatusId;
	private String inReplyToUserId;
	private String hasPlace;
	private String hasRetweetedStatus;
	private String hasUser;
	private String isFavorited;
	private String isRetweet;
	private String isTruncated;

	public GeoLocation getHasGeoLocation() {
		String propertyName = "hasGeoLocation";
		// Returns null when no value is stored; otherwise the first URI is looked up in storage,
		// and an empty GeoLocation with that URI is made if storage has none.
		return SocialHelper.getSingleNonStringValue(this.getStorage(), properties, propertyName, GeoLocation.class);
	}

	public void setHasGeoLocation(GeoLocation hasGeoLocation) {
		String propertyName = "hasGeoLocation";
		// Overwrites earlier values with the location's URI and adds the location to storage if
		// the URI is not there yet; the location must be non-null, since its URI is read first.
		SocialHelper.setSingleNonStringValue(this.getStorage(), properties, propertyName, hasGeoLocation);
	}

	public String getHasSource() {
		String propertyName = "hasSource";
		return SocialHelper.getSingleStringValue(properties, NS_SOCIAL, propertyName);
	}

	public void setHasSource(String value) {
		SocialHelper.setSingleStringValue(properties, NS_SOCIAL, "hasSource", value);
	}

	public String getHasID() {
		String propertyName = "hasID";
		return SocialHelper.getSingleStringValue(properties, NS_SOCIAL, propertyName);
	}

	public void setHasID(String value) {
		SocialHelper.setSingleStringValue(properties, NS_SOCIAL, "hasID", value);
	}

	public String getHasText() {
		String propertyName = "hasText";
		return SocialHelper.getSingleStringValue(properties, NS_SOCIAL, propertyName);
	}

	public void setHasText(String value) {
		SocialHelper.setSingleStringValue(properties, NS_SOCIAL, "hasText", value);
	}

	public Date getCreatedAt() {
		String propertyName = "createdAt";
		String stringDate = SocialHelper.getSingleStringValue(properties, NS_SOCIAL, propertyName);
		if (stringDate == null) {
			return null;
		}
		Date date;
		try {
			// The string is parsed again on every call, and a ParseException yields null, so a
			// missing property and unparseable text look the same to callers; parse(String) reads
			// from the start and ignores trailing text.
			date = df.parse(stringDate);
		} catch (ParseException e) {
			date = null;
		}
		return date;
	}

	public void setCreatedAt(Date value) {
		SocialHelper.setSingleStringValue(properties, NS_SOCIAL, "createdAt", df.format(value));
	}

	@Override
	public int compareTo(Status otherStatus) {
		Date myDate = getCreatedAt();
		Date otherDate = otherStatus.getCreatedAt();

		// A status with no readable date, on either side, compares equal to every other status.
		// This breaks the Comparable contract, so sorting a mix of dated and undated statuses gives
		// an unreliable order.
		if (myDate == null || otherDate == null) {
			return 0;
		}

		// Both dates are present here, so earlier statuses sort first.
		return myDate.compareTo(otherDate);
	}

}
