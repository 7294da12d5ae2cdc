/*
 * Turns S-APL text into a flat code list, loads that list into an agent's contexts, and writes a
 * context back out as N3. compile runs the nested Parser, which numbers containers as it meets
 * their opening braces. load then replays the list, turning each container label into a new
 * context of the agent the first time it appears. produceN3 walks a context and its nested
 * containers recursively, collecting the prefixes it uses so it can declare them in front of the
 * body. Code from compile is meant to be passed to load; load expects prefix entries of one slot
 * and statements of four.
 */
package calrono.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import calrono.util.StringEscape;

/**
 * Compiles S-APL text into code, loads code into an agent's beliefs and produces N3 of a context.
 * <p>
 * Code is a list of strings: "@prefix namespace" for a prefix declaration, and for each statement
 * four entries: the label of its container ("0" for the loaded context) and subject, predicate and
 * object, each either "=term" or "{label" for a container.
 */
public class SaplN3 {

	private SaplN3() {
	}

	/**
	 * Compiles S-APL text. A syntax error is printed with the unit name and its position.
	 * 
	 * @return the code, or null on a syntax error
	 */
	public static List<String> compile(String text, String unitName) {
		Parser parser = new Parser(text);
		try {
			// Label "0" with inContainer false means the end of the text ends parsing, while a
			// stray '}' is an error.
			parser.parseStatements("0", false);
			return parser.code;
		} catch (SyntaxError e) {
			int line = 1, column = 1;
			for (int i = 0; i < e.position && i < text.length(); i++) {
				if (text.charAt(i) == '\n') { line++; column = 1; } else column++;
			}
			System.err.println("Syntax error in " + unitName + " at line " + line + ", column " + column + ": " + e.getMessage());
			return null;
		}
	}

	/**
	 * Loads compiled code into the given context of the agent, each container into a new context.
	 * With doChecks, a statement already in its context is not added again.
	 * 
	 * @return false when the context does not exist
	 */
	public static boolean load(List<String> code, CalronoAgent agent, String contextID, String unitName, boolean doChecks) {
		if (!agent.contexts.containsKey(contextID)) {
			agent.print("Error: " + unitName + " cannot be loaded into the unknown context " + contextID);
			return false;
		}
		// Label "0" maps to the target context; every other label gets a fresh context from
		// context() on first use. A container's own statements come before the statement that
		// refers to it, so that first use is usually the container's label entry.
		Map<String,String> contexts = new HashMap<String,String>();
		contexts.put("0", contextID);
		for (int i = 0; i < code.size();) {
			String entry = code.get(i);
			if (entry.charAt(0) == '@') {
				// A prefix entry has the form "@prefix namespace"; the name has no whitespace, so
				// the first space splits it, and an empty prefix gives substring(1, 1) == "".
				int space = entry.indexOf(' ');
				agent.addPrefix(entry.substring(1, space), entry.substring(space + 1));
				i++;
				continue;
			}
			agent.addStatement(context(contexts, entry, agent), term(contexts, code.get(i + 1), agent),
					term(contexts, code.get(i + 2), agent), term(contexts, code.get(i + 3), agent), doChecks);
			i += 4;
		}
		return true;
	}

	/**
	 * Creates the context lazily, so the label entries of a container and the "{label" term that
	 * names it resolve to the same context ID.
	 */
	private static String context(Map<String,String> contexts, String label, CalronoAgent agent) {
		String id = contexts.get(label);
		if (id == null) contexts.put(label, id = agent.newContext());
		return id;
	}

	/**
	 * Drops the leading marker: "=<x>" becomes "<x>", and "{2" becomes the context ID bound to
	 * label 2.
	 */
	private static String term(Map<String,String> contexts, String entry, CalronoAgent agent) {
		return entry.charAt(0) == '{' ? context(contexts, entry.substring(1), agent) : entry.substring(1);
	}

