/*
 * Tests the agent's belief store end to end. It covers parsing every N3 form the project writes
 * and round-tripping it through produceN3, output options, queries with nested and named
 * containers, ordering, grouping and paging selectors, and filters. It also covers removal,
 * commands, syntax-error reports, duplicate handling with template filling, and garbage collection
 * of unreached contexts. Each test builds its own CalronoAgent, and several read the agent's
 * beliefs and contexts fields directly.
 */
package calrono.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

import calrono.core.commands.AddBeliefsN3Command;
import calrono.core.commands.BlockingCommand;
import calrono.core.commands.HasBeliefsN3Command;
import calrono.core.commands.RemoveBeliefsN3Command;
import calrono.util.saplbuilder.Container;
import calrono.util.saplbuilder.Literal;
import calrono.util.saplbuilder.Resource;
import calrono.util.saplbuilder.SaplDocument;

public class BeliefsTest {

	/**
	 * Prefix header put before most N3 strings so ex: names can be written; results come back as
	 * full bracketed IRIs.
	 */
	static final String P = "@prefix sapl: <http://www.calrono.jyu.fi/sapl#> . @prefix ex: <http://ex.org/#> . ";
	/**
	 * Output options for the round trip, where the copy's text must equal the original's exactly.
	 */
	static final ProduceN3Options SORTED = new ProduceN3Options(false, true, false, true);

	/**
	 * Collects one variable's value from each solution in iteration order, so the toString
	 * comparisons also check ordering.
	 */
	static List<String> values(BindingsSet set, String var) {
		List<String> result = new ArrayList<String>();
		for (Binding b : set) result.add(b.get(var));
		return result;
	}

	@Test
	public void loadsEveryFormTheProjectWritesAndProducesN3ThatLoadsAgain() throws Exception {
		SaplDocument doc = new SaplDocument();
		// An anonymous node and a Date literal cover forms produced by SaplDocument rather than
		// typed by hand.
		Resource anon = Resource.creatAnonymousNode();
		Container c = new Container();
		c.addStatement(anon, new Resource("<http://ex.org/#p>"), new Literal(new Date(0)));
		doc.addStatement(new Resource("<http://ex.org/#a>"), new Resource("<http://ex.org/#has>"), c);
		CalronoAgent agent = new CalronoAgent();
		assertTrue(agent.addBeliefsN3(doc.generateSapl()));
		// Bare subjects such as t.csv and numbers must load. The escaped quotes inside the literal
		// must come back unescaped, as the query on ?v shows.
		assertTrue(agent.addBeliefsN3("t.csv :table {1 :row {1 :column \"a \\\"b\\\"\". 2 :column \"c\"}}"));
		// Tokens such as /tmp/f, a.txt and .txt load as plain names, and an empty container must
		// load too.
		assertTrue(agent.addBeliefsN3("/tmp/f :folder {a.txt :file .txt. sub :folder {  }}"));
		assertTrue(agent.addBeliefsN3(P + "ex:x ex:p ex:y, \"z\" ; ex:q {ex:y ex:r 2.5} .\n# comment\n{?a ex:p ?b} => {?a ex:q ?b} ."));
		// Date(0) is the epoch, which reads back in this day-month-year form with GMT.
		assertEquals("[01-01-1970 00-00-00 GMT]", values(agent.hasBeliefsN3("<http://ex.org/#a> <http://ex.org/#has> {?n <http://ex.org/#p> ?d}"), "d").toString());
		assertEquals("[a \"b\"]", values(agent.hasBeliefsN3("t.csv :table {1 :row {1 :column ?v}}"), "v").toString());
		// The empty-prefix :folder written at load is matched by <#folder>, so both spellings name
		// the same term.
		assertEquals("[.txt]", values(agent.hasBeliefsN3("/tmp/f <#folder> {a.txt <#file> ?e}"), "e").toString());
		assertEquals(2, agent.hasBeliefsN3(P + "ex:x ex:p ?o").getSize());
		assertEquals("[2.5]", values(agent.hasBeliefsN3(P + "ex:x ex:q {ex:y ex:r ?v}"), "v").toString());
		// The => rule is stored as a sapl:implies statement, so it can be queried like any other
		// belief.
		assertEquals(1, agent.hasBeliefsN3(P + "{?a ex:p ?b} sapl:implies ?e").getSize());

		// Round trip: the whole G context is written out, loaded into a fresh agent and written
		// again. The result must give the same text and the same number of beliefs.
		String n3 = agent.produceN3("G", SORTED);
		CalronoAgent copy = new CalronoAgent();
		assertTrue(n3, copy.addBeliefsN3(n3));
		assertEquals(n3, copy.produceN3("G", SORTED));
		assertEquals(agent.beliefs.size(), copy.beliefs.size());
	}

