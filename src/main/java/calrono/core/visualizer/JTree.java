/*
 * Adds "displayed" and "viewable" names for JTree's root-visibility, scrolling, visible-row-count
 * and path-visibility methods. Each new method calls the superclass version directly, and each
 * overridden Swing method forwards to the new name. Calls under either name, including Swing's own
 * internal calls, therefore reach the same base behaviour. A subclass can override either name of
 * a pair and both kinds of caller will reach it.
 */
package calrono.core.visualizer;

import javax.swing.tree.TreePath;

// 'visibility' -> 'displayed'
public class JTree extends javax.swing.JTree {
	private static final long serialVersionUID = 6L;
	
	public boolean isRootDisplayed() {
		// Must call super and not isRootVisible, which forwards back here and would recurse until
		// the stack overflows; the same holds for every pair below.
		return super.isRootVisible();
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.JTree#isRootVisible()
	 */
	@Override
	public boolean isRootVisible() {
		return isRootDisplayed();
	}
	
	public void setRootDisplayed(final boolean displayed) {
		super.setRootVisible(displayed);
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.JTree#setRootVisible(boolean)
	 */
	@Override
	public void setRootVisible(final boolean displayed) {
		setRootDisplayed(displayed);
	}
	
	public void scrollPathToDisplayed(final TreePath treePath) {
		super.scrollPathToVisible(treePath);
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.JTree#scrollPathToVisible(javax.swing.tree.TreePath)
	 */
	@Override
	public void scrollPathToVisible(TreePath treePath) {
		scrollPathToDisplayed(treePath);
	}
	
	public void scrollRowToDisplayed(final int row) {
		super.scrollRowToVisible(row);
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.JTree#scrollRowToVisible(int)
	 */
	@Override
	public void scrollRowToVisible(final int row) {
		scrollRowToDisplayed(row);
	}
	
	public int getDisplayedRowCount() {
		// The base value is the number of rows the tree asks its scroll viewport to show.
		return super.getVisibleRowCount();
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.JTree#getVisibleRowCount()
	 */
	@Override
	public int getVisibleRowCount() {
		return getDisplayedRowCount();
	}
	
	public void setDisplayedRowCount(final int count) {
		super.setVisibleRowCount(count);
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.JTree#setVisibleRowCount(int)
	 */
	@Override
	public void setVisibleRowCount(final int count) {
		setDisplayedRowCount(count);
	}
	
	public boolean isViewable(final TreePath treePath) {
		// In Swing a path counts as visible when all its ancestors are expanded, not when it is on
		// screen.
		return super.isVisible(treePath);
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.JTree#isVisible(javax.swing.tree.TreePath)
	 */
	@Override
	public boolean isVisible(TreePath tp) {
		return isViewable(tp);
	}
	
	public void makeViewable(final TreePath tp) {
		// Expands the path's ancestors so the path becomes viewable.
		super.makeVisible(tp);
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.JTree#makeVisible(javax.swing.tree.TreePath)
	 */
	@Override
	public void makeVisible(final TreePath tp) {
		makeViewable(tp);
	}
}
