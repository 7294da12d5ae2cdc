/*
 * Reads the new agent's name, scripts, roles and initial beliefs from BehaviorStartParameters once
 * in initializeRAB and keeps them in fields. The final getters hand these fields to the parent's
 * doAction. Subclasses only supply a fresh name, zones and a policy checker. The name is fixed
 * before doAction runs, so every getAgentName call during a creation returns the same Resource.
 */
package calrono.core.behaviors.creation;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import calrono.core.BehaviorStartParameters;
import calrono.core.IllegalParameterConfigurationException;
import calrono.ontology.param;
import calrono.util.saplbuilder.Resource;
import calrono.util.saplbuilder.SaplDocument;

/**
 * this class allows to configure the creation process by other behaviours by using BehaviorStartParameters.
 *
 */
public abstract class AbstractDefaultAgentCreationBehavior extends AbstractAgentCreationBehavior {

	//sets after initialization
	private Resource name;
	private HashSet<String> initialScripts;
	private HashSet<String> initialRoles;
	private SaplDocument initialBeliefs; 
	
	@Override
	protected void initializeRAB(BehaviorStartParameters parameters) throws IllegalParameterConfigurationException {
		// A p:name parameter takes priority; the subclass generator is asked for a new name only
		// when that parameter is absent.
		name = parameters.getOptionalResourceParameter(param.name);
		if(name==null) // optioanl name.
			name = getNewAgentName();
		@SuppressWarnings("deprecation") // obsolete scripts and roles are only warned about on the command line.
		String obsoleteScripts = parameters.getOptionalStringParameter(param.scripts);
		@SuppressWarnings("deprecation")
		String obsoleteRoles = parameters.getOptionalStringParameter(param.roles);
		// The deprecated scripts and roles values are read only to print this warning; they never
		// reach the new agent.
		if( obsoleteScripts != null ||  obsoleteRoles != null )
			System.err.println("scripts or roles are defined for agent creation but not taken into acount, use p:script and p:role instead.");
		Collection<String> scripts = parameters.getParameterValues(param.script);
		Collection<String> roles = parameters.getParameterValues(param.role); 
		String containerInitBeliefs = parameters.getOptionalStringParameter(param.initBeliefs);
		if(scripts==null && roles==null && containerInitBeliefs==null)
			System.err.println("an agent is started without any initial beliefs, script or roles!");
		// Missing script or role lists become empty sets, so those getters never return null; only
		// the beliefs stay null when p:initBeliefs is absent.
		if(scripts!=null)
			initialScripts = new HashSet<String>(scripts);
		else
			initialScripts = new HashSet<String>();
		if(roles!=null)
			initialRoles = new HashSet<String>(roles);
		else
			initialRoles = new HashSet<String>();
		// The beliefs string is converted once here by produceN3Document, not on each creation.
		if(containerInitBeliefs!=null)
			initialBeliefs = produceN3Document(containerInitBeliefs);
		else
			initialBeliefs = null;
	}
	
	
	
	protected abstract Resource getNewAgentName();

	@Override
	protected Set<String> getAgentScripts(){
		return initialScripts;
	}
	
	@Override
	protected final Resource getAgentName(){
		return name;
	}



	@Override
	protected final Set<String> getAgentRoles() {
		return initialRoles;
	}



	@Override
	protected final SaplDocument getAgentInitialBeliefs() {
		return initialBeliefs;
	}

}
