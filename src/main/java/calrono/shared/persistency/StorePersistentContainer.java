/*
 * A reusable behavior that saves the agent's current content of a persistent container under an ID
 * in the persistentstore table. The content is captured as N3 text in initializeRAB, when the
 * behavior starts, and written later by doAction. An empty string is stored when the belief query
 * yields null. SQL errors during the write mark the behavior failed.
 */
package calrono.shared.persistency;

import java.sql.SQLException;

import calrono.core.BehaviorStartParameters;
import calrono.core.Binding;
import calrono.core.BindingsSet;
import calrono.core.IllegalParameterConfigurationException;
import calrono.core.ProduceN3Options;
import calrono.core.ReusableAtomicBehavior;
import calrono.ontology.param;

public class StorePersistentContainer extends ReusableAtomicBehavior {

	private static final long serialVersionUID = 1L;
	private String persistentContainerContent;
	private String persistentContainerIdentification;
	private String persistentContainer;

	@Override
	protected void doAction() {
		try {
			doActualAction();
		}
		catch (SQLException e) {
			e.printStackTrace();
			setFailed();
		}
	}

	private void doActualAction() throws SQLException {
		final PersistentTableConnection connection = new PersistentTableConnection();

		try {
			connection.put(persistentContainerIdentification, persistentContainerContent);
		} finally {
			connection.close();
		}
	}

	private static final ProduceN3Options options = new ProduceN3Options(false, true,
			false, false);

	@Override
	protected void initializeRAB(final BehaviorStartParameters parameters)
			throws IllegalParameterConfigurationException {
		persistentContainer =
				parameters.getObligatedNonEmptyStringParameter(param.persistentContainer);
		persistentContainerIdentification =
				parameters.getObligatedNonEmptyStringParameter(param.persistentContainerID);

		myAgent.collectGarbage();

		final BindingsSet bindings =
				hasBeliefsN3(persistentContainer
						+ " <http://www.calrono.jyu.fi/persistency#hasContent> ?content");
		// When the belief query returns null, the container is stored with empty content.
		if (bindings == null) {
			persistentContainerContent = "";
		}
		else if (bindings.getSize() == 1) {
			final String contentContextID =
					((Binding) bindings.iterator().next()).get("content");
			if (contentContextID == null)
				throw new AssertionError("The contextID cannot be null");

			// Serializes the content context into N3 text, which becomes the value stored under
			// the ID.
			persistentContainerContent = produceN3(contentContextID, options);
			if (persistentContainerContent == null) {
				System.err
						.println("The content of the persistent container could not be generated");
				setFailed();
			}
		}
		else {
			System.err
					.println("An error occured, there must be no or exactly one contnet for a persistent container");
			setFailed();
		}

	}

}
