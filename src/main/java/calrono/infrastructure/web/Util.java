/*
 * Helpers for servlets: finding the caller's ticket in a request, and turning a string into a
 * SHA-1 digest written as hex text.
 */
package calrono.infrastructure.web;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

class Util {
	public static Ticket getCalronoTicket(HttpServletRequest request) 
			throws NoTicketException {
		Cookie[] temp = request.getCookies();
		String ticket = null;
		// find the cookie withe the calrono_ticket name
		if (temp != null) {
			// There is no break, so if several cookies carry the ticket name, the last one wins.
			for (Cookie t : temp) {
				if (t.getName().equals(TicketService.TICKET_KEY)) {
					ticket = t.getValue();
				}
			}
		}
		// Without such a cookie, the ticket may also come as a request parameter of the same name.
		if (ticket == null) {
			ticket = request.getParameter(TicketService.TICKET_KEY);
		}
		if (ticket == null) { // User has not logged in
			throw new NoTicketException();
		} else {
			return new Ticket(ticket);
		}
	}

	public static String encrypt(String original) {
		MessageDigest digest;
		try {
			digest = MessageDigest.getInstance("SHA-1");
		} catch (NoSuchAlgorithmException e) {
			throw new Error("The SHA-1 algorith is not found, cannot continue without.", e);
		}
		digest.reset();
		// getBytes uses the platform default charset, so the digest of non-ASCII input depends on
		// it.
		byte[] theDigest = digest.digest(original.getBytes());
		return byteArrayToSafeString(theDigest);
	}

	private static String byteArrayToSafeString(byte[] b) {		
		StringBuilder sb = new StringBuilder(b.length * 2);
		for (int i = 0; i < b.length; i++){
			// Masking turns the signed byte into 0..255, so -1 becomes 255 and is printed as ff.
			int v = b[i] & 0xff;
			sb.append(Integer.toHexString(v));
		}
		return sb.toString();
	}
}
