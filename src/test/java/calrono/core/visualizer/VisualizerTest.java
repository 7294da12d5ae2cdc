/*
 * Drives the Swing visualizer that DebugBehavior opens for an agent. Each test starts an agent
 * whose script ends with a DebugBehavior commitment, claims the newly shown window, finds
 * components by name and acts on them on the event dispatch thread. The tests check the nesting
 * and cell painting of the belief tree; stopping, stepping and restarting the agent's cycle;
 * simple and advanced searches and their link to the tree selection; and the N3 view of a
 * container. The seen set ties each test to its own window, because frames from earlier tests
 * still appear among the frames.
 */
package calrono.core.visualizer;

import static calrono.Jade.ask;
import static calrono.Jade.await;
import static calrono.Jade.newName;
import static calrono.Jade.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.util.HashSet;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;
import javax.swing.tree.TreeModel;

import org.junit.Test;

import calrono.core.CalronoAgent;

public class VisualizerTest {

	private static final String DEBUG = "{sapl:I sapl:do calrono.core.behaviors.DebugBehavior} sapl:configuredAs ";
	/**
	 * Frames already handed out, so window never returns the same visualizer twice.
	 */
	private static final Set<Frame> seen = new HashSet<Frame>();

	/** Waits for the next visualizer window that opens. */
	private static synchronized VisualizerPrototype window() throws Exception {
		// Polls up to 200 times at 50 ms, about ten seconds, for a visible visualizer that is not
		// yet in seen. seen.add both tests the frame and records it, and the synchronized method
		// stops two callers from claiming the same frame.
		for (int i = 0; i < 200; i++) {
			for (Frame f : Frame.getFrames()) {
				if (f instanceof VisualizerPrototype && f.isVisible() && seen.add(f)) return (VisualizerPrototype) f;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no visualizer opened");
	}

	/**
	 * Searches depth first by component name. A JMenu keeps its items in its popup, so
	 * getMenuComponents replaces getComponents there. Windows owned by a window, such as its
	 * dialogs, are searched after its own components. Returns null when nothing matches, and the
	 * unchecked cast relies on the caller's expected type.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Component> T find(Container root, String name) {
		for (Component c : root instanceof JMenu ? ((JMenu) root).getMenuComponents() : root.getComponents()) {
			if (name.equals(c.getName())) return (T) c;
			if (c instanceof Container) {
				T found = find((Container) c, name);
				if (found != null) return found;
			}
		}
		if (root instanceof Window) {
			for (Window owned : ((Window) root).getOwnedWindows()) {
				T found = find(owned, name);
				if (found != null) return found;
			}
		}
		return null;
	}

	/**
	 * invokeAndWait blocks until r has run on the event thread, so later assertions see its
	 * effects; an exception thrown in r comes back as an InvocationTargetException.
	 */
	private static void onEDT(Runnable r) throws Exception {
		EventQueue.invokeAndWait(r);
	}

	/** The labels of the children of a node, as the tree shows them. */
	private static Set<String> children(TreeModel model, Object node) {
		Set<String> result = new HashSet<String>();
		for (int i = 0; i < model.getChildCount(node); i++) result.add(String.valueOf(model.getChild(node, i)));
		return result;
	}

	/**
	 * Returns the first child whose label contains text, so an exact match is not needed; the
	 * failure message lists all the labels.
	 */
	private static Object child(TreeModel model, Object node, String text) {
		for (int i = 0; i < model.getChildCount(node); i++) {
			if (String.valueOf(model.getChild(node, i)).contains(text)) return model.getChild(node, i);
		}
		throw new AssertionError("no child " + text + " in " + children(model, node));
	}

	@Test
	public void windowShowsTheBeliefsOfGAsATree() throws Exception {
		// Belief a-b holds a nested container, which holds another container with the literal g.
		start(newName(), "ex:a ex:b {ex:c ex:d {ex:e ex:f \"g\"}} . " + DEBUG + "{}");
		VisualizerPrototype window = window();
		JTree tree = find(window, "belief_tree");
		TreeModel model = tree.getModel();
		Object belief = child(model, model.getRoot(), "http://ex.org/#a");
		// A belief node has three children, and the third is the object, here a container model.
		assertEquals(3, model.getChildCount(belief));
		Object container = model.getChild(belief, 2);
		assertTrue(container instanceof BeliefContainerTreeModel);
		Object inner = model.getChild(container, 0);
		Object innerContainer = model.getChild(inner, 2);
		// Descends from the belief into its container, to the inner belief, into that belief's
		// container, and to the innermost belief's object g.
		assertEquals("g", String.valueOf(model.getChild(model.getChild(innerContainer, 0), 2)));
		onEDT(() -> {
			// A selected cell paints the selection background, and the renderer stays out of the tree.
			Component cell = tree.getCellRenderer().getTreeCellRendererComponent(tree, belief, true, false, false, 0, true);
			assertNotSame(tree, cell.getParent());
			// Sized to its preferred size so that it paints into an image of exactly that size.
			cell.setSize(cell.getPreferredSize());
			BufferedImage image = new BufferedImage(cell.getWidth(), cell.getHeight(), BufferedImage.TYPE_INT_ARGB);
			Graphics g = image.getGraphics();
			cell.paint(g);
			g.dispose();
			int selected = 0;
			for (int x = 0; x < image.getWidth(); x++) {
				for (int y = 0; y < image.getHeight(); y++) if (image.getRGB(x, y) == UIManager.getColor("Tree.selectionBackground").getRGB()) selected++;
			}
			// More than half the pixels must match the selection background; for example, a 100 by
			// 20 cell needs more than 1000 such pixels.
			assertTrue(selected > image.getWidth() * image.getHeight() / 2);
		});
	}

	@Test
	public void stopHaltsTheAgentAndProgressRunsCyclesAndRefreshesTheTree() throws Exception {
		// A chain of rules moves ex:step ex:at from 0 to 4, and p:stop true has DebugBehavior halt
		// the agent. The ex:go rule is used later to show that a stopped agent no longer reacts.
		CalronoAgent agent = start(newName(), "ex:step ex:at 0 . {ex:step ex:at 3} => {ex:step ex:at 4} . {ex:step ex:at 2} => {ex:step ex:at 3} . "
				+ "{ex:step ex:at 1} => {ex:step ex:at 2} . {ex:step ex:at 0} => {ex:step ex:at 1} . {ex:go ex:now 1} => {ex:went ex:now 1} . "
				+ DEBUG + "{p:stop sapl:is true}");
		VisualizerPrototype window = window();
		JTree tree = find(window, "belief_tree");
		// The agent reaches step 1 and then stays stopped, so step 2 must not appear.
		await(agent, "ex:step ex:at 1");
		Thread.sleep(300);
		assertNull(ask(agent, "ex:step ex:at 2"));
		// Asks for two cycles, which the test expects to move the chain from 1 to 3 and no
		// further.
		onEDT(() -> {
			((JSpinner) find(window, "progress_agent_cycles_spinner")).setValue(2);
			((AbstractButton) find(window, "progress_agent_button")).doClick();
		});
		await(agent, "ex:step ex:at 3");
		Thread.sleep(300);
		assertNull(ask(agent, "ex:step ex:at 4"));
		// Polls for up to about five seconds for the tree to show the belief at 3, because the
		// refresh may lag behind the agent.
		for (int i = 0; i < 100 && !children(tree.getModel(), tree.getModel().getRoot()).toString().contains("#at> 3"); i++) Thread.sleep(50);
		assertTrue(children(tree.getModel(), tree.getModel().getRoot()).toString().contains("#at> 3"));
		onEDT(() -> ((AbstractButton) find(window, "stop_agent_button")).doClick());
		// While the agent is stopped, the waiting label is enabled.
		assertTrue(find(window, "waiting_for_agent_life_cycle_label").isEnabled());
		// After a restart the agent runs freely and finishes the chain at 4.
		onEDT(() -> ((AbstractButton) find(window, "restart_agent_button")).doClick());
		await(agent, "ex:step ex:at 4");
		onEDT(() -> ((AbstractButton) find(window, "stop_agent_button")).doClick());
		Thread.sleep(300);
		// Told after a second stop, ex:go ex:now 1 must not trigger its rule.
		calrono.Jade.tell(agent, "ex:go ex:now 1");
		Thread.sleep(300);
		assertNull(ask(agent, "ex:went ex:now 1"));
	}

	@Test
	public void simpleAndAdvancedSearchesFindBeliefs() throws Exception {
		start(newName(), "ex:apple ex:color \"red\" . ex:pear ex:color \"green\" . ex:box ex:holds {ex:apple ex:size \"big\"} . " + DEBUG + "{}");
		VisualizerPrototype window = window();
		JList results = find(window, "search_results_list");
		JTree tree = find(window, "belief_tree");
		// A simple search for apple is expected to give two results, the apple's colour and the
		// belief inside the box.
		onEDT(() -> window.search_requested(window.new SimpleTextualMatchBeliefSearchArguments("apple"), VisualizerPrototypeForm.BeliefSearchType.SimpleTextualMatch));
		assertEquals(2, results.getModel().getSize());
		onEDT(() -> results.setSelectedIndex(0));
		// Selecting a result must select the same path in the tree, so the list holds tree paths.
		assertEquals(results.getModel().getElementAt(0), tree.getSelectionPath());
		// The advanced tab, submitted as the prompt opens: no combination picked by hand.
		onEDT(() -> ((AbstractButton) find(window, "search_belief_menu_item")).doClick());
		Window prompt = null;
		// The menu click has already run on the event thread, so the prompt, if shown, is visible
		// by now.
		for (Window w : Window.getWindows()) if ("belief_search_criteria_prompt".equals(w.getName()) && w.isVisible()) prompt = w;
		// Copied into an effectively final variable so the lambda can use it.
		Window criteria = prompt;
		// Switches to the advanced tab and enters subject PEAR and object green; the capitals mean
		// the match must ignore case to find pear.
		onEDT(() -> {
			((JTabbedPane) find(criteria, "belief_search_criteria_pane")).setSelectedIndex(1);
			((JTextComponent) find(criteria, "belief_search_advnaced_search_subject_textfield")).setText("PEAR");
			((JTextComponent) find(criteria, "belief_search_advnaced_search_object_textfield")).setText("green");
			((AbstractButton) find(criteria, "belief_search_submit_button")).doClick();
		});
		// Disposed so the prompt does not linger into later tests.
		criteria.dispose();
		assertEquals(1, results.getModel().getSize());
		assertTrue(String.valueOf(results.getModel().getElementAt(0)).contains("pear"));
		onEDT(() -> results.setSelectedIndex(0));
		assertEquals(results.getModel().getElementAt(0), tree.getSelectionPath());
	}

	@Test
	public void showInN3ShowsAContainerAndRefusesABelief() throws Exception {
		CalronoAgent agent = start(newName(), "ex:a ex:b {ex:c ex:d \"e\"} . " + DEBUG + "{}");
		VisualizerPrototype window = window();
		JTree tree = find(window, "belief_tree");
		Object belief = child(tree.getModel(), tree.getModel().getRoot(), "http://ex.org/#a");
		// The belief's third child is a container, so it opens in a new N3 frame titled after the
		// agent.
		onEDT(() -> window.show_in_N3_requested(tree.getModel().getChild(belief, 2)));
		Frame n3 = null;
		for (Frame f : Frame.getFrames()) if (("N3 result for " + agent.getName()).equals(f.getTitle())) n3 = f;
		assertEquals("<http://ex.org/#c> <http://ex.org/#d> \"e\"", ((JTextArea) find(n3, "n3_text_area")).getText());

		// invokeLater rather than invokeAndWait, because the modal error dialog would block the
		// event call until it is closed.
		EventQueue.invokeLater(() -> window.show_in_N3_requested(belief));
		JDialog refusal = null;
		// Polls for up to about five seconds for a visible dialog titled Error.
		for (int i = 0; i < 100 && refusal == null; i++) {
			for (Window w : Window.getWindows()) if (w instanceof JDialog && w.isVisible() && "Error".equals(((JDialog) w).getTitle())) refusal = (JDialog) w;
			Thread.sleep(50);
		}
		// A JOptionPane dialog holds the option pane as the first component of its content pane.
		JOptionPane pane = (JOptionPane) refusal.getContentPane().getComponent(0);
		assertTrue(String.valueOf(pane.getMessage()).endsWith("is a belief. Select a belief container to show in N3"));
		refusal.dispose();
	}
}
