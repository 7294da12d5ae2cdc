/*
 * Holds the S-APL core terms in the exact string form in which statements store them: a full IRI
 * in angle brackets, so they compare directly with terms from SaplN3. The parser turns "=>" and
 * "==>" into implies and infers.
 */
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

	/**
	 * This is the only constant written without angle brackets, so it is not a resource term.
	 */
	public static final String G = "G";
	public static final String is = "<" + SAPL_NS + "is>";
	public static final String TRUE = "<" + SAPL_NS + "true>";
	public static final String implies = "<" + SAPL_NS + "implies>";
	public static final String infers = "<" + SAPL_NS + "infers>";
	public static final String All = "<" + SAPL_NS + "All>";
	public static final String Some = "<" + SAPL_NS + "Some>";
	public static final String OrderBy = "<" + SAPL_NS + "OrderBy>";
	public static final String OrderByDescending = "<" + SAPL_NS + "OrderByDescending>";
	public static final String Limit = "<" + SAPL_NS + "Limit>";
	public static final String Offset = "<" + SAPL_NS + "Offset>";
	public static final String countGroupedBy = "<" + SAPL_NS + "countGroupedBy>";
	public static final String I = "<" + SAPL_NS + "I>";
	/**
	 * Capitalised because do is a reserved word in Java, as TRUE is capitalised because true is a
	 * literal.
	 */
	public static final String DO = "<" + SAPL_NS + "do>";
	public static final String configuredAs = "<" + SAPL_NS + "configuredAs>";
	public static final String add = "<" + SAPL_NS + "add>";
	public static final String Success = "<" + SAPL_NS + "Success>";
	public static final String Fail = "<" + SAPL_NS + "Fail>";
	/**
	 * Lives in a namespace other than SAPL_NS, so it is spelled out in full.
	 */
	public static final String hasRoleName = "<http://www.calrono.jyu.fi/configuration#hasRoleName>";
}
