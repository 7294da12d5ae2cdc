/*
 * Keeps one static instance recording which handlers each service needs and which handlers each
 * agent implements. From these it derives which agents provide each service: an agent provides a
 * service once its handler set contains all of that service's handlers. defineService and
 * registerHandler add providers, unRegisterHandler removes them, and each change goes through
 * fireUpdate, which hands subscribers a copy of the provider set. Subscriptions are indexed per
 * service for notification and per subscribing agent for withdrawal. A PUA-to-worker map lets
 * getWorkerForService and worker-filtered subscriptions narrow providers to one PUA's workers.
 */
package calrono.infrastructure.calronoDF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import calrono.util.saplbuilder.Resource;

/**
 * <b>Singleton</b> service repository for calrono agent providers and consumers.
 * 
 * The get and subscribe methods of this service registry are meant to be called
 * by agents that require a service. 
 * 
 *
 */
public class ServiceRepository {
	/**
	 * Reverse index from a handler to the services listing it, so handler changes only revisit
	 * services they can affect.
	 */
	private final Map<Handler, Set<Service>> handlerNeededByService = new HashMap<Handler, Set<Service>>();
	
	private final Map<Agent, Set<Handler>> agentImplementingHandler = new HashMap<Agent, Set<Handler>>();
	
	/**
	 * A key here marks a service as defined, and its value is the derived provider set.
	 */
	private final Map<Service, Set<Agent>> serviceProvidedByAgent = new HashMap<Service, Set<Agent>>();
	
	private final Map<Service, List<ServiceProviderListener>> subscribers = new HashMap<Service, List<ServiceProviderListener>>();
	
	
	private static final ServiceRepository serviceRepository = new ServiceRepository();
	
	private ServiceRepository() {
	}
	
	public static ServiceRepository getServiceRepository() {
		return serviceRepository;
	}
	

	@HandlerAccessible(handlesResourceName = "<http://www.calrono.jyu.fi/communication#DefineService>")
	public void defineService(Service s) {
		final Set<Agent> agentsProvidingService;
		
		// A service already present is left as it was, even if the new definition lists other
		// handlers.
		if (serviceProvidedByAgent.containsKey(s)) {
			return;
		} else {
			agentsProvidingService = new HashSet<Agent>();
			serviceProvidedByAgent.put(s, agentsProvidingService);
		}

		final Set<Handler> serviceHandlers = s.getHandlers();

		for (Handler handler : serviceHandlers) {
			Set<Service> servicesNeedingThisHandler = handlerNeededByService.get(handler);
			
			if (servicesNeedingThisHandler == null) {
				servicesNeedingThisHandler = new HashSet<Service>();
				handlerNeededByService.put(handler, servicesNeedingThisHandler);
			}
			
			servicesNeedingThisHandler.add(s);
			
		}

		boolean updateNeeded = false;

		// Only agents that already registered handlers are checked. For example, a service needing
		// {A, B} gains an agent with {A, B, C} but not one with only {A}. A service with no
		// handlers gains every listed agent, since containsAll of an empty set is true.
		for (Map.Entry<Agent, Set<Handler>> agentAndHandlers : agentImplementingHandler.entrySet()) {
			if (agentAndHandlers.getValue().containsAll(serviceHandlers)) {
				agentsProvidingService.add(agentAndHandlers.getKey());
				updateNeeded = true;
			}
		}

		// When no agent qualifies, nothing is sent, because subscribers already received an empty
		// set when they subscribed.
		if (updateNeeded && subscribers.containsKey(s)){
			fireUpdate(s);
		}
	}
	

	public void registerHandler(Agent agent, Handler handler) {
		Set<Handler> handlers = agentImplementingHandler.get(agent);
		if (handlers == null) {
			handlers = new HashSet<Handler>();
			agentImplementingHandler.put(agent, handlers);			
		} else if (handlers.contains(handler)) {
			return;
		}
		handlers.add(handler);
		
		
		
		if (!handlerNeededByService.containsKey(handler)) {
			// no service mentions this handler, so we don't have to check 
			// for services implemented
			return;
		} 
		
		
		// The handler was missing until now, so any service whose handlers are all present at this
		// point is newly provided by this agent.
		for (Service service : handlerNeededByService.get(handler)) {
			if (handlers.containsAll(service.getHandlers())) {
				Set<Agent> agentsProvidingService = serviceProvidedByAgent.get(service);
				agentsProvidingService.add(agent);
				
				// latest add makes that this agent can now implement the service, so alert
				fireUpdate(service);
			}
		}
	}

