/*
 * Holds a mutable tabState listener on top of what AggregateModifier provides.
 */
package unnamed;

public final class TabStateHolder extends AggregateModifier {
    public LifecycleListener tabState;
}
