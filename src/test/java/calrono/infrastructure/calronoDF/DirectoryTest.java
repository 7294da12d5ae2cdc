/*
 * Tests the directory facilitator behaviors by running them as commitments inside a directory
 * agent and catching the messages they send in listener agents. The first test follows a
 * subscriber's updates as a service's handlers are registered, unregistered and registered again
 * around an unsubscription. The second finds a PUA's worker for a service three ways: by a one-off
 * query, by a subscription and through AgentWrapperProvider. Service names carry nanoTime, so
 * every run defines new services.
 */
package calrono.infrastructure.calronoDF;

import static calrono.Jade.ask;
import static calrono.Jade.await;
import static calrono.Jade.newName;
import static calrono.Jade.start;
import static calrono.Jade.tell;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.HashSet;

import org.junit.Test;

import calrono.Jade;
import calrono.core.CalronoAgent;
import calrono.infrastructure.web.AgentWrapperProvider;
import calrono.infrastructure.web.NoSuchWorkerException;
import calrono.util.saplbuilder.Resource;

public class DirectoryTest {

	/**
	 * Directory and communication vocabularies, prefixed to scripts and queries.
	 */
	private static final String UDF = "@prefix udf: <http://www.calrono.jyu.fi/directoryFacilitator#> . @prefix com: <http://www.calrono.jyu.fi/communication#> . ";
	/**
	 * Start of a MessageReceiverBehavior commitment that keeps INFORM messages; callers add more
	 * parameters and close it with a brace.
	 */
	private static final String LISTEN = "{sapl:I sapl:do calrono.shared.MessageReceiverBehavior} sapl:configuredAs {p:matchPerformative sapl:is INFORM . ";

	private static String rab(String name, String parameters) {
		// Wraps a calronoDF behavior and its parameters as one commitment ending in " . ", so
		// several can be joined into one script.
		return "{sapl:I sapl:do calrono.infrastructure.calronoDF." + name + "} sapl:configuredAs {" + parameters + "} . ";
	}

	private static int count(CalronoAgent agent, String query) throws Exception {
		calrono.core.BindingsSet set = ask(agent, UDF + query);
		// A null answer counts as zero matches.
		return set == null ? 0 : set.getSize();
	}

	@Test
	public void subscribersHearOfProvidersAsHandlersAreRegistered() throws Exception {
		String service = "<http://ex.org/services#s" + System.nanoTime() + ">";
		String provider = newName();
		String subscriber = newName();
		CalronoAgent listening = start(subscriber, LISTEN + "p:contentIsSAPL sapl:is true . p:saveTo sapl:is {?conversationID ex:update ?content}}");
		// One script defines the service with handlers h1 and h2, subscribes the listener under
		// ex:conversation and registers the provider for both handlers.
		CalronoAgent directory = start(newName(), UDF + rab("DefineServiceBehavior", "udf:serviceName sapl:is " + service
				+ " . udf:handlers sapl:is {ex:h1 <http://www.w3.org/1999/02/22-rdf-syntax-ns#type> com:Handler . ex:h2 <http://www.w3.org/1999/02/22-rdf-syntax-ns#type> com:Handler}")
				+ rab("ServiceSubscriptionBehavior", "udf:agentName sapl:is " + subscriber + " . udf:serviceName sapl:is " + service + " . com:convID sapl:is ex:conversation")
				+ rab("RegisterHandlerBehavior", "udf:agentName sapl:is " + provider + " . udf:handler sapl:is ex:h1")
				+ rab("RegisterHandlerBehavior", "udf:agentName sapl:is " + provider + " . udf:handler sapl:is ex:h2"));
		// Once the provider holds both handlers, the subscriber is told that the provider offers
		// the service and that the service is provided.
		await(listening, UDF + "ex:conversation ex:update {" + provider + " udf:providesService " + service + " . " + service + " udf:isProvided \"true\"}");
		// By then, exactly one update saying isProvided false has also arrived.
		assertEquals(1, count(listening, "?c ex:update {" + service + " udf:isProvided \"false\"}"));

		// Removing h1 leaves the service without all its handlers, which should bring a second
		// false update.
		tell(directory, UDF + rab("UnRegisterHandlerBehavior", "udf:agentName sapl:is " + provider + " . udf:handler sapl:is ex:h1"));
		for (int i = 0; i < 100 && count(listening, "?c ex:update {" + service + " udf:isProvided \"false\"}") < 2; i++) Thread.sleep(50);
		assertEquals(2, count(listening, "?c ex:update {" + service + " udf:isProvided \"false\"}"));

		// After the unsubscription, registering h1 again should send no more updates.
		tell(directory, UDF + rab("ServiceUnsubscriptionBehavior", "udf:agentName sapl:is " + subscriber + " . udf:serviceName sapl:is " + service));
		Thread.sleep(300);
		tell(directory, UDF + rab("RegisterHandlerBehavior", "udf:agentName sapl:is " + provider + " . udf:handler sapl:is ex:h1"));
		Thread.sleep(500);
		// Three updates in all, two false and one true, so nothing arrived after the
		// unsubscription.
		assertEquals(3, count(listening, "?c ex:update ?u"));
	}

