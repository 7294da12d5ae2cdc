package calrono.infrastructure.web;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Logs a user in with the request parameters username and password. On success the ticket is set
 * as a cookie for the whole server, so deployed applications receive it, and the user is sent to
 * the root page; a failed login answers 401.
 */
public class DoLoginServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;
	private final TicketService ticketService;

	public DoLoginServlet(TicketService ticketService) {
		this.ticketService = ticketService;
	}

	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		Ticket ticket;
		try {
			// String.valueOf turns a missing parameter into the text "null", so doLogin never
			// receives null.
			ticket = ticketService.doLogin(String.valueOf(request.getParameter("username")), String.valueOf(request.getParameter("password")));
		} catch (AuthenticationFailedException e) {
			response.sendError(HttpServletResponse.SC_UNAUTHORIZED, "Login failed");
			return;
		}
		Cookie cookie = new Cookie(TicketService.TICKET_KEY, ticket.asStringValue());
		// Path / sends the cookie with every request to this server, not only to requests under
		// this servlet's path.
		cookie.setPath("/");
		response.addCookie(cookie);
		// The redirect commits the response, so the cookie must be added before it or it would
		// never be sent.
		response.sendRedirect("/");
	}
}
