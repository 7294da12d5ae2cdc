package calrono.core.commands;

import calrono.core.CalronoAgent;

/**
 * The commands used for Calrono agent's external interface.
 * <p>
 * The general protocol for executing a command is the following:
 * 
 * <pre>
 * {@code
 * CalronoAgentCommand<?> command = ...;
 * CalronoAgent agent = ...;
 * command.performCommand(agent); // The command is performed.
 * Object returnValue = command.getResult(); // The value can be read as soon as the operation returns.
 * }
 * </pre>
 * 
 * <ol>
 * <li>A command is executed by calling its {@link #performCommand(CalronoAgent)} whenever one wants to perform one the
 * operations.
 * <li>The result, if any, of the command is read by calling {@link #getResult()}.
 * </ol>
 * <p>
 * To wait for a command that is executed by another thread, wrap it in a {@link BlockingCommand} and call
 * {@link BlockingCommand#waitForExecution()}.
 * 
 * @param <E> the result type of the command.
 */
public interface CalronoAgentCommand<E> {

	/**
	 * Run this command in a given Calrono agent.
	 */
	public void performCommand(CalronoAgent agent);

	/**
	 * Returns the result of the Calrono agent operation performed by {@link #performCommand(CalronoAgent)}. If the
	 * return type of the command is void, then <code>null</code> is always returned.
	 * 
	 * @return the result of the command, or <code>null</code> if the command return type is void.
	 */
	public E getResult();

} /* public interface CalronoAgentCommand<E> */
