/*
 * Exercises an agent's reasoning cycle from start to finish. Each test starts an agent from a SAPL
 * script through the Jade helpers, waits for a belief or a printed line, and then queries the
 * agent's beliefs. The tests cover one-shot and repeating rules, commitments that run a behavior
 * and report success or failure, failed starts, startup and role scripts, commands posted from the
 * test thread, and messages between two agents. Output checks take a mark before starting and pass
 * that mark to awaitOutput or output.
 */
package calrono.core;

import static calrono.Jade.ask;
import static calrono.Jade.await;
import static calrono.Jade.awaitOutput;
import static calrono.Jade.mark;
import static calrono.Jade.newName;
import static calrono.Jade.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;

import calrono.Jade;
import calrono.core.commands.AddBeliefsN3Command;
import calrono.core.commands.BlockingCommand;
import calrono.core.policies.DenyAllPolicyChecker;
import calrono.util.saplbuilder.Parser;

public class LiveCycleTest {

	/**
	 * Start of a commitment that runs PrintBehavior; callers append its configuration graph. The
	 * tests expect each print to appear as the agent name, a colon and the printed value.
	 */
	private static final String PRINT = "{sapl:I sapl:do calrono.shared.PrintBehavior} sapl:configuredAs ";

	@Test
	public void impliesFiresOnceAndIsRemoved() throws Exception {
		CalronoAgent agent = start(newName(), "ex:a ex:b 1 . ex:a ex:b 2 . {ex:a ex:b ?x} => {ex:fired ex:with ?x} . ex:go ex:now 1");
		await(agent, "ex:fired ex:with ?x");
		// Both 1 and 2 match the condition, yet there is exactly one fired belief, so the => rule
		// fires once rather than once per solution.
		assertEquals(1, ask(agent, "ex:fired ex:with ?x").getSize());
		// The => rule is gone from the beliefs after it has fired; the assertions treat a null
		// answer as no solution.
		assertNull(ask(agent, "?c sapl:implies ?e"));
	}

	@Test
	public void infersFiresOnceForEachNewSolution() throws Exception {
		// The mark is taken before the agent starts, so its first prints fall after the mark.
		int mark = mark();
		String name = newName();
		// The ==> rule reacts to each solution, so it prints 2 and 1 now and prints any ex:a ex:b
		// value added later.
		CalronoAgent agent = start(name, "ex:a ex:b 1 . ex:a ex:b 2 . {ex:a ex:b ?x} ==> {" + PRINT + "{p:print sapl:is ?x}}");
		awaitOutput(mark, name + ": 2");
		awaitOutput(mark, name + ": 1");
		// A third value added from the test thread must make the rule fire for that new solution
		// alone.
		agent.addCommand(new AddBeliefsN3Command(Parser.parse("<http://ex.org/#a> <http://ex.org/#b> 3")));
		String out = awaitOutput(mark, name + ": 3");
		// Leaves time for any repeated firing to print before the check below.
		Thread.sleep(300);
		// Equal first and last indexes mean ": 1" was printed exactly once, so old solutions are
		// not fired again when a new one arrives.
		assertEquals(out.indexOf(name + ": 1"), out.lastIndexOf(name + ": 1"));
		// Unlike =>, the ==> rule stays among the beliefs after firing.
		assertEquals(1, ask(agent, "?c sapl:infers ?e").getSize());
	}

	@Test
	public void commitmentRunsItsRabWithParametersAndAddsSuccess() throws Exception {
		int mark = mark();
		String name = newName();
		// The configuration holds the print parameter plus a Success and a Fail reaction; only the
		// Success graph should be added.
		CalronoAgent agent = start(name, PRINT + "{p:print sapl:is \"hello there\" . sapl:Success sapl:add {ex:printed ex:is ex:ok} . sapl:Fail sapl:add {ex:printed ex:is ex:no}}");
		awaitOutput(mark, name + ": hello there");
		await(agent, "ex:printed ex:is ex:ok");
		assertNull(ask(agent, "ex:printed ex:is ex:no"));
		// The commitment is consumed once its behavior has run.
		assertNull(ask(agent, "?c sapl:configuredAs ?p"));
	}

