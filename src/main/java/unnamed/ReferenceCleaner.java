/*
 * Runs cleanup actions for registered objects once their references reach the shared queue:
 * register records a CleanupReference with its action, and cleanAndCount drains the queue, running
 * and dropping each tracked entry.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.util.HashSet;

public final class ReferenceCleaner implements ReferenceTracker {
    /**
     * Keeps each CleanupReference strongly reachable until its action has run.
     */
    public final HashSet references = new HashSet();
    public final ReferenceQueue referenceQueue = new ReferenceQueue();

    public final void register(Object obj, Runnable runnable) {
        this.references.add(new CleanupReference(obj, this.referenceQueue, runnable));
    }

    @Override
    public final long cleanAndCount() {
        while (true) {
            CleanupReference cleanupReference = (CleanupReference) this.referenceQueue.poll();
            if (cleanupReference == null) {
                break;
            }
            HashSet hashSet = this.references;
            // Only references still in the set run their action, and removal afterwards stops a
            // second run.
            if (hashSet.contains(cleanupReference)) {
                cleanupReference.cleanupAction.run();
                hashSet.remove(cleanupReference);
            }
        }
        // The count includes entries whose references have not yet been enqueued.
        return this.references.size();
    }
}
