/*
 * Phantom reference that carries a cleanup Runnable. Once the referent becomes phantom-reachable,
 * the JVM enqueues this reference on the given queue, where a poller can run cleanupAction.
 */
package unnamed;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;

public final class CleanupReference extends PhantomReference<Object> {
    public final Runnable cleanupAction;

    public CleanupReference(Object referent, ReferenceQueue<? super Object> q, Runnable cleanupAction) {
        super(referent, q);
        this.cleanupAction = cleanupAction;
    }
}
