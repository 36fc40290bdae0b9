/*
 * Bundles many small deferred jobs into one Runnable. The constructor stores an integer kind and
 * two untyped objects, and run() switches on kind, casts target and payload to the types that case
 * expects, then acts. The jobs range from view layout and dialog dismissal to audio routing,
 * camera cleanup, observer registration and work cancellation. Kind 27 delegates to
 * releaseResources, and kind 17 posts a new kind-18 instance to a Handler. If a kind is paired
 * with the wrong argument types, the mistake only shows at run time as a ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCaptureSession;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioRouting;
import android.os.Handler;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zoho.creator.app.CreatorDashboardFragment;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.ar.ARUtil;
import com.zoho.creator.ui.base.ar.interfaces.ARAvailablityCallback;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.report.calendarreport.bookings.CollapsibleCalendarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DispatchRunnable3 implements Runnable {
    /**
     * Selects the branch in run(); any value not listed there falls through to the default
     * work-cancellation case.
     */
    public final int kind;
    /**
     * Receives the action in most cases and is cast per kind, so it must match the type the chosen
     * case casts to.
     */
    public final Object target;
    /**
     * Carries the second argument, also cast per kind. Some cases read it only as a lock or a
     * value to compare.
     */
    public final Object payload;

    public DispatchRunnable3(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Teardown for kind 27. The repository cleanup runs at most once, because the closed flag is
     * flipped with getAndSet. The executor shutdown, the handler-thread quit and the completer
     * signal run on every call.
     */
    private final void releaseResources() {
        RecorderTask owner = (RecorderTask) this.target;
        FutureCompleterHolder completer = (FutureCompleterHolder) this.payload;
        EngagementStatsRepository repository = owner.repository;
        if (!((AtomicBoolean) repository.closed).getAndSet(true)) {
            RecordingState recordingState = (RecordingState) repository.recordingState;
            recordingState.active = false;
            // Clears current, count and pending together under the lock, so another thread holding
            // the lock never sees them half reset.
            synchronized (recordingState.lock) {
                recordingState.current = null;
                recordingState.count = 0;
                recordingState.pending.clear();
            }
            RoutingState routingState = (RoutingState) repository.routingState;
            // Only the caller that flips active from true to false touches the current job, so the
            // job is not handled twice.
            if (((AtomicBoolean) routingState.active).compareAndSet(true, false)) {
                Job job = (PendingAction2) routingState.current;
                if (job != null) {
                    job.d(null);
                }
                routingState.current = null;
            }
            // Checks isInitialized first, so the lazy pipe instance is not created just to be
            // closed.
            if (((LazyValue) repository.pipeInstance).isInitialized()) {
                CameraPipeInstance value = (CameraPipeInstance) ((LazyValue) repository.pipeInstance).getValue();
                synchronized (value.lock) {
                    // Closing the same instance a second time throws, and the completer is then
                    // never completed.
                    if (value.closed) {
                        throw new IllegalStateException("Check failed.");
                    }
                    ((ConfigHolder) value.components.configRef.get()).close();
                    value.closed = true;
                }
            }
        }
        if (owner.handlerThread != null) {
            Executor executor = owner.executor;
            // Only an ExecutorWrapper is shut down, under its lock and only if not already shut
            // down. Any other executor is left running.
            if (executor instanceof ExecutorWrapper) {
                ExecutorWrapper wrapper = (ExecutorWrapper) executor;
                Object lock;
                lock = wrapper.lock;
                synchronized (lock) {
                    if (!wrapper.delegate.isShutdown()) {
                        wrapper.delegate.shutdown();
                    }
                }
            }
            // The thread is quit whatever the executor type, as long as a handler thread exists.
            owner.handlerThread.quit();
        }
        // Completes even when an earlier call had already closed the repository, so a later waiter
        // still resolves.
        completer.setValue(null);
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ARUtil.checkAvailability((Context) this.target, (ARAvailablityCallback) this.payload);
                return;
            case 1: {
                View layout = (LinearLayout) this.target;
                com.zoho.accounts.zohoaccounts.AccountsViewHost host = (com.zoho.accounts.zohoaccounts.AccountsViewHost) this.payload;
                // The -1, -1 arguments are MATCH_PARENT in both directions. The bottom margin
                // equals the LinearLayout's current height, so a 120 px layout leaves the content
                // view a 120 px gap at the bottom.
                ViewGroup.MarginLayoutParams params = new MatchParentLayoutParams(-1, -1);
                params.setMargins(0, 0, 0, layout.getHeight());
                View view = host.contentView;
                // getClass acts as a null check and throws if the host has no content view yet.
                view.getClass();
                view.setLayoutParams(params);
                return;
            }
            case 2:
                ContentCaptureHelper.dispatchUpdates((ContentCaptureHolder) this.target, (LongSparseArray) this.payload);
                return;
            case 3: {
                FontInfo info = (FontInfo) this.target;
                ((FontApplier) this.payload).apply(info);
                return;
            }
            case 4: {
                LambdaHolder holder = (LambdaHolder) this.target;
                String value = (String) this.payload;
                holder.callback.invoke(value);
                return;
            }
            case 5: {
                CreatorDashboardFragment fragment = (CreatorDashboardFragment) this.target;
                ApiException error = (ApiException) this.payload;
                AppListViewModel3 viewModel = fragment.getViewModel();
                // The error resource carries loading switched off and request type 5 before it is
                // published to the fragment's screen resource.
                AsyncProperties properties = new AsyncProperties(viewModel);
                properties.showLoading = false;
                properties.requestType = 5;
                fragment.getViewModel().getScreenResource().setValue(Resource.Companion.error(error, properties));
                return;
            }
            case 6: {
                WorkRequestHolder holder = (WorkRequestHolder) this.target;
                Runnable runnable = (Runnable) this.payload;
                // The finally block makes scheduleNext run even when the runnable throws, so the
                // chain continues while the exception still propagates.
                try {
                    runnable.run();
                } finally {
                    holder.scheduleNext();
                }
                return;
            }
            case 7: {
                ApprovalReviewFragment fragment = (ApprovalReviewFragment) this.target;
                CustomAlertDialog dialog = (CustomAlertDialog) this.payload;
                fragment.showErrorDialog();
                dialog.dismiss();
                // The parent must be an ApprovalDialogFragment. getClass throws if there is none,
                // after the child dialog has already been dismissed.
                androidx.fragment.app.Fragment parentFragment = fragment.getParentFragment();
                parentFragment.getClass();
                ((ApprovalDialogFragment) parentFragment).dismiss();
                return;
            }
            case 8: {
                TaskRunner holder = (TaskRunner) this.target;
                DelayedActionRunnable action = (DelayedActionRunnable) this.payload;
                holder.tracker.onRun();
                TaskQueue owner = holder.queue;
                // prepare and the action run together under the queue lock, so no other holder of
                // that lock runs between them. The tracker is notified before the lock is taken.
                synchronized (owner.lock) {
                    owner.prepare();
                    action.run();
                }
                return;
            }
            case 9: {
                AudioFieldView view = (AudioFieldView) this.target;
                Intent intent = (Intent) this.payload;
                view.presenter.activity.startActivity(intent);
                return;
            }
            case 10: {
                Context context = (Context) this.target;
                ReadyCallback callback = (ReadyCallback) this.payload;
                // The AudioManager is stored in a static field before the callback fires, so the
                // callback can rely on it being set.
                ApiCompat.cachedAudioManager = (AudioManager) context.getSystemService("audio");
                callback.onReady();
                return;
            }
            case 11: {
                PlayerSessionHolder holder = (PlayerSessionHolder) this.target;
                synchronized ((OffsetValues) this.payload) {
                }
                PlayerListenerHolder listenerHolder = holder.listenerHolder;
                String tag = LogTags.TAG;
                MediaTrackSettings settings = listenerHolder.player.trackSettings;
                settings.sendEvent(settings.createEventTime((StateBundle) settings.queueTracker.readingPeriod), 1013, new SettingsFactory(6));
                return;
            }
            case 12: {
                PlayerSessionHolder holder = (PlayerSessionHolder) this.target;
                ApplyConfig config = (ApplyConfig) this.payload;
                PlayerListenerHolder listenerHolder = holder.listenerHolder;
                String tag = LogTags.TAG;
                ServiceHelper.applyConfig(listenerHolder.player.receiver, config);
                return;
            }
            case 13: {
                AudioSource source = (AudioSource) this.target;
                SourceRequest request = (SourceRequest) this.payload;
                // For ordinals 0 and 1, the request is passed to b only when it is not the same
                // object as l. Ordinal 2 only logs, and any other ordinal does nothing.
                int ordinal = source.g.ordinal();
                if (ordinal != 0 && ordinal != 1) {
                    if (ordinal == 2) {
                        Logger8.report("AudioSource is released");
                    }
                } else if (source.l != request) {
                    source.b(request);
                }
                return;
            }
            case 14: {
                AudioSource source = (AudioSource) this.target;
                FutureCompleterHolder completer = (FutureCompleterHolder) this.payload;
                source.getClass();
                // Any Throwable raised here goes to the completer as an exception instead of
                // escaping run(). For ordinals other than 0 and 1, the completer simply completes
                // with null.
                try {
                    int ordinal = source.g.ordinal();
                    if (ordinal == 0 || ordinal == 1) {
                        source.b(null);
                        source.e.closed.getAndSet(true);
                        AudioReleaser releaser = source.d;
                        // getAndSet ensures the releaser's stream task is queued at most once,
                        // even if this case runs again.
                        if (!releaser.released.getAndSet(true)) {
                            releaser.executor.execute(new AudioStreamTask(releaser, 3));
                        }
                        source.d();
                        LifecycleState released = LifecycleState.RELEASED;
                        Objects.toString(source.g);
                        Objects.toString(released);
                        MediaUtils2.truncateTag("AudioSource");
                        // The state becomes RELEASED only after all release steps succeed. If one
                        // throws, the state stays as it was.
                        source.g = released;
                    }
                    completer.setValue(null);
                } catch (Throwable e) {
                    completer.setException(e);
                }
                return;
            }
            case 15: {
                AudioSource source = (AudioSource) this.target;
                StateHolder5 holder = (StateHolder5) this.payload;
                double value = source.t;
                ((MediaPlayerSession) holder.data).audioAmplitude = value;
                return;
            }
            case 16: {
                StateHolder5 holder = (StateHolder5) this.target;
                Throwable error = (Throwable) this.payload;
                holder.getClass();
                MediaUtils2.logErrorWithThrowable("Recorder", "Error occurred after audio source started.", error);
                // Every error is logged, but only a RecorderException is forwarded to the
                // consumer.
                if (error instanceof RecorderException) {
                    ((ActionConsumer) holder.state).accept(error);
                }
                return;
            }
            case 17: {
                EmojiCompatHelper helper = (EmojiCompatHelper) this.target;
                // Reads the routed device on the current thread, then hops to the helper's Handler
                // with a kind-18 job, but only when a device is reported.
                AudioDeviceInfo routedDevice = ((AudioRouting) this.payload).getRoutedDevice();
                if (routedDevice != null) {
                    ((Handler) helper.cache).post(new DispatchRunnable3(18, helper, routedDevice));
                }
                return;
            }
            case 18: {
                EmojiCompatHelper helper = (EmojiCompatHelper) this.target;
                AudioDeviceInfo device = (AudioDeviceInfo) this.payload;
                if ((RoutingChangeListener) helper.listener != null) {
                    RoutingState routing = ((RoutingHolder) ((MultiRoleDelegate) helper.buffer).delegate).routingState;
                    // Updates only when the device differs from the stored one, so repeated
                    // reports of the same route trigger no update. Without a listener or a routing
                    // state, nothing happens.
                    if (routing != null && !device.equals((AudioDeviceInfo) routing.current)) {
                        routing.current = device;
                        routing.update(AudioCapabilityHelper.resolve((Context) routing.context, (PlaybackAttributes) routing.attributes, device));
                    }
                }
                return;
            }
            case 19: {
                UserList holder = (UserList) this.target;
                // Stores the transformed value back into the holder before the callback is built,
                // so the callback carries the new value.
                Object value = holder.value = ((Transformer) this.payload).apply(holder.value);
                CallbackRunnable callback = new CallbackRunnable(holder, value, 1);
                MessagePool pool = (MessagePool) holder.pool;
                // Posts only while the pool handler's looper thread is alive. Otherwise the value
                // still changes but no callback is sent.
                if (pool.handler.getLooper().getThread().isAlive()) {
                    pool.post(callback);
                }
                return;
            }
            case 20: {
                BookingsCalendarFragment fragment = (BookingsCalendarFragment) this.target;
                Calendar date = (Calendar) this.payload;
                // Does nothing if the fragment is no longer added. A missing viewModel or calendar
                // view throws through throwUninitialized.
                if (fragment.isAdded()) {
                    ReportViewModel viewModel = fragment.viewModel;
                    if (viewModel == null) {
                        MediaUtils2.throwUninitialized("viewModel");
                        throw null;
                    }
                    CalendarSelectionState selection = (CalendarSelectionState) viewModel.getSelection();
                    if (selection != null) {
                        CollapsibleCalendarView view = fragment.mCalendarView;
                        if (view == null) {
                            MediaUtils2.throwUninitialized("mCalendarView");
                            throw null;
                        }
                        date.getClass();
                        Calendar currentMonth = view.getCurrentMonth();
                        // Calendar fields 2 and 1 are MONTH and YEAR, so the load starts only when
                        // the given date falls in the month the calendar view currently shows.
                        // After the launch, selectedMonth is cleared.
                        if (currentMonth.get(2) == date.get(2) && currentMonth.get(1) == date.get(1)) {
                            LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
                            viewLifecycleOwner.getClass();
                            CoroutineLauncher.launch(ComposeUtils.lifecycleScope(viewLifecycleOwner.getLifecycle()), null, null, new CalendarMonthLoader(date, fragment, selection, null), 3);
                            fragment.selectedMonth = null;
                        }
                    }
                }
                return;
            }
            case 21: {
                CaptureCallbackWrapper wrapper = (CaptureCallbackWrapper) this.target;
                CameraCaptureSession session = (CameraCaptureSession) this.payload;
                // Reports the session to the wrapped callback as an aborted capture sequence, with
                // -1 as the sequence id.
                wrapper.callback.onCaptureSequenceAborted(session, -1);
                return;
            }
            case 22: {
                PartsOwner owner = (PartsOwner) this.target;
                Set keys = (Set) this.payload;
                AddressParts parts = owner.parts;
                TypeConverters.verify();
                synchronized (parts.lock) {
                    // For each key, removes every map entry whose cameraIds equal the key's.
                    // Matches are gathered into a list first, because removing while iterating the
                    // keySet would throw ConcurrentModificationException.
                    for (CameraIdentifier cameraId : (Set<CameraIdentifier>) keys) {
                        Iterable iterable = (Iterable) ((HashMap) parts.entries).keySet();
                        ArrayList list = new ArrayList();
                        for (Object candidate : iterable) {
                            if (((CameraIdentifier) candidate).cameraIds.equals(cameraId.cameraIds)) {
                                list.add(candidate);
                            }
                        }
                        for (CameraIdentifier removedId : (ArrayList<CameraIdentifier>) list) {
                            ((HashMap) parts.entries).remove(removedId);
                        }
                    }
                }
                return;
            }
            case 23: {
                LiveDataOwner holder = (LiveDataOwner) this.target;
                Observer2 observer = (Observer2) this.payload;
                holder.getEventSource().getRegistry().addObserver(observer);
                return;
            }
            case 24: {
                EventSource source = (EventSource) this.target;
                LiveDataObserver observer = (LiveDataObserver) this.payload;
                source.getRegistry().addListener(observer);
                return;
            }
            case 25: {
                ObserverRegistry registry = (ObserverRegistry) this.target;
                LiveDataOwner observer = (LiveDataOwner) this.payload;
                synchronized (registry.lock) {
                    registry.owners.remove(observer);
                    // When the last owner leaves, the close completer is completed and both
                    // references are dropped. If that happens again, getClass throws because the
                    // completer is already null.
                    if (registry.owners.isEmpty()) {
                        registry.closeCompleter.getClass();
                        registry.closeCompleter.setValue(null);
                        registry.closeCompleter = null;
                        registry.closeFuture = null;
                    }
                }
                return;
            }
            case 26:
                ((ValueConsumer2) this.target).accept((CameraPresence) this.payload);
                return;
            case 27:
                releaseResources();
                return;
            case 28: {
                CameraXController controller = (CameraXController) this.target;
                String text = (String) this.payload;
                MutableStateFlow stateFlow = controller.stateFlow;
                // Compare-and-set loop: it re-reads the state and retries until l accepts the swap
                // from the value just read, so concurrent updates are not lost.
                while (true) {
                    Object value = stateFlow.getValue();
                    if (stateFlow.l(value, AiState.copyWith((AiState) value, null, false, false, 0.0f, false, false, null, false, null, 0.0f, false, 2043))) {
                        break;
                    }
                }
                StringListener listener = controller.textListener;
                // The text is handed on only if a listener is set. getClass rejects a null text
                // first.
                if (listener != null) {
                    text.getClass();
                    listener.invoke(text);
                    return;
                }
                return;
            }
            default: {
                // Handles every kind not matched above: it converts the UUID to its string form
                // and cancels that work recursively.
                WorkManagerProvider provider = (WorkManagerProvider) this.target;
                String idString = ((UUID) this.payload).toString();
                idString.getClass();
                MiscHelpers.cancelWorkRecursively(provider, idString);
                return;
            }
        }
    }
}
