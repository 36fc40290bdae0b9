/*
 * Bundles up to three operands with a branch number so one Runnable type can carry many unrelated
 * deferred actions, run later by whatever schedules it, such as the future listener added in the
 * default branch. run() casts the operands back to the types each branch expects, so the id and
 * the operand types must match when the object is built. The branches cover HTML page web views
 * and iframes, kanban drag cleanup, report media sizing, a field tooltip popup, OAuth error
 * routing, video encoder and surface setup, media transform failures, and work request enqueueing.
 * Branch 16 is created by the default branch as that work's completion listener, so those two
 * share the repository's lock and maps.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Looper;
import android.util.Pair;
import android.util.Range;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.camera.video.internal.compat.quirk.MediaCodecDefaultDataSpaceQuirk;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zoho.creator.app.OAuthLoginProvider;
import com.zoho.creator.app.OAuthTokenExceedHandleActivity;
import com.zoho.creator.app.R;
import com.zoho.creator.app.SplashScreen;
import com.zoho.creator.ui.base.CustomTooltipArrowView;
import com.zoho.creator.ui.base.OpenUrlUtil;
import com.zoho.creator.ui.base.ShowMoreTextView;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCComponentBaseFragment;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.ZCToast;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.page.EmbedPageHelper;
import com.zoho.creator.ui.page.HtmlPageFragment;
import com.zoho.creator.ui.report.base.ImageItemViewHolder;
import com.zoho.creator.ui.report.base.MediaItemViewHolder;
import unnamed.KanbanColumnFragment;
import com.zoho.creator.ui.report.kanban.KanbanFragment;
import com.zoho.creator.ui.report.kanban.KanbanFragment2;
import com.zoho.creator.ui.report.kanban.KanbanView;
import com.zoho.creator.ui.report.listreport.BottomSheetLayout;
import com.zoho.creator.ui.report.listreport.ListReportFragment2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Instances hold only final fields, set once by a constructor; run() reads them and never writes
 * them.
 */
public final class TaskRunnable4 implements Runnable {
    /**
     * Selects the branch in run(). Ids 0 to 28 have their own case, and any other value falls to
     * the default work-enqueue branch.
     */
    public final int id;
    /**
     * Each branch casts this operand to its own type, so an id paired with operands of the wrong
     * types fails with a ClassCastException when run() executes.
     */
    public final Object first;
    /**
     * Declared before second but filled from the third constructor argument in the general
     * constructors.
     */
    public final Object third;
    public final Object second;

    /**
     * Fixes the id at 21, the tooltip branch, and stores the message as second and the anchor as
     * third, which is where that branch reads them.
     */
    public TaskRunnable4(FieldTooltipBottomSheetFragment fragment, View anchor, String message) {
        id = 21;
        this.first = fragment;
        third = anchor;
        this.second = message;
    }

