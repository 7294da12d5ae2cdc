package calrono.core.behaviors;

import javax.swing.SwingUtilities;

import calrono.core.BehaviorStartParameters;
import calrono.core.CalronoAgent;
import calrono.core.IllegalParameterConfigurationException;
import calrono.core.ReusableAtomicBehavior;
import calrono.core.commands.CalronoAgentCommand;
import calrono.core.visualizer.VisualizerPrototype;
import calrono.ontology.param;

/**
 * <p>
 * Opens the belief visualizer on this agent.
 * </p>
 * <ul>
 * <li><strong>stop</strong>: optional boolean parameter; if true, the agent starts stopped</li>
 * </ul>
 */
public class DebugBehavior extends ReusableAtomicBehavior
{
	private static final long serialVersionUID = 1L;

	/** The live cycle controller of the agent. */
	public CalronoAgent.DebugController debugController;
	private boolean initialStop;

	@Override
	protected void initializeRAB(BehaviorStartParameters parameters) throws IllegalParameterConfigurationException
	{
		initialStop = parameters.getOptionalBooleanParameter(param.stop, false);
		// The controller is taken from the agent before stopNow, so stopping at start acts on this
		// agent's live cycle.
		debugController = myAgent.debugController;
		if (initialStop)
		{
			debugController.stopNow();
		}
	}

	/** Whether the agent starts stopped. */
	public boolean isInitialStop()
	{
		return initialStop;
	}

	/** Runs the task on the agent's thread, as a command. */
	public void invokeLater(final Runnable task)
	{
		// The task runs when the agent performs its commands, not on the calling thread; getResult
		// is always null.
		myAgent.addCommand(new CalronoAgentCommand<Void>()
		{
			public void performCommand(CalronoAgent agent)
			{
				task.run();
			}

			public Void getResult()
			{
				return null;
			}
		});
	}

	@Override
	protected void doAction()
	{
		// The window is built on the Swing event thread. doAction returns at once, and with
		// finished left true the RAB ends after this one action.
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				new VisualizerPrototype(myAgent, DebugBehavior.this).setVisible(true);
			}
		});
	}
}
