/*
 * When work reports that it has executed, a DispatchRunnable is built from the stored schedulers,
 * processor and work database together with the work's id, and it is handed to the stored
 * executor. onExecuted does nothing else, so it returns as soon as the task is submitted.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.List;
import java.util.concurrent.Executor;

public final class WorkExecutionListener implements WorkListener {
    public final Executor executor;
    public final List schedulers;
    public final ThreadPoolConfig processor;
    public final WorkDatabase workDatabase;

    public WorkExecutionListener(Executor executor, List schedulers, ThreadPoolConfig processor, WorkDatabase workDatabase) {
        this.executor = executor;
        this.schedulers = schedulers;
        this.processor = processor;
        this.workDatabase = workDatabase;
    }

    @Override
    public final void onExecuted(WorkId workGenerationalId, boolean z) {
        DispatchRunnable EnqueuedWork = new DispatchRunnable(
                this.schedulers,
                workGenerationalId,
                this.processor,
                this.workDatabase,
                9
        );
        // The executor passed in decides when the runnable runs and on which thread.
        this.executor.execute(EnqueuedWork);
    }
}
