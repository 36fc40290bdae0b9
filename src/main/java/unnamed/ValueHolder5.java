/*
 * Mutable box for one HeldValue, read and reassigned through its public field.
 */
package unnamed;

public final class ValueHolder5 {
    public HeldValue value;
}
