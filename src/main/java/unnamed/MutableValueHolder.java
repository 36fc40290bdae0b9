/*
 * Node holding one mutable value that getValue returns. transform ignores density and constraints
 * and returns the holder itself.
 */
package unnamed;

public final class MutableValueHolder extends ModifierNode implements ResultTransform, ValueProvider2 {
    public Object value;

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final Object transform(DensityConverter density, Object constraints) {
        return this;
    }
}
