/*
 * Mutable preference map keyed by TaskKey whose writes pass a frozen-flag check held in a
 * ProxyCallbacks guard. Byte arrays are copied on the way in and again on the way out, so callers
 * never share array storage with the map, and sets are stored unmodifiable. asMap returns an
 * unmodifiable snapshot, while equals and hashCode compare byte arrays by content rather than
 * identity.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class KeyValueWriter {
    public final LinkedHashMap values;
    public final ProxyCallbacks guard;

    /**
     * The given map is stored as is, so changes made through either reference are visible to both.
     */
    public KeyValueWriter(LinkedHashMap linkedHashMap, boolean z) {
        values = linkedHashMap;
        guard = new ProxyCallbacks(z);
    }

    public KeyValueWriter(boolean z) {
        this(new LinkedHashMap(), z);
    }

    public final Map asMap() {
        Iterable entries = (Iterable) values.entrySet();
        // Capacity is derived from the entry count and raised to at least 16.
        int cap = CollectionUtil.mapCapacity(CollectionUtil2.collectionSizeOrDefault(entries, 10));
        if (cap < 16) cap = 16;
        Map linkedHashMap = new LinkedHashMap(cap);
        for (Map.Entry entry : (Iterable<Map.Entry>) entries) {
            EntryPair pair;
            Object value = entry.getValue();
            // Byte arrays are copied so the returned map cannot change the stored bytes; other
            // values are shared as is.
            if (value instanceof byte[]) {
                byte[] bytes = (byte[]) value;
                pair = new EntryPair(entry.getKey(), Arrays.copyOf(bytes, bytes.length));
            } else {
                pair = new EntryPair(entry.getKey(), entry.getValue());
            }
            linkedHashMap.put(pair.first, pair.second);
        }
        Map unmodifiableMap = Collections.unmodifiableMap(linkedHashMap);
        unmodifiableMap.getClass();
        return unmodifiableMap;
    }

    public final void checkMutable() {
        // Every write path checks the guard's frozen flag first.
        if (((AtomicBoolean) this.guard.frozen).get()) {
            Logger8.error("Do mutate preferences once returned to DataStore.");
        }
    }

    public final void set(TaskKey key, Object obj) {
        key.getClass();
        setUnchecked(key, obj);
    }

    public final void setUnchecked(TaskKey key, Object obj) {
        key.getClass();
        checkMutable();
        // A null value removes the key rather than storing null.
        if (obj == null) {
            checkMutable();
            values.remove(key);
            return;
        }
        Map map = this.values;
        if (obj instanceof Set) {
            // Sets are rebuilt through toSet and wrapped unmodifiable, so the stored set cannot be
            // changed through the map.
            obj = Collections.unmodifiableSet(ListUtils3.toSet((Iterable) obj));
            obj.getClass();
        } else if (obj instanceof byte[]) {
            byte[] bytes = (byte[]) obj;
            // Byte arrays are copied so later changes to the caller's array do not reach the
            // stored value.
            obj = Arrays.copyOf(bytes, bytes.length);
        }
        map.put(key, obj);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof KeyValueWriter)) {
            return false;
        }
        Map map = ((KeyValueWriter) obj).values;
        Map map2 = this.values;
        // Since both sizes match, checking each of the other map's entries against this map is
        // enough to prove equality.
        if (map == map2) {
            return true;
        }
        if (map.size() != map2.size()) {
            return false;
        }
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            Object obj2 = map2.get(entry.getKey());
            boolean equal;
            // A key missing here and a stored null value both count as unequal; a byte array
            // equals only another byte array with the same contents.
            if (obj2 != null) {
                Object value = entry.getValue();
                if (!(value instanceof byte[])) {
                    equal = ObjectUtils.areEqual(value, obj2);
                } else {
                    equal = obj2 instanceof byte[] && Arrays.equals((byte[]) value, (byte[]) obj2);
                }
            } else {
                equal = false;
            }
            if (!equal) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Sums value hashes only, keys do not contribute; arrays hash by content to agree with
        // equals. Example: values 1 and 2 give 3 in any order.
        int hashCode = 0;
        for (Map.Entry entry : (Set<Map.Entry>) this.values.entrySet()) {
            Object value = entry.getValue();
            hashCode += value instanceof byte[] ? Arrays.hashCode((byte[]) value) : value.hashCode();
        }
        return hashCode;
    }

    @Override
    public final String toString() {
        return ListUtils3.joinToString((Iterable) this.values.entrySet(), ",\n", "{\n", "\n}", EntryFormatters.ENTRY_FORMAT, 24);
    }
}
