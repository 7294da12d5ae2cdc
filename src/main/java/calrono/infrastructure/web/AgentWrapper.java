package calrono.infrastructure.web;

import jade.core.AID;
import jade.core.Agent;
import jade.core.behaviours.SimpleBehaviour;
import jade.lang.acl.ACLMessage;
import jade.lang.acl.MessageTemplate;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import calrono.ontology.com;
import calrono.ontology.rdf;
import calrono.util.URITools;
import calrono.util.UniqueInstanceGenerator;
import calrono.util.saplbuilder.ActionArgumentContainer;
import calrono.util.saplbuilder.Resource;
import calrono.util.saplbuilder.SaplDocument;

/**
 * A wrapper of an agent which may reside anywhere in the platform enabling to
 * send it messages and receive a reply without unneccessary convID and sender
 * management.
 */
public class AgentWrapper {

	private final Agent agent;
	private final String recipient;
	private Resource senderResource;

	/**
	 * Creates a new agent wrapper.
	 * 
	 * @param agent
	 *            the agent that does the actual fetching of the messages.
	 * @param recipient
	 *            the agent which receives the SAPL actions.
	 */
	public AgentWrapper(Agent agent, Resource recipient) {
		this.agent = agent;
		this.recipient = recipient.toString();
		senderResource = Resource.createUncheckedResource(this.agent.getAID()
				.getLocalName());
	}

	/**
	 * sends a message of the given action and parameters. The return value of
	 * the method is the value of the result of the Action.
	 * 
	 * @param action
	 *            the action that is to perform
	 * @param params
	 *            the parameters that must be given to the action
	 * @return the response of the action, no differentiation is made between
	 *         failed actions or other errors
	 */
	public String syncAction(Resource action, ActionArgumentContainer params) {
		// A fresh conversation ID per call keeps replies to concurrent calls from being matched to
		// the wrong waiter.
		Resource convID = convIDGenerator.getNewResource();
		return syncActionConvID(action, params, convID);
	}

	private String syncActionConvID(Resource action,
			ActionArgumentContainer params, Resource convID) {
		// TODO find the real ontology
		String ontology = "SAPL";

		// adding the convID and sender ID to the parameters
		params.addArgument(com.convID, convID);
		params.addArgument(com.sender, senderResource);

		// creating the SAPL message
		SaplDocument content = new SaplDocument();
		Resource anoNode = Resource.creatAnonymousNode();
		content.addStatement(anoNode, rdf.type, com.Action);
		content.addStatement(anoNode, com.hasActionName, action);
		content.addStatement(anoNode, com.hasActionParams, params);

		String sapl = content.generateSapl();

		return requestResponse(sapl, ontology, convID);
	}

