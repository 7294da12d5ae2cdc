/*
 * Links a worker agent to a PUA in the shared repository. initializeRAB reads the workerName and
 * PUAName parameters. doAction calls registerWorkerAgent, which stores the pairing and
 * re-announces each service the worker already provides, so worker-filtered subscriptions can pick
 * it up.
 */
package calrono.infrastructure.calronoDF;

import calrono.core.BehaviorStartParameters;
import calrono.core.IllegalParameterConfigurationException;
import calrono.core.ReusableAtomicBehavior;
import calrono.ontology.udf;

public class RegisterWorkerBehavior extends ReusableAtomicBehavior {

	private static final long serialVersionUID = 1L;
    private Agent workerAgent;
    private Agent PUA;

    @Override
	protected void doAction() {
        ServiceRepository.getServiceRepository().registerWorkerAgent(workerAgent, PUA);
	}

	@Override
	protected void initializeRAB(BehaviorStartParameters parameters) throws IllegalParameterConfigurationException {
        workerAgent = new Agent(parameters.getObligatedResourceParameter(udf.workerName));
        PUA = new Agent(parameters.getObligatedResourceParameter(udf.PUAName));
	}

}
