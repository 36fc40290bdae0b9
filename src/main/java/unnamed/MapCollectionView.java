/*
 * Presents a MapStorage as a set: kind 0 shows its entries and any other kind its keys. Both kinds
 * forward size, clear, contains and remove to the same map, so clear and remove made through
 * either view change the map, and neither view supports add.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

/** Entry set and key set views of a {@link MapStorage}, chosen by kind. */
public final class MapCollectionView extends SizedSet {
    public final int kind;
    public final MapStorage map;

    public MapCollectionView(int i, MapStorage map) {
        super(0);
        this.kind = i;
        this.map = map;
    }

    @Override
    public final boolean add(Object e) {
        switch (this.kind) {
            case 0:
                // Kind 0 casts first, so an argument that is not an entry throws
                // ClassCastException rather than UnsupportedOperationException.
                Map.Entry it = (Map.Entry) e;
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final void clear() {
        switch (this.kind) {
            case 0:
                this.map.clear();
                return;
            default:
                this.map.clear();
                return;
        }
    }

    @Override
    public final boolean contains(Object element) {
        switch (this.kind) {
            case 0:
                boolean containsKey;
                // An entry matches only if its key maps to an equal value. A null lookup is
                // settled with containsKey: the entry (k, null) matches when k is present with a
                // null value, and fails when k is absent or when the entry's value is not null.
                if (element instanceof Map.Entry) {
                    Map.Entry it = (Map.Entry) element;
                    Object key = it.getKey();
                    MapStorage INSTANCE = this.map;
                    Object obj = INSTANCE.get(key);
                    if (obj != null) {
                        containsKey = obj.equals(it.getValue());
                    } else {
                        if (it.getValue() != null || !INSTANCE.containsKey(it.getKey())) {
                            containsKey = false;
                        } else {
                            containsKey = true;
                        }
                    }
                } else {
                    containsKey = false;
                }
                return containsKey;
            default:
                return this.map.containsKey(element);
        }
    }

    @Override
    public final int computeSize() {
        switch (this.kind) {
            case 0:
                return this.map.f;
            default:
                return this.map.f;
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                MapStorage INSTANCE = this.map;
                return new MultiIterator(INSTANCE);
            default:
                // The key iterator gets eight new SlotEntry(1) holders for MultiKeyIterator; the
                // entry iterator takes none.
                SlotHolder[] slotHolderArr = new SlotHolder[8];
                for (int i2 = 0; i2 < 8; i2++) {
                    slotHolderArr[i2] = new SlotEntry(1);
                }
                INSTANCE = this.map;
                return new MultiKeyIterator(INSTANCE, slotHolderArr);
        }
    }

    @Override
    public final boolean remove(Object element) {
        boolean removed;
        int i = this.kind;
        switch (i) {
            case 0:
                if (!(element instanceof Map.Entry)) {
                    removed = false;
                } else {
                    Map.Entry it = (Map.Entry) element;
                    Object key = it.getKey();
                    Object value = it.getValue();
                    MapStorage INSTANCE = this.map;
                    // Removes the entry only when its key currently maps to its value, and returns
                    // the result of MapStorage.remove(key, value).
                    removed = INSTANCE.remove(key, value);
                }
                return removed;
            default:
                MapStorage INSTANCE = this.map;
                // The result comes from containsKey, not from the return of remove, so a key
                // mapped to null still reports true.
                if (INSTANCE.containsKey(element)) {
                    INSTANCE.remove(element);
                    removed = true;
                } else {
                    removed = false;
                }
                return removed;
        }
    }
}
