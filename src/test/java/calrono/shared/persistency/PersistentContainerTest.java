/*
 * Checks that a container stored under an id by one agent can be loaded into another agent, either
 * by committing the store and load behaviours directly or by sending store and load actions
 * through an agent wrapper. Ids include nanoTime so that a run does not read rows left by earlier
 * runs.
 */
package calrono.shared.persistency;

import static calrono.Jade.await;
import static calrono.Jade.commit;
import static calrono.Jade.newName;
import static calrono.Jade.outcome;
import static calrono.Jade.start;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

import calrono.core.CalronoAgent;
import calrono.infrastructure.web.AgentWrapperProvider;
import calrono.util.saplbuilder.ActionArgumentContainer;
import calrono.util.saplbuilder.Literal;
import calrono.util.saplbuilder.Resource;

public class PersistentContainerTest {

	/**
	 * Predicate linking a resource to the container that is stored and loaded.
	 */
	private static final String HAS = "<http://www.calrono.jyu.fi/persistency#hasContent>";

	@Test
	public void containerStoredByOneAgentIsLoadedByAnother() throws Exception {
		String id = "\"box" + System.nanoTime() + "\"";
		// The container mixes a literal with a space, an integer and a nested container, so the
		// round trip covers each kind.
		CalronoAgent storing = start(newName(), "ex:box " + HAS + " {ex:a ex:b \"c d\" . ex:e ex:f {ex:g ex:h 1}} . "
				+ commit("calrono.shared.persistency.StorePersistentContainer", "p:persistentContainer sapl:is ex:box . p:persistentContainerID sapl:is " + id));
		assertEquals("ok", outcome(storing));
		CalronoAgent loading = start(newName(), commit("calrono.shared.persistency.LoadPersistentContainer",
				"p:persistentContainer sapl:is ex:box . p:persistentContainerID sapl:is " + id));
		assertEquals("ok", outcome(loading));
		// The query matches the whole nested structure, so a match shows that the inner container
		// came back along with the literal.
		assertEquals("c d", await(loading, "ex:box " + HAS + " {ex:a ex:b ?v . ex:e ex:f {ex:g ex:h 1}}").iterator().next().get("v"));
	}

	/**
	 * Sends a synchronous action to the named agent, with container ex:shelf and the id as a
	 * literal, and returns its result string.
	 */
	private static String request(AgentWrapperProvider provider, String agent, String action, String id) {
		ActionArgumentContainer parameters = new ActionArgumentContainer();
		parameters.addArgument(Resource.createUncheckedResource("<http://www.calrono.jyu.fi/persistency#container>"), Resource.createUncheckedResource("<http://ex.org/#shelf>"));
		parameters.addArgument(Resource.createUncheckedResource("<http://www.calrono.jyu.fi/persistency#id>"), new Literal(id));
		return provider.getAgentWrapper(Resource.createUncheckedResource(agent)).syncAction(Resource.createUncheckedResource("<http://www.calrono.jyu.fi/persistency#" + action + ">"), parameters);
	}

	@Test
	public void persistencyActionsStoreAndLoadOnRequest() throws Exception {
		String id = "shelf" + System.nanoTime();
		String storing = newName();
		String loading = newName();
		// Both agents load these action and persistency scripts so that they can handle store and
		// load requests.
		HashSet<String> scripts = new HashSet<String>(Arrays.asList("DB/_ontology/Communication/Action.sapl", "DB/_ontology/Persistency/PersistencyActions.sapl"));
		CalronoAgent store = start(storing, new CalronoAgent(scripts, new HashSet<String>()));
		calrono.Jade.tell(store, "ex:shelf " + HAS + " {ex:book ex:title \"S-APL\"}");
		CalronoAgent load = start(loading, new CalronoAgent(scripts, new HashSet<String>()));
		// The provider rests on a third agent with no scripts, used only to reach the other two.
		AgentWrapperProvider provider = new AgentWrapperProvider(start(newName(), new CalronoAgent(new HashSet<String>(), new HashSet<String>())));
		// syncAction waits for each result, so the store has finished before the load reads the
		// row.
		assertEquals("ok", request(provider, storing, "store", id));
		assertEquals("ok", request(provider, loading, "load", id));
		assertEquals("S-APL", await(load, "ex:shelf " + HAS + " {ex:book ex:title ?t}").iterator().next().get("t"));
	}
}
