package calrono.infrastructure.web;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Ends the ticket of the request, expires its cookie and sends the user to the root page.
 */
public class DoLogoutServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;
	private final TicketService ticketService;

	public DoLogoutServlet(TicketService ticketService) {
		this.ticketService = ticketService;
	}

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		try {
			ticketService.doLogOut(Util.getCalronoTicket(request));
		} catch (NoTicketException e) {
			// Not logged in, nothing to end.
		}
		// This must use the same name and path as the login cookie. Max age 0 then makes the
		// browser delete it; a different path would leave the ticket cookie in place.
		Cookie cookie = new Cookie(TicketService.TICKET_KEY, "");
		cookie.setPath("/");
		cookie.setMaxAge(0);
		response.addCookie(cookie);
		response.sendRedirect("/");
	}

	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// POST does the same as GET, so both a link and a form can log out.
		doGet(request, response);
	}
}
