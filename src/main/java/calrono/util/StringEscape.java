package calrono.util;

/**
 * Escapes text for a quoted N3 literal.
 */
public class StringEscape {

	private StringEscape() {
	}

	/** Backslash escapes for backslash, quote, newline, carriage return and tab. */
	public static String escape(String s) {
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			// Other characters, including the remaining control characters, are copied unchanged;
			// e.g. a"b becomes a\"b.
			switch (c) {
			case '\\': sb.append("\\\\"); break;
			case '"': sb.append("\\\""); break;
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			case '\t': sb.append("\\t"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
