/*
 * One JLabel paints every tree or list cell: each call resets its text, icon, font, colours and
 * size for the given node and returns itself. Text depends on the node type: containers in italic
 * HTML, beliefs as subject, predicate and object, and elements as their value, with namespace
 * prefixes shortened by the agent when the preferences ask for it. Icons depend on node type and
 * selection. The size is measured from the unaliased text plus the larger of two icons.
 * Preferences are read on every call, so a change shows at the next repaint.
 */
package calrono.core.visualizer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.tree.TreeCellRenderer;

import calrono.core.CalronoAgent;

public class SAPLTreeCellRenderer extends JLabel implements TreeCellRenderer {
	private static final long serialVersionUID = 2L;
	
	private final UserPreferencies userPreferencies;
	private final CalronoAgent agi;
	/**
	 * Reused for every cell and resized on each render.
	 */
	private final Dimension cellDimension;
	/**
	 * Shown for nodes of an unknown type. Together with ferundio it sets the icon space reserved
	 * in every cell.
	 */
	private final ImageIcon unknownNodeIcon = new ImageIcon(ResourceManager.getUnknownNode(getToolkit()),"O ASKIRYFIS!!!1"   );
	private final ImageIcon ferundio = new ImageIcon( ResourceManager.getFerundio(getToolkit()) );
	private final ImageIcon container = new ImageIcon( ResourceManager.getContainer(getToolkit()), "Belief container icon");
	private final ImageIcon belief = new ImageIcon( ResourceManager.getBelief(getToolkit()) );
	private final ImageIcon subject = new ImageIcon( ResourceManager.getSubject(getToolkit()) );
	private final ImageIcon predicate = new ImageIcon( ResourceManager.getPredicate(getToolkit()) );
	private final ImageIcon object = new ImageIcon( ResourceManager.getObject(getToolkit()) );
	private final ImageIcon selectedSubject;
	private final ImageIcon selectedPredicate;
	private final ImageIcon selectedObject;
	private final ImageIcon selectedContainer = new ImageIcon( ResourceManager.getSelectedContainer(getToolkit()) );
	private final ImageIcon selectedBelief = new ImageIcon( ResourceManager.getSelectedBelief(getToolkit()) );
	/**
	 * Both paddings are fixed at 0 by the constructor.
	 */
	private final int widthPadding;
	private final int heightPadding;
	private final Logger logger;
	/**
	 * Text given to expanded nodes; it is empty.
	 */
	private final String expandedNodeTextValue;
	private final Color selectedForeground;
	private final Color selectedBackground;
	
	
	public SAPLTreeCellRenderer(final UserPreferencies prefs, final CalronoAgent agi) {
		this.selectedSubject = new ImageIcon( ResourceManager.getSelectedSubject(getToolkit()) );
		this.selectedPredicate = new ImageIcon( ResourceManager.getSelectedPredicate(getToolkit()) );
		this.selectedObject = new ImageIcon( ResourceManager.getSelectedObject(getToolkit()) );
		this.userPreferencies = prefs;
		this.agi = agi;
		this.cellDimension = new Dimension();
		this.widthPadding = 0;
		this.heightPadding = 0;
		this.expandedNodeTextValue = "";
		
		// Selection colours are read from the look and feel once, at construction.
		this.selectedForeground = UIManager.getColor("Tree.selectionForeground");
		this.selectedBackground = UIManager.getColor("Tree.selectionBackground");
		setHorizontalAlignment(SwingConstants.LEFT);
		setVerticalAlignment(SwingConstants.CENTER);
		// Opaque, so the background colour set for a selected cell is painted.
		setOpaque(true);
		logger = Logger.getLogger(getClass().getCanonicalName());		
	}

	@Override
	public Component getTreeCellRendererComponent(javax.swing.JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus)
	{
		// Widens the tree to JComponent so the list renderer can share the same path.
		return this.getCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
	}
	
	/**
	 * Fonts and colours are copied from the tree before sizing, because the size is measured in
	 * the label's font. Selection colours are applied after the copy, because the copy would
	 * overwrite them.
	 */
	public Component getCellRendererComponent(final JComponent tree, final Object value, final boolean selected, final boolean expanded, final boolean leaf, final int row, final boolean hasFocus) {
		JLabel result = this;
		setAppropriateText(result, tree, value, selected, expanded, leaf, row, hasFocus, userPreferencies.isAliasNamespaces(), userPreferencies.isShowExpandedBeliefContainerText());
		logger.fine(Formatter.format("%s(%s) -> %s", value,value.getClass(),  result.getText()));
		setAppropriateIcon(result, tree, value, selected, expanded, leaf, hasFocus, userPreferencies.isShowExpandedBeliefContainerIcon());
		copyAttributes(result, tree);
		setAppropriateColours(result, tree, value, selected, expanded, leaf, hasFocus);
		setAppropriateSize(result, tree, value);
		return result;
	}
	
