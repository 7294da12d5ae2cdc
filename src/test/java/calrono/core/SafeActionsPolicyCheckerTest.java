/*
 * Checks which behavior starts SafeActionsPolicyChecker allows by itself and which ones it hands
 * to the deny-all checker given as its fallback, where they come out DisAllowed.
 */
package calrono.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import calrono.core.policies.DenyAllPolicyChecker;
import calrono.core.policies.SafeActionsPolicyChecker;
import calrono.core.policies.Status;
import calrono.util.saplbuilder.Resource;

public class SafeActionsPolicyCheckerTest {

	/**
	 * Compiles the parameters into a container of a fresh agent, then runs the check with
	 * ex.org/#me as the checker's own resource. The container id ties the start parameters and the
	 * parameter generator to that graph.
	 */
	private static Status check(String action, String parameters) {
		CalronoAgent agent = new CalronoAgent();
		String id = agent.addContainer(SaplN3.compile("@prefix sapl: <http://www.calrono.jyu.fi/sapl#> . @prefix p: <http://www.calrono.jyu.fi/rab_parameters#> . " + parameters, "test"));
		SafeActionsPolicyChecker checker = new SafeActionsPolicyChecker(Resource.createUncheckedResource("<http://ex.org/#me>"), DenyAllPolicyChecker.getInstance());
		return checker.performPolicyCheck(agent, action, new BehaviorStartParameters(agent, id), new ParameterGenerator(agent, id));
	}

	@Test
	public void safeActionsAndSelfAddressedMessagesAreAllowedTheRestDelegated() {
		assertEquals(Status.Allowed, check("calrono.shared.PrintBehavior", ""));
		assertEquals(Status.Allowed, check("calrono.shared.MessageReceiverBehavior", ""));
		assertEquals(Status.Allowed, check("calrono.core.behaviors.DebugBehavior", ""));
		// A message sender is allowed only when p:receiver equals the checker's own resource.
		// Another receiver falls through to deny-all, as TextWriterBehavior does.
		assertEquals(Status.Allowed, check("calrono.shared.MessageSenderBehavior", "p:receiver sapl:is <http://ex.org/#me>"));
		assertEquals(Status.DisAllowed, check("calrono.shared.MessageSenderBehavior", "p:receiver sapl:is <http://ex.org/#you>"));
		assertEquals(Status.DisAllowed, check("calrono.shared.TextWriterBehavior", ""));
	}
}
