/*
 * Drives the button GUI behaviours through agents and inspects the Swing frames they open. Each
 * test puts nanoTime in its window title so that frame() finds its own window among those left by
 * other tests. Each commit's result resource is renamed so that every outcome can be awaited on
 * its own. Swing state is read only after settle() has flushed the event queue.
 */
package calrono.shared.gui.buttonGUI;

import static calrono.Jade.await;
import static calrono.Jade.commit;
import static calrono.Jade.newName;
import static calrono.Jade.outcome;
import static calrono.Jade.run;
import static calrono.Jade.start;
import static calrono.Jade.tell;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.WindowEvent;

import javax.swing.JLabel;

import org.junit.Test;

import calrono.core.CalronoAgent;

public class ButtonGUITest {

	/**
	 * Prefix put before queries that use gui: terms.
	 */
	private static final String GUI = "@prefix gui: <http://www.calrono.jyu.fi/gui#> . ";
	private static final String NEW = "calrono.shared.gui.buttonGUI.NewGUIBehavior";

	/**
	 * Polls every open frame for up to 100 rounds of 50 ms, about five seconds, until a visible
	 * ButtonGUI with exactly this title appears; otherwise it fails.
	 */
	private static ButtonGUI frame(String title) throws Exception {
		for (int i = 0; i < 100; i++) {
			for (Frame f : Frame.getFrames()) {
				if (f instanceof ButtonGUI && title.equals(f.getTitle()) && f.isVisible()) return (ButtonGUI) f;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no visible gui " + title);
	}

	/**
	 * Runs an empty task on the event dispatch thread and waits for it, so Swing updates queued
	 * earlier, such as enabling a button, have run before the assertions.
	 */
	private static void settle() throws Exception {
		EventQueue.invokeAndWait(() -> { });
	}

	@Test
	public void newGUIShowsButtonsAndReportsClicksAndCloseAttempts() throws Exception {
		String title = "Chooser " + System.nanoTime();
		CalronoAgent agent = start(newName(), commit(NEW, "p:text sapl:is \"Pick one\" . p:title sapl:is \"" + title + "\" . p:button sapl:is Yes, No . p:ID sapl:is ex:gui1"));
		assertEquals("ok", outcome(agent));
		ButtonGUI gui = frame(title);
		boolean labelled = false;
		// The |= keeps the flag true once any JLabel with the text is found.
		for (Component c : gui.getContentPane().getComponents()) labelled |= c instanceof JLabel && "Pick one".equals(((JLabel) c).getText());
		assertTrue(labelled);
		assertEquals(2, gui.textToButton.size());
		EventQueue.invokeAndWait(() -> gui.textToButton.get("Yes").doClick());
		await(agent, GUI + "{gui:User gui:clickedButton \"Yes\"} gui:eventFromGUI ex:gui1");
		// Sending WINDOW_CLOSING stands for pressing the frame's close button, which should be
		// reported as a click on gui:close.
		EventQueue.invokeAndWait(() -> gui.dispatchEvent(new WindowEvent(gui, WindowEvent.WINDOW_CLOSING)));
		await(agent, GUI + "{gui:User gui:clickedFrameButton gui:close} gui:eventFromGUI ex:gui1");

		// A GUI with no buttons fails, and so does one whose button texts repeat.
		assertEquals("failed", run(NEW, "p:text sapl:is \"no buttons\""));
		assertEquals("failed", run(NEW, "p:button sapl:is Same, Same"));
	}

	@Test
	public void buttonsAreDisabledAndEnabledByIDOrInTheDefaultGUI() throws Exception {
		String title = "Switches " + System.nanoTime();
		CalronoAgent agent = start(newName(), commit(NEW, "p:title sapl:is \"" + title + "\" . p:button sapl:is On . p:ID sapl:is ex:gui2"));
		assertEquals("ok", outcome(agent));
		ButtonGUI gui = frame(title);
		// Renaming ex:rab in the committed text gives this call its own result resource,
		// ex:disable, to await.
		tell(agent, commit("calrono.shared.gui.buttonGUI.DisableButtonBehavior", "p:ID sapl:is ex:gui2 . p:target sapl:is On").replace("ex:rab", "ex:disable"));
		await(agent, "ex:disable ex:is ex:ok");
		settle();
		assertFalse(gui.textToButton.get("On").isEnabled());
		// No ID is given, so the default GUI is used, here the only one, ex:gui2.
		tell(agent, commit("calrono.shared.gui.buttonGUI.EnableButtonBehavior", "p:target sapl:is On").replace("ex:rab", "ex:enable"));
		await(agent, "ex:enable ex:is ex:ok");
		settle();
		assertTrue(gui.textToButton.get("On").isEnabled());
		// Off is not a button of the GUI, so enabling it fails.
		tell(agent, commit("calrono.shared.gui.buttonGUI.EnableButtonBehavior", "p:target sapl:is Off").replace("ex:rab", "ex:label"));
		await(agent, "ex:label ex:is ex:failed");
		// No GUI has the ID ex:nothing, so the call fails.
		tell(agent, commit("calrono.shared.gui.buttonGUI.DisableButtonBehavior", "p:ID sapl:is ex:nothing . p:target sapl:is On").replace("ex:rab", "ex:id"));
		await(agent, "ex:id ex:is ex:failed");
	}

	@Test
	public void disposeClosesAGUIByIDAndTheDefaultGUI() throws Exception {
		String title = "Dispose " + System.nanoTime();
		// One agent opens two GUIs; only the second outcome is awaited, and frame() still polls
		// for both windows.
		CalronoAgent agent = start(newName(), commit(NEW, "p:title sapl:is \"" + title + "\" . p:button sapl:is A . p:ID sapl:is ex:gui3")
				+ commit(NEW, "p:title sapl:is \"" + title + " 2\" . p:button sapl:is B . p:ID sapl:is ex:gui4").replace("ex:rab", "ex:second"));
		await(agent, "ex:second ex:is ex:ok");
		ButtonGUI first = frame(title);
		ButtonGUI second = frame(title + " 2");
		tell(agent, commit("calrono.shared.gui.buttonGUI.DisposeGUIBehavior", "p:ID sapl:is ex:gui4").replace("ex:rab", "ex:byID"));
		await(agent, "ex:byID ex:is ex:ok");
		settle();
		assertFalse(second.isVisible());
		assertTrue(first.isVisible());
		// With empty arguments the default GUI is disposed, which the assertions show is the first
		// one, ex:gui3.
		tell(agent, commit("calrono.shared.gui.buttonGUI.DisposeGUIBehavior", "").replace("ex:rab", "ex:default"));
		await(agent, "ex:default ex:is ex:ok");
		settle();
		assertFalse(first.isVisible());
		// ex:gui3 is already disposed, so disposing it by ID fails.
		tell(agent, commit("calrono.shared.gui.buttonGUI.DisposeGUIBehavior", "p:ID sapl:is ex:gui3").replace("ex:rab", "ex:again"));
		await(agent, "ex:again ex:is ex:failed");
	}
}
