/*
 * Builds AgentWrappers that all send through the single bridging agent given at construction,
 * either for an agent named directly or for the worker agent that the directory agent reports for
 * a user agent and a service. getWorkerAgent asks the directory agent with a blocking syncAction,
 * so it waits on that agent's reply.
 */
package calrono.infrastructure.web;

import calrono.core.CalronoAgent;
import calrono.ontology.infra;
import calrono.ontology.udf;
import calrono.util.saplbuilder.ActionArgumentContainer;
import calrono.util.saplbuilder.InvalidResourceException;
import calrono.util.saplbuilder.Resource;

/**
 *Provides AgentWrappers by getting them using the given agent or
 *by providing the AgentWrappers of the workers of the agent
 */
public class AgentWrapperProvider {

	private final CalronoAgent bridgingAgent;
	
	public AgentWrapperProvider(CalronoAgent bridgingAgent){
		this.bridgingAgent = bridgingAgent;
	}
	
	public AgentWrapper getAgentWrapper(Resource agentName) {
		return new AgentWrapper(bridgingAgent, agentName);
	}

	public AgentWrapper getWorkerAgent(Resource PUA, Resource service)
			throws NoSuchWorkerException {

		AgentWrapper UDF = getAgentWrapper(infra.CalronoDFAgent);
		ActionArgumentContainer parameters = new ActionArgumentContainer();
		parameters.addArgument(udf.PUAName, PUA);
		parameters.addArgument(udf.serviceName, service);
		String workerAgentName = UDF.syncAction(
				udf.SenderGetsWorkersForService, parameters);
		// An empty reply from the directory agent means no worker is registered for this user
		// agent and service.
		if ("".equals(workerAgentName)) {
			throw new NoSuchWorkerException();
		}
		Resource workerAgentResource;
		try {
			workerAgentResource = new Resource(workerAgentName);
		} catch (InvalidResourceException e) {
			// A reply that is not a valid resource name breaks an invariant of the directory, so
			// it is raised as an Error rather than a checked exception.
			throw new Error("All worker agent names must be valid resources", e);
		}
		return getAgentWrapper(workerAgentResource);
	}

}
