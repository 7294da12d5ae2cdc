package calrono.core;

import java.io.Serializable;
import java.util.Map;

/**
 * One S-APL statement. Each part is a term: a resource in angle brackets, a context ID (_C...), a
 * statement ID (_S...), a variable (?x), the any value (*), or a literal stored without quotes.
 */
public class SemanticStatement implements Serializable {

	private static final long serialVersionUID = 1L;

	public String subject;
	public String predicate;
	public String object;

	public SemanticStatement(String subject, String predicate, String object) {
		this.subject = subject;
		this.predicate = predicate;
		this.object = object;
	}

	public SemanticStatement(SemanticStatement st) {
		this(st.subject, st.predicate, st.object);
	}

	static boolean isVariable(String term) {
		// A lone "?" has length 1 and is no variable, so bind, the name getters and matching treat
		// it as a plain term.
		return term.length() > 1 && term.charAt(0) == '?';
	}

	static boolean isAny(String term) {
		return term.equals("*") || isVariable(term);
	}

	static boolean isContext(String term) {
		// Any term starting with "_C" counts, whether or not such a context exists.
		return term.startsWith("_C");
	}

	private static String bind(String term, Map<String,String> solution) {
		// Non-variables and unbound variables give null, which leaves the term unchanged.
		return isVariable(term) ? solution.get(term.substring(1)) : null;
	}

	/**
	 * Replaces the variables that the solution binds by their values.
	 * 
	 * @return for subject, predicate and object, whether it was replaced
	 */
	public boolean[] bindVars(Map<String,String> solution) {
		// Indexes 0, 1 and 2 are subject, predicate and object.
		boolean[] changed = new boolean[3];
		String v = bind(subject, solution);
		// Terms are replaced in place and only once, so a value that is itself a variable stays
		// unbound.
		if (v != null) { subject = v; changed[0] = true; }
		v = bind(predicate, solution);
		if (v != null) { predicate = v; changed[1] = true; }
		v = bind(object, solution);
		if (v != null) { object = v; changed[2] = true; }
		return changed;
	}

	public boolean hasVariables() {
		return isVariable(subject) || isVariable(predicate) || isVariable(object);
	}

	/** The name of the subject variable without '?', or null when the subject is no variable. */
	public String getSubjectVariableName() {
		return isVariable(subject) ? subject.substring(1) : null;
	}

	public String getPredicateVariableName() {
		return isVariable(predicate) ? predicate.substring(1) : null;
	}

	public String getObjectVariableName() {
		return isVariable(object) ? object.substring(1) : null;
	}

	/** True for the any value and for a variable. */
	public boolean isSubjectAny() {
		return isAny(subject);
	}

	public boolean isPredicateAny() {
		return isAny(predicate);
	}

	public boolean isObjectAny() {
		return isAny(object);
	}

	public boolean isSubjectContext() {
		return isContext(subject);
	}

	public boolean isObjectContext() {
		return isContext(object);
	}

	/** Equality in which a variable or the any value on either side matches every term. */
	public boolean equalsUniversal(SemanticStatement st) {
		// The test is symmetric and null never matches. For example, "?x p *" matches "a p b".
		return st != null && matches(subject, st.subject) && matches(predicate, st.predicate)
				&& matches(object, st.object);
	}

	private static boolean matches(String a, String b) {
		return isAny(a) || isAny(b) || a.equals(b);
	}

	@Override
	public String toString() {
		return subject + " " + predicate + " " + object;
	}
}
