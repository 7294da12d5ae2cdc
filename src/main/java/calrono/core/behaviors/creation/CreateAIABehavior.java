package calrono.core.behaviors.creation;

import java.util.HashSet;
import java.util.Set;

import calrono.core.BehaviorStartParameters;
import calrono.core.IllegalParameterConfigurationException;
import calrono.core.CalronoAgent;
import calrono.core.policies.AIAPolicyChecker;
import calrono.core.policies.PolicyChecker;
import calrono.core.policies.SafeActionsPolicyChecker;
import calrono.ontology.param;
import calrono.util.StringEscape;
import calrono.util.URITools;
import calrono.util.UniqueInstanceGenerator;
import calrono.util.saplbuilder.Resource;

public class CreateAIABehavior extends AbstractDefaultAgentCreationBehavior {

	private static final long serialVersionUID = 1L;

	/**
	 * Static, so all AIA creations share one name sequence under the AIA namespace.
	 */
	private static final UniqueInstanceGenerator instanceGenerator = new UniqueInstanceGenerator("AIA",URITools.createUncheckedURI("http://www.calrono.jyu.fi/agents/AIA/"));

	private String applicationName;
	
	// TODO: ontology
	public final static String hasApplicationContext        =  "<http://www.calrono.jyu.fi/applications#hasApplicationContext>";
	/**
	 * CreateAWABehavior also uses this property for its second policy message.
	 */
	public final static String hasPersonalUserAgent         =  "<http://www.calrono.jyu.fi/applications#hasPersonalUserAgent>";
	
	@Override
	protected void initializeRAB(BehaviorStartParameters parameters) throws IllegalParameterConfigurationException {
		super.initializeRAB(parameters);
		// p:application is obligatory and must be non-empty. It is read after super, so name,
		// scripts and roles are already set.
		applicationName = parameters.getObligatedNonEmptyStringParameter(param.application);
	}
	
	@Override
	protected Resource getNewAgentName() {
		return instanceGenerator.getNewResource();
	}

	@Override
	protected Set<String> getAgentZones() {
		Set<String> zones = new HashSet<String>();
		
		zones.add(AgentTypes.AIA); // it's an ai agent, what else?!
		
		return zones;
	}
	
	/**
	 * Content is the quoted, escaped agent name, then hasApplicationContext, then the application
	 * name, quoted and escaped the same way.
	 */
	@Override
	protected void registerToPolicyAgent() {
		// TODO: fix ontology!
		StringBuilder AIAInfoBuilder = new StringBuilder();
		
		// TODO: if the application name is actually a resource, we could enforce this with the type system.
		AIAInfoBuilder.append('"');
		AIAInfoBuilder.append(StringEscape.escape(getAgentName().toString()));
		AIAInfoBuilder.append('"');
		AIAInfoBuilder.append(' ');
		AIAInfoBuilder.append(hasApplicationContext);
		AIAInfoBuilder.append(' ');
		AIAInfoBuilder.append('"');
		AIAInfoBuilder.append(StringEscape.escape(applicationName)); //TODO: not really a resource
		AIAInfoBuilder.append('"');
		String content = AIAInfoBuilder.toString();
		informPolicyAgent(content,"http://calrono.jyu.fi/2010/08/06/zones");
		
	}
	
	@Override
	protected PolicyChecker getPolicyChecker(CalronoAgent newAgent) {
		Resource agentName = getAgentName();
		// Both checkers are keyed by the new agent's generated name; the newAgent object is not
		// used.
		return new SafeActionsPolicyChecker(agentName,new AIAPolicyChecker(agentName));
	}



}
