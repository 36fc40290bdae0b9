/*
 * Decides whether two objects count as equivalent; it serves as DerivedValueState's policy.
 */
package unnamed;

public interface ObjectPairPredicate {
    boolean areEquivalent(Object first, Object second);
}
