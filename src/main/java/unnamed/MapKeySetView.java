/*
 * Live key-set view over a map whose values are collections, owned by a MapBackedMultimap whose
 * totalSize counts all values. Queries, equality and hashing delegate to the map's own key set.
 * Removals go through this view so the owner's total stays in step: clear walks the KeySetIterator
 * and removes entry by entry, and remove clears the removed key's collection and subtracts its
 * size.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public class MapKeySetView extends BaseSetView {
    public final MapBackedMultimap owner;
    public final Map map;

    public MapKeySetView(MapBackedMultimap owner, Map map) {
        // A null map fails here with a NullPointerException.
        map.getClass();
        this.map = (Map) map;
        this.owner = owner;
    }

    @Override
    public final void clear() {
        Iterator it = iterator();
        while (true) {
            KeySetIterator iterator = (KeySetIterator) it;
            if (iterator.hasNext()) {
                iterator.next();
                iterator.remove();
            } else {
                return;
            }
        }
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        return this.map.keySet().containsAll(collection);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equal to any Set holding the same keys, since comparison is delegated to the map's key
        // set.
        return this.map.keySet().equals(obj);
    }

    @Override
    public final int hashCode() {
        return this.map.keySet().hashCode();
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        Iterator it = this.map.entrySet().iterator();
        return new KeySetIterator(this, it);
    }

    @Override
    public final boolean remove(Object obj) {
        int size;
        // The removed collection is also cleared, so holders of it see it empty; removing a key
        // mapped to 3 values lowers totalSize by 3.
        Collection collection = (Collection) this.map.remove(obj);
        if (collection != null) {
            size = collection.size();
            collection.clear();
            this.owner.totalSize -= size;
        } else {
            size = 0;
        }
        // A key that was present but mapped to an empty collection is still removed, yet the
        // method reports false.
        if (size > 0) {
            return true;
        }
        return false;
    }

    @Override
    public final int size() {
        return this.map.size();
    }
}
