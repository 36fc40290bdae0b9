/*
 * BaseNode subtype that adds one mutable long counter and passes its kind to the base.
 */
package unnamed;

public final class CounterNode extends BaseNode {

    public long value;

    public CounterNode(int kind) {
        super(kind);
    }

}
