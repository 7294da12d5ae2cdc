/*
 * Static utilities that the bean classes use to read and write their properties map, which maps a
 * full property URI to a set of string values. String accessors return one value or null and
 * replace the whole set on write. Resource accessors store URIs in the set, translate them to
 * RDFResource objects through a Storage, and add new objects to it on write. Other helpers build
 * the initial type map, read strings and booleans keyed by a Resource, and create a storage preset
 * with social property URIs.
 */
package calrono.rdf2bean.social.helper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import calrono.rdf2bean.core.RDFResource;
import calrono.rdf2bean.core.Storage;
import calrono.util.saplbuilder.Resource;

public class SocialHelper {

	public static final String DATE_FORMAT = "dd-MM-yyyy HH-mm-ss z";
	public static final String NS_SOCIAL = "http://www.calrono.jyu.fi/apps/socialNetworkApp#";
	public static final String NS_OAUTH = "http://oauth.net/";
	public static final String NS_OAUTH1 = "http://tools.ietf.org/rfc/rfc5849#";
	public static final String NS_OAUTH2 = "http://oauth.net/version2#";

	/**
	 * Plain concatenation with no separator, so the namespace must end in its delimiter:
	 * getURI(NS_SOCIAL, "hasText") is NS_SOCIAL followed directly by hasText.
	 */
	public static String getURI(String ns, String rest) {
		return ns + rest;
	}

	public static String getSingleStringValue(Map<String, Set<String>> properties, String namespace,
			String propertyName)
	{
		String uri = getURI(namespace, propertyName);
		Set<String> set = properties.get(uri);

		if (set == null) {
			return null;
		}

		// A missing key and an empty set both give null; with several values the result is
		// whichever the set's iterator yields first, as sets keep no order.
		int setSize = set.size();
		if (setSize == 0) {
			return null;
		}

		if (setSize == 1) {
			return set.iterator().next();
		}

		return set.iterator().next();
	}

	//replaces all values of the property with the single given string value
	public static void setSingleStringValue(Map<String, Set<String>> properties, String namespace, String propertyName,
			String value)
	{
		String uri = getURI(namespace, propertyName);
		// A fresh set replaces the old one rather than being changed in place, so a set obtained
		// from an earlier read keeps its old contents.
		Set<String> set = new HashSet<>();
		set.add(value);
		properties.put(uri, set);
	}

