/*
 * Dispatcher base with a lazily created FIFO task queue and a packed count of units in use.
 * shutdown runs from releaseUnit when the count falls to zero or below, but only after a
 * non-unconfined unit has been taken at least once.
 */
package unnamed;

public abstract class LimitedDispatcher extends CoroutineDispatcher {
    public static final int stable;
    public long pendingCount;
    public boolean shared;
    public TaskDeque queue;

    static {
        stable = 0;
    }

    public abstract long getParallelism();

    @Override
    public final CoroutineDispatcher limitedParallelism(int i) {
        // The requested parallelism is only validated; this same dispatcher is returned, not a
        // narrower view.
        ApiRequestHelper.checkParallelism(i);
        return this;
    }

    public final void enqueueTask(DispatchedTask dispatchedTask) {
        // The queue is created on first enqueue, so runNextTask returns false until a task has
        // been queued.
        TaskDeque queue2 = this.queue;
        if (queue2 == null) {
            queue2 = new TaskDeque();
            this.queue = queue2;
        }
        queue2.addLast(dispatchedTask);
    }

    public final boolean runNextTask() {
        TaskDeque queue2 = this.queue;
        if (queue2 != null) {
            // Tasks are added at the end and taken from the front, so the oldest runs first; an
            // empty queue gives false.
            DispatchedTask dispatchedTask = (DispatchedTask) (queue2.isEmpty() ? null : queue2.removeFirst());
            if (dispatchedTask != null) {
                dispatchedTask.run();
                return true;
            }
        }
        return false;
    }

    // Unconfined units are counted in the upper 32 bits, others in the lower bits.
    public final void acquireUnit(boolean z) {
        // Example: acquireUnit(true) adds 4294967296 (1 << 32) and acquireUnit(false) adds 1, so
        // one of each leaves pendingCount at 4294967297.
        this.pendingCount = (z ? 4294967296L : 1) + this.pendingCount;
        if (!z) {
            this.shared = true;
        }
    }

    public final void releaseUnit(boolean z) {
        long j = 1;
        if (z) {
            j = 4294967296L;
        }
        this.pendingCount -= j;
        // Example: acquire(true) then release(true) returns to 0 without shutdown because shared
        // is still false; acquire(false) then release(false) reaches 0 with shared true and shuts
        // down.
        if (this.pendingCount <= 0 && this.shared) {
            shutdown();
        }
    }

    public abstract void shutdown();
}