	/**
	 * Produces N3 of a context, its containers nested in braces.
	 * 
	 * @return the N3, or null when the context does not exist
	 */
	public static String produceN3(CalronoAgent agent, String contextID, ProduceN3Options options) {
		if (!agent.contexts.containsKey(contextID)) return null;
		// Filled while the body is produced, so the body must be built before the header; the
		// TreeMap orders the declarations by prefix name.
		Map<String,String> usedPrefixes = new TreeMap<String,String>();
		String body = produceContext(agent, contextID, options, 0, usedPrefixes);
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String,String> prefix : usedPrefixes.entrySet()) {
			sb.append("@prefix ").append(prefix.getKey()).append(": <").append(prefix.getValue()).append("> .")
					.append(options.indent ? "\n" : " ");
		}
		return sb.append(body).toString();
	}

	private static String produceContext(CalronoAgent agent, String contextID, ProduceN3Options options, int depth, Map<String,String> usedPrefixes) {
		List<String> statements = new ArrayList<String>();
		for (String id : agent.contexts.get(contextID).members) {
			SemanticStatement st = agent.beliefs.get(id);
			statements.add(produceTerm(agent, st.subject, options, depth, usedPrefixes) + " "
					+ produceTerm(agent, st.predicate, options, depth, usedPrefixes) + " "
					+ produceTerm(agent, st.object, options, depth, usedPrefixes));
		}
		// Sorting works on the finished statement text, so nested containers take part in the
		// comparison as rendered text.
		if (options.sort) Collections.sort(statements);
		StringBuilder sb = new StringBuilder();
		for (String statement : statements) {
			// Writes a separator before every statement but the first, so the last statement has
			// no trailing '.'; with indent at depth 1, the separator is " .\n\t".
			if (sb.length() > 0) sb.append(options.indent ? " .\n" + tabs(depth) : " . ");
			sb.append(statement);
		}
		return sb.toString();
	}

	private static String produceTerm(CalronoAgent agent, String term, ProduceN3Options options, int depth, Map<String,String> usedPrefixes) {
		// Only an ID of a known context is expanded; any other term starting with _C falls through
		// to the rules below.
		if (SemanticStatement.isContext(term) && agent.contexts.containsKey(term)) {
			String inner = produceContext(agent, term, options, depth + 1, usedPrefixes);
			return options.indent ? "{\n" + tabs(depth + 1) + inner + "\n" + tabs(depth) + "}" : "{ " + inner + " }";
		}
		if (term.startsWith("<") && term.endsWith(">")) {
			if (!options.usePrefixes) return term;
			// When prefixResource returns a different form, the part before its first ':' is taken
			// as the prefix, and its namespace is recorded for the header.
			String prefixed = agent.prefixResource(term);
			if (!prefixed.equals(term)) {
				String prefix = prefixed.substring(0, prefixed.indexOf(':'));
				usedPrefixes.put(prefix, agent.prefixes.get(prefix));
			}
			return prefixed;
		}
		// Variables, the any value and blank nodes are never quoted; other terms are quoted and
		// escaped only when quoteLiterals is set.
		if (SemanticStatement.isAny(term) || term.startsWith("_:") || !options.quoteLiterals) return term;
		return "\"" + StringEscape.escape(term) + "\"";
	}

	private static String tabs(int depth) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < depth; i++) sb.append('\t');
		return sb.toString();
	}

	private static class SyntaxError extends Exception {
		private static final long serialVersionUID = 1L;
		/**
		 * Character offset into the compiled text; compile turns it into a line and column.
		 */
		final int position;

		SyntaxError(String message, int position) {
			super(message);
			this.position = position;
		}
	}

	/**
	 * A recursive descent parser for S-APL text that writes code as it reads.
	 */
	private static class Parser {
		private final String text;
		private int pos = 0;
		/**
		 * Labels count up from 1 in the order of the opening braces, so each container in one text
		 * gets a distinct label, and an enclosing container always gets a smaller label than its
		 * nested ones.
		 */
		private int containers = 0;
		/**
		 * Only prefixes declared earlier in the text expand names, because wordTerm reads this map
		 * while parsing.
		 */
		private final Map<String,String> prefixes = new HashMap<String,String>();
		final List<String> code = new ArrayList<String>();

		Parser(String text) {
			this.text = text;
		}

		private boolean end() {
			return pos >= text.length();
		}

		private void skipSpace() {
			while (!end()) {
				char c = text.charAt(pos);
				// A '#' starts a comment that runs to the end of the line.
				if (c == '#') {
					while (!end() && text.charAt(pos) != '\n') pos++;
				} else if (Character.isWhitespace(c)) pos++;
				else return;
			}
		}

		/** Whether the character after position i ends a word. */
		private boolean endsWord(int i) {
			// A '.', ';' or ',' counts as punctuation only when followed by whitespace, a brace or
			// the end, so "3.14" or "a,b" stays one word.
			if (i + 1 >= text.length()) return true;
			char c = text.charAt(i + 1);
			return Character.isWhitespace(c) || c == '{' || c == '}';
		}

		/** Consumes the punctuation mark c if it stands next. */
		private boolean punctuation(char c) {
			skipSpace();
			if (end() || text.charAt(pos) != c || (c == '.' && !endsWord(pos))) return false;
			pos++;
			return true;
		}

		void parseStatements(String label, boolean inContainer) throws SyntaxError {
			while (true) {
				skipSpace();
				if (end()) {
					if (inContainer) throw new SyntaxError("missing '}'", pos);
					return;
				}
				if (text.charAt(pos) == '}') {
					if (!inContainer) throw new SyntaxError("unexpected '}'", pos);
					pos++;
					return;
				}
				// Stray '.' marks between statements are skipped.
				if (punctuation('.')) continue;
				if (text.startsWith("@prefix", pos)) {
					parsePrefix();
					continue;
				}
				// Emits four entries per object: "a p b, c; q d." gives (a p b), (a p c) and (a q
				// d), each preceded by the label.
				String subject = parseTerm();
				do {
					String predicate = parseTerm();
					do {
						String object = parseTerm();
						code.add(label);
						code.add(subject);
						code.add(predicate);
						code.add(object);
					} while (punctuation(','));
				} while (punctuation(';') && !statementEnds());
				// The '.' is not consumed here; the next iteration consumes it, and a '}' after
				// the last statement ends the container without a '.'.
				if (!statementEnds()) throw new SyntaxError("expected '.'", pos);
			}
		}

		private boolean statementEnds() {
			skipSpace();
			return end() || text.charAt(pos) == '}' || (text.charAt(pos) == '.' && endsWord(pos));
		}

		private void parsePrefix() throws SyntaxError {
			pos += "@prefix".length();
			skipSpace();
			int start = pos;
			String name = readWord();
			// The name must keep its colon, e.g. "ex:"; the colon is stripped to give the prefix.
			if (!name.endsWith(":")) throw new SyntaxError("expected a prefix name ending in ':'", start);
			skipSpace();
			if (end() || text.charAt(pos) != '<') throw new SyntaxError("expected '<'", pos);
			String iri = readIRI();
			String prefix = name.substring(0, name.length() - 1);
			String namespace = iri.substring(1, iri.length() - 1);
			prefixes.put(prefix, namespace);
			code.add("@" + prefix + " " + namespace);
			// The trailing '.' after a declaration is optional.
			punctuation('.');
		}

		private String readIRI() throws SyntaxError {
			// Takes everything up to the first '>', keeping both angle brackets, with no escaping
			// inside.
			int close = text.indexOf('>', pos);
			if (close < 0) throw new SyntaxError("missing '>'", pos);
			String iri = text.substring(pos, close + 1);
			pos = close + 1;
			return iri;
		}

		private String readWord() throws SyntaxError {
			int start = pos;
			while (!end()) {
				char c = text.charAt(pos);
				if (Character.isWhitespace(c) || c == '{' || c == '}') break;
				if ((c == '.' || c == ';' || c == ',') && endsWord(pos)) break;
				pos++;
			}
			if (start == pos) throw new SyntaxError("unexpected '" + text.charAt(pos) + "'", pos);
			return text.substring(start, pos);
		}

		private String parseTerm() throws SyntaxError {
			skipSpace();
			if (end()) throw new SyntaxError("unexpected end", pos);
			char c = text.charAt(pos);
			if (c == '{') {
				pos++;
				// The label is assigned before the inner statements are parsed, so the enclosing
				// container keeps the smaller number.
				String label = String.valueOf(++containers);
				parseStatements(label, true);
				return "{" + label;
			}
			if (c == '<') return "=" + readIRI();
			if (c == '"') {
				String literal = readString();
				// A datatype (^^) or language tag (@) is read and discarded; the term keeps only
				// the unquoted text.
				if (text.startsWith("^^", pos)) {
					pos += 2;
					if (!end() && text.charAt(pos) == '<') readIRI(); else readWord();
				} else if (text.startsWith("@", pos)) readWord();
				return "=" + literal;
			}
			if (c == '}' || c == ';' || c == ',' || (c == '.' && endsWord(pos))) throw new SyntaxError("unexpected '" + c + "'", pos);
			return "=" + wordTerm(readWord());
		}

		private String readString() throws SyntaxError {
			int start = pos++;
			StringBuilder sb = new StringBuilder();
			while (!end()) {
				char c = text.charAt(pos++);
				if (c == '"') return sb.toString();
				if (c == '\\' && !end()) {
					char e = text.charAt(pos++);
					switch (e) {
					case 'n': sb.append('\n'); break;
					case 't': sb.append('\t'); break;
					case 'r': sb.append('\r'); break;
					case 'u':
						if (pos + 4 > text.length()) throw new SyntaxError("bad escape", pos);
						sb.append((char) Integer.parseInt(text.substring(pos, pos + 4), 16));
						pos += 4;
						break;
					default: sb.append(e);
					}
				} else sb.append(c);
			}
			throw new SyntaxError("unterminated string", start);
		}

		private String wordTerm(String word) {
			// "=>" and "==>" become the implies and infers resources.
			if (word.equals("=>")) return SaplN3Constants.implies;
			if (word.equals("==>")) return SaplN3Constants.infers;
			if (word.startsWith("?") || word.startsWith("_:")) return word;
			int colon = word.indexOf(':');
			if (colon < 0) return word;
			String prefix = word.substring(0, colon);
			String namespace = prefixes.get(prefix);
			if (namespace == null && prefix.isEmpty()) namespace = "#";
			return namespace == null ? word : "<" + namespace + word.substring(colon + 1) + ">";
		}
	}
}