    @Override
    public final void run() {
        // The locals above the switch act as shared defaults. unsetProgress is the -1 that branch
        // 25 reports when no progress value exists; noHandler and arrowTheme start null; isRunning
        // is the default branch's running flag; status starts at 1 for branches 16 and 25.
        int id = this.id;
        int unsetProgress = -1;
        ActionHandler6 noHandler = null;
        ThemeColorSet arrowTheme = null;
        int isRunning = 0;
        int status = 1;
        switch (id) {
            case 0:
                {
                    // Builds a fresh WebView on the host activity and routes its page events to a
                    // ComponentWebViewClient bound to the given key, callback and app details. It
                    // then loads the view model's HTML against the server base URL.
                    HtmlPageFragment fragment = (HtmlPageFragment) this.first;
                    String key = (String) this.second;
                    PrintCallback callback = (PrintCallback) third;
                    WebView view = new WebView(fragment.getHostActivity());
                    fragment.configureWebView(view, true);
                    ComponentViewModel viewModel = fragment.viewModel4;
                    // The view model is a late-initialised property, so reading it before it is
                    // set raises the uninitialized-property error here instead of a
                    // NullPointerException further on.
                    if (viewModel == null) {
                        CommonHelpers.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    AppDetails appDetails = viewModel.getZcComponent().appDetails;
                    view.setWebViewClient(new ComponentWebViewClient(fragment, key, callback, appDetails));
                    List componentPrefixes = EmbedPageHelper.componentPrefixes;
                    String serverUrl = ServerUrlProvider.getServerUrl();
                    PageViewModel pageViewModel = fragment.viewModel4;
                    if (pageViewModel == null) {
                        CommonHelpers.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    String html = (String) pageViewModel.htmlContent.getValue();
                    // A null HTML value becomes an empty page. Using the server URL as the base
                    // lets relative links in the HTML resolve against the server, and the last
                    // argument, the history URL, is empty.
                    view.loadDataWithBaseURL(serverUrl, html == null ? "" : html, "text/html", "UTF-8", "");
                    return;
                }
            case 1:
                {
                    // Loads an iframe for the key as EmbedType.IFRAME, passing whatever settings
                    // the view model holds under that same key.
                    HtmlPageFragment fragment = (HtmlPageFragment) this.first;
                    String key = (String) this.second;
                    String url = (String) third;
                    EmbedType embedType = EmbedType.IFRAME;
                    PageViewModel viewModel = fragment.viewModel4;
                    if (viewModel == null) {
                        CommonHelpers.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    fragment.loadIframe(key, url, embedType, (IframeSettings) viewModel.iframeSettings.get(key));
                    return;
                }
            case 2:
                {
                    // Opens the URL in a new window through OpenUrlUtil, with the host activity
                    // and fragment as callers.
                    String url = (String) this.second;
                    ZCComponentBaseFragment fragment = (HtmlPageFragment) this.first;
                    IframeSettings settings = (IframeSettings) third;
                    ZCBaseActivity activity = fragment.getHostActivity();
                    OpenTarget openTarget = OpenTarget.NEW_WINDOW;
                    // When settings are null, noHandler supplies a null handler, so settings is
                    // never dereferenced.
                    ActionHandler6 handler = settings != null ? settings.handler : noHandler;
                    CroutonConfiguration croutonConfiguration = ZCBaseUtil.croutonConfiguration;
                    OpenUrlUtil.openUrl(activity, fragment, url, openTarget, "", null, 2701, handler, false, false);
                    return;
                }
            case 3:
                {
                    // Hands a captured bitmap and its capture info to the holder's listener, which
                    // is cast to BitmapListener.
                    CaptureHolder holder = (CaptureHolder) this.first;
                    Bitmap bitmap = (Bitmap) this.second;
                    CaptureInfo info = (CaptureInfo) third;
                    ((BitmapListener) holder.listener).onBitmapResult(bitmap, info);
                    return;
                }
            case 4:
                {
                    OwnerHolder holder = (OwnerHolder) this.first;
                    ResultHolder2 urlHolder = (ResultHolder2) this.second;
                    ResultHolder2 targetHolder = (ResultHolder2) third;
                    // The URL and open target are unwrapped from their holders only at run time,
                    // so whatever the holders contain when this runs is what gets opened with the
                    // holder's config and fragment.
                    String url = (String) urlHolder.value;
                    OpenTarget openTarget = (OpenTarget) targetHolder.value;
                    ZCBaseUtil.openUrlInBrowser(url, holder.config, openTarget, null, 2701, holder.fragment);
                    return;
                }
            case 5:
                {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) this.first;
                    BaseKanbanFragment column = (KanbanColumnFragment) this.second;
                    KanbanFragment kanbanFragment = (KanbanFragment) third;
                    // Jumps the column's list to its first item with zero offset. It then posts
                    // branch 5 of DelayedActionRunnable to the column's RecyclerView, so the
                    // follow-up runs in a later message-loop pass than this scroll request.
                    layoutManager.scrollToPositionWithOffset(0, 0);
                    column.getRecyclerView().post(new DelayedActionRunnable(5, kanbanFragment, column));
                    return;
                }
            case 6:
                {
                    // Ends a kanban drag. The dragged item is reset, both the drop-target and
                    // source columns re-check their empty state, the dragged view is restored, the
                    // drag overlays are hidden with the callback detached, and the board is marked
                    // DRAG_ENDED.
                    KanbanFragment kanbanFragment = (KanbanFragment) this.first;
                    View itemView = (View) this.second;
                    KanbanView kanbanView = (KanbanView) third;
                    BaseKanbanFragment draggingItem = kanbanFragment.draggingItem;
                    if (draggingItem != null) {
                        draggingItem.updateState(false, true, null, -1);
                    }
                    KanbanColumnFragment dropTarget = kanbanFragment.dropTargetItem;
                    if (dropTarget != null) {
                        dropTarget.showEmptyColumn();
                    }
                    KanbanColumnFragment dragSource = kanbanFragment.draggingItem;
                    if (dragSource != null) {
                        dragSource.showEmptyColumn();
                    }
                    // 0 is View.VISIBLE; alpha 1.0 restores full opacity on the item view.
                    itemView.setVisibility(0);
                    itemView.setAlpha(1.0F);
                    kanbanView.hideDragViews();
                    kanbanView.dragCallback = null;
                    // The drag state is cleared before kanbanView is checked, so these fields are
                    // reset even if the following access throws.
                    kanbanFragment.clearDragState();
                    KanbanView currentView = kanbanFragment.kanbanView;
                    if (currentView == null) {
                        CommonHelpers.throwUninitializedPropertyAccessException("kanbanView");
                        throw null;
                    }
                    currentView.setDragState(KanbanDragState.DRAG_ENDED);
                    return;
                }
            case 7:
                ((KanbanFragment2) this.first).endDrag((View) this.second, (KanbanView) third);
                return;
            case 8:
                {
                    // Runs the task only if the cancellation flag is not set. Success completes
                    // the future with null, and any Throwable, errors included, completes it
                    // exceptionally, so each run settles the completer at most once. When the flag
                    // is set, the completer is left untouched here.
                    AtomicBoolean cancelled = (AtomicBoolean) this.first;
                    FutureCompleterHolder completer = (FutureCompleterHolder) this.second;
                    TaskLambda task = (TaskLambda) third;
                    if (!cancelled.get()) {
                        try {
                            task.invoke();
                            completer.setValue(null);
                        } catch (Throwable e) {
                            completer.setException(e);
                        }
                    }
                    return;
                }
            case 9:
                {
                    ScopeProvider provider = (ScopeProvider) this.first;
                    ListBuilder builder = (ListBuilder) this.second;
                    StateBundle readingItem = (StateBundle) third;
                    // Rebuilds the queue tracker from the built list. The queue is replaced by a
                    // copy; for a non-empty list, its first item becomes the playing item and the
                    // given item becomes the reading item. An empty list leaves both of those as
                    // they were.
                    MediaTrackSettings settings = provider.settings;
                    BuiltList items = builder.build();
                    QueueTracker tracker = settings.queueTracker;
                    ContextHolder player = settings.player;
                    tracker.queue = ItemList.copyOf(items);
                    if (!items.isEmpty()) {
                        tracker.playingItem = (StateBundle) items.get(0);
                        tracker.readingItem = readingItem;
                    }
                    // The current item is resolved only when none is set yet, so an existing
                    // current item survives a queue rebuild.
                    if ((StateBundle) tracker.currentItem == null) {
                        tracker.currentItem = QueueTracker.resolveCurrentItem(player, (ItemList) tracker.queue,
                                (StateBundle) tracker.playingItem, (SessionFactory) tracker.period);
                    }
                    // The tracker is updated with the player's state only after the queue and
                    // items are in place.
                    tracker.update(((ReportContext) player).getState());
                    return;
                }
            case 10:
                {
                    MediaEventForwarder forwarder = (MediaEventForwarder) this.first;
                    Pair pair = (Pair) this.second;
                    LoadEventData loadData = (LoadEventData) third;
                    ((MediaTrackSettings) forwarder.dispatcher.listener).onFormatChanged((Integer) pair.first,
                            (StateBundle) pair.second, loadData);
                    return;
                }
            case 11:
                {
                    Fragment fragment = (NotificationListFragment) this.first;
                    // Shows a short toast (duration 0) with the export-initiated message,
                    // formatted with the holder's value as its single argument. It then swaps the
                    // progress bar out for a button.
                    Object[] args = new Object[1];
                    ResultHolder2 holder = (ResultHolder2) this.second;
                    ExportButtonHolder buttons = (ExportButtonHolder) third;
                    FragmentActivity activity = fragment.getActivity();
                    Resources resources = fragment.getResources();
                    int report_export_settings_toast_exportinitiated = R.string.report_export_settings_toast_exportinitiated;
                    args[0] = holder.value;
                    String message = resources.getString(report_export_settings_toast_exportinitiated, args);
                    new ZCToast(Toast.makeText(activity, message, 0)).show();
                    View progressBar = buttons.buttonProgressBar;
                    if (progressBar == null) {
                        CommonHelpers.throwUninitializedPropertyAccessException("buttonProgressBar");
                        throw null;
                    }
                    // 8 is View.GONE. If exportView is set, the primary view is made visible (0);
                    // otherwise the secondary one is, so exactly one of them is shown here.
                    progressBar.setVisibility(8);
                    if (buttons.exportView != null) {
                        buttons.getPrimaryView().setVisibility(0);
                    } else {
                        buttons.getSecondaryView().setVisibility(0);
                    }
                    return;
                }
            case 12:
                {
                    AuthError error = (AuthError) this.first;
                    ResultActivity activity = (SplashScreen) this.second;
                    SplashLoginListener listener = (SplashLoginListener) third;
                    // Only the refresh-token-limit error diverts to
                    // OAuthTokenExceedHandleActivity, which is started for a result with request
                    // code 5000. Every other error is mapped by OAuthLoginProvider and passed to
                    // the listener.
                    if (AuthError.refresh_token_limit_reached == error) {
                        Intent intent = new Intent(activity, SplashScreen.class);
                        intent.addFlags(268435456);
                        intent.addFlags(67108864);
                        intent.addFlags(32768);
                        activity.startActivityForResult(new Intent(activity, OAuthTokenExceedHandleActivity.class), 5000);
                    } else {
                        listener.onError(OAuthLoginProvider.mapAuthError(error));
                    }
                    return;
                }
            case 13:
                {
                    AuthError error = (AuthError) this.first;
                    ResultActivity activity = (HostActivity) this.second;
                    AuthFailureHandler handler = (AuthFailureHandler) third;
                    // Routes errors the same way as branch 12, but with a host activity and an
                    // AuthFailureHandler in place of the splash screen and its listener.
                    if (AuthError.refresh_token_limit_reached == error) {
                        Intent intent = new Intent(activity, SplashScreen.class);
                        intent.addFlags(268435456);
                        intent.addFlags(67108864);
                        intent.addFlags(32768);
                        activity.startActivityForResult(new Intent(activity, OAuthTokenExceedHandleActivity.class), 5000);
                    } else {
                        handler.onError(OAuthLoginProvider.mapAuthError(error));
                    }
                    return;
                }
            case 14:
                {
                    ListenerRegistration registration = (ListenerRegistration) this.first;
                    Listener listener = (Listener) this.second;
                    FrameError error = (FrameError) third;
                    // requireNonNull makes a missing registration callback fail here with a
                    // NullPointerException, instead of producing error details that lack a
                    // callback.
                    listener.onError(new ErrorDetails(error, Objects.requireNonNull(registration.callback)));
                    return;
                }
            case 15:
                CaptureHolder.bindSurface((CaptureHolder) this.first, (SurfaceView) this.second, (SurfaceConfig) third);
                return;
            case 16:
                {
                    // Runs as the completion listener that the default branch adds once the work
                    // future finishes, so get() reads an already finished result. A true result
                    // gives status 1 and false gives 0; if get() throws, status keeps its initial
                    // 1.
                    UserRepository repository = (UserRepository) this.first;
                    CompleterFuture future = (CompleterFuture) this.second;
                    SaveContext saveContext = (SaveContext) third;
                    try {
                        // lets the checked exceptions of get() be caught
                        if (false) {
                            throw (InterruptedException) null;
                        }
                        if (false) {
                            throw (ExecutionException) null;
                        }
                        status = ((Boolean) future.delegate.get()).booleanValue() ? 1 : 0;
                    } catch (InterruptedException | ExecutionException e) {}
                    // Under the repository lock, the running entry is removed only if it still
                    // maps to this same SaveContext, so a newer request that reuses the id is left
                    // alone. Listeners are then told the key and the success flag while the lock
                    // is still held.
                    synchronized (repository.lock) {
                        RequestKey key = IconPainterBuilder.keyOf(saveContext.request);
                        String requestId = key.id;
                        if (repository.findRequest(requestId) == saveContext) {
                            repository.removeRequest(requestId);
                        }
                        Logger3.getInstance();
                        for (ResultListener listener : (ArrayList<ResultListener>) repository.listeners) {
                            listener.onResult(key, status != 0);
                        }
                    }
                    return;
                }
            case 17:
                {
                    // Sets up a new video encoder session for a recording request. If the
                    // request's stop future is already done, only a debug line is logged and
                    // nothing is built.
                    ScheduledTaskState task = (ScheduledTaskState) this.first;
                    MediaSessionTrack request = (MediaSessionTrack) this.second;
                    MetricsSessionListener timebase = (MetricsSessionListener) third;
                    if (!request.stopFuture.future.isDone()) {
                        EncoderSession current = task.owner.encoderHolder;
                        int ordinal = ((EncoderState) current.state).ordinal();
                        // states 0, 2 and 4 go on; states 1 and 3 stop when this request is already in use
                        l1: {
                            if (ordinal != 0) {
                                if (ordinal != 1) {
                                    if (ordinal == 2) {
                                        break l1;
                                    }
                                    if (ordinal != 3) {
                                        if (ordinal == 4) {
                                            break l1;
                                        }
                                        // Any ordinal above 4 raises an illegal-state error that
                                        // names the state, and the branch returns.
                                        InsetsMarginHelper.throwIllegalStateTwo("State ", (EncoderState) current.state, " is not handled");
                                        return;
                                    }
                                }
                                // In states 1 and 3, a session that already holds this same
                                // request is kept and nothing new is built. A different request
                                // falls through and gets a new session.
                                if ((MediaSessionTrack) current.request == request) {
                                    Objects.toString(task.owner.encoderHolder);
                                    CommonHelpers.logDebug("Recorder");
                                    return;
                                }
                            }
                        }
                        RecorderOwner owner = task.owner;
                        // The new session shares the owner's encoder factory, sequential executor
                        // and IO executor.
                        EncoderSession session = new EncoderSession(owner.encoderFactory, owner.sequentialExecutor, owner.ioExecutor);
                        OutputSpec outputSpec = (OutputSpec) RecorderOwner.getCurrentValue(task.owner.mediaSpec);
                        RangeProfile rangeProfile = request.rangeProfile;
                        EncoderTarget target = EncoderResolver.resolve(task.owner.videoEncoderInfo, rangeProfile, outputSpec);
                        VideoSettings videoSettings = outputSpec.videoSettings;
                        Size size = request.size;
                        Range frameRateRange = request.frameRateRange;
                        VideoProfile profile = target.profile;
                        // A resolved video profile selects TaskConfigBuilder with that profile.
                        // Without one, FallbackConfigSupplier builds the config from the same
                        // inputs minus the profile. Either supplier's get() yields the
                        // EncoderConfig.
                        EncoderConfig config = (EncoderConfig) (profile != null
                                ? new TaskConfigBuilder(target.mimeInfo, timebase, videoSettings, size, profile, rangeProfile, frameRateRange)
                                : new FallbackConfigSupplier(target.mimeInfo, timebase, videoSettings, size, rangeProfile, frameRateRange)).get();
                        boolean applyQuirk = task.owner.applyDataSpaceQuirk;
                        // The quirk applies only when the config uses the default data space, the
                        // owner's flag is on and the registry holds the quirk. In that case every
                        // field is copied into a builder and only the data space is replaced with
                        // the fallback.
                        if (CommonHelpers.areEqual(config.dataSpace, DataSpace.defaultSpace)) {
                            MediaCodecDefaultDataSpaceQuirk quirk = (MediaCodecDefaultDataSpaceQuirk) QuirkRegistry.quirks.get(MediaCodecDefaultDataSpaceQuirk.class);
                            if (applyQuirk && quirk != null) {
                                DataSpace fallback = DataSpace.fallbackSpace;
                                EncoderConfigBuilder builder = new EncoderConfigBuilder(1);
                                builder.mimeType = config.mimeType;
                                builder.profile = config.profile;
                                builder.inputTimebase = config.inputTimebase;
                                builder.resolution = config.resolution;
                                builder.colorFormat = config.colorFormat;
                                builder.dataSpace = config.dataSpace;
                                builder.frameRate = config.frameRate;
                                builder.captureFrameRate = config.captureFrameRate;
                                builder.keyFrameInterval = config.keyFrameInterval;
                                builder.bitrate = config.bitrate;
                                builder.dataSpace = fallback;
                                config = builder.build();
                            }
                        }
                        // The owner keeps the final config, with the quirk applied or not, before
                        // the session is configured.
                        task.owner.encoderConfig = config;
                        ResultFuture configured;
                        // configure is accepted only from the first state (ordinal 0). Any other
                        // state produces a result built from an IllegalStateException instead of
                        // throwing.
                        if (((EncoderState) session.state).ordinal() != 0) {
                            IllegalStateException e = new IllegalStateException("configure() shouldn't be called in "
                                    + (EncoderState) session.state);
                            configured = new ImmediateResult(e, 1);
                        } else {
                            // Moving the session to INITIALIZING and recording the request first
                            // means a second configure on this session takes the failing path
                            // above.
                            session.state = EncoderState.INITIALIZING;
                            session.request = request;
                            session.toString();
                            CommonHelpers.logDebug("VideoEncoderSession");
                            // Two completer and future pairs are built the same way: one for
                            // release and one for ready-to-release. Each completer is stored on
                            // the session, and if storing it throws, its future is failed with
                            // that exception.
                            FutureCompleterHolder releasedCompleter = new FutureCompleterHolder();
                            releasedCompleter.cancellationFuture = new ResolvableResult();
                            CompleterFuture released = new CompleterFuture(releasedCompleter);
                            releasedCompleter.future = released;
                            releasedCompleter.tag = SessionTag.class;
                            try {
                                session.releasedCompleter = releasedCompleter;
                                releasedCompleter.tag = "ReleasedFuture " + session;
                            } catch (Exception e) {
                                released.setException(e);
                            }
                            session.releasedFuture = released;
                            FutureCompleterHolder readyCompleter = new FutureCompleterHolder();
                            readyCompleter.cancellationFuture = new ResolvableResult();
                            CompleterFuture readyToRelease = new CompleterFuture(readyCompleter);
                            readyCompleter.future = readyToRelease;
                            readyCompleter.tag = SessionTag.class;
                            try {
                                session.readyToReleaseCompleter = readyCompleter;
                                readyCompleter.tag = "ReadyToReleaseFuture " + session;
                            } catch (Exception e) {
                                readyToRelease.setException(e);
                            }
                            session.readyToReleaseFuture = readyToRelease;
                            // The configure work runs through MultiTaskHandler branch 12, and
                            // TargetCallback observes its outcome on the session's executor.
                            CompleterFuture configureFuture = FutureHelper.getFuture(new MultiTaskHandler(session, request, config, 12));
                            CommonHelpers.addCallback(configureFuture, new TargetCallback(session), (Executor) session.executor);
                            configured = CommonHelpers.nonCancellationPropagating(configureFuture);
                        }
                        // The new session becomes the owner's current encoder even when configure
                        // was refused. EncoderReadyCallback then handles the outcome on the
                        // sequential executor.
                        RecorderOwner latestOwner = task.owner;
                        latestOwner.encoderHolder = session;
                        CommonHelpers.addCallback(configured, new EncoderReadyCallback(task, session, false, 20), latestOwner.sequentialExecutor);
                        return;
                    }
                    Objects.toString(task.owner.encoderHolder);
                    CommonHelpers.logDebug("Recorder");
                    return;
                }
            case 18:
                {
                    ImageItemViewHolder holder = (ImageItemViewHolder) this.first;
                    View container = (FrameLayout) this.second;
                    Bitmap bitmap = (Bitmap) third;
                    // The image is scaled up by 1.25 only when the scaled width fits the
                    // container. With a 300×200 bitmap, a 500 px container gets a fixed 375×250
                    // view, while a 350 px container is narrower than 375 and falls back to
                    // wrap-content (-2). Fractions are truncated by the int cast, so a width of
                    // 301 becomes 376.
                    holder.imageView.setLayoutParams(container.getWidth() < bitmap.getWidth() * 1.25 ? new FrameLayout.LayoutParams(-2, -2)
                            : new FrameLayout.LayoutParams((int) (bitmap.getWidth() * 1.25), (int) (bitmap.getHeight() * 1.25)));
                    return;
                }
            case 19:
                {
                    FieldType fieldType = (FieldType) this.first;
                    ReportFieldViewBinder binder = (ReportFieldViewBinder) this.second;
                    View container = (FrameLayout) third;
                    // Signature fields are capped at 174 by 80 dp, but only when the container is
                    // wider than the cap; narrower signature containers keep their layout. For
                    // example, if dpToPxInt gives 348 for 174 dp, a 400 px signature container
                    // becomes 348 px wide.
                    FieldType signature = FieldType.SIGNATURE;
                    Context context = binder.context;
                    if (fieldType == signature) {
                        int maxWidth = ZCBaseUtil.dpToPxInt(context, 174);
                        if (container.getWidth() > maxWidth) {
                            container.setLayoutParams(new LinearLayout.LayoutParams(maxWidth, ZCBaseUtil.dpToPxInt(context, 80)));
                        }
                    } else {
                        // Other fields become a 160 dp square when the container is wider than
                        // that, and otherwise match the parent's width (-1) with wrapped height
                        // (-2).
                        int maxWidth = ZCBaseUtil.dpToPxInt(context, 160);
                        if (container.getWidth() > maxWidth) {
                            container.setLayoutParams(new LinearLayout.LayoutParams(maxWidth, maxWidth));
                        } else {
                            container.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                        }
                    }
                    return;
                }
            case 20:
                {
                    ReportFieldViewBinder binder = (ReportFieldViewBinder) this.first;
                    File file = (File) this.second;
                    MediaItemViewHolder holder = (MediaItemViewHolder) third;
                    // Pulls a thumbnail from the video file. When one is produced, it is shown at
                    // alpha 153 of 255, about 60%.
                    String path = file.getPath();
                    Bitmap bitmap = ReportFieldViewBinder.getVideoThumbnail(path);
                    ImageView imageView = holder.imageView;
                    if (bitmap != null) {
                        Resources resources = binder.context.getResources();
                        BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
                        drawable.setAlpha(153);
                        imageView.setImageDrawable(drawable);
                    }
                    // With or without a thumbnail, the container is hidden (8, GONE) and the
                    // secondary icon is shown (0, VISIBLE).
                    holder.container.setVisibility(8);
                    holder.secondaryIconView.setVisibility(0);
                    return;
                }
            case 21:
                {
                    FieldTooltipBottomSheetFragment fragment = (FieldTooltipBottomSheetFragment) this.first;
                    View anchor = (View) third;
                    String message = (String) this.second;
                    // Builds and shows a tooltip popup above the anchor. The popup is stored in a
                    // static field of FieldTooltipBottomSheetFragment, so each run replaces the
                    // previously stored popup reference.
                    float elevation = fragment.elevation;
                    FieldTooltipBottomSheetFragment.tooltipPopup = new PopupWindow(fragment.getContext());
                    int[] location = new int[2];
                    anchor.getLocationOnScreen(location);
                    Context context = fragment.getContext();
                    // The context is cast to Activity to reach its inflater, so this branch needs
                    // the fragment's context to be an Activity.
                    LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();
                    View view = layoutInflater.inflate(com.zoho.creator.ui.form.R.layout.tooltip_message_with_arrowup_popup,
                            null);
                    View messageChild = view.findViewById(com.zoho.creator.ui.form.R.id.toolTip_Text_message);
                    ZCCustomTextView messageView = (ZCCustomTextView) messageChild;
                    messageView.setText(message);
                    // -1 gives opaque white text. The window background is a transparent
                    // ColorDrawable(0), so only the message's own background shows.
                    messageView.setTextColor(-1);
                    PopupWindow window = FieldTooltipBottomSheetFragment.tooltipPopup;
                    window.setBackgroundDrawable(new ColorDrawable(0));
                    // With a context, the message gets a rounded shape of 6 dp, scaled by display
                    // density, filled with the theme's background colour. Without one, a drawable
                    // resource is used instead.
                    if (fragment.getContext() != null) {
                        GradientDrawable background = ShapeUtils.createShapeDrawable(0);
                        Context densityContext = fragment.getContext();
                        background.setCornerRadius(6.0F * densityContext.getResources().getDisplayMetrics().density);
                        Context themeContext = fragment.getContext();
                        ThemeColorSet theme = ContextExtensionsKt.findThemeDetails(themeContext);
                        background.setColor(((ColorPalette) theme.details.colors).backgroundColor);
                        messageView.setBackground(background);
                    } else {
                        messageView.setBackgroundDrawable(fragment.getResources()
                                .getDrawable(com.zoho.creator.ui.form.R.drawable.tooltip_popup_newtheme));
                    }
                    View arrowUpChild = view.findViewById(com.zoho.creator.ui.form.R.id.TooltipArrow_Up);
                    View arrowUp = (CustomTooltipArrowView) arrowUpChild;
                    CustomTooltipArrowView arrowDown = (CustomTooltipArrowView) view.findViewById(com.zoho.creator.ui.form.R.id.TooltipArrow_Down);
                    Context arrowContext = fragment.getContext();
                    if (arrowContext != null) {
                        arrowTheme = ContextExtensionsKt.findThemeDetails(arrowContext);
                    }
                    // Only the down arrow is styled, in the same theme background colour with no
                    // stroke or shadow layer, because it is the arrow shown for a popup above the
                    // anchor.
                    arrowDown.setFillColorArrow(((ColorPalette) arrowTheme.details.colors).backgroundColor);
                    arrowDown.setStrokeWidth(0.0);
                    arrowDown.setDisableArrowShadowLayer(true);
                    PopupWindow contentWindow = FieldTooltipBottomSheetFragment.tooltipPopup;
                    contentWindow.setContentView(view);
                    PopupWindow touchWindow = FieldTooltipBottomSheetFragment.tooltipPopup;
                    touchWindow.setOutsideTouchable(true);
                    messageView.setElevation(3.0F * elevation);
                    // measure(0, 0) passes UNSPECIFIED specs, so the content reports its natural
                    // size before it is shown; the placement maths below depends on that size.
                    view.measure(0, 0);
                    int measuredWidth = view.getMeasuredWidth();
                    int measuredHeight = view.getMeasuredHeight();
                    int left = location[0];
                    // x centres the popup on the anchor, and y puts the popup's bottom at the
                    // anchor's top edge. For example, with an anchor at screen x 100, width 200
                    // and top 600, and a popup measured at 120×50: x = 100 + 100 - 60 = 140 and y
                    // = 600 - 50 = 550.
                    int x = anchor.getWidth() / 2 + left - measuredWidth / 2;
                    int y = location[1] - measuredHeight;
                    // The up arrow is gone and the down arrow visible, which matches a popup drawn
                    // above the anchor.
                    arrowUp.setVisibility(8);
                    arrowDown.setVisibility(0);
                    PopupWindow widthWindow = FieldTooltipBottomSheetFragment.tooltipPopup;
                    widthWindow.setWidth(-2);
                    PopupWindow heightWindow = FieldTooltipBottomSheetFragment.tooltipPopup;
                    heightWindow.setHeight(-2);
                    // Padding scales with the fragment's elevation value. With 2.0, it is 20 px
                    // left and right and 10 px top and bottom, and the message elevation set
                    // earlier is three times that value.
                    int horizontalPadding = (int) (10.0F * elevation);
                    int verticalPadding = (int) (5.0F * elevation);
                    messageView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                    PopupWindow showWindow = FieldTooltipBottomSheetFragment.tooltipPopup;
                    // With gravity 0, x and y are used as given, in line with the screen
                    // coordinates computed from getLocationOnScreen.
                    showWindow.showAtLocation(anchor, 0, x, y);
                    return;
                }
            case 22:
                ((MapEntryConsumer) this.first).accept((EntryKey) this.second, (Map.Entry) third);
                return;
            case 23:
                {
                    SurfaceController controller = (SurfaceController) this.first;
                    MediaSessionTrack request = (MediaSessionTrack) this.second;
                    MultiTaskHandler handler = (MultiTaskHandler) third;
                    // Replaces the surface request held by the controller state. A current request
                    // is asked to decline its surface, and the previous handler's capture is
                    // cancelled only when that decline succeeds.
                    SurfaceState state = controller.state;
                    MediaSessionTrack current = state.session;
                    if (current != null) {
                        Objects.toString(current);
                        CommonHelpers.logDebug("SurfaceViewImpl");
                        if (state.session.declineSurface()) {
                            MultiTaskHandler previous = state.handler;
                            if (previous != null) {
                                previous.cancelCapture();
                            }
                        }
                    }
                    // A released flag is consumed once. It is reset, the new request is declined,
                    // and its completer is finished with null, so that request is not installed.
                    if (state.released) {
                        state.released = false;
                        request.declineSurface();
                        request.completer.setValue(null);
                    } else {
                        // Otherwise the new request and handler are stored, the size is recorded
                        // and pending is cleared. If the state is not ready yet, the surface
                        // holder is fixed to the requested width and height.
                        state.session = request;
                        state.handler = handler;
                        Size size = request.size;
                        state.size = size;
                        state.pending = false;
                        if (!state.isReady()) {
                            CommonHelpers.logDebug("SurfaceViewImpl");
                            state.viewHolder.surfaceView.getHolder().setFixedSize(size.getWidth(), size.getHeight());
                        }
                    }
                    return;
                }
            case 24:
                ((ListReportFragment2) this.first).adjustSummarySheetLayout((Configuration) this.second, (BottomSheetLayout) third);
                return;
            case 25:
                {
                    TransformTask task = (TransformTask) this.first;
                    ListBuilder builder = (ListBuilder) this.second;
                    VideoException error = (VideoException) third;
                    // Handles a transform failure. Normally the built items and any non-null
                    // source and target labels from the task options are merged into the
                    // controller state, the error is recorded and listeners are notified.
                    TargetCallback wrapper = task.wrapper;
                    BuiltList items = builder.build();
                    TaskOptions options = task.options;
                    String sourceLabel = (String) options.secondary;
                    String targetLabel = (String) options.tertiary;
                    TransformController controller = (TransformController) wrapper.target;
                    ConnectionHolder result = controller.state;
                    // For code 7003, a controller in stage 5 or 6, or one that is already
                    // prepared, is reset to status 6 and stage 0. It is then restarted from the
                    // same input, output path and media source at position 0, and the error is not
                    // reported.
                    if (error.code == 7003) {
                        int stage = controller.stage;
                        if ((stage != 5 && stage != 6 ? 0 : 1) != 0 || controller.isPrepared()) {
                            controller.pendingResult = null;
                            controller.pendingTask = null;
                            result.reset();
                            result.status = 6;
                            controller.stage = 0;
                            SourceRequest source = controller.source;
                            controller.startRequest(source, new TransformRequest(Objects.requireNonNull(controller.inputUri), controller.outputPath, controller.mediaSource, 0, null), controller.mediaSource, 0L);
                            return;
                        }
                    }
                    ((ListBuilder) result.builder).addAll(items);
                    if (sourceLabel != null) {
                        result.sourceLabel = sourceLabel;
                    }
                    if (targetLabel != null) {
                        result.targetLabel = targetLabel;
                    }
                    result.lastError = error;
                    // A running poller is stopped: its future is cancelled without interrupting,
                    // its executor is shut down, and the field is cleared so it is not stopped
                    // again.
                    ScheduledPoller poller = controller.anchor;
                    if (poller != null) {
                        Future future = (ScheduledFuture) poller.future;
                        future.cancel(false);
                        ((ScheduledExecutorService) poller.executor).shutdownNow();
                        controller.anchor = null;
                    }
                    TransformSnapshot snapshot = controller.state.snapshot();
                    // The error event carries a snapshot taken after the state was updated above.
                    controller.dispatchQueue.sendEvent(-1, new PendingTransform(controller, snapshot, error));
                    // Progress is computed and sent to the reporter only on API level 35 or higher
                    // with the controller enabled. Otherwise the stage is simply reset to 0.
                    if (Build.VERSION.SDK_INT >= 35 && controller.enabled) {
                        Logger3 progress = new Logger3(10);
                        // Progress must be read on the controller's looper thread. On any other
                        // thread, ThreadAssert.fail is called and this path does not reset the
                        // stage.
                        if (Looper.myLooper() != controller.looper) {
                            ThreadAssert.fail("Transformer is accessed on the wrong thread.");
                        } else {
                            boolean prepared = controller.isPrepared();
                            int currentStage = controller.stage;
                            if (prepared) {
                                // Each prepared stage passes a base and a weight: 0 and 0.15, then
                                // about 15 and 0.4, then 55 and 0.3. Read as shares of 100, each
                                // weight added to its base gives the next base (0+15, 15+40,
                                // 55+30=85).
                                if (currentStage == 1) {
                                    status = controller.computeProgress(0.0F, 0.15F, progress);
                                } else if (currentStage == 2) {
                                    status = controller.computeProgress(15.000001F, 0.4F, progress);
                                } else if (currentStage == 3) {
                                    status = controller.computeProgress(55.0F, 0.3F, progress);
                                } else {
                                    // Later prepared stages report a flat 85 with status 2.
                                    progress.value = Math.round(85.0F);
                                    status = 2;
                                }
                            } else if (currentStage != 5 && currentStage != 6) {
                                TransformTask pending = controller.pendingTask;
                                if (pending == null) {
                                    status = 0;
                                } else {
                                    Object lock;
                                    lock = pending.lock;
                                    synchronized (lock) {
                                        status = pending.progressState;
                                        if (status == 2) {
                                            progress.value = pending.progressValue;
                                        }
                                    }
                                }
                            }
                            // Only status 2 carries a progress value, and every other status
                            // reports -1. For example, status 2 with a value of 40 reports 40,
                            // while status 0 reports -1.
                            int reportedProgress = status == 2 ? progress.value : unsetProgress;
                            FutureChainHolder reporter = controller.reporter;
                            reporter.setException(reportedProgress, error, snapshot, controller.isPrepared());
                            controller.stage = 0;
                        }
                    } else {
                        controller.stage = 0;
                    }
                    // The pending task is cleared on every path that does not restart.
                    controller.pendingTask = null;
                    return;
                }
            case 26:
                {
                    ShowMoreTextView textView = (ShowMoreTextView) this.first;
                    Context context = (Context) this.second;
                    View toggleView = (ZCCustomTextView) third;
                    // Places the toggle view right after the text's last line when it fits there
                    // and the line ends past position 0. It then sits 6 dp plus that position from
                    // the left, with top margin 0. Otherwise it goes below the text, with a top
                    // margin equal to the text height. Gravity 80 is Gravity.BOTTOM in both cases.
                    Pair3 lastLine = ExpandTextHelper.lastLinePosition(textView);
                    Object position = lastLine.position;
                    Number number;
                    if (ExpandTextHelper.canFitOnLastLine(context, textView, lastLine, toggleView.getWidth()) && (number = (Number) position).intValue() > 0) {
                        ViewGroup.LayoutParams layoutParams = toggleView.getLayoutParams();
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
                        params.topMargin = 0;
                        int intValue = number.intValue();
                        params.leftMargin = ZCBaseUtil.dpToPxInt(context, 6) + intValue;
                        params.gravity = 80;
                    } else {
                        ViewGroup.LayoutParams layoutParams = toggleView.getLayoutParams();
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
                        params.topMargin = textView.getHeight();
                        params.leftMargin = 0;
                        params.gravity = 80;
                    }
                    textView.setTextIsSelectable(true);
                    // The margins are edited in place on the existing LayoutParams, so
                    // requestLayout is what makes them take effect.
                    toggleView.requestLayout();
                    return;
                }
            case 27:
                {
                    AtomicBoolean cancelled = (AtomicBoolean) this.first;
                    SurfaceRegistryBase registry = (SurfaceUpdateRegistry) this.second;
                    SurfaceUpdateListener listener = (SurfaceUpdateListener) third;
                    // Cancellation must happen on the main thread, and checkState fails before
                    // anything changes otherwise. The flag is set first; then the listener is
                    // dropped from both the listener list and the pending updates.
                    StateChecks.checkState("Surface update cancellation should only occur on main thread.", MainThreadUtils.isMainThread());
                    cancelled.set(true);
                    ((ArrayList) registry.builder.surfaceListeners).remove(listener);
                    registry.pendingUpdates.remove(listener);
                    return;
                }
            case 28:
                {
                    VideoPickerHandler handler = (VideoPickerHandler) this.first;
                    Intent intent = (Intent) this.second;
                    VideoResultHandler resultHandler = (VideoResultHandler) third;
                    // The result callback is recorded only when a launcher exists, right after the
                    // launch. With no launcher, neither the launch nor the callback assignment
                    // happens.
                    ResultLauncher launcher = handler.captureVideoLauncher;
                    if (launcher != null) {
                        launcher.launch(intent);
                        handler.pendingCallback = resultHandler;
                    }
                    return;
                }
            default:
                {
                    // Enqueues a work request for the token's key. Inside a database transaction,
                    // the spec for the request id is looked up while a list is filled for later
                    // use. If no spec is found, IndexedRunnable branch 13 is posted to the main
                    // thread with the key and nothing starts.
                    WorkLauncher launcher = (WorkLauncher) this.first;
                    RequestToken token = (RequestToken) this.second;
                    UserRepository repository = (UserRepository) launcher.repository;
                    RequestKey key = token.key;
                    String requestId = key.id;
                    ArrayList list = new ArrayList<>();
                    RequestSpec spec = (RequestSpec) repository.database.runInTransaction(new TransactionCallable(repository, list, requestId, 1));
                    if (spec == null) {
                        Logger3.getInstance();
                        key.toString();
                        ((MainThreadExecutor) repository.taskExecutor.mainThreadExecutor).execute(new IndexedRunnable(13, repository, key));
                    } else {
                        Object lock;
                        lock = repository.lock;
                        synchronized (lock) {
                            // Java monitors are reentrant, so taking the same lock again inside
                            // the outer block does not deadlock.
                            synchronized (repository.lock) {
                                if (repository.findRequest(requestId) != null) {
                                    isRunning = 1;
                                }
                            }
                            // When the id is already running, a token whose key generation matches
                            // the existing tokens' generation joins their set; a different
                            // generation is handed to branch 13 instead. Either way, no second job
                            // starts.
                            if (isRunning != 0) {
                                Set set = (Set) repository.requestTokens.get(requestId);
                                // The generation is compared against the first token in the set,
                                // which is created below with one token when the id starts
                                // running.
                                if (((RequestToken) set.iterator().next()).key.generation == key.generation) {
                                    set.add(token);
                                    Logger3.getInstance();
                                    key.toString();
                                } else {
                                    ((MainThreadExecutor) repository.taskExecutor.mainThreadExecutor).execute(new IndexedRunnable(13, repository, key));
                                }
                                return;
                            }
                            // A stored spec whose generation differs from the key's is also handed
                            // to branch 13 rather than run.
                            if (spec.generation != key.generation) {
                                ((MainThreadExecutor) repository.taskExecutor.mainThreadExecutor).execute(new IndexedRunnable(13, repository, key));
                                return;
                            }
                            // A new SaveContext is built from the repository's context,
                            // configuration, executor and database, together with the spec and the
                            // list filled during the transaction.
                            TaskConfigBuilder builder = new TaskConfigBuilder(repository.context, repository.configuration, repository.taskExecutor, repository, repository.database, spec, list);
                            SaveContext saveContext = new SaveContext(builder);
                            BackgroundDispatcher dispatcher = (BackgroundDispatcher) saveContext.taskExecutor.backgroundDispatcher;
                            JobHandle job = JobFactory.newJob();
                            // The work runs on the background dispatcher combined with a fresh
                            // job. Branch 16 of this class is added as the future's listener on
                            // the main-thread executor, so completion is handled there.
                            CompleterFuture future = FutureLaunchers.launchFuture(ContextCombiner.combine(dispatcher, job), new WorkLambda(saveContext, null, 1));
                            TaskRunnable4 completionTask = new TaskRunnable4(repository, future, saveContext, 16);
                            MainThreadExecutor executor = (MainThreadExecutor) repository.taskExecutor.mainThreadExecutor;
                            future.delegate.addListener(completionTask, executor);
                            // The running entry and a new token set holding only this token are
                            // registered before the lock is released. Since branch 16 takes the
                            // same lock, it cannot look up the entry before it is put, even if the
                            // work finishes at once.
                            repository.runningRequests.put(requestId, saveContext);
                            HashSet set = new HashSet<>();
                            set.add(token);
                            repository.requestTokens.put(requestId, set);
                        }
                        Logger3.getInstance();
                        key.toString();
                    }
                    return;
                }
        }
    }

    /**
     * General form, with operands in the order first, second, third and an explicit branch id.
     */
    public TaskRunnable4(Object first, Object second, Object third, int id) {
        this.id = id;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Stores the same state as the four-argument form; only the three operands and the id are
     * kept.
     */
    public TaskRunnable4(Object first, Object second, Object third, Object unused, int id) {
        this.id = id;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Fixes the id at 2, the open-in-new-window branch. The argument order puts the URL into
     * second and the fragment into first, which is where that branch reads them.
     */
    public TaskRunnable4(String url, HtmlPageFragment fragment, IframeSettings settings) {
        id = 2;
        this.second = url;
        this.first = fragment;
        third = settings;
    }
}
