/*
 * Holds one cached result of a derived state together with the dependency table it was computed
 * from and the snapshot it was last checked in. computeHash folds the identity of every
 * dependency's current record into one number. isValid first compares the stored snapshot id and
 * write count, and only when those differ does it rehash and compare against cachedHash. The table
 * and the snapshot stamp are read and written under SnapshotLocks.lock.
 */
package unnamed;

public final class CacheNode extends CacheNode2 {
    /**
     * Hash of the dependency records taken when value was computed; isValid compares it against a
     * fresh computeHash.
     */
    public int cachedHash;
    public ObjectHashTable table;
    /**
     * Starts as NO_VALUE, which isValid treats as never valid.
     */
    public Object value;

    @Override
    public final void copyFrom(CacheNode2 other) {
        CacheNode source = (CacheNode) other;
        this.table = source.table;
        this.value = source.value;
        this.cachedHash = source.cachedHash;
    }

    @Override
    public final CacheNode2 copyWithId(long id) {
        return new CacheNode(id);
    }

    public static final Object NO_VALUE = new Object();
    public long snapshotId;
    public int snapshotVersion;

    public CacheNode(long id) {
        super(id);
        ObjectHashTable empty = ConstantsHolder.defaultInstance;
        empty.getClass();
        this.table = empty;
        this.value = NO_VALUE;
    }

    /**
     * Returns 7 when the dependency table is empty; otherwise each entry whose stored kind is 1
     * adds its resolved record's identity hash and snapshot id to the running h * 31 sum. Every
     * registered observer gets onEnter before the walk and onExit afterwards, even when the walk
     * throws.
     */
    public final int computeHash(DerivedValueState state, StateSnapshot snapshot) {
        ObjectHashTable table;
        // Reads the table reference under the lock so the walk uses one consistent table even if
        // another thread swaps it.
        synchronized (SnapshotLocks.lock) {
            table = this.table;
        }
        int h = 7;
        if (table.size != 0) {
            PrimitiveArrayList observers = StateFactory.derivedStateObservers();
            Object[] objArr = observers.items;
            int i = observers.size;
            for (int i2 = 0; i2 < i; i2++) {
                ((ScopeObserver) objArr[i2]).onEnter();
            }
            try {
                Object[] keys;
                long[] meta;
                keys = table.keys;
                int[] hashes = table.hashes;
                meta = table.metadata;
                long[] arr = meta;
                // i3 is the index of the last metadata word to scan; a table whose metadata has
                // fewer than two words is skipped and 7 is returned.
                int i3 = arr.length - 2;
                if (i3 >= 0) {
                    h = 7;
                    int i4 = 0;
                    // Walks the control bytes of the open-addressing table, eight slots per word.
                    while (true) {
                        long word = arr[i4];
                        // A word that fails this test is skipped whole; otherwise its eight bytes
                        // are examined one at a time from the low end.
                        if ((((~word) << 7) & word & -9187201950435737472L) != -9187201950435737472L) {
                            // j is 8 for every word before the last and 7 for the last; for
                            // example, with i3 = 2 and i4 = 1, ~(-1) is 0, so j = 8, while at i4 =
                            // 2, ~0 is -1, whose top bit gives 1, so j = 7.
                            int j = 8 - ((~(i4 - i3)) >>> 31);
                            for (int k = 0; k < j; k++) {
                                // A low byte below 128 marks a filled slot; its index is the word
                                // number times 8 plus the byte position.
                                if ((255 & word) < 128) {
                                    int idx = (i4 << 3) + k;
                                    Object key = keys[idx];
                                    int kind = hashes[idx];
                                    StateRecord stateRecord = (StateRecord) key;
                                    if (kind == 1) {
                                        CacheNode2 resolved;
                                        // For a derived dependency the hash also takes in each
                                        // entry of that dependency's own current table, so a
                                        // change anywhere in the chain changes the result.
                                        if (stateRecord instanceof DerivedValueState) {
                                            DerivedValueState d = (DerivedValueState) stateRecord;
                                            CacheNode current = d.currentRecord((CacheNode) SnapshotLocks.readable(d.firstNode, snapshot), snapshot, false, d.calculation);
                                            resolved = current;
                                            ObjectHashTable dependencies = current.table;
                                            Object[] dependencyKeys = dependencies.keys;
                                            long[] dependencyMeta = dependencies.metadata;
                                            int last = dependencyMeta.length - 2;
                                            if (last >= 0) {
                                                int group = 0;
                                                while (true) {
                                                    long dependencyWord = dependencyMeta[group];
                                                    if ((((~dependencyWord) << 7) & dependencyWord & -9187201950435737472L) != -9187201950435737472L) {
                                                        int count = 8 - ((~(group - last)) >>> 31);
                                                        for (int slot = 0; slot < count; slot++) {
                                                            if ((255 & dependencyWord) < 128) {
                                                                h = h * 31 + System.identityHashCode((StateRecord) dependencyKeys[(group << 3) + slot]);
                                                            }
                                                            dependencyWord >>= 8;
                                                        }
                                                        if (count != 8) break;
                                                    }
                                                    if (group == last) break;
                                                    group++;
                                                }
                                            }
                                        } else {
                                            resolved = SnapshotLocks.readable(stateRecord.getFirstRecord(), snapshot);
                                        }
                                        h = (h * 31) + System.identityHashCode(resolved);
                                        h = (h * 31) + Long.hashCode(resolved.snapshotId);
                                    }
                                }
                                // Shifts the next slot's byte into the low position.
                                word >>= 8;
                            }
                            // Only the last word has j below 8, so this ends the scan after it.
                            if (j != 8) break;
                        }
                        if (i4 == i3) break;
                        i4++;
                    }
                }
            } finally {
                Object[] objArr2 = observers.items;
                int i4 = observers.size;
                for (int i5 = 0; i5 < i4; i5++) {
                    ((ScopeObserver) objArr2[i5]).onExit();
                }
            }
        }
        return h;
    }

    /**
     * Returns false while value is NO_VALUE. When the stored snapshot id and write count match the
     * snapshot, it returns true without hashing. Otherwise it recomputes the hash, and on a match
     * it stamps the new id and write count so the next check in the same snapshot takes the fast
     * path.
     */
    public final boolean isValid(DerivedValueState derivedValueState, StateSnapshot snapshot) {
        boolean valid;
        boolean outdated;
        boolean matches;
        synchronized (SnapshotLocks.lock) {
            if (this.snapshotId == snapshot.getId() && this.snapshotVersion == snapshot.getWriteCount()) {
                outdated = false;
            } else {
                outdated = true;
            }
        }
        if (this.value != NO_VALUE) {
            if (!outdated) {
                matches = true;
            } else {
                matches = this.cachedHash == computeHash(derivedValueState, snapshot);
            }
        } else {
            matches = false;
        }
        if (matches) {
            if (outdated) {
                Object lock = SnapshotLocks.lock;
                synchronized (lock) {
                    this.snapshotId = snapshot.getId();
                    this.snapshotVersion = snapshot.getWriteCount();
                    valid = matches;
                }
            } else {
                valid = matches;
            }
        } else {
            valid = matches;
        }
        return valid;
    }
}
