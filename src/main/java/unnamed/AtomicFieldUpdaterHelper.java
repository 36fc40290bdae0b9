/*
 * Performs atomic reads and writes on fields of TaskCompletion and TaskState objects through five
 * AtomicReferenceFieldUpdater instances that the caller supplies. The three compareAndSet methods
 * retry while the field still holds the expected reference, so they return false only after the
 * field has been seen holding something else. The two lazySet methods write with ordering but
 * without a full fence.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicFieldUpdaterHelper extends AbstractSuspendTask {

    /**
     * Each updater is used as a raw type, so the object and value types are checked only when the
     * updater runs, and a mismatch raises ClassCastException there.
     */
    public final AtomicReferenceFieldUpdater threadUpdater;
    public final AtomicReferenceFieldUpdater nextUpdater;
    public final AtomicReferenceFieldUpdater stateUpdater;
    public final AtomicReferenceFieldUpdater nextCasUpdater;
    public final AtomicReferenceFieldUpdater valueUpdater;

    public AtomicFieldUpdaterHelper(
            AtomicReferenceFieldUpdater threadUpdater,
            AtomicReferenceFieldUpdater nextUpdater,
            AtomicReferenceFieldUpdater stateUpdater,
            AtomicReferenceFieldUpdater nextCasUpdater,
            AtomicReferenceFieldUpdater valueUpdater) {
        this.threadUpdater = threadUpdater;
        this.nextUpdater = nextUpdater;
        this.stateUpdater = stateUpdater;
        this.nextCasUpdater = nextCasUpdater;
        this.valueUpdater = valueUpdater;
    }

    @Override
    public final boolean compareAndSetNext(TaskCompletion taskCompletion, ExecutionNode expect, ExecutionNode update) {
        AtomicReferenceFieldUpdater updater;
        // After a failed swap the field is read again. If it still equals expect (compared by
        // reference), the swap is retried; otherwise another thread has replaced it and false is
        // returned. compareAndSetValue and compareAndSetState use the same loop.
        do {
            updater = this.nextCasUpdater;
            if (updater.compareAndSet(taskCompletion, expect, update)) {
                return true;
            }
        } while (updater.get(taskCompletion) == expect);
        return false;
    }

    @Override
    public final boolean compareAndSetValue(TaskCompletion taskCompletion, Object expect, Object update) {
        AtomicReferenceFieldUpdater updater;
        do {
            updater = this.valueUpdater;
            if (updater.compareAndSet(taskCompletion, expect, update)) {
                return true;
            }
        } while (updater.get(taskCompletion) == expect);
        return false;
    }

    @Override
    public final boolean compareAndSetState(TaskCompletion taskCompletion, TaskState expect, TaskState update) {
        AtomicReferenceFieldUpdater updater;
        do {
            updater = this.stateUpdater;
            if (updater.compareAndSet(taskCompletion, expect, update)) {
                return true;
            }
        } while (updater.get(taskCompletion) == expect);
        return false;
    }

    @Override
    public final void lazySetNext(TaskState taskState, TaskState taskState2) {
        this.nextUpdater.lazySet(taskState, taskState2);
    }

    @Override
    public final void lazySetThread(TaskState taskState, Thread thread) {
        this.threadUpdater.lazySet(taskState, thread);
    }
}
