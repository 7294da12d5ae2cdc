package calrono.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The engine of an agent: evaluates queries against its beliefs.
 */
public class LiveBehavior {

	private final CalronoAgent myAgent;

	LiveBehavior(CalronoAgent agent) {
		this.myAgent = agent;
	}

	/**
	 * Evaluates the query held in queryContextID (a context, or the ID of a single statement)
	 * against contextID, extending the solutions of vbm. A container in a pattern is matched
	 * structurally, as the variable ?_C... whose statements are evaluated in the bound context.
	 * The comparison filters of the query drop the solutions that fail them.
	 * 
	 * @return whether any solution is left
	 */
	public boolean evaluate(String queryContextID, String contextID, VariablesBindingManager vbm, boolean removeMode, List<String> idVars) {
		ContextContainer query = myAgent.contexts.get(queryContextID);
		if (query == null) {
			SemanticStatement st = myAgent.beliefs.get(queryContextID);
			return st != null && evaluatePattern(st, contextID, vbm, removeMode, idVars);
		}
		List<SemanticStatement> filters = new ArrayList<SemanticStatement>();
		for (String id : new ArrayList<String>(query.members)) {
			SemanticStatement st = myAgent.beliefs.get(id);
			if (isSelector(st)) continue;
			if (Filter.get(st.predicate) != null) filters.add(st);
			else if (!evaluatePattern(st, contextID, vbm, removeMode, new ArrayList<String>())) return false;
		}
		for (SemanticStatement filter : filters) {
			List<Integer> failing = new ArrayList<Integer>();
			for (int i = 0; i < vbm.getNumberOfSolutions(); i++) {
				SemanticStatement bound = new SemanticStatement(filter);
				bound.bindVars(vbm.getSolution(i));
				if (bound.hasVariables() || !Filter.get(filter.predicate).passes(bound.subject, bound.object)) failing.add(i);
			}
			vbm.removeSolutions(failing);
		}
		return vbm.getNumberOfSolutions() > 0;
	}

	private boolean evaluatePattern(SemanticStatement st, String contextID, VariablesBindingManager vbm, boolean removeMode, List<String> idVars) {
		SemanticStatement pattern = new SemanticStatement(st);
		boolean isTrue = st.predicate.equals(SaplN3Constants.is) && st.object.equals(SaplN3Constants.TRUE);
		boolean nestedSubject = !isTrue && st.isSubjectContext();
		if (nestedSubject) pattern.subject = "?" + st.subject;
		if (st.isObjectContext()) pattern.object = "?" + st.object;
		if (!vbm.evaluate(pattern, contextID, myAgent, removeMode, idVars)) return false;
		if (nestedSubject && !evaluate(st.subject, pattern.subject, vbm, removeMode, idVars)) return false;
		return !st.isObjectContext() || evaluate(st.object, pattern.object, vbm, removeMode, idVars);
	}

	private static boolean isSelector(SemanticStatement st) {
		if (!st.predicate.equals(SaplN3Constants.is)) return false;
		if (st.subject.equals(SaplN3Constants.Limit) || st.subject.equals(SaplN3Constants.Offset)) return true;
		return st.getSubjectVariableName() != null && (st.object.equals(SaplN3Constants.All) || st.object.equals(SaplN3Constants.Some)
				|| st.object.equals(SaplN3Constants.OrderBy) || st.object.equals(SaplN3Constants.OrderByDescending)
				|| st.object.equals(SaplN3Constants.countGroupedBy));
	}

	/**
	 * The solutions that the selectors of the query pick: All, Some, OrderBy,
	 * OrderByDescending, Limit, Offset and countGroupedBy. Without All or Some, all distinct
	 * solutions when all is set, else one.
	 */
	List<HashMap<String,String>> select(String queryContextID, VariablesBindingManager vbm, boolean all) {
		List<String> forAll = new ArrayList<String>();
		List<String> forSome = new ArrayList<String>();
		List<String> orderBy = new ArrayList<String>();
		int limit = -1, offset = 0;
		String groupCountVar = null;
		ContextContainer query = myAgent.contexts.get(queryContextID);
		for (String id : query == null ? new ArrayList<String>() : query.members) {
			SemanticStatement st = myAgent.beliefs.get(id);
			if (!isSelector(st)) continue;
			String var = st.getSubjectVariableName();
			if (st.subject.equals(SaplN3Constants.Limit)) limit = Integer.parseInt(st.object);
			else if (st.subject.equals(SaplN3Constants.Offset)) offset = Integer.parseInt(st.object);
			else if (st.object.equals(SaplN3Constants.All)) forAll.add(var);
			else if (st.object.equals(SaplN3Constants.Some)) forSome.add(var);
			else if (st.object.equals(SaplN3Constants.OrderBy)) orderBy.add(var);
			else if (st.object.equals(SaplN3Constants.OrderByDescending)) orderBy.add(" " + var);
			else groupCountVar = var;
		}
		if (all && forAll.isEmpty() && forSome.isEmpty()) forAll.addAll(vbm.definedVars);
		return vbm.getSolutions(forAll, forSome, orderBy, limit, offset, groupCountVar);
	}

	/**
	 * The comparison filters of a query: subject compared with object.
	 */
	private enum Filter {
		gt, lt, gte, lte, eq, neq, regex, startsWith, endsWith, contains, doesNotStartWith, doesNotEndWith, doesNotContain;

		static Filter get(String predicate) {
			if (!predicate.startsWith("<" + SaplN3Constants.SAPL_NS)) return null;
			try {
				return valueOf(predicate.substring(SaplN3Constants.SAPL_NS.length() + 1, predicate.length() - 1));
			} catch (IllegalArgumentException e) {
				return null;
			}
		}

		boolean passes(String value, String other) {
			int cmp;
			try {
				cmp = Double.compare(Double.parseDouble(value), Double.parseDouble(other));
			} catch (NumberFormatException e) {
				cmp = value.compareTo(other);
			}
			switch (this) {
			case gt: return cmp > 0;
			case lt: return cmp < 0;
			case gte: return cmp >= 0;
			case lte: return cmp <= 0;
			case eq: return cmp == 0;
			case neq: return cmp != 0;
			case regex: return Pattern.compile(other).matcher(value).find();
			case startsWith: return value.startsWith(other);
			case endsWith: return value.endsWith(other);
			case contains: return value.contains(other);
			case doesNotStartWith: return !value.startsWith(other);
			case doesNotEndWith: return !value.endsWith(other);
			default: return !value.contains(other);
			}
		}
	}
}
