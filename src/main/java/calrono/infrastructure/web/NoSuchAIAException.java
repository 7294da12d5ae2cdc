package calrono.infrastructure.web;

/**
 * Exception thrown when a wrapper for an AIA is asked, which does not correspond to any agent.
 */
public class NoSuchAIAException extends WebException{
	/**
	 * Marker type with no extra data.
	 */
	private static final long serialVersionUID = 1L;
}
