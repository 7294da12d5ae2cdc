package calrono;

import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import com.google.common.base.Charsets;
import com.google.common.io.Files;

import jade.core.ProfileImpl;
import jade.util.leap.Properties;
import jade.wrapper.AgentContainer;

import calrono.core.BindingsSet;
import calrono.core.CalronoAgent;
import calrono.core.commands.BlockingCommand;
import calrono.core.commands.HasBeliefsN3Command;
import calrono.util.saplbuilder.Parser;

/**
 * Test helper: one JADE main container on a free port for all tests, agents started in it from
 * S-APL text, and the standard output of the JVM recorded.
 */
public class Jade {

	/**
	 * Every script, query and belief text gets these prefixes, so tests can write sapl:, p: and
	 * ex: terms.
	 */
	public static final String PREFIXES = "@prefix sapl: <http://www.calrono.jyu.fi/sapl#> . "
			+ "@prefix p: <http://www.calrono.jyu.fi/rab_parameters#> . @prefix ex: <http://ex.org/#> . ";
	private static final AtomicInteger names = new AtomicInteger();
	/**
	 * StringBuffer is synchronized, so agent threads can print while the test thread reads the
	 * record.
	 */
	private static final StringBuffer output = new StringBuffer();
	private static AgentContainer container;
	private static int port;

	static {
		final PrintStream original = System.out;
		// Every byte still reaches the real console and is also recorded. Each byte is stored as
		// one char, so a multi-byte character appears as several chars in the record.
		System.setOut(new PrintStream(new OutputStream() {
			@Override
			public void write(int b) {
				original.write(b);
				output.append((char) b);
			}
		}, true));
	}

	public static int freePort() throws IOException {
		// Port 0 makes the operating system pick a free port, which is read and then released for
		// JADE to bind.
		ServerSocket socket = new ServerSocket(0);
		int port = socket.getLocalPort();
		socket.close();
		return port;
	}

	/**
	 * Synchronized so that tests running at the same time create only one main container.
	 */
	public static synchronized AgentContainer container() throws Exception {
		if (container == null) {
			Properties properties = new Properties();
			port = freePort();
			properties.setProperty("port", String.valueOf(port));
			properties.setProperty("local-host", "localhost");
			properties.setProperty("file-dir", Files.createTempDir() + File.separator);
			container = jade.core.Runtime.instance().createMainContainer(new ProfileImpl(properties));
		}
		return container;
	}

	/** The port of the main container. */
	public static int port() {
		return port;
	}

	/** A new agent name, a bracketed IRI. */
	public static String newName() {
		// A counter keeps names distinct within the JVM, e.g. #A1, then #A2.
		return "<http://test.example/agents#A" + names.incrementAndGet() + ">";
	}

	public static File write(String text) throws IOException {
		File file = File.createTempFile("calrono", ".sapl");
		file.deleteOnExit();
		Files.write(text, file, Charsets.UTF_8);
		return file;
	}

	/** Starts an agent with the given script text (prefixes added) and roles. */
	public static CalronoAgent start(String name, String script, String... roles) throws Exception {
		Set<String> scripts = new HashSet<String>(Collections.singleton(write(PREFIXES + script).getPath()));
		CalronoAgent agent = new CalronoAgent(scripts, new HashSet<String>(java.util.Arrays.asList(roles)));
		return start(name, agent);
	}

	public static CalronoAgent start(String name, CalronoAgent agent) throws Exception {
		container().acceptNewAgent(name, agent).start();
		return agent;
	}

	private static final java.util.Map<String,CalronoAgent> infrastructure = new java.util.HashMap<String,CalronoAgent>();

	/** Starts the agent with the script files once in this JVM. */
	public static synchronized CalronoAgent startOnce(String name, String... scripts) throws Exception {
		// Keyed by name only: a later call with other scripts returns the first agent unchanged.
		if (!infrastructure.containsKey(name)) {
			infrastructure.put(name, start(name, new CalronoAgent(new HashSet<String>(java.util.Arrays.asList(scripts)), new HashSet<String>())));
		}
		return infrastructure.get(name);
	}

