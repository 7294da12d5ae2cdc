package calrono.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jade.core.Agent;

/**
 * An agent that holds its beliefs in S-APL: statements in contexts, G being the general one.
 */
public class CalronoAgent extends Agent {

	private static final long serialVersionUID = 1L;

	/** All statements of the agent by statement ID (_S...). */
	public final HashMap<String,SemanticStatement> beliefs = new HashMap<String,SemanticStatement>();
	/** G and the containers (_C...) by ID. */
	public final HashMap<String,ContextContainer> contexts = new HashMap<String,ContextContainer>();
	/** The engine. */
	public final LiveBehavior live = new LiveBehavior(this);
	/** The prefixes that loaded documents declared, with their namespaces. */
	final HashMap<String,String> prefixes = new HashMap<String,String>();
	/** Contexts kept by collectGarbage although G does not reach them. */
	final Set<String> pinnedContexts = new HashSet<String>();
	private long lastStatement = 0;
	private long lastContext = 0;

	public CalronoAgent() {
		contexts.put(SaplN3Constants.G, new ContextContainer());
	}

	String newContext() {
		String id = "_C" + (++lastContext);
		contexts.put(id, new ContextContainer());
		return id;
	}

	void addPrefix(String prefix, String namespace) {
		prefixes.put(prefix, namespace);
	}

	/**
	 * Adds a statement to a context. With doChecks, an equal statement already there is not added
	 * again.
	 * 
	 * @return the ID of the statement, or null when it was already there
	 */
	String addStatement(String contextID, String subject, String predicate, String object, boolean doChecks) {
		ContextContainer context = contexts.get(contextID);
		if (doChecks) {
			HashSet<String> ids = context.index_sub.get(subject);
			if (ids != null) {
				for (String id : ids) {
					SemanticStatement st = beliefs.get(id);
					if (st.predicate.equals(predicate) && st.object.equals(object)) return null;
				}
			}
		}
		String id = "_S" + (++lastStatement);
		SemanticStatement st = new SemanticStatement(subject, predicate, object);
		beliefs.put(id, st);
		context.add(id, st);
		return id;
	}

	void removeStatement(String contextID, String statementID) {
		SemanticStatement st = beliefs.remove(statementID);
		ContextContainer context = contexts.get(contextID);
		if (st != null && context != null) context.remove(statementID, st);
	}

	/** Drops a context with its statements and the containers inside it. */
	void removeContext(String contextID) {
		ContextContainer context = contexts.remove(contextID);
		if (context == null) return;
		for (String id : context.members) {
			SemanticStatement st = beliefs.remove(id);
			if (st.isSubjectContext()) removeContext(st.subject);
			if (st.isObjectContext()) removeContext(st.object);
		}
	}

	/**
	 * Adds the statements of S-APL text to G.
	 * 
	 * @return false on a syntax error
	 */
	public boolean addBeliefsN3(String n3) {
		List<String> code = SaplN3.compile(n3, getClass().getName());
		return code != null && SaplN3.load(code, this, SaplN3Constants.G, getClass().getName(), true);
	}

	/**
	 * Copies the statements of a context to G, with each variable that vars binds replaced by its
	 * value; containers are copied into new contexts.
	 */
	public void addBeliefs(String contextID, Map<String,String> vars) {
		copyContext(contextID, SaplN3Constants.G, vars);
	}

	private void copyContext(String fromID, String toID, Map<String,String> vars) {
		ContextContainer from = contexts.get(fromID);
		if (from == null) return;
		for (String id : new ArrayList<String>(from.members)) {
			SemanticStatement st = new SemanticStatement(beliefs.get(id));
			st.bindVars(vars);
			addStatement(toID, copyTerm(st.subject, vars), st.predicate, copyTerm(st.object, vars), true);
		}
	}

	private String copyTerm(String term, Map<String,String> vars) {
		if (!SemanticStatement.isContext(term) || !contexts.containsKey(term)) return term;
		String copy = newContext();
		copyContext(term, copy, vars);
		return copy;
	}

