package calrono.core.policies;

import java.io.Serializable;

import calrono.core.BehaviorStartParameters;
import calrono.core.ParameterGenerator;
import calrono.core.ProduceN3Options;
import calrono.core.CalronoAgent;

/**
 * Decides, each time a behavior is about to start, whether the agent may run it. Implementations
 * either answer directly or ask a policy agent.
 */
public abstract class PolicyChecker implements Serializable {
   /**
    * One shared options instance for producing parameter N3 during policy checks.
    */
   public static final ProduceN3Options optionsForPolicyCheckN3Generation = 
      new ProduceN3Options(false, true, false, false);

   /**
    * Tests whether the action is allowed or not.
    * 
    * @param agent
    *           the agent that wishes to perform the action
    * @param actionName
    *           the class name of the behavior to be performed
    * @param paramsgenerator
    *           the behavior's parameter generator
    * @param parameters
    *           the behavior instance's execution parameters
    * @return {@link Status#Allowed} iff allowed, {@link Status#DisAllowed} if
    *         not.
    */
   public abstract Status performPolicyCheck(CalronoAgent agent, String actionName, BehaviorStartParameters parameters, ParameterGenerator paramsgenerator);
   
}
