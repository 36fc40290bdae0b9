/*
 * Walks a HashStore by index and serves as the Map.Entry for the current position, so next returns
 * this same object each time. next sets entryValid and remove clears it. The entry methods read
 * from the store at index only while entryValid is set; otherwise they log that entries cannot be
 * retained and return null, false or 0. lastIndex is taken from the store's size at construction
 * and lowered only by this iterator's own remove.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class EntryIterator implements Iterator, Map.Entry {
    public boolean entryValid;
    public final HashStore map;
    public int lastIndex;
    public int index;

    public EntryIterator(HashStore hashStore) {
        this.map = hashStore;
        // index starts at -1 so that the first next moves to 0; an empty store gives lastIndex -1,
        // and hasNext is false from the start.
        this.lastIndex = hashStore.size - 1;
        this.index = -1;
    }

    @Override  // java.util.Map.Entry
    public final boolean equals(Object other) {
        if (this.entryValid) {
            if (other instanceof Map.Entry) {
                Map.Entry entry = (Map.Entry) other;
                // Another entry is equal only if both its key and value match the current slot
                // under MediaUtils2.areEqual.
                return MediaUtils2.areEqual(entry.getKey(), this.map.keyAt(this.index)) && MediaUtils2.areEqual(entry.getValue(), this.map.valueAt(this.index));
            }
            return false;
        }
        Logger8.log("This container does not support retaining Map.Entry objects");
        return false;
    }

    @Override  // java.util.Map.Entry
    public final Object getKey() {
        if (this.entryValid) {
            return this.map.keyAt(this.index);
        }
        Logger8.log("This container does not support retaining Map.Entry objects");
        return null;
    }

    @Override  // java.util.Map.Entry
    public final Object getValue() {
        if (this.entryValid) {
            return this.map.valueAt(this.index);
        }
        Logger8.log("This container does not support retaining Map.Entry objects");
        return null;
    }

    @Override  // java.util.Map.Entry
    public final int hashCode() {
        if (this.entryValid) {
            Object keyAt = this.map.keyAt(this.index);
            int i = 0;
            // A null key or value contributes 0, and the two hashes are combined with XOR.
            int hashCode = keyAt != null ? keyAt.hashCode() : 0;
            Object valueAt = this.map.valueAt(this.index);
            if (valueAt != null) {
                i = valueAt.hashCode();
            }
            return hashCode ^ i;
        }
        Logger8.log("This container does not support retaining Map.Entry objects");
        return 0;
    }

    @Override  // java.util.Iterator
    public final boolean hasNext() {
        return this.index < this.lastIndex;
    }

    @Override  // java.util.Iterator
    public final Object next() {
        if (hasNext()) {
            this.index++;
            this.entryValid = true;
            return this;
        }
        ThrowingFactory.throwEmptyNoSuchElement();
        return null;
    }

    @Override  // java.util.Iterator
    public final void remove() {
        if (this.entryValid) {
            // index and lastIndex both drop by one, so the next call to next returns the same
            // position again; for example, removing at 2 with lastIndex 4 leaves index 1 and
            // lastIndex 3.
            this.map.removeAt(this.index);
            this.index--;
            this.lastIndex--;
            // With entryValid cleared, a second remove without another next goes to
            // ThrowingFactory.throwIllegalState.
            this.entryValid = false;
            return;
        }
        ThrowingFactory.throwIllegalState();
    }

    @Override  // java.util.Map.Entry
    public final Object setValue(Object newValue) {
        if (this.entryValid) {
            // The new value is written straight into the store at the current index, and whatever
            // setValueAt returns is passed back.
            return this.map.setValueAt(this.index, newValue);
        }
        Logger8.log("This container does not support retaining Map.Entry objects");
        return null;
    }

    @Override  // java.util.Map.Entry
    public final String toString() {
        // Outside a valid entry, both parts log and return null, so the result is "null=null".
        return getKey() + "=" + getValue();
    }
}
