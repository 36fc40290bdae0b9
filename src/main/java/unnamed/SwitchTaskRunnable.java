/*
 * Runnable that holds a case number and three untyped slots, and when run does one of many
 * unrelated small tasks picked by that number. The tasks include delivering callback results,
 * showing tooltips, setting up audio and camera objects, stopping an encoder, scheduling events
 * and finishing form submissions. Each constructor fixes the case number and fills the slots in
 * the order the matching branch reads them. Callers must therefore pair a number with arguments of
 * the types that branch casts to, or run() throws a ClassCastException. Construction does no work;
 * each branch reads and changes state on the objects passed in, on whatever thread calls run().
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.camera.video.internal.compat.quirk.StopCodecAfterSurfaceRemovalCrashMediaServerQuirk;
import androidx.work.impl.WorkDatabase;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.zoho.creator.app.AddAndEditUsersActivity;
import com.zoho.creator.app.ZCAppInfoActivity;
import com.zoho.creator.ui.audio.R;
import com.zoho.creator.ui.base.CustomTooltipArrowView;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.newthemeDatetimemonthscreens.DateTimeBottomSheetFragment;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.camera.ComposeCameraActivity;
import com.zoho.creator.ui.form.FormScreenFragment;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Logger;

/**
 * The four final fields are set once in a constructor and only read in run(), so an instance can
 * be posted to a handler or executor and run later with the same inputs.
 */
public final class SwitchTaskRunnable implements Runnable {
    /**
     * Selects the branch of run(); any value without its own case, negatives included, goes to the
     * default branch.
     */
    public final int caseId;
    /**
     * What the three slots mean and what type they are cast to depends on caseId; for example,
     * first is a Throwable in cases 0, 16 and 23 but a scheduler in case 17.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Always builds case 17; only the scheduler, transport context and event are kept, in the slot
     * order that branch reads.
     */
    public SwitchTaskRunnable(EventScheduler scheduler, TransportContextInfo transportContext, TransportCallback callback, TransportEvent event) {
        this.caseId = 17;
        this.first = scheduler;
        this.second = transportContext;
        this.third = event;
    }

    /**
     * Used for the event-sending branches: sender and record go to the first two slots, and the
     * remaining argument goes to third, which cases 7 and 8 read as a callback or a listener.
     */
    public SwitchTaskRunnable(EventSender eventSender, EventRecordUtil eventRecordUtil, EventRecord eventRecord, Object argument, int i) {
        this.caseId = i;
        this.first = eventSender;
        this.second = eventRecord;
        this.third = argument;
    }

