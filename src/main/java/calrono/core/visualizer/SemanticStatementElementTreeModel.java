/*
 * A string-literal node tagged with its role in a statement (subject, predicate or object), which
 * the renderer uses to pick its icon.
 */
package calrono.core.visualizer;

import javax.swing.tree.TreeModel;

public class SemanticStatementElementTreeModel extends StringLiteralTreeModel {
	public enum Type {
		Subject, Predicate, Object
	}

	private final Type type;

	public SemanticStatementElementTreeModel(TreeModel root, String value, final Type type) {
		super(root, value);
		this.type = type;
	}

	public Type getType() { return type; }
}
