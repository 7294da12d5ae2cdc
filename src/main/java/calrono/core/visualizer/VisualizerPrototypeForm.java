/*
 * Provides an abstract Swing frame that shows an agent's belief tree beside a settings panel of
 * agent controls, search results and a message area, plus a belief search dialog and a separate
 * read-only N3 text window. User input reaches the frame's own listener methods, which pick a
 * private handler by comparing the event source with component fields and end in abstract hooks
 * such as search_requested or stop_agent_changed that a subclass implements. State comes back the
 * other way as property change events on the frame, which formPropertyChange routes to labels and
 * check boxes, and through protected methods like rebuildBeliefTree, show_treepath_list, showN3
 * and showMessage. The constructor's order matters: the content pane, the border colour and the
 * actions must exist before initComponents builds the widgets, and initComponentsPost and the
 * control collections need those widgets afterwards.
 */
package calrono.core.visualizer;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import calrono.core.CalronoAgent;
import calrono.core.behaviors.DebugBehavior;

/**
 * One instance acts as item, action, property, tree selection, list selection, key and focus
 * listener for many components. Each callback below compares the event source by identity with a
 * component field, so a newly registered component needs its own branch there or its events are
 * dropped without notice.
 */
public abstract class VisualizerPrototypeForm extends javax.swing.JFrame
                                              implements ItemListener, ActionListener, PropertyChangeListener, TreeSelectionListener,
			                                             ListSelectionListener, KeyListener, FocusListener {
	/**
	 * The constant order must match the tab order of belief_search_criteria_pane, because the
	 * submit handler turns the selected tab index straight into values()[index]: tab 0 is
	 * SimpleTextualMatch and tab 1 is Advanced. Reordering either the constants or the tabs
	 * reports the wrong type with the arguments.
	 */
	public enum BeliefSearchType {
		/**
		 * The short titles equal the tab titles given to addTab in initComponents.
		 */
		SimpleTextualMatch("Simple textual", SimpleTextualMatchBeliefSearchArguments.class),
		Advanced("Advanced", AdvancedBeliefSearchArguments.class);
		
		/**
		 * Returned by toString, so any list, combo box or string concatenation that prints a
		 * constant shows this title instead of the constant name.
		 */
		private final String ShortTitle;

		/**
		 * The submit handler's log line uses name() instead, so the logs show SimpleTextualMatch
		 * or Advanced rather than these titles.
		 */
		@Override
		public String toString() {
			return getShortTitle();
		}
		
		public String getShortTitle() {
			return ShortTitle;
		}
		
		private BeliefSearchType(String short_title, Class<? extends BeliefSearchArguments> arguments_structure) {
			this.ShortTitle = short_title;
		}
	}
	
	/**
	 * Base for the argument holders handed to search_requested. A subclass only declares public
	 * fields marked with Argument and inherits a toString that lists them by reflection, with no
	 * per-class code.
	 */
	public static abstract class BeliefSearchArguments {
		@Override
		public String toString() {
			// getFields returns public fields only, inherited ones included, in an order the
			// reflection API does not specify, so an Argument field that is not public never
			// appears and the listed order is not fixed.
			Field[] my_fields = getClass().getFields();
			StringBuilder result = new StringBuilder("[");
			for(Field field: my_fields) {
				try {
					// This check works only because Argument has RUNTIME retention; public fields
					// without the marker are skipped.
					if(field.isAnnotationPresent(Argument.class)) {
						// Each field adds name="value" and a space, with the value printed through
						// its own toString. A search string abc gives [SearchString="abc" ], and a
						// List field prints in List form, for example Subjects="[a, b]".
						result.append(field.getName())
							  .append("=\"").append(field.get(this)).append("\" ");
					}
				} catch (IllegalArgumentException  | IllegalAccessException e) { /* Should not happen */ }
			}
			// The closing bracket follows the trailing space of the last field; a holder with no
			// marked fields prints as [].
			return result.append("]").toString();
		}
		/**
		 * The FIELD target limits the marker to fields, and RUNTIME retention keeps it visible to
		 * isAnnotationPresent in toString.
		 */
		@Target(ElementType.FIELD) @Retention(RetentionPolicy.RUNTIME) public @interface Argument { }
	}

	/**
	 * A non-static inner class, so each instance is tied to a form; both the submit handler and
	 * the quick search field build one from the raw text of their text field.
	 */
	public class SimpleTextualMatchBeliefSearchArguments extends BeliefSearchArguments {
		/**
		 * Stored exactly as typed, with no trimming or splitting, so surrounding spaces become
		 * part of the search.
		 */
		@Argument public final String SearchString; 
		
		public SimpleTextualMatchBeliefSearchArguments(String search_str) {
			this.SearchString = search_str;
		}
	}
	
	/**
	 * Carries the Advanced tab's inputs: a word list per triple field, a case flag per field, and
	 * one combination code.
	 */
	public class AdvancedBeliefSearchArguments extends BeliefSearchArguments {
		/**
		 * Word lists made by splitting each text field on runs of whitespace; the constructor
		 * shows the edge cases.
		 */
		@Argument public final List<String> 
		Subjects, Predicates, Objects;
		@Argument public final boolean 
		SubjectCaseSensitive, PredicateCaseSensitive, ObjectCaseSensitive;
		/**
		 * Codes set by the submit handler from the radio buttons in this order: 1 subject AND
		 * predicate AND object, 2 subject AND predicate OR object, 3 subject AND object OR
		 * predicate, 4 subject OR predicate AND object, 5 subject OR predicate OR object.
		 */
		@Argument public final int
		Combination; //1 <= Combination <= 5
		
		/**
		 * A rejected code makes the IllegalArgumentException leave the submit handler, so
		 * search_requested is not called for that click.
		 */
		public AdvancedBeliefSearchArguments(String subject_string, String predicate_string, String object_string,
				                             boolean subject_case_sensitive, boolean predicate_case_sensitive, boolean object_case_sensitive,
				                             int combination)
				                            throws IllegalArgumentException {
			// Values outside 1..5 are rejected before any field is set. The submit handler passes
			// 0 when no combination radio button is selected, which the form's default selection
			// prevents.
			if((combination < 1) || (combination > 5)) throw new IllegalArgumentException("combination=" + combination + " - not 1<combination<5");
			
			// Splitting on \s+ turns "a  b" into [a, b]; a leading space as in " a" gives ["",
			// "a"]; an empty field gives one empty string [""], never an empty list. Arrays.asList
			// returns a fixed-size list, so callers cannot add or remove words, and a null string
			// throws NullPointerException here.
			this.Subjects = Arrays.asList(subject_string.split("\\s+"));
			this.Predicates = Arrays.asList(predicate_string.split("\\s+"));
			this.Objects = Arrays.asList(object_string.split("\\s+"));
			this.SubjectCaseSensitive = subject_case_sensitive;
			this.PredicateCaseSensitive = predicate_case_sensitive;
			this.ObjectCaseSensitive = object_case_sensitive;
			this.Combination = combination;
		}
	}
	
	private static final long serialVersionUID = 1L;	
	/**
	 * Used here only for its name, which becomes the main frame title and part of the N3 window
	 * title.
	 */
	private final CalronoAgent agent;
	/**
	 * Named after the concrete subclass's canonical name, so each subclass logs under its own
	 * name; the three loggers below hang under it with suffixes, letting colour, semantic event
	 * and settings action logging be tuned separately.
	 */
	private final Logger logger = Logger.getLogger(getClass().getCanonicalName());
	/**
	 * Used once, in the constructor, to log the computed border colour at fine level.
	 */
	private final Logger ColourLogger = Logger.getLogger(logger.getName()+".colours");
	/**
	 * Receives fine-level records of each submitted search and each selected search result.
	 */
	private final Logger SemanticEventLogger = Logger.getLogger(logger.getName()+".semantic_events");
	/**
	 * Handed to ShowSettingsAction, which logs every event it receives together with all of its
	 * key and value pairs.
	 */
	private final Logger ShowSettingsActionLogger = Logger.getLogger(logger.getName()+".show_settings_action");
	/**
	 * Field initializers run before the constructor body, so both texts are already set when
	 * initComponents copies them into the description labels.
	 */
	private String agentLifeCyclesDescription = "Agent life cycle: ";
	private String waitUntilAgentLifeCycleDescription = "Waiting until life cycle: ";
 	/**
 	 * Filled in the constructor with the progress button only; the enable and disable methods
 	 * toggle whatever is listed here, so the stop and restart buttons keep their state.
 	 */
 	private final Collection<Component> agentProgressControls = new LinkedList<Component>();
	/**
	 * Both waiting labels, greyed out or restored together when the waitingUntilAgentLifeCycle
	 * property changes.
	 */
	private final Collection<Component> waitingForLifeCycleLabels = new LinkedList<Component>();
	/**
	 * Maps a message source name to whether its messages go to the message area. A source never
	 * set counts as hidden, so nothing from "form" or "quick searcher" appears there until a
	 * subclass enables it with setMessageFromShowable.
	 */
	private final Map<String, Boolean> messagesFromShowable = new HashMap<String, Boolean>();
	/**
	 * Set in initComponentsPre; it is also the component whose input and action maps carry the
	 * Ctrl+F binding.
	 */
	private JPanel contentPane;
	/**
	 * Computed before initComponents, which reads it for both the line and the title text of the
	 * Agent Controls border.
	 */
	private final Color titledBorderColour;
	/**
	 * Backs the search results list; show_treepath_list swaps its array.
	 */
	private final ArrayListModel searchResultsListModel;
	/**
	 * Starts at 1 with minimum 1, maximum Integer.MAX_VALUE and step 1, so the progress button
	 * never asks for fewer than one cycle.
	 */
	private final SpinnerNumberModel progress_agent_cycles_spinner_model;
	/**
	 * The three actions are created before initComponents, which attaches them to menu items and
	 * key bindings; built later, those calls would receive null.
	 */
	private final ShowSettingsAction showSettingsAction;  
	private final ExpandCollapseAllAction expandCollapseAllAction;
	private final QuickSearchRequestedAction quickSearchRequestedAction;


	/**
	 * Expects a non-null agent, because its name is read at the end of the constructor.
	 */
	public VisualizerPrototypeForm(CalronoAgent agent, DebugBehavior debugBehavior) {
		this.agent = agent;
		// Created before initComponents, which installs it into the spinner.
		this.progress_agent_cycles_spinner_model = new SpinnerNumberModel(1, 1, Integer.MAX_VALUE, 1);
		this.searchResultsListModel = new ArrayListModel();
		this.showSettingsAction = new ShowSettingsAction(ShowSettingsActionLogger);
		this.expandCollapseAllAction = new ExpandCollapseAllAction();
		this.quickSearchRequestedAction = new QuickSearchRequestedAction();
		// A fresh label's foreground is the label colour of the current look and feel; darker()
		// shades it for the titled border.
		this.titledBorderColour = (new JLabel()).getForeground().darker();
		ColourLogger.fine("titledBorderColour = " + this.titledBorderColour);
		// Order matters: initComponentsPre installs the content pane that initComponents lays out,
		// and initComponentsPost works on widgets that only exist once initComponents has run.
		initComponentsPre();
		initComponents();
		initComponentsPost();
		// Filled only now because these widget fields are null until initComponents has run.
		agentProgressControls.add(progress_agent_button);
		waitingForLifeCycleLabels.add(waiting_for_agent_life_cycle_description_label);
		waitingForLifeCycleLabels.add(waiting_for_agent_life_cycle_label);

		// The frame's property change listener is already registered, so this title change also
		// reaches formPropertyChange as a "title" property and is echoed under source "form" if
		// that source is showable.
		setTitle(agent.getName());
	}

 
	/**
	 * Visits every path below root in post-order: each child subtree is handled before action runs
	 * on its parent. For root R with children A (holding A1) and B the calls run A1, A, B, R.
	 * Recursion depth equals tree depth, and child counts are read during the walk, so action
	 * should not change the model's structure.
	 */
	public static void for_all_treepaths(TreeModel tm, TreePath root, Lambda<?> action) {
		// Read once per node, before any of its children are visited.
		int kids_num = tm.getChildCount(root.getLastPathComponent());
		for(int i=0; i<kids_num; i++) 
			for_all_treepaths(tm, root.pathByAddingChild(tm.getChild(root.getLastPathComponent(), i)), action);
		action.call(root);
	}
	
	/**
	 * Called with the Alias namespaces check box's new state whenever it toggles, by the user or
	 * through aliasNamespacesChanged.
	 */
	protected abstract void alias_namespaces_changed(boolean aliasNamespaces);
	/**
	 * Called by ShowSettingsAction with the action's SELECTED_KEY value after each click; the form
	 * itself does not show or hide the panel at that point.
	 */
	protected abstract void show_settings_panel_changed(boolean showSettings);
	/**
	 * Called by the Progress Agent button with true and the committed spinner value, which the
	 * spinner model keeps at 1 or more.
	 */
	protected abstract void wait_until_agent_life_cycle_changed(boolean wait, int cycles);
	/**
	 * Stop Agent passes true and Restart Agent passes false.
	 */
	protected abstract void stop_agent_changed(boolean stop);
	/**
	 * Called with the new state of the expanded-container text check box on each toggle.
	 */
	protected abstract void show_expanded_belief_containers_text_changed(boolean show);
	/**
	 * Called with the new state of the expanded-container icon check box on each toggle.
	 */
	protected abstract void show_expanded_belief_containers_icon_changed(boolean show);
	/**
	 * Called on toggles of the expandable empty containers check box, which starts disabled so
	 * only code changes it.
	 */
	protected abstract void expandable_belief_containers_changed(boolean expandable);
	/**
	 * Receives the last component of the belief tree's single selected path, from the tree's popup
	 * menu item.
	 */
	protected abstract void show_in_N3_requested(Object node);
	/**
	 * Called from the submit button with the type of the chosen tab, and from the quick search
	 * field with SimpleTextualMatch; the quick search call runs in a later event-queue task.
	 */
	protected abstract void search_requested(BeliefSearchArguments args, BeliefSearchType type);
	/**
	 * Receives the chosen TreePath from the results list, or null when that list's selection was
	 * cleared.
	 */
	protected abstract void search_result_selected(TreePath selection);

	/**
	 * -1 is the only sentinel and yields italic HTML for the label; every other value, including
	 * other negatives, prints as a plain number, so 42 gives "42".
	 */
	public static String getAgentLifeCycleText(long cycles) {
		String result;
		if(cycles == -1) // cycle count not known
			result = "<html><i>(unknown yet)</i></html>";
		else result = Long.toString(cycles);
		
		return result;
	}
	
	/**
	 * Like getAgentLifeCycleText but with plain text for -1; 7 gives "7".
	 */
	public static String getWaitingForLifeCycleText(long cycle) {
		String result;
		if(cycle == -1) // display not applicable
			result = "(n/a)"; //n/a = not applicable
		else result = Long.toString(cycle);
		return result;
	}

	// Subclasses may override this to show messages in their own way.
	protected void showMessage(String from, String msg) {
		// Passes false, so no dialog opens and the text reaches the message area only if its
		// source is showable.
		showMessage(from, msg, false);
	}

	// Simple convenience form; errors get a dialog, other messages do not
	protected void showMessage(String from, String msg, boolean error) {
		// true maps to an error dialog and false to -1, which the three-argument form reads as no
		// dialog. JOptionPane.PLAIN_MESSAGE also equals -1, so a plain dialog cannot be requested
		// through these methods.
		showMessage(from, msg, error? JOptionPane.ERROR_MESSAGE : -1);
	}

	/**
	 * showMessageDialog blocks until the dialog is closed, so the message area line appears only
	 * afterwards. Each line reads "<from> msg" plus a newline: from "form" and msg "x" give
	 * "<form> x". A msg that already ends in a newline, as formPropertyChange sends, leaves a
	 * blank line after it.
	 */
	protected void showMessage(String from, String msg, int message_type) {
		// Show a dialog unless message_type is -1
		if(message_type != -1)
			JOptionPane.showMessageDialog(getContentPane(), msg, from, message_type);
		
		// Show in message area
		if(isMessageFromShowable(from))
			message_area.append("<" + from + "> " + msg + "\n");
	}

	protected boolean isMessageFromShowable(String from) {
		// A missing entry gives null, which is read as false instead of being unboxed, where it
		// would throw.
		final Boolean result = messagesFromShowable.get(from);
		return (result != null) && result;
	}	

	protected void setMessageFromShowable(String from, boolean s) {
		// Overwrites any earlier setting for the same source.
		messagesFromShowable.put(from, s);
	}

	/**
	 * Adds to or removes from the frame's content pane, whose horizontal BoxLayout places a
	 * re-added panel at the far right. Adding it while present moves it rather than duplicating
	 * it, removing it while absent changes nothing, and a null argument throws on unboxing.
	 */
	protected void showSettingsPanel(Boolean show_settings) {
		if(show_settings) add(settingsPanel);
		else remove(settingsPanel);
		validate(); // re-layout after adding or removing the panel
	}

	/**
	 * setModel clears the tree's selection and expansion state, so the Show in N3 item turns
	 * disabled and previously opened nodes start collapsed in the new model.
	 */
	protected final void rebuildBeliefTree(TreeModel tree_model) {
		belief_tree.setModel(tree_model);
		belief_tree.repaint();
	}

	/**
	 * Disables each control in agentProgressControls, which holds only the progress button.
	 */
	protected void disableAgentProgressControls() {
		for(Component agentControl: agentProgressControls)
			agentControl.setEnabled(false);
	}

	protected void enableAgentProgressControls() {
		for(Component agentControl: agentProgressControls)
			agentControl.setEnabled(true);		
	}
	
	/**
	 * Greys out both waiting labels; their text is kept.
	 */
	protected void disableWaitingForLifeCycleLabels() {
		for(Component label: waitingForLifeCycleLabels)
			label.setEnabled(false);
	}

	protected void enableWaitingForLifeCycleLabels() {
		for(Component label: waitingForLifeCycleLabels)
			label.setEnabled(true);
	}

	/**
	 * The tab is selected before the window appears so the text is in view. The size is set to 800
	 * by 400 on every call, so any size the user gave the reused N3 window is reset each time.
	 */
	protected void showN3(String n3) {
		n3_text_area.setText(n3);
		n3_tabs_pane.setSelectedComponent(n3_pane);
		n3_frame.setTitle("N3 result for " + agent.getName());
		n3_frame.setSize(800, 400);
		n3_frame.setVisible(true);
	}

	/**
	 * scrollPathToVisible also expands every ancestor of tp, and the new selection fires a tree
	 * selection event that enables the Show in N3 item.
	 */
	protected void make_displayed(TreePath tp) {
		// Make sure the element is visible
		belief_tree.scrollPathToVisible(tp);
		
		// Select the element
		belief_tree.setSelectionPath(tp);
	}

	/**
	 * ttl is not used. The list model keeps a reference to tps rather than a copy. The old
	 * selection is cleared, so picking any new result fires a selection event.
	 */
	protected void show_treepath_list(TreePath[] tps, String ttl) {
		// If an item was selected, clearing fires a list selection event that calls
		// search_result_selected with null before the new results are set.
		search_results_list.clearSelection();
		// setCore fires one CONTENTS_CHANGED event covering the whole new array so the list
		// redraws.
		searchResultsListModel.setCore(tps);
	}

	/**
	 * 0 raises the main frame, 1 and 256 both raise the N3 window, and any other value throws
	 * before any focus change. requestFocusInWindow only asks for focus and may not obtain it.
	 */
	protected void request_focus(int window) throws IllegalArgumentException {
		switch(window) {
		case 0: 
			toFront();
			requestFocusInWindow();
			break;
		case 1: case 256:
			n3_frame.toFront();
			n3_frame.requestFocusInWindow();
			break;
		default:
			throw new IllegalArgumentException("window == " + window + " -- illegal value");
		}
	}
	
	/**
	 * Gives subclasses control over node drawing on the private tree.
	 */
	protected final void setBeliefTreeCellRenderer(TreeCellRenderer r) {
		belief_tree.setCellRenderer(r);
	}
	
	/**
	 * Redraws with the current model and renderer, for use after a display setting changes.
	 */
	protected final void repaintBeliefTree() {
		belief_tree.repaint();
	}
	
	/**
	 * Replaces how the list draws its TreePath entries.
	 */
	protected final void setSearcResultsListCellRenderer(ListCellRenderer r) {
		search_results_list.setCellRenderer(r);
	}
	
	/**
	 * setSelected fires an item event only when the state actually changes, and that event calls
	 * alias_namespaces_changed; so a property change to a new value reaches the hook too, while
	 * repeating the current value does nothing.
	 */
	private void aliasNamespacesChanged(Boolean alias_namespaces) {
		alias_namespaces_menucheckbox.setSelected(alias_namespaces);
	}
	
	/**
	 * setSelected fires no ActionEvent, so ShowSettingsAction and show_settings_panel_changed are
	 * not triggered and the settings panel is not added or removed here.
	 */
	private void showSettingsChanged(Boolean show_settings) {
		show_settings_menucheckbox.setSelected(show_settings);
	}

	private void agentLifeCyclesChanged(long cycles) {
		// Formatted by getAgentLifeCycleText, so -1 shows the italic placeholder.
		agent_life_cycle_label.setText(getAgentLifeCycleText(cycles));
	}
	
	private void waitUntilAgentLifeCycleChanged(long cycle) {
		// Formatted by getWaitingForLifeCycleText, so -1 shows "(n/a)".
		waiting_for_agent_life_cycle_label.setText(getWaitingForLifeCycleText(cycle));
	}
	
	private void waitingUntilAgentLifeCycleChanged(boolean wait) {
		// true enables both waiting labels, false greys them out.
		if(wait) enableWaitingForLifeCycleLabels();
		else disableWaitingForLifeCycleLabels();
	}
	
	/**
	 * A real change of state fires an item event that calls expandable_belief_containers_changed,
	 * even though the check box is disabled for the user.
	 */
	private void expandableEmptyBeliefContainersChanged(boolean expdbl) {
		expandable_belief_containers_menucheckbox.setSelected(expdbl);
	}

	/**
	 * As with aliasNamespacesChanged, a real change reaches
	 * show_expanded_belief_containers_text_changed through the item listener.
	 */
	private void showExpandedBeliefContainerTextChanged(boolean show) {
		show_expanded_belief_containers_text_menucheckbox.setSelected(show);
	}

	/**
	 * As with aliasNamespacesChanged, a real change reaches
	 * show_expanded_belief_containers_icon_changed through the item listener.
	 */
	private void showExpandedBeliefContainerIconChanged(boolean show) {
		show_expanded_belief_containers_icon_menucheckbox.setSelected(show);
	}
	
	/**
	 * Installs a plain JPanel as content pane before any widget is built; initComponents then
	 * gives it a horizontal BoxLayout, and initKeyboardActions binds Ctrl+F on it.
	 */
	private void initComponentsPre() {
		this.contentPane = new JPanel();
		setContentPane(contentPane);
	}
	
	/**
	 * Packing the search dialog here gives it a size before its first setVisible from the Tools
	 * menu; the N3 window is packed too, though showN3 sets its size again.
	 */
	private void initComponentsPost() {
		belief_tree.getSelectionModel().setSelectionMode(javax.swing.tree.TreeSelectionModel.SINGLE_TREE_SELECTION);
		belief_search_criteria_prompt.pack();
		
		initKeyboardActions();
		
		n3_frame.pack();
	}
	
	private Color getTitledBorderColour() {
		return titledBorderColour;
	}
	

	/**
	 * The WHEN_ANCESTOR_OF_FOCUSED_COMPONENT condition makes Ctrl+F work while focus is on any
	 * component inside the content pane, not only the pane itself. The input map and the action
	 * map meet through the action's name string, so both puts must use the same key.
	 */
	private void initKeyboardActions() {
		JComponent handler = contentPane;
		int condition = JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT;
		handler.getInputMap(condition).put(quickSearchRequestedAction.getAcceleratorKey(), quickSearchRequestedAction.getName());
		handler.getActionMap().put(quickSearchRequestedAction.getName(), quickSearchRequestedAction);
	}
	
	
	/**
	 * Replaces the field text with a status such as Searching for "abc" and disables the field, so
	 * nothing can be typed while the search runs.
	 */
	private void searchBegin(String search_string) {
		String searching_for = "Searching for \"" + search_string + '"';
		quick_search_textfield.setText(searching_for);
		quick_search_textfield.setEnabled(false);
		showMessage("quick searcher", searching_for);
	}
	
	/**
	 * Re-enables the field and puts the given search text back, so the user can edit and rerun it.
	 */
	private void searchEnd(String search_string) {
		quick_search_textfield.setEnabled(true);
		quick_search_textfield.setText(search_string);
		showMessage("quick searcher", "search is complete");
	}
	
	/**
	 * Read-only list model over an array that setCore swaps as a whole and keeps by reference.
	 * Listeners sit in a HashSet, so registering the same listener twice keeps one copy, and the
	 * notification order is not fixed.
	 */
	private static class ArrayListModel implements ListModel {		
		private Object[] core;
		private Collection<ListDataListener> listeners;
		
		/**
		 * Starts with an empty array so getSize returns 0 before the first search.
		 */
		public ArrayListModel() {
			this(new Object[0]);
		}
		
		/**
		 * core must not be null, because getSize and notifyListeners read its length.
		 */
		public ArrayListModel(Object[] core) {
			this.core = core;
			this.listeners = new HashSet<ListDataListener>();
		}
		
		/**
		 * Takes the array by reference, and later writes into it are not announced, so each result
		 * set should come as its own array. A null array throws in notifyListeners after the field
		 * has already been replaced.
		 */
		public void setCore(Object[] core) {
			this.core = core;
			notifyListeners();
		}
		
		public Object[] getCore() {
			return core;
		}
		
		@Override
		public int getSize() {
			return core.length;
		}

		@Override
		public Object getElementAt(int index) {
			// An index outside 0 to length-1 throws ArrayIndexOutOfBoundsException.
			return core[index];
		}
		
		@Override
		public void addListDataListener(ListDataListener l) {
			listeners.add(l);
		}

		@Override
		public void removeListDataListener(ListDataListener l) {
			listeners.remove(l);
		}
		
        /**
         * Reports the whole array as changed: 3 results give indices 0 to 2, and an empty array
         * gives 0 to -1.
         */
        private void notifyListeners() {
        	ListDataEvent e = new ListDataEvent(this, ListDataEvent.CONTENTS_CHANGED, 0, core.length-1);
        	for(ListDataListener l: listeners)
        		l.contentsChanged(e);
        }

	}

	/**
	 * One instance serves both the Expand all and the Collapse all menu items. Without an
	 * ACTION_COMMAND_KEY, each item sends its own text as action command, so the words in "Expand
	 * all beliefs" and "Collapse all beliefs" pick the direction; a menu text without them makes
	 * its item do nothing.
	 */
	private class ExpandCollapseAllAction extends AbstractAction {
		private static final long serialVersionUID = 10L;
		
		/**
		 * args[0] must be a TreePath; anything else makes the cast throw ClassCastException.
		 */
		private final Lambda<Void> Expand = new Lambda<Void>() {
			@Override
			public Void call(Object...args) {
				TreePath path = TreePath.class.cast(args[0]);
				belief_tree.expandPath(path);
				return null;
			}
		};

		/**
		 * Because the walk is post-order, children are collapsed before their parents and every
		 * subtree ends closed.
		 */
		private final Lambda<Void> Collapse = new Lambda<Void>() {
			@Override
			public Void call(Object...args) {
				TreePath path = TreePath.class.cast(args[0]);
				belief_tree.collapsePath(path);
				return null;
			}
		};
		
		@Override
		public void actionPerformed(ActionEvent e) {
			// Uses whichever model the tree holds at this moment, starting from its root.
			TreeModel tm = belief_tree.getModel();
			TreePath root = new TreePath(tm.getRoot());
			String astr = e.getActionCommand();
			// Collapse is tested first, so a command holding both words collapses, and one holding
			// neither leaves action null and nothing happens. Only the lower-case and capitalised
			// spellings match, so "EXPAND" selects nothing.
			Lambda<Void> action = astr.contains("Collapse") || astr.contains("collapse") ? Collapse :
				                  (astr.contains("Expand") || astr.contains("expand")) ? Expand :
				                  null;
			if(action != null) VisualizerPrototypeForm.for_all_treepaths(tm, root, action);
		}		
	}
	
	/**
	 * Bound to the View menu's check box; a non-null SELECTED_KEY makes the check mark and the
	 * action's value follow each other, so actionPerformed reads the state after the click and
	 * forwards it to show_settings_panel_changed.
	 */
	private class ShowSettingsAction extends AbstractAction {
		private static final long serialVersionUID = 12L;
		private final Logger logger;
		private final StringBuilder builder;
		private final String endl;
		
		public ShowSettingsAction(Logger logger) {
			// The name becomes the menu item's text.
			super("Show/hide settings panel");
			this.logger = logger;
			// One builder reused by logEvent and cleared on each call.
			this.builder = new StringBuilder(300);
			// Falls back to "\n" when the line.separator property is missing.
			this.endl = System.getProperty("line.separator", "\n");
						
			putValue(SHORT_DESCRIPTION, "Shows or hides the settings panel");
			// Ctrl+S, written in the keystroke string form parsed by
			// KeyStroke.getKeyStroke(String).
			putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke("ctrl pressed S"));
			putValue(DISPLAYED_MNEMONIC_INDEX_KEY, 0);
			// Starts true to match the settings panel that initComponents adds to the frame, so
			// the check mark and the visible panel agree at start.
			putValue(SELECTED_KEY, Boolean.TRUE);
		}
		
		@Override
		public void actionPerformed(ActionEvent e) {
			logEvent(e);
			// Throws ClassCastException if SELECTED_KEY ever holds something other than a Boolean.
			VisualizerPrototypeForm.this.show_settings_panel_changed(Boolean.class.cast(getValue(SELECTED_KEY)));
		}

		/**
		 * Produces the event's toString followed by one indented line per key, such as "    Name =
		 * Show/hide settings panel(class java.lang.String)", then logs it at fine level.
		 */
		private void logEvent(ActionEvent e) {
			// Clearing first keeps text from the previous event out of this record.
			builder.delete(0, builder.length());
			builder.append(e.toString()).append(endl);
			for(Object o_key: getKeys()) {
				String key = o_key.toString();
				Object val = getValue(key);
				builder.append("    ").append(key).append(" = ").append(val).append('(').append(val.getClass()).append(')').append(endl);
			}
			logger.fine(builder.toString());
		}
	}
	
	/**
	 * Bound to Ctrl+F by initKeyboardActions; it only moves focus to the quick search field.
	 */
	private class QuickSearchRequestedAction extends AbstractAction {
		private static final long serialVersionUID = 15L;

		private final KeyStroke acceleratorKey = KeyStroke.getKeyStroke("control pressed F");
		/**
		 * Also the key shared by the content pane's input map and action map.
		 */
		private final String name = "quick_search_request";
		
		public QuickSearchRequestedAction() {
			super("Quick search");
			putValue(ACCELERATOR_KEY, acceleratorKey);
			// Replaces the NAME set by the superclass constructor, so NAME ends up as this map
			// key.
			putValue(NAME, name);
		}
		
		public KeyStroke getAcceleratorKey() {
			return acceleratorKey;
		}
		
		public String getName() {
			return name;
		}
		
		@Override
		public void actionPerformed(ActionEvent e) {
			// A permanent focus gain then reaches quick_search_textfieldFocusGained, which selects
			// the field's whole text.
			VisualizerPrototypeForm.this.quick_search_textfield.requestFocusInWindow();
		}
		
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
    private void initComponents() {

        // The group keeps the five combination radio buttons mutually exclusive.
        belief_search_advanced_search_search_criteria_combinations_radiobuttons_buttongroup = new javax.swing.ButtonGroup();
        belief_tree_popup_menu = new javax.swing.JPopupMenu();
        show_in_N3_menu_item = new javax.swing.JMenuItem();
        belief_search_criteria_prompt = new javax.swing.JDialog();
        belief_search_criteria_prompt_message_label = new javax.swing.JLabel();
        belief_search_submit_button = new javax.swing.JButton();
        belief_search_criteria_pane = new javax.swing.JTabbedPane();
        belief_search_simple_textual_match_criterion_settings_tab = new javax.swing.JPanel();
        belief_search_simple_textual_match_criterion_settings_description_label = new javax.swing.JLabel();
        belief_search_simple_textual_match_criterion_settings = new javax.swing.JPanel();
        belief_search_simple_textual_match_criterion_message_label = new javax.swing.JLabel();
        belief_search_simple_textual_match_criterion_input_text_field = new javax.swing.JTextField();
        belief_search_advanced_search_criteria_settings_tab = new javax.swing.JPanel();
        belief_search_advanced_search_general_description_label = new javax.swing.JLabel();
        belief_search_advanced_search_criteria_spo_description_label = new javax.swing.JLabel();
        belief_search_advanced_search_spo_crieria_pane = new javax.swing.JPanel();
        belief_search_advnaced_search_subject_textfield = new javax.swing.JTextField();
        belief_search_advnaced_search_predicate_textfield = new javax.swing.JTextField();
        belief_search_advnaced_search_object_textfield = new javax.swing.JTextField();
        belief_search_advnaced_search_subject_label = new javax.swing.JLabel();
        belief_search_advnaced_search_predicate_label = new javax.swing.JLabel();
        belief_search_advnaced_search_object_label = new javax.swing.JLabel();
        belief_search_advanced_search_criteria_case_sensitivity_description_label = new javax.swing.JLabel();
        belief_search_advanced_search_case_sensitivity_criteria_pane = new javax.swing.JPanel();
        belief_search_advanced_search_subject_case_sensitivity_checkbox = new javax.swing.JCheckBox();
        belief_search_advanced_search_predicate_case_sensitivity_checkbox = new javax.swing.JCheckBox();
        belief_search_advanced_search_object_case_sensitivity_checkbox = new javax.swing.JCheckBox();
        belief_search_advanced_search_criteria_combinations_description_label = new javax.swing.JLabel();
        belief_search_advanced_search_criteria_combinations_pane = new javax.swing.JPanel();
        belief_search_advanced_search_critreia_combination_subject_AND_predicate_AND_object_combination_radiobutton = new javax.swing.JRadioButton();
        belief_search_advanced_search_critreia_combination_subject_AND_predicate_OR_object_combination_radiobutton = new javax.swing.JRadioButton();
        belief_search_advanced_search_critreia_combination_subject_AND_object_OR_predicate_combination_radiobutton = new javax.swing.JRadioButton();
        belief_search_advanced_search_critreia_combination_subject_OR_predicate_AND_object_combination_radiobutton = new javax.swing.JRadioButton();
        belief_search_advanced_search_critreia_combination_subject_OR_predicate_OR_object_combination_radiobutton = new javax.swing.JRadioButton();
        n3_frame = new javax.swing.JFrame();
        n3_tabs_pane = new javax.swing.JTabbedPane();
        n3_pane = new javax.swing.JPanel();
        n3_text_area_scroll_pane = new javax.swing.JScrollPane();
        n3_text_area = new javax.swing.JTextArea();
        belief_tree_pane = new javax.swing.JPanel();
        belief_tree_scroll_pane = new javax.swing.JScrollPane();
        belief_tree = new javax.swing.JTree();
        quick_search_pane = new javax.swing.JPanel();
        quick_search_label = new javax.swing.JLabel();
        quick_search_textfield = new javax.swing.JTextField();
        settingsPanel = new javax.swing.JPanel();
        grid_display_panel = new javax.swing.JPanel();
        agent_life_cycle_description_label = new javax.swing.JLabel();
        agent_life_cycle_label = new javax.swing.JLabel();
        waiting_for_agent_life_cycle_description_label = new javax.swing.JLabel();
        waiting_for_agent_life_cycle_label = new javax.swing.JLabel();
        progress_agent_button = new javax.swing.JButton();
        progress_agent_cycles_spinner = new javax.swing.JSpinner();
        stop_agent_button = new javax.swing.JButton();
        restart_agent_button = new javax.swing.JButton();
        search_results_label = new javax.swing.JLabel();
        search_results_pane = new javax.swing.JPanel();
        search_results_list_scroll_pane = new javax.swing.JScrollPane();
        search_results_list = new javax.swing.JList();
        message_area_label = new javax.swing.JLabel();
        message_area_scroll_pane = new javax.swing.JScrollPane();
        message_area = new javax.swing.JTextArea();
        menu_bar = new javax.swing.JMenuBar();
        view_menu = new javax.swing.JMenu();
        show_settings_menucheckbox = new javax.swing.JCheckBoxMenuItem();
        tools_menu = new javax.swing.JMenu();
        search_belief_menu_item = new javax.swing.JMenuItem();
        tools_menu_separator_1 = new javax.swing.JSeparator();
        expand_all_menu_item = new javax.swing.JMenuItem();
        collapse_all_menu_item = new javax.swing.JMenuItem();
        settings_menu = new javax.swing.JMenu();
        alias_namespaces_menucheckbox = new javax.swing.JCheckBoxMenuItem();
        show_expanded_belief_containers_text_menucheckbox = new javax.swing.JCheckBoxMenuItem();
        show_expanded_belief_containers_icon_menucheckbox = new javax.swing.JCheckBoxMenuItem();
        expandable_belief_containers_menucheckbox = new javax.swing.JCheckBoxMenuItem();

        belief_tree_popup_menu.setName("belief_tree_popup_menu"); // NOI18N

        show_in_N3_menu_item.setText("Show in N3 notation");
        // Starts disabled; belief_treeValueChanged enables it once a tree path is selected.
        show_in_N3_menu_item.setEnabled(false);
        show_in_N3_menu_item.setName("show_in_N3_menu_item"); // NOI18N
        // The form itself listens, and actionPerformed routes the click by source.
        show_in_N3_menu_item.addActionListener(this);
        belief_tree_popup_menu.add(show_in_N3_menu_item);

        belief_search_criteria_prompt.setTitle("Search criteria"); // NOI18N
        belief_search_criteria_prompt.setName("belief_search_criteria_prompt"); // NOI18N

        belief_search_criteria_prompt_message_label.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        belief_search_criteria_prompt_message_label.setText("Select and insert the belief search criteria below.");
        belief_search_criteria_prompt_message_label.setName("belief_search_criteria_prompt_message_label"); // NOI18N

        belief_search_submit_button.setText("Search...");
        belief_search_submit_button.setToolTipText("Perform a search with the selected criterion");
        belief_search_submit_button.setName("belief_search_submit_button"); // NOI18N
        belief_search_submit_button.addActionListener(this);

        belief_search_criteria_pane.setName("belief_search_criteria_pane"); // NOI18N

        belief_search_simple_textual_match_criterion_settings_tab.setName("belief_search_simple_textual_match_criterion_settings_tab"); // NOI18N

        belief_search_simple_textual_match_criterion_settings_description_label.setText("<html>A simple textual search will search for \nthe appearance of the given string in the textual\nrepresentation of each belief and belief container.\nPrefixes are fully supported, so one can search for \"sapl:I\", for example.\nWhitespace, letter case, punctuation and everything\nelse that appears in the search string is taken\nabsolutely literally and will match exactly what it is\non a belief textual representation.</html>");
        belief_search_simple_textual_match_criterion_settings_description_label.setName("belief_search_simple_textual_match_criterion_settings_description_label"); // NOI18N
        belief_search_simple_textual_match_criterion_settings_description_label.setPreferredSize(new java.awt.Dimension(200, 200));

        belief_search_simple_textual_match_criterion_settings.setName("belief_search_simple_textual_match_criterion_settings"); // NOI18N

        belief_search_simple_textual_match_criterion_message_label.setText("Search string:");
        belief_search_simple_textual_match_criterion_message_label.setToolTipText("Simple textual matching makes a simple search among all the beliefs, looking for any exact occurence of the specified string. The given string is not interepreted or parsed in any way, it is considered absolutely literal.");
        belief_search_simple_textual_match_criterion_message_label.setName("belief_search_simple_textual_match_criterion_message_label"); // NOI18N

        belief_search_simple_textual_match_criterion_input_text_field.setText(":popcorn gb:is :salty");
        belief_search_simple_textual_match_criterion_input_text_field.setName("belief_search_simple_textual_match_criterion_input_text_field"); // NOI18N

        javax.swing.GroupLayout belief_search_simple_textual_match_criterion_settingsLayout = new javax.swing.GroupLayout(belief_search_simple_textual_match_criterion_settings);
        belief_search_simple_textual_match_criterion_settings.setLayout(belief_search_simple_textual_match_criterion_settingsLayout);
        belief_search_simple_textual_match_criterion_settingsLayout.setHorizontalGroup(
            belief_search_simple_textual_match_criterion_settingsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(belief_search_simple_textual_match_criterion_settingsLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(belief_search_simple_textual_match_criterion_message_label)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(belief_search_simple_textual_match_criterion_input_text_field, javax.swing.GroupLayout.DEFAULT_SIZE, 513, Short.MAX_VALUE))
        );
        belief_search_simple_textual_match_criterion_settingsLayout.setVerticalGroup(
            belief_search_simple_textual_match_criterion_settingsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(belief_search_simple_textual_match_criterion_input_text_field, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, belief_search_simple_textual_match_criterion_settingsLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(belief_search_simple_textual_match_criterion_message_label)
                .addContainerGap())
        );

        javax.swing.GroupLayout belief_search_simple_textual_match_criterion_settings_tabLayout = new javax.swing.GroupLayout(belief_search_simple_textual_match_criterion_settings_tab);
        belief_search_simple_textual_match_criterion_settings_tab.setLayout(belief_search_simple_textual_match_criterion_settings_tabLayout);
        belief_search_simple_textual_match_criterion_settings_tabLayout.setHorizontalGroup(
            belief_search_simple_textual_match_criterion_settings_tabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(belief_search_simple_textual_match_criterion_settings_tabLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(belief_search_simple_textual_match_criterion_settings_tabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(belief_search_simple_textual_match_criterion_settings_description_label, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 618, Short.MAX_VALUE)
                    .addComponent(belief_search_simple_textual_match_criterion_settings, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        belief_search_simple_textual_match_criterion_settings_tabLayout.setVerticalGroup(
            belief_search_simple_textual_match_criterion_settings_tabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, belief_search_simple_textual_match_criterion_settings_tabLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(belief_search_simple_textual_match_criterion_settings_description_label, javax.swing.GroupLayout.DEFAULT_SIZE, 332, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(belief_search_simple_textual_match_criterion_settings, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // This tab must stay at index 0 to pair with BeliefSearchType ordinal 0.
        belief_search_criteria_pane.addTab("Simple textual", belief_search_simple_textual_match_criterion_settings_tab); // NOI18N

        belief_search_advanced_search_criteria_settings_tab.setName("belief_search_advanced_search_criteria_settings_tab"); // NOI18N

        belief_search_advanced_search_general_description_label.setText("<html> Advanced search combines preferneces about case sensitivity, textual matching in specific fields (subject, object, predicate) and the various combinations of those criteria. </html> ");
        belief_search_advanced_search_general_description_label.setName("belief_search_advanced_search_general_description_label"); // NOI18N

        belief_search_advanced_search_criteria_spo_description_label.setText("<html> <b>Subject, predicate, object:</b> <br> The text specified in those fields will be tested for occurance in the corresponding field (subject field of the triplet for subject field, etc). Multiple options for each field can be given by separating them with space.</html> ");
        belief_search_advanced_search_criteria_spo_description_label.setName("belief_search_advanced_search_criteria_spo_description_label"); // NOI18N

        belief_search_advanced_search_spo_crieria_pane.setName("belief_search_advanced_search_spo_crieria_pane"); // NOI18N

        belief_search_advnaced_search_subject_textfield.setName("belief_search_advnaced_search_subject_textfield"); // NOI18N

        belief_search_advnaced_search_predicate_textfield.setName("belief_search_advnaced_search_predicate_textfield"); // NOI18N

        belief_search_advnaced_search_object_textfield.setName("belief_search_advnaced_search_object_textfield"); // NOI18N

        belief_search_advnaced_search_subject_label.setText("Subject:");
        belief_search_advnaced_search_subject_label.setName("belief_search_advnaced_search_subject_label"); // NOI18N

        belief_search_advnaced_search_predicate_label.setText("Predicate:");
        belief_search_advnaced_search_predicate_label.setName("belief_search_advnaced_search_predicate_label"); // NOI18N

        belief_search_advnaced_search_object_label.setText("Object:");
        belief_search_advnaced_search_object_label.setName("belief_search_advnaced_search_object_label"); // NOI18N

        javax.swing.GroupLayout belief_search_advanced_search_spo_crieria_paneLayout = new javax.swing.GroupLayout(belief_search_advanced_search_spo_crieria_pane);
        belief_search_advanced_search_spo_crieria_pane.setLayout(belief_search_advanced_search_spo_crieria_paneLayout);
        belief_search_advanced_search_spo_crieria_paneLayout.setHorizontalGroup(
            belief_search_advanced_search_spo_crieria_paneLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(belief_search_advanced_search_spo_crieria_paneLayout.createSequentialGroup()
                .addGroup(belief_search_advanced_search_spo_crieria_paneLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(belief_search_advnaced_search_object_label)
                    .addComponent(belief_search_advnaced_search_predicate_label)
                    .addComponent(belief_search_advnaced_search_subject_label))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(belief_search_advanced_search_spo_crieria_paneLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(belief_search_advnaced_search_subject_textfield, javax.swing.GroupLayout.DEFAULT_SIZE, 223, Short.MAX_VALUE)
                    .addComponent(belief_search_advnaced_search_object_textfield, javax.swing.GroupLayout.DEFAULT_SIZE, 223, Short.MAX_VALUE)
                    .addComponent(belief_search_advnaced_search_predicate_textfield, javax.swing.GroupLayout.DEFAULT_SIZE, 223, Short.MAX_VALUE))
                .addContainerGap())
        );
        belief_search_advanced_search_spo_crieria_paneLayout.setVerticalGroup(
            belief_search_advanced_search_spo_crieria_paneLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(belief_search_advanced_search_spo_crieria_paneLayout.createSequentialGroup()
                .addGroup(belief_search_advanced_search_spo_crieria_paneLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(belief_search_advnaced_search_subject_label)
                    .addComponent(belief_search_advnaced_search_subject_textfield, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(belief_search_advanced_search_spo_crieria_paneLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(belief_search_advnaced_search_predicate_label)
                    .addComponent(belief_search_advnaced_search_predicate_textfield, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(belief_search_advanced_search_spo_crieria_paneLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(belief_search_advnaced_search_object_label)
                    .addComponent(belief_search_advnaced_search_object_textfield, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        belief_search_advanced_search_criteria_case_sensitivity_description_label.setText("<html> <b>Case sensitivity:</b> <br> If checked, text occurence will be checked with strict letter case matching. </html>\n");
        belief_search_advanced_search_criteria_case_sensitivity_description_label.setName("belief_search_advanced_search_criteria_case_sensitivity_description_label"); // NOI18N

        belief_search_advanced_search_case_sensitivity_criteria_pane.setName("belief_search_advanced_search_case_sensitivity_criteria_pane"); // NOI18N

        belief_search_advanced_search_subject_case_sensitivity_checkbox.setText("<html><i>Subject</i> case sensitive</html>");
        belief_search_advanced_search_subject_case_sensitivity_checkbox.setName("belief_search_advanced_search_subject_case_sensitivity_checkbox"); // NOI18N

        belief_search_advanced_search_predicate_case_sensitivity_checkbox.setText("<html><i>Predicate</i> case sensitive</html>");
        belief_search_advanced_search_predicate_case_sensitivity_checkbox.setName("belief_search_advanced_search_predicate_case_sensitivity_checkbox"); // NOI18N

        belief_search_advanced_search_object_case_sensitivity_checkbox.setText("<html> <i>Object</i> case sensitive</html>");
        belief_search_advanced_search_object_case_sensitivity_checkbox.setName("belief_search_advanced_search_object_case_sensitivity_checkbox"); // NOI18N

        javax.swing.GroupLayout belief_search_advanced_search_case_sensitivity_criteria_paneLayout = new javax.swing.GroupLayout(belief_search_advanced_search_case_sensitivity_criteria_pane);
        belief_search_advanced_search_case_sensitivity_criteria_pane.setLayout(belief_search_advanced_search_case_sensitivity_criteria_paneLayout);
        belief_search_advanced_search_case_sensitivity_criteria_paneLayout.setHorizontalGroup(
            belief_search_advanced_search_case_sensitivity_criteria_paneLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(belief_search_advanced_search_case_sensitivity_criteria_paneLayout.createSequentialGroup()
                .addGroup(belief_search_advanced_search_case_sensitivity_criteria_paneLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(belief_search_advanced_search_subject_case_sensitivity_checkbox)
                    .addComponent(belief_search_advanced_search_predicate_case_sensitivity_checkbox)
                    .addComponent(belief_search_advanced_search_object_case_sensitivity_checkbox))
                .addContainerGap(143, Short.MAX_VALUE))
        );
        belief_search_advanced_search_case_sensitivity_criteria_paneLayout.setVerticalGroup(
            belief_search_advanced_search_case_sensitivity_criteria_paneLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(belief_search_advanced_search_case_sensitivity_criteria_paneLayout.createSequentialGroup()
                .addComponent(belief_search_advanced_search_subject_case_sensitivity_checkbox)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(belief_search_advanced_search_predicate_case_sensitivity_checkbox)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(belief_search_advanced_search_object_case_sensitivity_checkbox))
        );

        belief_search_advanced_search_criteria_combinations_description_label.setText("<html> <b>Combinations of criteria:</b> <br>  The criteria above (matching of subject, predicate or object, with or without case sensitivity) can be combinad logically in the five ways displayed here. Note that <i>AND</i> has a higher priority than <i>OR</i> in the combinations shown to the side.</html>\n");
        belief_search_advanced_search_criteria_combinations_description_label.setName("belief_search_advanced_search_criteria_combinations_description_label"); // NOI18N

        belief_search_advanced_search_criteria_combinations_pane.setName("belief_search_advanced_search_criteria_combinations_pane"); // NOI18N

        belief_search_advanced_search_search_criteria_combinations_radiobuttons_buttongroup.add(belief_search_advanced_search_critreia_combination_subject_AND_predicate_AND_object_combination_radiobutton);
        // Selected at start so the combination chain in the submit handler finds a code; clicks
        // inside the group cannot leave all five unselected afterwards.
        belief_search_advanced_search_critreia_combination_subject_AND_predicate_AND_object_combination_radiobutton.setSelected(true);
        belief_search_advanced_search_critreia_combination_subject_AND_predicate_AND_object_combination_radiobutton.setText("subject AND predicate AND object");
        belief_search_advanced_search_critreia_combination_subject_AND_predicate_AND_object_combination_radiobutton.setName("belief_search_advanced_search_critreia_combination_subject_AND_predicate_AND_object_combination_radiobutton"); // NOI18N

        belief_search_advanced_search_search_criteria_combinations_radiobuttons_buttongroup.add(belief_search_advanced_search_critreia_combination_subject_AND_predicate_OR_object_combination_radiobutton);
        belief_search_advanced_search_critreia_combination_subject_AND_predicate_OR_object_combination_radiobutton.setText("subject AND predicate OR object");
        belief_search_advanced_search_critreia_combination_subject_AND_predicate_OR_object_combination_radiobutton.setName("belief_search_advanced_search_critreia_combination_subject_AND_predicate_OR_object_combination_radiobutton"); // NOI18N

        belief_search_advanced_search_search_criteria_combinations_radiobuttons_buttongroup.add(belief_search_advanced_search_critreia_combination_subject_AND_object_OR_predicate_combination_radiobutton);
        belief_search_advanced_search_critreia_combination_subject_AND_object_OR_predicate_combination_radiobutton.setText("subject AND object OR predicate");
        belief_search_advanced_search_critreia_combination_subject_AND_object_OR_predicate_combination_radiobutton.setName("belief_search_advanced_search_critreia_combination_subject_AND_object_OR_predicate_combination_radiobutton"); // NOI18N

        belief_search_advanced_search_search_criteria_combinations_radiobuttons_buttongroup.add(belief_search_advanced_search_critreia_combination_subject_OR_predicate_AND_object_combination_radiobutton);
        belief_search_advanced_search_critreia_combination_subject_OR_predicate_AND_object_combination_radiobutton.setText("subject OR predicate AND object");
        belief_search_advanced_search_critreia_combination_subject_OR_predicate_AND_object_combination_radiobutton.setName("belief_search_advanced_search_critreia_combination_subject_OR_predicate_AND_object_combination_radiobutton"); // NOI18N

        belief_search_advanced_search_search_criteria_combinations_radiobuttons_buttongroup.add(belief_search_advanced_search_critreia_combination_subject_OR_predicate_OR_object_combination_radiobutton);
        belief_search_advanced_search_critreia_combination_subject_OR_predicate_OR_object_combination_radiobutton.setText("subject OR predicate OR object");
        belief_search_advanced_search_critreia_combination_subject_OR_predicate_OR_object_combination_radiobutton.setName("belief_search_advanced_search_critreia_combination_subject_OR_predicate_OR_object_combination_radiobutton"); // NOI18N

        javax.swing.GroupLayout belief_search_advanced_search_criteria_combinations_paneLayout = new javax.swing.GroupLayout(belief_search_advanced_search_criteria_combinations_pane);
        belief_search_advanced_search_criteria_combinations_pane.setLayout(belief_search_advanced_search_criteria_combinations_paneLayout);
        belief_search_advanced_search_criteria_combinations_paneLayout.setHorizontalGroup(
            belief_search_advanced_search_criteria_combinations_paneLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(belief_search_advanced_search_critreia_combination_subject_AND_predicate_AND_object_combination_radiobutton)
            .addComponent(belief_search_advanced_search_critreia_combination_subject_AND_predicate_OR_object_combination_radiobutton)
            .addComponent(belief_search_advanced_search_critreia_combination_subject_AND_object_OR_predicate_combination_radiobutton)
            .addComponent(belief_search_advanced_search_critreia_combination_subject_OR_predicate_AND_object_combination_radiobutton)
            .addComponent(belief_search_advanced_search_critreia_combination_subject_OR_predicate_OR_object_combination_radiobutton)
        );
        belief_search_advanced_search_criteria_combinations_paneLayout.setVerticalGroup(
            belief_search_advanced_search_criteria_combinations_paneLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(belief_search_advanced_search_criteria_combinations_paneLayout.createSequentialGroup()
                .addComponent(belief_search_advanced_search_critreia_combination_subject_AND_predicate_AND_object_combination_radiobutton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(belief_search_advanced_search_critreia_combination_subject_AND_predicate_OR_object_combination_radiobutton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(belief_search_advanced_search_critreia_combination_subject_AND_object_OR_predicate_combination_radiobutton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(belief_search_advanced_search_critreia_combination_subject_OR_predicate_AND_object_combination_radiobutton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(belief_search_advanced_search_critreia_combination_subject_OR_predicate_OR_object_combination_radiobutton))
        );

        javax.swing.GroupLayout belief_search_advanced_search_criteria_settings_tabLayout = new javax.swing.GroupLayout(belief_search_advanced_search_criteria_settings_tab);
        belief_search_advanced_search_criteria_settings_tab.setLayout(belief_search_advanced_search_criteria_settings_tabLayout);
        belief_search_advanced_search_criteria_settings_tabLayout.setHorizontalGroup(
            belief_search_advanced_search_criteria_settings_tabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(belief_search_advanced_search_criteria_settings_tabLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(belief_search_advanced_search_criteria_settings_tabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(belief_search_advanced_search_general_description_label, javax.swing.GroupLayout.DEFAULT_SIZE, 618, Short.MAX_VALUE)
                    .addGroup(belief_search_advanced_search_criteria_settings_tabLayout.createSequentialGroup()
                        .addGroup(belief_search_advanced_search_criteria_settings_tabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(belief_search_advanced_search_criteria_spo_description_label, javax.swing.GroupLayout.DEFAULT_SIZE, 277, Short.MAX_VALUE)
                            .addComponent(belief_search_advanced_search_criteria_case_sensitivity_description_label, javax.swing.GroupLayout.PREFERRED_SIZE, 271, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(belief_search_advanced_search_criteria_combinations_description_label, javax.swing.GroupLayout.PREFERRED_SIZE, 302, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(belief_search_advanced_search_criteria_settings_tabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(belief_search_advanced_search_case_sensitivity_criteria_pane, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(belief_search_advanced_search_spo_crieria_pane, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(belief_search_advanced_search_criteria_combinations_pane, javax.swing.GroupLayout.DEFAULT_SIZE, 304, Short.MAX_VALUE))))
                .addContainerGap())
        );
        belief_search_advanced_search_criteria_settings_tabLayout.setVerticalGroup(
            belief_search_advanced_search_criteria_settings_tabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(belief_search_advanced_search_criteria_settings_tabLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(belief_search_advanced_search_general_description_label)
                .addGap(18, 18, 18)
                .addGroup(belief_search_advanced_search_criteria_settings_tabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(belief_search_advanced_search_criteria_spo_description_label)
                    .addComponent(belief_search_advanced_search_spo_crieria_pane, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(belief_search_advanced_search_criteria_settings_tabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(belief_search_advanced_search_criteria_case_sensitivity_description_label)
                    .addComponent(belief_search_advanced_search_case_sensitivity_criteria_pane, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(belief_search_advanced_search_criteria_settings_tabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(belief_search_advanced_search_criteria_combinations_pane, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(belief_search_advanced_search_criteria_combinations_description_label))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // This tab's index 1 pairs with BeliefSearchType ordinal 1.
        belief_search_criteria_pane.addTab("Advanced", belief_search_advanced_search_criteria_settings_tab); // NOI18N

        javax.swing.GroupLayout belief_search_criteria_promptLayout = new javax.swing.GroupLayout(belief_search_criteria_prompt.getContentPane());
        belief_search_criteria_prompt.getContentPane().setLayout(belief_search_criteria_promptLayout);
        belief_search_criteria_promptLayout.setHorizontalGroup(
            belief_search_criteria_promptLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(belief_search_criteria_promptLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(belief_search_criteria_promptLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(belief_search_criteria_pane, javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(belief_search_criteria_prompt_message_label, javax.swing.GroupLayout.DEFAULT_SIZE, 650, Short.MAX_VALUE)
                    .addComponent(belief_search_submit_button, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 650, Short.MAX_VALUE))
                .addContainerGap())
        );
        belief_search_criteria_promptLayout.setVerticalGroup(
            belief_search_criteria_promptLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(belief_search_criteria_promptLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(belief_search_criteria_prompt_message_label)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(belief_search_criteria_pane)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(belief_search_submit_button)
                .addContainerGap())
        );

        n3_frame.setName("n3_frame"); // NOI18N

        n3_tabs_pane.setName("n3_tabs_pane"); // NOI18N

        n3_pane.setName("n3_pane"); // NOI18N

        n3_text_area_scroll_pane.setName("n3_text_area_scroll_pane"); // NOI18N

        n3_text_area.setColumns(20);
        // Read-only monospaced text, so the N3 output keeps its column alignment.
        n3_text_area.setEditable(false);
        n3_text_area.setFont(new java.awt.Font("Monospaced", 0, 12));
        n3_text_area.setRows(5);
        n3_text_area.setName("n3_text_area"); // NOI18N
        n3_text_area_scroll_pane.setViewportView(n3_text_area);

        javax.swing.GroupLayout n3_paneLayout = new javax.swing.GroupLayout(n3_pane);
        n3_pane.setLayout(n3_paneLayout);
        n3_paneLayout.setHorizontalGroup(
            n3_paneLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(n3_text_area_scroll_pane, javax.swing.GroupLayout.DEFAULT_SIZE, 27, Short.MAX_VALUE)
        );
        n3_paneLayout.setVerticalGroup(
            n3_paneLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(n3_text_area_scroll_pane, javax.swing.GroupLayout.DEFAULT_SIZE, 27, Short.MAX_VALUE)
        );

        n3_tabs_pane.addTab("N3", n3_pane); // NOI18N

        javax.swing.GroupLayout n3_frameLayout = new javax.swing.GroupLayout(n3_frame.getContentPane());
        n3_frame.getContentPane().setLayout(n3_frameLayout);
        n3_frameLayout.setHorizontalGroup(
            n3_frameLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(n3_tabs_pane, javax.swing.GroupLayout.DEFAULT_SIZE, 268, Short.MAX_VALUE)
        );
        n3_frameLayout.setVerticalGroup(
            n3_frameLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(n3_tabs_pane, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 238, Short.MAX_VALUE)
        );

        // Closing hides the main window instead of disposing it or ending the program, so it can
        // be shown again.
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        // This font is copied below to the tree and the life cycle labels through getFont.
        setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        setLocationByPlatform(true);
        setName("mainForm"); // NOI18N
        // The form listens to its own bound properties, so every property change on the frame,
        // Swing's own included, reaches formPropertyChange.
        addPropertyChangeListener(this);
        // Frame key events arrive only while the frame itself, not one of its children, owns
        // focus.
        addKeyListener(this);
        // Horizontal box: the tree pane sits left and the settings panel right, in the order they
        // are added below.
        getContentPane().setLayout(new javax.swing.BoxLayout(getContentPane(), javax.swing.BoxLayout.LINE_AXIS));

        belief_tree_pane.setName("belief_tree_pane"); // NOI18N

        belief_tree_scroll_pane.setName("belief_tree_scroll_pane"); // NOI18N

        // Right-clicking the tree opens the popup holding the Show in N3 item.
        belief_tree.setComponentPopupMenu(belief_tree_popup_menu);
        belief_tree.setFont(getFont());
        belief_tree.setName("belief_tree"); // NOI18N
        // Single selection, so the N3 handler deals with at most one path.
        belief_tree.getSelectionModel().setSelectionMode(javax.swing.tree.TreeSelectionModel.SINGLE_TREE_SELECTION);
        belief_tree.addTreeSelectionListener(this);
        belief_tree_scroll_pane.setViewportView(belief_tree);

        quick_search_pane.setMinimumSize(new java.awt.Dimension(68, 22));
        quick_search_pane.setName("quick_search_pane"); // NOI18N
        quick_search_pane.setPreferredSize(new java.awt.Dimension(68, 22));

        quick_search_label.setLabelFor(quick_search_textfield);
        quick_search_label.setText("Quick search:");
        quick_search_label.setName("quick_search_label"); // NOI18N

        quick_search_textfield.setText(":Mira :dreads :icecream");
        quick_search_textfield.setToolTipText("Performs a simple textual search with the given string");
        quick_search_textfield.setName("quick_search_textfield"); // NOI18N
        // Focus gains select the whole text, and typed keys start the quick search on Enter.
        quick_search_textfield.addFocusListener(this);
        quick_search_textfield.addKeyListener(this);

        javax.swing.GroupLayout quick_search_paneLayout = new javax.swing.GroupLayout(quick_search_pane);
        quick_search_pane.setLayout(quick_search_paneLayout);
        quick_search_paneLayout.setHorizontalGroup(
            quick_search_paneLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(quick_search_paneLayout.createSequentialGroup()
                .addComponent(quick_search_label)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(quick_search_textfield, javax.swing.GroupLayout.DEFAULT_SIZE, 433, Short.MAX_VALUE))
        );
        quick_search_paneLayout.setVerticalGroup(
            quick_search_paneLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(quick_search_paneLayout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(quick_search_paneLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(quick_search_label)
                    .addComponent(quick_search_textfield, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
        );

        javax.swing.GroupLayout belief_tree_paneLayout = new javax.swing.GroupLayout(belief_tree_pane);
        belief_tree_pane.setLayout(belief_tree_paneLayout);
        belief_tree_paneLayout.setHorizontalGroup(
            belief_tree_paneLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(quick_search_pane, javax.swing.GroupLayout.DEFAULT_SIZE, 523, Short.MAX_VALUE)
            .addComponent(belief_tree_scroll_pane, javax.swing.GroupLayout.DEFAULT_SIZE, 523, Short.MAX_VALUE)
        );
        belief_tree_paneLayout.setVerticalGroup(
            belief_tree_paneLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, belief_tree_paneLayout.createSequentialGroup()
                .addComponent(belief_tree_scroll_pane, javax.swing.GroupLayout.DEFAULT_SIZE, 324, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(quick_search_pane, javax.swing.GroupLayout.PREFERRED_SIZE, 34, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // Added first, so it sits left of the settings panel.
        getContentPane().add(belief_tree_pane);

        settingsPanel.setName("settingsPanel"); // NOI18N

        // Rounded one-pixel border that uses the shaded label colour for both the line and the
        // title.
        grid_display_panel.setBorder(javax.swing.BorderFactory.createTitledBorder(new LineBorder(getTitledBorderColour(), 1, true), "Agent Controls", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("DejaVu Sans", 0, 11), getTitledBorderColour())
        );
        grid_display_panel.setName("grid_display_panel"); // NOI18N
        // Four rows by two columns with gaps of 5 horizontally and 2 vertically; the eight
        // components added below fill it row by row: life cycle text and value, waiting text and
        // value, progress button and spinner, stop and restart.
        grid_display_panel.setLayout(new java.awt.GridLayout(4, 2, 5, 2));

        agent_life_cycle_description_label.setFont(getFont());
        agent_life_cycle_description_label.setText(agentLifeCyclesDescription);
        agent_life_cycle_description_label.setToolTipText("Displays the number of life cycles the agent has lived");
        agent_life_cycle_description_label.setName("agent_life_cycle_description_label"); // NOI18N
        grid_display_panel.add(agent_life_cycle_description_label);

        // Bold variant of the frame font for the value label.
        agent_life_cycle_label.setFont(getFont().deriveFont(java.awt.Font.BOLD));
        agent_life_cycle_label.setToolTipText("Displays the number of life cycles the agent has lived");
        agent_life_cycle_label.setName("agent_life_cycle_label"); // NOI18N
        grid_display_panel.add(agent_life_cycle_label);

        waiting_for_agent_life_cycle_description_label.setFont(getFont());
        waiting_for_agent_life_cycle_description_label.setText(waitUntilAgentLifeCycleDescription);
        waiting_for_agent_life_cycle_description_label.setToolTipText("Waiting for the agent to complete his life cycles up to this number");
        waiting_for_agent_life_cycle_description_label.setName("waiting_for_agent_life_cycle_description_label"); // NOI18N
        grid_display_panel.add(waiting_for_agent_life_cycle_description_label);

        waiting_for_agent_life_cycle_label.setFont(getFont().deriveFont(java.awt.Font.BOLD));
        waiting_for_agent_life_cycle_label.setToolTipText("Waiting for the agent to complete his life cycles up to this number");
        waiting_for_agent_life_cycle_label.setName("waiting_for_agent_life_cycle_label"); // NOI18N
        grid_display_panel.add(waiting_for_agent_life_cycle_label);

        progress_agent_button.setMnemonic('p');
        progress_agent_button.setText("Progress Agent");
        progress_agent_button.setToolTipText("<html>Allow the agent to progress <i>N</i> steps, where <i>N</i> is the number specified next to this button</html>");
        progress_agent_button.setName("progress_agent_button"); // NOI18N
        progress_agent_button.addActionListener(this);
        grid_display_panel.add(progress_agent_button);

        // Uses the model made in the constructor, so the progress handler can read the number from
        // that field.
        progress_agent_cycles_spinner.setModel(progress_agent_cycles_spinner_model);
        progress_agent_cycles_spinner.setToolTipText("Specify the number of life cycles to allow the agent to advance");
        progress_agent_cycles_spinner.setName("progress_agent_cycles_spinner"); // NOI18N
        grid_display_panel.add(progress_agent_cycles_spinner);

        stop_agent_button.setMnemonic('t');
        stop_agent_button.setText("Stop Agent");
        stop_agent_button.setToolTipText("<html>Stop the agent; will not execute any life cycles unless started again or by step <u>p</u>rogressing</html>");
        stop_agent_button.setName("stop_agent_button"); // NOI18N
        stop_agent_button.addActionListener(this);
        grid_display_panel.add(stop_agent_button);

        restart_agent_button.setMnemonic('r');
        restart_agent_button.setText("Restart Agent");
        restart_agent_button.setToolTipText("Restarts the agent, that is, it will keep executing life cycles without any constraint.");
        restart_agent_button.setName("restart_agent_button"); // NOI18N
        restart_agent_button.addActionListener(this);
        grid_display_panel.add(restart_agent_button);

        search_results_label.setText("Search Results:");
        search_results_label.setName("search_results_label"); // NOI18N

        search_results_pane.setName("search_results_pane"); // NOI18N

        search_results_list_scroll_pane.setName("search_results_list_scroll_pane"); // NOI18N

        // The list shows whatever array show_treepath_list last handed to this model.
        search_results_list.setModel(searchResultsListModel);
        // One selection at a time, so search_result_selected receives a single path.
        search_results_list.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        search_results_list.setToolTipText("Select a result to see it on the beliefs tree");
        search_results_list.setName("search_results_list"); // NOI18N
        search_results_list.addListSelectionListener(this);
        search_results_list_scroll_pane.setViewportView(search_results_list);

        javax.swing.GroupLayout search_results_paneLayout = new javax.swing.GroupLayout(search_results_pane);
        search_results_pane.setLayout(search_results_paneLayout);
        search_results_paneLayout.setHorizontalGroup(
            search_results_paneLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(search_results_list_scroll_pane, javax.swing.GroupLayout.DEFAULT_SIZE, 262, Short.MAX_VALUE)
        );
        search_results_paneLayout.setVerticalGroup(
            search_results_paneLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(search_results_list_scroll_pane, javax.swing.GroupLayout.DEFAULT_SIZE, 165, Short.MAX_VALUE)
        );

        message_area_label.setText("Message Area:");
        message_area_label.setName("message_area_label"); // NOI18N

        message_area_scroll_pane.setName("message_area_scroll_pane"); // NOI18N

        message_area.setColumns(20);
        message_area.setFont(new java.awt.Font("Monospaced", 0, 10));
        message_area.setRows(5);
        message_area.setMinimumSize(new java.awt.Dimension(80, 50));
        message_area.setName("message_area"); // NOI18N
        message_area_scroll_pane.setViewportView(message_area);

        javax.swing.GroupLayout settingsPanelLayout = new javax.swing.GroupLayout(settingsPanel);
        settingsPanel.setLayout(settingsPanelLayout);
        settingsPanelLayout.setHorizontalGroup(
            settingsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, settingsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(settingsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(message_area_scroll_pane, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 262, Short.MAX_VALUE)
                    .addComponent(search_results_pane, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(grid_display_panel, javax.swing.GroupLayout.DEFAULT_SIZE, 262, Short.MAX_VALUE)
                    .addComponent(search_results_label, javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(message_area_label, javax.swing.GroupLayout.Alignment.LEADING))
                .addContainerGap())
        );
        settingsPanelLayout.setVerticalGroup(
            settingsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(settingsPanelLayout.createSequentialGroup()
                .addComponent(grid_display_panel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(search_results_label)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(search_results_pane, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(18, 18, 18)
                .addComponent(message_area_label)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(message_area_scroll_pane, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // Added second and therefore visible at start, matching ShowSettingsAction's initial
        // SELECTED_KEY of true.
        getContentPane().add(settingsPanel);

        menu_bar.setName("menu_bar"); // NOI18N

        view_menu.setMnemonic('v');
        view_menu.setText("View");
        view_menu.setName("view_menu"); // NOI18N

        // The action supplies the text, the Ctrl+S accelerator and the initial check state.
        show_settings_menucheckbox.setAction(showSettingsAction);
        show_settings_menucheckbox.setName("show_settings_menucheckbox"); // NOI18N
        view_menu.add(show_settings_menucheckbox);

        menu_bar.add(view_menu);

        tools_menu.setMnemonic('o');
        tools_menu.setText("Tools");
        tools_menu.setToolTipText("Tools for manipulating or finding beliefs");
        tools_menu.setName("tools_menu"); // NOI18N

        // Ctrl+B opens the search dialog through actionPerformed.
        search_belief_menu_item.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_B, java.awt.event.InputEvent.CTRL_MASK));
        search_belief_menu_item.setMnemonic('b');
        search_belief_menu_item.setText("Search for belief...");
        search_belief_menu_item.setToolTipText("Perform a search for a specific belief according to various criteria");
        search_belief_menu_item.setName("search_belief_menu_item"); // NOI18N
        search_belief_menu_item.addActionListener(this);
        tools_menu.add(search_belief_menu_item);

        tools_menu_separator_1.setName("tools_menu_separator_1"); // NOI18N
        tools_menu.add(tools_menu_separator_1);

        // setText after setAction replaces the action's text, and that text is the action command
        // ExpandCollapseAllAction inspects.
        expand_all_menu_item.setAction(expandCollapseAllAction);
        // Set after setAction, which copies the action's missing accelerator and would otherwise
        // clear it.
        expand_all_menu_item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, java.awt.event.InputEvent.SHIFT_MASK | java.awt.event.InputEvent.CTRL_MASK));
        expand_all_menu_item.setMnemonic('e');
        expand_all_menu_item.setText("Expand all beliefs");
        expand_all_menu_item.setName("expand_all_menu_item"); // NOI18N
        tools_menu.add(expand_all_menu_item);

        // Same action instance as the expand item; only the text, and so the action command,
        // differs.
        collapse_all_menu_item.setAction(expandCollapseAllAction);
        collapse_all_menu_item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, java.awt.event.InputEvent.SHIFT_MASK | java.awt.event.InputEvent.CTRL_MASK));
        collapse_all_menu_item.setMnemonic('c');
        collapse_all_menu_item.setText("Collapse all beliefs");
        collapse_all_menu_item.setName("collapse_all_menu_item"); // NOI18N
        tools_menu.add(collapse_all_menu_item);

        menu_bar.add(tools_menu);

        settings_menu.setMnemonic('s');
        settings_menu.setText("Settings");
        settings_menu.setName("settings_menu"); // NOI18N

        alias_namespaces_menucheckbox.setMnemonic('n');
        alias_namespaces_menucheckbox.setText("Alias namespaces");
        alias_namespaces_menucheckbox.setToolTipText("When enabled: namespaces are not displayed complete but their short aliases are displayed instead");
        alias_namespaces_menucheckbox.setName("alias_namespaces_menucheckbox"); // NOI18N
        alias_namespaces_menucheckbox.addItemListener(this);
        settings_menu.add(alias_namespaces_menucheckbox);

        show_expanded_belief_containers_text_menucheckbox.setMnemonic('x');
        show_expanded_belief_containers_text_menucheckbox.setText("Show expanded belief containers text");
        show_expanded_belief_containers_text_menucheckbox.setToolTipText("<html>When this checkbox is checked, belief container node which are expanded will <em>still</em> display text</html>");
        show_expanded_belief_containers_text_menucheckbox.setName("show_expanded_belief_containers_text_menucheckbox"); // NOI18N
        show_expanded_belief_containers_text_menucheckbox.addItemListener(this);
        settings_menu.add(show_expanded_belief_containers_text_menucheckbox);

        show_expanded_belief_containers_icon_menucheckbox.setMnemonic('c');
        show_expanded_belief_containers_icon_menucheckbox.setText("Show expanded belief containers icons");
        show_expanded_belief_containers_icon_menucheckbox.setToolTipText("<html>When this checkbox is checked, belief container node which are expanded will <em>still</em> display icons</html>");
        show_expanded_belief_containers_icon_menucheckbox.setName("show_expanded_belief_containers_icon_menucheckbox"); // NOI18N
        show_expanded_belief_containers_icon_menucheckbox.addItemListener(this);
        settings_menu.add(show_expanded_belief_containers_icon_menucheckbox);

        expandable_belief_containers_menucheckbox.setMnemonic('e');
        expandable_belief_containers_menucheckbox.setText("Expandable empty belief containers");
        expandable_belief_containers_menucheckbox.setToolTipText("<html>When this checkbox is checked, belief containers which contain 0 beliefs will still be expandable as trees</html>");
        // Disabled for the user; expandableEmptyBeliefContainersChanged can still set its state in
        // code.
        expandable_belief_containers_menucheckbox.setEnabled(false);
        expandable_belief_containers_menucheckbox.setName("expandable_belief_containers_menucheckbox"); // NOI18N
        expandable_belief_containers_menucheckbox.addItemListener(this);
        settings_menu.add(expandable_belief_containers_menucheckbox);

        menu_bar.add(settings_menu);

        setJMenuBar(menu_bar);

        // Sizes the frame to its content's preferred sizes before it is first shown.
        pack();
    }//GEN-END:initComponents

	@Override
	public void itemStateChanged(ItemEvent evt) {
        // Each check box's change goes to exactly one handler; events from any other source are
        // ignored.
        if (evt.getSource() == alias_namespaces_menucheckbox) {
            alias_namespaces_menucheckboxItemStateChanged(evt);
        }
        else if (evt.getSource() == show_expanded_belief_containers_text_menucheckbox) {
            show_expanded_belief_containers_text_menucheckboxItemStateChanged(evt);
        }
        else if (evt.getSource() == show_expanded_belief_containers_icon_menucheckbox) {
            show_expanded_belief_containers_icon_menucheckboxItemStateChanged(evt);
        }
        else if (evt.getSource() == expandable_belief_containers_menucheckbox) {
            expandable_belief_containers_menucheckboxItemStateChanged(evt);
        }
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
        // Only the sources listed here reach a handler; the show-settings and expand/collapse menu
        // items use their own Action objects instead.
        if (evt.getSource() == progress_agent_button) {
            progress_agent_buttonActionPerformed(evt);
        }
        else if (evt.getSource() == stop_agent_button) {
            stop_agent_buttonActionPerformed(evt);
        }
        else if (evt.getSource() == restart_agent_button) {
            restart_agent_buttonActionPerformed(evt);
        }
        else if (evt.getSource() == show_in_N3_menu_item) {
            show_in_N3_menu_itemActionPerformed(evt);
        }
        else if (evt.getSource() == belief_search_submit_button) {
            belief_search_submit_buttonActionPerformed(evt);
        }
        else if (evt.getSource() == search_belief_menu_item) {
            search_belief_menu_itemActionPerformed(evt);
        }
	}

	@Override
	public void focusGained(FocusEvent evt) {
        if (evt.getSource() == quick_search_textfield) {
            quick_search_textfieldFocusGained(evt);
        }	
	}

	@Override
	public void focusLost(FocusEvent e) {
		// Nothing to do
	}

	@Override
	public void keyPressed(KeyEvent evt) {
        // Only key presses on the frame itself are handled; presses in the quick search field are
        // ignored here.
        if (evt.getSource() == this) {
            formKeyPressed(evt);
        }
	}

	@Override
	public void keyReleased(KeyEvent e) {
		// Nothing to do
	}

	@Override
	public void keyTyped(KeyEvent evt) {
        // Typed characters from the quick search field; Enter starts a search.
        if (evt.getSource() == quick_search_textfield) {
            quick_search_textfieldKeyTyped(evt);
        }
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
        // Only the frame's own properties are handled, which include the custom names tested in
        // formPropertyChange.
        if (evt.getSource() == this) {
            formPropertyChange(evt);
        }
	}

	@Override
	public void valueChanged(ListSelectionEvent evt) {
        if (evt.getSource() == search_results_list) {
            search_results_listValueChanged(evt);
        }
	}

	@Override
	public void valueChanged(TreeSelectionEvent evt) {
        if (evt.getSource() == belief_tree) {
            belief_treeValueChanged(evt);
        }
	}
	
	
    /**
     * commitEdit first moves text still being typed in the spinner into the model; without it a
     * value typed but not confirmed would be ignored and the old number used. Text that does not
     * parse throws ParseException, which is logged at SEVERE, and the hook is then skipped. Typing
     * 5 and clicking calls wait_until_agent_life_cycle_changed(true, 5).
     */
    private void progress_agent_buttonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_progress_agent_buttonActionPerformed
    	try {
    		progress_agent_cycles_spinner.commitEdit();
    		// intValue works for any Number the model holds; the model's bounds keep it between 1
    		// and Integer.MAX_VALUE.
    		int cycles = progress_agent_cycles_spinner_model.getNumber().intValue();
    		wait_until_agent_life_cycle_changed(true, cycles);
    	} catch (ParseException ex) {
			logger.log(Level.SEVERE, null, ex);
		}
    	
    }//GEN-LAST:event_progress_agent_buttonActionPerformed

    private void stop_agent_buttonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_stop_agent_buttonActionPerformed
        stop_agent_changed(true);
    }//GEN-LAST:event_stop_agent_buttonActionPerformed

    private void restart_agent_buttonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_restart_agent_buttonActionPerformed
        stop_agent_changed(false);
    }//GEN-LAST:event_restart_agent_buttonActionPerformed

    /**
     * Every change, handled or not, is first echoed under source "form", visible only if that
     * source is showable. The new value must have the exact wrapper type, a Long for the two cycle
     * properties and a Boolean for the rest, or the cast throws ClassCastException; a null value
     * throws on unboxing in the called methods.
     */
    private void formPropertyChange(PropertyChangeEvent evt) {//GEN-FIRST:event_formPropertyChange
    	String pname = evt.getPropertyName();
    	Object nval = evt.getNewValue();
        showMessage("form", pname + " = " + nval + "\n");
    	
    	// Names that match none of the branches, such as Swing's "title", have no effect beyond
    	// the echoed message.
    	if(pname.equals("aliasNamespaces")) 
    		aliasNamespacesChanged(Boolean.class.cast(nval));
    	else if(pname.equals("showSettings"))
    		showSettingsChanged(Boolean.class.cast(nval));
    	else if(pname.equals("agentLifeCycles"))
    		agentLifeCyclesChanged(Long.class.cast(nval));
    	else if(pname.equals("waitUntilAgentLifeCycle"))
    		waitUntilAgentLifeCycleChanged(Long.class.cast(nval));
    	else if(pname.equals("waitingUntilAgentLifeCycle"))
    		waitingUntilAgentLifeCycleChanged(Boolean.class.cast(nval));
    	else if(pname.equals("expandableEmptyBeliefContainers"))
    		expandableEmptyBeliefContainersChanged(Boolean.class.cast(nval));
    	else if(pname.equals("showExpandedBeliefContainerText"))
    		showExpandedBeliefContainerTextChanged(Boolean.class.cast(nval));
    	else if(pname.equals("showExpandedBeliefContainerIcon"))
    		showExpandedBeliefContainerIconChanged(Boolean.class.cast(nval));
    }//GEN-LAST:event_formPropertyChange

    private void belief_treeValueChanged(TreeSelectionEvent evt) {//GEN-FIRST:event_belief_treeValueChanged
    	// The new lead path is null when the selection is cleared, which disables the menu item
    	// again.
    	boolean enable_show_in_N3 = evt.getNewLeadSelectionPath() != null;
    	show_in_N3_menu_item.setEnabled(enable_show_in_N3);
    }//GEN-LAST:event_belief_treeValueChanged

    private void show_in_N3_menu_itemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_show_in_N3_menu_itemActionPerformed
    	// The item is enabled only while a path is selected, and the tree allows one selection, so
    	// getSelectionPath returns that single path.
    	show_in_N3_requested(belief_tree.getSelectionPath().getLastPathComponent());
    }//GEN-LAST:event_show_in_N3_menu_itemActionPerformed

    private void search_belief_menu_itemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_search_belief_menu_itemActionPerformed
        // The dialog has no owner and is modeless, so setVisible returns at once and the main
        // frame stays usable.
        belief_search_criteria_prompt.setVisible(true);
    }//GEN-LAST:event_search_belief_menu_itemActionPerformed

    private void belief_search_submit_buttonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_belief_search_submit_buttonActionPerformed
    	// The selected tab index is both the BeliefSearchType ordinal and the switch key below.
    	final int index = belief_search_criteria_pane.getSelectedIndex();
    	BeliefSearchType type = BeliefSearchType.values()[index];
    	BeliefSearchArguments args = null;
    	switch(index) {
    	case 0:
    		// Taken verbatim, surrounding spaces included.
    		final String msg = belief_search_simple_textual_match_criterion_input_text_field.getText();
    		args = new SimpleTextualMatchBeliefSearchArguments(msg);
    		break;
    	case 1:
    		// The first selected radio button in the chain decides the code, so choosing subject
    		// AND object OR predicate gives 3.
    		args = new AdvancedBeliefSearchArguments(belief_search_advnaced_search_subject_textfield.getText(),
    			                                     belief_search_advnaced_search_predicate_textfield.getText(),
    			                                     belief_search_advnaced_search_object_textfield.getText(),
    			                                     belief_search_advanced_search_subject_case_sensitivity_checkbox.isSelected(),
    			                                     belief_search_advanced_search_predicate_case_sensitivity_checkbox.isSelected(),
    			                                     belief_search_advanced_search_object_case_sensitivity_checkbox.isSelected(),
    			                                     belief_search_advanced_search_critreia_combination_subject_AND_predicate_AND_object_combination_radiobutton.isSelected() ? 1 :
    			                                     belief_search_advanced_search_critreia_combination_subject_AND_predicate_OR_object_combination_radiobutton.isSelected() ? 2 :
    			                                     belief_search_advanced_search_critreia_combination_subject_AND_object_OR_predicate_combination_radiobutton.isSelected() ? 3 :
    			                                     belief_search_advanced_search_critreia_combination_subject_OR_predicate_AND_object_combination_radiobutton.isSelected() ? 4 :
    			                                     belief_search_advanced_search_critreia_combination_subject_OR_predicate_OR_object_combination_radiobutton.isSelected() ? 5 :
    			                                     0
    			                                     );
    		break;
    	default: 
    		// Reached only if the pane holds a tab index with no case here.
    		throw new AssertionError("Illegal program state");
    	}
    	
    	// Logs args through BeliefSearchArguments.toString and the type by constant name, for
    	// example type => Advanced.
    	SemanticEventLogger.fine("search_requested[args => \"" + args + "\", " + "type => " + type.name());
    	// Called directly on the event thread; unlike the quick search, nothing in the form is
    	// disabled while it runs.
    	search_requested(args, type);
    }//GEN-LAST:event_belief_search_submit_buttonActionPerformed

    private void search_results_listValueChanged(ListSelectionEvent evt) {//GEN-FIRST:event_search_results_listValueChanged
    	// The value is null when the selection is cleared, for example when show_treepath_list
    	// replaces the list, and null is passed on as is.
    	TreePath selection = TreePath.class.cast(search_results_list.getSelectedValue());
        // Logs the text "null" when the selection was cleared.
        SemanticEventLogger.fine("search_result_selected( " + selection + ')');
    	search_result_selected(selection);
    }//GEN-LAST:event_search_results_listValueChanged

    private void alias_namespaces_menucheckboxItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_alias_namespaces_menucheckboxItemStateChanged
    	// SELECTED maps to true and DESELECTED to false; the three handlers below follow the same
    	// pattern.
    	alias_namespaces_changed(evt.getStateChange() == ItemEvent.SELECTED);	
    }//GEN-LAST:event_alias_namespaces_menucheckboxItemStateChanged

    private void show_expanded_belief_containers_text_menucheckboxItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_show_expanded_belief_containers_text_menucheckboxItemStateChanged
    	show_expanded_belief_containers_text_changed(evt.getStateChange() == ItemEvent.SELECTED);
    }//GEN-LAST:event_show_expanded_belief_containers_text_menucheckboxItemStateChanged

    private void show_expanded_belief_containers_icon_menucheckboxItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_show_expanded_belief_containers_icon_menucheckboxItemStateChanged
    	show_expanded_belief_containers_icon_changed(evt.getStateChange() == ItemEvent.SELECTED);
    }//GEN-LAST:event_show_expanded_belief_containers_icon_menucheckboxItemStateChanged

    private void expandable_belief_containers_menucheckboxItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_expandable_belief_containers_menucheckboxItemStateChanged
    	expandable_belief_containers_changed(evt.getStateChange() == ItemEvent.SELECTED); 
    }//GEN-LAST:event_expandable_belief_containers_menucheckboxItemStateChanged

    private void quick_search_textfieldKeyTyped(KeyEvent evt) {//GEN-FIRST:event_quick_search_textfieldKeyTyped
        // Enter arrives as the typed character '\n'; other keys only edit the text.
        if(evt.getKeyChar() == '\n') {
        	// Read before searchBegin overwrites the field with its status text.
        	final String search_text = quick_search_textfield.getText();
        	searchBegin(search_text);
        	// Deferring the search lets the status text and disabled field, already queued for
        	// repaint, be drawn before the search holds the event thread.
        	SwingUtilities.invokeLater(new Runnable() {
        		@Override
        		public void run() {
        			VisualizerPrototypeForm.this.search_requested(new SimpleTextualMatchBeliefSearchArguments(search_text), BeliefSearchType.SimpleTextualMatch);
        			// Runs only after search_requested returns; if the hook throws, the field
        			// stays disabled and keeps showing the status text.
        			searchEnd(search_text);
        		}
        	});
        }
    }//GEN-LAST:event_quick_search_textfieldKeyTyped

    private void quick_search_textfieldFocusGained(FocusEvent evt) {//GEN-FIRST:event_quick_search_textfieldFocusGained
    	// Temporary focus gains keep the current caret and selection; a permanent gain selects the
    	// whole text so new typing replaces it, for example positions 0 to 10 for a ten-character
    	// text.
    	if(!evt.isTemporary()) {
    		this.quick_search_textfield.setSelectionStart(0);
    		this.quick_search_textfield.setSelectionEnd(this.quick_search_textfield.getText().length());
    	}
    }//GEN-LAST:event_quick_search_textfieldFocusGained

	/**
	 * Every key pressed while the frame itself has focus is echoed under source "quick searcher";
	 * a key whose character is lower-case f then moves focus to the quick search field.
	 */
	private void formKeyPressed(KeyEvent evt) {//GEN-FIRST:event_formKeyPressed
        showMessage("quick searcher", "key: " + evt.getKeyChar());
        if(evt.getKeyChar() == 'f')
            quick_search_textfield.requestFocusInWindow();
    }//GEN-LAST:event_formKeyPressed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JCheckBoxMenuItem alias_namespaces_menucheckbox;
    private javax.swing.JLabel agent_life_cycle_description_label;
    private javax.swing.JLabel agent_life_cycle_label;
    private javax.swing.JPanel belief_search_advanced_search_case_sensitivity_criteria_pane;
    private javax.swing.JLabel belief_search_advanced_search_criteria_case_sensitivity_description_label;
    private javax.swing.JLabel belief_search_advanced_search_criteria_combinations_description_label;
    private javax.swing.JPanel belief_search_advanced_search_criteria_combinations_pane;
    private javax.swing.JPanel belief_search_advanced_search_criteria_settings_tab;
    private javax.swing.JLabel belief_search_advanced_search_criteria_spo_description_label;
    private javax.swing.JRadioButton belief_search_advanced_search_critreia_combination_subject_AND_object_OR_predicate_combination_radiobutton;
    private javax.swing.JRadioButton belief_search_advanced_search_critreia_combination_subject_AND_predicate_AND_object_combination_radiobutton;
    private javax.swing.JRadioButton belief_search_advanced_search_critreia_combination_subject_AND_predicate_OR_object_combination_radiobutton;
    private javax.swing.JRadioButton belief_search_advanced_search_critreia_combination_subject_OR_predicate_AND_object_combination_radiobutton;
    private javax.swing.JRadioButton belief_search_advanced_search_critreia_combination_subject_OR_predicate_OR_object_combination_radiobutton;
    private javax.swing.JLabel belief_search_advanced_search_general_description_label;
    private javax.swing.JCheckBox belief_search_advanced_search_object_case_sensitivity_checkbox;
    private javax.swing.JCheckBox belief_search_advanced_search_predicate_case_sensitivity_checkbox;
    private javax.swing.ButtonGroup belief_search_advanced_search_search_criteria_combinations_radiobuttons_buttongroup;
    private javax.swing.JPanel belief_search_advanced_search_spo_crieria_pane;
    private javax.swing.JCheckBox belief_search_advanced_search_subject_case_sensitivity_checkbox;
    private javax.swing.JLabel belief_search_advnaced_search_object_label;
    private javax.swing.JTextField belief_search_advnaced_search_object_textfield;
    private javax.swing.JLabel belief_search_advnaced_search_predicate_label;
    private javax.swing.JTextField belief_search_advnaced_search_predicate_textfield;
    private javax.swing.JLabel belief_search_advnaced_search_subject_label;
    private javax.swing.JTextField belief_search_advnaced_search_subject_textfield;
    private javax.swing.JTabbedPane belief_search_criteria_pane;
    /**
     * Modeless search dialog, packed in initComponentsPost and opened from the Tools menu.
     */
    private javax.swing.JDialog belief_search_criteria_prompt;
    private javax.swing.JLabel belief_search_criteria_prompt_message_label;
    private javax.swing.JTextField belief_search_simple_textual_match_criterion_input_text_field;
    private javax.swing.JLabel belief_search_simple_textual_match_criterion_message_label;
    private javax.swing.JPanel belief_search_simple_textual_match_criterion_settings;
    private javax.swing.JLabel belief_search_simple_textual_match_criterion_settings_description_label;
    private javax.swing.JPanel belief_search_simple_textual_match_criterion_settings_tab;
    private javax.swing.JButton belief_search_submit_button;
    /**
     * Allows single selection only; its model is replaced by rebuildBeliefTree.
     */
    private javax.swing.JTree belief_tree;
    private javax.swing.JPanel belief_tree_pane;
    private javax.swing.JPopupMenu belief_tree_popup_menu;
    private javax.swing.JScrollPane belief_tree_scroll_pane;
    private JMenuItem collapse_all_menu_item;
    private JMenuItem expand_all_menu_item;
    private javax.swing.JCheckBoxMenuItem expandable_belief_containers_menucheckbox;
    /**
     * Separate top-level window reused by showN3 and raised by request_focus with 1 or 256.
     */
    private javax.swing.JFrame n3_frame;
    private javax.swing.JTabbedPane n3_tabs_pane;
    private javax.swing.JPanel grid_display_panel;
    private javax.swing.JMenuBar menu_bar;
    /**
     * Written only by showMessage, one line per showable message.
     */
    private javax.swing.JTextArea message_area;
    private javax.swing.JLabel message_area_label;
    private javax.swing.JScrollPane message_area_scroll_pane;
    private javax.swing.JPanel n3_pane;
    private javax.swing.JTextArea n3_text_area;
    private javax.swing.JScrollPane n3_text_area_scroll_pane;
    /**
     * The only member of agentProgressControls.
     */
    private javax.swing.JButton progress_agent_button;
    private javax.swing.JSpinner progress_agent_cycles_spinner;
    private javax.swing.JLabel quick_search_label;
    private javax.swing.JPanel quick_search_pane;
    private javax.swing.JTextField quick_search_textfield;
    private javax.swing.JButton restart_agent_button;
    private javax.swing.JMenuItem search_belief_menu_item;
    private javax.swing.JLabel search_results_label;
    /**
     * Backed by searchResultsListModel, whose entries are TreePath objects.
     */
    private javax.swing.JList search_results_list;
    private javax.swing.JScrollPane search_results_list_scroll_pane;
    private javax.swing.JPanel search_results_pane;
    /**
     * Added to or removed from the content pane by showSettingsPanel.
     */
    private javax.swing.JPanel settingsPanel;
    private javax.swing.JMenu settings_menu;
    private javax.swing.JCheckBoxMenuItem show_expanded_belief_containers_icon_menucheckbox;
    private javax.swing.JCheckBoxMenuItem show_expanded_belief_containers_text_menucheckbox;
    private javax.swing.JMenuItem show_in_N3_menu_item;
    private javax.swing.JCheckBoxMenuItem show_settings_menucheckbox;
    private javax.swing.JButton stop_agent_button;
    private JMenu tools_menu;
    private JSeparator tools_menu_separator_1;
    private JMenu view_menu;
    private javax.swing.JLabel waiting_for_agent_life_cycle_description_label;
    private javax.swing.JLabel waiting_for_agent_life_cycle_label;
    // End of variables declaration//GEN-END:variables

	

}

// End of file
