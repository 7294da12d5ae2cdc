/*
 * Outcome of a policy check: the action may run, or is refused.
 */
package calrono.core.policies;

public enum Status {
   Allowed, DisAllowed;
}
