/*
 * Policy checker that decides each check by querying the policy agent through its base class,
 * passing the agent, action name, parameters and generator on unchanged and adding no logic of its
 * own.
 */
package calrono.core.policies;

import calrono.core.BehaviorStartParameters;
import calrono.core.ParameterGenerator;
import calrono.core.CalronoAgent;
import calrono.util.saplbuilder.Resource;

public class AIAPolicyChecker extends PolicyAgentQueryingPolicyChecker {
   
   public AIAPolicyChecker(Resource agentName) {
      super(agentName);
   }

   @Override
   public Status performPolicyCheck(CalronoAgent agent, String actionName, BehaviorStartParameters parameters,
         ParameterGenerator paramsgenerator) {
      return super.performPolicyCheck(agent, actionName, parameters, paramsgenerator);
   }
   
   
}
