/*
 * Subscribes an agent to changes in the providers of a named service. initializeRAB reads the
 * agent, service name and conversation ID. doAction wraps them in an
 * InformingServiceProviderListener and registers it under that agent. The agent then receives an
 * immediate INFORM with the current providers, and another whenever the set actually changes.
 */
package calrono.infrastructure.calronoDF;

import calrono.core.BehaviorStartParameters;
import calrono.core.IllegalParameterConfigurationException;
import calrono.core.ReusableAtomicBehavior;
import calrono.ontology.com;
import calrono.ontology.udf;
import calrono.util.saplbuilder.Resource;

public class ServiceSubscriptionBehavior extends ReusableAtomicBehavior {
	private static final long serialVersionUID = 1L;
    private Resource serviceName;
	private Agent agent;
	private Resource conversationID;

    @Override
	protected void doAction() {
    	final ServiceProviderListener listener = new InformingServiceProviderListener(agent, myAgent, conversationID);
        ServiceRepository.getServiceRepository().subscribeForService(listener, serviceName, agent);
	}

	@Override
	protected void initializeRAB(BehaviorStartParameters parameters) throws IllegalParameterConfigurationException {
        agent = new Agent(parameters.getObligatedResourceParameter(udf.agentName));
        serviceName = parameters.getObligatedResourceParameter(udf.serviceName);
        conversationID = parameters.getObligatedResourceParameter(com.convID);
	}

}
