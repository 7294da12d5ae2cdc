/*
 * Starts the command line given by "execute" as an operating system process through Runtime.exec.
 * It does not wait for the process or read its output. Any failure to start it is wrapped in an
 * Exception thrown from doAction.
 */
package calrono.shared;

import calrono.core.BehaviorStartParameters;
import calrono.core.IllegalParameterConfigurationException;
import calrono.core.ReusableAtomicBehavior;
import calrono.ontology.param;

/**
 * <p>
 * Runs external application.
 * </p>
 * <ul>
 * <li><strong>execute</strong>: the command line to start</li>
 * </ul>
 *
 * @see Runtime#exec(String)
 * 
 */
public class ExternalAppStarterBehavior extends ReusableAtomicBehavior
{
	private static final long serialVersionUID = 1L;
	private String command;

	@Override
	protected void initializeRAB(BehaviorStartParameters parameters) throws IllegalParameterConfigurationException
	{
		command = parameters.getObligatedStringParameter(param.execute);
	}

	@Override
	protected void doAction() throws Exception
	{
		try
		{
			// Runtime.exec(String) splits the command on whitespace, so an argument that contains
			// spaces cannot be passed as one token.
			Runtime.getRuntime().exec(command);
		}
		catch (Throwable t)
		{
			throw new Exception(t);
		}
	}
}
