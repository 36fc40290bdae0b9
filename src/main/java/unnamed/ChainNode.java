/*
 * A mutable singly linked node holding an element, an int size and the following node.
 */
package unnamed;

public final class ChainNode {
    public NodeValue element;
    public int size;
    public ChainNode next;
}
