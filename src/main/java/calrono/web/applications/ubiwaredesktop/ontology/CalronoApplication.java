/*
 * Wraps an RDF resource of the application type and exposes its stored properties as typed
 * getters, each reading one property through StorageHelper. String getters yield null when a
 * property has no value, and the optional boolean getters yield false.
 */
package calrono.web.applications.ubiwaredesktop.ontology;

import java.util.Map;
import java.util.Set;

import calrono.ontology.applications;
import calrono.rdf2bean.core.RDFResource;
import calrono.rdf2bean.core.Storage;

public class CalronoApplication extends RDFResource
{
	
	public static String handledResource="http://www.calrono.jyu.fi/applications#app";

	public CalronoApplication(String resourceURI, Map<String, Set<String>> props,Storage s)
	{
		super(resourceURI, props,s);
	}
	
	public boolean getIsSelected(){
		return StorageHelper.getSingleOptionalBooleanValue(properties, applications.selected, false);
	}
	public String getHasDisplayName(){
		// Returns null when the display-name property is missing or has an empty value set.
		return StorageHelper.getSingleStringValue(properties, applications.hasDisplayName);
	}
	public boolean getIsMenuVisible(){
		return StorageHelper.getSingleOptionalBooleanValue(properties, applications.menuVisible, false);
	}
	public String getWebContext(){
		return StorageHelper.getSingleStringValue(properties, applications.webContext);
	}
	public boolean getIsSelectable(){
		// A missing value parses as false, just like an explicit false.
		return StorageHelper.getSingleBooleanValue(properties, applications.selectable);
	}
	public boolean getIsDeselectable(){
		return StorageHelper.getSingleBooleanValue(properties, applications.deselectable);
	}
}
