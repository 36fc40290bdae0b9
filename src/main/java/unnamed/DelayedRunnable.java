/*
 * Runs one of many unrelated deferred actions, chosen by an integer kind, reading its inputs from
 * the payload and target fields that the constructors fill in. The run method switches on kind and
 * casts payload and target to the types that branch expects, so a mismatched pairing fails with a
 * ClassCastException when the task runs, not when it is built. Two branches overwrite payload
 * while running: the queue worker (kind 15) moves to the next task through it, and the
 * sequential-executor worker (kind 20, driven by drainQueue) holds the task in progress there,
 * which toString reports. Any throwable leaves run through rethrow unchanged.
 */
package unnamed;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.StrictMode;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.ar.core.ArCoreApk;
import com.zoho.creator.app.CreatorOfflineManager;
import com.zoho.creator.app.KillNotificationsService;
import com.zoho.creator.app.OfflineService;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomEditText;
import com.zoho.creator.ui.form.FormFieldView;
import com.zoho.creator.ui.form.FormFragment;
import com.zoho.creator.ui.form.ImageAnnotateActivity;
import com.zoho.creator.ui.form.R;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.function.Consumer;
import java.util.logging.Level;

/**
 * Each instance is one deferred call: kind picks the behaviour, and payload and target carry the
 * two objects that behaviour needs.
 */
public final class DelayedRunnable implements Runnable {
    /**
     * Selects the branch in run and in toString; any value outside 0 to 28 reaches the default
     * branch, which handles a sign-in result.
     */
    public final int kind;
    /**
     * Not final because kinds 15 and 20 replace it with the task currently running; the
     * SequentialExecutor constructor leaves it null until drainQueue polls a task.
     */
    public Object payload;
    /**
     * The object the branch acts on or reports to, such as a callback, a popup controller, an
     * executor or a worker queue.
     */
    public final Object target;

