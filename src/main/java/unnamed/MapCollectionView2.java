/*
 * A view of the values of one of three map types, chosen by mode: 0 wraps a CaseInsensitiveMap, 1
 * a MapBuilder and 2 a PersistentHashMapBuilder. Each method switches on mode. It either delegates
 * to the backing map or falls back to AbstractCollection, whose defaults walk iterator() and
 * remove through it. No mode accepts new elements.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

public final class MapCollectionView2 extends AbstractCollection implements Collection, MappedMarker {
    public final Object backing;
    public final int mode;

    /**
     * The one-argument form always builds mode 0 over a CaseInsensitiveMap.
     */
    public MapCollectionView2(CaseInsensitiveMap map) {
        super();
        this.mode = 0;
        this.backing = map;
    }

    @Override
    public final boolean add(@NonNull Object object) {
        switch (this.mode) {
            case 0: {
                throw new UnsupportedOperationException("CaseInsensitiveMap.values does not support add");
            }
            case 1: {
                throw new UnsupportedOperationException();
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    public MapCollectionView2(Object backing, int mode) {
        super();
        this.mode = mode;
        this.backing = backing;
    }

    public boolean addAll(@NonNull Collection collection) {
        switch (this.mode) {
            case 1: {
                throw new UnsupportedOperationException();
            }
        }
        // In modes 0 and 2, AbstractCollection.addAll calls add for each element and so throws,
        // but an empty collection returns false. Mode 1 throws even for an empty one.
        return super.addAll(collection);
    }

    public void clear() {
        switch (this.mode) {
            case 1: {
                ((MapBuilder)this.backing).clear();
                return;
            }
            case 2: {
                ((PersistentHashMapBuilder)this.backing).clear();
                return;
            }
        }
        // Mode 0 has no direct clear, so each value is removed through the iterator.
        super.clear();
    }

    @Override
    public boolean contains(Object object) {
        switch (this.mode) {
            case 1: {
                return ((MapBuilder)this.backing).containsValue(object);
            }
            case 2: {
                return ((PersistentHashMapBuilder)this.backing).containsValue(object);
            }
        }
        // Mode 0 finds a value by a linear scan over the iterator, using equals.
        return super.contains(object);
    }

    public boolean isEmpty() {
        switch (this.mode) {
            case 1: {
                return ((MapBuilder)this.backing).isEmpty();
            }
        }
        return super.isEmpty();
    }

    @NonNull
    public final Iterator iterator() {
        switch (this.mode) {
            // Modes other than 0 and 1 land here and in the default case of size, and both treat
            // the backing object as a PersistentHashMapBuilder.
            default: {
                // one node iterator per trie level
                TrieNodeBaseIterator[] elements = new TrieNodeBaseIterator[8];
                int i = 0;
                while (i < 8) {
                    elements[i] = new TrieNodeIterator(2);
                    ++i;
                }
                return new PersistentHashMapBuilderValuesIterator((PersistentHashMapBuilder)this.backing, elements);
            }
            case 1: {
                MapBuilder mapBuilder = (MapBuilder)this.backing;
                return new ElementIterator(mapBuilder, 2);
            }
            case 0: {
                CaseInsensitiveMap caseInsensitiveMap = (CaseInsensitiveMap)this.backing;
                return new CaseInsensitiveMapIterator(caseInsensitiveMap, 2);
            }
        }
    }

    public boolean remove(Object object) {
        switch (this.mode) {
            case 1: {
                final MapBuilder mapBuilder = (MapBuilder)this.backing;
                mapBuilder.checkIsMutable();
                // checkIsMutable runs before the lookup. A negative index means the value is
                // absent, and false is returned. Otherwise only the entry at that index is
                // removed, so a value held under several keys needs several calls.
                final int h = mapBuilder.findValue(object);
                final boolean b = false;
                boolean b2 = false;
                if (h < 0) {
                    b2 = b;
                    return b2;
                }
                mapBuilder.removeEntryAt(h);
                b2 = true;
                return b2;
            }
        }
        return super.remove(object);
    }

    public boolean removeAll(@NonNull Collection collection) {
        switch (this.mode) {
            case 1: {
                ((MapBuilder)this.backing).checkIsMutable();
                return super.removeAll(collection);
            }
        }
        return super.removeAll(collection);
    }

    public boolean retainAll(@NonNull Collection collection) {
        switch (this.mode) {
            case 1: {
                ((MapBuilder)this.backing).checkIsMutable();
                return super.retainAll(collection);
            }
        }
        return super.retainAll(collection);
    }

    public final int size() {
        switch (this.mode) {
            default: {
                return ((PersistentHashMapBuilder)this.backing).size;
            }
            case 1: {
                return ((MapBuilder)this.backing).size;
            }
            case 0: {
                return ((CaseInsensitiveMap)this.backing).size;
            }
        }
    }
}
