/*
 * Reads single values from a property map keyed by bare URI strings, and builds a default Storage.
 * Each lookup strips the angle brackets from a Resource's text, picks one string from that key's
 * set, and the boolean helpers parse that string.
 */
package calrono.web.applications.ubiwaredesktop.ontology;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import calrono.rdf2bean.core.Storage;
import calrono.util.saplbuilder.Resource;

public class StorageHelper
{
	public static final String NS_UBIM="http://www.calrono.jyu.fi/main#";
	public static final String NS_USER="http://www.calrono.jyu.fi/user#";

	public static Storage getDefaultStorage(){
		Set<String> props=new HashSet<String>();
		props.add("http://www.w3.org/1999/02/22-rdf-syntax-ns#type");
		return new Storage(props);
	}
	
	//helpers
	
	public static String getSingleStringValue(Map<String,Set<String>> properties, Resource uri){
		// strip the <> around the resource string
		String uriString=uri.toString();
		// Resource text is wrapped in <>, so dropping the first and last characters gives the map
		// key.
		uriString=uriString.substring(1,uriString.length()-1);
		Set<String> set=properties.get(uriString);
		if(set==null)
			return null;

		switch(set.size()){
			case 0:
				return null;
			case 1:
				return set.iterator().next();
			// With several values, which one is returned depends on the set's iteration order.
			default:
				return set.iterator().next();
		}

	}

	public static boolean getSingleBooleanValue(Map<String, Set<String>> properties, Resource selected)
	{
		String string=getSingleStringValue(properties, selected);
		return Boolean.parseBoolean(string);
	}

	public static boolean getSingleOptionalBooleanValue(Map<String, Set<String>> properties, Resource selected, boolean notAvailableValue)
	{
		String string=getSingleStringValue(properties, selected);
		// Only a missing or empty entry falls back; any other text besides "true" (ignoring case)
		// gives false.
		if(string==null)
			return notAvailableValue;
		return Boolean.parseBoolean(string);
	}
	
}
