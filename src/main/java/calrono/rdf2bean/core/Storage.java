/*
 * Loads N3 text into an in-memory Sesame repository with RDFS inference. Each subject typed with a
 * registered type URI becomes an instance of the registered RDFResource subclass, kept in an
 * insertion-ordered set. read replaces the repository and add appends to it; both parse the text,
 * query every registered type, and build each subject from its predicate-to-objects map. Lookups
 * and getStringRepresentation use the held beans, not the repository. Call register before
 * reading, and read before add.
 */
package calrono.rdf2bean.core;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.openrdf.query.BindingSet;
import org.openrdf.query.MalformedQueryException;
import org.openrdf.query.QueryEvaluationException;
import org.openrdf.query.QueryLanguage;
import org.openrdf.query.TupleQuery;
import org.openrdf.query.TupleQueryResult;
import org.openrdf.repository.RepositoryException;
import org.openrdf.repository.sail.SailRepository;
import org.openrdf.repository.sail.SailRepositoryConnection;
import org.openrdf.rio.RDFFormat;
import org.openrdf.rio.RDFParseException;
import org.openrdf.sail.inferencer.fc.ForwardChainingRDFSInferencer;
import org.openrdf.sail.memory.MemoryStore;

import calrono.util.StringEscape;

public class Storage {

	
	/**
	 * Holds beans from every read and add plus directly added ones; equality is by runtime class
	 * and URI, so a second bean with the same class and URI is not stored.
	 */
	private Set<RDFResource> resources = new LinkedHashSet<RDFResource>();
	/**
	 * Maps each bean class to the rdf:type URI its instances are found by; registering the same
	 * class again replaces the URI.
	 */
	private Map<Class<? extends RDFResource>, String> registeredClasses = new HashMap<Class<? extends RDFResource>, String>();
	
	/**
	 * The connection is set only by read, so add before any read has no connection to write to.
	 */
	private SailRepositoryConnection con;
	private SailRepository myRepository;
	
	
	/**
	 * Predicate URIs whose values getStringRepresentation writes as IRIs rather than as literals.
	 */
	private Set<String> objectProperties;
	
	/**
	 * The set is kept by reference, not copied, and must be non-null for getStringRepresentation
	 * to write any value.
	 */
	public Storage(Set<String> op){
		this.objectProperties =  op;
	}

	/**
	 * Text that is only a lone statement terminator, space-dot-newline with or without a space
	 * before the newline, becomes empty; then every backslash-quote pair becomes a bare quote, so
	 * it\'s turns into it's. A null argument throws NullPointerException.
	 */
	public static String sanitize(String rdfString) {
		if(rdfString.equals(" .\n")){
			rdfString = "";
		}else if(rdfString.equals(" . \n")){
			rdfString = "";
		}
		rdfString = rdfString.replace("\\'","'");
		return rdfString;
	}
	
	public void read(String rdfString) throws RepositoryException, MalformedQueryException, QueryEvaluationException, IllegalArgumentException, InstantiationException, IllegalAccessException, InvocationTargetException  {
		// create a sesame memory sail repository; the one of an earlier read is closed first
		if (con != null) {
			con.close();
			myRepository.shutDown();
		}
		myRepository = new SailRepository(  new ForwardChainingRDFSInferencer(new MemoryStore()));
		myRepository.initialize();
		
		con = myRepository.getConnection();
		
		rdfString = sanitize(rdfString);
		
		readToRepository(rdfString);
		
		loadAllResources();
	}
	
	/**
	 * Same as read, but any failure is wrapped in a StorageException with an empty message and the
	 * cause attached.
	 */
	public void read2(String rdfString) throws StorageException  {
		try {
			read(rdfString);
		} catch (Exception e) {
			throw new StorageException("",  e);
		} 
	}
	
	/**
	 * Appends to the current repository, so every registered type is queried again over all
	 * statements read so far.
	 */
	public void add(String rdfString) throws RepositoryException, MalformedQueryException, QueryEvaluationException, InstantiationException, IllegalAccessException, InvocationTargetException  {
		rdfString = sanitize(rdfString);
		readToRepository(rdfString);
		loadAllResources();
	}
	
