/*
 * Creates personal user agents with a generated name, the PUA zone, and a SafeActionsPolicyChecker
 * wrapping a PUAPolicychecker for that name. Roles and initial beliefs still come from the start
 * parameters, but the scripts are fixed by this class.
 */
package calrono.core.behaviors.creation;

import java.util.HashSet;
import java.util.Set;

import calrono.core.CalronoAgent;
import calrono.core.policies.PUAPolicychecker;
import calrono.core.policies.PolicyChecker;
import calrono.core.policies.SafeActionsPolicyChecker;
import calrono.util.URITools;
import calrono.util.UniqueInstanceGenerator;
import calrono.util.saplbuilder.Resource;

public class CreatePUABehavior extends AbstractDefaultAgentCreationBehavior {

	private static final long serialVersionUID = 1L;
	
	private static final UniqueInstanceGenerator instanceGenerator = new UniqueInstanceGenerator("PUA",URITools.createUncheckedURI("http://www.calrono.jyu.fi/agents/PUA/"));

	@Override
	protected Set<String> getAgentScripts() {
		Set<String> scripts = new HashSet<String>(4);
		scripts.add("DB/Infrastructure/personalUserAgent/PUA.sapl");
		
		scripts.add("DB/_ontology/Communication/Action.sapl"); 
		scripts.add("DB/_ontology/Persistency/PersistencyActions.sapl"); 
		
		return scripts;
	}

	@Override
	protected PolicyChecker getPolicyChecker(CalronoAgent newAgent) {
		return new SafeActionsPolicyChecker(getAgentName(),new PUAPolicychecker(getAgentName()));
	}

	@Override
	protected Set<String> getAgentZones() {
		Set<String> zones = new HashSet<String>();
		zones.add(AgentTypes.PUA);
		return zones;
	}

	@Override
	protected Resource getNewAgentName() {
		return instanceGenerator.getNewResource();
	}

}
