/*
 * Runs the persistency command-line tools in order against the configured database: print the
 * properties, create the store, write one row, list it, purge, and check that the row is gone from
 * both a lookup and the listing.
 */
package calrono.shared.persistency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.Test;

public class PersistencyToolsTest {

	/**
	 * Captures what r prints to System.out; the finally restores the old stream even when r
	 * throws, so later output is not lost.
	 */
	private static String out(Runnable r) {
		PrintStream old = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true));
		try {
			r.run();
		} finally {
			System.setOut(old);
		}
		return bytes.toString();
	}

	@Test
	public void mainsCreateShowListAndEmptyTheStore() throws Exception {
		assertTrue(out(() -> DatabaseProperties.main(null)).startsWith("org.sqlite.JDBC"));
		CreatePersistentStore.main(null);
		assertTrue(new File(DatabaseProperties.databaseFolder).isDirectory());
		PersistentTableConnection c = new PersistentTableConnection();
		c.put("<http://ex.org/tools#c>", "<#a> <#b> <#c>");
		c.close();
		// Listdatabasecontent.main declares a checked exception, which a Runnable cannot throw, so
		// it is wrapped.
		String listed = out(() -> {
			try {
				Listdatabasecontent.main(null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		assertTrue(listed, listed.contains("<http://ex.org/tools#c> = <#a> <#b> <#c>"));
		PurgeDatabase.main(null);
		c = new PersistentTableConnection();
		// After the purge, looking up the stored key gives null.
		assertEquals(null, c.get("<http://ex.org/tools#c>"));
		c.close();
		assertFalse(out(() -> {
			try {
				Listdatabasecontent.main(null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}).contains("tools#c"));
	}
}
