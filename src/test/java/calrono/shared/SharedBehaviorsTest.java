/*
 * Tests file-handling behaviors against files in a per-test temporary folder: loading beliefs,
 * backing them up as N3, reading and writing text, reading delimited and Excel tables as row and
 * column beliefs, writing XML from a branch and leaf structure, unzipping, sensing a folder tree,
 * and running an external command. Most tests start an agent with a commit, check its outcome and
 * then query its beliefs, while run covers the failing inputs. The unzipper test also writes into
 * the working directory and removes what it wrote in a finally block.
 */
package calrono.shared;

import static calrono.Jade.ask;
import static calrono.Jade.await;
import static calrono.Jade.commit;
import static calrono.Jade.newName;
import static calrono.Jade.outcome;
import static calrono.Jade.run;
import static calrono.Jade.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.google.common.base.Charsets;
import com.google.common.io.Files;

import calrono.Jade;
import calrono.core.CalronoAgent;

public class SharedBehaviorsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Creates the parent folders so that nested names such as "fold[1].d/sub/README" work, and
	 * writes the text as UTF-8.
	 */
	private File file(String name, String text) throws Exception {
		File f = new File(tmp.getRoot(), name);
		f.getParentFile().mkdirs();
		Files.write(text, f, Charsets.UTF_8);
		return f;
	}

	@Test
	public void beliefsLoadFromInputAndFileIntoGAndAContainer() throws Exception {
		File f = file("b.sapl", "@prefix ex: <http://ex.org/#> . ex:from ex:file 1");
		// ex:box ex:holds {} gives an empty container. The first load saves input text into G, and
		// the rule binds ?c to the container and loads the file into it.
		CalronoAgent agent = start(newName(), "ex:box ex:holds {} . "
				+ commit("calrono.shared.BeliefsLoadBehavior", "p:input sapl:is \"<http://ex.org/#from> <http://ex.org/#input> 2\" . p:saveTo sapl:is G")
				+ "{ex:box ex:holds ?c} => {{sapl:I sapl:do calrono.shared.BeliefsLoadBehavior} sapl:configuredAs {p:inputFromFile sapl:is \""
				+ f.getPath() + "\" . p:saveTo sapl:is ?c}}");
		assertEquals("ok", outcome(agent));
		await(agent, "ex:from ex:input 2");
		await(agent, "ex:box ex:holds {ex:from ex:file 1}");
		int mark = Jade.mark();
		// Giving both input and inputFromFile is a conflict, and the printed message names the
		// conflicting parameter.
		assertEquals("failed", run("calrono.shared.BeliefsLoadBehavior", "p:input sapl:is \"a b c\" . p:inputFromFile sapl:is \"" + f.getPath() + "\" . p:saveTo sapl:is G"));
		Jade.awaitOutput(mark, "parameter <http://www.calrono.jyu.fi/rab_parameters#inputFromFile> with value b.sapl is conflicting");
		// The unbalanced brace does not parse, so loading fails.
		assertEquals("failed", run("calrono.shared.BeliefsLoadBehavior", "p:input sapl:is \"a { b\" . p:saveTo sapl:is G"));
	}

	@Test
	public void beliefsBackupWritesTheN3OfAContext() throws Exception {
		File out = new File(tmp.getRoot(), "backup.n3");
		CalronoAgent agent = start(newName(), "ex:a ex:b {ex:c ex:d \"e\"} . "
				+ commit("calrono.shared.BeliefsBackupBehavior", "p:saveTo sapl:is \"" + out.getPath() + "\""));
		assertEquals("ok", outcome(agent));
		// A fresh agent parses the backup, proving it is valid N3 that holds the nested formula.
		CalronoAgent copy = new CalronoAgent();
		assertTrue(copy.addBeliefsN3(Files.toString(out, Charsets.UTF_8)));
		assertEquals(1, copy.hasBeliefsN3("<http://ex.org/#a> <http://ex.org/#b> {<http://ex.org/#c> <http://ex.org/#d> \"e\"}").getSize());
	}

	@Test
	public void textReaderAndWriter() throws Exception {
		File in = file("in.txt", "line one\n\"two\"");
		CalronoAgent agent = start(newName(), commit("calrono.shared.TextReaderBehavior", "p:input sapl:is \"" + in.getPath() + "\" . p:saveTo sapl:is {ex:text ex:is ?result}"));
		assertEquals("ok", outcome(agent));
		// The newline and the quotes of the file survive the read.
		assertEquals("line one\n\"two\"", ask(agent, "ex:text ex:is ?t").iterator().next().get("t"));
		File out = new File(tmp.getRoot(), "out.txt");
		assertEquals("ok", run("calrono.shared.TextWriterBehavior", "p:input sapl:is \"written\" . p:saveTo sapl:is \"" + out.getPath() + "\""));
		assertEquals("written", Files.toString(out, Charsets.UTF_8));
		// The parent directory does not exist, so writing fails.
		assertEquals("failed", run("calrono.shared.TextWriterBehavior", "p:input sapl:is \"x\" . p:saveTo sapl:is \"" + tmp.getRoot() + "/no/such/dir/f\""));
	}

	@Test
	public void textTableReaderReadsSeparatedColumns() throws Exception {
		// "a; b; c|d;e ;f" splits into the rows "a; b; c" and "d;e ;f". Selecting columns 1 and 3
		// keeps a and c, then d and f, so row 2, column 3 is "f", column 2 is absent, and column 1
		// appears in two rows.
		File t = file("t.csv", "a; b; c|d;e ;f");
		CalronoAgent agent = start(newName(), commit("calrono.shared.TextTableReaderBehavior", "p:input sapl:is \"" + t.getPath()
				+ "\" . p:rowSeparator sapl:is \"\\\\|\" . p:columnSeparator sapl:is \";\" . p:selectColumns sapl:is \"1 3\""));
		assertEquals("ok", outcome(agent));
		assertEquals("f", ask(agent, "t.csv :table {2 :row {3 :column ?v}}").iterator().next().get("v"));
		assertNull(ask(agent, "t.csv :table {?r :row {2 :column ?v}}"));
		assertEquals(2, ask(agent, "t.csv :table {?r :row {1 :column ?v}}").getSize());
		// Column numbers start at 1, so selecting column 0 fails.
		assertEquals("failed", run("calrono.shared.TextTableReaderBehavior", "p:input sapl:is \"" + t.getPath() + "\" . p:selectColumns sapl:is \"0\""));
	}

	@Test
	public void excelReaderReadsTheFirstSheet() throws Exception {
		File xls = new File(tmp.getRoot(), "test.xls");
		HSSFWorkbook workbook = new HSSFWorkbook();
		HSSFSheet sheet = workbook.createSheet();
		HSSFRow labels = sheet.createRow(0);
		labels.createCell(0).setCellValue("Name");
		labels.createCell(1).setCellValue("Age");
		HSSFRow row = sheet.createRow(1);
		row.createCell(0).setCellValue("Ann \"A\"");
		row.createCell(1).setCellValue(42);
		FileOutputStream os = new FileOutputStream(xls);
		workbook.write(os);
		os.close();
		CalronoAgent agent = start(newName(), commit("calrono.shared.ExcelReaderBehavior", "p:input sapl:is \"" + xls.getPath() + "\""));
		assertEquals("ok", outcome(agent));
		// Row 0 of the first sheet supplies the column labels, and row 1's cells are keyed by
		// them; the number 42 reads back as "42".
		assertEquals("42", ask(agent, "?f :table {1 :row {\"Age\" :column ?v}}").iterator().next().get("v"));
		assertEquals("Ann \"A\"", ask(agent, "?f :table {1 :row {\"Name\" :column ?v}}").iterator().next().get("v"));
		assertEquals("failed", run("calrono.shared.ExcelReaderBehavior", "p:input sapl:is \"" + tmp.getRoot() + "/none.xls\""));
	}

	@Test
	public void xmlWriterWritesBranchesLeavesAndAttributes() throws Exception {
		File out = new File(tmp.getRoot(), "out.xml");
		// :tag names an element, :attribute an attribute, :branch its children and :leaf its text,
		// while a leaf of :empty gives an empty element. In the expected file the ampersand and
		// quotes are escaped in the attribute, and the ampersand in the text.
		CalronoAgent agent = start(newName(), "ex:doc ex:is {{:n1 :tag \"root\"} :branch {{:a1 :attribute \"title\"} :leaf \"Tom & \\\"Jerry\\\"\" . "
				+ "{:n3 :tag \"empty\"} :leaf :empty . {:n2 :tag \"child\"} :branch {:t1 :leaf \"fish & chips\"}}} . "
				+ "{ex:doc ex:is ?c} => {" + commit("calrono.shared.XmlWriterBehavior", "p:input sapl:is ?c . p:saveTo sapl:is \"" + out.getPath() + "\"") + "}");
		assertEquals("ok", outcome(agent));
		assertEquals("<?xml version=\"1.0\"?>\n<root title=\"Tom &amp; &quot;Jerry&quot;\"><child>fish &amp; chips</child>\n<empty/></root>", Files.toString(out, Charsets.UTF_8));
	}

	/**
	 * Writes one entry, inner/z.txt; closing finishes the archive.
	 */
	private static File zip(File zip) throws Exception {
		ZipOutputStream os = new ZipOutputStream(new FileOutputStream(zip));
		os.putNextEntry(new ZipEntry("inner/z.txt"));
		os.write("zipped".getBytes("UTF-8"));
		os.close();
		return zip;
	}

	@Test
	public void unzipperExtractsNextToTheArchive() throws Exception {
		File archive = zip(new File(tmp.getRoot(), "a.zip"));
		// Files are extracted next to the archive, and without p:delete the archive stays.
		assertEquals("ok", run("calrono.shared.UnzipperBehavior", "p:input sapl:is \"" + archive.getPath() + "\""));
		assertEquals("zipped", Files.toString(new File(tmp.getRoot(), "inner/z.txt"), Charsets.UTF_8));
		assertTrue(archive.exists());
		// A bare relative name has no parent folder, so it extracts into the working directory;
		// p:delete removes the archive, and the finally block removes everything else.
		File bare = zip(new File("unzipper-test.zip"));
		try {
			assertEquals("ok", run("calrono.shared.UnzipperBehavior", "p:input sapl:is \"unzipper-test.zip\" . p:delete sapl:is true"));
			assertEquals("zipped", Files.toString(new File("inner/z.txt"), Charsets.UTF_8));
			assertFalse(bare.exists());
		} finally {
			bare.delete();
			new File("inner/z.txt").delete();
			new File("inner").delete();
		}
	}

	@Test
	public void filesSensorAddsFoldersAndFileExtensions() throws Exception {
		// Brackets and a dot in the folder name check that such paths are handled as they stand.
		File folder = new File(tmp.getRoot(), "fold[1].d");
		file("fold[1].d/sub/README", "r");
		file("fold[1].d/a.txt", "a");
		CalronoAgent agent = start(newName(), commit("calrono.shared.FilesSensorBehavior", "p:folder sapl:is \"" + folder.getPath() + "\""));
		assertEquals("ok", outcome(agent));
		// A file is stored under its folder with its extension, such as .txt; a file without an
		// extension gets empty, and a subfolder nests as another :folder.
		assertEquals(folder.getPath() + "/a.txt", ask(agent, "?d :folder {?f :file .txt}").iterator().next().get("f"));
		assertEquals(folder.getPath() + "/sub/README", ask(agent, "?d :folder {?s :folder {?f :file empty}}").iterator().next().get("f"));
		assertEquals("failed", run("calrono.shared.FilesSensorBehavior", "p:folder sapl:is \"" + tmp.getRoot() + "/none\""));
	}

	@Test
	public void externalAppStarterRunsTheCommand() throws Exception {
		File touched = new File(tmp.getRoot(), "touched");
		assertEquals("ok", run("calrono.shared.ExternalAppStarterBehavior", "p:execute sapl:is \"touch " + touched.getPath() + "\""));
		// The behavior may report ok before the command has run, so the test polls up to 100 times
		// at 50 ms, about five seconds.
		for (int i = 0; i < 100 && !touched.exists(); i++) Thread.sleep(50);
		assertTrue(touched.exists());
		// A program that does not exist cannot start, so the behavior fails.
		assertEquals("failed", run("calrono.shared.ExternalAppStarterBehavior", "p:execute sapl:is \"/no/such/program\""));
	}
}