    @Override
    public final void run() {
        // Each branch starts by casting the slots to its own types, so a wrong pairing of caseId
        // and arguments shows up here as a ClassCastException, not at construction.
        switch (this.caseId) {
            case 0: {
                Throwable error = (Throwable) first;
                ListResultTask task = (ListResultTask) second;
                List items = (List) third;
                // A non-null error wins even when items are present, so the callback receives
                // exactly one of onError or onSuccess.
                if (error != null) {
                    task.callback.onError(error);
                } else {
                    task.callback.onSuccess(items);
                }
                return;
            }
            case 1: {
                CompatDialog dialog = (CompatAlertDialog) first;
                AddAndEditUsersActivity activity = (AddAndEditUsersActivity) second;
                Resource resource = (Resource) third;
                // The progress dialog is dismissed before the activity finishes, in both branches
                // below.
                dialog.dismiss();
                // Only screen mode 2 reports back to the caller, with result code -1
                // (Activity.RESULT_OK) and the resource data under IS_USER_EDITED. Other modes
                // finish without setting a result, so the caller sees the default canceled result.
                if (activity.screenMode == 2) {
                    Intent intent = new Intent(activity, ZCAppInfoActivity.class);
                    intent.putExtra("IS_USER_EDITED", (Serializable) resource.data);
                    activity.setResult(-1, intent);
                    activity.finish();
                } else {
                    activity.finish();
                }
                return;
            }
            case 2: {
                // Starts an action mode on the controller's view, wrapping the menu callback, and
                // stores the returned mode on the controller.
                FloatingToolbarController controller = (FloatingToolbarController) first;
                ToolbarMenuCallback menuCallback = (ToolbarMenuCallback) second;
                ToolbarSession session = (ToolbarSession) third;
                // 1 requests a floating action mode
                if ((controller.actionMode = controller.view.startActionMode(new FloatingActionModeCallback(menuCallback), 1)) == null) {
                    // A null mode means the view did not start one, so the session is closed
                    // rather than left open with no visible toolbar.
                    session.close();
                }
                return;
            }
            case 3: {
                // Shows a tooltip above the anchor view. The window lives in a static field on the
                // fragment class, so each run replaces the reference held for the previous
                // tooltip.
                AudioBottomSheetFragment fragment = (AudioBottomSheetFragment) first;
                View anchor = (View) second;
                String message = (String) third;
                float density = fragment.density;
                AudioBottomSheetFragment.tooltipWindow = new PopupWindow(fragment.getContext());
                int[] location = new int[2];
                // location receives the anchor's top-left corner in screen pixels; showAtLocation
                // later uses these as absolute coordinates.
                anchor.getLocationOnScreen(location);
                Context context = fragment.getContext();
                LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();
                // Inflated with a null parent, so the layout's own root becomes the popup content.
                View view = layoutInflater.inflate(R.layout.tooltip_message_with_arrowup_popup, null);
                ZCCustomTextView messageView = (ZCCustomTextView) view.findViewById(R.id.toolTip_Text_message);
                messageView.setText(message);
                // -1 is opaque white as an ARGB int.
                messageView.setTextColor(-1);
                // A fully transparent window background leaves only the message view's rounded
                // background visible.
                AudioBottomSheetFragment.tooltipWindow.setBackgroundDrawable(new ColorDrawable(0));
                if (fragment.getContext() != null) {
                    // With a context, the background is a rounded rectangle in the theme's tooltip
                    // colour; the 6 dp radius becomes 12 pixels at density 2.0. Without a context,
                    // a packaged drawable is used instead.
                    GradientDrawable background = DrawableUtil.createGradientDrawable(0);
                    background.setCornerRadius(6.0F * fragment.getContext().getResources().getDisplayMetrics().density);
                    ThemeHolder themeHolder = ContextExtensionsKt.getThemeHolder(fragment.getContext());
                    background.setColor(((ThemeColors) themeHolder.theme.colors).tooltipColor);
                    messageView.setBackground(background);
                } else {
                    messageView.setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.tooltip_popup_newtheme));
                }
                View upArrow = (CustomTooltipArrowView) view.findViewById(R.id.TooltipArrow_Up);
                CustomTooltipArrowView downArrow = (CustomTooltipArrowView) view.findViewById(R.id.TooltipArrow_Down);
                Context arrowContext = fragment.getContext();
                ThemeHolder arrowTheme = null;
                if (arrowContext != null) {
                    arrowTheme = ContextExtensionsKt.getThemeHolder(arrowContext);
                }
                // Only the down arrow is styled, because it is the one shown when the tooltip sits
                // above the anchor. Stroke and shadow are turned off so it blends into the bubble.
                downArrow.setFillColorArrow(((ThemeColors) arrowTheme.theme.colors).tooltipColor);
                downArrow.setStrokeWidth(0.0);
                downArrow.setDisableArrowShadowLayer(true);
                AudioBottomSheetFragment.tooltipWindow.setContentView(view);
                AudioBottomSheetFragment.tooltipWindow.setOutsideTouchable(true);
                messageView.setElevation(3.0F * density);
                // Measuring with 0, 0 means MeasureSpec.UNSPECIFIED in both directions, so the
                // view reports its natural size, which the position arithmetic then uses.
                view.measure(0, 0);
                int measuredWidth = view.getMeasuredWidth();
                int measuredHeight = view.getMeasuredHeight();
                // Center the tooltip horizontally above the anchor
                int x = anchor.getWidth() / 2 + location[0] - measuredWidth / 2;
                // y puts the bubble's bottom edge on the anchor's top edge. Example: an anchor at
                // (100, 500) with width 40 and a measured 120 by 80 tooltip gives x = 20 + 100 -
                // 60 = 60 and y = 500 - 80 = 420.
                int y = location[1] - measuredHeight;
                // 8 is View.GONE and 0 is View.VISIBLE: the up arrow is hidden and the down arrow
                // points at the anchor below.
                upArrow.setVisibility(8);
                downArrow.setVisibility(0);
                // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the window sizes itself to its
                // content.
                AudioBottomSheetFragment.tooltipWindow.setWidth(-2);
                AudioBottomSheetFragment.tooltipWindow.setHeight(-2);
                // Padding is 10 dp by 5 dp, converted with the fragment's density; at 2.0 that is
                // 20 pixels left and right and 10 pixels top and bottom.
                int horizontalPadding = (int) (10.0F * density);
                int verticalPadding = (int) (density * 5.0F);
                messageView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                // Gravity 0 (no gravity) makes x and y offsets from the screen's top-left corner.
                AudioBottomSheetFragment.tooltipWindow.showAtLocation(anchor, 0, x, y);
                return;
            }
            case 4: {
                // Callbacks can be registered only while the source is in its first state (ordinal
                // 0). Ordinals 1 and 2 go to the failure call with the stated message, and any
                // other ordinal leaves the fields unchanged.
                AudioInputSource source = (AudioInputSource) first;
                Executor executor = (Executor) second;
                AudioSourceCallback callback = (AudioSourceCallback) third;
                int ordinal = source.state.ordinal();
                if (ordinal != 0) {
                    if (ordinal == 1 || ordinal == 2) {
                        StateErrors.fail("The audio recording callback must be registered before the audio source is started.");
                    }
                } else {
                    // Executor and callback are replaced together, so a second registration in the
                    // first state overrides the earlier pair.
                    source.callbackExecutor = executor;
                    source.callback = callback;
                }
                return;
            }
            case 5: {
                // flush discards any queued audio before release frees the track.
                AudioTrack audioTrack = (AudioTrack) first;
                Handler handler = (Handler) second;
                AudioTrackReleaseListener listener = (AudioTrackReleaseListener) third;
                try {
                    audioTrack.flush();
                    audioTrack.release();
                } finally {
                    // The finally block runs even if flush or release throws, so the listener is
                    // still notified and the pending count still drops. Posting is skipped once
                    // the handler's looper thread has died, because a dead thread would never run
                    // the task.
                    if (handler.getLooper().getThread().isAlive()) {
                        handler.post(new IndexedTask(listener, 16));
                    }
                    // The shared counter and executor change only under this lock. Example: with
                    // two releases pending, the first brings the count to 1 and keeps the
                    // executor; the second brings it to 0, shuts the executor down and clears the
                    // field.
                    synchronized (AudioOutputSink.releaseExecutorLock) {
                        // Shut the shared release executor down once no release is pending
                        if (--AudioOutputSink.pendingReleaseCount == 0) {
                            ExecutorService executor = AudioOutputSink.releaseExecutor;
                            executor.shutdown();
                            AudioOutputSink.releaseExecutor = null;
                        }
                    }
                }
                return;
            }
            case 6: {
                // Callbacks may only be set before the stream starts and while it is not released;
                // both checks run before any field is changed.
                BufferedAudioStream stream = (BufferedAudioStream) first;
                AudioStreamCallback callback = (AudioStreamCallback) second;
                CallbackExecutor executor = (CallbackExecutor) third;
                AudioRecordStream recordStream = stream.audioStream;
                Checks.checkState("AudioStream can not be started when setCallback.", !recordStream.started.get());
                recordStream.checkNotReleased();
                recordStream.callback = callback;
                recordStream.callbackExecutor = executor;
                // Platform recording callbacks exist from API 29. Any adapter already registered
                // is unregistered first. The single adapter, created on first use and reused
                // afterwards, is then registered again with the new executor, so the record never
                // holds two registrations of it.
                if (Build.VERSION.SDK_INT >= 29) {
                    RecordingCallbackAdapter recordingCallback = recordStream.recordingCallback;
                    if (recordingCallback != null) {
                        AudioRecordApi29.unregisterAudioRecordingCallback(recordStream.audioRecord, recordingCallback);
                    }
                    if (recordStream.recordingCallback == null) {
                        recordStream.recordingCallback = new RecordingCallbackAdapter(recordStream);
                    }
                    AudioRecordApi29.registerAudioRecordingCallback(recordStream.audioRecord, executor, recordStream.recordingCallback);
                }
                return;
            }
            case 7: {
                EventSender sender = (EventSender) first;
                EventRecord record = (EventRecord) second;
                EventCallback callback = (EventCallback) third;
                // The record is wrapped before sending; this branch passes a callback, while case
                // 8 passes a listener to the other send method.
                sender.sendWithCallback(EventRecordUtil.wrap(record), callback);
                return;
            }
            case 8: {
                EventSender sender = (EventSender) first;
                EventRecord record = (EventRecord) second;
                EventListener listener = (EventListener) third;
                sender.sendWithListener(EventRecordUtil.wrap(record), listener);
                return;
            }
            case 9: {
                // Delivers the payload to the first entry whose name matches; if several entries
                // share a name, only the earliest in list order receives it.
                ArrayList entries = (ArrayList) first;
                Payload payload = (Payload) second;
                String name = (String) third;
                try {
                    Object match = null;
                    for (Object entry : entries) {
                        if (CommonUtils.areEqual(((NamedEntry) entry).getName(), name)) {
                            match = entry;
                            break;
                        }
                    }
                    Entry found = (NamedEntry) match;
                    // Nothing happens when no entry matches or when the matching entry has no
                    // target.
                    if (found != null) {
                        LiveValue target = found.getTarget();
                        if (target != null) {
                            target.post(payload);
                            return;
                        }
                    }
                    return;
                } catch (IllegalArgumentException e) {}
                return;
            }
            case 10: {
                CameraViewModel viewModel = (CameraViewModel) first;
                ProviderFuture providerFuture = (ProviderFuture) second;
                ComposeCameraActivity activity = (ComposeCameraActivity) third;
                // The provider is stored before any lens check, so the view model holds it even
                // when no camera is found.
                CameraProviderHandle provider = (CameraProviderHandle) providerFuture.get();
                viewModel.cameraProvider = provider;
                boolean hasBack;
                if (provider != null) {
                    hasBack = provider.hasCamera(CameraSelectorOption.DEFAULT_BACK);
                } else {
                    hasBack = false;
                }
                CameraProviderHandle currentProvider = viewModel.cameraProvider;
                boolean hasFront;
                if (currentProvider != null) {
                    hasFront = currentProvider.hasCamera(CameraSelectorOption.DEFAULT_FRONT);
                } else {
                    hasFront = false;
                }
                // The back camera is the default. The front camera is used when no back camera
                // exists, or when the view model prefers front and one exists. Example: a device
                // with only a front camera gets FRONT even without the preference.
                LensFacing lensFacing = null;
                if (hasBack) {
                    lensFacing = LensFacing.BACK;
                } else if (hasFront) {
                    lensFacing = LensFacing.FRONT;
                }
                if (lensFacing == null) {
                    // With no usable lens, the optional no-camera action runs, and the camera is
                    // neither started nor given an orientation listener.
                    Action onNoCamera = viewModel.onNoCamera;
                    if (onNoCamera != null) {
                        onNoCamera.invoke();
                    }
                } else {
                    if (viewModel.preferFront && hasFront) {
                        lensFacing = LensFacing.FRONT;
                    }
                    // The compare-and-set loop retries until the copy is written over an unchanged
                    // value, so concurrent state updates are not lost. The copy carries the chosen
                    // lens and whether both lenses exist.
                    MutableState state = viewModel.state;
                    Object value;
                    while (!state.compareAndSet(value = state.getValue(),
                            CameraUiState.copyWith((CameraUiState) value, lensFacing, false, false, 0.0F, false, hasBack && hasFront, null, false, null, 0.0F,
                            false, 2014))) {}
                    // The camera starts only after the state names its lens. The orientation
                    // listener is enabled only where the device can detect orientation, but it is
                    // stored in either case.
                    viewModel.startCamera();
                    OrientationListener orientationListener = new OrientationListener(activity, viewModel, 0);
                    if (orientationListener.canDetectOrientation()) {
                        orientationListener.enable();
                    }
                    viewModel.orientationListener = orientationListener;
                }
                return;
            }
            case 11: {
                WorkDatabase database = (WorkDatabase) first;
                String name = (String) second;
                WorkManagerHandle workManager = (WorkManagerHandle) third;
                // Runs the query synchronously on the database and cancels each returned work spec
                // id in turn; an empty result cancels nothing.
                WorkSpecQueries queries = database.g();
                for (String workSpecId : (List<String>) RoomQueries.performBlocking(queries.database, true, false, new QueryTask(name, 19))) {
                    WorkCanceller.cancel(workManager, workSpecId);
                }
                return;
            }
            case 12: {
                ResultLauncherHolder holder = (ResultLauncherHolder) first;
                Intent intent = (Intent) second;
                ResultCallback callback = (ResultCallback) third;
                // A null holder makes this a no-op. The callback is stored before the launch so a
                // result from the launch finds it; if the launcher is null, the callback is stored
                // but nothing launches.
                if (holder != null) {
                    holder.callback = new CallbackAdapter(8, callback);
                    ActivityLauncher launcher = (ActivityLauncher) holder.launcher;
                    if (launcher != null) {
                        launcher.launch(intent);
                    }
                }
                return;
            }
            case 13: {
                SelectionViewModel viewModel = (SelectionViewModel) first;
                ObjectRef resultRef = (ObjectRef) second;
                ObjectRef selectionRef = (ObjectRef) third;
                // Both refs are read when the task runs, so changes made to them after it was
                // created are seen here.
                SelectionResult result = (SelectionResult) resultRef.element;
                Selection selection = (Selection) selectionRef.element;
                Selection current;
                // The current selection takes the result's selection when there is one and
                // otherwise keeps the existing value, so a null result never clears it.
                if (result == null || (current = result.selection) == null) {
                    current = viewModel.currentSelection;
                }
                viewModel.currentSelection = current;
                // The pending selection prefers the selection passed in, then the result's
                // selection, then null. Example: with no selection passed and a result holding S,
                // both current and pending become S.
                if (selection == null) {
                    if (result != null) {
                        selection = result.selection;
                    } else {
                        selection = null;
                    }
                }
                viewModel.pendingSelection = selection;
                // The label is set to null when there is no result, which clears any earlier
                // label.
                viewModel.labelData.update(result != null ? result.label : null);
                return;
            }
            case 14: {
                // Same tooltip steps as case 3, but using the base module's date-time tooltip
                // layout and DateTimeBottomSheetFragment's own static window field; case 3
                // explains the size and position arithmetic.
                DateTimeBottomSheetFragment fragment = (DateTimeBottomSheetFragment) first;
                View anchor = (View) second;
                String message = (String) third;
                float density = fragment.density;
                DateTimeBottomSheetFragment.tooltipWindow = new PopupWindow(fragment.getContext());
                int[] location = new int[2];
                anchor.getLocationOnScreen(location);
                Context context = fragment.getContext();
                LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();
                View view = layoutInflater.inflate(com.zoho.creator.ui.base.R.layout.tooltip_message_for_datetimepicker,
                        null);
                ZCCustomTextView messageView = (ZCCustomTextView) view.findViewById(com.zoho.creator.ui.base.R.id.toolTip_Text_message);
                messageView.setText(message);
                messageView.setTextColor(-1);
                DateTimeBottomSheetFragment.tooltipWindow.setBackgroundDrawable(new ColorDrawable(0));
                if (fragment.getContext() != null) {
                    GradientDrawable background = DrawableUtil.createGradientDrawable(0);
                    background.setCornerRadius(6.0F * fragment.getContext().getResources().getDisplayMetrics().density);
                    ThemeHolder themeHolder = ContextExtensionsKt.getThemeHolder(fragment.getContext());
                    background.setColor(((ThemeColors) themeHolder.theme.colors).tooltipColor);
                    messageView.setBackground(background);
                } else {
                    messageView.setBackgroundDrawable(fragment.getResources()
                            .getDrawable(com.zoho.creator.ui.base.R.drawable.tooltip_popup_newtheme));
                }
                View upArrow = (CustomTooltipArrowView) view.findViewById(com.zoho.creator.ui.base.R.id.TooltipArrow_Up);
                CustomTooltipArrowView downArrow = (CustomTooltipArrowView) view.findViewById(com.zoho.creator.ui.base.R.id.TooltipArrow_Down);
                Context arrowContext = fragment.getContext();
                ThemeHolder arrowTheme = null;
                if (arrowContext != null) {
                    arrowTheme = ContextExtensionsKt.getThemeHolder(arrowContext);
                }
                downArrow.setFillColorArrow(((ThemeColors) arrowTheme.theme.colors).tooltipColor);
                downArrow.setStrokeWidth(0.0);
                downArrow.setDisableArrowShadowLayer(true);
                DateTimeBottomSheetFragment.tooltipWindow.setContentView(view);
                DateTimeBottomSheetFragment.tooltipWindow.setOutsideTouchable(true);
                messageView.setElevation(3.0F * density);
                view.measure(0, 0);
                int measuredWidth = view.getMeasuredWidth();
                int measuredHeight = view.getMeasuredHeight();
                // Center the tooltip horizontally above the anchor
                int x = anchor.getWidth() / 2 + location[0] - measuredWidth / 2;
                int y = location[1] - measuredHeight;
                upArrow.setVisibility(8);
                downArrow.setVisibility(0);
                DateTimeBottomSheetFragment.tooltipWindow.setWidth(-2);
                DateTimeBottomSheetFragment.tooltipWindow.setHeight(-2);
                int horizontalPadding = (int) (10.0F * density);
                int verticalPadding = (int) (density * 5.0F);
                messageView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                DateTimeBottomSheetFragment.tooltipWindow.showAtLocation(anchor, 0, x, y);
                return;
            }
            case 15: {
                CallHolder holder = (CallHolder) first;
                CallCallback callback = (CallCallback) second;
                CallResponse response = (CallResponse) third;
                CallWrapper call = (CallWrapper) holder.call;
                // Cancellation is checked when this task runs, not when the response arrived. A
                // call cancelled in between therefore gets an IOException with the message
                // Canceled, and the response is not delivered.
                if (call.delegate.isCanceled()) {
                    callback.onFailure(call, new IOException("Canceled"));
                } else {
                    callback.onResponse(call, response);
                }
                return;
            }
            case 16: {
                CallHolder holder = (CallHolder) second;
                CallCallback callback = (CallCallback) third;
                Throwable error = (Throwable) first;
                // Error delivery for the same kind of call holder; the holder, callback and error
                // constructor fills the slots in the order read here.
                callback.onFailure((CallWrapper) holder.call, error);
                return;
            }
            case 17: {
                EventScheduler scheduler = (EventScheduler) first;
                TransportContextInfo transportContext = (TransportContextInfo) second;
                // The backend is looked up by the name carried in the transport context.
                String backendName = transportContext.backendName;
                TransportEvent event = (TransportEvent) third;
                Logger logger = EventScheduler.LOGGER;
                try {
                    TransportBackend backend = scheduler.backendRegistry.get(backendName);
                    // When no backend is registered under that name, a warning is logged and the
                    // event is dropped.
                    if (backend == null) {
                        String message = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(message);
                        new IllegalArgumentException(message);
                    } else {
                        // The backend decorates the event, and the decorated copy is persisted
                        // inside the scheduler's guard critical section.
                        TransportEvent decorated = ((CctBackend) backend).decorate(event);
                        scheduler.guard.runCriticalSection(new PersistEventTask(scheduler, transportContext, decorated, 1));
                    }
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                }
                return;
            }
            case 18: {
                ViewGroup container = (ViewGroup) first;
                View view = (View) second;
                androidx.fragment.app.c animationInfo = (androidx.fragment.app.c) third;
                // endViewTransition lets the container finish removing the view it kept for the
                // animation; only then is the follow-up call made on the third slot's object.
                container.endViewTransition(view);
                animationInfo.c.a.c(animationInfo);
                return;
            }
            case 19: {
                androidx.fragment.app.f0 lastIn = (androidx.fragment.app.f0) first;
                androidx.fragment.app.f0 firstOut = (androidx.fragment.app.f0) second;
                androidx.fragment.app.g transitionInfo = (androidx.fragment.app.g) third;
                androidx.fragment.app.o inFragment = lastIn.c;
                androidx.fragment.app.o outFragment = firstOut.c;
                // The flag in the third slot decides which record is read: when set, the second
                // slot's; when clear, the first slot's.
                boolean isPop = transitionInfo.o;
                TransitionImpl transitionImpl = TransitionSupport.platformImpl;
                if (isPop) {
                    outFragment.getEnterTransitionCallback();
                } else {
                    inFragment.getEnterTransitionCallback();
                }
                return;
            }
            case 20: {
                ConditionalDispatcher dispatcher = (ConditionalDispatcher) first;
                Runnable whenEnabled = (Runnable) second;
                Runnable otherwise = (Runnable) third;
                // The enabled flag is read when the task runs, not when it was created, so a
                // change made in between selects the other runnable. Case 21 does the same with a
                // different owner type.
                if (dispatcher.enabled) {
                    whenEnabled.run();
                } else {
                    otherwise.run();
                }
                return;
            }
            case 21: {
                ConditionalRunner runner = (ConditionalRunner) first;
                Runnable whenEnabled = (Runnable) second;
                Runnable otherwise = (Runnable) third;
                if (runner.enabled) {
                    whenEnabled.run();
                } else {
                    otherwise.run();
                }
                return;
            }
            case 22: {
                BackgroundEmojiLoader loader = (BackgroundEmojiLoader) first;
                MetadataLoaderCallback callback = (MetadataLoaderCallback) second;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) third;
                try {
                    // A missing config is thrown here and caught below, so it takes the same
                    // failure path as any other error.
                    EmojiConfig config = EmojiConfigFactory.create(loader.context);
                    if (config == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    FontMetadataLoader metadataLoader = (FontMetadataLoader) config.metadataLoader;
                    // The loader's executor is set under its lock before loading starts, so the
                    // load sees the supplied pool.
                    synchronized (metadataLoader.lock) {
                        metadataLoader.executor = executor;
                    }
                    // The callback is wrapped together with the executor before it is passed to
                    // the load.
                    config.metadataLoader.load(new ShutdownOnLoadCallback(callback, executor));
                } catch (Throwable e) {
                    callback.onFailed(e);
                    executor.shutdown();
                }
                return;
            }
            case 23: {
                EncodingCallback callback = (EncodingCallback) second;
                String message = (String) third;
                Throwable error = (Throwable) first;
                // The message and cause are combined into one EncodingException for the callback.
                callback.onEncodeError(new EncodingException(message, error));
                return;
            }
            case 24: {
                VideoEncoder encoder = (VideoEncoder) first;
                ArrayList pendingFutures = (ArrayList) second;
                Runnable onStopped = (Runnable) third;
                // In the error state the codec is left alone, but onStopped and the state handling
                // below still run.
                if (encoder.state != EncoderState.ERROR) {
                    if (!pendingFutures.isEmpty()) {
                        CommonUtils.logDebug(encoder.tag);
                    }
                    // A surface-input codec is stopped or only flushed, according to the encoder's
                    // flag, when its source is still running and the device has no listed quirk;
                    // it is then marked as stopped on the surface path. Every other non-error case
                    // calls stop directly.
                    if (encoder.input instanceof SurfaceEncoderInput && !encoder.sourceStopped
                            && DeviceQuirksHolder.quirks.get(StopCodecAfterSurfaceRemovalCrashMediaServerQuirk.class) == null) {
                        boolean stopCodec = encoder.stopCodecOnSurfaceInput;
                        String tag = encoder.tag;
                        if (stopCodec) {
                            CommonUtils.logDebug(tag);
                            encoder.mediaCodec.stop();
                        } else {
                            CommonUtils.logDebug(tag);
                            encoder.mediaCodec.flush();
                        }
                        encoder.surfaceCodecStopped = true;
                    } else {
                        CommonUtils.logDebug(encoder.tag);
                        encoder.mediaCodec.stop();
                    }
                }
                // onStopped runs before the state is read, so any state change it makes decides
                // what follows.
                onStopped.run();
                EncoderState state = encoder.state;
                // A pending release releases the encoder. Otherwise the encoder returns to
                // CONFIGURED, skipping reset when the surface path already handled the codec. A
                // pending start then restarts it, and it is paused again if the state was
                // PENDING_START_PAUSED.
                if (state == EncoderState.PENDING_RELEASE) {
                    encoder.release();
                } else {
                    if (!encoder.surfaceCodecStopped) {
                        encoder.reset();
                    }
                    encoder.setState(EncoderState.CONFIGURED);
                    if (state == EncoderState.PENDING_START || state == EncoderState.PENDING_START_PAUSED) {
                        encoder.start();
                        if (state == EncoderState.PENDING_START_PAUSED) {
                            encoder.pause();
                        }
                    }
                }
                return;
            }
            case 25: {
                ObservableSource source = (ObservableSource) first;
                Observer observer = (Observer) second;
                Executor executor = (Executor) third;
                Map observers = source.observers;
                // Because Map.put is used, registering the same observer again replaces its
                // executor rather than adding a second entry.
                observers.put(observer, executor);
                ValueSnapshot snapshot = source.latestValue;
                // The latest snapshot is sent at once on the observer's executor, so a new
                // observer gets the current value without waiting for a change.
                executor.execute(new NotifyObserverTask(0, observer, snapshot));
                return;
            }
            case 26: {
                EncoderInputHandler handler = (EncoderInputHandler) first;
                Executor executor = (Executor) second;
                EncodingCallback callback = (EncodingCallback) third;
                VideoEncoder encoder = handler.encoder;
                // Nothing is posted while the encoder is in the error state.
                if (encoder.state != EncoderState.ERROR) {
                    try {
                        executor.execute(new CallbackTask(callback, 1));
                    } catch (RejectedExecutionException e) {
                        CommonUtils.logWarning(encoder.tag, "Unable to post to the supplied executor.", e);
                    }
                }
                return;
            }
            case 27: {
                FirebaseMessagingService service = (FirebaseMessagingService) first;
                Intent intent = (Intent) second;
                TaskCompletion completion = (TaskCompletion) third;
                try {
                    service.handleIntent(intent);
                } finally {
                    // The completion is set in finally, so it completes with null even if handling
                    // throws; that exception still propagates afterwards.
                    completion.setResult(null);
                }
                return;
            }
            case 28: {
                FormFieldView fieldView = (FormFieldView) first;
                ZCBaseActivity activity = (ZCBaseActivity) second;
                View view = (View) third;
                // The click is performed only while the activity is not finishing, its lifecycle
                // is RESUMED and the form fragment is still added, so a delayed click after
                // leaving the screen is dropped.
                if (!activity.isFinishing() && activity.getLifecycle().getCurrentState() == LifecycleState.RESUMED
                        && fieldView.getFieldProperties().formContext.fragment.isAdded()) {
                    view.performClick();
                }
                return;
            }
            default: {
                FormScreenFragment fragment = (FormScreenFragment) first;
                CompatDialog dialog = (CompatAlertDialog) second;
                SubmitResponse response = (SubmitResponse) third;
                // When the fragment is not added, nothing here runs, the dialog dismissal
                // included.
                if (fragment.isAdded()) {
                    dialog.dismiss();
                    ZCBaseUtil.statusCode = 998;
                    if (fragment.isProgressShown()) {
                        fragment.showProgress(false);
                    }
                    // With an alert message, a non-cancelable alert is shown and its button
                    // listener takes over; without one, the fragment completes the submission
                    // directly.
                    if (response.alertMessage != null) {
                        CompatAlertDialog alertDialog = AlertDialogUtil.showAlertDialog(fragment.getBaseActivity(), response.alertMessage, "", true);
                        alertDialog.setCancelable(false);
                        // -3 is the neutral button
                        AlertDialogUtil.getButton(alertDialog, -3).setOnClickListener(new DialogClickListener(alertDialog, fragment, 6));
                    } else {
                        fragment.onSubmitCompleted();
                    }
                }
                return;
            }
        }
    }

    public SwitchTaskRunnable(EncodingCallback callback, int i, String message, Throwable error) {
        // Always builds case 23. The error goes into first because that branch reads first as the
        // cause and second as the callback.
        this.caseId = 23;
        this.second = callback;
        this.third = message;
        this.first = error;
    }

    public SwitchTaskRunnable(CallHolder holder, CallCallback callback, Throwable error) {
        // Always builds case 16, with slots in the order that branch reads them: error first,
        // holder second, callback third.
        this.caseId = 16;
        this.second = holder;
        this.third = callback;
        this.first = error;
    }

    /**
     * General form for cases without a dedicated constructor: any case number, with its three
     * slots in the order that branch reads them.
     */
    public SwitchTaskRunnable(Object first, Object second, Object third, int caseId) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
