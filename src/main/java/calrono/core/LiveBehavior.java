package calrono.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Pattern;

import jade.core.behaviours.SimpleBehaviour;

import calrono.core.policies.Status;

/**
 * The live cycle of an agent, and the engine that evaluates queries against its beliefs. Each
 * cycle runs the queued commands, fires the rules in G and starts the commitments in G; a cycle
 * that changed nothing puts the agent to sleep until something wakes it.
 */
public class LiveBehavior extends SimpleBehaviour {

	private static final long serialVersionUID = 1L;

	private final CalronoAgent myAgent;
	private long cycles = 0;
	/** For each ==> rule, the solutions it has fired for. */
	private final HashMap<String,Set<String>> fired = new HashMap<String,Set<String>>();

	LiveBehavior(CalronoAgent agent) {
		super(agent);
		this.myAgent = agent;
	}

	long getCycles() {
		return cycles;
	}

	@Override
	public void action() {
		// Taken before the commands run, so changes from commands, rules and commitments all keep
		// the agent awake.
		long modifications = myAgent.modifications;
		boolean commands = myAgent.runCommands();
		CalronoAgent.DebugController debug = myAgent.debugController;
		// While stopped, queued commands still ran above; the behaviour blocks until the next
		// wake.
		if (debug.isStopped()) {
			block();
			return;
		}
		fireRules();
		startCommitments();
		debug.iterationEnded(++cycles);
		// Only a cycle with no commands and no change of statements puts the agent to sleep.
		if (!commands && modifications == myAgent.modifications) {
			debug.goingSleep();
			// Unreached contexts are dropped only when the agent is idle.
			myAgent.collectGarbage();
			// A command that arrived during this cycle keeps the agent awake.
			myAgent.sleepUnlessCommands(this);
		}
	}

	@Override
	public boolean done() {
		// Never done: the cycle runs as long as the agent.
		return false;
	}

	/**
	 * Fires the rules of G: C => E adds E once for each selected solution of C and is removed;
	 * C ==> E stays and adds E for each solution it has not fired for.
	 */
	private void fireRules() {
		// Members copied, since firing adds and removes statements of G.
		for (String id : new ArrayList<String>(myAgent.contexts.get(SaplN3Constants.G).members)) {
			// A statement removed earlier in this pass is skipped.
			SemanticStatement rule = myAgent.beliefs.get(id);
			if (rule == null || !rule.isSubjectContext() || !rule.isObjectContext()) continue;
			boolean implies = rule.predicate.equals(SaplN3Constants.implies);
			if (!implies && !rule.predicate.equals(SaplN3Constants.infers)) continue;
			VariablesBindingManager vbm = new VariablesBindingManager();
			vbm.addEmptySolution();
			// A rule whose condition has no solution stays, even a => rule, and is tried again in
			// later cycles.
			if (!evaluate(rule.subject, SaplN3Constants.G, vbm, false, new ArrayList<String>())) continue;
			// => takes one solution unless its condition has All or Some selectors; ==> takes all
			// distinct ones.
			List<HashMap<String,String>> solutions = select(rule.subject, vbm, !implies);
			// A => rule is removed before its effects are added, so it fires once.
			if (implies) myAgent.removeStatement(SaplN3Constants.G, id);
			else if (!fired.containsKey(id)) fired.put(id, new HashSet<String>());
			for (HashMap<String,String> solution : solutions) {
				// Sorted, so equal bindings give the same key whatever the hash order.
				TreeMap<String,String> key = new TreeMap<String,String>(solution);
				// The entry under the empty name is left out, so solutions differing only there
				// count as one.
				key.remove("");
				if (implies || fired.get(id).add(key.toString())) myAgent.addBeliefs(rule.object, solution);
			}
		}
	}

