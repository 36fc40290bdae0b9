/*
 * Entry view over one slot of a BackingMap whose keys and values sit in parallel arrays at the
 * same index. It snapshots the map's modCount when created. Every key or value access checks that
 * snapshot, so the entry stays usable only until the map's modCount next changes.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Map;

public final class MapEntry implements Map.Entry, MutableEntry {

    public final BackingMap backingMap;
    public final int expectedModCount;
    public final int index;

    public MapEntry(BackingMap backingMap, int index) {
        this.backingMap = backingMap;
        this.index = index;
        this.expectedModCount = backingMap.modCount;
    }

    public final void checkForComodification() {
        if (this.backingMap.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException("The backing map has been modified after this entry was obtained.");
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) other;
            // Compares through getKey and getValue, so comparing a stale entry throws
            // ConcurrentModificationException instead of returning false.
            if (Equality.areEqual(entry.getKey(), getKey()) && Equality.areEqual(entry.getValue(), getValue())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Object getKey() {
        checkForComodification();
        return this.backingMap.keys[this.index];
    }

    @Override
    public Object getValue() {
        checkForComodification();
        Object[] objArr = this.backingMap.values;
        return objArr[this.index];
    }

    @Override
    public int hashCode() {
        Object key = getKey();
        int valueHash = 0;
        int keyHash = key != null ? key.hashCode() : 0;
        Object value = getValue();
        if (value != null) {
            valueHash = value.hashCode();
        }
        // Key hash XOR value hash, with null counting as 0, as Map.Entry defines hashCode. For
        // example, key hash 6 with a null value gives 6.
        return keyHash ^ valueHash;
    }

    @Override
    public Object setValue(Object newValue) {
        checkForComodification();
        // Staleness is checked first, then mutability, and only then is anything written.
        this.backingMap.checkIsMutable();
        Object[] backing = this.backingMap.values;
        int index = this.index;
        // The values array may be absent until the first write. It is then allocated with the keys
        // array's length so every key slot has a value slot, and the old value returned is null.
        if (backing == null) {
            int capacity = this.backingMap.keys.length;
            if (capacity >= 0) {
                Object[] objArr = new Object[capacity];
                this.backingMap.values = objArr;
                backing = objArr;
            } else {
                ErrorSignals.illegalArgument("capacity must be non-negative.");
                return null;
            }
        }
        Object oldVal = backing[index];
        backing[index] = newValue;
        return oldVal;
    }

    @Override
    public String toString() {
        return getKey() + "=" + getValue();
    }
}
