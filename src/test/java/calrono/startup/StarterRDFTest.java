/*
 * Starts platforms from RDF configuration through StarterRDF.main and checks that the shipped
 * example runs and that malformed starts end in StartupException.
 */
package calrono.startup;

import static org.junit.Assert.fail;

import java.io.File;

import org.junit.Test;

import com.google.common.base.Charsets;
import com.google.common.io.Files;

import calrono.Jade;

public class StarterRDFTest {

	private static final String CONF = "@prefix conf: <http://www.calrono.jyu.fi/configuration#> . @prefix : <http://ex.org/conf#> . ";

	/**
	 * Writes the text to a temporary file that is deleted on exit and returns its path.
	 */
	private static String config(String text) throws Exception {
		File file = File.createTempFile("startup", ".rdf");
		file.deleteOnExit();
		Files.write(text, file, Charsets.UTF_8);
		return file.getPath();
	}

	/**
	 * Passes only on StartupException; any other exception propagates, and a normal return fails
	 * the test.
	 */
	private static void refused(String... args) throws Exception {
		try {
			StarterRDF.main(args);
			fail("started");
		} catch (StartupException e) {
			// expected
		}
	}

	@Test
	public void mainStartsTheExample() throws Exception {
		String example = Files.toString(new File("examples/startup.rdf"), Charsets.UTF_8);
		int mark = Jade.mark();
		// The example's port 1199 is swapped for a free one, and the mark taken beforehand makes
		// awaitOutput look only at output printed after it.
		StarterRDF.main(new String[] { config(example.replace("\"1199\"", "\"" + Jade.freePort() + "\"")) });
		Jade.awaitOutput(mark, "<http://www.calrono.jyu.fi/examples#Alice>: Hello, I am Alice");
		Jade.awaitOutput(mark, "<http://www.calrono.jyu.fi/examples#Bob>: Hello, Bob");
	}

	@Test
	public void badStartsEndInStartupException() throws Exception {
		// Refused in turn: three arguments, two arguments, a missing file, a container with no
		// platform, two platforms, and a platform whose agent has only a name.
		refused("a", "b", "c");
		refused("a", "b");
		refused("/no/such/startup.rdf");
		refused(config(CONF + ":c conf:isMain \"true\" ."));
		refused(config(CONF + ":p1 a conf:Platform . :p2 a conf:Platform ."));
		String port = String.valueOf(Jade.freePort());
		refused(config(CONF + ":p a conf:Platform ; conf:hasContainer :c . :c conf:isMain \"true\" ; conf:runsOnPort \"" + port
				+ "\" ; conf:hasAgent :a . :a conf:hasAgentName \"<http://ex.org/conf#Empty>\" ."));
	}
}
