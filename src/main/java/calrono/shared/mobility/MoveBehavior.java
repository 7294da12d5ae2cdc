/*
 * A reusable behavior that moves the running agent to the container named by its destination start
 * parameter. It does nothing when the agent is already in that container.
 */
package calrono.shared.mobility;

import jade.core.ContainerID;
import jade.core.Location;

import calrono.core.BehaviorStartParameters;
import calrono.core.IllegalParameterConfigurationException;
import calrono.core.ReusableAtomicBehavior;
import calrono.ontology.param;

public class MoveBehavior extends ReusableAtomicBehavior {

	private static final long serialVersionUID = 1L;

	private String cont;

	@Override
	protected void initializeRAB(BehaviorStartParameters parameters)
			throws IllegalParameterConfigurationException {
		// A null value is not rejected here. doAction raises an Error when it runs.
		cont = parameters.getParameterValue(param.destination);
		
	}

	@Override
	public void doAction() {
		if (cont == null) {
			throw new Error("destination mustn't be null");
		}
		else {
			// the destination parameter names the container the agent should move to
			Location loc = myAgent.here();
			// Comparing container names avoids a needless move to the container the agent is
			// already in.
			if (!loc.getName().equals(cont)) {
				myAgent.doMove(new ContainerID(cont, null));
				print("Moving to location " + cont);
			}
		}
	}
}
