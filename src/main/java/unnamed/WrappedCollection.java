/*
 * List view over the values stored under one key of a MapBasedMultimap. Each call goes to the
 * backing collection in delegate, after refreshIfEmpty has swapped an empty one for the map's
 * current collection for that key. Every size change is added to the multimap's totalSize, the
 * collection is put into the map when it goes from empty to non-empty, and its key is removed when
 * it empties. Views made by subList keep a parent, and map puts, removals and refreshes go through
 * that top-level view.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public class WrappedCollection extends AbstractCollection implements List {
    public final MapBasedMultimap owner;
    public final Object key;
    public final WrappedCollection parent;
    /**
     * The parent's backing collection as it was when this view was made, used to check that the
     * parent has not swapped it since.
     */
    public final Collection parentDelegate;
    /**
     * Same object as owner, since both come from one constructor argument, so totalSize updates
     * through either name hit the same counter.
     */
    public final MapBasedMultimap rootMap;
    /**
     * Not final: refreshIfEmpty may replace an empty collection with the one the map now holds.
     */
    public Collection delegate;

    public WrappedCollection(MapBasedMultimap owner, Object obj, List list, WrappedCollection wrappedCollection) {
        this.owner = owner;
        this.rootMap = owner;
        this.key = obj;
        this.delegate = list;
        this.parent = wrappedCollection;
        this.parentDelegate = wrappedCollection == null ? null : wrappedCollection.delegate;
    }

    public final boolean add(Object obj) {
        boolean add;
        refreshIfEmpty();
        // Emptiness is read before adding so that only the first element puts the collection into
        // the map; for example, adding to an empty view gives totalSize +1 and one map put, and a
        // second add just +1.
        boolean isEmpty = this.delegate.isEmpty();
        add = this.delegate.add(obj);
        if (add) {
            this.rootMap.totalSize++;
            if (isEmpty) {
                putIntoMap();
            }
        }
        return add;
    }

    public final boolean addAll(int i, Collection collection) {
        boolean addAll;
        if (collection.isEmpty()) {
            return false;
        }
        int size = size();
        addAll = ((List) this.delegate).addAll(i, collection);
        if (addAll) {
            // The size delta is added, not the argument's size: going from 3 elements to 5 adds 5
            // - 3 = 2 to totalSize.
            this.owner.totalSize = (this.delegate.size() - size) + this.owner.totalSize;
            if (size == 0) {
                putIntoMap();
            }
        }
        return addAll;
    }

    public final void clear() {
        int size = size();
        // An already empty view leaves the counter and the map alone.
        if (size == 0) {
            return;
        }
        this.delegate.clear();
        this.rootMap.totalSize -= size;
        removeIfEmpty();
    }

    public final boolean contains(Object obj) {
        boolean contains;
        refreshIfEmpty();
        contains = this.delegate.contains(obj);
        return contains;
    }

    public final boolean containsAll(Collection collection) {
        boolean containsAll;
        refreshIfEmpty();
        containsAll = this.delegate.containsAll(collection);
        return containsAll;
    }

    /**
     * Walks up to the top-level view, and only that view writes its own backing collection into
     * the map under key.
     */
    public final void putIntoMap() {
        WrappedCollection wrappedCollection = this.parent;
        if (wrappedCollection != null) {
            wrappedCollection.putIntoMap();
        } else {
            this.rootMap.map.put(this.key, this.delegate);
        }
    }

    public final boolean equals(Object obj) {
        boolean equals;
        if (obj == this) {
            return true;
        }
        refreshIfEmpty();
        equals = this.delegate.equals(obj);
        return equals;
    }

    public final void refreshIfEmpty() {
        Collection collection;
        WrappedCollection wrappedCollection = this.parent;
        if (wrappedCollection != null) {
            wrappedCollection.refreshIfEmpty();
            // A sublist checks that its parent still uses the collection it had when this view was
            // built; a swapped parent collection goes to Errors.unreachable.
            if (this.parent.delegate != this.parentDelegate) {
                Errors.unreachable();
                return;
            }
            return;
        }
        // At the top level, a non-empty delegate is kept; an empty one is replaced when the map
        // holds a collection for key, so a view made before values arrived sees them.
        if (!this.delegate.isEmpty() || (collection = (Collection) this.rootMap.map.get(this.key)) == null) {
            return;
        }
        this.delegate = collection;
    }

    public final void removeIfEmpty() {
        WrappedCollection wrappedCollection = this.parent;
        if (wrappedCollection != null) {
            wrappedCollection.removeIfEmpty();
        } else if (this.delegate.isEmpty()) {
            this.rootMap.map.remove(this.key);
        }
    }

    public final Object get(int i) {
        refreshIfEmpty();
        return ((List) this.delegate).get(i);
    }

    public final int hashCode() {
        refreshIfEmpty();
        return this.delegate.hashCode();
    }

    public final int indexOf(Object obj) {
        int indexOf;
        refreshIfEmpty();
        indexOf = ((List) this.delegate).indexOf(obj);
        return indexOf;
    }

    public final Iterator iterator() {
        refreshIfEmpty();
        return new WrappedIterator(this);
    }

    public final int lastIndexOf(Object obj) {
        int lastIndexOf;
        refreshIfEmpty();
        lastIndexOf = ((List) this.delegate).lastIndexOf(obj);
        return lastIndexOf;
    }

    public final ListIterator listIterator() {
        refreshIfEmpty();
        return new WrappedListIterator(this);
    }

    public final boolean remove(Object obj) {
        boolean remove;
        refreshIfEmpty();
        remove = this.delegate.remove(obj);
        if (remove) {
            this.rootMap.totalSize--;
            removeIfEmpty();
        }
        return remove;
    }

    public final boolean removeAll(Collection collection) {
        boolean removeAll;
        // Removing nothing cannot change anything, so an empty argument returns false early;
        // retainAll has no such shortcut because retaining nothing empties the view.
        if (collection.isEmpty()) {
            return false;
        }
        int size = size();
        removeAll = this.delegate.removeAll(collection);
        if (removeAll) {
            // The delta is negative here: going from 5 elements to 2 subtracts 3 from totalSize.
            this.rootMap.totalSize = (this.delegate.size() - size) + this.rootMap.totalSize;
            removeIfEmpty();
        }
        return removeAll;
    }

    public final boolean retainAll(Collection collection) {
        boolean retainAll;
        // Throws on a null argument before any change is made.
        collection.getClass();
        int size = size();
        retainAll = this.delegate.retainAll(collection);
        if (retainAll) {
            this.rootMap.totalSize = (this.delegate.size() - size) + this.rootMap.totalSize;
            removeIfEmpty();
        }
        return retainAll;
    }

    public final Object set(int i, Object obj) {
        refreshIfEmpty();
        return ((List) this.delegate).set(i, obj);
    }

    public final int size() {
        refreshIfEmpty();
        return this.delegate.size();
    }

    public final List subList(int i, int i2) {
        WrappedCollection ancestor;
        refreshIfEmpty();
        List subList = ((List) this.delegate).subList(i, i2);
        // At the top level parent is null, so the new view hangs off this; for a sublist made
        // here, parent is the top-level view, so a sublist of a sublist also attaches directly to
        // it.
        WrappedCollection parentCollection = this.parent;
        if (parentCollection != null) {
            ancestor = parentCollection;
        } else {
            ancestor = this;
        }
        // A RandomAccess backing sublist gets the RandomAccessWrappedCollection variant; both
        // share this key and owner.
        return subList instanceof RandomAccess ? new RandomAccessWrappedCollection(this.owner, this.key, subList, ancestor) : new WrappedCollection(this.owner, this.key, subList, ancestor);
    }

    public final String toString() {
        refreshIfEmpty();
        return this.delegate.toString();
    }

    public final ListIterator listIterator(int i) {
        refreshIfEmpty();
        return new WrappedListIterator(this, i);
    }

    public final Object remove(int i) {
        refreshIfEmpty();
        Object remove = ((List) this.delegate).remove(i);
        // Decremented unconditionally, since List.remove(int) either returns the removed element
        // or throws before this line.
        this.owner.totalSize--;
        removeIfEmpty();
        return remove;
    }

    public final void add(int i, Object obj) {
        refreshIfEmpty();
        boolean isEmpty = this.delegate.isEmpty();
        ((List) this.delegate).add(i, obj);
        // List.add(int, Object) either inserts or throws, so the count grows by exactly one here.
        this.owner.totalSize++;
        if (isEmpty) {
            putIntoMap();
        }
    }

    public final boolean addAll(Collection collection) {
        boolean addAll;
        if (collection.isEmpty()) {
            return false;
        }
        int size = size();
        addAll = this.delegate.addAll(collection);
        if (addAll) {
            this.rootMap.totalSize = (this.delegate.size() - size) + this.rootMap.totalSize;
            if (size == 0) {
                putIntoMap();
            }
        }
        return addAll;
    }
}
