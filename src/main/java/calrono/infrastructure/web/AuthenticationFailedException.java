package calrono.infrastructure.web;

/**
 * 
 * Exception which is thrown when something goes wrong in the authentication of
 * the user.
 */
public class AuthenticationFailedException extends WebException {
	/**
	 * Marker type with no extra data.
	 */
	private static final long serialVersionUID = 1L;
}
