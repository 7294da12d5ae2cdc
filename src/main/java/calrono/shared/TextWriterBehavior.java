/*
 * Stores the input string at the saveTo location through RABUtils.putResult and marks the behavior
 * failed when that call returns false.
 */
package calrono.shared;

import calrono.core.BehaviorStartParameters;
import calrono.core.IllegalParameterConfigurationException;
import calrono.core.RABUtils;
import calrono.core.ReusableAtomicBehavior;
import calrono.ontology.param;

/**
 * Stores the passed in string at the saveTo location.
 */
public class TextWriterBehavior extends ReusableAtomicBehavior{

	private static final long serialVersionUID = 1L;
	
	private String input;
	private String saveTo;
	
	@Override
	protected void initializeRAB(BehaviorStartParameters parameters)
			throws IllegalParameterConfigurationException {
	
		input = parameters.getObligatedStringParameter(param.input);
		// saveTo is taken as a plain string and handed as is to putResult.
		saveTo = parameters.getObligatedStringParameter(param.saveTo);
	}

	@Override
	protected void doAction() {
		boolean ok = RABUtils.putResult(myAgent, input, saveTo);
		if (!ok) {
			setFailed();
		}
	}
	
}
