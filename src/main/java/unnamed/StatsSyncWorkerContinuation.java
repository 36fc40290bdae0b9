/*
 * Continuation that lets StatsSyncWorker.doWork suspend and later resume with its saved label and
 * result.
 */
package unnamed;

import com.zoho.apptics.core.StatsSyncWorker;

public final class StatsSyncWorkerContinuation extends SuspendContinuation {
    public Object result;
    public int label;
    public final StatsSyncWorker worker;

    public StatsSyncWorkerContinuation(StatsSyncWorker statsSyncWorker, SuspendContinuation continuation) {
        super(continuation);
        this.worker = statsSyncWorker;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Per the Kotlin suspend-function convention, the sign bit marks a resumed call before
        // doWork is re-entered with this continuation.
        this.label = this.label | Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}
