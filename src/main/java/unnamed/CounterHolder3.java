/*
 * Mutable int counter in one public field, starting at zero.
 */
package unnamed;

public final class CounterHolder3 {
    public int value = 0;
}
