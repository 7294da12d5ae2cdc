package calrono.infrastructure.web;

/**
 * Interface that provides means for connecting to the Calrono platform and most
 * notable for getting the CalronoAgent from the server. Each request to the web
 * server that may go through this service also has this
 * 
 */
public interface PlatformInterface {

	/**
	 * The key with which the platform interface can be identified in the
	 * servlet request.
	 */
	public static final String PLATFORM_INTERFACE_KEY = "platform_interface";

	/**
	 * Returns true if the user has been logged in, false
	 * otherwise.
	 */
	public abstract boolean isLoggedIn();

	/**
	 * Returns an web wrapper for the worker agent. If the user is not logged in
	 * in the Calrono platform or if the worker agent does not exist, then a
	 * NoSuchWorkerException is thrown.
	 * 
	 * @return web wrapper for the worker agent.
	 * @throws NoSuchWorkerException
	 */
	public abstract AgentWrapper getWorkerAgent() throws NoSuchWorkerException;

	/**
	 *Returns a current list of infraAgents.
	 *
	 * @return infraAgents
	 */
	public abstract InfraAgentWrapperProvider getAIA();

}
