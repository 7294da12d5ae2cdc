/*
 * Runs shared-package behaviors on a live JADE platform. One test creates an agent from a script,
 * a role and initial beliefs and reads what it prints. Another moves an agent into a second
 * container. A third checks an agent's authorization against the services it registered in the DF.
 * run returns "ok" or "failed" for a single behavior, and each mark is taken before the action
 * whose output awaitOutput then waits for.
 */
package calrono.shared;

import static calrono.Jade.awaitOutput;
import static calrono.Jade.commit;
import static calrono.Jade.mark;
import static calrono.Jade.newName;
import static calrono.Jade.run;
import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Test;

import jade.core.Agent;
import jade.core.ProfileImpl;
import jade.domain.DFService;
import jade.domain.FIPAAgentManagement.DFAgentDescription;
import jade.domain.FIPAAgentManagement.ServiceDescription;
import jade.util.leap.Properties;
import jade.wrapper.AgentContainer;

import com.google.common.io.Files;

import calrono.Jade;

public class AgentBehaviorsTest {

	@Test
	public void createAgentStartsAnAgentWithScriptsRolesAndInitialBeliefs() throws Exception {
		// The script prints the agent's role and init value only once both are believed, so the
		// output shows that both reached the new agent.
		File script = Jade.write(Jade.PREFIXES + "{sapl:I <http://www.calrono.jyu.fi/configuration#hasRoleName> ?r . ex:init ex:value ?v} => {"
				+ "{sapl:I sapl:do calrono.shared.PrintBehavior} sapl:configuredAs {p:print sapl:is {ex:role ex:is ?r . ex:init ex:is ?v}}}");
		String name = newName();
		int mark = mark();
		// The new agent gets role "tester" and initial belief {ex:init ex:value 7}; the printout
		// shows the role and the value 7 as the literal "7".
		assertEquals("ok", run("calrono.shared.CreateAgentBehavior", "p:name sapl:is " + name + " . p:scripts sapl:is \"" + script.getPath()
				+ "\" . p:roles sapl:is \"tester\" . p:initBeliefs sapl:is {ex:init ex:value 7}"));
		awaitOutput(mark, name + ": <http://ex.org/#role> <http://ex.org/#is> \"tester\" .\n<http://ex.org/#init> <http://ex.org/#is> \"7\"");
		// A quoted literal is not a resource name, so creating the agent fails.
		assertEquals("failed", run("calrono.shared.CreateAgentBehavior", "p:name sapl:is \"not a resource\""));
	}

	@Test
	public void moveBehaviorMovesTheAgentToAnotherContainer() throws Exception {
		// Makes sure the main container is up before a second one joins it.
		Jade.container();
		// The second container is not a main container. It joins the main one on localhost at the
		// platform's port under the name "Second", which the move uses as its destination, and has
		// a temporary file directory.
		Properties properties = new Properties();
		properties.setProperty("main", "false");
		properties.setProperty("main-host", "localhost");
		properties.setProperty("main-port", String.valueOf(Jade.port()));
		properties.setProperty("container-name", "Second");
		properties.setProperty("file-dir", Files.createTempDir() + File.separator);
		AgentContainer second = jade.core.Runtime.instance().createAgentContainer(new ProfileImpl(properties));
		String name = newName();
		int mark = mark();
		// The print rule fires once ex:rab ex:is ex:ok is believed, after the move commit, so
		// "arrived" is printed by the agent after it has moved.
		Jade.start(name, commit("calrono.shared.mobility.MoveBehavior", "p:destination sapl:is Second")
				+ "{ex:rab ex:is ex:ok} => {{sapl:I sapl:do calrono.shared.PrintBehavior} sapl:configuredAs {p:print sapl:is \"arrived\"}}");
		awaitOutput(mark, name + ": arrived");
		// JADE's getAgent throws when the name is not in that container, which would fail the
		// test.
		second.getAgent(name, false);
	}

	/** A plain JADE agent that registers itself in the DF with one service. */
	public static class Registered extends Agent {
		private static final long serialVersionUID = 1L;

		@Override
		protected void setup() {
			DFAgentDescription description = new DFAgentDescription();
			description.setName(getAID());
			ServiceDescription service = new ServiceDescription();
			// The security check below matches the authorized names against this service name,
			// "admin".
			service.setName("admin");
			service.setType("role");
			description.addServices(service);
			try {
				DFService.register(this, description);
			} catch (Exception e) {
				// A failed registration is rethrown as an Error rather than letting the agent run
				// unregistered.
				throw new Error(e);
			}
		}
	}

	@Test
	public void securityCheckAsksTheDFForTheAgentsServices() throws Exception {
		String registered = newName();
		Jade.container().acceptNewAgent(registered, new Registered()).start();
		// Agent start is asynchronous, so the test waits half a second for the DF registration
		// before checking.
		Thread.sleep(500);
		// Passes when any authorized name matches a registered service. "root" alone fails, and an
		// agent that never registered fails too.
		assertEquals("ok", run("calrono.shared.SecurityCheckBehavior", "p:agent sapl:is " + registered + " . p:authorized sapl:is \"admin\", \"root\""));
		assertEquals("failed", run("calrono.shared.SecurityCheckBehavior", "p:agent sapl:is " + registered + " . p:authorized sapl:is \"root\""));
		assertEquals("failed", run("calrono.shared.SecurityCheckBehavior", "p:agent sapl:is " + newName() + " . p:authorized sapl:is \"admin\""));
	}
}
