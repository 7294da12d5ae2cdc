/*
 * Turns provider-list changes into INFORM messages holding SAPL statements. Each callback copies
 * the given set and skips sending when it equals the previous one. Otherwise it writes a
 * providesService statement for every provider plus isProvided true, or only isProvided false when
 * the set is empty. The message goes to the receiver under the stored conversation ID.
 * previousUpdate belongs to the instance, so each subscription deduplicates on its own.
 */
package calrono.infrastructure.calronoDF;

import com.google.common.collect.Sets;

import jade.core.AID;
import jade.lang.acl.ACLMessage;

import java.util.HashSet;
import java.util.Set;

import calrono.core.CalronoAgent;
import calrono.ontology.udf;
import calrono.util.saplbuilder.Literal;
import calrono.util.saplbuilder.Resource;
import calrono.util.saplbuilder.SaplDocument;

public class InformingServiceProviderListener implements ServiceProviderListener {

    private String receiver;
    private CalronoAgent myAgent;
    private String conversationID;
    /**
     * Null until the first callback, so the first call always sends, even for an empty provider
     * set.
     */
    private Set<Agent> previousUpdate;

    public InformingServiceProviderListener(Agent receiver, CalronoAgent myAgent, Resource conversationID) {
        this.receiver = receiver.getAgentAsResource().toString();
        this.myAgent = myAgent;
        this.conversationID = conversationID.toString();
    }


    @Override
    public void serviceProviderListChanged(Service service, Set<Agent> apts) {

        // Copied so the remembered set is not affected if the caller later changes the set it
        // passed in.
        final HashSet<Agent> agentsProvidingThisService = Sets.newHashSet(apts);

        // no need to alert if the list of providers has not changed since the last time
        if (previousUpdate != null && previousUpdate.equals(agentsProvidingThisService)) {
            return;
        }

        final ACLMessage message = new ACLMessage(ACLMessage.INFORM);
        message.addReceiver(new AID(receiver, false));

        SaplDocument document = new SaplDocument();
        if (agentsProvidingThisService.size() > 0) {
            for (Agent agent : agentsProvidingThisService) {
                document.addStatement(agent.getAgentAsResource(), udf.providesService, service.getName());
            }
            document.addStatement(service.getName(), udf.isProvided, new Literal(true));
        } else {
            document.addStatement(service.getName(), udf.isProvided, new Literal(false));
        }

        final String sapl = document.generateSapl();
        message.setContent(sapl);
        message.setConversationId(conversationID);
        message.setOntology("<http://www.calrono.jyu.fi/directoryFacilitator#service>");

        myAgent.send(message);
        // Recorded only after sending, so only a set that was actually reported suppresses later
        // duplicates.
        previousUpdate = agentsProvidingThisService;
    }
}
