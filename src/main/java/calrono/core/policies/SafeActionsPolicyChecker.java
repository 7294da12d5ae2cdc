/*
 * Grants a fixed set of listed behaviours, and messages an agent sends to itself, without asking
 * anyone, and hands every other check to a wrapped policy checker. A check first looks the
 * action's class name up in a static set. For the two message-sending behaviours it then compares
 * the receiver parameter with the agent name. Only after both fail does it delegate.
 */
package calrono.core.policies;

import java.util.HashSet;
import java.util.Set;

import calrono.core.BehaviorStartParameters;
import calrono.core.IllegalParameterConfigurationException;
import calrono.core.ParameterGenerator;
import calrono.core.CalronoAgent;
import calrono.core.behaviors.DebugBehavior;
import calrono.ontology.param;
import calrono.util.saplbuilder.Resource;

/**
 * <p>
 * A policy checker that just allows the message receiver, print, print
 * beliefs and {@link DebugBehavior} behaviors, as well as message sending to
 * the agent itself, and has a delegate policy checker for everybody else.
 */
public class SafeActionsPolicyChecker extends PolicyChecker {
   /**
    * Exact class names; a subclass of a listed behaviour does not match.
    */
   private static Set<String> safeActions = createSafeSet();
   
   private static final String messageSenderBehaviorName = "calrono.shared.MessageSenderBehavior";
   private static final String queryMessageSenderBehaviorName = "calrono.shared.QueryMessageSenderBehavior";

   
   private static Set<String> createSafeSet() {
      Set<String> theSet = new HashSet<String>();
      theSet.add("calrono.shared.MessageReceiverBehavior");
      theSet.add("calrono.shared.PrintBehavior");
      theSet.add("calrono.shared.PrintBeliefsBehavior");
      theSet.add(DebugBehavior.class.getName());
      
      return theSet;
   }

   
   private PolicyChecker checker;
   /**
    * String form of the resource, compared with the receiver parameter text by exact equality.
    */
   private String agentName;

   
   
   public SafeActionsPolicyChecker(Resource agentName, PolicyChecker actual) {
      super();
      this.agentName = agentName.toString();
      
      this.checker = actual;
   }


   @Override
   public Status performPolicyCheck(CalronoAgent agent, String actionName,
         BehaviorStartParameters parameters, ParameterGenerator paramsgenerator) {
      
      if (safeActions.contains(actionName))
         return Status.Allowed;
      else
      if (actionName.equals(messageSenderBehaviorName) || actionName.equals(queryMessageSenderBehaviorName)) {
         try {
            // Throws when the receiver is absent or has several values; that becomes an Error
            // rather than a DisAllowed result.
            String receiverParameter = parameters.getObligatedStringParameter(param.receiver);
            
            if (receiverParameter.equals(agentName))
               return Status.Allowed;
         } catch (IllegalParameterConfigurationException e) {
            throw new Error("the receiver parameter for message sending must not be empty nor multi-valued.",e);
         }
      }
      
      // Reached by unlisted actions and by messages to other agents; the delegate's answer is
      // returned unchanged.
      return checker.performPolicyCheck(agent, actionName, parameters, paramsgenerator);
   }
}
