package calrono.util;

import java.net.URI;
import java.util.concurrent.atomic.AtomicLong;

import calrono.util.saplbuilder.Resource;

/**
 * Generates IDs and resources in a namespace that are unique within the JVM. Thread-safe: one
 * counter is shared by all generators.
 */
public class UniqueInstanceGenerator {

	/**
	 * One static counter for all generators, so even two generators with the same name never
	 * repeat an ID.
	 */
	private static final AtomicLong counter = new AtomicLong();

	private final String name;
	private final URI namespace;

	public UniqueInstanceGenerator(String name, URI namespace) {
		this.name = name;
		this.namespace = namespace;
	}

	/** The name followed by a new number. */
	public String getNewID() {
		return name + counter.incrementAndGet();
	}

	/** A new resource in the namespace, named by {@link #getNewID()}. */
	public Resource getNewResource() {
		// Each call draws a new number, so this name differs from any ID returned earlier.
		return Resource.createUncheckedResource(namespace, getNewID());
	}
}
