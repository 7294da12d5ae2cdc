/*
 * Builds a tree node for one statement, with exactly three children in a fixed order: subject,
 * predicate, object. A subject or object whose text starts with "_C" becomes a nested
 * BeliefContainerTreeModel, which builds beliefs for that context's statements in turn, so the
 * constructor builds the whole subtree at once. Like the container node, each method answers when
 * the parent is this node and otherwise delegates to the parent node. Listeners and edits are
 * ignored, and toString joins the three children through the shared Formatter.
 */
package calrono.core.visualizer;

import java.util.Arrays;
import java.util.List;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import calrono.core.ReusableAtomicBehavior;
import calrono.core.SemanticStatement;

public class BeliefTreeModel implements SubtreesTreeModel {
	private final List<TreeModel> children;
	private final TreeModel root;
	
	public BeliefTreeModel(final TreeModel root, final ReusableAtomicBehavior rabi, final SemanticStatement ss) {
		// A null root makes this node the root, and the chosen root is passed on to all three
		// children.
		this.root = root == null ? this : root;
		// The order is fixed because getSubject, getPredicate and getObject read indices 0, 1 and
		// 2.
		children = Arrays.asList(new TreeModel[]{
				createTreeModel(getRoot(), rabi, ss.subject, SemanticStatementElementTreeModel.Type.Subject)
				, new SemanticStatementElementTreeModel(getRoot(), ss.predicate, SemanticStatementElementTreeModel.Type.Predicate)
				, createTreeModel(getRoot(), rabi, ss.object, SemanticStatementElementTreeModel.Type.Object)
		});
		
	}
	
	public TreeModel getRoot() {
		return root;
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.tree.TreeModel#getChild(java.lang.Object, int)
	 */
	public Object getChild(final Object parent, final int index) {
		if (parent == this) {
			return children.get(index);
		} else {
			return ((TreeModel) parent).getChild(parent, index);
		}
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.tree.TreeModel#getChildCount(java.lang.Object)
	 */
	public int getChildCount(final Object parent) {
		if (parent == this) {
			return children.size();
		} else {
			return ((TreeModel) parent).getChildCount(parent);
		}
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.tree.TreeModel#isLeaf(java.lang.Object)
	 */
	public boolean isLeaf(Object node) {
		if (node == this) {
			// Always three children, so a belief is never a leaf.
			return false;
		} else {
			return ((TreeModel) node).isLeaf(node);
		}
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.tree.TreeModel#valueForPathChanged(javax.swing.tree.TreePath, java.lang.Object)
	 */
	public void valueForPathChanged(final TreePath path, final Object newValue) {
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.tree.TreeModel#getIndexOfChild(java.lang.Object, java.lang.Object)
	 */
	public int getIndexOfChild(final Object parent, final Object child) {
		if (parent == this) {
			return children.indexOf(child);
		} else if (parent == null) {
			// A null parent gives -1 rather than reaching a call on null.
			return -1;
		} else {
			return ((TreeModel) parent).getIndexOfChild(parent, child);
		}
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.tree.TreeModel#addTreeModelListener(javax.swing.event.TreeModelListener)
	 */
	public void addTreeModelListener(final TreeModelListener l) {
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.tree.TreeModel#removeTreeModelListener(javax.swing.event.TreeModelListener)
	 */
	public void removeTreeModelListener(final TreeModelListener l) {
	}
	
	public TreeModel getSubject() {
		return (TreeModel) getChild(this, 0);
	}
	public TreeModel getPredicate() {
		return (TreeModel) getChild(this, 1);
	}
	public TreeModel getObject() {
		return (TreeModel) getChild(this, 2);
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// The singleton writes into one shared buffer. Holding its lock keeps other threads from
		// resetting or writing between this reset and the read below.
		Formatter formatter = Formatter.getSingleton();
		String result = null;
		synchronized (formatter) {
			java.util.Formatter javaFormatter = formatter.getFormatter();
			// Without the reset, the result would also hold the text of every earlier call.
			formatter.getOut().reset();
			// Each child formats through its own toString, so a nested container appears as "{id}
			// (n)".
			javaFormatter.format("%s %s %s", getSubject(), getPredicate(), getObject());
			result = javaFormatter.toString();
		}
		return result;
	}
	
	private TreeModel createTreeModel(final TreeModel root, final ReusableAtomicBehavior rabi, final String maybeContextID, final SemanticStatementElementTreeModel.Type type) {
		// For example "_C7" becomes a nested container, while any text not starting with "_C"
		// stays a plain element of the given type.
		if (maybeContextID.startsWith("_C")) {
			return new BeliefContainerTreeModel(root, rabi, maybeContextID);
		} else {
			return new SemanticStatementElementTreeModel(root, maybeContextID, type);
		}
	}
}
