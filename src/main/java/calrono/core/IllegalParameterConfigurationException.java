package calrono.core;

import calrono.util.saplbuilder.Resource;

/**
 * Thrown when a parameter of a RAB is missing or has a value that the RAB cannot take.
 */
public class IllegalParameterConfigurationException extends Exception {

	private static final long serialVersionUID = 1L;

	/** What is wrong with the parameter. */
	public enum State {
		/**
		 * missing also covers an empty value where a non-empty one is required.
		 */
		missing, conflicting, notInRange, notAResource, notOnBlackboard, resourceNotFound
	}

	public IllegalParameterConfigurationException(Resource parameter, String value, State state) {
		this(parameter, value, state, null);
	}

	public IllegalParameterConfigurationException(Resource parameter, String value, State state, Exception cause) {
		// For a missing parameter value is null, so the message reads "with value null is
		// missing".
		super("parameter " + parameter + " with value " + value + " is " + state, cause);
	}
}
