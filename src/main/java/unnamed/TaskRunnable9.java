/*
 * A Runnable that performs one of several small, unrelated tasks chosen by taskId, casting the
 * stored target to the type that task needs. Tasks include rebuilding a toolbar menu, deleting a
 * file by path, resetting scroll state and dismissing a tooltip. Others report sign-out,
 * connection failure, timeout or cancellation, force-release a wake lock, or handle split
 * installation. Any id not matched by a case, such as 13, runs the storage cleanup default.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.Menu;
import android.view.Window;

import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class TaskRunnable9 implements Runnable {
    public final Object target;
    public final int taskId;

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                ToolbarWindowCallback callback = (ToolbarWindowCallback) target;
                Window.Callback callback1 = callback.windowCallback;
                Menu menu = callback.getMenuInternal();
                PopupAnchor2 menuBuilder;
                // Updates are suspended during the rebuild and resumed in finally, so an exception
                // from the callbacks still resumes them; other menu types skip both steps.
                if (menu instanceof PopupAnchor2) {
                    menuBuilder = (PopupAnchor2) menu;
                } else {
                    menuBuilder = null;
                }
                if (menuBuilder != null) {
                    menuBuilder.suspendUpdates();
                }

                try {
                    menu.clear();
                    // onPreparePanel runs only if onCreatePanelMenu returns true. If either
                    // returns false, the menu is cleared again and left empty.
                    if (!callback1.onCreatePanelMenu(0, menu) || !callback1.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }

                } finally {
                    if (menuBuilder != null) {
                        menuBuilder.resumeUpdates();
                    }

                }
                break;
            case 1:
                // Throws NullPointerException if the logger provider holds no instance; a path
                // that does not exist is left alone.
                Objects.requireNonNull(LoggerProvider.instance.get());
                File file = new File((String) this.target);
                if (file.exists()) {
                    file.delete();
                }
                break;
            case 2:
                ScrollController updateDurationMicros = (ScrollController) target;


                updateDurationMicros.setScrollState(0);
                break;
            case 3:
                ScrollControllerCompat gatedCallback = (ScrollControllerCompat) target;

                gatedCallback.setScrollState(0);
                break;
            case 4:
                ViewPager pager = (ViewPager) target;
                pager.setScrollState(0);
                pager.r();
                break;
            case 5:
                TooltipView dismissDuration1 = (TooltipView) ((ActionClickListener) target).data;

                dismissDuration1.dismiss();
                break;

            case 6:
                ApiCallbacks owner = (ApiCallbacks) target;
                owner.process();
                break;

            case 7:
                ApiCallbacks apiCallbacks = (ApiCallbacks) ((MultiTargetAdapter) target).target;
                // The disconnect message is the client's class name followed by a fixed sign-out
                // reason.
                String str = apiCallbacks.client.getClass().getName();
                ApiClient client = apiCallbacks.client;
                str += " disconnecting because it was signed out.";
                client.disconnect(str);

                break;
            case 8:
                // Builds a ConnectionResult with a fixed code and null for its other two
                // arguments, then reports it to the coordinator's callbacks as a connection
                // failure.
                ConnectionResult connectionResult = new ConnectionResult(4, null, null);

                SignInCoordinator signInCoordinator = (SignInCoordinator) target;

                signInCoordinator.callbacks.onConnectionFailed(connectionResult);
                break;
            case 9:
                // Under the holder's lock, a lock that is still held is logged as force-released
                // and its holders are cleared. If it is still held after that, refCount is set to
                // 1 before a final release.
                Object object0 = ((WakeLockHolder) target).lock;
                synchronized (object0) {

                    if (((WakeLockHolder) target).isHeld()) {
                        Log.e("WakeLock", String.valueOf(((WakeLockHolder) target).tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                        ((WakeLockHolder) target).clearHolders();
                        if (((WakeLockHolder) target).isHeld()) {
                            ((WakeLockHolder) target).refCount = 1;
                            ((WakeLockHolder) target).release();
                        }
                    }
                }
                break;
            case 10:
                ErrorSink busManager = (ErrorSink) target;
                IOException timeoutException = new IOException("TIMEOUT");
                busManager.onError(timeoutException);
                break;
            case 11:
                // The listener is read and notified under the object's lock; a null listener is
                // skipped.
                Object object1 = ((ExecutorTaskListener) target).lock;
                synchronized (object1) {
                    TaskCompleteListener2 listener = (TaskCompleteListener2) ((ExecutorTaskListener) target).listener;
                    if (listener != null) {
                        listener.onCanceled();
                    }


                }
                break;
            case 12:
                AtomicReference worker = SplitInstaller.instanceRef;


                try {

                    // Sets the registry to always-on and calls update inside its monitor. A
                    // SecurityException is logged and not rethrown.
                    ReceiverRegistration usiVar = SplitInstallRegistry.getInstance(((Context) target));


                    synchronized (usiVar) {
                        usiVar.alwaysOn = true;
                        usiVar.update();


                    }
                } catch (SecurityException e) {
                    Log.e("SplitCompat", "Failed to set broadcast receiver to always on.");
                }
                break;
            default:

                // Exceptions from storage cleanup are logged with their stack trace instead of
                // propagating out of run.
                try {
                    ((SplitInstaller) target).storage.cleanUp();
                } catch (Exception e) {
                    Log.e("SplitCompat", "Failed to cleanup splitcompat storage", e);
                }
                break;
        }
    }

    /**
     * Fixes the task to the sign-out disconnect (7) and rejects a null adapter.
     */
    public TaskRunnable9(MultiTargetAdapter adapter) {
        this.taskId = 7;
        Objects.requireNonNull(adapter);
        this.target = adapter;
    }

    /**
     * Selects file deletion (1) with str as the path to delete.
     */
    public TaskRunnable9(int taskId, String str) {
        this.taskId = 1;
        this.target = str;
    }

    /**
     * Fixes the task to reporting a connection failure (8) and rejects a null coordinator.
     */
    public TaskRunnable9(SignInCoordinator coordinator) {
        this.taskId = 8;
        Objects.requireNonNull(coordinator);
        this.target = coordinator;
    }

    /**
     * General form: data becomes the target, and its type must match what the chosen taskId casts
     * to.
     */
    public TaskRunnable9(Object data, int taskId) {
        this.taskId = taskId;
        this.target = data;
    }
}
