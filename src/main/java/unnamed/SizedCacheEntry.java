/*
 * An immutable pair of a value and an int index; the constructor takes the value first and the
 * index second.
 */
package unnamed;

public final class SizedCacheEntry {

    public final int index;
    public final Object value;

    public SizedCacheEntry(Object value, int index) {
        this.value = value;
        this.index = index;
    }
}