	private void readToRepository(String rdfString) throws RepositoryException {
		InputStream stringStream;
		try {
			// A parse or repository failure is thrown on to read and add as a RepositoryException.
			stringStream = new ByteArrayInputStream(rdfString.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
			System.out.println("Initializing the repository input stream failed.");
			return;
		}
		try {
			// The text is parsed as N3, with relative IRIs resolved against the fixed base given
			// here.
			con.add(stringStream, "http://something/",RDFFormat.N3);
		} catch (RDFParseException e ) {
			throw new RepositoryException("Violating code : ["+rdfString+"]", e);
		}
		catch (Exception e ) {
			throw new RepositoryException(e);
		}
	}
	
	
	public <T extends RDFResource> void register(Class<T> cl, String resourceURI){
		this.registeredClasses.put(cl, resourceURI);
	}
	
	/**
	 * Registered classes are queried in turn; because the held set keeps an existing bean equal by
	 * class and URI, a subject found again by a later read or add keeps its earlier bean and
	 * properties.
	 */
	private void loadAllResources() throws MalformedQueryException, RepositoryException, QueryEvaluationException, IllegalArgumentException, InstantiationException, IllegalAccessException, InvocationTargetException{
		Set<Class<? extends RDFResource>> keys = registeredClasses.keySet();
		
		for(Class<? extends RDFResource> k : keys){
			Set<? extends RDFResource> resourcesOfTypeK = giveMeResourcesOfThisType(k);
			System.out.println("Adding "+resourcesOfTypeK.size()+" resources of type "+k);
			this.resources.addAll(resourcesOfTypeK);
		}
	}


	
	/**
	 * Because the repository infers RDFS entailments, subjects whose type is a subclass of the
	 * registered type also match.
	 */
	private <T extends RDFResource> Set<T> giveMeResourcesOfThisType(Class<T> resourceClass) throws MalformedQueryException, RepositoryException, QueryEvaluationException, IllegalArgumentException, InstantiationException, IllegalAccessException, InvocationTargetException{
		Set<T> returnValues = new HashSet<T>();
		List<String> resourceURIs = new ArrayList<String>();
		
		String type = this.registeredClasses.get(resourceClass);
		String queryString = "PREFIX rdf: <http://www.w3.org/1999/02/22-rdf-syntax-ns#> "+
			"select ?res WHERE { ?res rdf:type <"+type+"> } ";
		TupleQuery tupleQuery = con.prepareTupleQuery(QueryLanguage.SPARQL, queryString);
		TupleQueryResult tupleResult = tupleQuery.evaluate();
		while (tupleResult.hasNext()) {
			BindingSet bs = tupleResult.next();
			String res = bs.getValue("res").stringValue();
			resourceURIs.add(res);
		}
		// The URIs are gathered and the result closed before any bean is built, since building
		// each bean runs another query on the same connection.
		tupleResult.close();
		for(String res : resourceURIs){
			T resource = giveMeResource(res, resourceClass);
			returnValues.add(resource);
		}
		return returnValues;
	}
	
	private <T extends RDFResource> T giveMeResource(String resourceURI, Class<T> resourceClass) throws MalformedQueryException, RepositoryException, QueryEvaluationException, IllegalArgumentException, InstantiationException, IllegalAccessException, InvocationTargetException{
		
		// Example: statements s p a and s p b give the map {p=[a, b]}, which goes to the class's
		// first public three-argument constructor.
		Map<String, Set<String>> map = giveMeAllPairs(resourceURI);
		
		return RDFResource.giveMeResourceInstance(resourceURI, resourceClass, map, this);
	}
	
	/**
	 * Groups every object of the subject by predicate, so repeated objects collapse within each
	 * set; statements added by inference, such as extra rdf:type values, appear too.
	 */
	private Map<String, Set<String>> giveMeAllPairs(String sub) throws MalformedQueryException, RepositoryException, QueryEvaluationException{
		
		
		Map<String, Set<String>> returnValues = new HashMap<String, Set<String>>();
		String queryString = "PREFIX conf: <http://www.calrono.jyu.fi/configuration#> "+
			"select ?pred ?obj WHERE { <"+sub+">  ?pred ?obj } ";
		TupleQuery tupleQuery = con.prepareTupleQuery(QueryLanguage.SPARQL, queryString);
		TupleQueryResult tupleResult = tupleQuery.evaluate();
		
		while (tupleResult.hasNext()) {
			BindingSet bs = tupleResult.next();
			
			String pred = bs.getValue("pred").stringValue();
			String obj = bs.getValue("obj").stringValue();
			
			Set<String> set = returnValues.get(pred);
			if(set == null){
				Set<String> newSet = new HashSet<String>();
				returnValues.put(pred,newSet);
				set = newSet;
			}
			set.add(obj);
		
		}
		tupleResult.close();
		return returnValues;
	}
	
	
	@SuppressWarnings("unchecked")
	public <T extends RDFResource> Set<T> getAllResourcesOfThisType(Class<T> cl){
		// Returns only beans whose runtime class is exactly cl and leaves out subclass instances,
		// unlike the URI lookup below.
		Set<T> results = new HashSet<T>();
		for(RDFResource rdfResource: resources){
			if(rdfResource.getClass().equals(cl)){
				results.add((T) rdfResource);
			}
		}
		return results;
	}
	
	
	@SuppressWarnings("unchecked")
	public <T extends RDFResource> T getResourceOfThisTypeWithThisURI(String uri, Class<T> cl){
		// Matches the URI and an instance of cl or of a subclass, so the cast below holds.
		for(RDFResource rdfResource: resources){
			if(rdfResource.getUri().equals(uri) && cl.isInstance(rdfResource)){
				return (T) rdfResource;
			}
		}
		return null;
	}
	
	/**
	 * Built from the held beans' property maps, not from the repository, so directly added beans
	 * appear and statements about unregistered subjects do not. Example: uri s with property p and
	 * value v gives <s> <p> <v> . when p is an object property, and otherwise gives <s> <p> "v" .
	 * with v escaped.
	 */
	public String getStringRepresentation() throws QueryEvaluationException, RepositoryException, MalformedQueryException{
		StringBuilder sb = new StringBuilder();
		
		for(RDFResource res: this.resources){
			String resURI = res.getUri();
			Map<String, Set<String>> props = res.properties;
			Set<String> keys = props.keySet();
			for(String k:keys){
				Set<String> vals = props.get(k);
				if(vals!= null && ! vals.isEmpty()){
					for(String v : vals){
						sb.append("<");
						sb.append(resURI);
						sb.append("> <");
						sb.append(k);
						if(this.objectProperties.contains(k)){
							sb.append("> <");
							sb.append(v);
							sb.append("> . \n");
						}else{
							// Literal values are written between double quotes, escaped.
							sb.append("> \"");
							sb.append(StringEscape.escape(v));
							sb.append("\" . \n");
						}
					}
				}
			}
		}
		return sb.toString();
	}
	
	@SuppressWarnings("unused")
	private String getStringRepresentationOld() throws QueryEvaluationException, RepositoryException, MalformedQueryException{
		con.commit();
		String queryString = "select ?sub ?pred ?obj WHERE { ?sub  ?pred ?obj } ";
		TupleQuery tupleQuery = con.prepareTupleQuery(QueryLanguage.SPARQL, queryString);
		TupleQueryResult tupleResult = tupleQuery.evaluate();
		
		StringBuilder sb = new StringBuilder();
		while (tupleResult.hasNext()) {
			BindingSet bs = tupleResult.next();
			String sub = bs.getValue("sub").stringValue();
			String pred = bs.getValue("pred").stringValue();
			String obj = bs.getValue("obj").stringValue();
			
			sb.append(sub+" "+pred+" "+obj+" . \n");
		}
		return sb.toString();
	}

	/**
	 * Matches on URI alone, whatever the bean's class.
	 */
	public boolean existsResourceWithThisURI(String uri) {
		for(RDFResource res: resources){
			if(res.getUri().equals(uri)){
				return true;
			}
		}
		return false;
	}

	/**
	 * The bean joins lookups and getStringRepresentation but is not written into the repository.
	 */
	public void addResource(RDFResource res) {
		this.resources.add(res);
	}

	public void addResources(Collection<? extends RDFResource> resourcesToBeAdded) {
		for (RDFResource res : resourcesToBeAdded) {
			this.resources.add(res);
		}
	}

	public void debugMe() {
		if(this.resources == null){
			System.out.println("resources = null");
			return;
		}
		if(this.resources.isEmpty()){
			System.out.println("resources are empty");
			return;
		}
	
		for(RDFResource res : this.resources){
			System.out.println(res);
		}
		
	}

	/**
	 * With an empty object-property set, getStringRepresentation writes every value as a quoted
	 * literal.
	 */
	public static Storage createStorageWithoutObjectProperties() {
		return new Storage(new HashSet<String>());
	}
	
	
}
