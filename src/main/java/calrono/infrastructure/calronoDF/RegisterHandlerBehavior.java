/*
 * Records that an agent implements a handler. initializeRAB wraps the agentName and handler
 * parameters as Agent and Handler. doAction passes them to registerHandler, which may make the
 * agent a provider of services needing that handler and notify their subscribers.
 */
package calrono.infrastructure.calronoDF;

import calrono.core.BehaviorStartParameters;
import calrono.core.IllegalParameterConfigurationException;
import calrono.core.ReusableAtomicBehavior;
import calrono.ontology.udf;

public class RegisterHandlerBehavior extends ReusableAtomicBehavior {

	private static final long serialVersionUID = 1L;
	
	private Agent agent;
    private Handler handler;

	@Override
	protected void doAction() {
		ServiceRepository.getServiceRepository().registerHandler(agent, handler);
	}

	@Override
	protected void initializeRAB(BehaviorStartParameters parameters) throws IllegalParameterConfigurationException {
        agent = new Agent(parameters.getObligatedResourceParameter(udf.agentName));
        handler = new Handler(parameters.getObligatedResourceParameter(udf.handler));
	}
}
