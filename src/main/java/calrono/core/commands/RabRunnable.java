package calrono.core.commands;

import calrono.core.AgentWrapper;
import calrono.core.CalronoAgent;

/**
 * A runnable task bound to an Calrono agent.
 */

public abstract class RabRunnable extends AgentWrapper implements Runnable {

	/**
	 * Binds the task to the given agent; run() is left to subclasses.
	 */
	public RabRunnable(CalronoAgent myAgent) {
		super(myAgent);
	}
}
