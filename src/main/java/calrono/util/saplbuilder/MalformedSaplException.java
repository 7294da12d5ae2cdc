package calrono.util.saplbuilder;

/**
 * Thrown when parts cannot be combined into valid SAPL.
 */
public class MalformedSaplException extends Exception
{
	private static final long serialVersionUID = 1L;

	/**
	 * Every instance is built with a cause argument.
	 */
	public MalformedSaplException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
