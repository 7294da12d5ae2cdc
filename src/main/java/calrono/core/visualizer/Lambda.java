package calrono.core.visualizer;

/**
 * Like a closure, but without the variable capturing facilities.
 */
public interface Lambda<_Return_T> {
	/**
	 * The arguments are untyped, so the implementation must check their count and types itself.
	 */
	_Return_T call(Object... args);
}