    /**
     * General form used by most kinds; the caller must pair kind with payload and target of the
     * types that branch casts to.
     */
    public DelayedRunnable(int kind, Object payload, Object target) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Stores the same three values as the other general constructor in a different argument order;
     * marker is not stored and has no effect on behaviour.
     */
    public DelayedRunnable(Object target, Object payload, boolean marker, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Builds the kind-20 worker for a SequentialExecutor; payload starts null, so toString reports
     * the executor's state until drainQueue polls a task.
     */
    public DelayedRunnable(SequentialExecutor sequentialExecutor) {
        this.kind = 20;
        this.target = sequentialExecutor;
    }

    @Override
    public final void run() {
        // Every case ends in return or throw, so no case falls through into the next one.
        try {
            switch (this.kind) {
                case 0: {
                    // Reads the already-completed future in payload; onSuccess runs only when a
                    // value was obtained, and every failure path returns after exactly one
                    // onFailure call.
                    ResultCallback10 callback = (ResultCallback10) this.target;
                    Object value;
                    try {
                        // lets the checked ExecutionException be caught below
                        if (false) {
                            throw (ExecutionException) null;
                        }
                        value = SharedUtils.getDone((Future) this.payload);
                    } catch (ExecutionException e) {
                        // An ExecutionException reports its cause when present and the wrapper
                        // itself otherwise, so the callback never receives null.
                        Throwable cause = e.getCause();
                        if (cause == null) {
                            callback.onFailure(e);
                            return;
                        }
                        callback.onFailure(cause);
                        return;
                    } catch (RuntimeException | Error e) {
                        callback.onFailure(e);
                        return;
                    }
                    callback.onSuccess(value);
                    return;
                }
                case 1: {
                    // Runs when a posted request to open the overflow popup fires; the menu
                    // callback is told about the mode change whether or not the popup ends up
                    // shown.
                    ScrollAnimation moveAnim = (ScrollAnimation) this.payload;
                    PopupController popupController = (PopupController) this.target;
                    PopupHelper helper = popupController.menu;
                    if (helper != null) {
                        MenuCallback menuCallback = helper.callback;
                        if (menuCallback != null) {
                            menuCallback.onMenuModeChange(helper);
                        }
                    }
                    // The popup is shown only while the menu view is still attached to a window
                    // (non-null token); an already showing popup is just recorded, and one with no
                    // anchor is neither shown nor recorded.
                    View contentView = (View) popupController.menuView;
                    if (contentView != null && contentView.getWindowToken() != null) {
                        if (!moveAnim.isShowing()) {
                            if (moveAnim.anchorView != null) {
                                moveAnim.showPopup(0, 0, false, false);
                                popupController.overflowPopup = moveAnim;
                            }
                        } else {
                            popupController.overflowPopup = moveAnim;
                        }
                    }
                    // Cleared on every path, whether or not the popup was shown, marking that this
                    // posted request has run.
                    popupController.postedOpenRunnable = null;
                    return;
                }
                case 2: {
                    // Hands target to the lifecycle callbacks as their recreatingToken; nothing
                    // else is done here.
                    LifecycleCallbacks4 lifecycleCallbacks = (LifecycleCallbacks4) this.payload;
                    lifecycleCallbacks.recreatingToken = this.target;
                    return;
                }
                case 3:
                    ((Application) this.payload).unregisterActivityLifecycleCallbacks((LifecycleCallbacks4) this.target);
                    return;
                case 4: {
                    Object token = this.target;
                    Object activityThread = this.payload;
                    try {
                        // Calls the activity thread's stop method by reflection, preferring the
                        // variant that also takes a reason string and falling back to the shorter
                        // signature when that method is null.
                        Method performStopWithReason = RecreationHelper.performStopWithReason;
                        if (performStopWithReason != null) {
                            performStopWithReason.invoke(activityThread, token, Boolean.FALSE, "AppCompat recreation");
                        } else {
                            RecreationHelper.performStop.invoke(activityThread, token, Boolean.FALSE);
                        }
                    } catch (RuntimeException e) {
                        // A plain RuntimeException whose message starts with "Unable to stop" is
                        // propagated; any other runtime exception is swallowed, and other
                        // throwables, such as reflection failures, are only logged.
                        if (e.getClass() == RuntimeException.class && e.getMessage() != null
                                && e.getMessage().startsWith("Unable to stop")) {
                            throw e;
                        }
                    } catch (Throwable e) {
                        Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e);
                    }
                    return;
                }
                case 5: {
                    DelegatingAdapter2 delegatingAdapter = (DelegatingAdapter2) this.payload;
                    Typeface cachedTypeface = (Typeface) this.target;
                    // Forwards the loaded typeface to the listener if one is still set; with a
                    // null listener this kind does nothing.
                    AbstractSuspendTask callback = (AbstractSuspendTask) delegatingAdapter.listener;
                    if (callback != null) {
                        callback.onTypefaceLoaded(cachedTypeface);
                    }
                    return;
                }
                case 6:
                    try {
                        // lets the checked ExecutionException be caught below
                        if (false) {
                            throw (ExecutionException) null;
                        }
                        // Copies the input future's outcome into the delegating future's
                        // completer: the value on success, the cause on failure, and cancellation
                        // as cancel(false); the finally block clears inputFuture on every outcome
                        // so the delegating future drops its reference to the input.
                        CompleterFuture future = (DelegatingFuture) this.target;
                        Object resolved = SharedUtils.getUninterruptibly((ListenableFuture) this.payload);
                        FutureCompleterHolder futureCompleterHolder = future.completer;
                        if (futureCompleterHolder != null) {
                            // A null completer means there is nowhere to report, and the value is
                            // dropped.
                            futureCompleterHolder.set(resolved);
                        }
                    } catch (CancellationException e) {
                        ((DelegatingFuture) this.target).cancel(false);
                    } catch (ExecutionException e) {
                        CompleterFuture future = (DelegatingFuture) this.target;
                        Throwable cause = e.getCause();
                        FutureCompleterHolder futureCompleterHolder = future.completer;
                        if (futureCompleterHolder != null) {
                            futureCompleterHolder.setException(cause);
                        }
                    } finally {
                        ((DelegatingFuture) this.target).inputFuture = null;
                    }
                    return;
                case 7: {
                    Logger logger = Logger.get();
                    int tagId = DelayedScheduleTracker.TAG_ID;
                    // Wraps the single spec from payload in a one-element array because the
                    // scheduler takes an array of specs.
                    FormSpec[] specs = {(FormSpec) this.payload};
                    logger.getClass();
                    ((DelayedScheduleTracker) this.target).scheduler.schedule(specs);
                    return;
                }
                case 8: {
                    // Reports completion to the listener at most once, then drops the listener and
                    // removes this transfer's id from the active-transfer registry, so later
                    // lookups by that id find nothing.
                    DownloadRunnable runnable = (DownloadRunnable) this.target;
                    DownloadListener listener = runnable.listener;
                    if (listener != null) {
                        listener.onComplete((ActionQueueContext9) this.payload);
                    }
                    runnable.listener = null;
                    ((ConcurrentHashMap) TransferRegistry.getInstance().activeTransfers).remove(Integer.valueOf(runnable.transferId));
                    return;
                }
                case 9: {
                    PendingRequest request = (PendingRequest) this.payload;
                    // Processes the request synchronously on the current thread and delivers the
                    // result to the callback stored on the same request.
                    request.callback.deliver(((RequestProcessor) this.target).process(request));
                    return;
                }
                case 10: {
                    // Must run on the main thread, which is checked before any state changes; it
                    // marks the first draw done, records the coordinator as drawn, unregisters the
                    // draw listener passed as payload and discards queued pending actions.
                    DrawTracker drawTracker = DrawTracker.getInstance();
                    drawTracker.getClass();
                    ThreadChecks.checkMainThread();
                    drawTracker.firstDrawDone.set(true);
                    ((RequestCoordinator) this.target).state.drawn = true;
                    View view = ((RequestCoordinator) this.target).view;
                    RequestCoordinator drawListener = (RequestCoordinator) this.payload;
                    view.getViewTreeObserver().removeOnDrawListener(drawListener);
                    ((RequestCoordinator) this.target).state.pendingActions.clear();
                    return;
                }
                case 11: {
                    // A future that can report its failure directly goes straight to onFailure
                    // without calling getDone; a null failure falls through to the normal read.
                    ResultCallback9 callback2 = (ResultCallback9) this.target;
                    ListenableFuture future = (ListenableFuture) this.payload;
                    if (future instanceof InputHandler) {
                        Throwable failure = ((InputHandler) future).failureCause();
                        if (failure != null) {
                            callback2.onFailure(failure);
                            return;
                        }
                    }
                    Object value;
                    try {
                        value = ListUtils5.getDone(future);
                    } catch (ExecutionException onFailureMessage) {
                        callback2.onFailure(onFailureMessage.getCause());
                        return;
                    } catch (Throwable th) {
                        callback2.onFailure(th);
                        return;
                    }
                    callback2.onSuccess(value);
                    return;
                }
                case 12: {
                    // When this factory forbids network use, installs a StrictMode policy on the
                    // current thread that kills the process on any network call, before the task
                    // runs.
                    PriorityThreadFactory priorityThreadFactory = (PriorityThreadFactory) this.target;
                    if (priorityThreadFactory.preventNetworkOperations) {
                        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                    }
                    try {
                        ((Runnable) this.payload).run();
                    } catch (Throwable th5) {
                        priorityThreadFactory.uncaughtThrowableStrategy.getClass();
                        if (Log.isLoggable("GlideExecutor", 6)) {
                            Log.e("GlideExecutor", "Request threw uncaught throwable", th5);
                        }
                    }
                    return;
                }
                case 13: {
                    // Fits the annotation overlay to the displayed image: the image view's matrix
                    // is read, the bitmap size is scaled by its x and y scale entries (values[0]
                    // and values[4]), and the overlay is centred with equal margins.
                    ImageAnnotateActivity imageAnnotateActivity = (ImageAnnotateActivity) this.target;
                    Matrix matrix = imageAnnotateActivity.imageMatrix = imageAnnotateActivity.sourceImageView.getImageMatrix();
                    float[] values = new float[9];
                    matrix.getValues(values);
                    // For example a 2000 by 1500 bitmap with scale 0.5 in a 1080 by 1200 container
                    // gives 1000 by 750, so the margins are (1080 - 1000) / 2 = 40 horizontally
                    // and (1200 - 750) / 2 = 225 vertically.
                    imageAnnotateActivity.scaledWidth = values[0] * imageAnnotateActivity.bitmapWidth;
                    imageAnnotateActivity.scaledHeight = values[4] * imageAnnotateActivity.bitmapHeight;
                    imageAnnotateActivity.imageMatrix.getValues(values);
                    // The casts to int truncate, so fractional sizes and margins round toward
                    // zero.
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) imageAnnotateActivity.scaledWidth, (int) imageAnnotateActivity.scaledHeight);
                    int horizontalMargin = (int) ((imageAnnotateActivity.containerWidth - imageAnnotateActivity.scaledWidth) / 2.0f);
                    int verticalMargin = (int) ((imageAnnotateActivity.containerHeight - imageAnnotateActivity.scaledHeight) / 2.0f);
                    lp.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
                    imageAnnotateActivity.annotationLayout.setLayoutParams(lp);
                    imageAnnotateActivity.annotatedImageView.setImageMatrix(imageAnnotateActivity.imageMatrix);
                    // Copies the same nine matrix entries into displayMatrix so it matches the
                    // annotated view.
                    imageAnnotateActivity.displayMatrix.setValues(new float[]{values[0], values[1], values[2], values[3], values[4], values[5], values[6], values[7], values[8]});
                    imageAnnotateActivity.annotatedImageView.setImageBitmap(imageAnnotateActivity.bitmap);
                    // The source view is cleared and hidden (8 is View.GONE) once the annotated
                    // view holds the bitmap.
                    imageAnnotateActivity.sourceImageView.setImageBitmap(null);
                    imageAnnotateActivity.sourceImageView.setVisibility(8);
                    String str = "";
                    // Annotation JSON from the launching intent is the fallback; a null or empty
                    // string means there is nothing to load.
                    String WrapFieldJson = imageAnnotateActivity.getIntent().hasExtra("TEMP_ANNOTATE_JSON") ? imageAnnotateActivity.getIntent().getStringExtra("TEMP_ANNOTATE_JSON") : str;
                    Bundle bundle = (Bundle) this.payload;
                    // JSON saved in the bundle during a configuration change takes priority over
                    // the intent's JSON, and at most one of the two is loaded.
                    if (bundle != null) {
                        String mAnnotateJson = bundle.getString("TEMP_ANNOTATE_JSON_DURING_CONFIG");
                        if (mAnnotateJson != null) {
                            imageAnnotateActivity.loadAnnotations(mAnnotateJson);
                        } else if (WrapFieldJson != null && WrapFieldJson.length() > 0) {
                            imageAnnotateActivity.loadAnnotations(WrapFieldJson);
                        }
                    } else if (WrapFieldJson != null && WrapFieldJson.length() > 0) {
                        imageAnnotateActivity.loadAnnotations(WrapFieldJson);
                    }
                    return;
                }
                case 14:
                    // Resumes the intercepted continuation with the throwable in target wrapped as
                    // a failure result.
                    ContinuationUtils.intercepted((Continuation4) this.payload).resumeWith(FormUtils.toFailure((Throwable) this.target));
                    return;
                case 15: {
                    // Runs tasks from the worker queue one after another inside this same
                    // runnable; a throwable from a task goes to the exception handler and does not
                    // stop the loop.
                    int runCount = 0;
                    try {
                        while (true) {
                            try {
                                ((Runnable) this.payload).run();
                            } catch (Throwable e) {
                                ExceptionHandlers.handleException(EmptyContext.INSTANCE, e);
                            }
                            // A null next task ends the worker normally.
                            Runnable next = ((WorkerQueue) this.target).nextTask();
                            if (next == null) {
                                return;
                            }
                            // The next task is kept in payload so that, if this runnable is
                            // redispatched, it resumes with that task.
                            this.payload = next;
                            // after 16 tasks in a row, hand the worker back to the dispatcher for fairness
                            if (++runCount >= 16) {
                                WorkerQueue queue = (WorkerQueue) this.target;
                                // If the dispatcher reports that no dispatch is needed, the loop
                                // keeps running here; runCount is not reset, so the check repeats
                                // after every later task.
                                if (DispatchHelper.isDispatchNeeded(queue.dispatcher, queue)) {
                                    WorkerQueue workerQueue = (WorkerQueue) this.target;
                                    DispatchHelper.dispatch(workerQueue.dispatcher, workerQueue, this);
                                    return;
                                }
                            }
                        }
                    } catch (Throwable e) {
                        // A throwable escaping the queue or dispatch logic decrements the
                        // running-worker count under the allocation lock before propagating, so
                        // the queue no longer counts this worker as running.
                        WorkerQueue queue = (WorkerQueue) this.target;
                        synchronized (queue.workerAllocationLock) {
                            WorkerQueue.runningWorkers.decrementAndGet(queue);
                        }
                        throw e;
                    }
                }
                case 16: {
                    // Delivers the result only when the task was not cancelled, is still the
                    // loader's current task and the loader was not abandoned.
                    MainThreadTask mainThreadTask = (MainThreadTask) this.target;
                    Object result = this.payload;
                    boolean cancelled = mainThreadTask.cancelled.get();
                    TaskLoader loader = mainThreadTask.loader;
                    if (cancelled) {
                        // A cancelled or superseded task that is the loader's cancellingTask
                        // clears that slot and starts the pending task; otherwise its result is
                        // dropped.
                        if (loader.cancellingTask == mainThreadTask) {
                            SystemClock.uptimeMillis();
                            loader.cancellingTask = null;
                            loader.executePendingTask();
                        }
                    } else if (loader.task != mainThreadTask) {
                        if (loader.cancellingTask == mainThreadTask) {
                            SystemClock.uptimeMillis();
                            loader.cancellingTask = null;
                            loader.executePendingTask();
                        }
                    } else if (!loader.abandoned) {
                        SystemClock.uptimeMillis();
                        loader.task = null;
                        LoadListener listener = loader.listener;
                        if (listener != null) {
                            // setValue is used when already on the main thread and postValue from
                            // any other thread.
                            if (Looper.myLooper() == Looper.getMainLooper()) {
                                listener.setValue(result);
                            } else {
                                listener.postValue(result);
                            }
                        }
                    }
                    // The task is marked FINISHED on every path, whether or not its result was
                    // delivered.
                    mainThreadTask.state = TaskState2.FINISHED;
                    return;
                }
                case 17: {
                    Log.e("Offline Service", "Running");
                    OfflineService offlineService = (OfflineService) this.target;
                    NotificationManager manager = (NotificationManager) offlineService.getSystemService("notification");
                    // Notification 666 is cancelled before the sync check starts.
                    manager.cancel(666);
                    KillNotificationConnection killnotificationServiceConnection = new KillNotificationConnection(this, manager);
                    OfflineDelegate offlineDelegate = CreatorOfflineManager.getOfflineDelegate(offlineService.getApplicationContext());
                    HashMap syncIndex = new HashMap();
                    SupportSQLiteDatabase db = offlineDelegate.openHelper.getWritableDatabase();
                    Cursor res = null;
                    // Reads every row with sync status 0 into syncIndex, keyed by row order 0, 1,
                    // 2 and so on; each row becomes a map of its columns. A query failure is
                    // printed and keeps the rows read so far, and the cursor is closed in every
                    // case.
                    try {
                        res = db.query("select * from offline_form_entries_details WHERE ZC_SYNC_STATUS = 0");
                        res.moveToFirst();
                        int count = 0;
                        while (!res.isAfterLast()) {
                            HashMap entryMap = new HashMap();
                            entryMap.put("COMP_LINK_NAME", res.getString(0));
                            entryMap.put("ACTION", res.getString(2));
                            entryMap.put("COMP_DISP_NAME", res.getString(3));
                            entryMap.put("APP_OWNER", res.getString(5));
                            entryMap.put("RELATED_VIEW_LINK_NAME", res.getString(6));
                            entryMap.put("APP_LINK_NAME", res.getString(7));
                            entryMap.put("COMP_ID", res.getString(8));
                            entryMap.put("REC_ID", res.getString(1));
                            syncIndex.put(count, entryMap);
                            res.moveToNext();
                            count++;
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    } finally {
                        OfflineDelegate.closeCursor(res);
                    }
                    // A sync is launched only when at least one entry is waiting and the network
                    // is available; the service is bound with flag 1, which is
                    // Context.BIND_AUTO_CREATE.
                    if (syncIndex.size() > 0 && ZCBaseUtil.isNetworkAvailable(offlineService.getApplicationContext())) {
                        offlineService.bindService(new Intent(offlineService.getApplicationContext(), KillNotificationsService.class), killnotificationServiceConnection, 1);
                        boolean hasInternet = ZCBaseUtil.isNetworkAvailable(offlineService.getApplicationContext());
                        Context applicationContext = offlineService.getApplicationContext();
                        CoroutineLauncher.launch(new SuspendTaskLambda(hasInternet, syncIndex, applicationContext, null, 10));
                    }
                    // Whether or not a sync was launched, the active-thread marker is cleared,
                    // notification 666 is cancelled again, and the service marks itself finished
                    // and stops.
                    CreatorOfflineManager.activeThread = null;
                    ((NotificationManager) offlineService.getApplicationContext().getSystemService("notification")).cancel(666);
                    offlineService.finished = true;
                    offlineService.stopSelf();
                    return;
                }
                case 18:
                    ((EventConsumer) this.payload).accept(this.target);
                    return;
                case 19:
                    ((Continuation3) this.target).handleEvent((Event3) this.payload);
                    return;
                case 20:
                    try {
                        // If drainQueue throws an Error, the executor is reset to IDLE under the
                        // queue lock; otherwise it would stay RUNNING and every later drainQueue
                        // call would return at once.
                        drainQueue();
                        return;
                    } catch (Error e3) {
                        synchronized (((SequentialExecutor) this.target).queue) {
                            ((SequentialExecutor) this.target).workerRunningState = WorkerState.IDLE;
                        }
                        throw e3;
                    }
                case 21:
                    // Runs the target task, then schedules the next one under the holder's lock
                    // even if the task threw, so one failure does not stall the chain.
                    try {
                        ((Runnable) this.target).run();
                    } finally {
                        synchronized (((LazyHolder3) this.payload).lock) {
                            ((LazyHolder3) this.payload).scheduleNext();
                        }
                    }
                    return;
                case 22:
                    // Re-registers constraint tracking for the record id in payload; see
                    // refreshCachedRecord.
                    refreshCachedRecord();
                    return;
                case 23: {
                    // Finishes a field event; a cancelled task does nothing at all.
                    CancellableTask task = (CancellableTask) this.target;
                    if (!task.cancelled) {
                        FormConstants action = (FormConstants) task;
                        ApiException error = (ApiException) this.payload;
                        boolean readOnly = action.readOnly;
                        HashMap map = FormConstants.runningEvents;
                        FormField field = action.field;
                        View parentView = action.parentView;
                        FormFragment fragment = action.fragment;
                        FieldRegistry eventManager = fragment.executingFields;
                        // With the fragment no longer added, only bookkeeping is undone: the event
                        // key and field are removed, and for a child field the shared delegate is
                        // disposed and cleared once it has no pending events.
                        if (!fragment.isAdded()) {
                            if (map != null) {
                                map.remove(action.eventKey);
                            }
                            eventManager.remove(field.linkName);
                            if (field.child) {
                                FormFieldEventDelegate eventDelegate = FormConstants.activeDelegate;
                                if (eventDelegate != null && eventDelegate.getPendingCount() == 0) {
                                    FormFieldEventDelegate eventDelegate2 = FormConstants.activeDelegate;
                                    if (eventDelegate2 != null) {
                                        eventDelegate2.dispose();
                                    }
                                    FormConstants.activeDelegate = null;
                                }
                            }
                        } else {
                            // With the fragment attached, the field's loader is hidden; a decision
                            // check box looks its loader up in the parent view and shows its
                            // switch again unless the field is read only.
                            if (error != null) {
                                if (parentView != null) {
                                    if (field.type == FieldType3.DECISION_CHECK_BOX) {
                                        View loaderView = parentView.findViewById(R.id.fieldExecutionLoader);
                                        action.loaderView = loaderView;
                                        loaderView.setVisibility(8);
                                        if (!readOnly) {
                                            View switchView = parentView.findViewById(R.id.switchButton);
                                            ((SwitchCompat) switchView).setVisibility(0);
                                        }
                                    } else {
                                        View view2 = action.loaderView;
                                        if (view2 != null) {
                                            view2.setVisibility(8);
                                        }
                                    }
                                }
                                if (map != null) {
                                    map.remove(action.eventKey);
                                }
                                eventManager.remove(field.linkName);
                            } else {
                                if (parentView != null) {
                                    if (field.type == FieldType3.DECISION_CHECK_BOX) {
                                        View loaderView = parentView.findViewById(R.id.fieldExecutionLoader);
                                        action.loaderView = loaderView;
                                        loaderView.setVisibility(8);
                                        if (!readOnly) {
                                            View switchView = parentView.findViewById(R.id.switchButton);
                                            ((SwitchCompat) switchView).setVisibility(0);
                                        }
                                    } else {
                                        View view3 = action.loaderView;
                                        if (view3 != null) {
                                            view3.setVisibility(8);
                                        }
                                    }
                                }
                                // Only a successful event (no error) updates the form-wide loader;
                                // both paths then clear the running event and field.
                                FormFieldEventDelegate.updateLoader(fragment, true, 2);
                                if (map != null) {
                                    map.remove(action.eventKey);
                                }
                                eventManager.remove(field.linkName);
                            }
                            // The fragment is notified after the bookkeeping, whether the event
                            // failed or succeeded.
                            fragment.onFieldEventCompleted();
                        }
                    }
                    return;
                }
                case 24: {
                    // Asks the input method manager to show the keyboard for the edit text; flag 1
                    // is InputMethodManager.SHOW_IMPLICIT.
                    Context mActivity = ((FormFieldView) this.payload).getMActivity();
                    Object systemService2 = mActivity.getSystemService("input_method");
                    ((InputMethodManager) systemService2).showSoftInput((ZCCustomEditText) this.target, 1);
                    return;
                }
                case 25:
                    ((View) this.payload).startAnimation((Animation) this.target);
                    return;
                case 26:
                    ((Consumer) this.payload).accept((ArCoreApk.Availability) this.target);
                    return;
                case 27: {
                    // Handles a connection result for a client session, but only while the manager
                    // still holds callbacks for the session's key; otherwise the result is
                    // dropped.
                    ConnectionResult connectionResult = (ConnectionResult) this.payload;
                    SessionInfo session = (SessionInfo) this.target;
                    Host apiManager = (Host) session.apiManager;
                    SignInClient client = (SignInClient) session.client;
                    ApiCallbacks callbacks = (ApiCallbacks) apiManager.clientMap.get((ClientKey) session.apiKey);
                    if (callbacks != null) {
                        // Status 0 marks the session connected; a client that needs no sign-in
                        // fetches its remote service immediately with connectionless scopes.
                        if (connectionResult.statusCode == 0) {
                            session.connected = true;
                            if (!client.requiresSignIn()) {
                                try {
                                    client.getRemoteService(null, client.getScopesForConnectionlessNonSignIn());
                                } catch (SecurityException e5) {
                                    Log.e("GoogleApiManager", "Failed to get service from broker. ", e5);
                                    client.disconnect("Failed to get service from broker.");
                                    callbacks.onConnectionFailed(new ConnectionResult(10, null, null), null);
                                }
                            } else if (session.connected) {
                                // A client that needs sign-in uses the stored account accessor and
                                // scopes, and does nothing until an accessor has been stored.
                                AccountAccessor accessor = (AccountAccessor) session.accountAccessor;
                                if (accessor != null) {
                                    client.getRemoteService(accessor, (Set) session.scopes);
                                }
                            }
                        } else {
                            // Any non-zero status is reported to the callbacks unchanged.
                            callbacks.onConnectionFailed(connectionResult, null);
                        }
                    }
                    return;
                }
                case 28: {
                    NotifyListenerTask task = (NotifyListenerTask) this.payload;
                    ListenerCallback listenerCallback = (ListenerCallback) this.target;
                    NotifyResult result = task.result;
                    // A null result is reported as a failure; otherwise the listener is notified,
                    // and a runtime exception from it is reported as a failure and then rethrown.
                    if (result == null) {
                        listenerCallback.onNotifyListenerFailed();
                    } else {
                        try {
                            listenerCallback.notifyListener(result.listener);
                        } catch (RuntimeException e6) {
                            listenerCallback.onNotifyListenerFailed();
                            throw e6;
                        }
                    }
                    return;
                }
                default: {
                    // Processes a sign-in response: a failed outer status or a failed inner
                    // account-resolution status is reported to the session; on success the account
                    // accessor is stored with the scopes and used at once if the session is
                    // connected.
                    SignInCoordinator signInCoordinator = (SignInCoordinator) this.target;
                    ParcelableUnit signInResult = (ParcelableUnit) this.payload;
                    ConnectionResult connectionResult2 = signInResult.connectionResult;
                    if (connectionResult2.statusCode == 0) {
                        SignInResponse response = signInResult.response;
                        BaseAuthHandler.checkNotNull(response);
                        ConnectionResult connectionResult3 = response.connectionResult;
                        // The inner result can fail even when sign-in itself succeeded; that case
                        // is logged, reported and the client disconnected before returning.
                        if (connectionResult3.statusCode != 0) {
                            String valueOf = String.valueOf(connectionResult3);
                            StringBuilder sb = new StringBuilder(valueOf.length() + 34);
                            sb.append("Sign-in succeeded with resolve account failure: ");
                            sb.append(valueOf);
                            Exception exc = new Exception();
                            Log.wtf("SignInCoordinator", sb.toString(), exc);
                            signInCoordinator.session.reportFailure(connectionResult3);
                            signInCoordinator.signInClient.disconnect();
                            return;
                        }
                        SessionInfo session = signInCoordinator.session;
                        IBinder iBinder = response.accountAccessorBinder;
                        AccountAccessor accessor;
                        if (iBinder == null) {
                            accessor = null;
                        } else {
                            int binderMarker = BinderHelper.marker;
                            // queryLocalInterface returns the object itself when the binder lives
                            // in this process; otherwise it returns null and a proxy is built
                            // around the binder.
                            IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                            if (localInterface instanceof AccountAccessor) {
                                accessor = (AccountAccessor) localInterface;
                            } else {
                                accessor = new AccountAccessorProxy(iBinder, "com.google.android.gms.common.internal.IAccountAccessor");
                            }
                        }
                        Set set = signInCoordinator.scopes;
                        // A missing accessor or missing scopes is logged and reported as a failure
                        // with status 4.
                        if (accessor != null && set != null) {
                            session.accountAccessor = accessor;
                            session.scopes = set;
                            if (session.connected) {
                                ((SignInClient) session.client).getRemoteService(accessor, set);
                            }
                        } else {
                            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                            session.reportFailure(new ConnectionResult(4, null, null));
                        }
                    } else {
                        signInCoordinator.session.reportFailure(connectionResult2);
                    }
                    // The sign-in client is disconnected on each path that completes normally,
                    // including the early return for a resolve failure.
                    signInCoordinator.signInClient.disconnect();
                    return;
                }
            }
        } catch (Throwable th) {
            // Rethrows the original throwable itself, so checked exceptions from any branch leave
            // run unwrapped.
            throw rethrow(th);
        }
    }

    @Override
    public String toString() {
        // Only kinds 0, 11 and 20 have custom text; every other kind uses Object's default.
        switch (this.kind) {
            case 0:
                return DelayedRunnable.class.getSimpleName() + "," + ((ResultCallback10) this.target);
            case 11: {
                // Appends the callback as a new node at the tail of the helper's holder chain, so
                // the helper's output includes it.
                TaggedHolder2 h = InsertionAdapterBase.toStringHelper(this);
                ResultCallback9 callback = (ResultCallback9) this.target;
                ValueHolder holder = new ValueHolder();
                ((ValueHolder) h.holderTail).next = holder;
                h.holderTail = holder;
                holder.value = callback;
                return h.toString();
            }
            case 20: {
                // While drainQueue runs a task, that task is in payload and is shown; between
                // tasks the executor's state is shown instead.
                Runnable currentlyRunning = (Runnable) this.payload;
                return currentlyRunning != null
                        ? "SequentialExecutorWorker{running=" + currentlyRunning + "}"
                        : "SequentialExecutorWorker{state=" + ((SequentialExecutor) this.target).workerRunningState + "}";
            }
            default:
                return super.toString();
        }
    }

    /**
     * Looks up the save context for the record id under the item store's lock, then registers the
     * form with the constraints tracker only when its constraints differ from NONE. The store lock
     * is released before the job lock is taken, so the two are never held together; the spec and
     * its subscription are stored under the same key inside the job lock.
     */
    private final void refreshCachedRecord() {
        FormSpec form;
        FetchJob fetchJob = (FetchJob) this.target;
        ItemStore dataManager = fetchJob.workManager.processor;
        String recId = (String) this.payload;
        synchronized (dataManager.lock) {
            SaveContext cached = dataManager.findSaveContext(recId);
            form = cached != null ? cached.spec : null;
        }
        if (form != null && !SharedUtils.areEqual(Constraints.NONE, form.constraints)) {
            synchronized (((FetchJob) this.target).lock) {
                ((FetchJob) this.target).specsById.put(IconPainterBuilder.keyOf(form), form);
                FetchJob job = (FetchJob) this.target;
                PendingAction2 subscription = SubscriptionFactory.listen(job.constraintsTracker, form, (TaskDispatcher) job.taskExecutor.dispatcher, job);
                ((FetchJob) this.target).trackedJobs.put(IconPainterBuilder.keyOf(form), subscription);
            }
        }
    }

    /**
     * Claims the executor by switching it to RUNNING and incrementing workerRunCount, then polls
     * and runs tasks outside the lock until the queue is empty, when it sets IDLE. If the state is
     * already RUNNING on entry it returns at once, so a second worker does not start alongside a
     * running one.
     */
    public void drainQueue() {
        boolean hasSetRunning = false;
        boolean interruptedDuringTask = false;
        while (true) {
            try {
                synchronized (((SequentialExecutor) this.target).queue) {
                    if (!hasSetRunning) {
                        if (((SequentialExecutor) this.target).workerRunningState != WorkerState.RUNNING) {
                            ((SequentialExecutor) this.target).workerRunCount += 1L;
                            ((SequentialExecutor) this.target).workerRunningState = WorkerState.RUNNING;
                            hasSetRunning = true;
                        } else {
                            return;
                        }
                    }
                    // Polling and the IDLE switch share one locked block, so an empty poll ends
                    // the worker within the lock after restoring any interrupt seen during tasks.
                    this.payload = (Runnable) ((SequentialExecutor) this.target).queue.poll();
                    if (this.payload == null) {
                        ((SequentialExecutor) this.target).workerRunningState = WorkerState.IDLE;
                        if (interruptedDuringTask) {
                            Thread.currentThread().interrupt();
                        }
                        return;
                    }
                }
                // Clears and remembers the thread's interrupt flag before each task so one task's
                // interrupt does not reach the next; it is restored when the worker exits.
                interruptedDuringTask |= Thread.interrupted();
                try {
                    ((Runnable) this.payload).run();
                } catch (RuntimeException e) {
                    // A RuntimeException from a task is logged at SEVERE and the loop continues;
                    // payload is reset so toString stops showing the finished task.
                    SequentialExecutor.log.log(Level.SEVERE, "Exception while executing runnable " + ((Runnable) this.payload), e);
                } finally {
                    this.payload = null;
                }
            } catch (Throwable th) {
                // Any throwable that escapes the loop restores a remembered interrupt and
                // propagates; run then resets the executor to IDLE if it is an Error.
                if (interruptedDuringTask) {
                    Thread.currentThread().interrupt();
                }
                throw th;
            }
        }
    }

    // Rethrows any throwable without having to declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is and the
        // declared return value is never produced.
        throw (T) thrown;
    }
}
