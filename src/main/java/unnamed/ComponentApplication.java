/*
 * Keeps saved state in a ShortcutInfo2 bundle that holds separate regular, live-data and backing
 * maps. Reads try a live flow value first and then the regular map. Writes check that the value's
 * type is allowed, notify any matching ResultChannel, and then store the value in the bundle.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class ComponentApplication {

    public final ShortcutInfo2 stateBundle;
    public final LinkedHashMap liveDataMap = new LinkedHashMap();

    public ComponentApplication() {
        stateBundle = new ShortcutInfo2(EmptyMap.INSTANCE);
    }

    public ComponentApplication(MapBuilder map) {
        stateBundle = new ShortcutInfo2(map);
    }

    /**
     * Returns a non-null value from the bundle's MutableStateFlow first and falls back to the
     * regular map, so a live entry holding null does not hide a regular value.
     */
    public final Object getValue(String key) {
        ShortcutInfo2 stateBundle = this.stateBundle;

        LinkedHashMap nonLiveDataMap = (LinkedHashMap) stateBundle.regular;
        LinkedHashMap liveDataMap = (LinkedHashMap) stateBundle.liveData;

        try {
            Object liveDataValue = null;
            MutableStateFlow it = (MutableStateFlow) liveDataMap.get(key);
            if (it != null) liveDataValue = it.getValue();
            if (liveDataValue != null) return liveDataValue;
            return nonLiveDataMap.get(key);
        } catch (ClassCastException ex) {
            // A ClassCastException means an entry under this key has an unexpected type. The key
            // is dropped from all three bundle maps and null is returned, so the next read starts
            // empty.
            nonLiveDataMap.remove(key);
            ((LinkedHashMap) stateBundle.backing).remove(key);
            liveDataMap.remove(key);
            return null;
        }
    }

    /**
     * A null value skips the type check. A non-null value must be an instance of one of the
     * allowed classes; otherwise the type-error helper gets its class and the method returns
     * without storing anything.
     */
    public final void putValue(String key, String value) {
        ArrayList listAll = SavedTypes.allowedTypes;
        if (value != null) {
            // An empty allowed-type list rejects every non-null value at once.
            if (listAll != null && listAll.isEmpty()) {
                TransportQueryHelper.throwIllegalArgumentConcat(
                        "Can't put value with type ", value.getClass(), " into saved state");
                return;
            }
            Iterator iterator = listAll.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    TransportQueryHelper.throwIllegalArgumentConcat(
                            "Can't put value with type ", value.getClass(), " into saved state");
                    return;
                }
                if (((Class<?>) iterator.next()).isInstance(value)) {
                    break;
                }
            }
        }
        // This reads the object's own liveDataMap field, not the bundle's liveData map used by
        // getValue, so the two are looked up separately.
        Object resultChannel = liveDataMap.get(key);
        ResultChannel offerable = resultChannel instanceof ResultChannel ? (ResultChannel) resultChannel : null;
        if (offerable != null) {
            offerable.offer(value);
        }
        stateBundle.store(value, key);
    }
}
