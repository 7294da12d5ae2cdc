/*
 * Runs as a repeating behaviour that takes messages from the agent's queue and records each one as
 * beliefs. initializeRAB reads the parameters once and builds a message filter by chaining each
 * given criterion onto a match-all template. doAction then receives one matching message per call
 * and blocks when none is waiting. It fills a variable map from the message, adds the saveTo
 * container with those values put in, and calls wakeAgent.
 */
package calrono.shared;

import java.util.HashMap;
import java.util.List;

import jade.lang.acl.ACLMessage;
import jade.lang.acl.MessageTemplate;

import calrono.core.BehaviorStartParameters;
import calrono.core.IllegalParameterConfigurationException;
import calrono.core.ReusableAtomicBehavior;
import calrono.core.SaplN3;
import calrono.ontology.param;

/**
 * <p>
 * Stays alive and, for every message that matches, adds the <code>saveTo</code> container to the
 * beliefs with ?sender, ?performative, ?ontology, ?conversationID and ?content put in.
 * </p>
 * <ul>
 * <li><strong>saveTo</strong>: mandatory container</li>
 * <li><strong>contentIsSAPL</strong>: optional boolean parameter; if true, the content is parsed
 *      into a container</li>
 * <li><strong>matchPerformative</strong>, <strong>matchOntology</strong>,
 *      <strong>matchConversationID</strong>, <strong>matchSender</strong>: optional filters</li>
 * </ul>
 */
public class MessageReceiverBehavior extends ReusableAtomicBehavior
{
	private static final long serialVersionUID = 1L;
	private String saveTo;
	private boolean contentIsSAPL;
	private MessageTemplate template;

	@Override
	protected void initializeRAB(BehaviorStartParameters parameters) throws IllegalParameterConfigurationException
	{
		saveTo = parameters.getObligatedContainerID(param.saveTo);
		contentIsSAPL = parameters.getOptionalBooleanParameter(param.contentIsSAPL, false);
		// Starting from match-all means that, with no filter parameters, every message is
		// accepted. Each filter that is given is ANDed on.
		template = MessageTemplate.MatchAll();
		String performative = parameters.getOptionalStringParameter(param.matchPerformative);
		if (performative != null)
		{
			// The performative name is upper-cased before the lookup, so inform and INFORM select
			// the same performative.
			template = MessageTemplate.and(template, MessageTemplate.MatchPerformative(ACLMessage.getInteger(performative.toUpperCase())));
		}
		String ontology = parameters.getOptionalStringParameter(param.matchOntology);
		if (ontology != null)
		{
			template = MessageTemplate.and(template, MessageTemplate.MatchOntology(ontology));
		}
		String conversationID = parameters.getOptionalStringParameter(param.matchConversationID);
		if (conversationID != null)
		{
			template = MessageTemplate.and(template, MessageTemplate.MatchConversationId(conversationID));
		}
		// Declared final so the anonymous matcher below can capture it.
		final String sender = parameters.getOptionalStringParameter(param.matchSender);
		if (sender != null)
		{
			template = MessageTemplate.and(template, new MessageTemplate(new MessageTemplate.MatchExpression()
			{
				private static final long serialVersionUID = 1L;

				public boolean match(ACLMessage message)
				{
					// Only the local name is compared, not the full agent ID. A message without a
					// sender never passes this filter.
					return message.getSender() != null && sender.equals(message.getSender().getLocalName());
				}
			}));
		}
		finished = false;
	}

	@Override
	protected void doAction()
	{
		ACLMessage message = myAgent.receive(template);
		if (message == null)
		{
			// block() suspends this behaviour until a new message arrives instead of polling.
			// Returning right after keeps this call away from the null message.
			block();
			return;
		}
		HashMap<String,String> vars = new HashMap<String,String>();
		vars.put("sender", message.getSender().getLocalName());
		vars.put("performative", ACLMessage.getPerformative(message.getPerformative()));
		// String.valueOf turns a missing ontology or conversation ID into the text null, so the
		// map never holds a null value.
		vars.put("ontology", String.valueOf(message.getOntology()));
		vars.put("conversationID", String.valueOf(message.getConversationId()));
		// Missing content becomes the empty string, so both the S-APL compile and the map get a
		// non-null value.
		String content = message.getContent() == null ? "" : message.getContent();
		if (contentIsSAPL)
		{
			// The class name serves as the unit name in syntax-error reports. A null result marks
			// content that did not compile; the message is reported and dropped, and no beliefs
			// are added.
			List<String> code = SaplN3.compile(content, getClass().getName());
			if (code == null)
			{
				print("the content of a message from " + vars.get("sender") + " is no S-APL");
				return;
			}
			// The compiled statements become a new container whose ID then stands as ?content, so
			// the template receives a container rather than text.
			content = myAgent.addContainer(code);
		}
		vars.put("content", content);
		addBeliefs(saveTo, vars);
		wakeAgent();
	}
}
