/*
 * Maps an RDF resource of the adapter type onto a Java object that the Storage builds from a
 * resource URI and its property map. The constructor pulls the display name and the authentication
 * flag out of the inherited properties map through SocialHelper and keeps them in fields, so
 * getName and getAuthenticated return the values fixed when the object was built. The main method
 * shows the order of calls needed: register the class against its type URI, read Turtle text into
 * the storage, then ask the storage for instances of the class.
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

import calrono.ontology.auth;
import calrono.rdf2bean.core.RDFResource;
import calrono.rdf2bean.core.Storage;
import calrono.rdf2bean.social.helper.SocialHelper;

public class Adapter extends RDFResource {
	
	/**
	 * RDF type URI that main passes to Storage.register together with the class, so resources of
	 * this type are requested back as Adapter objects.
	 */
	public static String handledResource = "http://www.calrono.jyu.fi/apps/socialNetworkApp#Adapter";
	
	
	private String name; // auth:displayName, obligatory
	private boolean authenticated; // auth:isAuthenticated
		
	public String getName() {
		return name;
	}
	
	public boolean getAuthenticated() {
		return authenticated;
	}
	
	public Adapter(String resourceURI, Map<String, Set<String>> props, Storage s) {
		super(resourceURI, props, s);
		this.name = SocialHelper.getObligatedSingleStringValue(properties, auth.displayName);
		this.authenticated = SocialHelper.getSingleBooleanValue(properties, auth.isAuthenticated);
	}
	
	
	/**
	 * Reads a sample adapter description and prints its values.
	 */
	public static void main(String[] args) throws SecurityException, NoSuchFieldException, RepositoryException, RDFParseException, MalformedQueryException, QueryEvaluationException, IllegalArgumentException, IOException, InstantiationException, IllegalAccessException, InvocationTargetException{
		
String rdfCodeAsString =
"@prefix soc: <http://www.calrono.jyu.fi/apps/socialNetworkApp#> . "+
 "@prefix rdf: <http://www.w3.org/1999/02/22-rdf-syntax-ns#> . "+
 "@prefix oauth: <http://oauth.net/> . "+
 "@prefix oauth1: <http://tools.ietf.org/rfc/rfc5849#> . "+
 "\t@prefix oauth2: <http://oauth.net/version2#> ."+
 "<isbn:adapter1> rdf:type soc:Adapter  ; "+
 "oauth:version \"1.0a\" ; "+
 "oauth:name \"facebook adapter\" ; "+
 "<http://www.calrono.jyu.fi/authentication#displayName> \"facebook adapter\" ; "+
 "oauth:authenticated \"false\" ; "+ 
 "soc:handles soc:FacebookProfile .\n";
		
		
		Storage s = SocialHelper.getDefaultStorage();
		s.register(Adapter.class, handledResource);
		s.read(rdfCodeAsString);		
		// iterator().next() throws NoSuchElementException if the text held no resource of the
		// registered type, so the sample needs at least one such resource.
		Adapter ad = s.getAllResourcesOfThisType(Adapter.class).iterator().next();
		System.out.println(ad.getUri());
		System.out.println(ad.getAuthenticated());
		System.out.println(ad.getName());
	}
	
}
