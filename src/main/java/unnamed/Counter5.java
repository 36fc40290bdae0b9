/*
 * Mutable holder for one public int counter, starting at zero.
 */
package unnamed;

public final class Counter5 {
    public int count;
}
