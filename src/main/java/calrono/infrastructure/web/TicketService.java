/*
 * Contract for password login that hands out tickets, checks and ends them, and maps a ticket to
 * its user's personal agent resource.
 */
package calrono.infrastructure.web;

import calrono.util.saplbuilder.Resource;

public interface TicketService {

	public static final String TICKET_KEY = "calrono_ticket";

	Ticket doLogin(String username, String password) throws AuthenticationFailedException;
	void doLogOut(Ticket ticket);
	boolean isLoggedIn(Ticket ticket);
	Resource getPersonalUseragent(Ticket ticket);
}
