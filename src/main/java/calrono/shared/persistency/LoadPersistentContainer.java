/*
 * A reusable behavior that reads the stored sapl text for one container ID and adds it to the
 * agent's beliefs as the content of the named persistent container. Both identifiers come from
 * mandatory, non-empty start parameters. An SQL error or a rejected belief addition marks the
 * behavior failed.
 */
package calrono.shared.persistency;

import java.sql.SQLException;

import calrono.core.BehaviorStartParameters;
import calrono.core.IllegalParameterConfigurationException;
import calrono.core.ReusableAtomicBehavior;
import calrono.ontology.param;

public class LoadPersistentContainer extends ReusableAtomicBehavior {

	private static final long serialVersionUID = 1L;
	private String persistentContainer;
	private String persistentContainerIdentification;

	@Override
	protected void doAction() {
		try {
			actualAction();
		}
		catch (SQLException e) {
			e.printStackTrace();
			setFailed();
		}
	}

	private void actualAction() throws SQLException {
		final PersistentTableConnection connection = new PersistentTableConnection();
		String loadedsapl;
		try {
			loadedsapl = connection.get(persistentContainerIdentification);
		} finally {
			// The connection is closed before any beliefs are added, even when get throws.
			connection.close();
		}

		// When no row is stored for the ID, the behavior ends without failing and adds nothing.
		if (loadedsapl == null)
			return;

		final String sapl =
				persistentContainer
				+ " <http://www.calrono.jyu.fi/persistency#hasContent> { "
				+ loadedsapl + " }";

		if (!addBeliefsN3(sapl)) {
			System.err.println("Adding persistent beliefs to the agent failed! " + sapl);
			setFailed();
		}

	}

	@Override
	protected void initializeRAB(final BehaviorStartParameters parameters)
			throws IllegalParameterConfigurationException {
		persistentContainer =
				parameters.getObligatedNonEmptyStringParameter(param.persistentContainer);
		persistentContainerIdentification =
				parameters.getObligatedNonEmptyStringParameter(param.persistentContainerID);

	}

}