	/**
	 * Tries to find the maximum display string for the passed object -- basically the string representation given to the user when
	 * using the object-string formatting options provided by the user preferencies.
	 */
	private String getMaxPossibleStringFrom(Object value) {
		// Always uses the unaliased form, so a cell's size does not depend on the alias preference
		// or on the text chosen for an expanded node.
		return getTextFromValue(value, false);
	}
	
	public String getTextFromValue(final Object value, final boolean short_namespaces) {
		// Containers and beliefs are tested before elements. Any other object shows its toString.
		if (value instanceof BeliefContainerTreeModel) {
			return getTextFromBeliefContainer(short_namespaces, (BeliefContainerTreeModel)value);
		} else if (value instanceof BeliefTreeModel) {
			return getTextFromBelief(short_namespaces, (BeliefTreeModel)value);
		} else if (value instanceof SemanticStatementElementTreeModel) {
			return getTextFromSemanticStatement(short_namespaces, (SemanticStatementElementTreeModel)value);
		} else {
			return value.toString();
		}
	}
	
	private void copyAttributes(JLabel result, JComponent tree) {
		// Because the label is reused, this resets the colours left over from a cell previously
		// drawn as selected.
		result.setFont(tree.getFont());
		result.setForeground(tree.getForeground());
		result.setBackground(tree.getBackground());
		result.setCursor(tree.getCursor());
	}
	
	private void setAppropriateSize(JLabel result, JComponent tree, Object value) {
		String maxVal = getMaxPossibleStringFrom(value);
		Font my_font;
		FontMetrics font_metrics;
		FontRenderContext font_render_context;
		GlyphVector glyph_vector;
		Rectangle rect;
		Component font_component = result;
		my_font = font_component.getFont();
		// Looks for a Graphics on the label first, then on the preferences. If none is found, the
		// metrics come from the component and its font.
		Graphics graphics = getGraphics();
		if (graphics == null) {
			graphics = font_component.getGraphics();
		}
		if (graphics == null) {
			graphics = userPreferencies.getGraphics();
		}
		font_metrics = graphics == null ? font_component.getFontMetrics(my_font) : graphics.getFontMetrics();
		font_render_context = font_metrics.getFontRenderContext();
		if (graphics != null) {
			graphics.dispose();
		}
		glyph_vector= my_font.layoutGlyphVector( font_render_context, maxVal.toCharArray(), 0, maxVal.length(), Font.LAYOUT_LEFT_TO_RIGHT );
		// The logical bounds of the laid-out glyphs give the width and height of the text.
		rect = glyph_vector.getLogicalBounds().getBounds();
		// here one can tune the widthPadding and heightPadding for the container.
		Dimension icon_dimensions = getLargestIconDimensions();
		// The icon sits beside the text. Example: text bounds 120x15, largest icon 16x16 and an
		// icon-text gap of 4 give 140x16. The paddings are always 0.
		cellDimension.setSize(
				rect.width
				+ (icon_dimensions.width)
				+ (result.getIconTextGap()) + widthPadding
				,
				Math.max(rect.height, icon_dimensions.height)
				+ heightPadding
				);
		result.setMinimumSize(cellDimension);
		result.setPreferredSize(cellDimension);
	}
	
	private Dimension getLargestIconDimensions() {
		// Returns the per-axis maximum of the two icons, the size of whichever one exists, or 0x0.
		// For example 16x12 and 12x16 give 16x16.
		if (unknownNodeIcon == null) {
			if (ferundio == null) {
				return new Dimension();
			} else {
				return new Dimension(ferundio.getIconWidth(), ferundio.getIconHeight());
			}
		}
		else if (ferundio == null) {
			return new Dimension(unknownNodeIcon.getIconWidth(), unknownNodeIcon.getIconHeight());
		}
		return new Dimension(
				Math.max(unknownNodeIcon.getIconWidth(), ferundio.getIconWidth()),
				Math.max(unknownNodeIcon.getIconHeight(), ferundio.getIconHeight())
				);
	}
	
