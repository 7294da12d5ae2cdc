package calrono.core;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import com.google.common.base.Charsets;
import com.google.common.io.Files;

import calrono.util.StringEscape;

/**
 * Helpers for RABs.
 */
public class RABUtils {

	private RABUtils() {
	}

	/**
	 * Puts a result where saveTo says: a container ID gets it as ?result, added to G through
	 * addBeliefs; anything else is the path of a file that is written.
	 * 
	 * @return false when the result could not be put
	 */
	public static boolean putResult(CalronoAgent agent, String text, String saveTo) {
		// Any saveTo starting with "_C" counts as a context, and an unknown one fails rather than
		// being used as a file name.
		if (SemanticStatement.isContext(saveTo)) {
			if (!agent.contexts.containsKey(saveTo)) return false;
			HashMap<String,String> vars = new HashMap<String,String>();
			vars.put("result", text);
			agent.addBeliefs(saveTo, vars);
			return true;
		}
		try {
			// The file is written as UTF-8, replacing any file already at that path.
			Files.write(text, new File(saveTo), Charsets.UTF_8);
			return true;
		} catch (IOException e) {
			agent.print("cannot write " + saveTo + ": " + e.getMessage());
			return false;
		}
	}

	/** Escapes text for a quoted S-APL literal. */
	public static String escapeString(String text) {
		return StringEscape.escape(text);
	}
}
