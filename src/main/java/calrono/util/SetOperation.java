package calrono.util;

import java.util.HashSet;
import java.util.Set;

/**
 * Set operations for the belief indexes.
 */
public class SetOperation {

	private SetOperation() {
	}

	/** The elements of a that are also in b and c; a null b or c is no constraint. Never null. */
	public static <T> Set<T> intersect3Sets(Set<T> a, Set<T> b, Set<T> c) {
		Set<T> result = new HashSet<T>();
		// Only a is iterated, so the result is a subset of a, and a must not be null.
		for (T t : a) {
			if ((b == null || b.contains(t)) && (c == null || c.contains(t))) result.add(t);
		}
		return result;
	}
}
