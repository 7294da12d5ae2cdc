package calrono.shared.gui.buttonGUI;

import java.awt.EventQueue;

import calrono.core.BehaviorStartParameters;
import calrono.core.IllegalParameterConfigurationException;
import calrono.core.ReusableAtomicBehavior;
import calrono.ontology.param;
import calrono.util.saplbuilder.Resource;

/**
 * Disposes the GUI:s specified by {@link param#ID}.
 * <p>
 * Parameters:
 * <p>
 * -ID: the ID of the GUI to be disposed (optional). The default GUI is chosen if this parameter isn't specified.
 * 
 */
public class DisposeGUIBehavior extends ReusableAtomicBehavior {

	/**
	 * Resolved in initializeRAB, so an unknown ID fails as a parameter error.
	 */
	private ButtonGUI gui;
	private Resource GUIID;

	@Override
	protected void doAction() {
		// Disposing is queued for the Swing event thread, while the repository entry below is
		// removed at once on the agent thread.
		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				gui.dispose();
			}
		});

		// the frame is disposed; it is removed from the repository here
		try {
			GUIRepository.dispose(myAgent.getAID(), GUIID, gui);
		} catch (NoSuchGUIException e) {
			throw new Error("This should never happen, the gui was right before retrieved from the repository.", e);
		}
	}

	@Override
	protected void initializeRAB(BehaviorStartParameters parameters) throws IllegalParameterConfigurationException {
		// A null ID selects the agent's default gui.
		GUIID = parameters.getOptionalResourceParameter(param.ID);
		try {
			gui = GUIRepository.getGUI(myAgent.getAID(), GUIID);
		} catch (final NoSuchGUIException e) {
			throw new IllegalParameterConfigurationException(param.ID, String.valueOf(GUIID),
					IllegalParameterConfigurationException.State.notInRange, e);
		}
	}
}
