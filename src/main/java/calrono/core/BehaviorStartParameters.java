/*
 * Turns the statements of one configuration context into typed parameter values for a RAB. The
 * constructor groups the object of each sapl:is statement under its subject. The getters then look
 * a parameter up by its string form. Optional getters return null or a default when the parameter
 * is absent, and throw when it has more than one value. Obligated getters first require the
 * parameter to be present, then reuse the optional path, so a conflict or a bad value is still
 * reported as conflicting, notInRange or notAResource.
 */
package calrono.core;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import calrono.core.IllegalParameterConfigurationException.State;
import calrono.util.saplbuilder.InvalidResourceException;
import calrono.util.saplbuilder.Resource;

/**
 * The parameters of a RAB: the values of the "p:name sapl:is value" statements of its
 * configuration container. A container value is given by its context ID.
 */
public class BehaviorStartParameters {

	/**
	 * Keyed by the statement's subject string; each list keeps every value in statement order,
	 * duplicates included.
	 */
	private final Map<String,List<String>> values = new HashMap<String,List<String>>();

	BehaviorStartParameters(CalronoAgent agent, String contextID) {
		// A null contextID or an unknown context leaves the map empty, so every getter treats
		// every parameter as not given.
		List<SemanticStatement> statements = contextID == null ? null : agent.getStatements(contextID);
		if (statements == null) return;
		for (SemanticStatement st : statements) {
			// Statements with any predicate other than sapl:is are ignored.
			if (!st.predicate.equals(SaplN3Constants.is)) continue;
			if (!values.containsKey(st.subject)) values.put(st.subject, new ArrayList<String>());
			values.get(st.subject).add(st.object);
		}
	}

	/** All values of the parameter, or null when it is not given. */
	public List<String> getParameterValues(Resource parameter) {
		// The lookup uses the resource's string form, so it must equal the stored subject string
		// exactly.
		return values.get(parameter.toString());
	}

	/** A value of the parameter, or null when it is not given. */
	public String getParameterValue(Resource parameter) {
		List<String> list = getParameterValues(parameter);
		// Unlike getOptionalStringParameter, this takes the first of several values without
		// reporting a conflict.
		return list == null ? null : list.get(0);
	}

	public String getOptionalStringParameter(Resource parameter) throws IllegalParameterConfigurationException {
		List<String> list = getParameterValues(parameter);
		// Values "a" and "b" for one parameter throw conflicting with the value text "[a, b]".
		if (list != null && list.size() > 1) throw new IllegalParameterConfigurationException(parameter, list.toString(), State.conflicting);
		return list == null ? null : list.get(0);
	}

	public String getOptionalStringParameter(Resource parameter, String defaultValue) throws IllegalParameterConfigurationException {
		String value = getOptionalStringParameter(parameter);
		return value == null ? defaultValue : value;
	}

	public String getObligatedStringParameter(Resource parameter) throws IllegalParameterConfigurationException {
		String value = getOptionalStringParameter(parameter);
		if (value == null) throw new IllegalParameterConfigurationException(parameter, null, State.missing);
		return value;
	}

	public String getObligatedNonEmptyStringParameter(Resource parameter) throws IllegalParameterConfigurationException {
		String value = getObligatedStringParameter(parameter);
		// An empty string is reported as missing, just as an absent parameter is.
		if (value.isEmpty()) throw new IllegalParameterConfigurationException(parameter, value, State.missing);
		return value;
	}

	public boolean getOptionalBooleanParameter(Resource parameter, boolean defaultValue) throws IllegalParameterConfigurationException {
		String value = getOptionalStringParameter(parameter);
		if (value == null) return defaultValue;
		// Only "true" or "false" in any case are accepted; "yes" or "1" throws notInRange instead
		// of silently reading as false.
		if (!value.equalsIgnoreCase("true") && !value.equalsIgnoreCase("false")) {
			throw new IllegalParameterConfigurationException(parameter, value, State.notInRange);
		}
		return Boolean.parseBoolean(value);
	}

	public int getOptionalNumericParameter(Resource parameter, int defaultValue) throws IllegalParameterConfigurationException {
		String value = getOptionalStringParameter(parameter);
		if (value == null) return defaultValue;
		try {
			// Trimming lets " 42 " give 42, while "3000000000" overflows int and ends as
			// notInRange.
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			throw new IllegalParameterConfigurationException(parameter, value, State.notInRange, e);
		}
	}

	public int getObligatedNumericParameter(Resource parameter) throws IllegalParameterConfigurationException {
		// Called only to throw missing when absent; with a value present the default 0 is never
		// returned.
		getObligatedStringParameter(parameter);
		return getOptionalNumericParameter(parameter, 0);
	}

	public File getOptionalFileParameter(Resource parameter) throws IllegalParameterConfigurationException {
		String value = getOptionalStringParameter(parameter);
		return value == null ? null : new File(value);
	}

	public File getObligatedFileParameter(Resource parameter) throws IllegalParameterConfigurationException {
		return new File(getObligatedNonEmptyStringParameter(parameter));
	}

	/** A URL written as a resource or as a literal. */
	public URL getObligatedURLParameter(Resource parameter) throws IllegalParameterConfigurationException {
		String value = getObligatedNonEmptyStringParameter(parameter);
		try {
			return new URL(value.startsWith("<") ? value.substring(1, value.length() - 1) : value);
		} catch (MalformedURLException e) {
			throw new IllegalParameterConfigurationException(parameter, value, State.notAResource, e);
		}
	}

	public Resource getOptionalResourceParameter(Resource parameter) throws IllegalParameterConfigurationException {
		return getOptionalResourceParameter(parameter, null);
	}

	public Resource getOptionalResourceParameter(Resource parameter, Resource defaultValue) throws IllegalParameterConfigurationException {
		String value = getOptionalStringParameter(parameter);
		if (value == null) return defaultValue;
		try {
			return new Resource(value);
		} catch (InvalidResourceException | StringIndexOutOfBoundsException e) {
			throw new IllegalParameterConfigurationException(parameter, value, State.notAResource, e);
		}
	}

	public Resource getObligatedResourceParameter(Resource parameter) throws IllegalParameterConfigurationException {
		getObligatedStringParameter(parameter);
		return getOptionalResourceParameter(parameter);
	}

	/** The context ID of a container value, or the default when the parameter is not given. */
	public String getOptionalContainerID(Resource parameter, String defaultValue) throws IllegalParameterConfigurationException {
		String value = getOptionalStringParameter(parameter);
		if (value == null) return defaultValue;
		// A value that SemanticStatement.isContext rejects throws notInRange.
		if (!SemanticStatement.isContext(value)) throw new IllegalParameterConfigurationException(parameter, value, State.notInRange);
		return value;
	}

	public String getObligatedContainerID(Resource parameter) throws IllegalParameterConfigurationException {
		// The presence check comes first, so an absent parameter throws missing instead of
		// returning null.
		getObligatedStringParameter(parameter);
		return getOptionalContainerID(parameter, null);
	}
}