	@Test
	public void produceN3OptionsChangeTheOutput() {
		CalronoAgent agent = new CalronoAgent();
		agent.addBeliefsN3(P + "ex:b ex:p {ex:c ex:q \"x y\"} . ex:a ex:p \"1\"");
		// One line, with literals quoted and containers kept inline.
		assertEquals("<http://ex.org/#b> <http://ex.org/#p> { <http://ex.org/#c> <http://ex.org/#q> \"x y\" } . <http://ex.org/#a> <http://ex.org/#p> \"1\"",
				agent.produceN3("G", new ProduceN3Options(false, true)));
		// Here literals lose their quotes and containers break over tab-indented lines.
		assertEquals("<http://ex.org/#b> <http://ex.org/#p> {\n\t<http://ex.org/#c> <http://ex.org/#q> x y\n} .\n<http://ex.org/#a> <http://ex.org/#p> 1",
				agent.produceN3("G", new ProduceN3Options(true, false)));
		// Prefixes are declared and used, and statements come out ordered, a before b.
		assertEquals("@prefix ex: <http://ex.org/#> . ex:a ex:p \"1\" . ex:b ex:p { ex:c ex:q \"x y\" }",
				agent.produceN3("G", new ProduceN3Options(false, true, true, true)));
		// An unknown container ID gives null.
		assertNull(agent.produceN3("_C999"));
	}

	@Test
	public void queriesBindVariablesNestedContainersAndNamedContainers() {
		CalronoAgent agent = new CalronoAgent();
		agent.addBeliefsN3(P + "ex:a ex:age 9 . ex:b ex:age 10 . ex:c ex:age 30 . ex:a ex:knows ex:b . ex:box ex:holds {ex:a ex:in ex:box}");
		// The join over ?y finds b, whom a knows and whose age is 10. The age-30 variant has no
		// solution and gives null rather than an empty set.
		assertEquals("[<http://ex.org/#b>]", values(agent.hasBeliefsN3(P + "?x ex:knows ?y . ?y ex:age 10"), "y").toString());
		assertNull(agent.hasBeliefsN3(P + "?x ex:knows ?y . ?y ex:age 30"));
		assertEquals("[<http://ex.org/#a>]", values(agent.hasBeliefsN3(P + "ex:box ex:holds {?who ex:in ex:box}"), "who").toString());
		// A container bound to a variable comes back as its ID, which can then scope later queries
		// to that container only.
		String box = agent.hasBeliefsN3(P + "ex:box ex:holds ?c").iterator().next().get("c");
		assertEquals("[<http://ex.org/#a>]", values(agent.hasBeliefsN3(P + "?w ex:in ex:box", box), "w").toString());
		// Within the box no age statement exists; a miss in a named context gives an empty set,
		// not null.
		assertEquals(0, agent.hasBeliefsN3(P + "?w ex:age ?n", box).getSize());
		assertEquals(1, agent.hasBeliefsN3(P + "{?w ex:in ex:box} sapl:is sapl:true", box).getSize());
	}

	@Test
	public void selectorsPickAndOrderSolutions() {
		CalronoAgent agent = new CalronoAgent();
		agent.addBeliefsN3(P + "ex:a ex:age 9 . ex:b ex:age 10 . ex:c ex:age 30 . ex:a ex:in ex:g1 . ex:b ex:in ex:g1 . ex:c ex:in ex:g2");
		// OrderBy sorts numerically, giving 9, 10, 30 rather than the text order 10, 30, 9.
		assertEquals("[9, 10, 30]", values(agent.hasBeliefsN3(P + "?x ex:age ?n . ?n sapl:is sapl:OrderBy"), "n").toString());
		assertEquals("[30, 10, 9]", values(agent.hasBeliefsN3(P + "?x ex:age ?n . ?n sapl:is sapl:OrderByDescending"), "n").toString());
		// Offset 1 skips 9 and Limit 1 keeps only 10 of the ordered list.
		assertEquals("[10]", values(agent.hasBeliefsN3(P + "?x ex:age ?n . ?n sapl:is sapl:OrderBy . sapl:Limit sapl:is 1 . sapl:Offset sapl:is 1"), "n").toString());
		// Ordering by a variable no pattern binds still returns all three solutions.
		assertEquals(3, agent.hasBeliefsN3(P + "?x ex:age ?n . ?unbound sapl:is sapl:OrderBy").getSize());
		// sapl:All on ?g leaves one solution per distinct group, g1 and g2; sapl:Some on ?x leaves
		// a single solution.
		assertEquals(2, agent.hasBeliefsN3(P + "?x ex:in ?g . ?g sapl:is sapl:All").getSize());
		assertEquals(1, agent.hasBeliefsN3(P + "?x ex:in ?g . ?x sapl:is sapl:Some").getSize());
		// Grouping by ?g and counting into ?n gives 2 for g1 (a and b) and 1 for g2 (c), in group
		// order.
		BindingsSet counted = agent.hasBeliefsN3(P + "?x ex:in ?g . ?g sapl:is sapl:All . ?n sapl:is sapl:countGroupedBy . ?g sapl:is sapl:OrderBy");
		assertEquals("[2, 1]", values(counted, "n").toString());
	}

