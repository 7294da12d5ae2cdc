/*
 * Shares one java.util.Formatter that writes into one reusable character buffer. Callers lock the
 * singleton, clear the buffer, then format, so each result holds only that call's text.
 */
package calrono.core.visualizer;

import java.io.CharArrayWriter;

final class Formatter {
	public static String format(final String format, final Object... args) {
		Formatter formatter = Formatter.getSingleton();
		synchronized(formatter) {
			// Clearing first matters because toString returns the whole buffer, so earlier output
			// would otherwise lead the result.
			formatter.getOut().reset();
			return formatter.getFormatter().format(format, args).toString();
		}
	}
	
	
	private static final Formatter me = new Formatter();
	static Formatter getSingleton() { return me; }
	
	private final java.util.Formatter javaFormatter;
	public java.util.Formatter getFormatter() { return javaFormatter; }
	private final CharArrayWriter out = new CharArrayWriter(1024 * 10);
	public CharArrayWriter getOut() { return out; }

	
	
	private Formatter() {
		javaFormatter = new java.util.Formatter(out);
	}

}
