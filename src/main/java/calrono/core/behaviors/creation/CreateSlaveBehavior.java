/*
 * Creates a slave agent that uses the creating agent's policy checker and is registered with the
 * policy agent only as a slave of its creator.
 */
package calrono.core.behaviors.creation;

import java.util.HashSet;
import java.util.Set;

import calrono.core.CalronoAgent;
import calrono.core.policies.PolicyChecker;
import calrono.util.StringEscape;
import calrono.util.URITools;
import calrono.util.UniqueInstanceGenerator;
import calrono.util.saplbuilder.Resource;

public class CreateSlaveBehavior extends AbstractDefaultAgentCreationBehavior {
	private static final UniqueInstanceGenerator instanceGenerator   = 
		new UniqueInstanceGenerator("Slave", URITools.createUncheckedURI("http://www.calrono.jyu.fi/agents/slave/"));

	private static final long serialVersionUID = 1L;

	@Override
	protected Resource getNewAgentName() {
		return instanceGenerator.getNewResource();
	}

	/**
	 * An empty zone set makes the parent skip the zone message, so the hasSlaveAgent triple is the
	 * only registration sent.
	 */
	@Override
	protected Set<String> getAgentZones() {
		// slave agent is not pollued with any zones...
		return new HashSet<String>();
	}

	@Override
	protected PolicyChecker getPolicyChecker(CalronoAgent newAgent) {
		// use the same policy checker as the creating agent
		return myAgent.getPolicyChecker();
	}
	
	@Override
	protected void registerToPolicyAgent() {
		// The subject is the creator's local name rather than its full name, and the object is the
		// generated slave name; both are quoted and escaped.
		informPolicyAgent(
				new StringBuilder()
				.append('"')
				.append(StringEscape.escape(myAgent.getLocalName()))
				.append('"')
				.append(' ')
				.append(AgentTypes.hasSlaveagent)
				.append(' ')
				.append('"')
				.append(StringEscape.escape(getAgentName().toString()))
				.append('"').toString(), "http://calrono.jyu.fi/2010/08/06/zones");
	}
 
}
