/*
 * Logs users in by asking the user manager agent for the user's personal agent name, then asking
 * that agent to check the password. On success a new ticket is kept in memory, mapped to that
 * agent's resource. Logout, login checks and agent lookup all read or change this one map, so a
 * ticket stays valid until doLogOut removes it.
 */
package calrono.infrastructure.web;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import calrono.ontology.infra;
import calrono.ontology.user;
import calrono.util.saplbuilder.ActionArgumentContainer;
import calrono.util.saplbuilder.InvalidResourceException;
import calrono.util.saplbuilder.Literal;
import calrono.util.saplbuilder.Resource;

class TicketServiceImpl implements TicketService {

	private final AgentWrapperProvider awp;

	public TicketServiceImpl(AgentWrapperProvider awp) {
		this.awp = awp;
	}

	/**
	 * Request threads share this map, hence the concurrent map; it rejects null keys, so a null
	 * ticket passed to doLogOut, isLoggedIn or getPersonalUseragent throws NullPointerException.
	 */
	private final Map<Ticket,Resource> loggedInUsers = new ConcurrentHashMap<Ticket,Resource>();

	@Override
	public void doLogOut(Ticket ticket) {
		loggedInUsers.remove(ticket);
	}

	@Override
	public Ticket doLogin(String username, String password) 
			throws AuthenticationFailedException {
		AgentWrapper userManager = awp.getAgentWrapper(infra.UserManagerAgent);
		ActionArgumentContainer arguments = new ActionArgumentContainer();
		arguments.addArgument(user.username, new Literal(username));
		String puaName = userManager.syncAction(user.puaquery, arguments);
		// An empty reply is treated as a failed login, before any password is sent.
		if (puaName.equals("")) {
			throw new AuthenticationFailedException();
		} //else log in for user.
		Resource puaResource;
		try {
			puaResource = new Resource(puaName);
		} catch (InvalidResourceException e) {
			throw new Error("An agent name must always be a valid resource", e);
		}
		AgentWrapper PUA = awp.getAgentWrapper(puaResource);
		ActionArgumentContainer loginArguments = new ActionArgumentContainer();
		loginArguments.addArgument(user.password, new Literal(password));
		String puaAnswer = PUA.syncAction(user.login, loginArguments);
		// Only this exact reply text counts as success; any other answer, including null, fails.
		if (":login :is :LoginOK".equals(puaAnswer)) {
			Ticket t = new Ticket();
			loggedInUsers.put(t,puaResource);
			return t;
		} else {
			throw new AuthenticationFailedException();
		}
	}

	@Override
	public boolean isLoggedIn(Ticket ticket) {
		return loggedInUsers.containsKey(ticket);
	}

	@Override
	public Resource getPersonalUseragent(Ticket ticket) {
		return loggedInUsers.get(ticket);
	}
}
