package calrono.infrastructure.calronoDF;

import java.util.Set;

import calrono.util.saplbuilder.Resource;

/**
 * A service: its name and the handlers an agent needs to provide it. Services are equal when
 * their names are, so a service can be looked up by name alone.
 */
public class Service {

	private final Resource name;
	private final Set<Handler> handlers;

	public Service(Resource name, Set<Handler> handlers) {
		this.name = name;
		this.handlers = handlers;
	}

	public Resource getName() {
		return name;
	}

	/**
	 * Returns the set given to the constructor itself, not a copy.
	 */
	public Set<Handler> getHandlers() {
		return handlers;
	}

	/**
	 * Only the name counts: services with different handler sets are equal, and a set keeps
	 * whichever one was added first.
	 */
	@Override
	public boolean equals(Object obj) {
		return obj instanceof Service && name.equals(((Service) obj).name);
	}

	@Override
	public int hashCode() {
		return name.hashCode();
	}

	@Override
	public String toString() {
		return name.toString();
	}
}
