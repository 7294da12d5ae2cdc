/*
 * Wraps a location resource whose latitude and longitude are held as text in the inherited
 * properties map. The setters turn a double into a string with String.valueOf, and the getters
 * parse it back with Double.parseDouble, so 62.24 is stored as "62.24" and read back as 62.24.
 * toString reads both coordinates through these same getters.
 */
package calrono.rdf2bean.social;

import java.util.Map;
import java.util.Set;

import calrono.rdf2bean.core.RDFResource;
import calrono.rdf2bean.core.Storage;
import calrono.rdf2bean.social.helper.SocialHelper;

public class GeoLocation extends RDFResource {
	private static final long serialVersionUID = 1L;
	
	public static String handledResource = "http://www.calrono.jyu.fi/apps/socialNetworkApp#GeoLocation";

	public GeoLocation(String resourceURI, Map<String, Set<String>> props, Storage s) {
		super(resourceURI, props, s);
	}

	// Getters and setters

	public double getHasLatitude() {
		String namespace = "http://www.calrono.jyu.fi/apps/socialNetworkApp#";
		String propertyName = "hasLatitude";

		String val = SocialHelper.getSingleStringValue(properties, namespace, propertyName);
		// Double.parseDouble throws NumberFormatException if the stored text is not a number, and
		// toString passes that failure on.
		return Double.parseDouble(val);
	}

	public void setHasLatitude(double hasLatitude) {
		String value= String.valueOf(hasLatitude);
		String namespace = "http://www.calrono.jyu.fi/apps/socialNetworkApp#";
		String propertyName = "hasLatitude";
		
		SocialHelper.setSingleStringValue(properties, namespace, propertyName, value);
	}

	public double getHasLongitude() {
		String namespace = "http://www.calrono.jyu.fi/apps/socialNetworkApp#";
		String propertyName = "hasLongitude";

		String val = SocialHelper.getSingleStringValue(properties, namespace, propertyName);
		return Double.parseDouble(val);
	}

	public void setHasLongitude(double hasLongitude) {
		String value= String.valueOf(hasLongitude);		
		String namespace = "http://www.calrono.jyu.fi/apps/socialNetworkApp#";
		String propertyName = "hasLongitude";
		
		SocialHelper.setSingleStringValue(properties, namespace, propertyName, value);
	}

	// Util functions
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("(GeoLocation: ");
		// Both getters parse on every call, so printing a location that holds a malformed
		// coordinate fails here.
		sb.append("lat=" + this.getHasLatitude() + ", ");
		sb.append("lon=" + this.getHasLongitude() + ")");
		return sb.toString();
	}

}
