/*
 * Live collection of the values of one of three sources, chosen by kind. Kind 0 flattens every
 * per-key collection of a KeyedMultimap, kind 1 wraps a MapView, and other kinds treat the source
 * as an AbstractMap. Reads and size go to the source, and clear and removals change it. For the
 * map kind, remove, removeAll and retainAll first try AbstractCollection's iterator-based
 * versions. When the iterator refuses removal, they fall back to removing matching keys through
 * the map itself.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class ViewCollection extends AbstractCollection {
    /**
     * 0 for KeyedMultimap and 1 for MapView. clear, iterator and size treat any other value as an
     * AbstractMap, while contains, isEmpty and the removals give map handling only to 2.
     */
    public final int kind;
    public final Object source;

    /**
     * The source must match kind, or the casts in each method throw ClassCastException.
     */
    public ViewCollection(int i, Serializable serializable) {
        this.kind = i;
        this.source = serializable;
    }

    @Override
    public final void clear() {
        switch (this.kind) {
            case 0:
                ((KeyedMultimap) this.source).clear();
                return;
            case 1:
                ((MapView) this.source).clear();
                return;
            default:
                ((AbstractMap) this.source).clear();
                return;
        }
    }

    @Override
    public boolean contains(Object obj) {
        switch (this.kind) {
            case 0:
                // Checks each key's collection in turn and returns false when none holds the
                // value, including for an empty multimap.
                for (Collection collection : (Collection<Collection>) ((KeyedMultimap) this.source).asMap().values()) {
                    if (collection.contains(obj)) {
                        return true;
                    }
                }
                return false;
            case 1:
            default:
                // Kind 1 and any kind other than 0 or 2 use AbstractCollection's linear scan over
                // iterator().
                return super.contains(obj);
            case 2:
                return ((AbstractMap) this.source).containsValue(obj);
        }
    }

    @Override
    public boolean isEmpty() {
        switch (this.kind) {
            case 2:
                return ((AbstractMap) this.source).isEmpty();
            default:
                return super.isEmpty();
        }
    }

    @Override
    public final Iterator iterator() {
        int i = this.kind;
        Object obj = this.source;
        switch (i) {
            case 0:
                return new FlattenedValuesIterator((KeyedMultimap) obj);
            case 1:
                MapView re = (MapView) obj;
                // A non-null delegate map is iterated directly; otherwise a MapViewIterator walks
                // the view.
                Map map = re.delegateMap();
                if (map != null) {
                    return map.values().iterator();
                }
                return new MapViewIterator(re, 2);
            default:
                Iterator it = ((AbstractMap) obj).entrySet().iterator();
                return new EntryIterator(it);
        }
    }

    @Override
    public boolean remove(Object obj) {
        boolean removed;
        switch (this.kind) {
            case 2:
                Object source = this.source;
                AbstractMap abstractMap = (AbstractMap) source;
                try {
                    // AbstractCollection.remove removes through the iterator. If that throws
                    // UnsupportedOperationException, the fallback deletes the key of the first
                    // entry whose value matches by Objects.equals, so null matches null.
                    removed = super.remove(obj);
                } catch (UnsupportedOperationException unused) {
                    Iterator<Map.Entry<Object, Object>> it = abstractMap.entrySet().iterator();
                    while (true) {
                        if (it.hasNext()) {
                            Map.Entry<Object, Object> next = it.next();
                            if (!Objects.equals(obj, next.getValue())) {
                                continue;
                            } else {
                                ((AbstractMap) source).remove(next.getKey());
                                removed = true;
                                break;
                            }
                        } else {
                            return false;
                        }
                    }
                }
                return removed;
            default:
                return super.remove(obj);
        }
    }

    @Override
    public boolean removeAll(Collection collection) {
        boolean removedAll;
        switch (this.kind) {
            case 2:
                Object obj = this.source;
                AbstractMap abstractMap = (AbstractMap) obj;
                try {
                    removedAll = super.removeAll(collection);
                } catch (UnsupportedOperationException unused) {
                    HashSet hashSet = new HashSet();
                    for (Map.Entry entry : (Set<Map.Entry>) abstractMap.entrySet()) {
                        if (collection.contains(entry.getValue())) {
                            hashSet.add(entry.getKey());
                        }
                    }
                    // Example: for map {a=1, b=2, c=1}, removeAll of [1] collects keys a and c,
                    // removes both, and returns true.
                    removedAll = abstractMap.keySet().removeAll(hashSet);
                }
                return removedAll;
            default:
                return super.removeAll(collection);
        }
    }

    @Override
    public boolean retainAll(Collection collection) {
        boolean changed;
        switch (this.kind) {
            case 2:
                Object obj = this.source;
                AbstractMap abstractMap = (AbstractMap) obj;
                try {
                    changed = super.retainAll(collection);
                } catch (UnsupportedOperationException unused) {
                    HashSet hashSet = new HashSet();
                    for (Map.Entry entry : (Set<Map.Entry>) abstractMap.entrySet()) {
                        if (collection.contains(entry.getValue())) {
                            hashSet.add(entry.getKey());
                        }
                    }
                    // Example: for map {a=1, b=2}, retainAll of [1] keeps key a, drops b, and
                    // returns true; a map whose values all match returns false.
                    changed = abstractMap.keySet().retainAll(hashSet);
                }
                return changed;
            default:
                return super.retainAll(collection);
        }
    }

    @Override
    public final int size() {
        switch (this.kind) {
            case 0:
                // totalSize is read as stored, not recounted from the per-key collections.
                return ((KeyedMultimap) this.source).totalSize;
            case 1:
                return ((MapView) this.source).size();
            default:
                return ((AbstractMap) this.source).size();
        }
    }

    /**
     * Shorthand constructor for the map kind 2.
     */
    public ViewCollection(AbstractMap abstractMap) {
        this.kind = 2;
        this.source = abstractMap;
    }
}
