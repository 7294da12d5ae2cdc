package calrono.shared.agentServer;

import javax.servlet.Servlet;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

import calrono.core.BehaviorStartParameters;
import calrono.core.IllegalParameterConfigurationException;
import calrono.core.ReusableAtomicBehavior;
import calrono.ontology.param;

/**
 * Creates a server, which takes HTTP requests, creates an Agent Server Event and answers the request when an answer
 * arrives.
 * <p>
 * Parameters: <br>
 * 
 * - port: The port of the HTTP server (must) <br>
 * - obsoleteMode: Activates an obsolete 'older' version of this class, which is no longer supported <br>
 * - timeOut: passed to AgentServerBehaviorServlet to declare the HTTP request timout period in ms, default 300000
 * 
 * @see AgentServerBehaviorServerEvent
 * 
 */
public class AgentServerBehavior extends ReusableAtomicBehavior {

	private static final long serialVersionUID = 1L;
	/**
	 * Default HTTP request timeout in milliseconds; 300000 ms is five minutes.
	 */
	public static final int REQUEST_TIMEOUT = 300000;

	private boolean started = false;

	private int port;

	private boolean obsoleteMode;

	private int timeout;

	@Override
	protected void doAction() {
		// The server is built only once; later runs of this behavior just block again.
		if (!started) {
			finished = false;

			final Server server = new Server(port);
			final ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
			context.setContextPath("/");
			server.setHandler(context);

			Servlet agentServerBehaviorServlet = null;
			if (obsoleteMode) {
				// Obsolete mode is rejected here when the behavior runs, although initializeRAB
				// still accepts it and only prints a warning.
				throw new Error("Obsolete mode for AgServerBehavior is not supported any longer.");
			} else {
				agentServerBehaviorServlet = new AgentServerBehaviorServlet(myAgent, timeout);
			}

			final ServletHolder servletHolder = new ServletHolder(agentServerBehaviorServlet);
			context.addServlet(servletHolder, "/*");
			try {
				server.start();
			} catch (final Exception e) {
				e.printStackTrace();
				finished = true;
				setFailed();
			}
			// This is set even when start failed, so a failed server is not started again.
			started = true;
		}
		// Jetty serves requests on its own threads, so the agent thread has nothing more to do
		// here.
		block(); // this behavior doesn't trigger itself.
	}

	@Override
	protected void initializeRAB(final BehaviorStartParameters parameters) throws IllegalParameterConfigurationException {
		port = parameters.getObligatedNumericParameter(param.port);
		obsoleteMode = parameters.getOptionalBooleanParameter(param.obsoleteMode, false);
		timeout = parameters.getOptionalNumericParameter(param.timeOut, REQUEST_TIMEOUT);
		if (obsoleteMode) {
			print("AgentServerBehavior is running in obsolete mode, this mode will be removed in future versions of the platform!");
		}
	}
}
