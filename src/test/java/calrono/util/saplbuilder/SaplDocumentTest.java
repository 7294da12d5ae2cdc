/*
 * Checks the S-APL text that SaplDocument builds from resources, literals and nested containers,
 * that anonymous nodes are distinct blank nodes, and that a malformed resource is refused.
 */
package calrono.util.saplbuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SaplDocumentTest {

	@Test
	public void generatesSaplOfResourcesLiteralsAndContainers() throws Exception {
		// The namespace and the local name are joined into the same bracketed form as p.
		Resource a = new Resource("http://ex.org/ns#", "a");
		Resource p = new Resource("<http://ex.org/ns#p>");
		Container inner = new Container();
		// The quotes and the newline in this literal come out escaped as \" and \n in the expected
		// text.
		inner.addStatement(a, p, new Literal("say \"hi\"\n"));
		Container outer = new Container();
		outer.addStatement(inner, p, new Literal(true));
		ActionArgumentContainer args = new ActionArgumentContainer();
		args.addArgument(a, new Literal("v"));
		SaplDocument doc = new SaplDocument();
		doc.addStatement(a, p, outer);
		// The argument container prints each argument as a sapl:hasValue statement inside braces.
		doc.addStatement(a, p, args);
		assertEquals("<http://ex.org/ns#a> <http://ex.org/ns#p> { { <http://ex.org/ns#a> <http://ex.org/ns#p> \"say \\\"hi\\\"\\n\" } <http://ex.org/ns#p> \"true\" }"
				+ " . <http://ex.org/ns#a> <http://ex.org/ns#p> { <http://ex.org/ns#a> <http://www.calrono.jyu.fi/sapl#hasValue> \"v\" }",
				doc.generateSapl());
	}

	@Test
	public void anonymousNodesAreDistinctBlankNodes() {
		String a = Resource.creatAnonymousNode().toString();
		String b = Resource.creatAnonymousNode().toString();
		assertTrue(a, a.startsWith("_:"));
		// Two calls must give different blank node names.
		assertTrue(!a.equals(b));
	}

	@Test(expected = InvalidResourceException.class)
	public void badResourceIsRefused() throws Exception {
		new Resource("<no url>");
	}
}