	/**
	 * Starts the commitments of G, {sapl:I sapl:do class.Name} sapl:configuredAs {P} and
	 * sapl:I sapl:do class.Name, removing them.
	 */
	private void startCommitments() {
		for (String id : new ArrayList<String>(myAgent.contexts.get(SaplN3Constants.G).members)) {
			SemanticStatement st = myAgent.beliefs.get(id);
			if (st == null) continue;
			String className = null;
			String parametersID = null;
			if (st.predicate.equals(SaplN3Constants.configuredAs) && st.isSubjectContext()) {
				for (SemanticStatement action : myAgent.getStatements(st.subject)) {
					if (action.subject.equals(SaplN3Constants.I) && action.predicate.equals(SaplN3Constants.DO)) className = action.object;
				}
				// An object that is no container starts the RAB without parameters.
				if (st.isObjectContext()) parametersID = st.object;
			} else if (st.subject.equals(SaplN3Constants.I) && st.predicate.equals(SaplN3Constants.DO)) {
				className = st.object;
			}
			if (className == null) continue;
			// Removed before starting, so a commitment starts once, even when it fails.
			myAgent.removeStatement(SaplN3Constants.G, id);
			startRAB(className, parametersID);
		}
	}

	/**
	 * Starts a RAB after the policy check; what keeps it from starting adds the Fail branch.
	 */
	private void startRAB(String className, String parametersID) {
		// Pinned so collectGarbage keeps the parameter container while the RAB runs; outcome
		// unpins it.
		if (parametersID != null) myAgent.pinnedContexts.add(parametersID);
		String failure;
		try {
			BehaviorStartParameters parameters = new BehaviorStartParameters(myAgent, parametersID);
			if (myAgent.getPolicyChecker().performPolicyCheck(myAgent, className, parameters,
					new ParameterGenerator(myAgent, parametersID)) != Status.Allowed) {
				failure = "not allowed by the policy";
			} else {
				// Needs a public no-argument constructor; a class that is no
				// ReusableAtomicBehavior fails the cast and is caught below.
				ReusableAtomicBehavior rab = (ReusableAtomicBehavior) Class.forName(className).newInstance();
				// Set before the RAB is added, so rabEnded can find the Success and Fail branches.
				rab.parametersContextID = parametersID;
				rab.setAgent(myAgent);
				rab.initializeRAB(parameters);
				myAgent.addBehaviour(rab);
				return;
			}
		} catch (ClassNotFoundException e) {
			failure = "no such class";
		} catch (IllegalParameterConfigurationException e) {
			failure = e.getMessage();
		} catch (Exception | LinkageError e) {
			failure = e.toString();
		}
		myAgent.print(className + " cannot start: " + failure);
		// A RAB that could not start runs its Fail branch as if it had failed.
		outcome(parametersID, false);
	}

	/**
	 * Adds the Success or Fail branch of an ended RAB and wakes the cycle.
	 */
	void rabEnded(ReusableAtomicBehavior rab) {
		boolean succeeded = rab.hasSucceededTillNow();
		if (!succeeded) myAgent.print(rab.getClass().getName() + " failed" + (rab.error == null ? "" : ": " + rab.error));
		outcome(rab.parametersContextID, succeeded);
		restart();
	}

