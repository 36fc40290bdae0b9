package unnamed;

import com.zoho.creator.ui.base.ZCTaskInvoker;

/**
 * Ends a screen's task once its failure has been dealt with (the error message closed), so the
 * screen stops showing it as running.
 */
public final class TaskInvokerCallback implements AsyncCallback {
    public final ZCTaskInvoker taskInvoker;
    public final int kind;

    public TaskInvokerCallback(ZCTaskInvoker taskInvoker, int kind) {
        this.taskInvoker = taskInvoker;
        this.kind = kind;
    }

    @Override
    public void onSuccess() {
        taskInvoker.onTaskFinished();
    }

    @Override
    public void onFailure() {
        taskInvoker.onTaskFinished();
    }
}
