/*
 * Runs each agent-creating behavior from a fresh creator agent and checks the agent it creates.
 * The new agent must know its role, load its initial beliefs and apply the right policy checker,
 * and its creator must send the expected number of registrations to the registration agent. The
 * init beliefs make the new agent print its role together with the value 7, then try
 * TextWriterBehavior and print allowed or denied depending on its policy. Some tests first grant
 * rights through the policy agent, and then look for a particular registration graph.
 */
package calrono.core.behaviors.creation;

import static calrono.Jade.await;
import static calrono.Jade.awaitOutput;
import static calrono.Jade.commit;
import static calrono.Jade.mark;
import static calrono.Jade.newName;
import static calrono.Jade.outcome;
import static calrono.Jade.start;
import static calrono.Jade.tell;
import static org.junit.Assert.assertEquals;

import java.util.HashSet;

import org.junit.Test;

import calrono.Jade;
import calrono.core.BindingsSet;
import calrono.core.CalronoAgent;
import calrono.infrastructure.web.AgentWrapper;
import calrono.infrastructure.web.AgentWrapperProvider;
import calrono.ontology.user;
import calrono.util.saplbuilder.ActionArgumentContainer;
import calrono.util.saplbuilder.Literal;
import calrono.util.saplbuilder.Resource;

public class CreationTest {

	/**
	 * Vocabulary for the policy and registration agents, used in the tells and queries below.
	 */
	private static final String STUB = "@prefix stub: <http://www.policy-platform.example/stub#> . ";
	private static final String PRINT = "{sapl:I sapl:do calrono.shared.PrintBehavior} sapl:configuredAs ";
	/**
	 * Builds the p:initBeliefs parameter: ex:init ex:value 7, any extra beliefs, a rule that
	 * prints the role name with that value, and a TextWriterBehavior whose Success or Fail graph
	 * prints allowed or denied. The trailing " . " lets callers append more parameters.
	 */
	private static String init(String beliefs) {
		return "p:initBeliefs sapl:is {ex:init ex:value 7 . " + beliefs
			+ "{sapl:I <http://www.calrono.jyu.fi/configuration#hasRoleName> ?r . ex:init ex:value ?v} => {" + PRINT + "{p:print sapl:is {?r ex:with ?v}}} . "
			+ "{sapl:I sapl:do calrono.shared.TextWriterBehavior} sapl:configuredAs {p:input sapl:is x . p:saveTo sapl:is \"/dev/null\" . "
			+ "sapl:Success sapl:add {" + PRINT + "{p:print sapl:is allowed}} . sapl:Fail sapl:add {" + PRINT + "{p:print sapl:is denied}}}} . ";
	}

	/**
	 * Creates an agent with the RAB and checks that it runs with its roles, initial beliefs and
	 * policy checker, and how many registrations its creator sent.
	 */
	private static String create(String rab, String name, String parameters, String writing, int registrations) throws Exception {
		return create(rab, name, parameters, "", writing, registrations);
	}

	private static String create(String rab, String name, String parameters, String beliefs, String writing, int registrations) throws Exception {
		// policyAgent is called only for its effect; its result is not used here.
		Jade.policyAgent();
		CalronoAgent registry = Jade.registrationAgent();
		int mark = mark();
		String creator = newName();
		// The creator runs a single commitment for the named creation behavior, always with role
		// tester, and must report ok.
		assertEquals("ok", outcome(start(creator, commit("calrono.core.behaviors.creation." + rab, "p:name sapl:is " + name
				+ " . p:role sapl:is tester . " + init(beliefs) + parameters))));
		awaitOutput(mark, name + ": \"tester\" <http://ex.org/#with> \"7\"");
		// writing is allowed or denied, which reveals the policy checker the new agent was given.
		awaitOutput(mark, name + ": " + writing);
		// Waits for the first registration only when one is expected; the sleep then lets later
		// ones arrive before they are counted.
		if (registrations > 0) await(registry, STUB + creator + " stub:registered ?c");
		Thread.sleep(200);
		BindingsSet sent = Jade.ask(registry, STUB + creator + " stub:registered ?c");
		// A null answer counts as zero registrations.
		assertEquals(registrations, sent == null ? 0 : sent.getSize());
		return creator;
	}

	private static String script() throws Exception {
		// Writes a script that prints scripted and passes its path as p:script, so output from the
		// created agent proves that the script ran.
		return "p:script sapl:is \"" + Jade.write(Jade.PREFIXES + PRINT + "{p:print sapl:is scripted}").getPath() + "\" . ";
	}

