package calrono.infrastructure.web;

import java.security.SecureRandom;

import calrono.util.URITools;
import calrono.util.UniqueInstanceGenerator;

/**
 * Class that represents tickets and which can be used for
 * checking the credentials of the users who have logged in into Calrono. This
 * class is supposed to only represent a security token of a user in course of
 * the web site.
 * 
 */

public class Ticket {

	private static final SecureRandom RANDOM = new SecureRandom();
	/**
	 * The random suffix in the prefix keeps IDs from different runs from repeating.
	 */
	private static final UniqueInstanceGenerator IDGenerator = new UniqueInstanceGenerator(
			"ticket" + RANDOM.nextLong(), URITools
					.createUncheckedURI("http://agents.example/WebInterface/"));
	private final String hash;

	/**
	 * Creates a ticket that is a randomly assigned ticket.
	 */
	public Ticket() {
		// A unique ID plus 128 random bits, then passed through Util.encrypt. Only the result is
		// stored and compared.
		String id = IDGenerator.getNewID() + randomPart();
		hash = Util.encrypt(id);
	}

	private static String randomPart() {
		return Long.toHexString(RANDOM.nextLong())
				+ Long.toHexString(RANDOM.nextLong());
	}

	/**
	 * Wraps a value received from a client as it is, for comparison with issued tickets.
	 */
	public Ticket(String value) {
		hash = value;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof Ticket) {
			// Equality and hashCode both use only the stored value, so tickets can serve as map
			// keys.
			return hash.equals(((Ticket) obj).hash);
		}
		return false;
	}

	public String asStringValue() {
		return hash;
	}

	@Override
	public String toString() {
		return "Ticket with ID " + asStringValue();
	}

	@Override
	public int hashCode() {
		return hash.hashCode();
	}
}
