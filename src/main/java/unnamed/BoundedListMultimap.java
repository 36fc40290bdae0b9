/*
 * List multimap backed by a map presized for 12 keys, whose per-key value lists are ArrayLists
 * presized for three values.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public final class BoundedListMultimap extends MapBackedMultimap {

    public final transient int expectedValuesPerKey;

    public BoundedListMultimap() {
        super(newBuilder());
        ComposeUtils.checkNonNegative(3, "expectedValuesPerKey");
        this.expectedValuesPerKey = 3;
    }

    private static BackingMap newBuilder() {
        BackingMap backingMap = new BackingMap();
        // Clamps the expected size to the range 1 to 1073741823; with the fixed 12 the result is
        // 12.
        backingMap.expectedSize = Math.min(Math.max(12, 1), 1073741823);
        return backingMap;
    }

    @Override
    public final Collection createCollection() {
        // Runs for each new key; the list starts at capacity 3 and still grows past it.
        return new ArrayList<>(this.expectedValuesPerKey);
    }
}
