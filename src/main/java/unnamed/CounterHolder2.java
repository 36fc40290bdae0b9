/*
 * Wraps a single mutable int count, starting at zero, in a public field.
 */
package unnamed;

public final class CounterHolder2 {
    public int count;
}
