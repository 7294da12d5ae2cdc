package calrono.infrastructure.web;

import java.util.Set;

import calrono.util.saplbuilder.Resource;

/**
 * Hands out wrappers for infra agents by name.
 */
public class InfraAgentWrapperProvider {

	private final Set<Resource> infraAgents;
	private final AgentWrapperProvider awp;

	/**
	 * @param infraAgents
	 *            set of resource describing the names of the infra agents.
	 * @param awp
	 *            AgentWrapperProvider that can provide wrappers for the infra
	 *            agents.
	 */
	public InfraAgentWrapperProvider(Set<Resource> infraAgents,
			AgentWrapperProvider awp) {
		this.infraAgents = infraAgents;
		this.awp = awp;
	}

	/**
	 * @param AIA
	 *            the name of an infra agent.
	 * @return the agent wrapper corresponding to the agent name.
	 * @throws NoSuchAIAException
	 */
	public final AgentWrapper getAIAWrapper(Resource AIA)
			throws NoSuchAIAException {
		// Any name gets a wrapper. The infraAgents set is not consulted, so NoSuchAIAException is
		// never thrown here.
		return awp.getAgentWrapper(AIA);
	}

}
