package calrono.core;

import calrono.core.commands.CalronoAgentCommand;

/**
 * Gives code that runs outside the agent's thread the agent calls that are safe there.
 */
public class AgentWrapper {

	private final CalronoAgent agent;

	public AgentWrapper(CalronoAgent agent) {
		this.agent = agent;
	}

	/** Queues a command for the agent's thread. */
	public void addCommand(CalronoAgentCommand<?> command) {
		agent.addCommand(command);
	}

	/**
	 * Prints one line prefixed with the agent's local name, through the agent itself.
	 */
	public void print(Object o) {
		agent.print(o);
	}
}
