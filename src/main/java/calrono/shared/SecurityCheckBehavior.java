/*
 * Checks whether the agent named by the agent parameter is registered in the JADE directory
 * facilitator with a service whose name is in the authorized list. initializeRAB must read both
 * parameters before doAction searches the directory. A failed search or no matching service marks
 * the behavior failed.
 */
package calrono.shared;

import jade.core.AID;
import jade.domain.DFService;
import jade.domain.FIPAAgentManagement.DFAgentDescription;
import jade.domain.FIPAAgentManagement.ServiceDescription;
import jade.domain.FIPAException;

import java.util.Collection;
import java.util.Iterator;

import calrono.core.BehaviorStartParameters;
import calrono.core.IllegalParameterConfigurationException;
import calrono.core.ReusableAtomicBehavior;
import calrono.ontology.param;
import calrono.util.saplbuilder.Resource;

@Deprecated
public class SecurityCheckBehavior extends ReusableAtomicBehavior{
	private static final long serialVersionUID = 1L;

	private Resource from;
	
	private Collection<String> allowedFrom;
	
	@Override
	protected void initializeRAB(BehaviorStartParameters parameters) throws IllegalParameterConfigurationException {
		from =  parameters.getObligatedResourceParameter(param.agent);
		allowedFrom = parameters.getParameterValues(param.authorized);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void doAction() {
		boolean ok = false;
		DFAgentDescription template = new DFAgentDescription();
		// Passing false makes the string a local name, so JADE appends the platform name to form
		// the AID.
		template.setName(new AID(from.toString(),false));
		String auth_role = "";
		try {
			DFAgentDescription[] result = DFService.search(myAgent, template);
			// Zero or several matching registrations leave ok false, so the agent counts as
			// unauthorized.
			if (result.length == 1) {
				DFAgentDescription considerredDescription = result[0];
				Iterator<ServiceDescription> it = getAllServices(considerredDescription);

				// Every service is scanned, so when several names are authorized, auth_role keeps
				// the last one found.
				while (it.hasNext()) {
					String hasRole = it.next().getName();
					if (allowedFrom.contains(hasRole)) {
						ok = true;
						auth_role = hasRole;
					}
				}
			}
		} catch (FIPAException fe) {
			fe.printStackTrace();
			setFailed();
			return;
		} 
		
		if (ok) {
			print(from+ " is authorized as "+auth_role);
		}else {
			setFailed();
			print(from+ " has not been authorized!");
		}

	}

	private static Iterator<ServiceDescription> getAllServices(DFAgentDescription considerredDescription) {
		return considerredDescription.getAllServices();
	}
}
