/*
 * Builds a Swing frame with a text label and one button per given label, spaced by 10-pixel rigid
 * areas, and reports every button click to the owning agent as a SAPL belief naming the label and
 * this gui's ID. Closing the window always reports a close event, and only when closing is allowed
 * does it also remove the frame from GUIRepository. Other behaviors find buttons through
 * textToButton by their label.
 */
package calrono.shared.gui.buttonGUI;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;

import calrono.core.CalronoAgent;
import calrono.core.commands.AddBeliefsN3Command;
import calrono.ontology.gui;
import calrono.util.saplbuilder.Literal;
import calrono.util.saplbuilder.Resource;
import calrono.util.saplbuilder.SaplDocument;

/**
 * Creates a JFrame with the set of buttons and events to be sent out.
 * 
 * 
 */
final class ButtonGUI extends JFrame {

	private static final long serialVersionUID = 1L;

	private final CalronoAgent myAgent;

	/**
	 * ID written into every event as the gui it came from, and used to unregister the frame.
	 */
	private final Resource guiID;

	/**
	 * Maps button texts to button objects.
	 */
	public final Map<String, JButton> textToButton;

	/**
	 * creates the gui.
	 * 
	 * @param text
	 *            Text to be in the GUI.
	 * @param buttons
	 *            buttons to be added.
	 * @param myAgent
	 *            The agent owning the gui.
	 * @param allowClose
	 *            If false, the gui cannot be closed by the user.
	 */
	ButtonGUI(final String text, final Collection<String> buttons, final CalronoAgent myAgent, final Resource guiID, final boolean allowClose) {
		this.myAgent = myAgent;
		this.guiID = guiID;
		final Container pane = getContentPane();
		setLayout(new BoxLayout(pane, BoxLayout.Y_AXIS));

		// be cosmetic
		pane.add(Box.createRigidArea(new Dimension(0, 10)));
		pane.add(new JLabel(text));

		// be functional
		textToButton = new HashMap<String, JButton>();
		// One listener serves all buttons and tells them apart by the action command, which for a
		// JButton defaults to its label.
		final ActionListener agentInformer = new ButtonGUIActionListener();
		for (final String content : buttons) {
			final JButton button = new JButton(content);
			button.addActionListener(agentInformer);
			pane.add(button);

			// be cosmetic again ;)
			pane.add(Box.createRigidArea(new Dimension(0, 10)));

			// A repeated label would replace the earlier entry here; NewGUIBehavior rejects
			// duplicate labels before building the frame.
			textToButton.put(content, button);
		}

		if (!allowClose) {
			// With this setting the frame stays open, but the close listener added below still
			// fires and reports the attempt to the agent.
			setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		} else {

			addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosing(WindowEvent e) {
					try {
						// Removes the frame from the agent's default and ID maps; a frame the
						// repository cannot find is turned into an Error.
						GUIRepository.dispose(myAgent.getAID(), guiID, ButtonGUI.this);
					} catch (NoSuchGUIException e1) {
						throw new Error("The gui was created but not registerred.", e1);
					}
				}
			});
		}

		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(final WindowEvent e) {
				final calrono.util.saplbuilder.Container event = new calrono.util.saplbuilder.Container();
				// The event is a nested container saying the user clicked the frame's close
				// control, attached to this gui ID.
				event.addStatement(gui.User, gui.clickedFrameButton, gui.close);
				final SaplDocument doc = new SaplDocument(1);
				doc.addStatement(event, gui.eventFromGUI, guiID);
				ButtonGUI.this.myAgent.addCommand(new AddBeliefsN3Command(doc));
			}
		});

		pack();
	}

	private final class ButtonGUIActionListener implements ActionListener {
		@Override
		public void actionPerformed(final ActionEvent e) {
			final String buttonText = e.getActionCommand();
			final calrono.util.saplbuilder.Container event = new calrono.util.saplbuilder.Container();
			event.addStatement(gui.User, gui.clickedButton, new Literal(buttonText));
			final SaplDocument doc = new SaplDocument(1);
			doc.addStatement(event, gui.eventFromGUI, guiID);
			myAgent.addCommand(new AddBeliefsN3Command(doc));
		}
	}
}