	private String requestResponse(String content, String ontology,
			Resource convID) {
		sendMsg(recipient, content, ontology, convID);
		// The request is sent before the listener behaviour is added. A reply that arrives early
		// stays in the agent's queue until the template matches it, so nothing is lost.
		WaitForResponseBehavior b = new WaitForResponseBehavior(agent, convID);
		agent.addBehaviour(b);
		try {
			// Blocks the calling thread for up to 200 seconds, so this must not run on the agent's
			// own behaviour thread, which would then never execute the waiting behaviour. A
			// timeout becomes an Error and is not returned as null.
			return b.get(200, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			// On interrupt the listener is removed so it stops waiting on this conversation, and
			// the thread's interrupt flag is restored for the caller.
			agent.removeBehaviour(b);
			// TODO Notify some one of this!
			Thread.currentThread().interrupt();// set the interrupted flag
			return null;
		} catch (TimeoutException e) {
			agent.removeBehaviour(b);
			throw new Error(e);
		}
	}

	private void sendMsg(String actualRecipient, String content,
			String ontology, Resource conversationID) {
		if (conversationID == null) {
			throw new Error("conversation ID cannot be null!");
		}
		ACLMessage message = new ACLMessage(ACLMessage.REQUEST);
		message.addReceiver(new AID(actualRecipient, false));
		message.setContent(content);
		message.setOntology(ontology);
		message.setConversationId(conversationID.toString());
		agent.send(message);
	}

	/**
	 * One-shot listener, run by the agent, that hands the first message with the given
	 * conversation ID to a thread blocked in get().
	 */
	private static final class WaitForResponseBehavior extends SimpleBehaviour {

		private static final long serialVersionUID = 1L;

		private String response;
		private MessageTemplate template;
		private CountDownLatch countDownLatch;

		public WaitForResponseBehavior(Agent a, Resource convID) {
			super(a);
			template = MessageTemplate.MatchConversationId(convID.toString());
			countDownLatch = new CountDownLatch(1);
		}

		@Override
		public void action() {
			// The template takes only messages of this conversation, and messages for other
			// behaviours stay queued. block() parks the behaviour until any new message arrives.
			ACLMessage msg = myAgent.receive(template);
			if (msg != null) {
				response = msg.getContent();
				// The response is written before countDown, so await() in get() observes it.
				countDownLatch.countDown();
			} else {
				block();
			}
		}

		@Override
		public boolean done() {
			// Finishes right after the first reply, so the behaviour is removed and later messages
			// with the same convID are left in the agent's queue.
			if (countDownLatch.getCount() == 0) {
				return true;
			}
			return false;
		}

		public String get(long timeOut, TimeUnit unit)
				throws InterruptedException, TimeoutException {
			if (countDownLatch.await(timeOut, unit)) {
				return response;
			}
			throw new TimeoutException(
					"Receiving the message from the agent timed out after waiting for "
							+ timeOut + " " + unit.toString());
		}

		public String get() throws InterruptedException {
			countDownLatch.await();
			return response;
		}
	}

	@Override
	public String toString() {
		return "wrapper for : " + recipient.toString();
	}

	private static UniqueInstanceGenerator convIDGenerator = new UniqueInstanceGenerator(
			"convID",
			URITools.createUncheckedURI("http://agents.example/agentWrapper/"));

	/**
	 * Subscribes to an agent such that the given behavior is notified for all
	 * messages of the subscribed agent without further polling from the
	 * recipient.
	 * 
	 * Subscription interface that enables to stop receiving asynchronous
	 * messages at any point. Note that when getting unsubscribed from the
	 * agent, it may happen that the agent is still queueing messages for this
	 * subscription. Thus, it maybe needed to start a thread which checks with a
	 * given periodicity periodically.
	 * 
	 * 
	 * @param action
	 *            action did for subscribing
	 * @param params
	 *            parameters of the subscription action for subscribing
	 * @param handler
	 *            the behavior to notify on new messages
	 * 
	 * @return an initial result of the subscription
	 */
	public MessageContent subscribe(Resource action,
			ActionArgumentContainer params, UpdateHandler handler) {
		// The same convID is kept for the whole subscription, so pushed updates and the later
		// unsubscribe request share the conversation.
		Resource convID = convIDGenerator.getNewResource();
		String result = syncActionConvID(action, params, convID);
		SubscribedMessagesListener behavior = new SubscribedMessagesListener(
				convID, handler);
		// setBehavior moves the handler from NOT_INITIALISED to NOT_STARTED. Without it, start,
		// putMessage and unsubscribe all throw.
		handler.setBehavior(behavior, convID);// add this behavior to the
												// handler
		agent.addBehaviour(behavior);
		return new MessageContent(result);
	}

	/**
	 * Stays active until stopReceiving and forwards every message of the subscription to the
	 * handler's buffer, on the agent thread.
	 */
	private class SubscribedMessagesListener extends SimpleBehaviour {
		private static final long serialVersionUID = 1L;

		private MessageTemplate template;
		private UpdateHandler handler;
		private volatile boolean done = false;

		public SubscribedMessagesListener(Resource convID, UpdateHandler handler) {
			template = MessageTemplate.MatchConversationId(convID.toString());
			this.handler = handler;
		}

		@Override
		public void action() {
			// Once done is set, nothing more is taken from the queue, so the reply to the
			// unsubscribe request stays there for the request that waits for it.
			if (done) return;
			ACLMessage msg = myAgent.receive(template);
			if (msg != null) {
				MessageContent content = new MessageContent(msg.getContent());
				handler.putMessage(content);
			} else {
				block();
			}
		}

		/**
		 * This listener will soon stop receiving. There maybe more messages in
		 * its buffer.
		 */
		public void stopReceiving() {
			done = true;
		}

		@Override
		public boolean done() {
			return done;
		}

	}

	/**
	 * Buffers updates until start() is called, then delivers them in order to handleUpdate on its
	 * own thread. state is guarded by lock for transitions.
	 */
	public abstract class UpdateHandler {

		private final LinkedBlockingQueue<MessageContent> myBuffer = new LinkedBlockingQueue<MessageContent>();
		private State state;
		/**
		 * All state transitions and buffer puts happen under this lock. The delivery loop reads
		 * state without it.
		 */
		private Object lock = new Object();

		private SubscribedMessagesListener behavior;
		private Resource convID;

		public UpdateHandler() {
			state = State.NOT_INITIALISED;
		}

		private void setBehavior(SubscribedMessagesListener behavior,
				Resource convID) {
			this.behavior = behavior;
			this.state = State.NOT_STARTED;
			this.convID = convID;
		}

		public abstract void handleUpdate(MessageContent content);

		public final void start() {
			synchronized (lock) {
				switch (state) {
				case NOT_STARTED:
					state = State.STARTED;
					break;
				case STARTED:
					throw new IllegalStateException(
							"Start called multiple times.");
				case UNSUBSCRIBED:
					throw new IllegalStateException("Already unsubscribed.");
				case NOT_INITIALISED:
					throw new IllegalStateException(
							"the handler must first be subscribed before it can be started");
				default:
					throw new IllegalStateException("Unknown state");
				}

			}
			// Only one delivery thread exists, because a second start() throws. The thread stops
			// at most 100 seconds after unsubscribing, when its poll returns.
			new Thread(new Runnable() {

				@Override
				public void run() {
					while (state == State.STARTED) {
						MessageContent elem;
						try {
							elem = myBuffer.poll(100, TimeUnit.SECONDS);
						} catch (InterruptedException e) {
							throw new Error(
									"this thread is nowhere interuptible!", e);
						}
						if (elem != null) {
							if(state == State.STARTED){//test needed again for case where 
								//the state changes to unsubscribed during the waiting of
								// the lock
								handleUpdate(elem);
							}
						}
					}
				}

			}).start();
		}

		/**
		 * Runs on the agent thread via the listener.
		 */
		private final void putMessage(MessageContent content) {
			synchronized (lock) {
				switch (state) {
				case NOT_STARTED:
					// Messages would be received before start so that the
					// behavior can lead to unsubscribing after it has been
					// given the subscription status
				case STARTED:
					try {
						myBuffer.put(content);
					} catch (InterruptedException e) {
						throw new Error("this thread is nowhere interuptible!",
								e);
					}
					break;
				case UNSUBSCRIBED:
					System.err
							.println("No messages should be added any more after unsubscribing, ignoring since this is not a mayor problem.");
					System.err.println("Ignored message : " + content);
					break;
				case NOT_INITIALISED:
					throw new IllegalStateException(
							"the handler must first be subscribed before it can be started");
				default:
					throw new IllegalStateException("Unknown state");
				}
			}

		}

		/**
		 * unsubscription from the subscription of the agent. After the call of
		 * this method it is not certain what happens with the messages that are
		 * in the buffer. After this method the behavioiur will <em>not</em>
		 * receive any further messages and thus no more responses to it from
		 * the provider.
		 * 
		 * @param action
		 *            the action to send to the agent in order to unsubscribe.
		 * @param params
		 *            the parameters for unsubscription
		 * @return an un-subscription result from the agent.
		 */
		public final MessageContent unsubscribe(Resource action,
				ActionArgumentContainer params) {
			synchronized (lock) {

				switch (state) {
				case NOT_STARTED:
				case STARTED:
					state = State.UNSUBSCRIBED;
					behavior.stopReceiving();
					// Buffered updates not yet handled are discarded. The unsubscribe request is
					// sent after lock is released, so an update that the agent thread delivers
					// meanwhile is ignored by putMessage instead of waiting for the lock.
					myBuffer.clear();
					break;
				case UNSUBSCRIBED:
					throw new IllegalStateException("Already unsubscribed");
				case NOT_INITIALISED:
					throw new IllegalStateException(
							"the handler must first be subscribed before it can be unsubscribed");
				default:
					throw new IllegalStateException("Unknown state");
				}
			}
			return new MessageContent(syncActionConvID(action,
					params, convID));
		}

	}

	private enum State {
		NOT_STARTED, STARTED, UNSUBSCRIBED, NOT_INITIALISED
	}

}
