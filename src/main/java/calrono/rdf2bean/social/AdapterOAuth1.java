/*
 * Extends the adapter bean with the settings an OAuth 1.0 client needs: consumer key and secret,
 * plus request-token, access-token and authorize URLs. Each getter and setter pair names one
 * property by namespace and local name and hands it to SocialHelper together with the inherited
 * properties map. The map is consulted on every call rather than copied into fields, unlike the
 * name and authentication flag that the parent reads once at construction. The main method
 * registers the class, reads sample Turtle data and prints every value, which exercises each
 * getter.
 */
package calrono.rdf2bean.social;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;
import java.util.Set;

import org.openrdf.query.MalformedQueryException;
import org.openrdf.query.QueryEvaluationException;
import org.openrdf.repository.RepositoryException;
import org.openrdf.rio.RDFParseException;

import calrono.rdf2bean.core.Storage;
import calrono.rdf2bean.social.helper.SocialHelper;

public class AdapterOAuth1 extends Adapter {
	
	
	/**
	 * Type URI that main registers for this class; the rdf:type in the sample data names the same
	 * resource, which is what lets the lookup in main find it.
	 */
	public static String handledResource = "http://www.calrono.jyu.fi/apps/socialNetworkApp#AdapterOAuth1";

	public AdapterOAuth1(String resourceURI, Map<String, Set<String>> props, Storage s) {
		super(resourceURI, props, s);
	}
	
	/*
	 * Getters and setters
	 */

	public String getConsumerKey() {
		// All five properties live in this one namespace; a getter and its setter must use the
		// same namespace and local name, or they address different entries in properties.
		String namespace = "http://tools.ietf.org/rfc/rfc5849#";
		String propertyName = "consumerKey";

		return SocialHelper.getSingleStringValue(properties, namespace, propertyName);
	}

	public void setConsumerKey(String value) {
		String namespace = "http://tools.ietf.org/rfc/rfc5849#";
		String propertyName = "consumerKey";

		SocialHelper.setSingleStringValue(properties, namespace, propertyName, value);
	}

	public String getConsumerSecret() {
		String namespace = "http://tools.ietf.org/rfc/rfc5849#";
		String propertyName = "consumerSecret";

		return SocialHelper.getSingleStringValue(properties, namespace, propertyName);
	}

	public void setConsumerSecret(String value) {
		String namespace = "http://tools.ietf.org/rfc/rfc5849#";
		String propertyName = "consumerSecret";
		
		SocialHelper.setSingleStringValue(properties, namespace, propertyName, value);
	}

	public String getRequestTokenURL() {
		String namespace = "http://tools.ietf.org/rfc/rfc5849#";
		String propertyName = "requestTokenURL";

		return SocialHelper.getSingleStringValue(properties, namespace, propertyName);
	}

	public void setRequestTokenURL(String value) {
		String namespace = "http://tools.ietf.org/rfc/rfc5849#";
		String propertyName = "requestTokenURL";

		SocialHelper.setSingleStringValue(properties, namespace, propertyName, value);
	}

	public String getAccessTokenURL() {
		String namespace = "http://tools.ietf.org/rfc/rfc5849#";
		String propertyName = "accessTokenURL";

		return SocialHelper.getSingleStringValue(properties, namespace, propertyName);
	}

	public void setAccessTokenURL(String value) {
		String namespace = "http://tools.ietf.org/rfc/rfc5849#";
		String propertyName = "accessTokenURL";

		SocialHelper.setSingleStringValue(properties, namespace, propertyName, value);
	}

	public String getAuthorizeURL() {
		String namespace = "http://tools.ietf.org/rfc/rfc5849#";
		String propertyName = "authorizeURL";

		return SocialHelper.getSingleStringValue(properties, namespace, propertyName);
	}

	public void setAuthorizeURL(String value) {
		String namespace = "http://tools.ietf.org/rfc/rfc5849#";
		String propertyName = "authorizeURL";

		SocialHelper.setSingleStringValue(properties, namespace, propertyName, value);
	}
	
	public static void main(String[] args) throws SecurityException, NoSuchFieldException, RepositoryException, RDFParseException, MalformedQueryException, QueryEvaluationException, IllegalArgumentException, IOException, InstantiationException, IllegalAccessException, InvocationTargetException{
		
// The oauth1 prefix in this text binds the same namespace the accessors use, so oauth1:consumerKey
// here is the entry getConsumerKey reads.
String rdfCodeAsString =
"@prefix soc: <http://www.calrono.jyu.fi/apps/socialNetworkApp#> . "+
"@prefix rdf: <http://www.w3.org/1999/02/22-rdf-syntax-ns#> . "+
"@prefix oauth: <http://oauth.net/> . "+
"@prefix oauth1: <http://tools.ietf.org/rfc/rfc5849#> . "+
"\t@prefix oauth2: <http://oauth.net/version2#> ."+
"<isbn:adapter1> rdf:type soc:AdapterOAuth1  ; "+
"oauth:version \"1.0a\" ; "+
"oauth:name \"twitter adapter\" ; "+
"<http://www.calrono.jyu.fi/authentication#displayName> \"twitter adapter\" ; "+
"oauth:authenticated \"false\" ; "+ 
"soc:handles soc:TwitterProfile  ; "+
"oauth1:consumerKey \"YOUR_CONSUMER_KEY\" ; "+
"oauth1:consumerSecret \"YOUR_CONSUMER_SECRET\" ; "+
"oauth1:requestTokenURL \"https://api.twitter.com/oauth/request_token\" ; "+
"oauth1:accessTokenURL \"https://api.twitter.com/oauth/access_token\" ; "+
"oauth1:authorizeURL \"https://api.twitter.com/oauth/authorize\" . "+
"\n";
		

		Storage s = SocialHelper.getDefaultStorage();
		s.register(AdapterOAuth1.class, handledResource);
		s.read(rdfCodeAsString);

		
		// next() throws NoSuchElementException when no resource of the registered type was read
		// from the text.
		AdapterOAuth1 ad = s.getAllResourcesOfThisType(AdapterOAuth1.class).iterator().next();
		System.out.println(ad.getUri());
		System.out.println(ad.getAuthenticated());
		System.out.println(ad.getName());
		System.out.println(ad.getConsumerKey());
		System.out.println(ad.getConsumerSecret());
		System.out.println(ad.getRequestTokenURL());
		System.out.println(ad.getAccessTokenURL());
		System.out.println(ad.getAuthorizeURL());
	}
	
}
