package unnamed;

import java.util.Collection;

/**
 * Immutable map backed by an array of alternating keys and values, with an inverse view.
 */
public final class ImmutableHashMap extends ImmutableMapBase {
    /**
     * Shared empty map that is its own inverse.
     */
    public static final ImmutableHashMap EMPTY = new ImmutableHashMap();
    // Lookup table built from the entries
    public final transient Object hashTable;
    // Array alternating keys and values
    public final transient Object[] entries;
    // 1 for the inverse view, 0 otherwise
    public final transient int flags;
    // Number of entries
    public final transient int size;
    // The inverse view; the empty instance is its own inverse
    public final transient ImmutableHashMap inverse;

    /**
     * Builds the map and its inverse from alternating keys and values; throws if building a lookup
     * table reports a conflict.
     */
    public ImmutableHashMap(Object[] entries, int size) {
        this.entries = entries;
        this.size = size;
        this.flags = 0;
        // Maps with fewer than two entries get no table size, so lookups scan the entries array
        // directly.
        int tableSize = (size >= 2) ? ImmutableSet.chooseTableSize(size) : 0;
        Object table = HashTables.buildTable(entries, size, tableSize, 0);
        // The builder reports a duplicate by returning an array whose slot 2 holds the error; that
        // becomes the thrown exception.
        if (table instanceof Object[]) {
            throw ((DuplicateKeyError) ((Object[]) table)[2]).createException();
        }
        this.hashTable = table;

        // The inverse table uses the values as keys, so duplicate values also make construction
        // fail.
        Object inverseHashtable = HashTables.buildTable(entries, size, tableSize, 1);
        if (inverseHashtable instanceof Object[]) {
            throw ((DuplicateKeyError) ((Object[]) inverseHashtable)[2]).createException();
        }
        this.inverse = new ImmutableHashMap(inverseHashtable, entries, size, this);
    }

    @Override
    public final ImmutableSet entrySet() {
        return new EntrySetView(this, entries, flags, size);
    }

    @Override
    public final boolean isPartialView() {
        return false;
    }

    @Override
    public final ImmutableSet keySet() {
        KeyArray keyArray = new KeyArray(entries, flags, size);
        return new KeySetView(this, keyArray);
    }

    @Override
    public final ImmutableList getKeyList() {
        // Keys of the inverse are this map's values, in entry order.
        return (KeySetView) inverse.keySet();
    }

    @Override
    public final Object get(Object key) {
        Object value = HashTables.lookup(hashTable, entries, size, flags, key);
        return (value == null) ? null : value;
    }

    @Override
    public final int size() {
        return size;
    }

    @Override
    public final Collection values() {
        return (KeySetView) inverse.keySet();
    }

    /**
     * Inverse view over the same entries array; flags 1 swaps key and value roles.
     */
    public ImmutableHashMap(
            Object table,
            Object[] entries,
            int size,
            ImmutableHashMap inverse) {
        this.hashTable = table;
        this.entries = entries;
        this.flags = 1;
        this.size = size;
        this.inverse = inverse;
    }

    public ImmutableHashMap() {
        this.hashTable = null;
        this.entries = new Object[0];
        this.flags = 0;
        this.size = 0;
        this.inverse = this;
    }
}
