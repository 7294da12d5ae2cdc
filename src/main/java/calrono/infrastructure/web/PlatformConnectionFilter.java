package calrono.infrastructure.web;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import calrono.util.saplbuilder.Resource;

/**
 * Filter that can make a platform interface from the servlet request. Notice
 * that there can also be some anonymous users that end here and in this case
 * one does not want to throw an error but to attach a platform interface in
 * anyways (not logged in, no agent). The platform interface is attached to the
 * request of the user.
 */
class PlatformConnectionFilter implements Filter {

	private final TicketService ticketService;
	private final AgentWrapperProvider awp;
	private final Resource workersService;
	private final InfraAgentWrapperProvider infraAgents;

	/**
	 * Creates a connection filter for connecting to Calrono.
	 * 
	 * @param ticketService
	 *            ticketService
	 * @param awp
	 * @param service
	 *            the service that is used for searching analysis workers.
	 * @param aIAProvider
	 */
	public PlatformConnectionFilter(TicketService ticketService,
			AgentWrapperProvider awp, Resource service,
			InfraAgentWrapperProvider aIAProvider) {
		this.ticketService = ticketService;
		this.awp = awp;
		this.workersService = service;
		this.infraAgents = aIAProvider;
	}

	@Override
	public void destroy() {
	}

	@Override
	public void doFilter(ServletRequest req, ServletResponse resp,
			FilterChain chain) throws IOException, ServletException {
		if(!(req instanceof HttpServletRequest)){
			// Non-HTTP requests are dropped without calling the chain, so no response is produced.
			return ;
		}
		HttpServletRequest httpReq = ((HttpServletRequest) req);
			// Every HTTP request gets a platform interface, including anonymous ones. It starts
			// logged out and without a worker.
			PlatformInterfaceImpl pif = new PlatformInterfaceImpl();
			pif.setLoggedIn(false);
			try {
				Ticket ticket = Util.getCalronoTicket(httpReq);
				// Logged in is set before the worker lookup, so a user whose worker is missing is
				// still logged in but getWorkerAgent throws.
				if (ticket != null && ticketService.isLoggedIn(ticket)) {
					pif.setLoggedIn(true);
					if(workersService != null){
						// This lookup is a blocking agent round trip, up to 200 seconds, run on
						// every logged-in request.
						AgentWrapper worker = awp.getWorkerAgent(
								ticketService.getPersonalUseragent(ticket), workersService);
						pif.setWorkerAgent(worker);
					}
				}
			} catch (NoTicketException e) {
				// We are not logged in, no problem.
			} catch (NoSuchWorkerException e) {
				// The worker agent does not exist, no problem.
			}
			pif.setInfraAgentsWrapperProvider(infraAgents);
			req.setAttribute("platform_interface", pif);
			// getSession() creates a session if none exists, so this check is always true and
			// every request gets a session with a one-hour idle timeout.
			if (httpReq.getSession()!= null){
				httpReq.getSession().setMaxInactiveInterval(60*60);//60*60sec = 1h
			}
		chain.doFilter(req, resp);
	}

	@Override
	public void init(FilterConfig arg0) throws ServletException {
	}

}