	@Test
	public void workersOfAPUAAreFoundForAService() throws Exception {
		String service = "<http://ex.org/services#w" + System.nanoTime() + ">";
		String pua = newName();
		String worker = newName();
		String other = newName();
		String asking = newName();
		CalronoAgent listening = start(asking, LISTEN + "p:saveTo sapl:is {?conversationID ex:answer ?content}}");
		// Both worker and other register handler h, but only worker is registered as a worker of
		// the PUA.
		CalronoAgent directory = start(newName(), UDF + rab("DefineServiceBehavior", "udf:serviceName sapl:is " + service + " . udf:handlers sapl:is {ex:h <http://www.w3.org/1999/02/22-rdf-syntax-ns#type> com:Handler}")
				+ rab("RegisterHandlerBehavior", "udf:agentName sapl:is " + worker + " . udf:handler sapl:is ex:h")
				+ rab("RegisterHandlerBehavior", "udf:agentName sapl:is " + other + " . udf:handler sapl:is ex:h")
				+ rab("RegisterWorkerBehavior", "udf:workerName sapl:is " + worker + " . udf:PUAName sapl:is " + pua));
		// The one-off query answers under ex:get and the subscription answers under ex:subscribed.
		tell(directory, UDF + rab("GetWorkersForServiceBehavior", "udf:PUAName sapl:is " + pua + " . udf:serviceName sapl:is " + service
				+ " . udf:agentName sapl:is " + asking + " . com:convID sapl:is ex:get")
				+ rab("SubscribeForWorkersForServiceBehavior", "udf:PUAName sapl:is " + pua + " . udf:serviceName sapl:is " + service
				+ " . udf:agentName sapl:is " + asking + " . com:convID sapl:is ex:subscribed"));
		// Only worker is returned, not other, though both provide the service.
		assertEquals(worker, await(listening, "ex:get ex:answer ?w").iterator().next().get("w"));
		String update = await(listening, "ex:subscribed ex:answer ?u").iterator().next().get("u");
		// The subscription's first update begins with the worker providing the service.
		assertEquals(true, update.startsWith(worker + " <http://www.calrono.jyu.fi/directoryFacilitator#providesService> " + service));

		// An empty agent used as the bridge for the wrapper provider.
		CalronoAgent bridge = start(newName(), new CalronoAgent(new HashSet<String>(), new HashSet<String>()));
		// Jade.directory is called only for its effect; its result is not used.
		Jade.directory();
		AgentWrapperProvider provider = new AgentWrapperProvider(bridge);
		assertEquals("wrapper for : " + worker, provider.getWorkerAgent(Resource.createUncheckedResource(pua), Resource.createUncheckedResource(service)).toString());
		try {
			// An unknown PUA has no worker, so NoSuchWorkerException must be thrown.
			provider.getWorkerAgent(Resource.createUncheckedResource(newName()), Resource.createUncheckedResource(service));
			fail("a worker for an unknown PUA");
		} catch (NoSuchWorkerException e) {
			// expected
		}
	}
}
