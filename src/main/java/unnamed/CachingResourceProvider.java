/*
 * Finds per-class values through a cache built from scope, and loads them from a resource stream
 * only for class ids that pass the u0f.k check. a reports whether no value exists, b appends a
 * found value to a caller's list, and h always returns am5.a, whatever its arguments.
 */
package unnamed;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

public final class CachingResourceProvider implements aub {
    public hw4 deserializer;
    public final vn9 scope;
    public final fha fetcher;
    public final hk1 cache;

    public CachingResourceProvider(vn9 scope, rb9 dependency, fha fetcher) {
        this.scope = scope;
        this.fetcher = fetcher;
        this.cache = scope.c(new g5(this, 3));
    }

    @Override
    public final boolean a(cy6 classId) {
        classId.getClass();
        hk1 cache = this.cache;
        Object cacheValue = ((ConcurrentHashMap) cache.c).get(classId);
        // A finished entry already in the cache map is read through the cache. An entry that is
        // absent or still COMPUTING is loaded directly with load, which leaves the cache
        // untouched. The result is true when nothing was found.
        return ((cacheValue != null && cacheValue != un9.COMPUTING) ? (xtb) cache.invoke(classId) : load(classId)) == null;
    }

    @Override
    public final Collection h(cy6 helper, c27 supplier) {
        helper.getClass();
        return am5.a;
    }

    @Override
    public final void b(cy6 classId, ArrayList arrayList) {
        classId.getClass();
        Object version = this.cache.invoke(classId);
        if (version != null) {
            arrayList.add(version);
        }
    }

    public final wv1 load(cy6 classId) {
        classId.getClass();
        InputStream stream;
        // A classId that fails this check yields null, and no stream is opened.
        if (classId.c(u0f.k)) {
            rv1.m.getClass();
            stream = yv1.a(rv1.a(classId));
        } else {
            stream = null;
        }
        if (stream != null) {
            return tqi.t(classId, this.scope, this.fetcher, stream);
        }
        return null;
    }
}
