/*
 * A Map view over delegate that hides any entry with a null key from reads while passing writes
 * straight through. Lookups, size, isEmpty and the key and entry views skip the null key; put,
 * putAll, remove, clear and values act on delegate unchanged, and w() exposes delegate itself.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class NullKeyFilteringMap extends dug implements Map {
    public final Map delegate;

    public NullKeyFilteringMap(Map delegate) {
        super(18);
        this.delegate = delegate;
    }

    @Override
    public final void clear() {
        this.delegate.clear();
    }

    @Override
    public final boolean containsKey(Object key) {
        // A null key is reported absent even when delegate holds one.
        if (key == null) {
            return false;
        }
        return this.delegate.containsKey(key);
    }

    @Override
    public final boolean containsValue(Object value) {
        Iterator it = ((hfe) entrySet()).iterator();
        it.getClass();
        // Scans the entry view, matching a null value by identity and any other value by equals,
        // and stops at the first match.
        if (value == null) {
            do {
                if (!it.hasNext()) {
                    return false;
                }
            } while (((Map.Entry) it.next()).getValue() != null);
            return true;
        }
        do {
            if (!it.hasNext()) {
                return false;
            }
        } while (!value.equals(((Map.Entry) it.next()).getValue()));
        return true;
    }

    @Override
    public final Set entrySet() {
        // Both views come from jyd.b over delegate's own views, with qm4(0) for entries and qm4(1)
        // for keys.
        return jyd.b(this.delegate.entrySet(), new qm4(0));
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != null) {
            return gii.u(this, obj);
        }
        return false;
    }

    @Override
    public final Object get(Object key) {
        if (key == null) {
            return null;
        }
        // A present value that is not a List makes this cast throw ClassCastException.
        return (List) this.delegate.get(key);
    }

    @Override
    public final int hashCode() {
        return jyd.j(entrySet());
    }

    @Override
    public final boolean isEmpty() {
        Map map = this.delegate;
        // Example: delegate {null=a} counts as empty, while {null=a, x=b} does not.
        return map.isEmpty() || (map.size() == 1 && map.containsKey(null));
    }

    @Override
    public final Set keySet() {
        return jyd.b(this.delegate.keySet(), new qm4(1));
    }

    @Override
    public final Object put(Object key, Object value) {
        return this.delegate.put(key, value);
    }

    @Override
    public final void putAll(Map from) {
        this.delegate.putAll(from);
    }

    @Override
    public final Object remove(Object key) {
        return this.delegate.remove(key);
    }

    @Override
    public final int size() {
        Map map = this.delegate;
        // Example: delegate {null=a, x=b} has size 2, so this returns 1.
        return map.size() - (map.containsKey(null) ? 1 : 0);
    }

    @Override
    public final Object w() {
        return this.delegate;
    }

    @Override
    public final Collection values() {
        return this.delegate.values();
    }
}
