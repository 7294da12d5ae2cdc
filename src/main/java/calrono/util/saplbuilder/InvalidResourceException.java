package calrono.util.saplbuilder;

/**
 * Thrown when a string does not represent a valid resource.
 */
public class InvalidResourceException extends Exception
{
	private static final long serialVersionUID = 1L;
	private final String violatingResource;

	public InvalidResourceException(String resource, Throwable cause)
	{
		super("Not a valid resource: " + resource, cause);
		// The bad string is kept separately so callers can read it without parsing the message.
		this.violatingResource = resource;
	}

	public String getViolatingResource()
	{
		return violatingResource;
	}
}
