/*
 * Mutable pair of a value and a StateNode, both starting null.
 */
package unnamed;

public final class StateHolder2 {
    public Object value;
    public StateNode node;
}
