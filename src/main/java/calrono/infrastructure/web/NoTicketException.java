package calrono.infrastructure.web;

/**
 * 
 * Exception which is thrown when there is a missing ticket.
 */
public class NoTicketException extends WebException{
	/**
	 * Marker type with no extra data.
	 */
	private static final long serialVersionUID = 1L;
}
