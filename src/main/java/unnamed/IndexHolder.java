/*
 * Mutable holder of a count and a ComposableLambda3 target, with no logic.
 */
package unnamed;

public final class IndexHolder {
    public int count;
    public ComposableLambda3 target;
}
