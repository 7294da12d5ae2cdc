/*
 * A marker interface with no members, for tree models whose nodes are their own models.
 */
package calrono.core.visualizer;

import javax.swing.tree.TreeModel;

public interface SubtreesTreeModel extends TreeModel {
}
