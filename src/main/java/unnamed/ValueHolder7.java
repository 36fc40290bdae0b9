/*
 * Immutable wrapper holding a single HeldValue reference, set once at construction.
 */
package unnamed;

public final class ValueHolder7 {
    public final HeldValue value;

    public ValueHolder7(HeldValue value) {
        this.value = value;
    }
}
