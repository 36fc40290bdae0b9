/*
 * Static helpers over FieldMap: one requires the map to be empty when the second argument is null,
 * and the other merges a second map into the first, copying the first when it is not mutable.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapHelper {
    public static void validateEmpty(Object obj, Object obj2) {
        FieldMap map = (FieldMap) obj;
        // A non-null second argument goes to throwClassCast instead.
        if (obj2 == null) {
            if (!map.isEmpty()) {
                Iterator it = map.entrySet().iterator();
                // Any entry in the map reaches throw null, so only an empty map returns normally.
                if (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    entry.getKey();
                    entry.getValue();
                    throw null;
                }
            }
            return;
        }
        InsetsMarginHelper.throwClassCast();
    }

    public static FieldMap mergeMap(Object obj, Object obj2) {
        FieldMap map = (FieldMap) obj;
        FieldMap other = (FieldMap) obj2;
        // An empty other map returns the same map object unchanged, even when it is immutable.
        if (!other.isEmpty()) {
            FieldMap target = map;
            // An immutable map is copied so the caller's map stays untouched; a mutable one is
            // updated in place and returned.
            if (!map.mutable) {
                target = map.copy();
            }
            target.checkMutable();
            if (!other.isEmpty()) {
                target.putAll(other);
            }
            return target;
        }
        return map;
    }
}
