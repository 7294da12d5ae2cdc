package calrono.core;

/**
 * Is told by an agent's live cycle when an iteration ends and when the agent goes to sleep.
 */
public interface Debugger {

	/**
	 * cycle is the count of cycles including this one, starting at 1.
	 */
	void notifyLiveIterationEnded(long cycle);

	void notifyGoingSleep();
}
