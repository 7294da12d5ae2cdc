/*
 * Starts an agent running the agent server behaviour on a free port with a 700 ms time-out and
 * sends it one HTTP request that nothing answers. The test checks that the client gets status 504,
 * that the request appears in the agent's beliefs with a server event on the blackboard, and that
 * exactly one request statement is still there after the time-out.
 */
package calrono.shared.agentServer;

import static calrono.Jade.ask;
import static calrono.Jade.await;
import static calrono.Jade.commit;
import static calrono.Jade.newName;
import static calrono.Jade.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;

import calrono.Jade;
import calrono.core.Binding;
import calrono.core.CalronoAgent;

public class AgentServerBehaviorTest {

	@Test
	public void requestsReachTheAgentAndExpireWithAnAnswer() throws Exception {
		int port = Jade.freePort();
		CalronoAgent agent = start(newName(), commit("calrono.shared.agentServer.AgentServerBehavior", "p:port sapl:is " + port + " . p:timeOut sapl:is 700"));
		HttpURLConnection connection = null;
		// The server may not be listening yet when the agent starts, so a refused connection is
		// retried up to 100 times, 50 ms apart.
		for (int i = 0; i < 100; i++) {
			try {
				connection = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/status/now").openConnection();
				connection.setReadTimeout(5000);
				// Nothing answers within the 700 ms time-out, so the request should end with
				// status 504.
				assertEquals(504, connection.getResponseCode());
				break;
			} catch (java.net.ConnectException e) {
				Thread.sleep(50);
			}
		}
		Binding request = await(agent, "?r sapl:requestsPath \"status/now\" . ?r sapl:hasBlackboardID ?id").iterator().next();
		Object event = agent.getFromBlackboard(request.getResource("id"));
		assertTrue(event instanceof AgentServerBehaviorServerEvent);
		// Sleeping one second outlasts the 700 ms time-out before the request statements are
		// counted.
		Thread.sleep(1000);
		assertEquals(1, ask(agent, "?r sapl:requestsPath ?p").getSize());
	}
}
