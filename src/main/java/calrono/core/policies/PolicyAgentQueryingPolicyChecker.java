/*
 * Decides a policy check by asking a remote policy agent. It builds an N3 statement that the named
 * agent is allowed to do the action, configured with the behaviour's parameters, and sends it as a
 * QUERY_IF message. It then blocks the calling agent until a reply with the same conversation ID
 * arrives. The reply text maps to a Status; a timeout or any other text throws an Error.
 */
package calrono.core.policies;

import jade.core.AID;
import jade.lang.acl.ACLMessage;
import jade.lang.acl.MessageTemplate;

import calrono.core.BehaviorStartParameters;
import calrono.core.ParameterGenerator;
import calrono.core.CalronoAgent;
import calrono.util.URITools;
import calrono.util.UniqueInstanceGenerator;
import calrono.util.saplbuilder.Resource;

public abstract class PolicyAgentQueryingPolicyChecker extends PolicyChecker {
   
   private static final UniqueInstanceGenerator conversationIDGenerator = 
      new UniqueInstanceGenerator("policy_conversation",
            URITools.createUncheckedURI("http://policy-platform.example/2010/08/06/policies/conversations/"));
   
   /**
    * Reply timeout in milliseconds as given to JADE's blockingReceive: 100000 is 100 seconds.
    */
   private static final long MAX_WAITING_TIME = 100000L;
   
   public static final String isAllowedToDo = "<http://www.policy-platform.example/policy#isAllowedToDo>";

   private final String agentName;
   
   public PolicyAgentQueryingPolicyChecker(Resource agentName) {
      // Kept as its string form, which is pasted verbatim as the subject of every query.
      this.agentName = agentName.toString();
   }

   @Override
   public Status performPolicyCheck(CalronoAgent agent, String actionName,
         BehaviorStartParameters parameters, ParameterGenerator paramsgenerator) {
      // The built text looks like {<a> <...#isAllowedToDo> x.Y} <...#configuredAs> followed by
      // whatever the parameter generator appends; agent and action names are inserted exactly as
      // given.
      StringBuilder checkSaplBuilder = new StringBuilder(1000);
      //{ <subjectAgent> <isAllowedToDo> <Behavior(s)> }
      checkSaplBuilder.append('{');
      
      checkSaplBuilder.append(agentName);
      checkSaplBuilder.append(' ');
      checkSaplBuilder.append(isAllowedToDo);
      checkSaplBuilder.append(' ');
      checkSaplBuilder.append(actionName);
      
      checkSaplBuilder.append('}');
      checkSaplBuilder.append(' ');
      checkSaplBuilder.append("<http://www.policy-platform.example/sapl#configuredAs>");
      checkSaplBuilder.append(' ');
      
      paramsgenerator.generateParametersN3(checkSaplBuilder);
      
      String executionSapl = checkSaplBuilder.toString();
      
      ACLMessage message = new ACLMessage(ACLMessage.QUERY_IF);
      message.addReceiver(new AID("<http://www.policy-platform.example/infrastructure#PolicyAgent>", false));
      message.setContent(executionSapl);
      message.setOntology("http://policy-platform.example/2010/08/06/policies");
      
      // The reply is matched by this conversation ID alone, so other messages waiting in the
      // agent's queue stay there for later receives.
      String conversationID = conversationIDGenerator.getNewID();
      message.setConversationId(conversationID);
      
      agent.send(message);
      
      MessageTemplate messageTemplate = MessageTemplate.MatchConversationId(conversationID);
      
      ACLMessage msg = agent.blockingReceive(messageTemplate, MAX_WAITING_TIME);
      
      // Null means no matching reply arrived within MAX_WAITING_TIME.
      if (msg == null) {
         throw new Error("didn't get a reply in time for poliy check of " + agentName + "for check of " + executionSapl);
      }
      
      String content = msg.getContent();
      
      if (content.equals("allowed")) {
         return Status.Allowed;
      } else
      if (content.equals("disallowed")) {
         System.err.println("DISALLOWED " + executionSapl);
         return Status.DisAllowed;
      }
      
      // Reached by any reply text other than the two exact, case-sensitive words.
      throw new Error(content);
   }
}
