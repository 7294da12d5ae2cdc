package calrono.shared;

import java.io.File;
import java.io.IOException;
import java.util.List;

import calrono.core.BehaviorStartParameters;
import calrono.core.IllegalParameterConfigurationException;
import calrono.core.ReusableAtomicBehavior;
import calrono.core.SaplN3;
import calrono.ontology.param;
import calrono.util.StreamingUtils;

/**
 * <p>
 * Loads beliefs to <code>saveTo</code> (target graph) from <code>input</code> or <code>inputFromFile</code>,
 * which contains a SAPL script that is compiled before loading.
 * </p>
 * <ul>
 * <li><strong>saveTo</strong>: mandatory string parameter</li>
 * <li><strong>input</strong>: optional string parameter (cannot be used along with <code>inputFromFile</code>).</li>
 * <li><strong>inputFromFile</strong>: optional file parameter giving the data or rules to load (cannot be used along with <code>input</code>).</li>
 * </ul>
 * One of <code>input</code> and <code>inputFromFile</code> must be given.
 */
public class BeliefsLoadBehavior extends ReusableAtomicBehavior
{

	private static final long serialVersionUID = 1L;
	private String input;
	private File file;
	private String output;
	private boolean doChecks;

	/**
	 * Exactly one of input and inputFromFile must be given; the target is mandatory and doChecks
	 * defaults to true.
	 */
	@Override
	protected void initializeRAB(BehaviorStartParameters parameters) throws IllegalParameterConfigurationException
	{
		input = parameters.getOptionalStringParameter(param.input);
		file = parameters.getOptionalFileParameter(param.inputFromFile);
		// When neither source is given, the error names input as the missing parameter.
		if (input == null && file == null)
		{
			throw new IllegalParameterConfigurationException(param.input, input, IllegalParameterConfigurationException.State.missing);
		}
		// When both are given, the error names inputFromFile as conflicting and reports the file
		// name.
		if (input != null && file != null)
		{
			throw new IllegalParameterConfigurationException(param.inputFromFile, file.getName(), IllegalParameterConfigurationException.State.conflicting);
		}
		
		output = parameters.getObligatedNonEmptyStringParameter(param.saveTo);
		if (output.equals("G"))
		{
			output = "G";
		}
		doChecks = parameters.getOptionalBooleanParameter(param.doChecks, true);
	}

	/**
	 * Reads the SAPL text, compiles it and loads the result into the target context.
	 */
	@Override
	protected void doAction()
	{
		String beliefs;
		if (input == null)
		{
			try
			{
				beliefs = StreamingUtils.getInputFromFile(file);
			}
			catch (IOException e)
			{
				// A file that cannot be read fails the behaviour, and nothing is compiled or
				// loaded.
				e.printStackTrace();
				setFailed();
				return;
			}
		}
		else
		{
			beliefs = input;
		}			

		// The file name labels the compiled code; inline input is labelled with this class name
		// instead.
		String compilationUnitName = file == null ? getClass().getName() : file.getName();
		List<String> code = SaplN3.compile(beliefs, compilationUnitName);
		// A null result from compile means compilation failed, so nothing is loaded.
		if (code == null)
		{
			setFailed();
			return;
		}

		SaplN3.load(code, myAgent, output, compilationUnitName, doChecks);
		wakeAgent();
	}
}