	public void unRegisterHandler(Agent agent, Handler handler) {
		Set<Handler> handlersOfThisAgent = agentImplementingHandler.get(agent);
		
		if (handlersOfThisAgent == null || !handlersOfThisAgent.remove(handler)) {
			// no change to repo => nothing to do
			return;
		}
		
		Set<Service> servicesNeedingThisHandler = handlerNeededByService.get(handler);
		
		if (servicesNeedingThisHandler == null) {
			// no service needs this handler
			return;
		}
		
		// Each service needing the handler drops the agent, which now lacks one of its handlers,
		// and that service's subscribers are notified.
		for (Service service : servicesNeedingThisHandler) {
			Set<Agent> agentsImplementingService = serviceProvidedByAgent.get(service);
			if (agentsImplementingService != null) {
				agentsImplementingService.remove(agent);
				
				fireUpdate(service);
			}
		}
	}
	
	/**
	 * Callers must pass a service that is a key of serviceProvidedByAgent, because copying a null
	 * set would throw.
	 */
	private void fireUpdate(Service service) {
		// make a copy so current listeners can look at the list 
		// while it is being updated
		Set<Agent> agentsProvidingThisService = new HashSet<Agent>(serviceProvidedByAgent.get(service));
		
		final List<ServiceProviderListener> subscriberList = subscribers.get(service);
		
		if (subscriberList != null) {
			for (ServiceProviderListener spl : subscriberList) {
				spl.serviceProviderListChanged(service, agentsProvidingThisService);
			}
		}
	}
	
    
	/**
	 * Registers the listener and calls it at once with the current providers, or an empty set if
	 * the service is not defined yet.
	 */
	private void subscribeToService(ServiceProviderListener l, Service service) {
		List<ServiceProviderListener> listeners = subscribers.get(service);
		
		if (listeners == null) {
			listeners = new ArrayList<ServiceProviderListener>();
			subscribers.put(service, listeners);
		} 
		
		listeners.add(l);
        
        Set<Agent> agentsProvidingService = serviceProvidedByAgent.get(service);
        
        if (agentsProvidingService == null) {
            agentsProvidingService = new HashSet<Agent>();
        }
        
        l.serviceProviderListChanged(service, agentsProvidingService);
	}

	/**
	 * For each subscribing agent and service, the listeners it added, so unSubscribeForService
	 * knows which entries to remove from subscribers.
	 */
	private final Map<Agent, Map<Service, List<ServiceProviderListener>>> registrationMap = new HashMap<Agent, Map<Service,List<ServiceProviderListener>>>();

	public void subscribeForService(ServiceProviderListener l, Resource serviceName, Agent agent) {
		// The Service is built from the name with a null handler set and used as the key in both
		// maps.
		Service service = new Service(serviceName, null);
		
		subscribeToService(l, service);
		
		Map<Service, List<ServiceProviderListener>> registrations = registrationMap.get(agent);
		
		if (registrations == null) {
			registrations = new HashMap<Service, List<ServiceProviderListener>>();
			registrationMap.put(agent, registrations);
		}
		
		List<ServiceProviderListener> listenerList = registrations.get(service);
		
		if (listenerList == null) {
			listenerList = new ArrayList<ServiceProviderListener>();
			registrations.put(service, listenerList);
		}
		
		listenerList.add(l);
	}

	public void unSubscribeForService(Resource serviceName, Agent agent) {
		final Service service = new Service(serviceName, null);
		
		final Map<Service,List<ServiceProviderListener>> registrations = registrationMap.get(agent);
		
		if (registrations == null) {
			return;
		}
		
		final List<ServiceProviderListener> listeners = registrations.get(service);
		
		if (listeners == null) {
			return;
		}
		
		final List<ServiceProviderListener> allSubscribersForService = subscribers.get(service);

		// Removes only this agent's listeners for the service, leaving other agents' subscriptions
		// in place.
		for (ServiceProviderListener listener : listeners) {
			allSubscribersForService.remove(listener);
		}
		
		listeners.clear();
	}
	
