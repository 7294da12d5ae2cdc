/*
 * Starts one platform for the whole class and then drives it over HTTP and agent messages. The
 * platform holds a user manager that maps "alice" to a personal user agent, that agent with a
 * password, a worker agent that answers three actions and registers itself in the directory, and a
 * web server agent that deploys two web apps. Tests then log in with tickets kept in cookies,
 * check that users who are not logged in get redirected, and check that a logged-in request
 * reaches the worker. The last test talks to the worker directly through an agent wrapper. The
 * static port and web fields are set only in the @BeforeClass method, and every test reads them.
 */
package calrono.infrastructure.web;

import static calrono.Jade.await;
import static calrono.Jade.newName;
import static calrono.Jade.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;

import com.google.common.base.Charsets;
import com.google.common.io.CharStreams;
import com.google.common.io.Files;

import calrono.Jade;
import calrono.core.CalronoAgent;
import calrono.ontology.wia;
import calrono.util.saplbuilder.ActionArgumentContainer;
import calrono.util.saplbuilder.Resource;

public class WebTest {

	/**
	 * Prepended to the worker's script so that its com: and udf: names resolve.
	 */
	private static final String COM = "@prefix com: <http://www.calrono.jyu.fi/communication#> . @prefix udf: <http://www.calrono.jyu.fi/directoryFacilitator#> . ";
	private static final String PUA = "<http://ex.org/agents#WebPUA>";
	private static final String WORKER = "<http://ex.org/agents#WebWorker>";
	/**
	 * Set in platform() from Jade.freePort(); request() builds every URL from it.
	 */
	private static int port;
	private static CalronoAgent web;

	/**
	 * Builds a rule that fires when an action named ex:<action> arrives and sends one message per
	 * content back to its sender under the same conversation ID. For example, reply("subscribe",
	 * "subscribed", "update 1") yields two sender behaviors: the subscription test reads the first
	 * as the subscribe answer and the second as an update. Each content is placed between quotes
	 * as it stands.
	 */
	private static String reply(String action, String... contents) {
		StringBuilder sb = new StringBuilder("{?a com:hasActionName ex:" + action + " . ?a com:hasActionParams {com:convID sapl:hasValue ?c . com:sender sapl:hasValue ?s}} ==> {");
		for (String content : contents) {
			sb.append("{sapl:I sapl:do calrono.shared.MessageSenderBehavior} sapl:configuredAs {p:receiver sapl:is ?s . p:conversationID sapl:is ?c . p:content sapl:is \"" + content + "\"} . ");
		}
		// Closes the rule's consequent; with no contents it stays an empty formula.
		return sb.append("} . ").toString();
	}

	@BeforeClass
	public static void platform() throws Exception {
		Jade.directory();
		// The belief told next links "alice" to the personal user agent, which is how a login
		// finds her agent.
		CalronoAgent users = Jade.startOnce("<http://www.calrono.jyu.fi/infrastructure#UserManagerAgent>", "DB/_ontology/Communication/Action.sapl", "DB/Infrastructure/UserManager.sapl");
		Jade.tell(users, "\"alice\" <http://www.calrono.jyu.fi/user#hasPUA> " + PUA);
		CalronoAgent pua = start(PUA, new CalronoAgent(new HashSet<String>(Arrays.asList("DB/_ontology/Communication/Action.sapl", "DB/Infrastructure/personalUserAgent/PUA.sapl")), new HashSet<String>()));
		// This password is what makes login("alice", "secret") succeed, while a wrong password or
		// an unknown user gets 401.
		Jade.tell(pua, "sapl:I <http://www.calrono.jyu.fi/user#password> \"secret\"");
		// The worker's script is written to a file, and the file's path is passed as a script. It
		// defines ex:webService with handler ex:webHandler, registers the worker as that handler,
		// and registers it as the worker of alice's personal user agent, so a request carrying her
		// ticket can reach it.
		start(WORKER, new CalronoAgent(new HashSet<String>(Arrays.asList("DB/_ontology/Communication/Action.sapl",
				Jade.write(Jade.PREFIXES + COM + reply("hello", "hello from worker") + reply("subscribe", "subscribed", "update 1") + reply("unsubscribe", "unsubscribed")
						+ "{sapl:I sapl:do calrono.infrastructure.calronoDF.DefineServiceBehavior} sapl:configuredAs {udf:serviceName sapl:is ex:webService . udf:handlers sapl:is {ex:webHandler <http://www.w3.org/1999/02/22-rdf-syntax-ns#type> com:Handler}} . "
						+ "{sapl:I sapl:do calrono.infrastructure.calronoDF.RegisterHandlerBehavior} sapl:configuredAs {udf:agentName sapl:is " + WORKER + " . udf:handler sapl:is ex:webHandler} . "
						+ "{sapl:I sapl:do calrono.infrastructure.calronoDF.RegisterWorkerBehavior} sapl:configuredAs {udf:workerName sapl:is " + WORKER + " . udf:PUAName sapl:is " + PUA + "}").getPath())),
				new HashSet<String>()));

		// Placed under target/test-classes so that the resource path "/worker-app.war" used below
		// can name it.
		File war = new File("target/test-classes/worker-app.war");
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(war));
		zip.putNextEntry(new ZipEntry("WEB-INF/web.xml"));
		// Maps WorkerServlet to /worker, so under the /res context it answers /res/worker.
		zip.write(("<web-app xmlns=\"http://java.sun.com/xml/ns/javaee\" version=\"2.5\"><servlet><servlet-name>worker</servlet-name>"
				+ "<servlet-class>calrono.infrastructure.web.WorkerServlet</servlet-class></servlet>"
				+ "<servlet-mapping><servlet-name>worker</servlet-name><url-pattern>/worker</url-pattern></servlet-mapping></web-app>").getBytes("UTF-8"));
		// Closing the zip writes its central directory; without it the archive cannot be read.
		zip.close();