	/**
	 * All distinct solutions of the query in G.
	 * 
	 * @return the solutions, or null when there is none
	 */
	public BindingsSet hasBeliefsN3(String query) {
		List<HashMap<String,String>> solutions = query(query, SaplN3Constants.G, false);
		return solutions == null ? null : new BindingsSet(solutions);
	}

	/**
	 * All distinct solutions of the query in the given context.
	 * 
	 * @return the solutions, empty when there is none
	 */
	public BindingsSet hasBeliefsN3(String query, String contextID) {
		List<HashMap<String,String>> solutions = query(query, contextID, false);
		return new BindingsSet(solutions == null ? new ArrayList<HashMap<String,String>>() : solutions);
	}

	/** Removes the statements of G that the pattern matches. */
	public void removeBeliefsN3(String pattern) {
		query(pattern, SaplN3Constants.G, true);
	}

	/**
	 * Evaluates a query against a context; in removeMode the matched statements are removed.
	 * 
	 * @return the selected solutions, or null when there is none
	 */
	private List<HashMap<String,String>> query(String query, String contextID, boolean removeMode) {
		List<String> code = SaplN3.compile(query, getClass().getName());
		if (code == null) return null;
		String queryContextID = newContext();
		try {
			SaplN3.load(code, this, queryContextID, getClass().getName(), false);
			VariablesBindingManager vbm = new VariablesBindingManager();
			vbm.addEmptySolution();
			if (!live.evaluate(queryContextID, contextID, vbm, removeMode, new ArrayList<String>())) return null;
			if (removeMode) {
				for (LinkInfo link : vbm.getForRemove()) removeStatement(link.contextID, link.statementID);
			}
			return live.select(queryContextID, vbm, true);
		} finally {
			removeContext(queryContextID);
		}
	}

	/** N3 of a context, indented and loadable; null for an unknown context. */
	public String produceN3(String contextID) {
		return produceN3(contextID, new ProduceN3Options(true, true));
	}

	/** N3 of a context; null for an unknown context. */
	public String produceN3(String contextID, ProduceN3Options options) {
		return SaplN3.produceN3(this, contextID, options);
	}

	/** The statements of a context, or null for an unknown context. */
	public List<SemanticStatement> getStatements(String contextID) {
		ContextContainer context = contexts.get(contextID);
		if (context == null) return null;
		List<SemanticStatement> result = new ArrayList<SemanticStatement>();
		for (String id : context.members) result.add(beliefs.get(id));
		return result;
	}

	/** Writes a resource of a known namespace as prefix:name; anything else stays as it is. */
	public String prefixResource(String resource) {
		if (resource == null || !resource.startsWith("<") || !resource.endsWith(">")) return resource;
		String iri = resource.substring(1, resource.length() - 1);
		for (Map.Entry<String,String> prefix : prefixes.entrySet()) {
			String local = iri.substring(Math.min(prefix.getValue().length(), iri.length()));
			if (iri.startsWith(prefix.getValue()) && !local.isEmpty() && local.matches("[\\w.-]+")) {
				return prefix.getKey() + ":" + local;
			}
		}
		return resource;
	}

	/** Drops the contexts that G and the pinned contexts do not reach. */
	public void collectGarbage() {
		Set<String> reached = new HashSet<String>();
		List<String> open = new ArrayList<String>(pinnedContexts);
		open.add(SaplN3Constants.G);
		while (!open.isEmpty()) {
			String id = open.remove(open.size() - 1);
			ContextContainer context = contexts.get(id);
			if (context == null || !reached.add(id)) continue;
			for (String statementID : context.members) {
				SemanticStatement st = beliefs.get(statementID);
				if (st.isSubjectContext()) open.add(st.subject);
				if (st.isObjectContext()) open.add(st.object);
			}
		}
		for (String id : new ArrayList<String>(contexts.keySet())) {
			if (!reached.contains(id)) {
				for (String statementID : contexts.remove(id).members) beliefs.remove(statementID);
			}
		}
	}

	/** Prints one line, prefixed with the agent's local name. */
	public void print(Object o) {
		System.out.println(getLocalName() + ": " + o);
	}
}
