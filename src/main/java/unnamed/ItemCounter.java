/*
 * Single-method contract that reports a count of items.
 */
package unnamed;

public interface ItemCounter {
    int getCount();
}
