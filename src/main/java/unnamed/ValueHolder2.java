/*
 * ValueHolderBase subclass pairing the Surface2 handed to the superclass with one fixed value.
 */
package unnamed;

public final class ValueHolder2 extends ValueHolderBase {
    public final Object value;

    public ValueHolder2(Surface2 fieldName, Object value) {
        super(fieldName);
        this.value = value;
    }
}