	// maps each PUA to the worker agents registered for it
	private Map<Agent, Set<Agent>> puaToWorker = new HashMap<Agent, Set<Agent>>();
	
	/**
	 * Every service the worker already provides is re-announced, because listenerFilter reads
	 * puaToWorker at call time and may now select this worker.
	 */
	public void registerWorkerAgent (Agent workerAgent, Agent PUA) {
		Set<Agent> workers = puaToWorker.get(PUA);
		
		if (workers == null) {
			workers = new HashSet<Agent>();
			puaToWorker.put(PUA, workers);
		}
		
		workers.add(workerAgent);
		
		for (Map.Entry<Service, Set<Agent>> entry : serviceProvidedByAgent.entrySet()) {
			if (entry.getValue().contains(workerAgent)) {
				fireUpdate(entry.getKey());
			}
		}
	}
	  
    /**
     * A one-shot query rather than a subscription: the listener is called once with an empty set
     * or a set of one agent. For example, workers {w1, w2} and providers {w2, w3} give {w2}. With
     * several matches, the iterator's first element is taken.
     */
    public void getWorkerForService(Agent PUA, Resource serviceName, ServiceProviderListener l) {
    	final Service s = new Service(serviceName, null);
    	
		Set<Agent> agentsProvidingService = serviceProvidedByAgent.get(s);
		
    	Set<Agent> workerAgentsOfPUA = puaToWorker.get(PUA);
    	
    	Set<Agent> result = null;
    	
    	
    	if (workerAgentsOfPUA != null && agentsProvidingService != null) {
    		Set<Agent> selection = new HashSet<Agent>(workerAgentsOfPUA);
    		selection.retainAll(agentsProvidingService);
    		
    		result = new HashSet<Agent>();
    		
    		if (selection.size() > 0) {
    			result.add(selection.iterator().next());
    		}
    	} else {
    		// An unknown PUA or an undefined service yields an immutable empty set.
    		result = Collections.emptySet();
    	}
    	
    	l.serviceProviderListChanged(s, result);
    }
    
    /**
     * The wrapper, not the caller's listener, is stored under listeningAgent, so
     * unSubscribeForService for that agent removes it.
     */
    public void subscribeForServiceByWorker(ServiceProviderListener l, Resource serviceName, Agent PUA, Agent listeningAgent) {
        ServiceProviderListener listener = new listenerFilter(l, PUA);
        subscribeForService(listener, serviceName, listeningAgent);
    }

    // passes on only the providers that are workers of the given PUA, and only when that selection changes
    private class listenerFilter implements ServiceProviderListener {

        private final ServiceProviderListener listener;
        /**
         * Null until the first callback, so the first result is always forwarded, including the
         * initial set from subscribeToService.
         */
        private Set<Agent> latestUpdate;
        private Agent PUA;


        public listenerFilter(ServiceProviderListener l, Agent PUA) {
            listener = l;
            this.PUA = PUA;
        }

        @Override
        public void serviceProviderListChanged(Service service, Set<Agent> agentsProvidingThisService) {
        	Set<Agent> workerList = puaToWorker.get(PUA);
        	
        	Set<Agent> mergedResult = null;
        	
        	// For example, providers {a, b} and PUA workers {b, c} give {b}. A PUA with no
        	// registered workers, or no providers, gives an empty set.
        	if (workerList != null && !agentsProvidingThisService.isEmpty()) {
        		mergedResult = new HashSet<Agent>(agentsProvidingThisService);
        		mergedResult.retainAll(workerList);        		
        	} else {
        		mergedResult = Collections.emptySet(); 
        	}
            
            	// Forwarded only when the filtered set differs from the last one sent, so changes
            	// among non-worker providers produce no callback.
            	if (latestUpdate == null || !latestUpdate.equals(mergedResult)) {
            		listener.serviceProviderListChanged(service, mergedResult);
            		latestUpdate = mergedResult;
            	}
        }
    }






}
