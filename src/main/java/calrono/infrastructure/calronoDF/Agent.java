package calrono.infrastructure.calronoDF;

import calrono.util.saplbuilder.Resource;

/**
 * An agent known to the service repository, by its name as a resource.
 */
public class Agent {

	private final Resource agent;

	public Agent(Resource agent) {
		this.agent = agent;
	}

	public Resource getAgentAsResource() {
		return agent;
	}

	@Override
	public boolean equals(Object obj) {
		// Equality and hashing use only the resource, so two Agents with the same name act as one
		// key in sets and maps.
		return obj instanceof Agent && agent.equals(((Agent) obj).agent);
	}

	@Override
	public int hashCode() {
		return agent.hashCode();
	}

	@Override
	public String toString() {
		return agent.toString();
	}
}
