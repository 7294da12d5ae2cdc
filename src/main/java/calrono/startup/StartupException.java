/*
 * Checked exception signalling a failed startup, built from a message or by wrapping a cause.
 */
package calrono.startup;

public class StartupException extends Exception {
	private static final long serialVersionUID = 1L;

	public StartupException(final String msg) {
		super(msg);
	}

	public StartupException(final Exception e) {
		super(e);
	}
}
