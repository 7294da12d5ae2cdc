package calrono.shared;

import jade.wrapper.AgentContainer;
import jade.wrapper.AgentController;

import calrono.core.BehaviorStartParameters;
import calrono.core.IllegalParameterConfigurationException;
import calrono.core.ReusableAtomicBehavior;
import calrono.core.CalronoAgent;
import calrono.core.commands.AddBeliefsN3Command;
import calrono.ontology.param;
import calrono.util.saplbuilder.SaplDocument;

/**
 * <p>
 * Starts a new {@code CalronoAgent} in the container of this agent.
 * </p>
 * <ul>
 * <li><strong>name</strong>: mandatory resource parameter, the name of new agent</li>
 * <li><strong>roles</strong>: optional string parameter, initial roles of the agent</li>
 * <li><strong>initBeliefs</strong>: optional string parameter (a N3 document),
 *      the initial beliefs in the agent's beliefbase</li> 
 * <li><strong>scripts</strong>: optional string parameter, the scripts for bootstrapping
 *      the agent</li>
 * </ul>
 *
 */
public class CreateAgentBehavior extends ReusableAtomicBehavior
{
	private String name;
	private Object[] params;
	private SaplDocument initBeliefs;

	/**
	 * Builds the argument array and the initial beliefs once, so that each run starts its agent
	 * from the same settings.
	 */
	@Override
	protected void initializeRAB(BehaviorStartParameters parameters) throws IllegalParameterConfigurationException
	{
		name = parameters.getObligatedResourceParameter(param.name).toString();
		String scripts = parameters.getOptionalStringParameter(param.scripts, "");
		String roles = parameters.getOptionalStringParameter(param.roles);
		String containerInitBeliefs = parameters.getOptionalStringParameter(param.initBeliefs);
		
		if (containerInitBeliefs != null)
		{
			// The initial beliefs are parsed here, so a bad document is caught at configuration
			// time rather than at agent start.
			initBeliefs = produceN3Document(containerInitBeliefs);
		}
		else
		{
			initBeliefs = null;
		}
		
		// Arguments are positional: scripts always comes first, and it defaults to an empty
		// string. Roles is second and is present only when it was given, so the array has length 1
		// or 2.
		if (roles == null)
		{
			params = new Object[1];
			params[0] = scripts;
			}
		else
		{
			params = new Object[2];
			params[0] = scripts;
			params[1] = roles;
		}
	}

	@Override
	protected void doAction()
	{
		try
		{
			AgentContainer ac = myAgent.getContainerController();			
			CalronoAgent agentToStart = new CalronoAgent();
			// The belief command is queued on the new agent before it is accepted into the
			// container and started.
			if (initBeliefs != null)
			{
				agentToStart.addCommand(new AddBeliefsN3Command(initBeliefs));
			}
			agentToStart.setArguments(params);
			AgentController actl = ac.acceptNewAgent(name, agentToStart);
			actl.start();
		}
		catch (Throwable t)
		{
			t.printStackTrace();
			setFailed();
		}
	}

}
