/*
 * Starts an embedded Jetty server that serves platform login and logout servlets under /platform
 * and can hot-deploy WAR web applications beside them. All contexts live in one handler collection
 * that the constructor sets up and deployWar later extends. One TicketService is built here and
 * handed both to the login servlets and to every deployed application's filter, so all of them
 * share the same ticket map. The constructor starts the server, so deployWar can be called right
 * after construction.
 */
package calrono.infrastructure.web;

import java.io.File;
import java.util.Set;

import org.eclipse.jetty.server.Handler;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.handler.ContextHandler;
import org.eclipse.jetty.server.handler.ContextHandlerCollection;
import org.eclipse.jetty.server.handler.HandlerCollection;
import org.eclipse.jetty.servlet.FilterHolder;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.webapp.WebAppContext;

import calrono.core.CalronoAgent;
import calrono.util.saplbuilder.Resource;

public class WebServer extends Server {

	private final CalronoAgent theWebInterfaceAgent;
	private final TicketService ticketService;

	public WebServer(int port, CalronoAgent agent) throws Exception {
		super(port);
		theWebInterfaceAgent = agent;
		ticketService = new TicketServiceImpl(new AgentWrapperProvider(theWebInterfaceAgent));

		ContextHandlerCollection contextHandlerCollection = 
				new ContextHandlerCollection();

		ServletContextHandler platformHandler = 
				new ServletContextHandler();
		platformHandler.setContextPath("/platform");

		ServletHolder loginHolder = new ServletHolder(new DoLoginServlet(ticketService));
		platformHandler.addServlet(loginHolder, "/doLogin");
		ServletHolder logoutHolder = new ServletHolder(new DoLogoutServlet(ticketService));
		platformHandler.addServlet(logoutHolder, "/doLogout");

		contextHandlerCollection.addHandler(platformHandler);

		// deployWar casts this handler to HandlerCollection, so it must stay a
		// ContextHandlerCollection or another HandlerCollection.
		this.setHandler(contextHandlerCollection);
		// Starting here means a constructed WebServer is already listening; a failure to start
		// surfaces as the constructor's Exception.
		this.start();
	}

	void deployWar(String contextPath, String displayName, File warFile, Set<Resource> infraAgents, Resource service) 
			throws Exception {
		HandlerCollection hc = (HandlerCollection)this.getHandler();

		WebAppContext webapp = new WebAppContext();
		webapp.setContextPath(contextPath);
		webapp.setDisplayName(displayName);
		webapp.setWar(warFile.getAbsolutePath());

		// Each application gets its own agent wrapper provider, but the ticket service is the
		// single one built in the constructor.
		AgentWrapperProvider awp = new AgentWrapperProvider(theWebInterfaceAgent);
		InfraAgentWrapperProvider AIAProvider = new InfraAgentWrapperProvider(infraAgents, awp);
		PlatformConnectionFilter filter = 
				new PlatformConnectionFilter(ticketService, awp, service, AIAProvider);
		FilterHolder fh = new FilterHolder(filter);
		webapp.addFilter(fh, "/*", 1);

		//stop any running application with the same display name
		Handler[] chc = hc.getHandlers();
		if (chc != null) {
			for (Handler handler : chc) {
				// The cast holds for the handlers this class adds, all of which are context
				// handlers; a handler whose display name is null simply doesn't match.
				ContextHandler webhandler = (ContextHandler)handler;
				if (displayName.equals(webhandler.getDisplayName())) {
					// Stopped handlers leave the collection; only the new one is started.
					webhandler.stop();
					hc.removeHandler(webhandler);
					System.out.println("Stopped web application: " + webhandler.getDisplayName());
				}
			}
		}

		hc.addHandler(webapp);
		webapp.start();
	}

}