	private void setAppropriateIcon(JLabel result, JComponent tree, Object value, boolean selected, boolean expanded, boolean leaf, boolean hasFocus, boolean showExpandedBeliefContainerIcon) {
		if (value instanceof BeliefContainerTreeModel) {
			// A collapsed container always gets an icon. An expanded one gets an icon only when
			// the preference allows it, and otherwise gets none.
			setIcon((expanded && showExpandedBeliefContainerIcon) || (expanded == false) ?
					(
							selected ? // foreground color has no impact on png icons.
									selectedContainer
									:
										container
							)
							:
								null
					);
		}
		else if (value instanceof BeliefTreeModel) {
			setIcon(selected ? selectedBelief : belief);
		}
		else {
			// Any node that is not one of the three known model types fails the cast and gets the
			// unknown node icon with a warning.
			try {
				SemanticStatementElementTreeModel ssetm = (SemanticStatementElementTreeModel) value;
				switch (ssetm.getType()) {
				case Subject:
					setIcon(selected ? selectedSubject : subject);
					break;
				case Predicate:
					setIcon(selected ? selectedPredicate : predicate);
					break;
				case Object:
					setIcon(selected ? selectedObject : object);
					break;
				// Reached only if Type gains a constant that has no case here.
				default:
					logger.severe(new StringBuilder().append("ssetm.type == ").append(ssetm.getType()).toString());
					throw new AssertionError("Illegal program state");
				}
			} catch (ClassCastException e) {
				// Any node that is not a SemanticStatementElementTreeModel ends here.
				logger.warning(new StringBuilder().append("unknown treee to render: ").append(value.getClass().toString()).append(" = ").append(value).toString());
				result.setIcon(unknownNodeIcon);
			}
		}
	}
	
	private String getTextFromBeliefContainer(boolean short_namespaces, final BeliefContainerTreeModel bftm) {
		String result = bftm.toString();
		if (short_namespaces) {
			// The agent rewrites the whole "{id} (n)" text at once.
			result = agi.prefixResource(result);
		}
		// Wrapping the text in html makes the label render it in italics.
		result = new StringBuilder()
		.append("<html><em>")
		.append(StringEscapingUtils.forHTML(result))
		.append("</em></html>")
		.toString();
		return result;
	}
	
	private String getTextFromBelief(boolean short_namespaces, final BeliefTreeModel btm) {
		String result = null;
		if (short_namespaces) {
			String theSubject = btm.getSubject().toString();
			String thePredicate = btm.getPredicate().toString();
			String theObject = btm.getObject().toString();
			// Each part is prefixed separately and joined with single spaces, matching the layout
			// of BeliefTreeModel.toString.
			result = Formatter.format("%s %s %s", agi.prefixResource(theSubject), agi.prefixResource(thePredicate), agi.prefixResource(theObject));
		} else {
			result = btm.toString();
		}
		return result;
	}
	
	private String getTextFromSemanticStatement(boolean short_namespaces, final SemanticStatementElementTreeModel sstm) {
		String result = sstm.toString();
		if (short_namespaces) {
			result = agi.prefixResource(result);
		}
		return result;
	}
	
	private void setAppropriateText(JLabel result, JComponent tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus, boolean aliasNamespacesEnabled, boolean showExpandedBeliefContainerText) {
		
		// Collapsed nodes always show text. An expanded container shows text only if the
		// preference allows it, and any other expanded node, a belief for example, shows the empty
		// text beside its icon.
		if (value instanceof BeliefContainerTreeModel && expanded) {
			if (showExpandedBeliefContainerText) {
				result.setText(getTextFromValue(value, aliasNamespacesEnabled));
			}
			else {
				result.setText( expandedNodeTextValue );
			}
		} else if (expanded) {
			result.setText( expandedNodeTextValue );
		} else {
			result.setText(getTextFromValue(value, aliasNamespacesEnabled));
		}
	}
	
	private void setAppropriateColours(Component result, JComponent tree, Object value, boolean selected, boolean expanded, boolean leaf, boolean hasFocus) {
		// Unselected cells keep the tree's colours copied earlier.
		if (selected) {
			result.setForeground(selectedForeground);
			result.setBackground(selectedBackground);
		}
	}
	
	/**
	 * Read on every render. getGraphics is the fallback source of font metrics when sizing cells.
	 */
	public interface UserPreferencies {
		boolean isAliasNamespaces();
		boolean isShowExpandedBeliefContainerText();
		boolean isShowExpandedBeliefContainerIcon();
		boolean isEmptyBeliefContainersExpandable();
		Font getDisplayFont();
		Graphics getGraphics();
	}
}
