/*
 * Holds a fixed boolean and returns it, autoboxed to Boolean, from every getValue call.
 */
package unnamed;

public final class ConstantBooleanValue implements ValueHolder3 {

    public final boolean value;

    public ConstantBooleanValue(final boolean value) {
        this.value = value;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }
}
