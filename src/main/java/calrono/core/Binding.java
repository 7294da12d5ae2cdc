package calrono.core;

import java.util.Map;

import calrono.util.saplbuilder.InvalidResourceException;
import calrono.util.saplbuilder.Resource;

/**
 * One solution of a query: the values of its variables.
 */
public class Binding {

	private final Map<String,String> values;

	Binding(Map<String,String> values) {
		// The map is kept, not copied, so later changes to it show through.
		this.values = values;
	}

	/** The value of the variable (named without '?'), or null. */
	public String get(String var) {
		return values.get(var);
	}

	/** The value of the variable as a resource. */
	public Resource getResource(String var) throws InvalidResourceException {
		// An unbound variable passes null to the constructor.
		return new Resource(get(var));
	}

	@Override
	public String toString() {
		return values.toString();
	}
}
