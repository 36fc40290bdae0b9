/*
 * Snapshot record holding a single value: copyFrom copies the value, and copyWithId creates a node
 * with the given id that carries the same value.
 */
package unnamed;

public final class ValueNode extends CacheNode2 {

    @Override
    public final void copyFrom(CacheNode2 other) {
        this.value = ((ValueNode) other).value;
    }

    @Override
    public final CacheNode2 copyWithId(long id) {
        return new ValueNode(id, this.value);
    }

    public Object value;

    public ValueNode(long id, Object value) {
        super(id);
        this.value = value;
    }
}
