/*
 * Holds a dbg value together with an int index in final fields.
 */
package unnamed;

public final class TaggedValue {
    public final dbg value;
    public final int index;

    public TaggedValue(dbg value, int index) {
        this.value = value;
        this.index = index;
    }
}
