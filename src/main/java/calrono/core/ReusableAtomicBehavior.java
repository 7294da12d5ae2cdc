package calrono.core;

import java.util.HashMap;
import java.util.List;

import jade.core.Agent;
import jade.core.behaviours.SimpleBehaviour;

import calrono.util.saplbuilder.ParseException;
import calrono.util.saplbuilder.Parser;
import calrono.util.saplbuilder.Resource;
import calrono.util.saplbuilder.SaplDocument;

/**
 * A Java action that an agent starts from a commitment in its beliefs,
 * <code>{sapl:I sapl:do class.Name} sapl:configuredAs {parameters}</code>. The agent creates it,
 * calls {@link #initializeRAB(BehaviorStartParameters)} and runs {@link #doAction()} until
 * {@link #finished} is true; then the Success or Fail branch of the parameters is added.
 */
public abstract class ReusableAtomicBehavior extends SimpleBehaviour {

	private static final long serialVersionUID = 1L;

	protected CalronoAgent myAgent;
	/** A RAB that waits sets this false and blocks; by default it ends after one action. */
	protected boolean finished = true;
	private boolean failed = false;
	/** The configuration container, set by the agent. */
	String parametersContextID;
	/** What made doAction fail, if it threw. */
	Exception error;

	/**
	 * Reads the parameters before the RAB is started.
	 */
	protected abstract void initializeRAB(BehaviorStartParameters parameters) throws IllegalParameterConfigurationException;

	/**
	 * Does the work; an exception fails the RAB.
	 */
	protected abstract void doAction() throws Exception;

	@Override
	public void setAgent(Agent agent) {
		super.setAgent(agent);
		// Every helper below goes through myAgent, so this behaviour must be added to a
		// CalronoAgent; any other agent fails this cast.
		myAgent = (CalronoAgent) agent;
	}

	@Override
	public void action() {
		try {
			doAction();
		} catch (Exception e) {
			error = e;
			setFailed();
			finished = true;
		}
	}

	@Override
	public boolean done() {
		return finished;
	}

	@Override
	public int onEnd() {
		// This runs after success and failure alike; hasSucceededTillNow and error tell the two
		// apart.
		myAgent.live.rabEnded(this);
		return 0;
	}

	/**
	 * This only marks the failure and does not touch finished, so a waiting RAB keeps running
	 * until it sets finished itself.
	 */
	public void setFailed() {
		failed = true;
	}

	public boolean hasSucceededTillNow() {
		return !failed;
	}

	/** Wakes the agent's live cycle. */
	public void wakeAgent() {
		myAgent.wakeAgent();
	}

	public void print(String text) {
		myAgent.print(text);
	}

	public boolean addBeliefsN3(String n3) {
		return myAgent.addBeliefsN3(n3);
	}

	public boolean addBeliefsN3(SaplDocument document) {
		return addBeliefsN3(document.generateSapl());
	}

	public BindingsSet hasBeliefsN3(String query) {
		return myAgent.hasBeliefsN3(query);
	}

	public BindingsSet hasBeliefsN3(String query, String contextID) {
		return myAgent.hasBeliefsN3(query, contextID);
	}

	public void removeBeliefsN3(String pattern) {
		myAgent.removeBeliefsN3(pattern);
	}

	public void addBeliefs(String contextID, HashMap<String,String> vars) {
		myAgent.addBeliefs(contextID, vars);
	}

	public String produceN3(String contextID) {
		return myAgent.produceN3(contextID);
	}

	public String produceN3(String contextID, ProduceN3Options options) {
		return myAgent.produceN3(contextID, options);
	}

	/** The statements of a context as a document, or null for an unknown context. */
	public SaplDocument produceN3Document(String contextID) {
		// Literals are quoted so that the text parses back. Prefixes stay off, so every resource
		// stays a full IRI in angle brackets.
		String n3 = myAgent.produceN3(contextID, new ProduceN3Options(false, true));
		try {
			return n3 == null ? null : Parser.parse(n3);
		} catch (ParseException e) {
			// The checked parse exception becomes an unchecked Error, so callers need no handler.
			throw new Error(e);
		}
	}

	public List<SemanticStatement> getStatements(String contextID) {
		return myAgent.getStatements(contextID);
	}

	public Resource addOnBlackboard(Object o) {
		return myAgent.addOnBlackboard(o);
	}

	public Object getFromBlackboard(Resource id) {
		return myAgent.getFromBlackboard(id);
	}
}
