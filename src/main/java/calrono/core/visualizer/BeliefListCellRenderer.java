/*
 * Lets the tree cell renderer draw list rows. Each list value is a TreePath whose last element is
 * a TreeModel node, and that node is drawn as a collapsed node at row 0.
 */
package calrono.core.visualizer;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import calrono.core.CalronoAgent;

public class BeliefListCellRenderer extends SAPLTreeCellRenderer implements ListCellRenderer {
	private static final long serialVersionUID = 7L;
	
	public BeliefListCellRenderer(final UserPreferencies prefs, final CalronoAgent agi) {
		super(prefs, agi);
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.ListCellRenderer#getListCellRendererComponent(javax.swing.JList, java.lang.Object, int, boolean, boolean)
	 */
	public Component getListCellRendererComponent(final JList list, final Object value, int index, boolean isSelected, boolean cellHasFocus) {
		// List values must be TreePaths ending in a TreeModel, or these casts throw
		// ClassCastException.
		TreePath tp = (TreePath) value;
		TreeModel tm = (TreeModel) tp.getLastPathComponent();
		// The node is asked about itself, so its own leaf rule applies.
		boolean leaf = tm.isLeaf(tm);
		return this.getCellRendererComponent(list, tm, isSelected, false, leaf, 0, cellHasFocus);
	}
}
