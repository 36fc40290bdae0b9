/*
 * Callable whose kind picks one of two checks on a piece of work, returning a Boolean.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class WorkEnqueueCallable implements Callable {
    public final int kind;
    public final SaveContext work;

    public WorkEnqueueCallable(SaveContext work, int kind) {
        this.kind = kind;
        this.work = work;
    }

    @Override
    public final Object call() {
        boolean result = false;

        switch (this.kind) {
            case 0:
                // Kind 0 answers true when the work is not enqueued. It also answers true when the
                // work is periodic or was attempted before and its next run time is still in the
                // future; otherwise it answers false.
                FormSpec workSpec = this.work.spec;
                if (workSpec.state != WorkInfoState.ENQUEUED) {
                    String tag = WorkLogTags.TAG;
                    Logger3 logger = Logger3.get();
                    logger.getClass();
                    result = true;
                } else {
                    // The state is already ENQUEUED in this branch, so the second test reduces to
                    // attemptCount > 0.
                    if (workSpec.isPeriodic() || workSpec.state == WorkInfoState.ENQUEUED && workSpec.attemptCount > 0) {
                        result = true;
                    } else {
                        result = false;
                    }
                    if (result) {
                        this.work.clock.getClass();
                        // Example: a nextRunTime of 5000 with the clock at 4000 gives true; at
                        // 6000 it gives false.
                        if (System.currentTimeMillis() < workSpec.nextRunTime()) {
                            result = true;
                            Logger3 logger = Logger3.get();
                            String tag = WorkLogTags.TAG;
                            logger.getClass();
                        } else {
                            result = false;
                        }
                    }
                }
                break;
            default:
                // Other kinds move enqueued work to RUNNING, run a transaction on the store's
                // database and save a value for the id, then return true. Work in any other state
                // is left alone and gives false.
                WorkSpecStore store = this.work.specStore;
                String workId = this.work.workId;
                WorkInfoState state = store.queryEntityByName(workId);
                if (state == WorkInfoState.ENQUEUED) {
                    store.updateEntry(WorkInfoState.RUNNING, workId);
                    StringReader2 reader = new StringReader2(workId, 24);
                    int updated = ((Number) RoomDbUtils.withTransactionContext(store.database, false, true, reader)).intValue();
                    store.saveValue(-256, workId);
                    result = true;
                }
                break;
        }

        return Boolean.valueOf(result);
    }
}
