package calrono.infrastructure.web;

/**
 * Exception thrown when a worker agent is searched but is not registered in the
 * Ubidf agent
 */
public class NoSuchWorkerException extends Exception{
	/**
	 * Checked, unlike the WebException subclasses' hierarchy.
	 */
	private static final long serialVersionUID = 1L;
}
