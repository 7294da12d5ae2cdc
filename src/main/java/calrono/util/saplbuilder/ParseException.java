/*
 * Checked exception that the parser's parse methods declare; it holds no extra state.
 */
package calrono.util.saplbuilder;

public class ParseException extends Exception
{
	private static final long serialVersionUID = 1L;
}
