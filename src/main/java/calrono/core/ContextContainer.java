/*
 * Holds one context's statement IDs in insertion order, along with three indexes from a subject,
 * predicate or object term to the IDs using it. The add and remove methods must receive the same
 * statement for an ID, or the indexes drift out of step with members.
 */
package calrono.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * A context (G or a container _C...): the IDs of its statements, indexed by subject, predicate
 * and object. Statements holding a variable are also listed in statementsWithVariables.
 */
public class ContextContainer implements Serializable {

	private static final long serialVersionUID = 1L;

	public final List<String> members = new ArrayList<String>();
	public final HashMap<String,HashSet<String>> index_sub = new HashMap<String,HashSet<String>>();
	public final HashMap<String,HashSet<String>> index_pred = new HashMap<String,HashSet<String>>();
	public final HashMap<String,HashSet<String>> index_ob = new HashMap<String,HashSet<String>>();
	public final List<String> statementsWithVariables = new ArrayList<String>();

	void add(String id, SemanticStatement st) {
		members.add(id);
		index(index_sub, st.subject, id);
		index(index_pred, st.predicate, id);
		index(index_ob, st.object, id);
		// Statements holding a variable are also listed here so they can be found without scanning
		// members.
		if (st.hasVariables()) statementsWithVariables.add(id);
	}

	void remove(String id, SemanticStatement st) {
		// This removes the first equal ID by a linear scan of the list.
		members.remove(id);
		unindex(index_sub, st.subject, id);
		unindex(index_pred, st.predicate, id);
		unindex(index_ob, st.object, id);
		statementsWithVariables.remove(id);
	}

	private static void index(HashMap<String,HashSet<String>> index, String term, String id) {
		HashSet<String> ids = index.get(term);
		if (ids == null) index.put(term, ids = new HashSet<String>());
		ids.add(id);
	}

	private static void unindex(HashMap<String,HashSet<String>> index, String term, String id) {
		HashSet<String> ids = index.get(term);
		// An emptied set is dropped, so a missing key means that no statement uses the term.
		if (ids != null && ids.remove(id) && ids.isEmpty()) index.remove(term);
	}
}
