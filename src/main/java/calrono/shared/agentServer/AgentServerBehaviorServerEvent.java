package calrono.shared.agentServer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.continuation.Continuation;

/**
 * This class is produced from AgentServerBehavior and can be used in a behavior to handle the HTTP request.
 * 
 * @see AgentServerBehaviorServlet
 * @see AgentServerBehavior
 */
public class AgentServerBehaviorServerEvent {

	private final HttpServletRequest request;
	private final HttpServletResponse response;

	/**
	 * The continuation holds the suspended request; whoever handles this event answers through it,
	 * or Jetty expires the request after the timeout.
	 */
	private Continuation continuation;

	public AgentServerBehaviorServerEvent(final HttpServletRequest request, final HttpServletResponse response, final Continuation continuation) {
		this.response = response;
		this.request = request;
		this.continuation = continuation;
	}

	public HttpServletResponse getResponse() {
		return response;
	}

	public HttpServletRequest getRequest() {
		return request;
	}

	public Continuation getContinuation() {
		return continuation;
	}
}
