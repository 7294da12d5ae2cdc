package calrono.shared.gui.buttonGUI;

import jade.core.AID;

import java.awt.EventQueue;
import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import calrono.core.BehaviorStartParameters;
import calrono.core.IllegalParameterConfigurationException;
import calrono.core.ReusableAtomicBehavior;
import calrono.ontology.param;
import calrono.util.saplbuilder.Resource;

/**
 * Creates a new GUI with a text label and a number of buttons.
 * <p>
 * Parameters:
 * <p>
 * - button: label of a button (multiple, required) <br>
 * - text: label of the gui <br>
 * - title: title of the gui (default: agent's name) <br>
 * - ID: ID of this gui (optional, will be generated if this parameter isn't provided) <br>
 * - closable: if false, the gui cannot be closed by the user (default true)
 * 
 */
public class NewGUIBehavior extends ReusableAtomicBehavior {

	private Collection<String> buttons;
	private String text;
	private String title;
	/**
	 * The java.awt.Frame state constant.
	 */
	private int state;
	private Resource GUIID;
	private boolean allowClose;

	@Override
	protected void doAction() {
		try {
			// invokeAndWait blocks the agent thread until the frame is built, shown and
			// registered, so a following behavior can already look it up.
			EventQueue.invokeAndWait(new Runnable() {
				@Override
				public void run() {
					final ButtonGUI theGUI = new ButtonGUI(text, buttons, myAgent, GUIID, allowClose);
					theGUI.setTitle(title);
					theGUI.setState(state);

					theGUI.setVisible(true);
					final AID myAgentID = myAgent.getAID();
					GUIRepository.registerGUI(myAgentID, GUIID, theGUI);
				}
			});
		} catch (InterruptedException e) {
			// On interruption, or an exception while building the frame, the error is printed and
			// the behavior fails, as the gui may not be registered.
			e.printStackTrace();
			setFailed();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			setFailed();
		}
	}

	@Override
	protected void initializeRAB(final BehaviorStartParameters parameters) throws IllegalParameterConfigurationException {
		// Null means no button parameter was given; each label must also be unique.
		buttons = parameters.getParameterValues(param.button);
		if (buttons == null) {
			throw new IllegalParameterConfigurationException(param.button, null, IllegalParameterConfigurationException.State.missing);
		}

		final Set<String> entries = new HashSet<String>();

		// Duplicate button labels are rejected, since buttons are later looked up by their label.
		for (final String buttonName : buttons) {
			if (entries.contains(buttonName)) {
				throw new IllegalParameterConfigurationException(param.button, buttonName,
						IllegalParameterConfigurationException.State.conflicting);
			}
			entries.add(buttonName);
		}

		GUIID = parameters.getOptionalResourceParameter(param.ID);
		if (GUIID == null) {
			// Without an ID a fresh one is generated in the gui namespace, so every gui created
			// here has a non-null ID.
			GUIID = GUIRepository.GUIIDGenerator.getNewResource();
		}

		title = parameters.getOptionalStringParameter(param.title, myAgent.getName());

		// The text parameter has no default.
		text = parameters.getOptionalStringParameter(param.text);

		allowClose = parameters.getOptionalBooleanParameter(param.closable, true);
	}

}
