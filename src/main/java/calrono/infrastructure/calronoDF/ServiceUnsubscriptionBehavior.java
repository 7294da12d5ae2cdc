/*
 * Cancels the subscriptions an agent made for a service. initializeRAB reads the agentName and
 * serviceName parameters. doAction calls unSubscribeForService, which removes the listeners
 * registered under that agent and service, and does nothing if there are none.
 */
package calrono.infrastructure.calronoDF;

import calrono.core.BehaviorStartParameters;
import calrono.core.IllegalParameterConfigurationException;
import calrono.core.ReusableAtomicBehavior;
import calrono.ontology.udf;
import calrono.util.saplbuilder.Resource;

public class ServiceUnsubscriptionBehavior extends ReusableAtomicBehavior {
	private static final long serialVersionUID = 1L;
    private Resource serviceName;
	private Agent agent;

    @Override
	protected void doAction() {
    	ServiceRepository.getServiceRepository().unSubscribeForService(serviceName, agent);
	}

	@Override
	protected void initializeRAB(BehaviorStartParameters parameters) throws IllegalParameterConfigurationException {
        agent = new Agent(parameters.getObligatedResourceParameter(udf.agentName));
        serviceName = parameters.getObligatedResourceParameter(udf.serviceName);
	}
}