		port = Jade.freePort();
		// Starts the server on the chosen port. Once the server's blackboard ID is believed, the
		// agent deploys /app from a directory and /res from the WAR tied to ex:webService. The
		// replace renames the second commit's ex:rab to ex:res so that the await below can tell
		// the two deployments apart.
		web = start(newName(), "{sapl:I sapl:do calrono.infrastructure.web.StartWebServerBehavior} sapl:configuredAs {p:port sapl:is " + port + "} . "
				+ "{<http://www.calrono.jyu.fi/infrastructure/webInterfaceAgent#server> <http://www.calrono.jyu.fi/infrastructure/webInterfaceAgent#hasBlackboardID> ?server} => {"
				+ Jade.commit("calrono.infrastructure.web.DeployWarBehavior", "p:server sapl:is ?server . p:context sapl:is \"/app\" . p:name sapl:is app . p:warPath sapl:is \"examples/web/app\"")
				+ Jade.commit("calrono.infrastructure.web.DeployWarBehavior", "p:server sapl:is ?server . p:context sapl:is \"/res\" . p:name sapl:is res . "
						+ "p:warResourcePath sapl:is \"/worker-app.war\" . p:awaService sapl:is ex:webService").replace("ex:rab", "ex:res") + "}");
		// Blocks until both deployments report ok, so no test reaches the server before its apps
		// exist.
		await(web, "ex:rab ex:is ex:ok . ex:res ex:is ex:ok");
	}

	/**
	 * Redirects are not followed, so tests see a 302 and its Location header directly. The body is
	 * sent as written, without URL encoding. The getResponseCode call sends the request before
	 * returning, so callers can read headers or the body straight away.
	 */
	private static HttpURLConnection request(String method, String path, String cookie, String body) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
		connection.setInstanceFollowRedirects(false);
		connection.setRequestMethod(method);
		if (cookie != null) connection.setRequestProperty("Cookie", cookie);
		if (body != null) {
			connection.setDoOutput(true);
			OutputStream os = connection.getOutputStream();
			os.write(body.getBytes("UTF-8"));
			os.close();
		}
		connection.getResponseCode();
		return connection;
	}

	/**
	 * Returns the status as text when the login does not redirect, for example "401". On success
	 * it returns the cookie without its attribute: "calrono_ticket=3fa9;Path=/" becomes
	 * "calrono_ticket=3fa9", ready to pass as the cookie argument of request().
	 */
	private static String login(String user, String password) throws Exception {
		HttpURLConnection login = request("POST", "/platform/doLogin", null, "username=" + user + "&password=" + password);
		if (login.getResponseCode() != 302) return String.valueOf(login.getResponseCode());
		String cookie = login.getHeaderField("Set-Cookie");
		assertTrue(cookie, cookie.matches("calrono_ticket=[0-9a-f]+;Path=/"));
		return cookie.substring(0, cookie.indexOf(';'));
	}

	private static String body(HttpURLConnection connection) throws Exception {
		// getInputStream throws on error statuses, so this is used only on successful responses.
		InputStream in = connection.getInputStream();
		return CharStreams.toString(new java.io.InputStreamReader(in, Charsets.UTF_8));
	}

	@Test
	public void startWebServerPutsTheServerOnTheBlackboard() throws Exception {
		// Finds the blackboard ID the server agent believes, then checks that the object stored
		// under that ID is a WebServer.
		String id = Jade.ask(web, wia.server + " " + wia.hasBlackboardID + " ?id").iterator().next().get("id");
		assertTrue(web.getFromBlackboard(Resource.createUncheckedResource(id)) instanceof WebServer);
	}

	@Test
	public void deployedAppSendsUsersWhoAreNotLoggedInToTheRoot() throws Exception {
		// The app's root is open without a login, but status.html sends the user to the server
		// root.
		assertEquals(200, request("GET", "/app/", null, null).getResponseCode());
		HttpURLConnection status = request("GET", "/app/status.html", null, null);
		assertEquals(302, status.getResponseCode());
		assertEquals("http://127.0.0.1:" + port + "/", status.getHeaderField("Location"));
	}

	@Test
	public void loginAndLogoutWithTickets() throws Exception {
		assertEquals("401", login("alice", "wrong"));
		assertEquals("401", login("nobody", "secret"));
		String ticket = login("alice", "secret");
		assertTrue(body(request("GET", "/app/status.html", ticket, null)).contains("You are logged in."));
		HttpURLConnection logout = request("GET", "/platform/doLogout", ticket, null);
		// Logout clears the ticket by sending an empty value with an expiry.
		assertTrue(logout.getHeaderField("Set-Cookie").startsWith("calrono_ticket=;Path=/;Expires="));
		// After logout the same ticket no longer counts, so the page redirects again.
		assertEquals(302, request("GET", "/app/status.html", ticket, null).getResponseCode());
	}

	@Test
	public void loggedInRequestGetsItsWorkerFromTheDirectory() throws Exception {
		// Without a ticket there is no worker to find, and WorkerServlet answers 404.
		assertEquals(404, request("GET", "/res/worker", null, null).getResponseCode());
		String ticket = login("alice", "secret");
		assertEquals("hello from worker", body(request("GET", "/res/worker", ticket, null)));
	}

	@Test
	public void subscriptionDeliversUpdatesAndUnsubscribeGetsTheAnswer() throws Exception {
		// An agent with no scripts acts as the sender for the wrapper.
		CalronoAgent bridge = start(newName(), new CalronoAgent(new HashSet<String>(), new HashSet<String>()));
		AgentWrapper worker = new AgentWrapperProvider(bridge).getAgentWrapper(Resource.createUncheckedResource(WORKER));
		// Updates go on a blocking queue so that the test thread can wait for them with a timeout.
		final LinkedBlockingQueue<String> updates = new LinkedBlockingQueue<String>();
		AgentWrapper.UpdateHandler handler = worker.new UpdateHandler() {
			@Override
			public void handleUpdate(MessageContent content) {
				updates.add(content.toString());
			}
		};
		// subscribe returns the worker's first reply, "subscribed"; the second message, "update
		// 1", is meant for the handler.
		assertEquals("subscribed", worker.subscribe(Resource.createUncheckedResource("<http://ex.org/#subscribe>"), new ActionArgumentContainer(), handler).toString());
		// The handler is started only after subscribe returns, and the update is expected within
		// ten seconds.
		handler.start();
		assertEquals("update 1", updates.poll(10, TimeUnit.SECONDS));
		// Measures whether unsubscribe brings back the worker's answer within ten seconds.
		long started = System.currentTimeMillis();
		MessageContent answer = handler.unsubscribe(Resource.createUncheckedResource("<http://ex.org/#unsubscribe>"), new ActionArgumentContainer());
		assertNotNull(answer);
		assertEquals("unsubscribed", answer.getContent());
		assertTrue(System.currentTimeMillis() - started < 10000);
	}
}
