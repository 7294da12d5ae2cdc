/*
 * Builds a tree node for one context: the constructor asks the behavior for the statements under
 * the context ID and wraps each one in a BeliefTreeModel child. Every node in this tree is its own
 * TreeModel, so each method answers directly when the parent is this node and otherwise hands the
 * call to the parent node itself. One root is shared by the whole tree, and edits and listeners
 * are ignored, so the tree never changes after construction.
 */
package calrono.core.visualizer;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import calrono.core.ReusableAtomicBehavior;
import calrono.core.SemanticStatement;

public class BeliefContainerTreeModel implements SubtreesTreeModel {
	private final List<BeliefTreeModel> beliefs;
	private final TreeModel root;
	private final String ID;
	
	public BeliefContainerTreeModel(TreeModel root, ReusableAtomicBehavior rabi, String contextID) {
		// A null root makes this node the root. The chosen root is passed to every belief built
		// below, so the whole tree shares it.
		this.root = root == null ? this : root;
		this.ID = contextID;
		List<SemanticStatement> sss = rabi.getStatements(contextID);
		// A context with no statements gets an empty list, so the node reports zero children and
		// is a leaf.
		if (null == sss) {
			sss = new ArrayList<SemanticStatement>(0);
		}
		beliefs = new ArrayList<BeliefTreeModel>(sss.size());
		for (final SemanticStatement ss : sss) {
			beliefs.add(new BeliefTreeModel(getRoot(), rabi, ss));
		}
	}
	
	@Override
	public TreeModel getRoot() {
		return root;
	}
	
	@Override
	public Object getChild(final Object parent, final int index) {
		if (parent == this) {
			return beliefs.get(index);
		} else {
			// Any other parent must itself be a TreeModel that answers for its own children, or
			// the cast fails.
			return ((TreeModel) parent).getChild(parent, index);
		}
	}
	
	@Override
	public int getChildCount(final Object parent) {
		if (parent == this) {
			return beliefs.size();
		} else {
			return ((TreeModel) parent).getChildCount(parent);
		}
	}
	
	@Override
	public boolean isLeaf(Object node) {
		if (node == this) {
			if (getChildCount(this) == 0) {
				return true;
			}
			return false;
		} else {
			return ((TreeModel) node).isLeaf(node);
		}
	}
	
	@Override
	public void valueForPathChanged(final TreePath path, final Object newValue) {
	}
	
	@Override
	public int getIndexOfChild(final Object parent, final Object child) {
		if (parent == this) {
			return beliefs.indexOf(child);
		} else if (parent == null) {
			return -1;
		} else {
			return ((TreeModel) parent).getIndexOfChild(parent, child);
		}
	}
	
	@Override
	public void addTreeModelListener(final TreeModelListener l) {
	}
	
	@Override
	public void removeTreeModelListener(final TreeModelListener l) {
	}
	
	@Override
	public String toString() {
		return new StringBuilder("{")
			.append(ID)
			.append("} (")
			.append(getChildCount(this))
			.append(")")
			.toString();
	}
	
	public String getContextID() {
		return ID;
	}
}
