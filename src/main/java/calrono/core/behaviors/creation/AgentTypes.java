package calrono.core.behaviors.creation;

/**
 * This class contains only some USER friendly constants for the agent types. Use the full constants if possible for correct referencing!
 */
public final class AgentTypes{

	/**
	 * this prevents the instanciation of this class.
	 */
	private AgentTypes() {}
	
	
	/**
	 * defines a PUA. TODO ontology! 
	 */
	public static final String PUA    = "<http://www.calrono.jyu.fi/agenttypes#PUA>";
	/**
	 * defines an AIA. TODO ontology!!!
	 */
	public static final String AIA    = "<http://www.calrono.jyu.fi/agenttypes#AIA>";
	/**
	 * defines an infrastructure agent. TODO ontology!!!
	 */
	public static final String Infra  = "<http://www.calrono.jyu.fi/agenttypes#Infra>";
	/**
	 * defines an AWA. TODO ontology!!!
	 */	
	public static final String AWA    ="<http://www.calrono.jyu.fi/agenttypes#AWA>";

	/**
	 * CreateSlaveBehavior uses this property to link the creating agent to its slave.
	 */
	public static final String hasSlaveagent = "<http://www.calrono.jyu.fi/agenttypes#hasSlaveAgent>";
	
	/**
	 * Bare namespace with no angle brackets, unlike the full bracketed URIs above.
	 */
	public static final String AGENT_TYPE_NS = "http://www.calrono.jyu.fi/agenttypes#";
	

}
