package calrono.shared;

import calrono.core.BehaviorStartParameters;
import calrono.core.IllegalParameterConfigurationException;
import calrono.core.ProduceN3Options;
import calrono.core.RABUtils;
import calrono.core.ReusableAtomicBehavior;
import calrono.ontology.param;

/**
 * <p>
 * Produces N3 from the beliefs and passes it to {@link RABUtils#putResult} with <code>saveTo</code> as the target.
 * </p><p>
 * The optional parameter <code>input</code> selects the context to save; it defaults to "G".
 * </p>
 */
public class BeliefsBackupBehavior extends ReusableAtomicBehavior
{
	private static final long serialVersionUID = 1L;
	private String input;
	private String output;
	private ProduceN3Options options;

	/**
	 * Reads the context name, the target and the N3 formatting options once, so that every run
	 * saves with the same settings.
	 */
	@Override
	protected void initializeRAB(BehaviorStartParameters parameters) throws IllegalParameterConfigurationException
	{
		input = parameters.getOptionalStringParameter(param.input);
		// A missing input falls back to "G", so the whole belief base is the default context to
		// save.
		if (input == null || input.equals("G"))
		{
			input = "G";
		}
		output = parameters.getObligatedNonEmptyStringParameter(param.saveTo);
		options = new ProduceN3Options(parameters.getOptionalBooleanParameter(param.indents, false), true);
	}

	/**
	 * Writes the N3 text to the target; if putResult reports false the behaviour fails, and the
	 * agent is woken either way.
	 */
	@Override
	protected void doAction()
	{
		String result = produceN3(input, options);
		boolean ok = RABUtils.putResult(myAgent, result, output);
		if (!ok)
		{
			setFailed();
		}
		wakeAgent();
	}
}
