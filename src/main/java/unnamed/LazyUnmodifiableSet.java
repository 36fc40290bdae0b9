/*
 * Builds a set on the first get by calling each pending supplier once and collecting the results,
 * then drops the suppliers; later calls reuse that set. Double-checked locking on the volatile
 * resolvedSet stops concurrent first calls from building it twice. Each call returns a read-only
 * view.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class LazyUnmodifiableSet implements Supplier2 {
    public volatile Set pendingSuppliers;
    public volatile Set resolvedSet;

    @Override
    public final Object get() {
        if (this.resolvedSet == null) {
            synchronized (this) {
                if (this.resolvedSet == null) {
                    this.resolvedSet = Collections.newSetFromMap(new ConcurrentHashMap());
                    synchronized (this) {
                        // pendingSuppliers must be set before the first get.
                        Iterator it = this.pendingSuppliers.iterator();
                        while (it.hasNext()) {
                            this.resolvedSet.add(((Supplier2) it.next()).get());
                        }
                        this.pendingSuppliers = null;
                    }
                }
            }
        }
        return Collections.unmodifiableSet(this.resolvedSet);
    }
}
