/*
 * Replies to a provider query with a bare agent name instead of SAPL. Each callback sends an
 * INFORM to the receiver under the stored conversation ID. The content is the name of one
 * provider, or an empty string when none provide the service. Unlike
 * InformingServiceProviderListener, it keeps no previous set and sends on every call.
 */
package calrono.infrastructure.calronoDF;

import jade.core.AID;
import jade.lang.acl.ACLMessage;

import java.util.Set;

import calrono.core.CalronoAgent;
import calrono.util.saplbuilder.Resource;

public class NameInformingSPL implements ServiceProviderListener {
	private String receiver;
	private CalronoAgent myAgent;
	private String conversationID;
	
	/**
	 * The name of the relation stating that an Agent provides a service (e.g., 
	 * handles). Typically used as predicate in SAPL statements. 
	 */
	private static final Resource provides = 
		Resource.createUncheckedResource("<http://www.calrono.jyu.fi/directoryFacilitator#providesService>");


	public NameInformingSPL(Agent receiver, CalronoAgent myAgent, Resource conversationID){
		this.receiver = receiver.getAgentAsResource().toString();
		this.myAgent = myAgent;
		this.conversationID = conversationID.toString();
	}

	@Override
	public void serviceProviderListChanged(Service service,
			Set<Agent> agentsProvidingThisService) {

		final ACLMessage message = new ACLMessage(ACLMessage.INFORM);
        message.addReceiver(new AID(receiver, false));
        
        String content = null;
        
        if (agentsProvidingThisService.size() > 0) {
			// With several providers, the one named is whichever the set's iterator yields first.
			// For the at-most-one-agent set from getWorkerForService, it is the only member.
			content = agentsProvidingThisService.iterator().next().getAgentAsResource().toString();
        } else {
        	content = "";
        }
        
        message.setContent(content);
        message.setConversationId(conversationID);
        message.setOntology("<http://www.calrono.jyu.fi/directoryFacilitator#service>");

        myAgent.send(message);
	}
}
