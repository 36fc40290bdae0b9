/*
 * Computes a value lazily from a calculation and caches it in per-snapshot records. Reading the
 * value reports this state, then either reuses a record that is still valid or reruns the
 * calculation while collecting its dependencies into a fresh map. A thread-local nesting level
 * tracks how deep derived calculations are nested, and registered observers are told before and
 * after each calculation or dependency replay. An optional equivalence policy lets a recomputed
 * value that matches the old one keep the existing record instead of writing a new one.
 */
package unnamed;

public final class DerivedValueState extends StateObjectBase implements ValueHolder3 {
    public final ValueProvider parentState;

    public final ObjectPairPredicate policy;

    public CacheNode cachedResult;

    public DerivedValueState(ValueProvider valueProvider, ObjectPairPredicate objectPairPredicate) {
        this.parentState = valueProvider;
        this.policy = objectPairPredicate;
        // The first record in the chain is stamped with the id of the snapshot that is current at
        // construction.
        this.cachedResult = new CacheNode(MapNodeAccess.currentSnapshot().getId());
    }

    @Override
    public final Object getValue() {
        // Reporting this object first lets an outer observer track the derived state itself, not
        // only what it reads.
        UnaryFunction readObserver = MapNodeAccess.currentSnapshot().getReadObserver();
        if (readObserver != null) {
            readObserver.invoke(this);
        }
        StateSnapshot snapshot = MapNodeAccess.currentSnapshot();
        // Passing true replays the stored dependencies to the snapshot's read observer even on a
        // cache hit, so the caller still sees everything the value depends on.
        return resolveRecord((CacheNode) MapNodeAccess.readable(this.cachedResult, snapshot), snapshot, true, this.parentState).value;
    }

    @Override
    public final void setFirstStateRecord(CacheNode2 value) {
        // getClass() throws a NullPointerException for a null record before the field is
        // overwritten.
        value.getClass();
        this.cachedResult = (CacheNode) value;
    }

    @Override
    public final CacheNode2 firstStateRecord() {
        return this.cachedResult;
    }

