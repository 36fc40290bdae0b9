/*
 * Adds one mutable int count, set by the constructor, to TextStyleSpec.
 */
package unnamed;

public final class CounterState extends TextStyleSpec {
    public int count;

    public CounterState(int count) {
        this.count = count;
    }
}
