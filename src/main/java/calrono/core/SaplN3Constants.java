package calrono.core;

/**
 * The S-APL terms of the core, as they are written in N3.
 */
public class SaplN3Constants {

	private SaplN3Constants() {
	}

	public static final String SAPL_NS = "http://www.calrono.jyu.fi/sapl#";

	public static final String hasBlackboardID = "<" + SAPL_NS + "hasBlackboardID>";
	public static final String requestsPath = "<" + SAPL_NS + "requestsPath>";
}
