/*
 * Handles the death of a remote binder for one of three owner types, chosen by caseIndex: 0 is a
 * ServiceBinding, 1 a TaskBinding, and any other value an InstallTaskScheduler. Each branch runs
 * the same steps in the same order. It logs, checks the owner's binderRef, and fails every pending
 * task's error callback with a RemoteException naming the owner. It then clears the pending list
 * and calls release while holding the owner's lock. Each branch casts target without checking, so
 * the owner's runtime type must match the caseIndex given at construction.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;

/**
 * A {@link IBinder.DeathRecipient} that notifies the parent binding when a remote binder dies,
 * failing its pending tasks with a {@link RemoteException}.
 */
public final class BinderDeathRecipient implements IBinder.DeathRecipient {
    /**
     * Selects the branch, and so the type that target is cast to, in binderDied; any value other
     * than 0 or 1 selects InstallTaskScheduler.
     */
    public final int caseIndex;
    /**
     * The owner whose pending tasks and binding are torn down; a type that does not match
     * caseIndex makes the cast in binderDied throw ClassCastException.
     */
    public final Object target;

    public BinderDeathRecipient(Object obj, int i) {
        this.caseIndex = i;
        this.target = obj;
    }

    @Override
    public final void binderDied() {
        int i = this.caseIndex;
        Object obj = this.target;
        switch (i) {
            case 0: {
                ServiceBinding serviceBinding = (ServiceBinding) obj;
                serviceBinding.logger.log("reportBinderDeath");
                Object binderObj = serviceBinding.binderRef.get();
                // Teardown runs only when binderRef yields null; otherwise the branch calls
                // InsetsMarginHelper.throwClassCast and releases nothing.
                if (binderObj == null) {
                    serviceBinding.logger.log("%s : Binder has died.", serviceBinding.name);
                    // A new RemoteException is built for each task, e.g. name "svc" gives "svc :
                    // Binder has died." and a null name gives "null : Binder has died."; tasks
                    // with no error callback are skipped.
                    for (Task2 task2 : (ArrayList<Task2>) serviceBinding.pendingTasks) {
                        final String string = String.valueOf(serviceBinding.name);
                        final RemoteException exception = new RemoteException(string.concat(" : Binder has died."));
                        final ErrorSink errCallback = task2.errorCallback;
                        if (errCallback != null) {
                            errCallback.onError(exception);
                        }
                    }
                    // Cleared only after every task has been notified, so each pending task gets
                    // its error exactly once and none stay queued after the death.
                    serviceBinding.pendingTasks.clear();
                    // release runs under the owner's lock, so it cannot interleave with other code
                    // that synchronizes on that same lock object.
                    synchronized (serviceBinding.lock) {
                        serviceBinding.release();
                    }
                } else {
                    InsetsMarginHelper.throwClassCast();
                }
                return;
            }
            // Same teardown as case 0, for a TaskBinding whose pending list holds SafeTask items.
            case 1: {
                TaskBinding taskBinding = (TaskBinding) obj;
                taskBinding.logger.log("reportBinderDeath");
                Object taskBindObj = taskBinding.binderRef.get();
                if (taskBindObj == null) {
                    taskBinding.logger.log("%s : Binder has died.", taskBinding.name);
                    for (SafeTask task2 : (ArrayList<SafeTask>) taskBinding.pendingTasks) {
                        final String string = String.valueOf(taskBinding.name);
                        final RemoteException exception = new RemoteException(string.concat(" : Binder has died."));
                        final ErrorSink errCallback = task2.errorCallback;
                        if (errCallback != null) {
                            errCallback.onError(exception);
                        }
                    }
                    taskBinding.pendingTasks.clear();
                    synchronized (taskBinding.lock) {
                        taskBinding.release();
                    }
                } else {
                    InsetsMarginHelper.throwClassCast();
                }
                return;
            }
            // Reached for every caseIndex other than 0 and 1; treats target as an
            // InstallTaskScheduler whose pending list holds InstallTask items.
            default: {
                InstallTaskScheduler taskScheduler = (InstallTaskScheduler) obj;
                taskScheduler.logger.log("reportBinderDeath");
                Object schedulerObj = taskScheduler.binderRef.get();
                if (schedulerObj == null) {
                    taskScheduler.logger.log("%s : Binder has died.", taskScheduler.name);
                    for (InstallTask task2 : (ArrayList<InstallTask>) taskScheduler.pendingTasks) {
                        final String string = String.valueOf(taskScheduler.name);
                        final RemoteException exception = new RemoteException(string.concat(" : Binder has died."));
                        final ErrorSink errCallback = task2.errorCallback;
                        if (errCallback != null) {
                            errCallback.onError(exception);
                        }
                    }
                    taskScheduler.pendingTasks.clear();
                    synchronized (taskScheduler.lock) {
                        taskScheduler.release();
                    }
                } else {
                    InsetsMarginHelper.throwClassCast();
                }
                return;
            }
        }
    }
}
