/*
 * Abstract view whose Map is built once on demand by createMap and then cached. equals, hashCode
 * and toString all go through that cached map, so two instances compare equal when their maps do.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public abstract class CachedMapView {
    public transient Set entrySet;
    public transient Collection values;
    public transient Map map;

    public CachedMapView() {
        super();
    }

    public abstract Set createEntrySet();

    public abstract Map createMap();

    /**
     * Stores the first createMap result in map and reuses it; createMap runs again only while map
     * is null.
     */
    public Map getMap() {
        Map cachedMap = this.map;
        if (cachedMap == null) {
            cachedMap = this.createMap();
            this.map = cachedMap;
        }
        return cachedMap;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof CachedMapView) {
            return this.getMap().equals(((CachedMapView) obj).getMap());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.getMap().hashCode();
    }

    @Override
    public final String toString() {
        return this.getMap().toString();
    }

    public CachedMapView(int i) {
    }
}
