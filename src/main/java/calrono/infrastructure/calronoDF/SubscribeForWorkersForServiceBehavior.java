/*
 * Subscribes an agent to the providers of a service, restricted to one PUA's workers.
 * initializeRAB reads the PUA, service name, listening agent and conversation ID. doAction passes
 * an InformingServiceProviderListener to subscribeForServiceByWorker. That method filters each
 * provider set down to the PUA's current workers and stores the subscription under the listening
 * agent.
 */
package calrono.infrastructure.calronoDF;

import calrono.core.BehaviorStartParameters;
import calrono.core.IllegalParameterConfigurationException;
import calrono.core.ReusableAtomicBehavior;
import calrono.ontology.com;
import calrono.ontology.udf;
import calrono.util.saplbuilder.Resource;

public class SubscribeForWorkersForServiceBehavior extends ReusableAtomicBehavior {
	private static final long serialVersionUID = 1L;
    private Agent PUA;
    private Resource serviceName;
	private Agent listenerAgent;
	private Resource conversationID;

	@Override
	protected void doAction() {
		ServiceProviderListener listener = new InformingServiceProviderListener(listenerAgent, myAgent, conversationID);
		ServiceRepository.getServiceRepository().subscribeForServiceByWorker(listener, serviceName, PUA, listenerAgent);
	}

	@Override
	protected void initializeRAB(BehaviorStartParameters parameters) throws IllegalParameterConfigurationException {
		PUA = new Agent(parameters.getObligatedResourceParameter(udf.PUAName));
		serviceName = parameters.getObligatedResourceParameter(udf.serviceName);
		listenerAgent = new Agent(parameters.getObligatedResourceParameter(udf.agentName));
		conversationID = parameters.getObligatedResourceParameter(com.convID);
	}
}
