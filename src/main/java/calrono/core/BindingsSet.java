/*
 * Wraps each solution map of a query in a Binding, in the given order, and exposes their count and
 * iteration.
 */
package calrono.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * The solutions of a query.
 */
public class BindingsSet implements Iterable<Binding> {

	private final List<Binding> bindings = new ArrayList<Binding>();

	BindingsSet(List<HashMap<String,String>> solutions) {
		// The maps are wrapped and not copied, so later changes to them show through.
		for (HashMap<String,String> solution : solutions) bindings.add(new Binding(solution));
	}

	public int getSize() {
		return bindings.size();
	}

	@Override
	public Iterator<Binding> iterator() {
		return bindings.iterator();
	}

	@Override
	public String toString() {
		return bindings.toString();
	}
}