	@Test
	public void filtersCompareNumbersAsNumbersAndTextAsText() {
		CalronoAgent agent = new CalronoAgent();
		agent.addBeliefsN3(P + "ex:a ex:v 9 . ex:b ex:v 10 . ex:c ex:v \"apple\" . ex:d ex:v \"pear\"");
		String q = P + "?x ex:v ?n . ?n sapl:";
		// gt 9 and lt 11 leave only 10, which counts as greater than 9 because the comparison is
		// numeric.
		assertEquals("[10]", values(agent.hasBeliefsN3(q + "gt 9 . ?n sapl:lt 11"), "n").toString());
		assertEquals(2, agent.hasBeliefsN3(q + "gte 9 . ?n sapl:lte 10").getSize());
		// ^p.a matches pear only, since apple starts with a.
		assertEquals("[pear]", values(agent.hasBeliefsN3(q + "regex \"^p.a\""), "n").toString());
		assertEquals("[apple]", values(agent.hasBeliefsN3(q + "startsWith \"ap\""), "n").toString());
		assertEquals("[pear]", values(agent.hasBeliefsN3(q + "endsWith \"ar\""), "n").toString());
		// neq 10 keeps the other three values, text included, while eq 10.0 matches 10
		// numerically.
		assertEquals(3, agent.hasBeliefsN3(q + "neq 10").getSize());
		assertEquals(1, agent.hasBeliefsN3(q + "eq 10.0").getSize());
		// Each negated filter drops one value: apple holds pp, pear starts with p, and 10 ends
		// with 0.
		assertEquals(3, agent.hasBeliefsN3(q + "doesNotContain \"pp\"").getSize());
		assertEquals(3, agent.hasBeliefsN3(q + "doesNotStartWith \"p\"").getSize());
		assertEquals(3, agent.hasBeliefsN3(q + "doesNotEndWith \"0\"").getSize());
		assertNull(agent.hasBeliefsN3(q + "contains \"zz\""));
	}

	@Test
	public void removalRemovesExactlyTheMatchedStatements() {
		CalronoAgent agent = new CalronoAgent();
		agent.addBeliefsN3(P + "ex:a ex:v 1 . ex:b ex:v 2 . ex:a ex:w 3 . ex:c ex:holds {ex:a ex:v 1}");
		// Only statements whose ?n passed the filter go, so b's 2 is removed and a's 1 stays.
		agent.removeBeliefsN3(P + "?x ex:v ?n . ?n sapl:gt 1");
		assertEquals("[1]", values(agent.hasBeliefsN3(P + "?x ex:v ?n"), "n").toString());
		// All of a's top-level statements go, but the same statement inside c's container is
		// untouched.
		agent.removeBeliefsN3(P + "ex:a ?p ?o");
		assertNull(agent.hasBeliefsN3(P + "ex:a ?p ?o"));
		assertEquals(1, agent.hasBeliefsN3(P + "ex:c ex:holds {ex:a ex:v 1}").getSize());
		// Only c's statement is left at the top level of G.
		assertEquals(1, agent.contexts.get("G").members.size());

		// A solution dropped for an unbound variable takes its links with it.
		agent.addBeliefsN3(P + "ex:a ex:in ex:g . ex:b ex:in ex:g . ex:a ex:age 9");
		HashMap<String,String> bound = new HashMap<String,String>();
		// Each map is one solution: the empty key is set to .1 and .2, and only the first binds
		// ?x.
		bound.put("", ".1"); bound.put("w", "<http://ex.org/#a>"); bound.put("x", "<http://ex.org/#a>");
		HashMap<String,String> unbound = new HashMap<String,String>();
		unbound.put("", ".2"); unbound.put("w", "<http://ex.org/#b>");
		VariablesBindingManager vbm = new VariablesBindingManager(Arrays.asList(bound, unbound));
		assertTrue(vbm.evaluate(new SemanticStatement("?w", "<http://ex.org/#in>", "<http://ex.org/#g>"), "G", agent, true, new ArrayList<String>()));
		assertTrue(vbm.evaluate(new SemanticStatement("?x", "<http://ex.org/#age>", "9"), "G", agent, true, new ArrayList<String>()));
		// Two statements remain to be removed: a ex:in g and a ex:age 9, both from the bound
		// solution. b's link was dropped along with its solution.
		assertEquals(2, vbm.getForRemove().size());
	}