	//returns the resource referenced by the first value of the property;
	//if it is not in the storage, a new instance is created for it
	public static <T extends RDFResource> T getSingleNonStringValue(Storage s, Map<String, Set<String>> properties,
			String propertyName, Class<T> cl)
	{
		String propertyNameURI = getURI(NS_SOCIAL, propertyName);
		Set<String> valueSet = properties.get(propertyNameURI);
		if (valueSet == null || valueSet.isEmpty()) {
			return null;
		} else {
			String uri = valueSet.iterator().next();
			T resource = s.getResourceOfThisTypeWithThisURI(uri, cl);
			if (resource == null) {
				try {
					// The new instance gets an empty property map and is not added to storage
					// here; any exception from creating it is printed and turned into null.
					return (RDFResource.giveMeResourceInstance(uri, cl, new HashMap<String, Set<String>>(), s));
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			} else {
				return resource;
			}
		}
	}

	//replaces all values of the property with a reference to the given resource
	public static <T extends RDFResource> void setSingleNonStringValue(Storage storage,
			Map<String, Set<String>> properties, String propertyName, T element)
	{
		String propertyNameURI = getURI(NS_SOCIAL, propertyName);
		Set<String> set = new HashSet<>();
		String uri = element.getUri();
		set.add(uri);
		if (!storage.existsResourceWithThisURI(uri)) { //we want to push into the storage just the instances which were not already pushed
			storage.addResource(element);
		}

		properties.put(propertyNameURI, set);
	}

	//returns the resources from the storage referenced by the values of the property
	public static <T extends RDFResource> List<T> getMultipleNonStringValues(Storage storage,
			Map<String, Set<String>> properties, String propertyName, Class<T> cl)
	{
		String propertyNameURI = getURI(NS_SOCIAL, propertyName);

		List<T> results = new ArrayList<>();

		Set<String> uris = properties.get(propertyNameURI);
		// An absent property gives null while a present but empty set gives an empty list; each
		// URI adds one entry in set order, null included when storage has no match.
		if (uris == null) {
			return null;
		}
		for (String uri : uris) {
			T element = storage.getResourceOfThisTypeWithThisURI(uri, cl);
			results.add(element);
		}

		return results;
	}

	//realizacia metody, ktora v mape properties pre property nastavi viac
	//novych hodnot - nestringovych
	public static <T extends RDFResource> void setMultipleNonStringValues(Storage storage,
			Map<String, Set<String>> properties, String propertyName, List<T> list)
	{
		String propertyNameURI = getURI(NS_SOCIAL, propertyName);
		Set<String> set = new HashSet<>();

		// An empty list stores an empty set rather than removing the key, and elements sharing a
		// URI collapse to one value.
		for (T element : list) {
			String uri = element.getUri();
			set.add(uri);
			if (!storage.existsResourceWithThisURI(uri)) { //we want to push into the storage just the instances which were not already pushed
				storage.addResource(element);
			}
		}
		properties.put(propertyNameURI, set);
	}

	public static Map<String, Set<String>> getDefaultProperties(String className) {
		Map<String, Set<String>> props = new HashMap<>();
		Set<String> set = new HashSet<>();
		set.add(className);
		// The rdf:type property holds the given class URI as its only value.
		props.put("http://www.w3.org/1999/02/22-rdf-syntax-ns#type", set);
		return props;
	}

	public static String getSingleStringValue(Map<String, Set<String>> properties, Resource uri) {
		// The map key is the resource's string form with its first and last characters cut off; a
		// string shorter than two characters makes substring throw
		// StringIndexOutOfBoundsException.
		String uriString = uri.toString().substring(1, uri.toString().length() - 1);
		Set<String> set = properties.get(uriString);

		if (set == null) {
			return null;
		}

		int setSize = set.size();
		if (setSize == 0) {
			return null;
		}

		if (setSize == 1) {
			return set.iterator().next();
		}

		return set.iterator().next();
	}

	public static String getObligatedSingleStringValue(Map<String, Set<String>> properties, Resource uri) {
		String result = getSingleStringValue(properties, uri);
		if (result == null) {
			// Thrown as an Error, not an Exception, so catch (Exception) blocks such as the one in
			// getSingleNonStringValue do not intercept it.
			throw new Error("no such string property " + uri);
		}
		return result;
	}

	public static boolean getSingleBooleanValue(Map<String, Set<String>> properties, Resource selected) {
		String string = getSingleStringValue(properties, selected);
		// parseBoolean gives true only for "true" in any letter case; a missing value (null) and
		// any other text give false.
		return Boolean.parseBoolean(string);
	}

	public static boolean getSingleOptionalBooleanValue(Map<String, Set<String>> properties, Resource selected,
			boolean defaultValue)
	{
		String string = getSingleStringValue(properties, selected);
		return (string == null) ? defaultValue : Boolean.parseBoolean(string);
	}

	public static Storage getDefaultStorage() {
		// Property URIs handed to the Storage constructor: six social relations plus rdf:type.
		Set<String> props = new HashSet<>();
		props.add(NS_SOCIAL + "hasConnection");
		props.add(NS_SOCIAL + "hasProfile");
		props.add(NS_SOCIAL + "hasGeoLocation");
		props.add(NS_SOCIAL + "hasSender");
		props.add(NS_SOCIAL + "hasReceiver");
		props.add(NS_SOCIAL + "sentFrom");
		props.add("http://www.w3.org/1999/02/22-rdf-syntax-ns#type");
		return new Storage(props);
	}
}
