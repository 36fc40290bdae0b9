/*
 * Runs an invoker's background work through AsyncTask and drives the loading, progress and error
 * views around it. Before the work starts, onPreExecute finds two containers whose view ids come
 * from the invoker's getTaskPriority() and getMaxRetryCount(). It hides the first or dismisses the
 * pending task, and shows a loader in the second. onPostExecute then routes a returned exception
 * by its error code or, on success, hides the loader and calls back into the invoker. The start
 * methods hand the task to a ZCAsyncExecutor, a FIFO queue that lets its runnables onto
 * AsyncTask's thread pool one after another. After completion or cancellation,
 * ZCBaseUtil.showLoader is set back to true and defaultDisplayMode to 998, except that
 * onPostExecute keeps 997.
 */
package com.zoho.creator.ui.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil;
import com.zoho.creator.ui.base.interfaces.FormModuleUIHelper;
import com.zoho.creator.ui.base.interfaces.PageModuleUIHelper;
import com.zoho.creator.ui.base.interfaces.ReportModuleUIHelper;
import com.zoho.creator.ui.base.interfaces.UIProjectHelper;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

import de.keyboardsurfer.android.widget.crouton.Style;
import androidx.appcompat.app.AlertDialog;
import com.zoho.creator.framework.exception.ZCException;
import unnamed.CreatorApiClient;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import unnamed.HostActivity;
import com.zoho.creator.framework.model.components.ZCComponent;

/**
 * Runs one invoker's work off the main thread and drives its loading and error views: onPreExecute
 * hides or shows containers, doInBackground returns null on success or the caught exception as a
 * ZCException, and onPostExecute routes on that value.
 */
public class ZCAsyncTask<T> extends AsyncTask<Object, Object, Object> implements ZCAsyncTaskHelper {
    public Object result = null;
    /**
     * Supplies the work, both container ids and the success and failure callbacks. Every callback
     * below dereferences it, so it must be non-null before the task starts.
     */
    public ZCTaskInvoker invoker;
    /**
     * Its only use here is as the id passed to doInBackgroundSync for ZCTaskInvokerExtended
     * invokers.
     */
    public int taskId = 0;
    /**
     * showProgress gates showing the loader in onPreExecute and hiding it on success.
     * hideProgressOnFailure is read only on the success path, and the failure path hides the
     * loader without checking either flag.
     */
    public boolean showProgress = true, hideProgressOnFailure = true;
    public int delay = 700;
    /**
     * Set in onPreExecute only when getTaskPriority() is non-zero and its container is found; it
     * records whether that container was visible before this task could hide it.
     */
    public boolean wasVisible = false;
    /**
     * How a plain network error of this task is shown: 701 as a toast, 702 in a dialog, anything
     * else in the error layout.
     */
    public int errorDisplayMode = 0;
    /**
     * With the default display mode 1000, a plain network error leaves the error layout hidden
     * unless this is set.
     */
    public boolean showErrorLayout = true;


    public ZCAsyncTask(ZCTaskInvoker invoker) {
        this.invoker = invoker;
    }

    /**
     * Leaves invoker null, so it has to be assigned before startTask or
     * executeOnCustomSerialExecutor is called.
     */
    public ZCAsyncTask() {}

    /**
     * Queues on taskExecutor, which starts its runnables one after another, independently of
     * serialExecutor and the image queue.
     */
    public final void startTask(Object... params) {
        executeOnExecutor(taskExecutor, params);
    }

    /** Cancels the task, interrupting its background work if it is running. */
    public final void cancelAsyncTask() {
        cancel(true);
    }

