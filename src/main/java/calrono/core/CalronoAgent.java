package calrono.core;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import jade.core.Agent;

import calrono.core.commands.CalronoAgentCommand;
import calrono.core.policies.AllowAllPolicyChecker;
import calrono.core.policies.PolicyChecker;
import calrono.util.StreamingUtils;
import calrono.util.URITools;
import calrono.util.UniqueInstanceGenerator;
import calrono.util.saplbuilder.Resource;
import calrono.util.saplbuilder.SaplDocument;

/**
 * An agent that holds its beliefs in S-APL: statements in contexts, G being the general one. Its
 * live cycle runs the rules of its beliefs and starts the RABs its commitments name.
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
	/** Counts the statements added and removed, so the live cycle sees whether anything changed. */
	long modifications = 0;
	private final LinkedList<CalronoAgentCommand<?>> commands = new LinkedList<CalronoAgentCommand<?>>();
	/**
	 * Static, so every agent in the JVM draws blackboard IDs from this one generator.
	 */
	private static final UniqueInstanceGenerator blackboardIDs = new UniqueInstanceGenerator("object",
			URITools.createUncheckedURI("http://www.calrono.jyu.fi/blackboard#"));
	/**
	 * A concurrent map, because RABs and other threads put and read objects while the agent runs;
	 * it takes no null values.
	 */
	private final Map<Resource,Object> blackboard = new ConcurrentHashMap<Resource,Object>();
	/**
	 * Volatile, since it may be set from another thread and is read on the agent's thread at each
	 * RAB start.
	 */
	private volatile PolicyChecker policyChecker = AllowAllPolicyChecker.getInstance();
	/** Stops and resumes the live cycle for a debugger. */
	public final DebugController debugController = new DebugController();
	private Set<String> scripts;
	private Set<String> roles;
	private SaplDocument initBeliefs;

	/**
	 * An agent whose scripts and roles are read from its arguments when it starts: the first is
	 * the scripts, the second the roles, each names separated by commas or white space.
	 */
	public CalronoAgent() {
		// G exists from construction on, so statements can be added to it before setup.
		contexts.put(SaplN3Constants.G, new ContextContainer());
	}

	public CalronoAgent(Set<String> scripts, Set<String> roles) {
		this(scripts, roles, null);
	}

	public CalronoAgent(Set<String> scripts, Set<String> roles, SaplDocument initBeliefs) {
		this();
		this.scripts = scripts;
		this.roles = roles;
		this.initBeliefs = initBeliefs;
	}

	/**
	 * Loads the scripts into G, adds the initial beliefs and the roles, and starts the live cycle.
	 */
	@Override
	protected void setup() {
		// Scripts given as null, as by the no-argument constructor, mean reading scripts and roles
		// from the arguments.
		if (scripts == null) {
			Object[] args = getArguments();
			scripts = names(args, 0);
			roles = names(args, 1);
		}
		for (String script : scripts) {
			try {
				// A script with a syntax error compiles to null and is skipped; the other scripts
				// still load.
				List<String> code = SaplN3.compile(StreamingUtils.getInputFromFile(new File(script)), script);
				if (code != null) SaplN3.load(code, this, SaplN3Constants.G, script, false);
			} catch (IOException e) {
				print("cannot read the script " + script + ": " + e.getMessage());
			}
		}
		if (initBeliefs != null) addBeliefsN3(initBeliefs.generateSapl());
		// Roles may be null when a constructor was given null.
		for (String role : roles == null ? Collections.<String>emptySet() : roles) {
			// With checks on, a role that a script already stated is not added twice.
			addStatement(SaplN3Constants.G, SaplN3Constants.I, SaplN3Constants.hasRoleName, role, true);
		}
		// Added last, so the first cycle already sees the scripts, initial beliefs and roles.
		addBehaviour(live);
	}

	private static Set<String> names(Object[] args, int index) {
		Set<String> names = new HashSet<String>();
		if (args != null && args.length > index && args[index] != null) {
			// "a.n3, b.n3" gives {a.n3, b.n3}; a leading comma gives an empty first piece, dropped
			// below.
			names.addAll(Arrays.asList(args[index].toString().trim().split("[,\\s]+")));
			names.remove("");
		}
		return names;
	}

	/**
	 * Queues a command for the agent's thread, where it runs at the start of the next cycle, and
	 * wakes the agent. Works from any thread, also before the agent starts.
	 */
	public void addCommand(CalronoAgentCommand<?> command) {
		// Adding and waking under the same lock as sleepUnlessCommands, so a command cannot slip
		// in between the empty check and block() and be left waiting.
		synchronized (commands) {
			commands.add(command);
			live.restart();
		}
	}

	/** Runs the queued commands; whether there were any. */
	boolean runCommands() {
		boolean any = false;
		while (true) {
			CalronoAgentCommand<?> command;
			synchronized (commands) {
				// Polled one at a time, so commands queued while others run are also run in this
				// call.
				command = commands.poll();
			}
			if (command == null) return any;
			// An exception here leaves the later commands queued.
			command.performCommand(this);
			any = true;
		}
	}

	/** Blocks the live cycle unless a command is waiting. */
	void sleepUnlessCommands(LiveBehavior behaviour) {
		synchronized (commands) {
			// The check and block() share the lock with addCommand, whose restart() then always
			// follows any block().
			if (commands.isEmpty()) behaviour.block();
		}
	}

	/** Wakes the live cycle. */
	public void wakeAgent() {
		live.restart();
	}

	/** Puts an object on the blackboard, where RABs and other threads find it by the returned ID. */
	public Resource addOnBlackboard(Object o) {
		Resource id = blackboardIDs.getNewResource();
		// A null object fails here, since the concurrent map refuses null values.
		blackboard.put(id, o);
		return id;
	}

	public Object getFromBlackboard(Resource id) {
		return blackboard.get(id);
	}

	public PolicyChecker getPolicyChecker() {
		return policyChecker;
	}

	public void setPolicyChecker(PolicyChecker policyChecker) {
		this.policyChecker = policyChecker;
	}

	/** The number of live cycles run so far. */
	public long getLifeCycleCount() {
		return live.getCycles();
	}

	/**
	 * Stops and resumes the live cycle. While it is stopped, commands still run but no cycle.
	 */
	public class DebugController implements Serializable {
		private static final long serialVersionUID = 1L;
		/**
		 * Transient: a deserialized controller has no debugger.
		 */
		private transient volatile Debugger debugger;
		private volatile boolean stopped = false;
		/**
		 * -1 means no count; stopAfter sets a positive count of cycles still to run.
		 */
		private volatile int remaining = -1;

		public void setDebugger(Debugger debugger) {
			this.debugger = debugger;
		}

		/** Runs the given number of cycles, then stops. */
		public void stopAfter(int cycles) {
			remaining = cycles;
			// stopAfter(0) or a negative count stops at once; stopAfter(3) runs three cycles,
			// counted down in iterationEnded.
			stopped = cycles <= 0;
			wakeAgent();
		}

		public void stopNow() {
			// Does not wake the agent; the stop holds from the next cycle on.
			stopped = true;
		}

		public void start() {
			remaining = -1;
			stopped = false;
			wakeAgent();
		}

		boolean isStopped() {
			return stopped;
		}

		void iterationEnded(long cycle) {
			// Counts 3, 2, 1, 0 and stops at 0; a count of -1 never changes.
			if (remaining > 0 && --remaining == 0) stopped = true;
			// Read once, so a debugger replaced meanwhile cannot turn null between the check and
			// the call.
			Debugger d = debugger;
			if (d != null) d.notifyLiveIterationEnded(cycle);
		}

		void goingSleep() {
			Debugger d = debugger;
			if (d != null) d.notifyGoingSleep();
		}
	}

	String newContext() {
		// IDs go _C1, _C2, ... and are never reused; query relies on this to find the containers
		// it made.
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
			// Only this context is checked, and only among statements with the same subject.
			HashSet<String> ids = context.index_sub.get(subject);
			if (ids != null) {
				for (String id : ids) {
					SemanticStatement st = beliefs.get(id);
					if (st.predicate.equals(predicate) && st.object.equals(object)) return null;
				}
			}
		}
		// Counted only for a statement really added; a duplicate returned null above.
		modifications++;
		String id = "_S" + (++lastStatement);
		SemanticStatement st = new SemanticStatement(subject, predicate, object);
		beliefs.put(id, st);
		// contextID must name an existing context.
		context.add(id, st);
		return id;
	}

	void removeStatement(String contextID, String statementID) {
		// Counted even when the statement was not there.
		modifications++;
		SemanticStatement st = beliefs.remove(statementID);
		ContextContainer context = contexts.get(contextID);
		if (st != null && context != null) context.remove(statementID, st);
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
	 * Loads compiled S-APL into a new container.
	 * 
	 * @return the ID of the container
	 */
	public String addContainer(List<String> code) {
		String id = newContext();
		SaplN3.load(code, this, id, getClass().getName(), true);
		return id;
	}

	/**
	 * Copies the statements of a context to G, with each variable that vars binds replaced by its
	 * value; the containers of the context are copied into new contexts, a container that is the
	 * value of a variable is put in as it is.
	 */
	public void addBeliefs(String contextID, Map<String,String> vars) {
		copyContext(contextID, SaplN3Constants.G, vars);
	}

	private void copyContext(String fromID, String toID, Map<String,String> vars) {
		ContextContainer from = contexts.get(fromID);
		if (from == null) return;
		// Members copied, since the target may be this same context, as when G is copied into G.
		for (String id : new ArrayList<String>(from.members)) {
			// A copy, so binding variables does not change the stored statement.
			SemanticStatement st = new SemanticStatement(beliefs.get(id));
			boolean[] bound = st.bindVars(vars);
			// A subject or object that a variable's value replaced goes in as it is, even a
			// container; anything else that is a container is copied deeply.
			addStatement(toID, bound[0] ? st.subject : copyTerm(st.subject, vars), st.predicate,
					bound[2] ? st.object : copyTerm(st.object, vars), true);
		}
	}

	private String copyTerm(String term, Map<String,String> vars) {
		// Only an ID of an existing context is copied; other terms stay as they are.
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
		// Container IDs only grow, so every container numbered above this one was made for this
		// query.
		long before = lastContext;
		String queryContextID = newContext();
		try {
			SaplN3.load(code, this, queryContextID, getClass().getName(), false);
			VariablesBindingManager vbm = new VariablesBindingManager();
			// Evaluation extends the existing solutions, so it starts from one that binds nothing.
			vbm.addEmptySolution();
			if (!live.evaluate(queryContextID, contextID, vbm, removeMode, new ArrayList<String>())) return null;
			if (removeMode) {
				// Removal waits until the whole query matched, so a query that fails part way
				// removes nothing.
				for (LinkInfo link : vbm.getForRemove()) removeStatement(link.contextID, link.statementID);
			}
			return live.select(queryContextID, vbm, true);
		} finally {
			// The query's own containers are dropped, and nothing else.
			for (long i = before + 1; i <= lastContext; i++) {
				ContextContainer context = contexts.remove("_C" + i);
				// The statements of a dropped container leave the beliefs as well.
				if (context != null) for (String id : context.members) beliefs.remove(id);
			}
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
			// min keeps substring in range when a namespace is longer than the IRI; startsWith
			// below decides.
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
		// Pinned contexts, the parameter containers of RABs still running, are roots alongside G.
		List<String> open = new ArrayList<String>(pinnedContexts);
		open.add(SaplN3Constants.G);
		while (!open.isEmpty()) {
			String id = open.remove(open.size() - 1);
			ContextContainer context = contexts.get(id);
			// Each context is visited once, also when containers refer to each other; IDs of
			// unknown contexts are skipped.
			if (context == null || !reached.add(id)) continue;
			for (String statementID : context.members) {
				SemanticStatement st = beliefs.get(statementID);
				if (st.isSubjectContext()) open.add(st.subject);
				if (st.isObjectContext()) open.add(st.object);
			}
		}
		// Keys copied, since contexts are removed while iterating. G is always reached and never
		// dropped.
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
