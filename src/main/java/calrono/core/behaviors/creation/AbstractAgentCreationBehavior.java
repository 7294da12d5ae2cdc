package calrono.core.behaviors.creation;

import jade.core.AID;
import jade.lang.acl.ACLMessage;
import jade.wrapper.AgentContainer;
import jade.wrapper.AgentController;
import jade.wrapper.StaleProxyException;

import java.util.HashSet;
import java.util.Set;

import calrono.core.BehaviorStartParameters;
import calrono.core.IllegalParameterConfigurationException;
import calrono.core.ReusableAtomicBehavior;
import calrono.core.CalronoAgent;
import calrono.core.policies.PolicyChecker;
import calrono.util.URITools;
import calrono.util.UniqueInstanceGenerator;
import calrono.util.saplbuilder.Resource;
import calrono.util.saplbuilder.SaplDocument;

/**
 * 
 * This behaviour creates a new calrono agent in the same container this agenst lives in.
 * 
 * The new agents name and start parameters are used by {@link #doAction()}
 * and can be configured by sub classes.
 * 
 * WARNING: the container tries to start the agent, if the agent is already started 
 * (it has the same nickname as an existing one),container throws an exception and the whole agent 
 * with all itsbehaviours terminates immediately.
 *
 */
public abstract class AbstractAgentCreationBehavior extends ReusableAtomicBehavior {

	/**
	 * Static, so every creation behaviour in this JVM draws policy-agent conversation IDs from one
	 * generator and no two inform messages share one.
	 */
	private static final UniqueInstanceGenerator conversationIDGenerator = new UniqueInstanceGenerator("agent_creation",
			URITools.createUncheckedURI("http://calrono.jyu.fi/2010/08/06/conversations/"));

	@Override
	protected void initializeRAB(BehaviorStartParameters parameters) throws IllegalParameterConfigurationException {
		// do nothing
	}
	
	/**
	 * This is final and defines the policy agent registration of the new agent before starting it.
	 */
	@Override
	protected final void doAction() throws StaleProxyException { 
		// This name is also used as the JADE agent name below. getAgentName() is called again for
		// each zone triple, so it must return the same resource on every call.
		Resource name		= getAgentName();
		
		Set<String> scripts = getAgentScripts();
		Set<String> roles   = getAgentRoles();
		SaplDocument initBeliefs = getAgentInitialBeliefs();
		
		//create agent
		CalronoAgent agentToStart = new CalronoAgent(scripts,roles,initBeliefs);
	
		//set the policy checker before the agent is started
		agentToStart.setPolicyChecker( getPolicyChecker(agentToStart) );
		
		// inform the policy agent about the policy configuration of the created agent.
		doOwnPolicyagentRegistration();
		// Policy messages go out before the container accepts the agent. If acceptNewAgent fails
		// on a duplicate name, the registration has already been sent.
		registerToPolicyAgent();
		
		AgentContainer ac 				= myAgent.getContainerController();
		// Throws StaleProxyException when the name is already taken; doAction passes it on to the
		// caller.
		AgentController actl		= ac.acceptNewAgent(name.toString(), agentToStart);	
		
		actl.start();
	}


	public static final String ZONE_MEMBEROF = "<http://calrono.jyu.fi/2010/08/06/zones#memberOf>"; 
	
	/**
	 * informs the policy agent about the zones of the new agent. 
	 */
	private void doOwnPolicyagentRegistration() {
		// An empty zone set sends nothing, because informPolicyAgent throws an Error on empty
		// content.
		Set<String> zones = getAgentZones();
		if(zones.isEmpty())
			return; 
		  
		StringBuilder zoneInfoBuilder = new StringBuilder();
		boolean createDot = false;
		for(String zone:zones){
			
			// Triples are joined with " . " and have no trailing dot. Zones Z1 and Z2 give "N
			// memberOf Z1 . N memberOf Z2".
			if(createDot){
				zoneInfoBuilder.append(' ');
				zoneInfoBuilder.append('.');
				zoneInfoBuilder.append(' ');
			}
			
			zoneInfoBuilder.append(getAgentName()); 
			zoneInfoBuilder.append(' ');
			zoneInfoBuilder.append(ZONE_MEMBEROF);
			zoneInfoBuilder.append(' ');
			zoneInfoBuilder.append(zone);
			createDot = true;
		}
		informPolicyAgent(zoneInfoBuilder.toString(), "http://calrono.jyu.fi/2010/08/06/zones");
	}
	
	/**
	 * Default sends nothing. It runs after zone registration and before the agent starts.
	 */
	protected void registerToPolicyAgent() {
		// hook for sub classes to send further registration information to the policy agent.
	}
	
	

	/**
	 * the returned strings define the known zones of the new agent. 
	 */
	protected abstract Set<String> getAgentZones();
	
	/**
	 * defines the name of the new agent.
	 */
	protected abstract Resource getAgentName();

	protected abstract Set<String> getAgentScripts();

	/**
	 * Returns a fresh empty set on every call.
	 */
	protected Set<String> getAgentRoles(){
		return new HashSet<String>();
	}

	/**
	 * Null means the new agent starts without initial beliefs.
	 */
	protected SaplDocument getAgentInitialBeliefs() {
		return null;
	}

	/**
	 * NOTE: This method needs the agent created for getting a unique reference to the agent, 
	 * therefore it should not alter it in any way. 
	 */
	protected abstract PolicyChecker getPolicyChecker(CalronoAgent newAgent);
	


	
	
	/**
	 * sends a message to the policy agent for initializing the configuration of the policy for the new agent.
	 */
	protected final void informPolicyAgent(String content,String ontology){
		// This is an Error, not an Exception, so ordinary exception handlers will not catch it.
		// Callers must pass non-empty content.
		if(content==null || content.equals(""))
			throw new Error("Informing the policy agent must happen with a propper message!");
		ACLMessage message = new ACLMessage(ACLMessage.INFORM);
		// With false, JADE treats the string as a local name and appends the platform name.
		message.addReceiver(new AID("<http://www.calrono.jyu.fi/infrastructure#PolicyAgent>", false));
		message.setContent(content);
		message.setOntology(ontology);
		// Each message gets its own conversation ID, even when one behaviour sends several.
		message.setConversationId(conversationIDGenerator.getNewID());
		myAgent.send(message);
	}
	
}
