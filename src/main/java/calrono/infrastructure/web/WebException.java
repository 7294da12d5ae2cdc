/*
 * Checked exception type with no added state, for errors in the web layer.
 */
package calrono.infrastructure.web;

public class WebException extends Exception {

	private static final long serialVersionUID = 1L;

}
