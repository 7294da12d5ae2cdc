/*
 * Policy checker that answers DisAllowed to every request without inspecting its arguments,
 * exposed as one instance created at class load and returned by getInstance.
 */
package calrono.core.policies;

import calrono.core.BehaviorStartParameters;
import calrono.core.ParameterGenerator;
import calrono.core.CalronoAgent;

public final class DenyAllPolicyChecker extends PolicyChecker {
   
   private static PolicyChecker instance = new DenyAllPolicyChecker();
   
   /**
    * Private, so getInstance's object stays the only instance.
    */
   private DenyAllPolicyChecker() {
   }
   
   public static PolicyChecker getInstance() {
      return instance;
   }
   
   @Override
   public Status performPolicyCheck(CalronoAgent agent, String actionName, BehaviorStartParameters parameters,
         ParameterGenerator paramsgenerator) {
      return Status.DisAllowed;
   }
}
