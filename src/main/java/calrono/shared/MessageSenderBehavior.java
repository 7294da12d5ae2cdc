package calrono.shared;

import jade.core.AID;
import jade.lang.acl.ACLMessage;

import calrono.core.BehaviorStartParameters;
import calrono.core.IllegalParameterConfigurationException;
import calrono.core.ProduceN3Options;
import calrono.core.ReusableAtomicBehavior;
import calrono.ontology.param;

/**
 * <p>
 * Sends one ACL message.
 * </p>
 * <ul>
 * <li><strong>receiver</strong>: mandatory, the local name of the receiver (a bracketed IRI)</li>
 * <li><strong>content</strong>: optional string parameter; a container is sent as N3</li>
 * <li><strong>performative</strong>: optional, e.g. <code>REQUEST</code>; INFORM by default</li>
 * <li><strong>ontology</strong>: optional string parameter</li>
 * <li><strong>conversationID</strong>: optional string parameter</li>
 * </ul>
 */
public class MessageSenderBehavior extends ReusableAtomicBehavior
{
	private static final long serialVersionUID = 1L;
	private ACLMessage message;
	private String content;

	@Override
	protected void initializeRAB(BehaviorStartParameters parameters) throws IllegalParameterConfigurationException
	{
		String performative = parameters.getOptionalStringParameter(param.performative, "INFORM");
		int code = ACLMessage.getInteger(performative.toUpperCase());
		// JADE gives -1 for an unknown performative name, so a bad value fails at configuration
		// instead of at send time.
		if (code < 0)
		{
			throw new IllegalParameterConfigurationException(param.performative, performative, IllegalParameterConfigurationException.State.notInRange);
		}
		message = new ACLMessage(code);
		// False marks the value as a local name, not a full agent ID.
		message.addReceiver(new AID(parameters.getObligatedNonEmptyStringParameter(param.receiver), false));
		message.setOntology(parameters.getOptionalStringParameter(param.ontology));
		message.setConversationId(parameters.getOptionalStringParameter(param.conversationID));
		content = parameters.getOptionalStringParameter(param.content, "");
	}

	@Override
	protected void doAction()
	{
		// A value starting with _C is taken as a container ID and turned into N3 on each send, so
		// later changes to the container are included. If no N3 comes back, the text itself is
		// sent.
		String n3 = content.startsWith("_C") ? produceN3(content, new ProduceN3Options(false, true)) : null;
		message.setContent(n3 == null ? content : n3);
		myAgent.send(message);
	}
}
