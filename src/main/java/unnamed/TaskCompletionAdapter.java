/*
 * Bridges task callbacks to resultTask. Success, failure and cancellation are copied straight onto
 * it. On completion, a ContinuationRunnable that carries this adapter and the finished task is
 * handed to the executor.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public final class TaskCompletionAdapter implements TaskCompletionListener, TaskSuccessListener, TaskFailureListener, TaskCanceledListener {
    public final int mode;
    public final Executor executor;
    public final TaskContinuation continuation;
    public final Task4 resultTask;

    public TaskCompletionAdapter(Executor executor, TaskContinuation continuation, Task4 task4, int i) {
        this.mode = i;
        this.executor = executor;
        this.continuation = continuation;
        this.resultTask = task4;
    }

    @Override
    public void onSuccess(Object obj) {
        this.resultTask.setResult(obj);
    }

    @Override
    public void onCanceled() {
        this.resultTask.setCanceled();
    }

    @Override
    public void onFailure(Exception exception) {
        this.resultTask.setException(exception);
    }

    @Override
    public final void onComplete(Task task) {
        // Mode only selects the runnable's code: 0 gives code 1 and any other value gives code 2,
        // so mode 5 also uses 2.
        switch (this.mode) {
            case 0:
                this.executor.execute(new ContinuationRunnable(1, this, task));
                return;
            default:
                this.executor.execute(new ContinuationRunnable(2, this, task));
                return;
        }
    }
}
