/*
 * Extends SocialNetworkProfile with a phone-number literal and a list of Message resources, both
 * kept in the inherited property map. main shows the order of calls that reading needs. It
 * registers each class with its type URI on a Storage, reads Turtle text, then fetches the typed
 * profile and walks its messages.
 */
package calrono.rdf2bean.social;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.openrdf.query.MalformedQueryException;
import org.openrdf.query.QueryEvaluationException;
import org.openrdf.repository.RepositoryException;
import org.openrdf.rio.RDFParseException;

import calrono.rdf2bean.core.Storage;
import calrono.rdf2bean.social.helper.SocialHelper;

public class PhoneBookProfile extends SocialNetworkProfile{
	public PhoneBookProfile(String resourceURI, Map<String, Set<String>> props,
			Storage s) {
		super(resourceURI, props, s);
	}
	/**
	 * Type URI that main pairs with this class in its register call before any text is read.
	 */
	public static String handledResource="http://www.calrono.jyu.fi/apps/socialNetworkApp#PhoneBookProfile";
	private static final long serialVersionUID = 1L;
	
	@Override
	public String getProfileProviderImageURL() { return "VAADIN/themes/mashuppertheme/images/facebook-icon24.png";}
	
	
	/**
	 * Messages are resolved as Message objects through the Storage this profile belongs to,
	 * following the same get and set pattern the base class uses for its lists.
	 */
	public List<Message> getHasMessage() {
		String propertyName="hasMessage";
		return SocialHelper.getMultipleNonStringValues(this.getStorage(),properties, propertyName, Message.class);
	}
	
	public void setHasMessage(List<Message> listMsgs) {
		String propertyName="hasMessage";
		SocialHelper.setMultipleNonStringValues(this.getStorage(), properties, propertyName, listMsgs);
	}
	
	/**
	 * A single literal under the soc namespace; the setter must use the same local name,
	 * "hasPhoneNumber", for a written value to be read back here.
	 */
	public String getHasPhoneNumber() {
		String propertyName="hasPhoneNumber";
		return SocialHelper.getSingleStringValue(properties, "http://www.calrono.jyu.fi/apps/socialNetworkApp#", propertyName);		
	}

	public void setHasPhoneNumber(String value) {
			SocialHelper.setSingleStringValue(properties, "http://www.calrono.jyu.fi/apps/socialNetworkApp#", "hasPhoneNumber", value);	
	}	

	public static void main(String[] args) throws MalformedQueryException, QueryEvaluationException, IllegalArgumentException, IOException, InstantiationException, IllegalAccessException, InvocationTargetException, SecurityException, NoSuchFieldException, RepositoryException, RDFParseException {

		// Turtle prefix declarations go in front of the data so that the soc: and rdf: short names
		// used below resolve.
		String prefix ="@prefix soc: <http://www.calrono.jyu.fi/apps/socialNetworkApp#> . @prefix rdf: <http://www.w3.org/1999/02/22-rdf-syntax-ns#> . @prefix oauth: <http://oauth.net/> . @prefix oauth1: <http://tools.ietf.org/rfc/rfc5849#> . \t@prefix oauth2: <http://oauth.net/version2#> .";
		
		String rdfCodeAsString=prefix+"<isbn:phoneBookJohn> " +
		"rdf:type soc:PhoneBookProfile  ; " +
		"soc:hasPhoneNumber \"+35800000000\" ; " +
		"soc:hasMessage soc:sms1, soc:email1 . \n\n";        

        	
        //the receiver of a message is a connection object, which itself can contain multiple
		//different profiles from different social networking sites. 
        rdfCodeAsString+=
        "soc:sms1 rdf:type soc:Message ; " +
        "soc:hasType \"sms\"  ; " +
        "soc:hasText \"Hi, can we meet at 2pm and go for lunch?\"  ; " +
        "soc:hasReceiver <http://xx.com/hc1> ; " +
        "soc:createdAt \"17-09-2010 12-00-00 GMT\"  ; " +
        "soc:hasGeoLocation <loc1> . \n\n";
        
        
        
        rdfCodeAsString+=
        "soc:email1 rdf:type soc:Message ; " +
        "soc:hasType \"email\"  ; " +
        "soc:hasSubject \"New course\"  ; " +
        "soc:hasText \"Hello, what time do we have the first lecture of the course?\"  ; " +
        "soc:hasDestination \"teacher@university.example\" ; " +
        "soc:createdAt \"17-09-2010 11-00-00 GMT\"  . \n\n";
        
        // Typing hc1 and loc1 gives the message's receiver and location references resources of
        // registered classes.
        rdfCodeAsString+=
        "<http://xx.com/hc1> rdf:type soc:HumanConnection . \n\n";
        
        
        rdfCodeAsString+=
        "<loc1> rdf:type soc:GeoLocation ; " +
        "soc:hasLatitude \"123\" ; " +
        "soc:hasLongitude \"22\" . \n\n";
        Storage s = SocialHelper.getDefaultStorage();
		// All four classes are registered before read is called, each paired with its own type
		// URI.
		s.register(PhoneBookProfile.class, handledResource);
		s.register(Message.class, Message.handledResource);
		s.register(HumanConnection.class, HumanConnection.handledResource);
		s.register(GeoLocation.class, GeoLocation.handledResource);
		s.read(rdfCodeAsString);
		System.out.println(rdfCodeAsString);
		// The data holds a single PhoneBookProfile, so the first element from the iterator is that
		// profile.
		PhoneBookProfile ad = s.getAllResourcesOfThisType(PhoneBookProfile.class).iterator().next();
		System.out.println(ad.getUri());
		System.out.println(ad.getHasPhoneNumber());
		List<Message> xx = ad.getHasMessage();
		// Neither message names a sender, and email1 has no receiver or location, so those lines
		// show what the getters return for an absent property.
		for(Message m: xx){
			System.out.println();
			System.out.println(m.getUri());
			System.out.println(m.getHasText());
			System.out.println(m.getHasSender());
			System.out.println(m.getHasReceiver());
			System.out.println(m.getHasSubject());
			System.out.println(m.getHasType());
			System.out.println(m.getHasGeoLocation());

		}
	}
}