    /** Runs the task on serialExecutor, one after another with the other tasks queued there. */
    public final void executeOnCustomSerialExecutor(Object... params) {
        executeOnExecutor(serialExecutor, params);
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        // A value of 0 means no container. Any other value is used as a view id and searched in
        // the invoker's view hierarchy.
        if (invoker.getTaskPriority() != 0) {
            RelativeLayout loadingScreenSharpContainer = null;
            // The first matching branch wins. A ZCFragment whose anchor view is null falls through
            // to the checks below, and the root is then taken from the invoker's context or from
            // getView().
            if ((invoker instanceof ZCFragment) && ((ZCFragment) invoker).getAnchorView() != null) {
                loadingScreenSharpContainer = (RelativeLayout) ((ZCFragment) invoker).getAnchorView().findViewById(invoker.getTaskPriority());
            } else {
                if (invoker instanceof DefaultTaskInvokerImpl) {
                    DefaultTaskInvokerImpl defaultInvoker = (DefaultTaskInvokerImpl) invoker;
                }
                if (invoker instanceof HostActivity) {
                    loadingScreenSharpContainer = (RelativeLayout) ((HostActivity) invoker.getContext()).findViewById(invoker.getTaskPriority());
                } else if (invoker instanceof ZCAsyncTaskInterface) {
                    ((ZCAsyncTaskInterface) invoker).getView();
                    loadingScreenSharpContainer = (RelativeLayout) ((ZCAsyncTaskInterface) invoker).getView().findViewById(invoker.getTaskPriority());
                } else if (invoker.getContext() instanceof HostActivity) {
                    loadingScreenSharpContainer = (RelativeLayout) ((HostActivity) invoker.getContext()).findViewById(invoker.getTaskPriority());
                }
            }
            // Nothing is hidden or dismissed when the id does not resolve to a view.
            if (loadingScreenSharpContainer != null) {
                wasVisible = loadingScreenSharpContainer.getVisibility() == View.VISIBLE;
                // A non-cancelable invoker gets its container set to GONE. A cancelable one keeps
                // the container, and ZCBaseUtil dismisses its pending task instead.
                if (!invoker.isCancelable()) {
                    Style croutonConfiguration = ZCBaseUtil.croutonConfiguration;
                    loadingScreenSharpContainer.setVisibility(View.GONE);
                } else {
                    ZCBaseUtil.dismissPendingTask();
                }
            }
        }
        // The loader appears only when showProgress is true and getMaxRetryCount() gives a
        // non-zero container id. The container is picked in the same lookup order as above.
        if (invoker.getMaxRetryCount() != 0 && showProgress) {
            if ((invoker instanceof ZCFragment) && ((ZCFragment) invoker).getAnchorView() != null) {
                ZCBaseUtil.showProgressLoader(invoker.getContext(), (RelativeLayout) ((ZCFragment) invoker).getAnchorView().findViewById(invoker.getMaxRetryCount()));
            } else {
                if (invoker instanceof DefaultTaskInvokerImpl) {
                    DefaultTaskInvokerImpl defaultInvoker = (DefaultTaskInvokerImpl) invoker;
                }
                if (invoker instanceof HostActivity) {
                    ZCBaseUtil.showProgressLoader(invoker.getContext(), (RelativeLayout) ((HostActivity) invoker.getContext()).findViewById(invoker.getMaxRetryCount()));
                } else if (invoker instanceof ZCAsyncTaskInterface) {
                    ((ZCAsyncTaskInterface) invoker).getView();
                    ZCBaseUtil.showProgressLoader(invoker.getContext(), (RelativeLayout) ((ZCAsyncTaskInterface) invoker).getView().findViewById(invoker.getMaxRetryCount()));
                } else if (invoker.getContext() instanceof HostActivity) {
                    ZCBaseUtil.showProgressLoader(invoker.getContext(), (RelativeLayout) ((HostActivity) invoker.getContext()).findViewById(invoker.getMaxRetryCount()));
                }
            }
        }
    }

