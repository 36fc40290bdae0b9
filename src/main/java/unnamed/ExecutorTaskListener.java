/*
 * Delivers task callbacks on an executor; the constructor used sets kind, which chooses the
 * behavior. Kinds 0 to 3 each wrap one listener. On completion they check under lock that the
 * listener is not null, then post a runnable: kind 0 only for canceled tasks, kind 1 always, kind
 * 2 only for tasks that failed without being canceled, and kind 3 only for successful tasks. Kind
 * 4 holds a continuation and a target Task4 and always posts on completion. Its success, cancel
 * and failure callbacks forward directly into that Task4.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public final class ExecutorTaskListener implements TaskCompletionListener, TaskFailureListener, TaskCanceledListener, TaskCompleteListener2 {
    /**
     * Ranges from 0 to 4 and is fixed by the constructor; it selects the onComplete branch.
     */
    public final int kind;
    public final Executor executor;
    public final Object listener;
    /**
     * Guards reads of listener for kinds 0 to 3. Kind 4 stores the continuation here instead, and
     * its branch takes no lock.
     */
    public final Object lock;

    public ExecutorTaskListener(Executor executor, TaskCompleteListener2 taskCompleteListener2) {
        this.kind = 0;
        this.lock = new Object();
        this.executor = executor;
        this.listener = taskCompleteListener2;
    }

    @Override
    public final void onComplete(Task task) {
        int i = this.kind;
        switch (i) {
            case 0:
                // A null listener returns without posting. Only the null check is locked; the
                // executor call runs after the lock is released.
                if (((Task4) task).canceled) {
                    synchronized (this.lock) {
                        if (((TaskCompleteListener2) this.listener) == null) {
                            return;
                        }
                    }
                    this.executor.execute(new TaskRunnable9(this, 11));
                }
                return;
            case 1:
                synchronized (this.lock) {
                    if (((TaskListener) this.listener) == null) {
                        return;
                    }
                }
                this.executor.execute(new DispatchRunnable(4, this, task));
                return;
            case 2:
                if (!task.isSuccessful() && !((Task4) task).canceled) {
                    synchronized (this.lock) {
                        if (((TaskCanceledListener) this.listener) == null) {
                            return;
                        }
                    }
                    this.executor.execute(new DispatchRunnable(5, this, task));
                }
                return;
            case 3:
                if (task.isSuccessful()) {
                    synchronized (this.lock) {
                        if (((TaskFailureListener) this.listener) == null) {
                            return;
                        }
                    }
                    this.executor.execute(new DispatchRunnable(7, this, task));
                }
                return;
            default:
                this.executor.execute(new DispatchRunnable(9, this, task));
                return;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        ((Task4) this.listener).setResult(obj);
    }

    @Override
    public void onCanceled() {
        ((Task4) this.listener).trySetCanceled();
    }

    @Override
    public void onFailure(Exception exc) {
        ((Task4) this.listener).setException(exc);
    }

    public ExecutorTaskListener(Executor executor, TaskListener taskListener) {
        this.kind = 1;
        this.lock = new Object();
        this.executor = executor;
        this.listener = taskListener;
    }

    public ExecutorTaskListener(Executor executor, TaskCanceledListener taskCanceledListener) {
        this.kind = 2;
        this.lock = new Object();
        this.executor = executor;
        this.listener = taskCanceledListener;
    }

    public ExecutorTaskListener(Executor executor, TaskFailureListener taskFailureListener) {
        this.kind = 3;
        this.lock = new Object();
        this.executor = executor;
        this.listener = taskFailureListener;
    }

    public ExecutorTaskListener(Executor executor, TaskContinuation continuation, Task4 task4) {
        this.kind = 4;
        this.executor = executor;
        this.lock = continuation;
        this.listener = task4;
    }
}
