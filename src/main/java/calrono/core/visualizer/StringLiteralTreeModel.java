/*
 * A TreeModel with no children, used as a single node whose toString gives the held string for
 * display.
 */
package calrono.core.visualizer;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeModel;

/**
 * A leaf node holding a string. Nodes are equal only to themselves, so equal strings in one
 * statement stay separate nodes.
 */
public class StringLiteralTreeModel implements TreeModel {

	private final TreeModel root;
	private final String value;

	public StringLiteralTreeModel(TreeModel root, String value) {
		// A null root makes the model its own root, so getRoot never returns null.
		this.root = root == null ? this : root;
		this.value = value;
	}

	@Override
	public Object getRoot() {
		return root;
	}

	@Override
	public Object getChild(Object parent, int index) {
		// Every child query answers as for an empty node: no child, a count of 0, and index -1.
		return null;
	}

	@Override
	public int getChildCount(Object parent) {
		return 0;
	}

	@Override
	public boolean isLeaf(Object node) {
		return true;
	}

	/**
	 * Edits and listeners are ignored, because the model never changes after construction.
	 */
	@Override
	public void valueForPathChanged(TreePath path, Object newValue) {
	}

	@Override
	public int getIndexOfChild(Object parent, Object child) {
		return -1;
	}

	@Override
	public void addTreeModelListener(TreeModelListener l) {
	}

	@Override
	public void removeTreeModelListener(TreeModelListener l) {
	}

	@Override
	public String toString() {
		return value;
	}
}
