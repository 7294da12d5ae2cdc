/*
 * Creates an application worker agent bound to one application and one personal user agent, both
 * read as required parameters after the parent's setup. The new agent gets a generated name, the
 * AWA zone, and a policy checker wrapping an AWAPolicyChecker built from its name, the PUA and the
 * application. Before the agent starts, the policy agent receives three messages in order: the
 * zone triple, the application context triple and the PUA triple.
 */
package calrono.core.behaviors.creation;

import java.util.HashSet;
import java.util.Set;

import calrono.core.BehaviorStartParameters;
import calrono.core.IllegalParameterConfigurationException;
import calrono.core.CalronoAgent;
import calrono.core.policies.AWAPolicyChecker;
import calrono.core.policies.PolicyChecker;
import calrono.core.policies.SafeActionsPolicyChecker;
import calrono.ontology.param;
import calrono.util.StringEscape;
import calrono.util.URITools;
import calrono.util.UniqueInstanceGenerator;
import calrono.util.saplbuilder.Resource;

public class CreateAWABehavior extends AbstractDefaultAgentCreationBehavior {

private static final long serialVersionUID = 1L;
	
	private static final UniqueInstanceGenerator instanceGenerator = new UniqueInstanceGenerator("AWA",URITools.createUncheckedURI("http://www.calrono.jyu.fi/agents/applicationWorkerAgent/"));
	
	private String applicationName,pua;
	
	@Override
	protected void initializeRAB(BehaviorStartParameters parameters) throws IllegalParameterConfigurationException {
		super.initializeRAB(parameters);	
		applicationName = parameters.getObligatedNonEmptyStringParameter(param.application);
		// The PUA is kept as given text and is later escaped into a quoted literal; it is not
		// looked up as an agent here.
		pua = parameters.getObligatedNonEmptyStringParameter(param.forAgent);
	}
	
	@Override
	protected Resource getNewAgentName() {
		return instanceGenerator.getNewResource();
	}

	@Override
	protected Set<String> getAgentZones() {
		Set<String> zones = new HashSet<String>();
		zones.add(AgentTypes.AWA);
		return zones;
	}
	
	@Override
	protected PolicyChecker getPolicyChecker(CalronoAgent newAgent) {
		Resource agentName = getAgentName();
		// The AWA checker is wrapped by SafeActionsPolicyChecker, and both receive the same
		// generated name.
		return new SafeActionsPolicyChecker(agentName,new AWAPolicyChecker(agentName,pua,applicationName));
	}

	//FIXME: the first part looks exactly like policyRegistrtion at  CreateAIABehaviour 
	@Override
	protected void registerToPolicyAgent() {
		//TODO: ontology
		StringBuilder AIAInfoBuilder = new StringBuilder();
		// Builds "name" hasApplicationContext "application", each literal escaped. For an
		// application called cal, the last part is "cal" in quotes. This is the same layout
		// CreateAIABehavior sends.
		AIAInfoBuilder.append('"');
		AIAInfoBuilder.append(StringEscape.escape(getAgentName().toString()));
		AIAInfoBuilder.append('"');
		AIAInfoBuilder.append(' ');
		AIAInfoBuilder.append(CreateAIABehavior.hasApplicationContext);
		AIAInfoBuilder.append(' ');
		AIAInfoBuilder.append('"');
		AIAInfoBuilder.append(StringEscape.escape(applicationName)); // FIXME: this seems to be "not a resource"
		AIAInfoBuilder.append('"');
		String content = AIAInfoBuilder.toString();
		informPolicyAgent(content,"http://calrono.jyu.fi/2010/08/06/zones");
		
		StringBuilder PersonalUserAgentInfoBuilder = new StringBuilder();
		PersonalUserAgentInfoBuilder.append('"');
		PersonalUserAgentInfoBuilder.append(StringEscape.escape(getAgentName().toString()));
		PersonalUserAgentInfoBuilder.append('"');
		PersonalUserAgentInfoBuilder.append(' ');
		PersonalUserAgentInfoBuilder.append(CreateAIABehavior.hasPersonalUserAgent);
		PersonalUserAgentInfoBuilder.append(' ');
		// The PUA value is quoted and escaped like the agent name.
		PersonalUserAgentInfoBuilder.append('"');
		PersonalUserAgentInfoBuilder.append(StringEscape.escape(pua));
		PersonalUserAgentInfoBuilder.append('"');
		String personalUserAgentInfoContent = PersonalUserAgentInfoBuilder.toString();
		// Each informPolicyAgent call takes a new conversation ID, so the context triple and the
		// PUA triple go out as two separate messages under the zones ontology.
		informPolicyAgent(personalUserAgentInfoContent,"http://calrono.jyu.fi/2010/08/06/zones");
	}

}
