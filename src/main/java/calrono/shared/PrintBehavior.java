package calrono.shared;

import calrono.core.BehaviorStartParameters;
import calrono.core.IllegalParameterConfigurationException;
import calrono.core.ReusableAtomicBehavior;
import calrono.ontology.param;

/**
 * <p>
 * Prints <code>print</code> on one line, prefixed with the agent's name. A container is printed
 * as N3.
 * </p>
 * <ul>
 * <li><strong>print</strong>: mandatory string parameter</li>
 * </ul>
 */
public class PrintBehavior extends ReusableAtomicBehavior
{
	private static final long serialVersionUID = 1L;
	private String text;

	@Override
	protected void initializeRAB(BehaviorStartParameters parameters) throws IllegalParameterConfigurationException
	{
		text = parameters.getObligatedStringParameter(param.print);
	}

	@Override
	protected void doAction()
	{
		// A _C value is taken as a container ID and printed as N3. When produceN3 gives null, the
		// raw text is printed instead.
		String n3 = text.startsWith("_C") ? produceN3(text) : null;
		print(n3 == null ? text : n3);
	}
}