	/**
	 * The timeout bounds the blocking waits, so a result that is never signalled fails the test
	 * instead of hanging it.
	 */
	@Test(timeout = 10000)
	public void commandsArePerformedOnTheAgent() {
		CalronoAgent agent = new CalronoAgent();
		SaplDocument doc = new SaplDocument();
		doc.addStatement(Resource.createUncheckedResource("<http://ex.org/#a>"), Resource.createUncheckedResource("<http://ex.org/#p>"), new Literal("v"));
		AddBeliefsN3Command add = new AddBeliefsN3Command(doc);
		add.performCommand(agent);
		// Commands can be performed directly on the calling thread, and each one reports its
		// result.
		assertTrue(add.getResult());
		BlockingCommand<BindingsSet> has = new BlockingCommand<BindingsSet>(new HasBeliefsN3Command(doc));
		has.performCommand(agent);
		assertEquals(1, has.waitForExecution().getSize());
		new RemoveBeliefsN3Command(doc).performCommand(agent);
		HasBeliefsN3Command again = new HasBeliefsN3Command(doc);
		again.performCommand(agent);
		assertNull(again.getResult());
		BlockingCommand<BindingsSet> failing = new BlockingCommand<BindingsSet>(new HasBeliefsN3Command(doc));
		try {
			// A null agent makes the wrapped command throw. The BlockingCommand still releases its
			// waiter, with a null result.
			failing.performCommand(null);
			fail();
		} catch (NullPointerException e) {
			assertNull(failing.waitForExecution());
		}
	}

	@Test
	public void syntaxErrorNamesUnitAndPositionAndLoadsNothing() {
		// System.err is captured to read the syntax report and restored in finally, so later tests
		// print normally.
		PrintStream old = System.err;
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		System.setErr(new PrintStream(err, true));
		try {
			// The second line ends at column 21 inside an open container, so compile returns null
			// and names that position.
			assertNull(SaplN3.compile("<#a> <#b> <#c> .\n<#d> <#e> {<#f> <#g>", "unit.sapl"));
			CalronoAgent agent = new CalronoAgent();
			// A failed load adds nothing, not even the valid statement before the stray brace.
			assertFalse(agent.addBeliefsN3("<#a> <#b> <#c> . <#d> } <#e>"));
			assertEquals(0, agent.beliefs.size());
		} finally {
			System.setErr(old);
		}
		assertTrue(err.toString(), err.toString().contains("unit.sapl at line 2, column 21"));
	}

	@Test
	public void loadChecksDuplicatesAndAddBeliefsPutsValuesIn() {
		CalronoAgent agent = new CalronoAgent();
		// The repeated ex:a ex:p 1 is kept once, so G has two members. The container of ex:t is a
		// template with ?x and ?y.
		agent.addBeliefsN3(P + "ex:a ex:p 1 . ex:a ex:p 1 . ex:t ex:is {?x ex:p {?x ex:q ?y}}");
		assertEquals(2, agent.contexts.get("G").members.size());
		String template = agent.hasBeliefsN3(P + "ex:t ex:is ?c").iterator().next().get("c");
		HashMap<String,String> vars = new HashMap<String,String>();
		vars.put("x", "<http://ex.org/#k>");
		vars.put("y", "v");
		// addBeliefs puts the values into the template's variables and adds the result, so the
		// plain v ends up matching the literal "v".
		agent.addBeliefs(template, vars);
		assertEquals(1, agent.hasBeliefsN3(P + "ex:k ex:p {ex:k ex:q \"v\"}").getSize());
		// prefixResource shortens an IRI only when its namespace has a known prefix; others stay
		// bracketed.
		assertEquals("ex:k", agent.prefixResource("<http://ex.org/#k>"));
		assertEquals("<http://other.org/#k>", agent.prefixResource("<http://other.org/#k>"));
	}

	@Test
	public void garbageCollectionDropsUnreachedContexts() {
		CalronoAgent agent = new CalronoAgent();
		agent.addBeliefsN3(P + "ex:a ex:p {ex:b ex:p {ex:c ex:p 1}}");
		// A new context holding one statement that no belief refers to.
		String loose = agent.newContext();
		agent.addStatement(loose, "<#x>", "<#y>", "z", false);
		agent.collectGarbage();
		// Collection keeps G and the two nested contexts with their three statements, and drops
		// the loose context.
		assertEquals(3, agent.contexts.size());
		assertEquals(3, agent.beliefs.size());
		agent.removeBeliefsN3(P + "ex:a ex:p ?c");
		agent.collectGarbage();
		// Removing the top statement leaves the nested contexts unreached, so only G remains and
		// no beliefs are left.
		assertEquals(1, agent.contexts.size());
		assertEquals(0, agent.beliefs.size());
	}
}
