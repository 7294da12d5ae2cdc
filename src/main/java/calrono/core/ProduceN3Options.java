package calrono.core;

/**
 * How N3 is produced from a context.
 */
public class ProduceN3Options {

	/** One statement a line, containers indented by tabs. */
	final boolean indent;
	/** Literals quoted and escaped, so the N3 loads again; otherwise written as they are stored. */
	final boolean quoteLiterals;
	/** Resources written with the prefixes the agent knows, declared at the start. */
	final boolean usePrefixes;
	/** The statements of each context in alphabetical order. */
	final boolean sort;

	/**
	 * Prefixes stay off and statements keep their context order; only indentation and quoting are
	 * chosen here.
	 */
	public ProduceN3Options(boolean indent, boolean quoteLiterals) {
		this(indent, quoteLiterals, false, false);
	}

	public ProduceN3Options(boolean indent, boolean quoteLiterals, boolean usePrefixes, boolean sort) {
		this.indent = indent;
		this.quoteLiterals = quoteLiterals;
		this.usePrefixes = usePrefixes;
		this.sort = sort;
	}
}