	@Test
	public void unknownClassMissingParameterAndDeniedPolicyFail() throws Exception {
		int mark = mark();
		String name = newName();
		// Two commitments that cannot start: one names a class that does not exist, and the other
		// is PrintBehavior with no p:print parameter. Each must still add its Fail graph.
		CalronoAgent agent = start(name, "{sapl:I sapl:do calrono.shared.NoSuchBehavior} sapl:configuredAs {sapl:Fail sapl:add {ex:failed ex:is ex:unknown}} . "
				+ PRINT + "{sapl:Fail sapl:add {ex:failed ex:is ex:missing}}");
		await(agent, "ex:failed ex:is ex:unknown");
		await(agent, "ex:failed ex:is ex:missing");
		String out = awaitOutput(mark, name + ": calrono.shared.NoSuchBehavior cannot start: no such class");
		// The missing parameter is reported by its full rab_parameters URI with a null value.
		assertTrue(out.contains(name + ": calrono.shared.PrintBehavior cannot start: parameter <http://www.calrono.jyu.fi/rab_parameters#print> with value null is missing"));

		mark = mark();
		String denied = newName();
		// Builds the agent by hand from a written script file so that a policy checker can be set
		// before it starts; the second set is empty, so there are no role scripts.
		CalronoAgent guarded = new CalronoAgent(new HashSet<String>(Collections.singleton(Jade.write(Jade.PREFIXES + PRINT
				+ "{p:print sapl:is \"never\" . sapl:Fail sapl:add {ex:failed ex:is ex:denied}}").getPath())), new HashSet<String>());
		// Every action is denied, so PrintBehavior must fail before it prints anything.
		guarded.setPolicyChecker(DenyAllPolicyChecker.getInstance());
		start(denied, guarded);
		await(guarded, "ex:failed ex:is ex:denied");
		assertFalse(Jade.output(mark).contains("never"));
		assertTrue(Jade.output(mark).contains(denied + ": calrono.shared.PrintBehavior cannot start: not allowed by the policy"));
	}

	@Test
	public void roleScriptIsLoadedThroughStartupScript() throws Exception {
		String role = Jade.write(Jade.PREFIXES + "ex:role ex:loaded ex:yes").getPath();
		// Only the shared startup script is given as a script, and the role file goes in the
		// second set; the test expects the startup script to pull the role file in.
		CalronoAgent agent = new CalronoAgent(new HashSet<String>(Collections.singleton("DB/startup.sapl")), new HashSet<String>(Collections.singleton(role)));
		start(newName(), agent);
		await(agent, "ex:role ex:loaded ex:yes");
		// Exactly one role name is bound to sapl:I.
		assertEquals(1, ask(agent, "sapl:I <http://www.calrono.jyu.fi/configuration#hasRoleName> ?r").getSize());
	}

	@Test
	public void commandFromAnotherThreadReachesTheRunningAgent() throws Exception {
		CalronoAgent agent = start(newName(), "ex:a ex:b ex:c");
		await(agent, "ex:a ex:b ex:c");
		// BlockingCommand lets the test thread wait until the agent has executed the add, and the
		// assertion expects true from waitForExecution.
		BlockingCommand<Boolean> add = new BlockingCommand<Boolean>(new AddBeliefsN3Command(Parser.parse("<http://ex.org/#d> <http://ex.org/#e> 5")));
		agent.addCommand(add);
		assertTrue(add.waitForExecution());
		// The literal 5 is read back as the string "5".
		assertEquals("5", ask(agent, "ex:d ex:e ?v").iterator().next().get("v"));
	}

	@Test
	public void agentsExchangeAMessageParsedAsSapl() throws Exception {
		String receiver = newName();
		// The receiver keeps only REQUEST messages, parses their content as SAPL and saves the
		// sender, content and performative as beliefs.
		CalronoAgent bob = start(receiver, "{sapl:I sapl:do calrono.shared.MessageReceiverBehavior} sapl:configuredAs {p:contentIsSAPL sapl:is true . "
				+ "p:matchPerformative sapl:is REQUEST . p:saveTo sapl:is {?sender ex:said ?content . ?sender ex:used ?performative}}");
		// Gives the receiver time to come up before any message is sent.
		Thread.sleep(200);
		String sender = newName();
		// Sends two messages; the receiver's performative match should drop the INFORM one.
		start(sender, "{sapl:I sapl:do calrono.shared.MessageSenderBehavior} sapl:configuredAs {p:receiver sapl:is " + receiver
				+ " . p:performative sapl:is INFORM . p:content sapl:is \"ignored\"} . "
				+ "{sapl:I sapl:do calrono.shared.MessageSenderBehavior} sapl:configuredAs {p:receiver sapl:is " + receiver
				+ " . p:performative sapl:is REQUEST . p:content sapl:is {ex:x ex:y \"z z\"}}");
		assertEquals("z z", await(bob, sender + " ex:said {ex:x ex:y ?v}").iterator().next().get("v"));
		// A single ex:said belief shows that the INFORM message was ignored.
		assertEquals(1, ask(bob, "?s ex:said ?c").getSize());
		assertEquals("REQUEST", ask(bob, "?s ex:used ?p").iterator().next().get("p"));
	}
}