    /**
     * Returns the given record when it is valid for the snapshot; otherwise runs the calculation
     * one nesting level deeper and stores the result. The result goes either into the old record
     * (when the policy finds the values equivalent) or into a new writable record.
     */
    public final CacheNode resolveRecord(CacheNode record, StateSnapshot snapshot, boolean forceDependencyReads, ValueProvider calculation) {
        CacheNode result = record;
        if (record.isValid(this, snapshot)) {
            // On a cache hit nothing is recomputed, but when asked, each recorded dependency is
            // re-reported so observers keep tracking it.
            if (forceDependencyReads) {
                ObjectArrayList2 observers = DerivedStateRegistry.observers();
                Object[] content = observers.content;
                int size = observers.size;
                for (int i = 0; i < size; i++) {
                    ((DerivedStateObserver) content[i]).onStart();
                }
                try {
                    DependencyMap dependencies = record.dependencies;
                    // The nesting level is a per-thread counter, created on first use on that
                    // thread and starting at zero.
                    SnapshotThreadLocal nesting = DerivedStateNesting.calculationLevel;
                    IntRef level = (IntRef) nesting.get();
                    if (level == null) {
                        level = new IntRef();
                        nesting.set(level);
                    }
                    int baseLevel = level.element;
                    Object[] keys = dependencies.keys;
                    int[] values = dependencies.values;
                    long[] metadata = dependencies.metadata;
                    // The loop runs only when metadata has at least two longs; lastIndex is the
                    // index of the last group scanned.
                    int lastIndex = metadata.length - 2;
                    if (lastIndex >= 0) {
                        int group = 0;
                        // Walks the occupied slots of the dependency map, eight control bytes per group
                        while (true) {
                            long slots = metadata[group];
                            // The masked value equals 0x8080808080808080 only when every control
                            // byte in the group has its high bit set and its low bit clear, so
                            // such groups hold no occupied slot and are skipped.
                            if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                // Gives 8 for every group before lastIndex and 7 for the group at
                                // lastIndex. For example, with group 2 and lastIndex 2, the
                                // expression 8 - (~0 >>> 31) becomes 8 - 1, which is 7.
                                int count = 8 - (~(group - lastIndex) >>> 31);
                                for (int j = 0; j < count; j++) {
                                    // A control byte below 128 marks an occupied slot whose key
                                    // and depth are read at index group * 8 + j.
                                    if ((slots & 0xffL) < 128L) {
                                        int index = (group << 3) + j;
                                        Object key = keys[index];
                                        int depth = values[index];
                                        ObservedState dependency = (ObservedState) key;
                                        // While the dependency is reported, the thread's level is
                                        // its recorded depth added to the current base, so a
                                        // replay matches the depth seen when it was first read.
                                        level.element = baseLevel + depth;
                                        UnaryFunction readObserver = snapshot.getReadObserver();
                                        if (readObserver != null) {
                                            readObserver.invoke(dependency);
                                        }
                                    }
                                    slots >>= 8;
                                }
                                // A short count means the last group was just scanned, so the walk
                                // ends here.
                                if (count != 8) {
                                    break;
                                }
                            }
                            // Also ends the walk when the last group was skipped by the mask test
                            // above.
                            if (group == lastIndex) {
                                break;
                            }
                            group++;
                        }
                    }
                    // Restores the caller's level so later reads on this thread are not counted as
                    // nested.
                    level.element = baseLevel;
                } finally {
                    Object[] content1 = observers.content;
                    int size1 = observers.size;
                    for (int i = 0; i < size1; i++) {
                        ((DerivedStateObserver) content1[i]).onDone();
                    }
                }
            }
            return record;
        }
        // Cache miss: this map receives the dependencies of the new calculation and becomes the
        // record's dependency set.
        DependencyMap newDependencies = new DependencyMap();
        SnapshotThreadLocal nesting = DerivedStateNesting.calculationLevel;
        IntRef level = (IntRef) nesting.get();
        if (level == null) {
            level = new IntRef();
            nesting.set(level);
        }
        int baseLevel = level.element;
        ObjectArrayList2 observers = DerivedStateRegistry.observers();
        Object[] content = observers.content;
        int size = observers.size;
        for (int i = 0; i < size; i++) {
            ((DerivedStateObserver) content[i]).onStart();
        }
        // The calculation runs one level below the caller. The recorder is given the level holder,
        // the new map and the base level used for the depths stored in the map.
        int nextLevel = baseLevel + 1;
        Object newValue;
        try {
            level.element = nextLevel;
            newValue = SnapshotObserver.observe(new DependencyRecorder(this, level, newDependencies, baseLevel, 1), calculation);
            level.element = baseLevel;
        } finally {
            // The finally block always tells observers the calculation is done, even if the
            // calculation throws.
            Object[] content1 = observers.content;
            int size1 = observers.size;
            for (int i1 = 0; i1 < size1; i1++) {
                ((DerivedStateObserver) content1[i1]).onDone();
            }
        }
        // Record updates happen under the shared lock so that no other thread changes the record
        // chain between the read and the write.
        Object lock = MapNodeAccess.lock;
        synchronized (lock) {
            StateSnapshot current = MapNodeAccess.currentSnapshot();
            Object previousValue = record.value;
            ObjectPairPredicate policy;
            // When an earlier value exists and the policy finds the new value equivalent, the old
            // record and value are kept; only its dependencies and hash are refreshed. Otherwise a
            // new record is written.
            if (previousValue != CacheNode.UNSET && (policy = this.policy) != null && policy.areEquivalent(newValue, previousValue)) {
                record.dependencies = newDependencies;
                record.resultHash = record.readableHash(this, current);
            } else {
                CacheNode first = this.cachedResult;
                CacheNode2 writable;
                // Java monitors are reentrant, so taking the same lock again inside the outer
                // block does not block.
                synchronized (lock) {
                    writable = MapNodeAccess.newWritableRecord(first, this);
                    writable.assign(first);
                    // The new record is tagged with the current snapshot's id, and resultHash is
                    // computed against that same snapshot.
                    writable.snapshotId = current.getId();
                }
                result = (CacheNode) writable;
                result.dependencies = newDependencies;
                result.resultHash = result.readableHash(this, current);
                result.value = newValue;
            }
        }
        IntRef outerLevel = (IntRef) DerivedStateNesting.calculationLevel.get();
        // Only the outermost calculation (level 0) notifies the snapshot and stamps the record
        // with the snapshot id and write count it is valid for. Nested calculations return without
        // that stamp.
        if (outerLevel != null && outerLevel.element == 0) {
            MapNodeAccess.currentSnapshot().notifyInitialized();
            synchronized (lock) {
                StateSnapshot current = MapNodeAccess.currentSnapshot();
                result.validSnapshotId = current.getId();
                result.validSnapshotWriteCount = current.getWriteCount();
            }
            return result;
        }
        return result;
    }

    /**
     * Like getValue, but it neither reports this object nor replays dependencies to the read
     * observer.
     */
    public final CacheNode currentRecord() {
        StateSnapshot snapshot = MapNodeAccess.currentSnapshot();
        return resolveRecord((CacheNode) MapNodeAccess.readable(this.cachedResult, snapshot), snapshot, false, this.parentState);
    }

    @Override
    public final String toString() {
        String str;
        CacheNode cacheNode = (CacheNode) MapNodeAccess.current(this.cachedResult);
        CacheNode cacheNode2 = (CacheNode) MapNodeAccess.current(this.cachedResult);
        // toString never starts a calculation: a record that is not valid for the current snapshot
        // prints as a placeholder.
        if (cacheNode2.isValid(this, MapNodeAccess.currentSnapshot())) {
            str = String.valueOf(cacheNode2.value);
        } else {
            str = "<Not calculated>";
        }
        return "DerivedState(value=" + str + ")@" + hashCode();
    }
}
