/*
 * Wraps a single resource so that handlers compare, hash and print exactly as that resource does.
 * This lets them serve as set elements and map keys, as in a service's handler set.
 */
package calrono.infrastructure.calronoDF;

import calrono.util.saplbuilder.Resource;

/**
 * A communication handler that agents implement and services need.
 */
public class Handler {

	private final Resource handler;

	public Handler(Resource handler) {
		this.handler = handler;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof Handler && handler.equals(((Handler) obj).handler);
	}

	@Override
	public int hashCode() {
		return handler.hashCode();
	}

	@Override
	public String toString() {
		return handler.toString();
	}
}
