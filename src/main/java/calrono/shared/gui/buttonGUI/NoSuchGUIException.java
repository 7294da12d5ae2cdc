/*
 * Thrown by GUIRepository when an agent has no matching registered gui.
 */
package calrono.shared.gui.buttonGUI;

/**
 * A GUI considered nonexistent.
 *
 */
public class NoSuchGUIException extends Exception {
	private static final long serialVersionUID = 1L;

	public NoSuchGUIException(String message) {
		super(message);
	}
	
}
