/*
 * Policy checker that routes each check to the policy agent through the querying base class,
 * forwarding all four arguments untouched and returning that agent's verdict as it stands.
 */
package calrono.core.policies;

import calrono.core.BehaviorStartParameters;
import calrono.core.ParameterGenerator;
import calrono.core.CalronoAgent;
import calrono.util.saplbuilder.Resource;

public class PUAPolicychecker extends PolicyAgentQueryingPolicyChecker { 
   
   public PUAPolicychecker(Resource agentName) {
      super(agentName);
   }

   @Override
   public Status performPolicyCheck(CalronoAgent agent, String actionName, BehaviorStartParameters parameters,
         ParameterGenerator paramsgenerator) {
      return super.performPolicyCheck(agent, actionName, parameters, paramsgenerator);
   }
   
}
