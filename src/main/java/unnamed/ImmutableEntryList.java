/*
 * Read-only list view of a KeyValueArrayMap's entries. Each get reads straight from the map's
 * array of alternating keys and values, and size tracks the map's size field.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Objects;

public final class ImmutableEntryList extends ImmutableList {
    public final KeyValueArrayMap source;

    public ImmutableEntryList(KeyValueArrayMap source) {
        super();
        this.source = source;
    }

    @Override
    public final Object get(int index) {
        KeyValueArrayMap map = this.source;
        // The index is bounds-checked against map.size before the array is touched.
        ColorUtils3.checkElementIndex(index, map.size);
        Object[] keysAndValues = map.alternatingKeysAndValues;
        // Each entry takes two array cells. With keyOffset 0 and index 3, the key is at 6 and the
        // value at 7. With keyOffset 1 the two positions swap.
        int position = index * 2;
        int keyOffset = map.keyOffset;
        Object key = keysAndValues[position + keyOffset];
        Objects.requireNonNull(key);
        Object value = keysAndValues[position + (keyOffset ^ 1)];
        Objects.requireNonNull(value);
        // A new entry object is built on each call. Nothing is cached, so two gets on the same
        // index return equal but distinct entries.
        return new AbstractMap.SimpleImmutableEntry<>(key, value);
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final int size() {
        return this.source.size;
    }
}
