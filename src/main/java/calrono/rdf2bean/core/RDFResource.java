package calrono.rdf2bean.core;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import calrono.util.saplbuilder.InvalidResourceException;
import calrono.util.saplbuilder.Resource;

public abstract class RDFResource {
	private String uri;
	
	private Storage storage;
	
	@SuppressWarnings("unchecked")
	public static <T> T giveMeResourceInstance(String resourceURI, Class<T> resourceClass, Map<String, Set<String>> map, Storage storage) throws InstantiationException, IllegalAccessException, InvocationTargetException{
		// Only the parameter count is checked, so the first public constructor with three
		// parameters of any types is invoked; a subclass without one gets the
		// IllegalStateException below.
		Constructor[] constructors = resourceClass.getConstructors();
		// the first public constructor taking (uri, properties, storage) is used
		for(Constructor<?> curConstructor: constructors){
			Type[] types = curConstructor.getGenericParameterTypes();
			if(types.length == 3){
				// The arguments must match that constructor's parameter types, or newInstance
				// throws IllegalArgumentException.
				return (T) curConstructor.newInstance(resourceURI, map, storage);
			}
		}
		throw new IllegalStateException("Contact Jane Doe. This is a very weird exception that should never be thrown.");
	}
	
	public RDFResource(String resourceURI, Map<String, Set<String>> props, Storage s){
		// Any null argument is rejected, so uri, properties and storage are never null on an
		// instance built through this constructor.
		if(resourceURI ==null || props == null || s==null){
			throw new RuntimeException("All the parameters of the constructor must be non-null");
		}
		this.uri= resourceURI;
		// The caller's map is kept as is, so later changes to it show up in this resource.
		this.properties = props;
		this.storage = s;
	}
	
	protected Storage getStorage(){
		return storage;
	}
	
	public String getUri() {
		return uri;
	}
	
	public Resource getResourceURI(){
		try {
			// Wraps the stored URI in angle brackets, the reverse of RDFUtils.getRidOfBrackets; an
			// InvalidResourceException is turned into an Error.
			return new Resource("<"+uri+'>');
		} catch (InvalidResourceException e) {
			throw new Error("the resource of a RDFresource must never be invalid", e);
		}
	}

	/**
	 * This initial empty map is always replaced by the constructor's props argument.
	 */
	protected Map<String, Set<String>> properties = new HashMap<String, Set<String>>();
	
	@Override
	public String toString(){
		StringBuilder sb = new StringBuilder("["+uri+",");
		Set<String> keys = properties.keySet();
		for(String k: keys){
			sb.append("(");
			sb.append(k);
			sb.append("=");
			sb.append(properties.get(k));
			sb.append("),");
		}
		sb.append("]");
		return sb.toString();
	}

	/**
	 * The hashcode is based just on the URI of the resource
	 * 
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Only the URI takes part, matching equals, so two resources with the same URI and class
		// but different properties collide in hash sets.
		result = prime * result + ((uri == null) ? 0 : uri.hashCode());
		return result;
	}

	/**
	 * The equals() method returns true if and only if:
	 * - the argument obj is a reference to "this" object (trivial case)
	 * - the argument obj and this are objects of exactly the same runtime class
	 *	and also: both objects have equal uris.
	 */
	@Override
	public boolean equals(Object obj) {
		
		//trivial case, this == obj (reference)
		if (this == obj)
			return true;
		
		//nothing equals null
		if (obj == null)
			return false;
		
		
		//classes have to be exactly equal
		if (getClass() != obj.getClass())
			return false;
		RDFResource other = (RDFResource) obj;
		
		//uris are equal when both are null or both are equal strings
		if (uri == null) {
			if (other.uri != null) {
				return false;
			}
		} else if (!uri.equals(other.uri))
			return false;
		return true;
	}

	/**
	 * Returns null for an absent or empty property, the sole value for one, and throws when there
	 * are two or more.
	 */
	protected String getSingleStringValue(Resource r) throws StorageException {
		String truncatedResourceString = RDFUtils.getRidOfBrackets(r);
		Set<String> set = this.properties.get(truncatedResourceString);
		if (set == null) return null;
		int setSize = set.size();
		if (setSize == 0) return null; 
		if (setSize == 1) {
			return set.iterator().next();
		}
		throw new StorageException("Property "+ r + " can have at most one value");
	}

	/**
	 * Same lookup rules as getSingleStringValue, but the value is wrapped in angle brackets as a
	 * Resource.
	 */
	protected Resource getSingleResourceValue(Resource property) throws StorageException {
		String truncatedResourceString = RDFUtils.getRidOfBrackets(property);
		Set<String> set = this.properties.get(truncatedResourceString);
		if (set == null) return null;
		int setSize = set.size();
		if (setSize == 0) return null; 
		if (setSize == 1) {
			String stringValue = set.iterator().next();
			try {
				return new Resource("<"+stringValue+">");
			} catch (InvalidResourceException e) {
				e.printStackTrace();
				throw new StorageException("Property "+ property + " is expected to be an object property, however it's value is '"+stringValue+"'",e);
			}
		}
		throw new StorageException("Property "+ property + " can have at most one value");
	}
}
