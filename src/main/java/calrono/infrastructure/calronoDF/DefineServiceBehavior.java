/*
 * Builds a Service from start parameters and defines it in the shared ServiceRepository.
 * initializeRAB reads the service name and a handler container ID. It collects each resource that
 * the container's beliefs type as a Handler and stores the resulting Service. doAction then passes
 * that stored Service to defineService.
 */
package calrono.infrastructure.calronoDF;

import java.util.HashSet;
import java.util.Set;

import calrono.core.BehaviorStartParameters;
import calrono.core.Binding;
import calrono.core.BindingsSet;
import calrono.core.IllegalParameterConfigurationException;
import calrono.core.ReusableAtomicBehavior;
import calrono.ontology.udf;
import calrono.util.saplbuilder.InvalidResourceException;
import calrono.util.saplbuilder.Resource;

public class DefineServiceBehavior extends ReusableAtomicBehavior {

	private static final long serialVersionUID = 1L;
	
	private Service service;

	@Override
	protected void doAction() {
		ServiceRepository.getServiceRepository().defineService(service);
	}

	@Override
	protected void initializeRAB(BehaviorStartParameters parameters) throws IllegalParameterConfigurationException {
		final Resource serviceResource = parameters.getObligatedResourceParameter(udf.serviceName);
		final String handlerContainerID = parameters.getObligatedNonEmptyStringParameter(udf.handlers);
		
		// Queries the container named by the handlers parameter, binding ?x to each subject typed
		// as a communication Handler.
		final BindingsSet  set = hasBeliefsN3("?x <http://www.w3.org/1999/02/22-rdf-syntax-ns#type> " +
				"<http://www.calrono.jyu.fi/communication#Handler>", handlerContainerID);
		
		final Set<Handler> handlers = new HashSet<Handler>();
		
		
		for (Binding b : set) {
			try {
				final Resource handlerResource = b.getResource("x");
				handlers.add(new Handler(handlerResource));
			} catch (InvalidResourceException e) {
				// A binding whose x is not a resource stops initialization with the notAResource
				// state on the handlers parameter, and no Service is stored.
				throw new IllegalParameterConfigurationException(udf.handlers, e.getViolatingResource(),
						IllegalParameterConfigurationException.State.notAResource, e);
			}
		}
		
		
		service = new Service(serviceResource, handlers);
	}

}
