/*
 * Tests BehaviorStartParameters against parameter containers compiled from N3 text. One test reads
 * each kind of value, default and absent parameter. The other checks that each bad value is
 * refused with the matching state. Every call to parameters builds a fresh agent, so no two checks
 * share beliefs.
 */
package calrono.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import calrono.core.IllegalParameterConfigurationException.State;
import calrono.ontology.param;
import calrono.util.saplbuilder.Resource;

public class BehaviorStartParametersTest {

	/**
	 * Prepends the sapl and p prefixes, compiles under the unit name test, and stores the result
	 * as a container of a new agent. The returned parameters read that container.
	 */
	private static BehaviorStartParameters parameters(String n3) {
		CalronoAgent agent = new CalronoAgent();
		String id = agent.addContainer(SaplN3.compile("@prefix sapl: <http://www.calrono.jyu.fi/sapl#> . @prefix p: <http://www.calrono.jyu.fi/rab_parameters#> . " + n3, "test"));
		return new BehaviorStartParameters(agent, id);
	}

	private interface Getter {
		void get(BehaviorStartParameters p) throws IllegalParameterConfigurationException;
	}

	/**
	 * Passes only if the getter throws IllegalParameterConfigurationException with a message
	 * ending in is plus the state, for example is missing. A getter that returns normally fails
	 * the test.
	 */
	private static void refused(String n3, State state, Getter getter) {
		try {
			getter.get(parameters(n3));
			fail("accepted " + n3);
		} catch (IllegalParameterConfigurationException e) {
			assertTrue(e.getMessage(), e.getMessage().endsWith(" is " + state));
		}
	}

	@Test
	public void gettersReadTheValuesOfTheContainer() throws Exception {
		BehaviorStartParameters p = parameters("p:name sapl:is <http://ex.org/#n> . p:port sapl:is 8080 . p:delete sapl:is true . "
				+ "p:url sapl:is <http://ex.org/x> . p:input sapl:is {<#a> <#b> <#c>} . p:role sapl:is a, b . p:saveTo sapl:is \"/tmp/x\" . "
				+ "sapl:Success sapl:add {<#a> <#b> <#c>}");
		assertEquals(Resource.createUncheckedResource("<http://ex.org/#n>"), p.getObligatedResourceParameter(param.name));
		assertEquals(8080, p.getObligatedNumericParameter(param.port));
		// smtpPort is absent, so the default 25 comes back; roles and sort fall back to their
		// defaults in the same way below.
		assertEquals(25, p.getOptionalNumericParameter(param.smtpPort, 25));
		assertTrue(p.getOptionalBooleanParameter(param.delete, false));
		assertEquals("http://ex.org/x", p.getObligatedURLParameter(param.url).toString());
		// A nested container value comes back as its ID, which starts with _C.
		assertTrue(p.getObligatedContainerID(param.input).startsWith("_C"));
		// The list a, b gives two values, while an absent parameter gives null rather than an
		// empty collection.
		assertEquals(2, p.getParameterValues(param.role).size());
		assertNull(p.getParameterValues(param.script));
		// A quoted string is accepted as a file path.
		assertEquals("/tmp/x", p.getObligatedFileParameter(param.saveTo).getPath());
		assertNull(p.getOptionalResourceParameter(param.ID));
		assertEquals("d", p.getOptionalStringParameter(param.roles, "d"));
		assertFalse(p.getOptionalBooleanParameter(param.sort, false));
	}

	@Test
	public void badValuesAreRefusedWithTheirState() {
		refused("", State.missing, p -> p.getObligatedStringParameter(param.print));
		// An empty string counts as missing for the non-empty getter.
		refused("p:print sapl:is \"\"", State.missing, p -> p.getObligatedNonEmptyStringParameter(param.print));
		// Two values for a single-valued getter are conflicting.
		refused("p:print sapl:is a, b", State.conflicting, p -> p.getObligatedStringParameter(param.print));
		refused("p:port sapl:is eighty", State.notInRange, p -> p.getObligatedNumericParameter(param.port));
		refused("p:delete sapl:is maybe", State.notInRange, p -> p.getOptionalBooleanParameter(param.delete, false));
		refused("p:name sapl:is plain", State.notAResource, p -> p.getObligatedResourceParameter(param.name));
		refused("p:url sapl:is \"no url\"", State.notAResource, p -> p.getObligatedURLParameter(param.url));
		// Plain text where a container is expected is notInRange, not notAResource.
		refused("p:input sapl:is \"text\"", State.notInRange, p -> p.getObligatedContainerID(param.input));
	}
}