	private void outcome(String parametersID, boolean succeeded) {
		// Without a parameter container there is no branch to add and nothing to unpin.
		List<SemanticStatement> statements = parametersID == null ? null : myAgent.getStatements(parametersID);
		if (statements == null) return;
		// Unpinning after reading is enough: the branch is copied into G, so its copies stay
		// reached.
		myAgent.pinnedContexts.remove(parametersID);
		String branch = succeeded ? SaplN3Constants.Success : SaplN3Constants.Fail;
		for (SemanticStatement st : statements) {
			if (st.subject.equals(branch) && st.predicate.equals(SaplN3Constants.add)) {
				// No variables are bound in a branch.
				myAgent.addBeliefs(st.object, new HashMap<String,String>());
			}
		}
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
		// A single statement ID is evaluated as one pattern.
		if (query == null) {
			SemanticStatement st = myAgent.beliefs.get(queryContextID);
			return st != null && evaluatePattern(st, contextID, vbm, removeMode, idVars);
		}
		List<SemanticStatement> filters = new ArrayList<SemanticStatement>();
		// Filters wait until every pattern ran, so a filter can use variables bound by patterns
		// after it.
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
				// A filter that still holds an unbound variable drops the solution.
				if (bound.hasVariables() || !Filter.get(filter.predicate).passes(bound.subject, bound.object)) failing.add(i);
			}
			// Removed after the loop, so the indexes stay valid while checking.
			vbm.removeSolutions(failing);
		}
		return vbm.getNumberOfSolutions() > 0;
	}

	private boolean evaluatePattern(SemanticStatement st, String contextID, VariablesBindingManager vbm, boolean removeMode, List<String> idVars) {
		SemanticStatement pattern = new SemanticStatement(st);
		// With sapl:is sapl:true the subject container is not turned into a variable and goes to
		// vbm as it stands.
		boolean isTrue = st.predicate.equals(SaplN3Constants.is) && st.object.equals(SaplN3Constants.TRUE);
		boolean nestedSubject = !isTrue && st.isSubjectContext();
		// _C5 becomes ?_C5, bound to the matched context.
		if (nestedSubject) pattern.subject = "?" + st.subject;
		if (st.isObjectContext()) pattern.object = "?" + st.object;
		if (!vbm.evaluate(pattern, contextID, myAgent, removeMode, idVars)) return false;
		// Subject before object; each nested evaluation narrows the same vbm.
		if (nestedSubject && !evaluate(st.subject, pattern.subject, vbm, removeMode, idVars)) return false;
		return !st.isObjectContext() || evaluate(st.object, pattern.object, vbm, removeMode, idVars);
	}

	private static boolean isSelector(SemanticStatement st) {
		if (!st.predicate.equals(SaplN3Constants.is)) return false;
		// Limit and Offset are selectors whatever their object.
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
			// A Limit or Offset that is not an integer throws NumberFormatException out of select.
			if (st.subject.equals(SaplN3Constants.Limit)) limit = Integer.parseInt(st.object);
			else if (st.subject.equals(SaplN3Constants.Offset)) offset = Integer.parseInt(st.object);
			else if (st.object.equals(SaplN3Constants.All)) forAll.add(var);
			else if (st.object.equals(SaplN3Constants.Some)) forSome.add(var);
			else if (st.object.equals(SaplN3Constants.OrderBy)) orderBy.add(var);
			else if (st.object.equals(SaplN3Constants.OrderByDescending)) orderBy.add(" " + var);
			else groupCountVar = var;
		}
		// With all set and no All or Some, every defined variable is selected.
		if (all && forAll.isEmpty() && forSome.isEmpty()) forAll.addAll(vbm.definedVars);
		return vbm.getSolutions(forAll, forSome, orderBy, limit, offset, groupCountVar);
	}

	/**
	 * The comparison filters of a query: subject compared with object.
	 */
	private enum Filter {
		gt, lt, gte, lte, eq, neq, regex, startsWith, endsWith, contains, doesNotStartWith, doesNotEndWith, doesNotContain;

		static Filter get(String predicate) {
			// "<" + SAPL_NS + "gt>" gives gt; other names in that namespace give null and are
			// matched as patterns.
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
				// Two numbers compare as numbers: "10" gt "9" holds. Otherwise as strings, where
				// "10" sorts before "9".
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
			// The object is the pattern, found anywhere in the subject; an invalid pattern throws
			// PatternSyntaxException.
			case regex: return Pattern.compile(other).matcher(value).find();
			case startsWith: return value.startsWith(other);
			case endsWith: return value.endsWith(other);
			case contains: return value.contains(other);
			case doesNotStartWith: return !value.startsWith(other);
			case doesNotEndWith: return !value.endsWith(other);
			// doesNotContain.
			default: return !value.contains(other);
			}
		}
	}
}