	@Test
	public void createPUAStartsAUserAgentThatAnswersLogins() throws Exception {
		// nanoTime makes each PUA name distinct, so no earlier agent holds it.
		String pua = "<http://ex.org/agents#pua" + System.nanoTime() + ">";
		// The PUA is granted only MessageSenderBehavior, so its TextWriterBehavior prints denied.
		tell(Jade.policyAgent(), STUB + pua + " stub:mayDo calrono.shared.MessageSenderBehavior");
		// The extra belief gives the PUA the password pw that logins are checked against.
		String creator = create("CreatePUABehavior", pua, "", "sapl:I <http://www.calrono.jyu.fi/user#password> \"pw\" . ", "denied", 1);
		await(Jade.registrationAgent(), STUB + creator + " stub:registered {" + pua + " <http://calrono.jyu.fi/2010/08/06/zones#memberOf> <http://www.calrono.jyu.fi/agenttypes#PUA>}");
		// An agent with no scripts or roles acts as the bridge through which the web wrapper
		// reaches the PUA.
		CalronoAgent bridge = start(newName(), new CalronoAgent(new HashSet<String>(), new HashSet<String>()));
		AgentWrapper wrapper = new AgentWrapperProvider(bridge).getAgentWrapper(Resource.createUncheckedResource(pua));
		ActionArgumentContainer right = new ActionArgumentContainer();
		right.addArgument(user.password, new Literal("pw"));
		// The right password yields LoginOK and a wrong one yields LoginFailed.
		assertEquals(":login :is :LoginOK", wrapper.syncAction(user.login, right));
		ActionArgumentContainer wrong = new ActionArgumentContainer();
		wrong.addArgument(user.password, new Literal("guess"));
		assertEquals(":login :is :LoginFailed", wrapper.syncAction(user.login, wrong));

		// Creating a second agent with the same name must report failed.
		assertEquals("failed", Jade.run("calrono.core.behaviors.creation.CreatePUABehavior", "p:name sapl:is " + pua));
	}

	@Test
	public void createAIAStartsAnAgentThatAsksThePolicyAgent() throws Exception {
		String aia = "<http://ex.org/agents#aia" + System.nanoTime() + ">";
		int mark = mark();
		// An AIA gets no rights, so it prints denied; two registrations are expected, one of them
		// its application context.
		String creator = create("CreateAIABehavior", aia, script() + "p:application sapl:is \"Calendar app\"", "denied", 2);
		awaitOutput(mark, aia + ": scripted");
		await(Jade.registrationAgent(), STUB + creator + " stub:registered {\"" + aia + "\" <http://www.calrono.jyu.fi/applications#hasApplicationContext> \"Calendar app\"}");
	}

	@Test
	public void createAWAStartsAWorkerThatAsksThePolicyAgent() throws Exception {
		String awa = "<http://ex.org/agents#awa" + System.nanoTime() + ">";
		tell(Jade.policyAgent(), STUB + awa + " stub:mayDo calrono.shared.TextWriterBehavior");
		int mark = mark();
		// The worker was granted TextWriterBehavior, so it prints allowed; three registrations are
		// expected, including its link to ex:pua.
		String creator = create("CreateAWABehavior", awa, script() + "p:application sapl:is \"Mail app\" . p:forAgent sapl:is ex:pua", "allowed", 3);
		awaitOutput(mark, awa + ": scripted");
		await(Jade.registrationAgent(), STUB + creator + " stub:registered {\"" + awa + "\" <http://www.calrono.jyu.fi/applications#hasPersonalUserAgent> ex:pua}");
	}

	@Test
	public void createInfraAgentAndSlaveAreAllowedEverything() throws Exception {
		String infra = "<http://ex.org/agents#infra" + System.nanoTime() + ">";
		int mark = mark();
		// No rights are granted, yet an infrastructure agent prints allowed.
		create("CreateInfraAgentBehavior", infra, script(), "allowed", 1);
		awaitOutput(mark, infra + ": scripted");
		String slave = "<http://ex.org/agents#slave" + System.nanoTime() + ">";
		String creator = create("CreateSlaveBehavior", slave, script(), "allowed", 1);
		// The slave's creator registers itself as having that slave.
		await(Jade.registrationAgent(), STUB + creator + " stub:registered {\"" + creator + "\" <http://www.calrono.jyu.fi/agenttypes#hasSlaveAgent> \"" + slave + "\"}");
	}
}
