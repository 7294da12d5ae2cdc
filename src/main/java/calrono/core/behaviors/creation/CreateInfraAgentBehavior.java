/*
 * Creates infrastructure agents with generated names under the infrastructure namespace, the Infra
 * zone and an allow-all policy checker. There is no registerToPolicyAgent override, so the zone
 * triple is the only message sent to the policy agent.
 */
package calrono.core.behaviors.creation;

import java.util.HashSet;
import java.util.Set;

import calrono.core.CalronoAgent;
import calrono.core.policies.AllowAllPolicyChecker;
import calrono.core.policies.PolicyChecker;
import calrono.util.URITools;
import calrono.util.UniqueInstanceGenerator;
import calrono.util.saplbuilder.Resource;

public class CreateInfraAgentBehavior extends AbstractDefaultAgentCreationBehavior {

	private static final long serialVersionUID = 1L;

	private static final UniqueInstanceGenerator instanceGenerator = new UniqueInstanceGenerator("Infrastructural",URITools.createUncheckedURI("http://www.calrono.jyu.fi/agents/infrastructure/"));

	@Override
	protected Resource getNewAgentName() {
		return instanceGenerator.getNewResource();
	}

	@Override
	protected Set<String> getAgentZones() {
		Set<String> zones = new HashSet<String>();
		zones.add(AgentTypes.Infra);
		return zones;
	}

	@Override
	protected PolicyChecker getPolicyChecker(CalronoAgent newAgent) {
		// The shared AllowAllPolicyChecker instance is returned, so the new agent is not used
		// here.
		return AllowAllPolicyChecker.getInstance();
	}

}
