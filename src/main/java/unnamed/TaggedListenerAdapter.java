/*
 * Implements many single-method callback interfaces in one class, each acting on the object stored
 * in target. Methods that several uses share (window insets, back press, activity results,
 * refresh) branch on caseId. Each method casts target to the type its use expects, so an instance
 * serves only the callbacks that match the object it was built with, and any other call fails with
 * ClassCastException. Activity-result branches treat resultCode -1, the platform's RESULT_OK, as
 * success, and most clear the one-shot callback they deliver to.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.BaseBundle;
import android.util.Log;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.tasks.Task;
import com.google.android.material.internal.CheckableImageButton;
import com.zoho.creator.app.R;
import com.zoho.creator.a.sectionlist.ApplicationDashboardActivityKt;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.MultiSearchInputEditText;
import com.zoho.creator.ui.base.SoftKeyboardHandledLinearLayout;
import com.zoho.creator.ui.base.TaskListener;
import com.zoho.creator.ui.form.FormUtils;
import com.zoho.creator.ui.report.listreport.ListReportFragment2;
import com.zoho.quartz.ui.QuartzActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class TaggedListenerAdapter implements ActionListener, TokenizerFactory, CompletionCallback, FlashCallback, UpdateListenerHolder, ResultCallback3, FocusClearable, RefreshListener,
        SoftKeyboardHandledLinearLayout.OnBackPressedListener, ViewInsetsListener, SelectionListener, ProgressListener, DismissListener, ImageEventListener, ResultConsumer2, CompletionListener {
    public final int caseId;
    public final Object target;

    /**
     * This constructor fixes caseId at 16 and keeps only the edit text, without storing the
     * fragment or options; caseId 16 falls to the default branch of onBackPressed.
     */
    public TaggedListenerAdapter(MultiSearchInputEditText target, SearchConditionFragment fragment, SearchOptions options) {
        caseId = 16;
        this.target = target;
    }

    public TaggedListenerAdapter(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final InsetsSnapshot onApplyWindowInsets(View view, InsetsSnapshot insetsSnapshot) {
        // Case 17 pads a dashboard view for system insets; every other caseId fans inset changes
        // out to overlay listeners.
        switch (caseId) {
            case 17: {
                BottomBarPresenter presenter = (DashboardBottomBarPresenter) target;
                view.getClass();
                InsetsView insetsView = insetsSnapshot.insetsView;
                // Padding is applied only when the activity does not set skipInsetsPadding;
                // otherwise the snapshot passes through untouched.
                if (!((ApplicationDashboardActivityKt) presenter.sessionHolder.activity).skipInsetsPadding) {
                    InsetsValue insets = insetsView.getInsets(519);
                    int right = insets.right;
                    int left = insets.left;
                    // When the type-8 value has a positive bottom, the bottom padding is zero;
                    // otherwise the bottom of the 519 insets is used. For example, a type-8 bottom
                    // of 600 gives 0, and a type-8 bottom of 0 with a 519 bottom of 48 gives 48.
                    InsetsValue insets2 = insetsView.getInsetsValue(8);
                    int bottom;
                    if (insets2.bottom > 0) {
                        bottom = 0;
                    } else {
                        bottom = insets.bottom;
                    }
                    view.setPadding(left, 0, right, bottom);
                    // The returned snapshot is inset by the same left, right and bottom amounts,
                    // and the top stays at 0, matching the padding just set.
                    insetsSnapshot = insetsView.inset(left, 0, right, bottom);
                }
                return insetsSnapshot;
            }
            default: {
                ViewOverlayHolder viewOverlayHolder = (ViewOverlayHolder) target;
                ArrayList listeners = viewOverlayHolder.listeners;
                InsetsView insetsView = insetsSnapshot.insetsView;
                // Two sums are built, one from getInsetsValue and one from getInsets, each adding
                // the 519 and 64 masks.
                InsetsValue plus = InsetsValue.invoke(insetsView.getInsetsValue(519), insetsView.getInsetsValue(64));
                InsetsValue plus2 = InsetsValue.invoke(insetsView.getInsets(519), insetsView.getInsets(64));
                // Listeners are touched only when either sum differs from the stored state, so a
                // repeat of identical insets does no work.
                if (!plus.equals(viewOverlayHolder.currentState) || !plus2.equals(viewOverlayHolder.nextState)) {
                    viewOverlayHolder.currentState = plus;
                    viewOverlayHolder.nextState = plus2;
                    // Listeners are walked from last to first, and each receives both sums before
                    // its updateInsets runs.
                    for (int size = listeners.size() - 1; -1 < size; size--) {
                        OverlayListener overlayListener = (OverlayListener) listeners.get(size);
                        overlayListener.currentState = plus;
                        overlayListener.nextState = plus2;
                        overlayListener.updateInsets();
                    }
                }
                // The snapshot is returned unchanged in this branch, whether or not listeners were
                // updated.
                return insetsSnapshot;
            }
        }
    }

    @Override
    public final void onAction() {
        // Reapplies the holder's description to the button, passing along the button's current
        // content description too.
        AccessibilityHolder accessibilityHolder = (AccessibilityHolder) this.target;
        CheckableImageButton checkableImageButton = accessibilityHolder.checkableButton;
        AccessibilityUtils.applyContentDescription(checkableImageButton, accessibilityHolder.description, checkableImageButton.getContentDescription());
    }

    @Override
    public final void accept(Object obj) {
        ((SegmentCollector) this.target).add((TimedSegments) obj);
    }

    @Override
    public final Iterator tokenize(ConfigurableHolder configurableHolder, CharSequence charSequence) {
        TokenizerConfig tokenizerConfig = (TokenizerConfig) this.target;
        return new TokenIterator(configurableHolder, charSequence, tokenizerConfig, 0);
    }

    @Override
    public final void onFlashComplete() {
        ScreenFlashWrapper screenFlashWrapper = (ScreenFlashWrapper) this.target;
        // The warning is logged when no callback is pending, but completePending runs in both
        // cases, all under the wrapper's lock.
        synchronized (screenFlashWrapper.lock) {
            if (screenFlashWrapper.pendingCallback == null) {
                CheckUtils.logWarning("ScreenFlashWrapper");
            }
            screenFlashWrapper.completePending();
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuEntry menuEntry) {
        ((NullaryFunction) this.target).invoke();
        return true;
    }

    @Override
    public final void setUpdateListener(UpdateListener updateListener) {
        ((ListenerOwner) this.target).updateListener = updateListener;
    }

    @Override
    public final void onBackPressed() {
        // Case 15 clears focus inside the search fragment's root layout; every other caseId, 16
        // included, clears focus from the edit text itself.
        switch (caseId) {
            case 15: {
                SearchConditionFragment searchConditionFragment = (SearchConditionFragment) target;
                ViewGroup viewGroup = searchConditionFragment.rootLayout;
                // A null rootLayout goes to throwUninitializedProperty and then throw null, so
                // this path always ends in an exception; the same holds for the second read below.
                if (viewGroup == null) {
                    CheckUtils.throwUninitializedProperty("rootLayout");
                    throw null;
                }
                // Focus is cleared only when some child of the layout holds it.
                if (viewGroup.getFocusedChild() != null) {
                    View view3 = searchConditionFragment.rootLayout;
                    if (view3 == null) {
                        CheckUtils.throwUninitializedProperty("rootLayout");
                        throw null;
                    }
                    view3.clearFocus();
                }
                return;
            }
            default: {
                View view = (MultiSearchInputEditText) target;
                // clearFocus is called only when the edit text has focus.
                if (view.hasFocus()) {
                    view.clearFocus();
                }
                return;
            }
        }
    }

    @Override
    public final void onResult(Object obj) {
        switch (caseId) {
            case 9: {
                RecordHomeFragment recordHomeFragment = (RecordHomeFragment) target;
                ActivityResult activityResult = (ActivityResult) obj;
                boolean recordAudio = false;
                Intent intent = activityResult.data;
                int resultCode = activityResult.resultCode;
                // Recording starts only for resultCode -1 with a data intent; any other result
                // returns silently.
                if (resultCode == -1 && intent != null) {
                    FeedbackViewModel feedbackViewModel = recordHomeFragment.viewModel;
                    if (feedbackViewModel == null) {
                        CheckUtils.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                    SessionState sessionState = (SessionState) feedbackViewModel.sessionLiveData.getValue();
                    // The account is taken only from a successful session result, and a missing
                    // session or a non-success result logs an error instead.
                    Result result = sessionState != null ? sessionState.session : null;
                    QuartzAccount quartzAccount = result instanceof SuccessResult2 ? (QuartzAccount) ((SuccessResult2) result).data : null;
                    if (quartzAccount != null) {
                        SessionInfo sharedState = RecordHomeFragment.getSharedState();
                        FeedbackViewModel feedbackViewModel2 = recordHomeFragment.viewModel;
                        if (feedbackViewModel2 == null) {
                            CheckUtils.throwUninitializedProperty("viewModel");
                            throw null;
                        }
                        boolean audioEnabled = feedbackViewModel2.audioEnabled;
                        Context context = (Context) sharedState.context;
                        // All steps from screen size to service start share one try, so any
                        // exception, including a failed file creation, is logged and returns
                        // before the activity is finished.
                        try {
                            Size screenSize = PositionProviderFactory.getScreenSize(context);
                            RecordingConfigBuilder builder = sharedState.newBuilder();
                            builder.densityDpi = context.getResources().getConfiguration().densityDpi;
                            FrameSize frameSize = builder.size;
                            frameSize.width = screenSize.getWidth();
                            frameSize.height = screenSize.getHeight();
                            // Audio is recorded only when the view model enables it and the
                            // RECORD_AUDIO check returns 0, which is treated as granted here.
                            if (audioEnabled && CursorUtils.checkPermission(context, "android.permission.RECORD_AUDIO") == 0) {
                                recordAudio = true;
                            }
                            builder.audioEnabled = recordAudio;
                            Quartz.checkInitialized();
                            builder.introLink = Quartz.settings.introLink;
                            // The output goes in a fixed subfolder of the app's files directory,
                            // created if absent, under the current time in milliseconds plus .mp4;
                            // a file already there with that name is deleted and recreated empty.
                            File file = new File(context.getFilesDir(), "Quartz");
                            if (!file.exists()) {
                                file.mkdir();
                            }
                            File file2 = new File(file, System.currentTimeMillis() + ".mp4");
                            if (file2.exists()) {
                                file2.delete();
                            }
                            file2.createNewFile();
                            String absolutePath = file2.getAbsolutePath();
                            sharedState.newBuilder().filePath = absolutePath;
                            sharedState.start(quartzAccount, resultCode, intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("Quartz", "Failed to start recording service");
                            return;
                        }
                        // After a successful start, a set recorder controller has its activity
                        // finished and its task removed.
                        RecorderController recorderController = recordHomeFragment.recorderController;
                        if (recorderController != null) {
                            ((QuartzActivity) recorderController).finishAndRemoveTask();
                        }
                    } else {
                        Log.e("Quartz", "Unable to start recording(Session is null)");
                    }
                }
                return;
            }
            case 10: {
                OuterContext outerContext = (OuterContext) target;
                ActivityResult activityResult = (ActivityResult) obj;
                activityResult.getClass();
                // On success, a ViewState2 read from the intent extra is cached under its id,
                // replacing any earlier entry with that id; missing data or a missing extra is
                // ignored.
                if (activityResult.resultCode == -1) {
                    Intent intent = activityResult.data;
                    ViewState2 viewState2 = null;
                    if (intent != null) {
                        viewState2 = (ViewState2) PlatformCompat.getParcelableExtraCompat(intent, "Timeline data", ViewState2.class);
                    }
                    if (viewState2 != null) {
                        ((HashMap) outerContext.cache).put(viewState2.id, viewState2);
                    }
                }
                return;
            }
            case 12: {
                DbMigrationHolder dbMigrationHolder = (DbMigrationHolder) target;
                ActivityResult activityResult = (ActivityResult) obj;
                activityResult.getClass();
                // The stored intent handler gets the result data and is cleared only on success;
                // after any other result it stays set.
                if (activityResult.resultCode == -1) {
                    IntentHandler intentHandler = (IntentHandler) dbMigrationHolder.callback;
                    if (intentHandler != null) {
                        intentHandler.onIntent(activityResult.data);
                    }
                    dbMigrationHolder.callback = null;
                }
                return;
            }
            case 19: {
                SignatureLauncher signatureLauncher = (SignatureLauncher) target;
                ActivityResult activityResult = (ActivityResult) obj;
                activityResult.getClass();
                // A returned file path yields a SignatureResult with code 100 holding the decoded
                // bitmap and the path; a cancel, a missing intent or a missing path yields code
                // 10.
                if (activityResult.resultCode == -1) {
                    Intent intent = activityResult.data;
                    if (intent != null) {
                        BaseBundle extras = intent.getExtras();
                        // The intent must carry extras, because getClass() throws
                        // NullPointerException on a null bundle.
                        extras.getClass();
                        String string = extras.getString("SIGNATURE_FILE_PATH");
                        if (string != null) {
                            Bitmap decodeBitmapFromFile = FormUtils.decodeBitmapFromFile(string);
                            SignatureResult signatureResult = new SignatureResult(100);
                            signatureResult.bitmap = decodeBitmapFromFile;
                            signatureResult.path = string;
                            SignatureCallback signatureCallback = signatureLauncher.callback;
                            // The callback is cleared right after delivery in every branch, so
                            // each launch reports at most once.
                            if (signatureCallback != null) {
                                signatureCallback.onSignature(signatureResult);
                                signatureLauncher.callback = null;
                            }
                        } else {
                            SignatureResult signatureResult2 = new SignatureResult(10);
                            SignatureCallback signatureCallback2 = signatureLauncher.callback;
                            if (signatureCallback2 != null) {
                                signatureCallback2.onSignature(signatureResult2);
                                signatureLauncher.callback = null;
                            }
                        }
                    } else {
                        SignatureResult signatureResult3 = new SignatureResult(10);
                        SignatureCallback signatureCallback3 = signatureLauncher.callback;
                        if (signatureCallback3 != null) {
                            signatureCallback3.onSignature(signatureResult3);
                            signatureLauncher.callback = null;
                        }
                    }
                } else {
                    SignatureResult signatureResult4 = new SignatureResult(10);
                    SignatureCallback signatureCallback4 = signatureLauncher.callback;
                    if (signatureCallback4 != null) {
                        signatureCallback4.onSignature(signatureResult4);
                        signatureLauncher.callback = null;
                    }
                }
                return;
            }
            default: {
                DbMigrationHolder dbMigrationHolder2 = (DbMigrationHolder) target;
                ActivityResult activityResult = (ActivityResult) obj;
                activityResult.getClass();
                // Every result, successful or not, goes to the stored function, which is then
                // cleared.
                UnaryFunction unaryFunction = (UnaryFunction) dbMigrationHolder2.callback;
                if (unaryFunction != null) {
                    unaryFunction.invoke(activityResult);
                }
                dbMigrationHolder2.callback = null;
                return;
            }
        }
    }

    @Override
    public final void onRefresh() {
        int i = caseId;
        Object obj = this.target;
        switch (i) {
            // Case 3 reloads notifications with fixed error and progress view ids, a 1000 timeout
            // and request code 101; a null viewModel at either read ends in an exception.
            case 3: {
                NotificationListFragment notificationListFragment = (NotificationListFragment) obj;
                NotificationRfidViewModel notificationRfidViewModel = notificationListFragment.viewModel;
                if (notificationRfidViewModel == null) {
                    CheckUtils.throwUninitializedProperty("viewModel");
                    throw null;
                }
                AsyncProperties asyncProperties = new AsyncProperties(notificationRfidViewModel);
                asyncProperties.errorViewId = R.id.networkerrorlayout;
                asyncProperties.progressViewId = R.id.relativelayout_progressbar;
                asyncProperties.timeoutMillis = 1000;
                asyncProperties.requestCode = 101;
                NotificationRfidViewModel notificationRfidViewModel2 = notificationListFragment.viewModel;
                if (notificationRfidViewModel2 != null) {
                    notificationRfidViewModel2.loadNotifications(asyncProperties);
                    return;
                } else {
                    CheckUtils.throwUninitializedProperty("viewModel");
                    throw null;
                }
            }
            // Case 6 shows the refresh spinner, then observes the view model with refreshing false
            // and a PropertiesCallback given 4 and the properties.
            case 6: {
                OneColumnComponentsFragment oneColumnComponentsFragment = (OneColumnComponentsFragment) obj;
                SwipeRefreshLayout swipeRefreshLayout = oneColumnComponentsFragment.swipeRefreshLayout;
                if (swipeRefreshLayout == null) {
                    CheckUtils.throwUninitializedProperty("swipeRefreshLayout");
                    throw null;
                }
                swipeRefreshLayout.setRefreshing(true);
                SectionListViewModel sectionListViewModel = oneColumnComponentsFragment.viewModel;
                if (sectionListViewModel == null) {
                    CheckUtils.throwUninitializedProperty("viewModel");
                    throw null;
                }
                AsyncProperties asyncProperties2 = new AsyncProperties(sectionListViewModel);
                asyncProperties2.refreshing = false;
                asyncProperties2.callback = new PropertiesCallback(4, oneColumnComponentsFragment, asyncProperties2);
                oneColumnComponentsFragment.observeViewModel(asyncProperties2);
                return;
            }
            default:
                ((ListReportFragment2) obj).refreshReport();
                return;
        }
    }

    @Override
    public final void onSelected(SelectionEvent selectionEvent) {
        // The selection listener runs before the dialog is dismissed, and either one may be
        // absent.
        SelectionHolder selectionHolder = (SelectionHolder) this.target;
        SwitchLambda2 switchLambda2 = selectionHolder.listener;
        if (switchLambda2 != null) {
            switchLambda2.invoke(selectionEvent);
        }
        DialogHolder dialogHolder = selectionHolder.dialog;
        if (dialogHolder != null) {
            dialogHolder.dismiss();
        }
    }

    @Override
    public final void onProgress(long time, ProgressInfo progressInfo) {
        // Forwards the time and progress to DragCallback.dispatchDrag together with the holder's
        // tracks array.
        DragCallback.dispatchDrag(time, progressInfo, (TrackWriter[]) ((TrackHolder) this.target).tracks);
    }

    @Override
    public final void onDismiss() {
        // A holder with no popup makes the dismissal a no-op.
        PopupWindow popupWindow = (PopupWindow) ((ResultHolder2) this.target).popup;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public final void onImageEvent(ImageEvent imageEvent) {
        ImageEventHandler imageEventHandler = (ImageEventHandler) this.target;
        // Only the counter increment runs under the lock; handleEvent runs after the lock is
        // released.
        synchronized (imageEventHandler.lock) {
            imageEventHandler.pendingCount++;
        }
        imageEventHandler.handleEvent(imageEvent);
    }

    public final float scaleBy(float f) {
        // Scales f by the owner's current scale state, so a scale of 2 and f of 1.5 give 3.
        return ((OwnerRef) this.target).scaleState.get() * f;
    }

    @Override
    public final void onComplete(Task task) {
        TaskListener taskListener = (TaskListener) this.target;
        // A failed task reports null, so the listener cannot tell a failure from a successful null
        // result.
        if (task.isSuccessful()) {
            taskListener.onTaskResult(task.getResult());
            return;
        }
        taskListener.onTaskResult(null);
    }
}
