package calrono.core;

import calrono.core.policies.PolicyChecker;

/**
 * Writes the configuration container of a RAB as N3, for policy checks.
 */
public class ParameterGenerator {

	private final CalronoAgent agent;
	private final String contextID;

	ParameterGenerator(CalronoAgent agent, String contextID) {
		this.agent = agent;
		this.contextID = contextID;
	}

	/** Appends the configuration container in braces. */
	public void generateParametersN3(StringBuilder builder) {
		// When there is no context ID or produceN3 gives null, the braces stay empty, so the
		// output is always exactly one container.
		String n3 = contextID == null ? null : agent.produceN3(contextID, PolicyChecker.optionsForPolicyCheckN3Generation);
		builder.append("{ ").append(n3 == null ? "" : n3).append(" }");
	}
}