    @Override
    public final Object doInBackground(Object... args) {
        try {
            // Extended invokers receive taskId and this task, and all other invokers run the plain
            // doInBackground(). Only ZCException and CloneNotSupportedException are caught, so a
            // runtime exception escapes the task instead of reaching onPostExecute as a value.
            if (invoker instanceof ZCTaskInvokerExtended) {
                ((ZCTaskInvokerExtended) invoker).doInBackgroundSync(taskId, this);
            } else {
                invoker.doInBackground();
            }

            return null;
        } catch (ZCException exception) {
            return exception;
        }catch (CloneNotSupportedException exception){
            // Wrapped with the original as its cause, so onPostExecute can cast every non-null
            // result to ZCException.
            return new ZCException(exception.getMessage(), exception);
        }

    }

    @Override
    public final void onPostExecute(Object o) {
        super.onPostExecute(null);
        if (o != null) {
            // Codes 7, 8, 10 and 5 have their own branches. The default branch is written before
            // case 5 but still handles only codes that match no case, and every branch ends with
            // break.
            switch (((ZCException) o).getErrorCode()) {
                case 7:
                    Style croutonConfiguration = ZCBaseUtil.croutonConfiguration;
                    FormModuleUIHelper formUIHelper = ZCBaseDelegate.getHelper(FormModuleUIHelper.class);
                    ReportModuleUIHelper reportUIHelper = ZCBaseDelegate.getHelper(ReportModuleUIHelper.class);
                    PageModuleUIHelper pageUIHelper = ZCBaseDelegate.getHelper(PageModuleUIHelper.class);
                    UIProjectHelper projectHelper = ZCBaseDelegate.getHelper(UIProjectHelper.class);

                    // Code 7 hands the invoker to the form, report and page helpers and asks the
                    // project helper to stop the invoker's tasks before it looks for an activity.
                    formUIHelper.setTaskInvoker(invoker);
                    reportUIHelper.setTaskInvoker(invoker);
                    pageUIHelper.setTaskInvoker(invoker);
                    projectHelper.stopTasks(invoker);

                    // The activity comes from a Fragment invoker's host or from an Activity
                    // invoker itself. For any other invoker no dialog is built.
                    Activity activity = null;
                    if(invoker instanceof Fragment){
                        activity = ((Fragment) invoker).getActivity();
                    }else if(invoker instanceof Activity){
                        activity = (Activity) invoker;
                    }
                    if(activity!=null) {
                        ZCComponent viewComponent = ZCBaseUtilKt.getComponentModelSession(invoker);
                        // The dialog is built only for a component opened with the
                        // isFavoriteComponent intent extra set to true. Its neutral button resets
                        // the project state, dismisses the dialog and finishes the activity.
                        if (viewComponent != null && activity.getIntent().getBooleanExtra("isFavoriteComponent", false)) {
                            final AlertDialog dialogHolder = AlertDialogUtil.createSimpleDialog(activity, activity.getResources().getString(R.string.generalinfo_errormessage_linkname) + " " + viewComponent.getDisplayName(), "", false);
                            final Activity dialogActivity = activity;
                            CreatorApiClient creatorApiClient = CreatorApiClient.INSTANCE;
                            AlertDialogUtil.findButton(dialogHolder, DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    UIProjectHelper projectHelper = ZCBaseDelegate.getHelper(UIProjectHelper.class);
                                    projectHelper.resetState();
                                    dialogHolder.dismiss();
                                    dialogActivity.finish();
                                }
                            });
                        }
                    }
                    break;
                // Builds the same dialog as code 7 but does not notify the module helpers or stop
                // tasks.
                case 8:
                    activity = null;
                    if(invoker instanceof Fragment){
                        activity = ((Fragment) invoker).getActivity();
                    }else if(invoker instanceof Activity){
                        activity = (Activity) invoker;
                    }else if(invoker instanceof HostActivity){
                        activity = (Activity) invoker;
                    }
                    if(activity!=null) {
                        ZCComponent viewComponent = ZCBaseUtilKt.getComponentModelSession(invoker);
                        if (viewComponent != null && activity.getIntent().getBooleanExtra("isFavoriteComponent", false)) {
                            String link = activity.getResources().getString(R.string.generalinfo_errormessage_linkname) + " " + viewComponent.getDisplayName();
                            croutonConfiguration = ZCBaseUtil.croutonConfiguration;
                            final AlertDialog dialogHolder = AlertDialogUtil.createSimpleDialog(activity, link, "", false);
                            final Activity dialogActivity = activity;
                            CreatorApiClient creatorApiClient = CreatorApiClient.INSTANCE;
                            AlertDialogUtil.findButton(dialogHolder, DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    UIProjectHelper projectHelper = ZCBaseDelegate.getHelper(UIProjectHelper.class);
                                    projectHelper.resetState();
                                    dialogHolder.dismiss();
                                    dialogActivity.finish();
                                }
                            });
                        }
                    }
                    break;
                case 10:
                    // Code 10 shows the exception message through the project helper instead of in
                    // a layout.
                    CreatorApiClient creatorApiClient = CreatorApiClient.INSTANCE;
                    projectHelper = ZCBaseDelegate.getHelper(UIProjectHelper.class);
                    projectHelper.showMessage(invoker.getContext(), ((ZCException) o).getMessage());
                    break;
                default:
                    ZCFragment zcfragment;
                    // Unlisted codes go to showNetworkError in the container whose id is
                    // getTaskPriority(), found in the same lookup order as in onPreExecute. This
                    // task and the invoker are passed along with the exception.
                    if ((invoker instanceof ZCFragment) && ((zcfragment = (ZCFragment) invoker) != null) && zcfragment.getAnchorView() != null) {
                        ZCBaseUtil.showNetworkError((RelativeLayout) zcfragment.getAnchorView().findViewById(invoker.getTaskPriority()), (ZCException) o, this, invoker);
                    } else if (invoker instanceof HostActivity) {
                        ZCBaseUtil.showNetworkError((RelativeLayout) ((HostActivity) invoker.getContext()).findViewById(invoker.getTaskPriority()), (ZCException) o, this, invoker);
                    } else if (invoker instanceof ZCAsyncTaskInterface) {
                        ((ZCAsyncTaskInterface) invoker).getView();
                        ZCBaseUtil.showNetworkError((RelativeLayout) ((ZCAsyncTaskInterface) invoker).getView().findViewById(invoker.getTaskPriority()), (ZCException) o, this, invoker);
                    } else if (invoker.getContext() instanceof HostActivity) {
                        ZCBaseUtil.showNetworkError((RelativeLayout) ((HostActivity) invoker.getContext()).findViewById(invoker.getTaskPriority()), (ZCException) o, this, invoker);
                    }
                    break;
                case 5:
                    // This error is shown in the shared message layout instead of the invoker's own container
                    if ((invoker instanceof ZCFragment) && ((zcfragment = (ZCFragment) invoker) != null) && zcfragment.getAnchorView() != null) {
                        ZCBaseUtil.showNetworkError((RelativeLayout) zcfragment.getAnchorView().findViewById(R.id.relativelayoutformessagedisplay), (ZCException) o, this, invoker);
                    } else if (invoker instanceof HostActivity) {
                        ZCBaseUtil.showNetworkError((RelativeLayout) ((HostActivity) invoker.getContext()).findViewById(R.id.relativelayoutformessagedisplay), (ZCException) o, this, invoker);
                    } else if (invoker instanceof ZCAsyncTaskInterface) {
                        ((ZCAsyncTaskInterface) invoker).getView();
                        ZCBaseUtil.showNetworkError((RelativeLayout) ((ZCAsyncTaskInterface) invoker).getView().findViewById(R.id.relativelayoutformessagedisplay), (ZCException) o, this, invoker);
                    } else if (invoker.getContext() instanceof HostActivity) {
                        ZCBaseUtil.showNetworkError((RelativeLayout) ((HostActivity) invoker.getContext()).findViewById(R.id.relativelayoutformessagedisplay), (ZCException) o, this, invoker);
                    }
                    break;
            }
            // On failure the loader is hidden whenever getMaxRetryCount() is non-zero, whatever
            // showProgress holds. Codes 7 and 8 leave the loader in place.
            if (invoker.getMaxRetryCount() != 0 && ((ZCException) o).getErrorCode() != 7 && ((ZCException) o).getErrorCode() != 8) {
                ZCFragment zcfragment;
                if ((invoker instanceof ZCFragment) && ((zcfragment = (ZCFragment) invoker) != null) && zcfragment.getAnchorView() != null) {
                    ZCBaseUtil.hideProgressLoader((RelativeLayout) zcfragment.getAnchorView().findViewById(invoker.getMaxRetryCount()));
                } else {
                    if (invoker instanceof DefaultTaskInvokerImpl) {
                        DefaultTaskInvokerImpl defaultInvoker = (DefaultTaskInvokerImpl) invoker;
                    }
                    if (invoker instanceof HostActivity) {
                        ZCBaseUtil.hideProgressLoader((RelativeLayout) ((HostActivity) invoker.getContext()).findViewById(invoker.getMaxRetryCount()));
                    } else if (invoker instanceof ZCAsyncTaskInterface) {
                        ((ZCAsyncTaskInterface) invoker).getView();
                        ZCBaseUtil.hideProgressLoader((RelativeLayout) ((ZCAsyncTaskInterface) invoker).getView().findViewById(invoker.getMaxRetryCount()));
                    } else if (invoker.getContext() instanceof HostActivity) {
                        ZCBaseUtil.hideProgressLoader((RelativeLayout) ((HostActivity) invoker.getContext()).findViewById(invoker.getMaxRetryCount()));
                    }
                }
            }
        } else {
            // On success all three conditions must hold. A BottomSheetDialogFragment invoker is
            // checked before ZCAsyncTaskInterface here, and there is no fallback to the invoker's
            // context.
            if (showProgress && invoker.getMaxRetryCount() != 0 && hideProgressOnFailure) {
                ZCFragment zcfragment;
                if ((invoker instanceof ZCFragment) && ((zcfragment = (ZCFragment) invoker) != null) && zcfragment.getAnchorView() != null) {
                    ZCBaseUtil.hideProgressLoader((RelativeLayout) zcfragment.getAnchorView().findViewById(invoker.getMaxRetryCount()));
                } else {
                    if (invoker instanceof DefaultTaskInvokerImpl) {
                        DefaultTaskInvokerImpl defaultInvoker = (DefaultTaskInvokerImpl) invoker;
                    }
                    if (invoker instanceof HostActivity) {
                        ZCBaseUtil.hideProgressLoader((RelativeLayout) ((HostActivity) invoker.getContext()).findViewById(invoker.getMaxRetryCount()));
                    } else if (invoker instanceof BottomSheetDialogFragment) {
                        ZCBaseUtil.hideProgressLoader((RelativeLayout) ((HostActivity) invoker.getContext()).findViewById(invoker.getMaxRetryCount()));
                    } else if (invoker instanceof ZCAsyncTaskInterface) {
                        ((ZCAsyncTaskInterface) invoker).getView();
                        ZCBaseUtil.hideProgressLoader((RelativeLayout) ((ZCAsyncTaskInterface) invoker).getView().findViewById(invoker.getMaxRetryCount()));
                    }
                }
            }

            // On success an extended invoker gets cancelTask() and any other invoker gets
            // onTaskStarted(). A failure calls neither.
            if (invoker instanceof ZCTaskInvokerExtended)
                ((ZCTaskInvokerExtended) invoker).cancelTask();
            else
                invoker.onTaskStarted();
        }

        // Extended invokers receive the outcome on both paths: null after success and the
        // exception after failure.
        if (invoker instanceof ZCTaskInvokerExtended) {
            ((ZCTaskInvokerExtended) invoker).setTaskListener((ZCException) o);
        }
        // Shared ZCBaseUtil state is reset after each completion. defaultDisplayMode becomes 998
        // unless it is 997, sessionId becomes the localized loading label plus "..." when a
        // context exists, and showLoader becomes true.
        if (ZCBaseUtil.defaultDisplayMode != 997) {
            ZCBaseUtil.defaultDisplayMode = 998;
        }
        if (invoker != null && invoker.getContext() != null) {
            ZCBaseUtil.sessionId = invoker.getContext().getString(R.string.ui_label_loading) + "...";
        }
        ZCBaseUtil.showLoader = true;
    }

    /**
     * Android calls this instead of onPostExecute once the task is cancelled. Only the two shared
     * flags are reset here: sessionId, the loader and the containers changed in onPreExecute stay
     * as they are, and no invoker callback runs.
     */
    @Override
    public final void onCancelled() {
        ZCBaseUtil.defaultDisplayMode = 998;
        ZCBaseUtil.showLoader = true;
    }

    public interface AsyncTaskCallback<T>{}
    /**
     * Queues runnables in FIFO order and wraps each one so that the next one is scheduled only
     * after it ends. The work itself runs on AsyncTask's THREAD_POOL_EXECUTOR, so each instance
     * acts as a serial queue over a shared pool. A rejected runnable can let the next one start
     * early (see scheduleNext).
     */
    public static class ZCAsyncExecutor implements Executor {
        public final ArrayDeque<Runnable> queue = new ArrayDeque<>();
        public Runnable active = null;

        /**
         * Synchronized with execute() so that active and queue change together. An empty queue
         * leaves active null, which lets the next execute() start its runnable at once.
         */
        public final synchronized void scheduleNext() {
            active = queue.poll();
            if (active != null) {

                try {
                    THREAD_POOL_EXECUTOR.execute(active);
                } catch (RejectedExecutionException e) {
                    // Pool is saturated: run serially and free the queue slot after a short delay
                    final Runnable rejected = active;
                    SERIAL_EXECUTOR.execute(active);
                    final Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            synchronized (ZCAsyncExecutor.this) {
                                // The comparison keeps a later runnable that became active within
                                // the 3000 ms from being cleared by this delayed reset.
                                if (active == rejected) {
                                    active = null;
                                }
                            }
                        }
                    }, 3000);
                }
            }
        }

        @Override
        public final synchronized void execute(final Runnable r) {
            // The wrapper's finally calls scheduleNext() even when r throws, so one failing
            // runnable does not stall the queue. Scheduling starts here only when nothing is
            // active; otherwise the running wrapper pulls this runnable in turn.
            queue.offer(new Runnable() {
                public void run() {
                    try {
                        r.run();
                    } finally {
                        scheduleNext();
                    }
                }
            });
            if (active == null) {
                scheduleNext();
            }
        }
    }

    /**
     * Two independent queues: startTask uses taskExecutor and executeOnCustomSerialExecutor uses
     * serialExecutor, so a task on one never waits for tasks on the other.
     */
    public static final ZCAsyncExecutor taskExecutor;
    public static final ZCAsyncExecutor serialExecutor;

    /** Queue of the image downloads (thumbnails, subform images), apart from the other tasks. */
    public static final ZCAsyncExecutor zcImageAsyncExecutor = new ZCAsyncExecutor();

    /**
     * Exposes the image queue as a plain Executor, so callers can submit work without access to
     * scheduleNext or the queue.
     */
    public static Executor getZcImageAsyncExecutor() {
        return zcImageAsyncExecutor;
    }

    static {
        taskExecutor = new ZCAsyncExecutor();
        serialExecutor = new ZCAsyncExecutor();
    }
}
