/*
 * Exposes a map's entries as a set, with kind selecting the backing type. Kind 0 wraps a HashStore
 * and relies on AbstractSet defaults for membership and changes. Kinds 1, 2 and 3 wrap FirstMap,
 * SecondMap and SmallSortedMap and turn set operations into key lookups and writes on the map.
 * Changes made through the set go straight to the backing map, and size and iteration read from
 * it, so the set keeps no state of its own.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public class MapViewSet extends AbstractSet {
    public final int kind;

    public final Map map;

    public MapViewSet(final int kind, final Map map) {
        super();
        this.kind = kind;
        this.map = map;
    }

    @Override
    public boolean add(final Object o) {
        // For kind 0 and any unlisted kind, AbstractSet's add throws
        // UnsupportedOperationException. For kinds 1 to 3, an entry already present with an equal
        // value returns false; otherwise its key is put with its value, replacing any different
        // value, and true is returned.
        switch (this.kind) {
            default: {
                return super.add(o);
            }
            case 1: {
                final Map.Entry entry = (Map.Entry)o;
                if (!this.contains(entry)) {
                    ((FirstMap)this.map).put((Comparable)entry.getKey(), entry.getValue());
                    return true;
                }
                return false;
            }
            case 2: {
                final Map.Entry entry2 = (Map.Entry)o;
                if (!this.contains(entry2)) {
                    ((SecondMap)this.map).put((Comparable)entry2.getKey(), entry2.getValue());
                    return true;
                }
                return false;
            }
            case 3: {
                final Map.Entry entry3 = (Map.Entry)o;
                if (!this.contains(entry3)) {
                    ((SmallSortedMap)this.map).putEntry((Comparable)entry3.getKey(), entry3.getValue());
                    return true;
                }
                return false;
            }
        }
    }

    @Override
    public void clear() {
        // Kind 0 clears through AbstractCollection.clear, which removes each element through the
        // iterator.
        switch (this.kind) {
            default: {
                super.clear();
                return;
            }
            case 1: {
                ((FirstMap)this.map).clear();
                return;
            }
            case 2: {
                ((SecondMap)this.map).clear();
                return;
            }
            case 3: {
                ((SmallSortedMap)this.map).clear();
                return;
            }
        }
    }

    @Override
    public boolean contains(final Object o) {
        // An entry counts as contained when the map's value for its key is the same object as the
        // entry's value or equal to it. If get returns null for a missing key, an entry with a
        // null value also counts as contained. Kind 0 scans the iterator.
        switch (this.kind) {
            default: {
                return super.contains(o);
            }
            case 1: {
                final Map.Entry entry = (Map.Entry)o;
                final Object value = ((FirstMap)this.map).get(entry.getKey());
                final Object value2 = entry.getValue();
                return value == value2 || (value != null && value.equals(value2));
            }
            case 2: {
                final Map.Entry entry2 = (Map.Entry)o;
                final Object value3 = ((SecondMap)this.map).get(entry2.getKey());
                final Object value4 = entry2.getValue();
                return value3 == value4 || (value3 != null && value3.equals(value4));
            }
            case 3: {
                final Map.Entry entry3 = (Map.Entry)o;
                final Object value5 = ((SmallSortedMap)this.map).get(entry3.getKey());
                final Object value6 = entry3.getValue();
                return value5 == value6 || (value5 != null && value5.equals(value6));
            }
        }
    }

    @Override
    public Iterator iterator() {
        // Kinds 1, 2 and 3 share MapEntryIterator, passing a second argument of 0, 1 or 2 for each
        // kind.
        switch (this.kind) {
            case 0: {
                return new EntryIterator((HashStore)this.map);
            }
            case 1: {
                return new MapEntryIterator((FirstMap)this.map, 0);
            }
            case 2: {
                return new MapEntryIterator((SecondMap)this.map, 1);
            }
            default: {
                return new MapEntryIterator((SmallSortedMap)this.map, 2);
            }
        }
    }

    @Override
    public boolean remove(final Object o) {
        // Removes by key only when contains matches both key and value, so an entry with the right
        // key but a different value leaves the map unchanged and returns false.
        switch (this.kind) {
            default: {
                return super.remove(o);
            }
            case 1: {
                final Map.Entry entry = (Map.Entry)o;
                if (this.contains(entry)) {
                    ((FirstMap)this.map).remove(entry.getKey());
                    return true;
                }
                return false;
            }
            case 2: {
                final Map.Entry entry2 = (Map.Entry)o;
                if (this.contains(entry2)) {
                    ((SecondMap)this.map).remove(entry2.getKey());
                    return true;
                }
                return false;
            }
            case 3: {
                final Map.Entry entry3 = (Map.Entry)o;
                if (this.contains(entry3)) {
                    ((SmallSortedMap)this.map).remove(entry3.getKey());
                    return true;
                }
                return false;
            }
        }
    }

    @Override
    public final int size() {
        // Kind 0 reads HashStore's count field instead of scanning.
        switch (this.kind) {
            case 0: {
                return ((HashStore)this.map).count;
            }
            case 1: {
                return ((FirstMap)this.map).size();
            }
            case 2: {
                return ((SecondMap)this.map).size();
            }
            default: {
                return ((SmallSortedMap)this.map).size();
            }
        }
    }
}
