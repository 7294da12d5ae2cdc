package calrono.rdf2bean.core;

/**
 * Thrown when RDF data cannot be read or does not fit the bean it is read into.
 */
public class StorageException extends Exception {
	private static final long serialVersionUID = 1L;

	public StorageException(String message) {
		super(message);
	}

	/**
	 * Keeps the lower-level cause so its stack trace stays attached to this failure.
	 */
	public StorageException(String message, Throwable cause) {
		super(message, cause);
	}
}
