/*
 * Answers a one-off query for which worker of a given PUA provides a named service. initializeRAB
 * reads the PUA, service name, requesting agent and conversation ID. doAction wraps the requester
 * in a NameInformingSPL and asks the repository, which calls that listener once with at most one
 * matching worker. The reply therefore carries a single agent name or an empty string.
 */
package calrono.infrastructure.calronoDF;

import calrono.core.BehaviorStartParameters;
import calrono.core.IllegalParameterConfigurationException;
import calrono.core.ReusableAtomicBehavior;
import calrono.ontology.com;
import calrono.ontology.udf;
import calrono.util.saplbuilder.Resource;

public class GetWorkersForServiceBehavior extends ReusableAtomicBehavior {
	private static final long serialVersionUID = 1L;
    private Agent PUA;
    private Resource serviceName;
	private Agent listenerAgent;
	private Resource conversationID;

    @Override
	protected void doAction() {
    	final ServiceProviderListener listener = new NameInformingSPL(listenerAgent, myAgent, conversationID);
        ServiceRepository.getServiceRepository().getWorkerForService(PUA, serviceName, listener);
	}

	@Override
	protected void initializeRAB(BehaviorStartParameters parameters) throws IllegalParameterConfigurationException {
        PUA = new Agent(parameters.getObligatedResourceParameter(udf.PUAName));
        serviceName = parameters.getObligatedResourceParameter(udf.serviceName);
        listenerAgent = new Agent(parameters.getObligatedResourceParameter(udf.agentName));
        conversationID = parameters.getObligatedResourceParameter(com.convID);
	}

}
