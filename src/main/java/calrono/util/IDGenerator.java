package calrono.util;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.concurrent.atomic.AtomicLong;

import calrono.util.saplbuilder.Resource;

/**
 * Generates blank node IDs (_:prefixN) and resources that are unique within the JVM.
 */
public class IDGenerator {

	/**
	 * The counter is static, so all generators share it and numbers never repeat across prefixes.
	 * AtomicLong keeps them unique across threads.
	 */
	private static final AtomicLong counter = new AtomicLong();

	private final String prefix;

	public IDGenerator(String prefix) {
		this.prefix = prefix;
	}

	/** A new blank node term, _: followed by the prefix and a number. */
	public String getNewID() {
		return "_:" + prefix + counter.incrementAndGet();
	}

	/** A new resource whose fragment is the prefix and a number, quoted where the prefix needs it. */
	public Resource getNewResource() {
		try {
			URI uri = new URI("http", "www.calrono.jyu.fi", "/id", prefix + counter.incrementAndGet());
			return Resource.createUncheckedResource("<" + uri.toASCIIString() + ">");
		} catch (URISyntaxException e) {
			throw new Error("an ID resource could not be created for " + prefix, e);
		}
	}
}
