/*
 * Withdraws an agent's registration of a handler. initializeRAB reads the agentName and handler
 * parameters. doAction calls unRegisterHandler, which drops the handler and removes the agent from
 * the providers of each service needing it, notifying their subscribers.
 */
package calrono.infrastructure.calronoDF;

import calrono.core.BehaviorStartParameters;
import calrono.core.IllegalParameterConfigurationException;
import calrono.core.ReusableAtomicBehavior;
import calrono.ontology.udf;

public class UnRegisterHandlerBehavior extends ReusableAtomicBehavior {

	private static final long serialVersionUID = 1L;
	
	private Agent agent;
    private Handler handler;

	@Override
	protected void doAction() {
		ServiceRepository.getServiceRepository().unRegisterHandler(agent, handler);
	}

	@Override
	protected void initializeRAB(BehaviorStartParameters parameters) throws IllegalParameterConfigurationException {
        agent = new Agent(parameters.getObligatedResourceParameter(udf.agentName));
        
        handler = new Handler(parameters.getObligatedResourceParameter(udf.handler));
	}

}
