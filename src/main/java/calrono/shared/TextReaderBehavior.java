/*
 * Reads the whole input file as one string and stores it as the belief "result" in the container
 * named by saveTo.
 */
package calrono.shared;

import java.io.File;
import java.util.HashMap;

import calrono.core.BehaviorStartParameters;
import calrono.core.IllegalParameterConfigurationException;
import calrono.core.ReusableAtomicBehavior;
import calrono.ontology.param;
import calrono.util.StreamingUtils;

public class TextReaderBehavior extends ReusableAtomicBehavior {


	private static final long serialVersionUID = 1L;

	private File file;
	private String saveTo;
	
	
	@Override
	protected void initializeRAB(BehaviorStartParameters behaviorStartParameters) throws IllegalParameterConfigurationException {
		file = behaviorStartParameters.getObligatedFileParameter(param.input);
		saveTo = behaviorStartParameters.getObligatedContainerID(param.saveTo);
	}

	@Override
	protected void doAction() throws Exception {
		// Any read error leaves doAction through its throws clause, before any belief is added.
		String text = StreamingUtils.getInputFromFile(file);
		
		HashMap<String,String> vars = new HashMap<String,String>();
		
		vars.put("result",text);
		
		addBeliefs(saveTo,  vars);
	}

}
