/*
 * Stops one unit of work, identified by workSpecHolder.scope.id, on the given processor and then
 * logs. With stopInForeground set, the worker is removed under processor.lock and interrupted with
 * the stored reason whatever its state. Otherwise the work is left running if it has a foreground
 * worker, or if this holder is not among the tokens registered for that id. Removal happens inside
 * the lock and interruption outside it.
 */
package unnamed;

import java.util.Set;

public final class StopWorkRunnable
implements Runnable {
    public final boolean stopInForeground;
    public final ItemStore processor;
    public final ScopeHolder workSpecHolder;
    public final int reason;

    public StopWorkRunnable(ItemStore processor, ScopeHolder workSpecHolder, boolean stopInForeground, int reason) {
        this.processor = processor;
        this.workSpecHolder = workSpecHolder;
        this.stopInForeground = stopInForeground;
        this.reason = reason;
    }

    @Override
    public final void run() {
        boolean stopInForeground = this.stopInForeground;
        ItemStore processor = this.processor;
        ScopeHolder workSpecHolder = this.workSpecHolder;
        // break stop jumps straight to the logging at the end, so both stop paths and both early
        // exits finish there.
        stop: {
            if (stopInForeground) {
                int reason = this.reason;
                String workId = workSpecHolder.scope.id;
                SaveContext worker;
                synchronized (processor.lock) {
                    worker = processor.cleanUpWorker(workId);
                }
                // Called after the synchronized block, so the interrupt runs outside the locked
                // section.
                ItemStore.interrupt(worker, reason);
            } else {
                int reason = this.reason;
                String workId = workSpecHolder.scope.id;
                SaveContext worker;
                synchronized (processor.lock) {
                    // Work that has a foreground worker is never stopped by this non-foreground
                    // path.
                    if (processor.foregroundWorkers.get(workId) != null) {
                        Logger.get().getClass();
                        break stop;
                    }
                    // Only stop the work while this token is still registered for it
                    Set set = (Set) processor.workTokens.get(workId);
                    if (set == null || !set.contains(workSpecHolder)) {
                        break stop;
                    }
                    worker = processor.cleanUpWorker(workId);
                }
                ItemStore.interrupt(worker, reason);
            }
        }
        Logger logger = Logger.get();
        Logger.tagWithPrefix("StopWorkRunnable");
        String workId = this.workSpecHolder.scope.id;
        logger.getClass();
    }
}
