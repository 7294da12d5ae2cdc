/*
 * Holds the per-request view of the platform that the connection filter fills in. It records
 * whether the user is logged in, the wrapper of the user's worker agent if one was found, and the
 * infra agent provider.
 */
package calrono.infrastructure.web;

class PlatformInterfaceImpl implements PlatformInterface {

	private boolean loggedIn;
	private AgentWrapper workerAgent;
	private InfraAgentWrapperProvider infra;
	/**
	 * @param b
	 *            the loggedIn to set
	 */
	public void setLoggedIn(boolean b){
		this.loggedIn = b;
	}
	/**
	 * @param workerAgent the workerAgent to set
	 */
	void setWorkerAgent(AgentWrapper workerAgent) {
		this.workerAgent = workerAgent;
	}
	/* (non-Javadoc)
	 * @see calrono.infrastructure.web.PlatformInterface#isLoggedIn()
	 */
	@Override
	public boolean isLoggedIn() {
		return loggedIn;
	}
	/* (non-Javadoc)
	 * @see calrono.infrastructure.web.PlatformInterface#getWorkerAgent()
	 */
	@Override
	public AgentWrapper getWorkerAgent() throws NoSuchWorkerException {
		// A missing worker is reported as an exception rather than as null. This covers a user who
		// is not logged in, no worker service, or no registered worker.
		if(workerAgent == null){
			throw new NoSuchWorkerException();
		}
		return workerAgent;
	}
	public void setInfraAgentsWrapperProvider(
			InfraAgentWrapperProvider infraAgents) {
		this.infra = infraAgents;
	}
	@Override
	public InfraAgentWrapperProvider getAIA() {
		// Returns null if the setter was never called.
		return infra;
	}

	
	
}
