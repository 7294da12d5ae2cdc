package calrono.shared.gui.buttonGUI;

import java.awt.EventQueue;

import javax.swing.JButton;

import calrono.core.BehaviorStartParameters;
import calrono.core.IllegalParameterConfigurationException;
import calrono.core.ReusableAtomicBehavior;
import calrono.ontology.param;
import calrono.util.saplbuilder.Resource;

/**
 * Disables a specific button identified by name. The GUI of the button is identified by it's ID ({@link param#ID}).
 * <p>
 * Parameters:
 * <p>
 * - ID: ID of the target GUI (optional) <br>
 * - target: label of the button to be disabled (required)
 * 
 * 
 */
public class DisableButtonBehavior extends ReusableAtomicBehavior {

	/**
	 * Resolved once in initializeRAB, so an unknown gui or label fails as a parameter error, not
	 * when the behavior runs.
	 */
	private JButton button;

	@Override
	protected void doAction() {
		// Swing components are changed on the event thread; this only queues the change.
		EventQueue.invokeLater(new Runnable() {

			@Override
			public void run() {
				button.setEnabled(false);
			}
		});
	}

	@Override
	protected void initializeRAB(final BehaviorStartParameters parameters) throws IllegalParameterConfigurationException {
		// A null ID selects the agent's default gui.
		final Resource GUIID = parameters.getOptionalResourceParameter(param.ID);
		ButtonGUI GUI;
		try {
			GUI = GUIRepository.getGUI(myAgent.getAID(), GUIID);
		} catch (final NoSuchGUIException e) {
			throw new IllegalParameterConfigurationException(param.ID, String.valueOf(GUIID),
					IllegalParameterConfigurationException.State.notInRange, e);
		}
		final String targetString = parameters.getObligatedNonEmptyStringParameter(param.target);
		// Labels are unique within a gui, so this yields one button or null.
		button = GUI.textToButton.get(targetString);
		if (button == null) {
			throw new IllegalParameterConfigurationException(param.target, targetString,
					IllegalParameterConfigurationException.State.notInRange);
		}
	}
}
