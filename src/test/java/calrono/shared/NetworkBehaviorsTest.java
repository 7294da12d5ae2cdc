/*
 * Tests two behaviors that use the network, each against a local server. An HTTP fetch is served
 * by the JDK's built-in HttpServer on an ephemeral port, and an email send goes to a GreenMail
 * SMTP server on a free port. Each server is stopped in a finally block so that a failed assertion
 * does not leave it running.
 */
package calrono.shared;

import static calrono.Jade.ask;
import static calrono.Jade.commit;
import static calrono.Jade.newName;
import static calrono.Jade.outcome;
import static calrono.Jade.run;
import static calrono.Jade.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import javax.mail.Message;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.google.common.base.Charsets;
import com.google.common.io.Files;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.sun.net.httpserver.HttpServer;

import calrono.Jade;
import calrono.core.CalronoAgent;

public class NetworkBehaviorsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void httpDataFetcherPutsThePageIntoBeliefs() throws Exception {
		// Port 0 lets the system choose a port, which is read back from getAddress.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/data", exchange -> {
			byte[] body = "fetched data".getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			OutputStream os = exchange.getResponseBody();
			os.write(body);
			os.close();
		});
		server.start();
		try {
			String base = "http://127.0.0.1:" + server.getAddress().getPort();
			// The fetched page is bound to ?result and stored as ex:page ex:is ?result.
			CalronoAgent agent = start(newName(), commit("calrono.shared.HttpDataFetcherBehavior", "p:url sapl:is \"" + base + "/data\" . p:saveTo sapl:is {ex:page ex:is ?result}"));
			assertEquals("ok", outcome(agent));
			// The stored page carries a trailing platform line separator after the body.
			assertEquals("fetched data" + System.getProperty("line.separator"), ask(agent, "ex:page ex:is ?r").iterator().next().get("r"));
			// No context serves /missing, so HttpServer answers 404 and the behavior fails.
			assertEquals("failed", run("calrono.shared.HttpDataFetcherBehavior", "p:url sapl:is \"" + base + "/missing\" . p:saveTo sapl:is {ex:page ex:is ?result}"));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void emailSenderSendsWithCcAndAttachment() throws Exception {
		int port = Jade.freePort();
		GreenMail mail = new GreenMail(new ServerSetup(port, "127.0.0.1", "smtp"));
		mail.start();
		try {
			File attachment = tmp.newFile("report.txt");
			Files.write("attached text", attachment, Charsets.UTF_8);
			assertEquals("ok", run("calrono.shared.EmailSenderBehavior", "p:smtp sapl:is \"127.0.0.1\" . p:smtpPort sapl:is " + port
					+ " . p:to sapl:is \"to@example.org\" . p:cc sapl:is \"cc@example.org\" . p:from sapl:is \"agent@example.org\" . "
					+ "p:subject sapl:is \"Report\" . p:message sapl:is \"see attached\" . p:attach sapl:is \"" + attachment.getPath() + "\""));
			MimeMessage[] received = mail.getReceivedMessages();
			// GreenMail keeps one copy per recipient, so the to and cc addresses give two
			// messages.
			assertEquals(2, received.length);
			MimeMessage m = received[0];
			assertEquals("Report", m.getSubject());
			assertEquals("cc@example.org", m.getRecipients(Message.RecipientType.CC)[0].toString());
			assertTrue(m.getContentType(), m.getContentType().startsWith("multipart/mixed"));
			MimeMultipart parts = (MimeMultipart) m.getContent();
			// Part one is the message text and part two is the attachment, named after the file.
			assertEquals(2, parts.getCount());
			assertEquals("report.txt", parts.getBodyPart(1).getFileName());
		} finally {
			mail.stop();
		}
		// Once GreenMail has stopped, nothing listens on the port, so sending fails.
		assertEquals("failed", run("calrono.shared.EmailSenderBehavior", "p:smtp sapl:is \"127.0.0.1\" . p:smtpPort sapl:is " + port
				+ " . p:to sapl:is \"to@example.org\" . p:message sapl:is \"refused\""));
	}
}
