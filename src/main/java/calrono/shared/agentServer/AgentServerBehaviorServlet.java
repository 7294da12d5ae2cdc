package calrono.shared.agentServer;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.continuation.Continuation;
import org.eclipse.jetty.continuation.ContinuationSupport;

import calrono.core.CalronoAgent;
import calrono.core.commands.AddBeliefsN3Command;
import calrono.ontology.sapl;
import calrono.util.IDGenerator;
import calrono.util.saplbuilder.Literal;
import calrono.util.saplbuilder.Resource;
import calrono.util.saplbuilder.SaplDocument;

/**
 * A servlet that creates an agent server event of each incoming HTTP request. The agent server event is a class that
 * contains the ID of a request and a reference to {@link HttpServletRequest} and {@link HttpServletResponse}.
 */
public class AgentServerBehaviorServlet extends HttpServlet {
	private static final long serialVersionUID = 1L;
	private final CalronoAgent myAgent;
	private final IDGenerator requestIDGenerator;
	private final int timeout;

	public AgentServerBehaviorServlet(CalronoAgent myAgent, int timeout) {
		this.myAgent = myAgent;
		this.timeout = timeout;
		// Request IDs carry "_serverevent_" plus the agent's local name as their prefix.
		requestIDGenerator = new IDGenerator(new StringBuilder("_serverevent_").append(this.myAgent.getLocalName()).toString());
	}

	@Override
	protected void doGet(final HttpServletRequest req, final HttpServletResponse resp) throws ServletException, IOException {
		// GET and POST requests are handled the same way.
		doPost(req, resp);
	}

	@Override
	protected void doPost(final HttpServletRequest request, final HttpServletResponse response) throws ServletException, IOException {

		// The request is suspended before the event reaches the agent, so returning from doPost
		// does not commit a response. A behavior answers later through the continuation, or Jetty
		// expires it after timeout ms.
		final Continuation continuation = ContinuationSupport.getContinuation(request);
		// Jetty dispatches an expired request again; it is answered and posts nothing new.
		if (continuation.isExpired()) {
			response.sendError(HttpServletResponse.SC_GATEWAY_TIMEOUT);
			return;
		}
		continuation.suspend();
		continuation.setTimeout(timeout);

		// The event is put on the blackboard before the belief that names its blackboard ID is
		// added.
		final Resource blackboardID = myAgent.addOnBlackboard(new AgentServerBehaviorServerEvent(request, response, continuation));
		final Resource requestID = requestIDGenerator.getNewResource();
		final SaplDocument doc = new SaplDocument();

		doc.addStatement(requestID, sapl.hasBlackboardID, blackboardID);
		// Strips the leading slash, so a request for "/status" yields "status".
		doc.addStatement(requestID, sapl.requestsPath, new Literal(request.getPathInfo().substring(1)));
		myAgent.addCommand(new AddBeliefsN3Command(doc));
	}
}
