package calrono.util.saplbuilder;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;

import calrono.util.IDGenerator;

/**
 * A URI term written in angle brackets; one instance can serve as subject, predicate or object.
 */
public class Resource implements Subject, Predicate, Object
{
	private final String value;
	
	/**
	 * Creates a resource from the given prefix + qname so that the resulting
	 * URI conforms to the standards
	 * 
	 * @param prefix
	 *            the prefix.
	 * @param qname
	 *            the qname
	 * @throws MalformedSaplException
	 *             when the values could not be combined into a valid URI
	 */
	public Resource(URI prefix, String qname) throws MalformedSaplException{
		this(prefix.toString(),qname);
	}
	
	
	/**
	 * Creates a resource from the given prefix + qname so that the resulting
	 * URI conforms to the standards
	 * 
	 * @param prefix
	 *            the prefix
	 * @param qname
	 *            the qname
	 * @throws MalformedSaplException
	 *             when the values could not be combined into a valid URI
	 */
	public Resource(String prefix, String qname) throws MalformedSaplException
	{
		// A prefix without a trailing separator still produces a resource, with only a warning and
		// stack trace printed.
		if (!prefix.endsWith("#")&&!prefix.endsWith("/")){
			System.err.println("Creation of resource with a prefix which does not end in # or / detected. This is valid but strongly discouraged. (prefix="+prefix+", res="+qname+")");
			// print a stack trace to show where the resource was created
			try {
				// Throwing and catching here only serves to print the creating call stack.
				throw new Exception();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		String resource = new StringBuilder(prefix).append(qname).toString();
		//check whether the result is a valid URL
		try
		{
			// Only validity as a java.net.URL is checked, so the scheme must be one URL
			// recognises.
			new URL(resource);
		}
		catch (MalformedURLException e)
		{
			throw new MalformedSaplException(new StringBuilder(
				"The concatenation of the given prefix '").append(prefix)
				.append("' and qname '").append(qname).append(
					"' did not result in a valid URI.").toString(),e);
		}
		//ok, now we can create it
		final int length = resource.length() + 2;
		final StringBuilder resourceBuilder = new StringBuilder(length);
		resourceBuilder.append('<');
		resourceBuilder.append(resource);
		resourceBuilder.append('>');
		// Interned so that equal resources share one string and equals can often succeed on
		// reference comparison.
		value = resourceBuilder.toString().intern();
	}

	/**
	 * Constructor for anonymous ressources
	 * @param resourceString
	 * @param junk just to trigger the use of this constructor
	 */
	private Resource(String resourceString, int junk){
		// The generated id is stored without angle brackets and without any URL check.
		value = resourceString.intern();
	}
	
	private static final IDGenerator idgenerator = new IDGenerator("anonymous");
	/** Creates an anonymous resource */
	public static Resource creatAnonymousNode(){
		String value = idgenerator.getNewID();
		return new Resource(value, 0);
	}
	
	/**
	 * This constructor is for extracting it from a string which represents a
	 * resource - it will check whether it is a valid resource
	 * 
	 * @param resourceString
	 *            the resource to create, enclosed in <>.
	 * @throws InvalidResourceException
	 *             when the sapl did not represent a valid resource
	 */
	public Resource(String resourceString)
			throws InvalidResourceException
	{
		try
		{
			new URL(resourceString.substring(1,resourceString.length() - 1));
		}
		catch (MalformedURLException e)
		{
			throw new InvalidResourceException(resourceString, e);
		}
		this.value = resourceString.intern();
	}

	/**
	 * creates a resource without checking whether it is valid or not (still
	 * thrown an error when it is not valid)
	 * 
	 * @param resourceString
	 * @return the resource
	 */
	public static Resource createUncheckedResource(String resourceString)
	{
		try
		{
			return new Resource(resourceString);
		}
		catch (InvalidResourceException e)
		{
			// The checked exception is rethrown as an Error, so callers must pass input known to
			// be valid.
			throw new Error("an unchecked resource creation failed for "+ resourceString, e);
		}
	}
	
	/**
	 * creates a resource without checking whether it is valid or not (still
	 * thrown an error when it is not valid)
	 * 
	 * @param prefix
	 *            the prefix of the URI
	 * @param qname
	 *            the qname
	 * @return the resource
	 */
	public static Resource createUncheckedResource(URI prefix, String qname)
	{
		try
		{
			return new Resource(prefix,qname);
		}
		catch (MalformedSaplException e)
		{
			// As above, a bad prefix and qname pair becomes an Error instead of a checked
			// exception.
			throw new Error("an unchecked resource creation failed", e);
		}
	}
	
	@Override
	public void generateSapl(StringBuilder builder)
	{
		builder.append(value);
	}
	
	@Override
	public String toString(){
		return value;
	}
	
	@Override
	public int hashCode()
	{
		// since the value has been interned, this is ok.
		return this.value.hashCode();
	}


	@Override
	public boolean equals(java.lang.Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class match, so a subclass instance never equals a plain Resource.
		if (getClass() != obj.getClass())
			return false;
		Resource other = (Resource) obj;
		// as value is an interned string, we can just check with reference equality 
		if (value == other.value)
			return true;
		// Falls back to content comparison when the two strings are not the same reference.
		return value.equals(other.value);
	}
}