	/** The directory agent of the platform. */
	public static CalronoAgent directory() throws Exception {
		return startOnce("<http://www.calrono.jyu.fi/infrastructure#CalronoDFAgent>", "DB/_ontology/Communication/Action.sapl", "DB/Infrastructure/CalronoDF.sapl");
	}

	/** The policy agent stand-in that answers policy checks. */
	public static CalronoAgent policyAgent() throws Exception {
		// Both of these agents load the same stub script, under two different agent names.
		return startOnce("<http://www.policy-platform.example/infrastructure#PolicyAgent>", "stubs/PolicyAgent.sapl");
	}

	/** The policy agent stand-in that keeps registrations. */
	public static CalronoAgent registrationAgent() throws Exception {
		return startOnce("<http://www.calrono.jyu.fi/infrastructure#PolicyAgent>", "stubs/PolicyAgent.sapl");
	}

	/** Adds beliefs on the agent's thread. */
	public static void tell(CalronoAgent agent, String n3) throws Exception {
		BlockingCommand<Boolean> command = new BlockingCommand<Boolean>(new calrono.core.commands.AddBeliefsN3Command(Parser.parse(PREFIXES + n3)));
		agent.addCommand(command);
		// Blocks until the agent's thread has run the command; false means the text was not
		// accepted.
		if (!command.waitForExecution()) fail("not S-APL: " + n3);
	}

	/** The beliefs query run on the agent's thread. */
	public static BindingsSet ask(CalronoAgent agent, String query) throws Exception {
		BlockingCommand<BindingsSet> command = new BlockingCommand<BindingsSet>(new HasBeliefsN3Command(Parser.parse(PREFIXES + query)));
		agent.addCommand(command);
		return command.waitForExecution();
	}

	/** Waits until the agent has a solution of the query. */
	public static BindingsSet await(CalronoAgent agent, String query) throws Exception {
		// Up to 200 polls 50 ms apart, about 10 seconds, before the test fails.
		for (int i = 0; i < 200; i++) {
			BindingsSet result = ask(agent, query);
			if (result != null) return result;
			Thread.sleep(50);
		}
		fail("no solution for " + query);
		// fail throws, so this return is never reached.
		return null;
	}

	/** A commitment of the RAB whose outcome adds ex:rab ex:is ex:ok or ex:failed. */
	public static String commit(String className, String parameters) {
		return "{sapl:I sapl:do " + className + "} sapl:configuredAs {" + parameters
				+ " . sapl:Success sapl:add {ex:rab ex:is ex:ok} . sapl:Fail sapl:add {ex:rab ex:is ex:failed}} . ";
	}

	/** Waits for the outcome of the commitment: ok or failed. */
	public static String outcome(CalronoAgent agent) throws Exception {
		String o = await(agent, "ex:rab ex:is ?o").iterator().next().get("o");
		return o.substring(o.indexOf('#') + 1, o.length() - 1);
	}

	/** Starts an agent that runs the RAB and returns its outcome. */
	public static String run(String className, String parameters) throws Exception {
		return outcome(start(newName(), commit(className, parameters)));
	}

	/** The output recorded since the given mark. */
	public static String output(int mark) {
		// The mark is an earlier length from mark(), so output written before it is skipped.
		return output.substring(mark);
	}

	public static int mark() {
		return output.length();
	}

	/** Waits until the output after the mark holds the text. */
	public static String awaitOutput(int mark, String text) throws InterruptedException {
		// Same limit as await: about 10 seconds of 50 ms polls.
		for (int i = 0; i < 200; i++) {
			if (output(mark).contains(text)) return output(mark);
			Thread.sleep(50);
		}
		fail("no output " + text + " in " + output(mark));
		return null;
	}
}
