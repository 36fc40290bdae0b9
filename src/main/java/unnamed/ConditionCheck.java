/*
 * A single yes/no condition that callers can query.
 */
package unnamed;

public interface ConditionCheck {
   boolean isSatisfied();
}
