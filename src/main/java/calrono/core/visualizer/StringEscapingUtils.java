package calrono.core.visualizer;

/**
 * Escaping of text for the visualizer's labels.
 */
public class StringEscapingUtils {

	private StringEscapingUtils() {
	}

	/** Escapes the characters that HTML gives a meaning: &amp;, &lt;, &gt; and quotes. */
	public static String forHTML(String text) {
		// The text length is only a starting capacity, since escapes grow the text. A single quote
		// becomes the numeric reference &#39;.
		StringBuilder sb = new StringBuilder(text.length());
		for (char c : text.toCharArray()) {
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
