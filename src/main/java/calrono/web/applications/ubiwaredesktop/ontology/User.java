/*
 * Wraps an RDF resource of the user type; getUserName reads the username property through
 * SocialHelper, passing the user namespace and a bare property name instead of a Resource.
 */
package calrono.web.applications.ubiwaredesktop.ontology;

import java.util.Map;
import java.util.Set;

import calrono.rdf2bean.core.RDFResource;
import calrono.rdf2bean.core.Storage;
import calrono.rdf2bean.social.helper.SocialHelper;

public class User extends RDFResource
{

	public static String handledResource="http://www.calrono.jyu.fi/user#User";
	
	public User(String resourceURI, Map<String, Set<String>> props,Storage s)
	{
		super(resourceURI, props,s);
	}
	public String getUserName(){
		String propertyName="username";
		return SocialHelper.getSingleStringValue(properties, StorageHelper.NS_USER,propertyName);
	}

}
