/*
 * Passes its value unchanged to ValueHolder2 and adds no state.
 */
package unnamed;

public final class WrappedValue2 extends ValueHolder2 {
    public WrappedValue2(Object value) {
        super(value);
    }
}
