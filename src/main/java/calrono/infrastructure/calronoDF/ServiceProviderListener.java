package calrono.infrastructure.calronoDF;

import java.util.Set;

/**
 * Interface for monitoring the list of providers for a {@link Service}.
 * 
 * {@link ServiceProviderListener#serviceProviderListChanged(Service, Set)} is
 * called 
 * 
 * <ul>
 * <li> when a listener is added to the list of listeners for a service using 
 *   method {@link ServiceRepository#subscribeForService(ServiceProviderListener, calrono.util.saplbuilder.Resource, Agent) 
 *   subscribeForService}.</li>
 *   <li> when a newly defined service is already provided by some agents. </li>
 *   <li> whenever a handler has been added to or removed from an agent that
 *   is relevant for the service.</li> 
 * </ul> 
 *
 */
public interface ServiceProviderListener {
    /**
     * Is called when the list of {@link Agent}s providing the given
     * {@link Service} is changed. 
     * 
     * @param service The service concerned by the change.
     * @param agentsProvidingThisService The new list of agents providing 
     * 		this service.
     */
    void serviceProviderListChanged(Service service, Set<Agent> agentsProvidingThisService);
}
