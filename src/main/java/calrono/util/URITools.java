package calrono.util;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * Helpers for URIs that are known to be valid.
 */
public class URITools {

	private URITools() {
	}

	/**
	 * Creates a URI from a string that is known to be valid; a bad URI is an Error.
	 */
	public static URI createUncheckedURI(String uri) {
		try {
			return new URI(uri);
		} catch (URISyntaxException e) {
			// Throws an Error so callers need no try block. An invalid constant then fails when
			// its class loads.
			throw new Error("an unchecked URI creation failed for " + uri, e);
		}
	}
}
