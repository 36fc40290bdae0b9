/*
 * Runs one of many deferred actions from a single Runnable: the kind set at construction picks the
 * branch of run() and decides which type the stored target is cast to. Callers build an instance
 * from a target and a kind and hand it to whatever runs runnables. run() keeps no state of its own
 * and acts only on fields of the target. The branches cover finishing a recorder, looping
 * frame-sequence playback, saving a queue to preferences, settling a side sheet, tearing down a
 * video surface, the splash sign-in decision and batched keyboard commands, among simpler calls.
 * The target's class must fit the kind, because each branch casts it without checking.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Looper;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.zoho.creator.app.AuthManager;
import com.zoho.creator.app.R;
import com.zoho.creator.app.SplashNavigator;
import com.zoho.creator.app.SplashScreen;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.FileDownloader;
import com.zoho.creator.ui.base.SheetLoaderActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil;
import com.zoho.creator.ui.report.base.FileItemViewHolder;
import com.zoho.quartz.editor.ui.timeline.TimelineEditorView;

import java.util.AbstractMap;
import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class TaskRunnable8 implements Runnable {
    /**
     * Chooses the branch of run(). The holder constructor fixes it at 25, and any value no case
     * matches reaches the tooltip branch at the end.
     */
    public final int kind;
    /**
     * The object that the chosen branch casts and acts on. A target whose class does not fit the
     * kind makes run() throw ClassCastException.
     */
    public final Object target;

    /**
     * Builds the kind-25 runnable for a single-callback holder. Only the holder is kept.
     */
    public TaskRunnable8(SingleCallbackHolder holder, CallbackOwner owner) {
        this.kind = 25;
        this.target = holder;
    }

    public TaskRunnable8(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each case reads what it needs from the target at run time, not at construction, so it
        // sees the target's state as of the moment it runs.
        switch (this.kind) {
            case 0:
                AudioSourceState audioState = (AudioSourceState) ((AudioSourceHolder) this.target).state;
                // When the audio source is silenced nothing happens. Otherwise the recorder's
                // result handler is completed, and follow-up work waits for its future.
                if (!audioState.mIsSourceSilenced) {
                    MediaUtils2.truncateTag("Recorder");
                    MediaSessionTrack mediaSessionTrack = audioState.mRequestSource;
                    MetricsSessionListener metricsSessionListener = audioState.mDispatcher;
                    VideoRecorder recorder = audioState.recorder;
                    Objects.toString(recorder.state);
                    MediaUtils2.truncateTag("Recorder");
                    WrappedCompletableResultHandler resultHandler = recorder.resultHandler;
                    resultHandler.complete();
                    // When the future finishes, a kind-17 TaskRunnable4 carrying the request
                    // source and dispatcher runs on the recorder's executor.
                    MediaUtils2.wrapFuture((PendingFuture) resultHandler.future).addListener(new TaskRunnable4(audioState, mediaSessionTrack, metricsSessionListener, 17), recorder.executor);
                }
                break;
            case 1:
                ((ActionBarController) this.target).host.refresh();
                break;
            case 2:
                ((FileItemViewHolder) this.target).moreOptionsButton.setVisibility(0);
                break;
            case 3:
                ((TooltipView) this.target).dismiss();
                break;
            case 4:
                ActionMenuController.resetActionMenu((ActionMenuController) this.target);
                break;
            case 5:
                ActionMenuToolbar.resetActionMenu((ActionMenuToolbar) this.target);
                break;
            case 6:
                ((DeferredAction) this.target).execute();
                break;
            case 7:
                ((SearchConditionFragment) this.target).openOptionsSelect();
                break;
            case 8:
                ((NoArgFunction) this.target).invoke();
                break;
            case 9:
                ((FrameSequencePlayer) this.target).showBitmap(Bitmap.createBitmap(new int[]{-16777216}, 1, 1, Bitmap.Config.ARGB_8888));
                break;
            case 10:
                ((FrameTask) this.target).execute();
                break;
            case 11:
                PlaybackPosition position = (PlaybackPosition) this.target;
                try {
                    FrameSequencePlayer player = position.player;
                    // A released player is skipped, so a run already queued before release does
                    // nothing.
                    if (!player.released) {
                        player.onItemEnded();
                        // The finished item's duration is added to the running offset before the
                        // renderer is released, so the offset marks where the next item starts.
                        position.offset += position.player.itemDuration;
                        position.player.renderer.release();
                        FrameSequencePlayer player3 = position.player;
                        player3.ready = false;
                        int i2 = player3.currentIndex;
                        int i3 = i2 + 1;
                        player3.currentIndex = i2 + 1;
                        ItemList items = player3.items;
                        // The index wraps back to the start and loopCount grows. With three items,
                        // index 2 moves to 3, which equals the size, so it becomes 0.
                        if (i3 == items.size) {
                            player3.currentIndex = 0;
                            player3.loopCount++;
                        }
                        SequenceItem item = (SequenceItem) items.get(player3.currentIndex);
                        // The next item gets a new renderer bound to the looper of the current
                        // thread, so this branch must run on a looper thread.
                        player3.renderer = player3.rendererFactory.create(item, Looper.myLooper(), position.player, position.player.output);
                        position.player.renderer.start();
                    }
                } catch (RuntimeException e) {
                    position.player.onError(VideoException.create(1000, e));
                }
                break;
            case 12:
                ActionColorSet actionColorSet = (ActionColorSet) this.target;
                // The queue is locked while it is iterated, so no other code holding the same lock
                // can change it mid-write.
                synchronized (actionColorSet.queue) {
                    SharedPreferences.Editor editorEdit = ((SharedPreferences) actionColorSet.preferences).edit();
                    String str = (String) actionColorSet.key;
                    StringBuilder sb = new StringBuilder();
                    Iterator it = ((ArrayDeque) actionColorSet.queue).iterator();
                    // Each entry is followed by the separator, including the last one. Entries "a"
                    // and "b" with separator "," give "a,b,".
                    while (it.hasNext()) {
                        sb.append((String) it.next());
                        sb.append((String) actionColorSet.separator);
                    }
                    // apply() writes in the background and returns at once, so the value may not
                    // be on disk yet when run() returns.
                    editorEdit.putString(str, sb.toString()).apply();
                }
                break;
            case 13:
                FileDownloader fileDownloader = (FileDownloader) this.target;
                int i4 = SheetLoaderActivity.defaultValue;
                fileDownloader.startDownload();
                break;
            case 14:
                SettlingTracker tracker = (SettlingTracker) this.target;
                // The posted flag is cleared first, so the tracker can be scheduled again from the
                // call below.
                tracker.posted = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) tracker.behavior;
                DragHelper dragHelper = sideSheetBehavior.T;
                // While the drag helper is still settling, the tracker keeps settling toward its
                // target state. Otherwise the target state is handed to the behavior only when its
                // S field is 2.
                if (dragHelper != null && dragHelper.isSettling()) {
                    tracker.settleTo(tracker.targetState);
                } else if (sideSheetBehavior.S == 2) {
                    sideSheetBehavior.c(tracker.targetState);
                }
                break;
            case 15:
                LifecycleTask task = (LifecycleTask) ((TaskHolder) this.target).task;
                // The request is always recorded. It is dispatched now only when the task is
                // STARTED; otherwise the flag stays set.
                task.requested = true;
                if (task.state == LifecycleState.STARTED) {
                    task.dispatch();
                    break;
                }
                break;
            case 16:
                ChoiceFieldView.disableBorderAnimation((ChoiceFieldView) this.target);
                break;
            case 17:
                NestedBitSet nestedBitSet = (NestedBitSet) this.target;
                ((ExecutorHost) nestedBitSet.delegate).queue.submit(nestedBitSet.bits);
                break;
            case 18:
                SkeletonOrchestrator skeletonOrchestrator = (SkeletonOrchestrator) this.target;
                // The shared animator is stopped only once no item is active, so skeletons that
                // are still showing keep animating.
                if (skeletonOrchestrator.activeItems().isEmpty()) {
                    ValueAnimator valueAnimator = skeletonOrchestrator.animator;
                    if (valueAnimator != null) {
                        // Update listeners are removed before end(), because end() jumps to the
                        // final value and would otherwise call them one more time.
                        valueAnimator.removeAllUpdateListeners();
                    }
                    ValueAnimator valueAnimator2 = skeletonOrchestrator.animator;
                    if (valueAnimator2 != null) {
                        valueAnimator2.end();
                    }
                    skeletonOrchestrator.animator = null;
                    break;
                }
                break;
            case 19:
                VideoSurfaceHolder videoSurfaceHolder = (VideoSurfaceHolder) this.target;
                Surface surface = videoSurfaceHolder.surface;
                // Every listener drops the surface before it is released, so none keeps drawing
                // into a released surface. The copy-on-write list lets listeners change during the
                // loop.
                if (surface != null) {
                    Iterator it2 = ((CopyOnWriteArrayList) videoSurfaceHolder.listeners).iterator();
                    while (it2.hasNext()) {
                        ((PlayerListenerHolder) it2.next()).listener.setVideoSurface(null);
                    }
                }
                // The texture is released before the surface made from it, and both fields are
                // cleared so that a second run finds nothing to release.
                SurfaceTexture surfaceTexture = videoSurfaceHolder.surfaceTexture;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                videoSurfaceHolder.surfaceTexture = null;
                videoSurfaceHolder.surface = null;
                break;
            case 20:
                SplashScreen splashScreen = (SplashScreen) this.target;
                int i5 = SplashScreen.defaultValue;
                AuthManager authManager = CreatorApiClient.authManager;
                // The sign-in screen path applies when there is no auth manager with a network
                // connection and no stored auth token.
                if (authManager == null || !authManager.isNetworkAvailable()) {
                    MobileUserStorage delegateHolder = LoginSession.creatorApp;
                    if (delegateHolder == null || delegateHolder.getAuthToken() == null) {
                        // A non-empty confirm-password URL in the launch intent is checked against
                        // the allowed hosts, and an unknown host is handled here.
                        if (splashScreen.getIntent() != null && splashScreen.getIntent().hasExtra("CONFIRM_PASSWORD_URL")) {
                            String stringExtra = splashScreen.getIntent().getStringExtra("CONFIRM_PASSWORD_URL");
                            if (stringExtra != null && stringExtra.length() != 0) {
                                Uri uri = Uri.parse(stringExtra);
                                String url = uri.toString();
                                if (!CreatorApiClient.isAllowedHostName(url, true)) {
                                    CreatorApiClient.handleUnknownHostUrl(url);
                                }
                            }
                        }
                        // The sign-in controls are shown only when the intent is not handled as a
                        // deep link.
                        if (!splashScreen.handleDeepLinkIntent()) {
                            splashScreen.setSignInVisible(true);
                        }
                        break;
                    }
                }
                AppticsHelper appticsHelper = AppticsHelper.INSTANCE;
                // The helper is initialized with the application only while its static context is
                // still null, so repeat launches skip it.
                if (AppticsHelper.context == null) {
                    Application application = splashScreen.getApplication();
                    appticsHelper.initialize(application);
                }
                // A user who is not signed in goes to the login flow. splashScreenHelper must have
                // been set first, or an uninitialized-property error is thrown.
                if (!FormUtils.getProvider().isUserSignedIn(splashScreen)) {
                    SplashNavigator splashNavigator = splashScreen.splashScreenHelper;
                    if (splashNavigator == null) {
                        MediaUtils2.throwUninitializedProperty("splashScreenHelper");
                        throw null;
                    }
                    splashNavigator.proceedToLogin();
                } else {
                    HtmlRenderer htmlRenderer = HtmlRenderer.instance;
                    if (htmlRenderer == null) {
                        MediaUtils2.throwUninitializedProperty("instance");
                        throw null;
                    }
                    if (htmlRenderer == null) {
                        MediaUtils2.throwUninitializedProperty("instance");
                        throw null;
                    }
                    AuthManager authManager2 = CreatorApiClient.authManager;
                    // Not signed in: falls through to the forced sign-out dialog.
                    signOutDialog:
                    {
                        // Having neither a network nor a token jumps straight to the dialog below.
                        // Having either one continues to the preference checks.
                        if (authManager2 == null || !authManager2.isNetworkAvailable()) {
                            MobileUserStorage delegateHolder2 = LoginSession.creatorApp;
                            if (delegateHolder2 == null || delegateHolder2.getAuthToken() == null) {
                                break signOutDialog;
                            }
                        }
                        AuthManager authManager3 = CreatorApiClient.authManager;
                        if (authManager3 == null || !authManager3.isNetworkAvailable()) {
                            MobileUserStorage delegateHolder3 = LoginSession.creatorApp;
                            if (delegateHolder3 == null || delegateHolder3.getAuthToken() == null) {
                                WarningLogger.log("User is not logged in");
                                return;
                            }
                        }
                        SharedPreferences sharedPreferences = splashScreen.getSharedPreferences("Login", 0);
                        boolean z = sharedPreferences.getBoolean("IS_LOGGED_IN_WITH_V2_API_SCOPES", false);
                        boolean z2 = sharedPreferences.getBoolean("IS_USER_LOGGED_IN_AFTER_THE_5_5_0_UPDATE", false);
                        // The app opens without the dialog only if no logout was started and one
                        // of the two login flags is set. In that case the sign-in controls are
                        // hidden and loading starts in the presenter's scope, with the splash
                        // progress and error layouts.
                        if (!sharedPreferences.getBoolean("IS_LOGOUT_INITIATED", false) && (z || z2)) {
                            ScreenPresenter screenPresenterR = splashScreen.getScreenPresenter();
                            Objects.requireNonNull(screenPresenterR);
                            AsyncProperties asyncProperties = new AsyncProperties(screenPresenterR);
                            asyncProperties.progressLayoutId = R.id.relativelayout_splashprogress;
                            asyncProperties.errorLayoutId = R.id.relativeLayoutneterrorsplash;
                            asyncProperties.showLoader = true;
                            asyncProperties.callback = new SplashPropertiesListener(splashScreen, asyncProperties, 1);
                            splashScreen.setSignInVisible(false);
                            CoroutineLauncher.launch(ViewModelScope.get(splashScreen.getScreenPresenter()), null, null, new MultiSuspendLambda(splashScreen, asyncProperties, null, 13), 3);
                            return;
                        }
                    }
                    CreatorApiClient instance = CreatorApiClient.INSTANCE;
                    LoginSession singleton = CreatorApiClient.getSingleton();
                    // The dialog title uses the session's display name, or the user id saved at
                    // logout when there is no session or no name.
                    String displayName = singleton != null ? singleton.getDisplayName() : null;
                    if (displayName == null) {
                        displayName = splashScreen.getSharedPreferences("Login", 0).getString("LOGGED_IN_USER_ID_DURING_LOGOUT", null);
                    }
                    CustomAlertDialog customAlertDialogShowTwoButtonAlertWithTitle = ZCBaseUtil.showTwoButtonAlertWithTitle(splashScreen, splashScreen.getResources().getString(R.string.splash_force_signout_for_signout_failure_dialog_title, displayName), splashScreen.getResources().getString(R.string.splash_force_signout_for_signout_failure_dialog_message), splashScreen.getResources().getString(R.string.splash_force_signout_for_signout_failure_dialog_positive_btn_text), splashScreen.getResources().getString(R.string.splash_force_signout_for_signout_failure_dialog_negative_btn_text));
                    // Both dialog buttons get a LogoutClickListener for this dialog and screen.
                    // The second one is built with an extra argument of 1.
                    AlertDialogUtil.findButton(customAlertDialogShowTwoButtonAlertWithTitle, -1).setOnClickListener(new LogoutClickListener(customAlertDialogShowTwoButtonAlertWithTitle, splashScreen));
                    AlertDialogUtil.findButton(customAlertDialogShowTwoButtonAlertWithTitle, -2).setOnClickListener(new LogoutClickListener(customAlertDialogShowTwoButtonAlertWithTitle, splashScreen, 1));
                }
                break;
            case 21:
                AbstractMap observers = (ObserverMap) ((ObserverRegistry) this.target).observers;
                // Every registered observer is disposed. A null map is skipped.
                if (observers != null) {
                    for (StateObserver observer : (Collection<StateObserver>) observers.values()) {
                        observer.dispose();
                    }
                }
                break;
            case 22:
                ((MultiTaskHandler) this.target).flush();
                break;
            case 23:
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.target;
                int[] iArr = SwipeRefreshLayout.K;
                swipeRefreshLayout.f();
                break;
            case 24:
                View overlayView = ((ViewOverlayHolder) this.target).overlayView;
                ViewParent parent = overlayView.getParent();
                // The overlay is removed only when its parent is a ViewGroup. A view that is
                // already detached is left alone.
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(overlayView);
                    break;
                }
                break;
            case 25:
                ServiceHelper serviceHelper = ((SingleCallbackHolder) this.target).callback;
                // With a callback present, a kind-22 ControllerRunnable is posted to the
                // controller's main handler. Without one, only a warning is logged.
                if (serviceHelper != null) {
                    CameraXController cameraXController = (CameraXController) serviceHelper.delegateA;
                    cameraXController.mainHandler.post(new ControllerRunnable(cameraXController, 22));
                    break;
                } else {
                    WarningLogger.log("One and only one callback is allowed.");
                    break;
                }
            case 26:
                ((TextInputLayout) this.target).e.requestLayout();
                break;
            case 27:
                InputCommandProcessor processor = (InputCommandProcessor) this.target;
                ThemeWrapper themeWrapper = processor.controller;
                // The pending-runnable reference is cleared before the commands are read, marking
                // this run as no longer queued.
                processor.pendingRunnable = null;
                PrimitiveArrayList primitiveArrayList = processor.commands;
                View view = processor.view;
                // When this view has no focus but another text editor does, the commands are
                // dropped without acting on them. With no focused editor, they are still applied.
                if (!view.isFocused()) {
                    View viewFindFocus = view.getRootView().findFocus();
                    // Another text editor holds focus: drop the queued commands.
                    if (viewFindFocus != null && viewFindFocus.onCheckIsTextEditor()) {
                        primitiveArrayList.clear();
                        return;
                    }
                }
                Object[] objArr = primitiveArrayList.items;
                int i7 = primitiveArrayList.size;
                int i8 = 0;
                Boolean bool = null;
                Boolean boolValueOf = null;
                // bool keeps the last start or stop command. boolValueOf keeps the keyboard state
                // wanted: starting implies showing, stopping implies hiding, and show or hide
                // change it only while input is not stopped. For [StopInput, ShowKeyboard], bool
                // is false and the show is ignored.
                while (i8 < i7) {
                    InputCommand command = (InputCommand) objArr[i8];
                    switch (command) {
                        case StartInput:
                            bool = Boolean.TRUE;
                            boolValueOf = bool;
                            break;
                        case StopInput:
                            bool = Boolean.FALSE;
                            boolValueOf = bool;
                            break;
                        case ShowKeyboard:
                        case HideKeyboard:
                            if (!MediaUtils2.areEqual(bool, Boolean.FALSE)) {
                                boolValueOf = Boolean.valueOf(command == InputCommand.ShowKeyboard);
                            }
                            break;
                        default:
                            ErrorLogger.noWhenBranchMatched();
                            return;
                    }
                    i8++;
                }
                primitiveArrayList.clear();
                // A start restarts input before the keyboard is shown or hidden. A stop hides the
                // keyboard first and restarts input afterwards.
                if (MediaUtils2.areEqual(bool, Boolean.TRUE)) {
                    ((InputMethodManager) ((OnDemandValue) themeWrapper.inputMethodManager).getValue()).restartInput((View) themeWrapper.view);
                }
                if (boolValueOf != null) {
                    if (boolValueOf.booleanValue()) {
                        ((ViewInputHelper) ((MultiTargetAdapter) themeWrapper.keyboardAdapter).helper).requestViewFocus();
                    } else {
                        ((ViewInputHelper) ((MultiTargetAdapter) themeWrapper.keyboardAdapter).helper).hideKeyboard();
                    }
                }
                if (MediaUtils2.areEqual(bool, Boolean.FALSE)) {
                    ((InputMethodManager) ((OnDemandValue) themeWrapper.inputMethodManager).getValue()).restartInput((View) themeWrapper.view);
                    break;
                }
                break;
            case 28:
                ExecutorService executorService = (ExecutorService) this.target;
                // Pending tasks are cancelled, and the thread waits up to one second for running
                // ones to end.
                executorService.shutdownNow();
                try {
                    executorService.awaitTermination(1L, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // An interrupt is thrown on unchecked, because run() cannot declare
                    // InterruptedException.
                    throw rethrow(e);
                }
                break;
            default:
                TimelineToolTip toolTip = (TimelineToolTip) this.target;
                int i9 = TimelineEditorView.defaultValue;
                // Every kind not listed above, 29 or higher or negative, ends up dismissing the
                // timeline tooltip.
                toolTip.dismiss();
                break;
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable leaves unchanged. The
        // RuntimeException return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
