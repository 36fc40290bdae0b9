/*
 * Wraps one deferred action as a Runnable. run switches on taskId, casts receiver and argument to
 * the types that branch expects and performs a single call or a short sequence, so the id given at
 * construction must match the objects passed or the casts fail with ClassCastException. The
 * branches cover UI work (showing a date-time sheet, resizing or scrolling views, a one-time
 * tooltip, row-collapse animations, focusing a text field), auth-error reporting, print
 * pagination, hand-off of camera capture results to a request's callback executor, recorder
 * stream-state changes and plain forwarding calls. Fields are final and set once, and nothing is
 * shared between instances.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.os.CancellationSignal;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.media3.ui.PlayerView;

import com.zoho.creator.app.AuthManager;
import com.zoho.creator.app.OAuthLoginProvider;
import com.zoho.creator.ui.base.NewThemeSearchFragment;
import com.zoho.creator.ui.base.OpenUrlUtil;
import com.zoho.creator.ui.base.R;
import com.zoho.creator.ui.base.TypefaceManager;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCBaseUtilKt$checkDeviceVerification$wrapper$1;
import com.zoho.creator.ui.base.ZCCustomTextStyle;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.ZCFragment;
import com.zoho.creator.ui.base.newthemeDatetimemonthscreens.DateTimeBottomSheetFragment;
import com.zoho.creator.ui.base.print.AndroidViewPrintAdapter;
import com.zoho.creator.ui.base.print.AndroidViewPrintAdapter$onLayout$1$1;
import com.zoho.creator.ui.form.ChoiceLookupBottomSheet;
import com.zoho.creator.ui.report.base.MediaItemViewHolder;
import com.zoho.creator.ui.report.base.ReportUtils;
import com.zoho.creator.ui.report.base.filepreview.file.ReportFilePreviewActivity;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * run may be called more than once and repeats the same action each time. The branches for taskId
 * 9 to 12 call ThreadChecks.checkMainThread, so this task must be run on the main thread for those
 * ids.
 */
public final class TaskRunnable6 implements Runnable {
    /**
     * The second operand, cast differently in each branch. For taskId 16 it is the Runnable handed
     * to the executor.
     */
    public final Object argument;
    /**
     * The object the action is applied to. Its expected type depends entirely on taskId.
     */
    public final Object receiver;
    /**
     * Selects the branch. Values 0 to 28 pick their own case, and any other value runs the
     * default, which expects a ChoiceLookupBottomSheet and an InputMethodManager.
     */
    public final int taskId;

    public TaskRunnable6(int taskId, Object receiver, Object argument) {
        this.taskId = taskId;
        this.receiver = receiver;
        this.argument = argument;
    }

    public TaskRunnable6(Object receiver, OAuthLoginProvider provider, AuthError argument, int taskId) {
        this.taskId = taskId;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                DateTimeBottomSheetFragment dateTimeBottomSheetFragment = (DateTimeBottomSheetFragment) this.receiver;
                Object obj = this.argument;
                // Shows the sheet through the parent fragment manager of the search fragment
                // passed as argument, under the tag dateTimeBottomSheet, so it can later be looked
                // up by that tag.
                dateTimeBottomSheetFragment.show(((NewThemeSearchFragment) obj).getParentFragmentManager(), "dateTimeBottomSheet");
                return;
            case 1:
                MultiRoleHolder multiRoleHolder = (MultiRoleHolder) this.receiver;
                Object obj2 = this.argument;
                // The holder's owner is the device-verification wrapper and its payload is the
                // AuthManager. Loading is cleared before the failure is reported, so the wrapper
                // is not left in its loading state.
                ZCBaseUtilKt$checkDeviceVerification$wrapper$1 zCBaseUtilKt$checkDeviceVerification$wrapper$1 = (ZCBaseUtilKt$checkDeviceVerification$wrapper$1) multiRoleHolder.owner;
                zCBaseUtilKt$checkDeviceVerification$wrapper$1.setLoading(false);
                ((AuthManager) multiRoleHolder.payload).getClass();
                // The error is converted twice: OAuthLoginProvider.mapAuthError turns the
                // AuthError into its mapped form, and AuthManager.mapTokenError turns that into
                // what onFailure takes. mapTokenError is called statically, so the earlier
                // getClass only serves as a null check on the payload.
                zCBaseUtilKt$checkDeviceVerification$wrapper$1.onFailure(AuthManager.mapTokenError(OAuthLoginProvider.mapAuthError((AuthError) obj2)));
                return;
            case 2:
                AuthResultCallback authResultCallback = (AuthResultCallback) this.receiver;
                AuthError authError = (AuthError) this.argument;
                // A null error throws NullPointerException here instead of reaching the callback.
                authError.getClass();
                authResultCallback.onAuthResult(OAuthLoginProvider.mapAuthError(authError));
                return;
            // Completes the entry for the given key with the unit value as its result.
            case 3:
                ((KeyedResultStore) this.receiver).complete((ResultKey) this.argument, UnitValue.INSTANCE);
                return;
            case 4:
                ((Listener) this.receiver).onEnter((ResultEvent) this.argument);
                return;
            case 5:
                PlayerView.a((PlayerView) this.receiver, (Bitmap) this.argument);
                return;
            case 6:
                ((TrackHandler) this.receiver).onTrack((MediaSessionTrack) this.argument);
                return;
            case 7:
                MultiTargetAdapter multiTargetAdapter = (MultiTargetAdapter) this.receiver;
                ((androidx.camera.view.a) multiTargetAdapter.target).l.c((MediaSessionTrack) this.argument);
                return;
            case 8:
                // Print layout step. It stores the content root on the adapter, measures it,
                // splits it into pages and reports the outcome through the framework's layout
                // callback. Cancellation is checked both before measuring and after splitting.
                AndroidViewPrintAdapter$onLayout$1$1 androidViewPrintAdapter$onLayout$1$1 = (AndroidViewPrintAdapter$onLayout$1$1) this.receiver;
                AndroidViewPrintAdapter androidViewPrintAdapter = androidViewPrintAdapter$onLayout$1$1.adapter;
                androidViewPrintAdapter.rootView = (LinearLayout) this.argument;
                final PrintAttributes printAttributes = androidViewPrintAdapter$onLayout$1$1.attributes;
                final CancellationSignal cancellationSignal = androidViewPrintAdapter$onLayout$1$1.cancellationSignal;
                final PrintDocumentAdapter.LayoutResultCallback layoutResultCallback = androidViewPrintAdapter$onLayout$1$1.resultCallback;
                final ArrayList arrayList = androidViewPrintAdapter.pages;
                // Pixels per inch is density times 32. For example, density 2.0 gives 64 px per
                // inch.
                final float pixelsPerInch = androidViewPrintAdapter.density * 32.0f;
                // The media height in mils (thousandths of an inch) becomes pixels. For example,
                // 11690 mils at 64 px per inch gives (int)(11.69 * 64) = 748.
                final int heightMils = (int) ((printAttributes.getMediaSize().getHeightMils() / 1000.0f) * pixelsPerInch);
                // The same conversion for width: 8270 mils at 64 px per inch gives (int)(8.27 *
                // 64) = 529.
                final int widthMils = (int) ((printAttributes.getMediaSize().getWidthMils() / 1000.0f) * pixelsPerInch);
                // Only when page numbers are enabled is one centred text view built for them and
                // kept on the adapter. Its text starts empty.
                if (androidViewPrintAdapter.showPageNumbers) {
                    ZCBaseActivity printActivity = androidViewPrintAdapter.context;
                    printActivity.getClass();
                    float f = printActivity.getResources().getDisplayMetrics().density;
                    ZCBaseUtilKt.INSTANCE.getClass();
                    int color = printActivity.getColor(R.color.print_page_number_text_color);
                    ZCCustomTextStyle zCCustomTextStyle = ZCCustomTextStyle.NORMAL;
                    ZCCustomTextView zCCustomTextView = new ZCCustomTextView(printActivity, null);
                    zCCustomTextView.setTextColor(color);
                    zCCustomTextView.setTextStyle(zCCustomTextStyle);
                    // 17 is Gravity.CENTER.
                    zCCustomTextView.setGravity(17);
                    zCCustomTextView.setText("");
                    // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the text is 14sp.
                    zCCustomTextView.setTextSize(2, 14.0f);
                    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the view spans the full width
                    // and is only as tall as its text.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                    zCCustomTextView.setGravity(17);
                    // Top padding of 10dp, converted to pixels with the activity's display
                    // density. For example, density 3.0 gives 30px.
                    zCCustomTextView.setPadding(0, (int) (f * 10.0f), 0, 0);
                    zCCustomTextView.setLayoutParams(layoutParams);
                    androidViewPrintAdapter.pageNumberView = zCCustomTextView;
                }
                // Stops before any measuring if printing was cancelled while the content was being
                // prepared.
                if (cancellationSignal.isCanceled()) {
                    layoutResultCallback.onLayoutCancelled();
                    return;
                }
                Display display = androidViewPrintAdapter.display;
                // 1073741824 is MeasureSpec.EXACTLY, which forces the width to the display width.
                // The second spec, 0 with mode 0, is UNSPECIFIED, so the height grows to fit all
                // content.
                int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(display.getWidth(), 1073741824);
                int makeMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(0, 0);
                LinearLayout linearLayout = androidViewPrintAdapter.rootView;
                // Each read of rootView is null-checked and throws an uninitialized-property error
                // if it is unset. Here it was assigned just above.
                if (linearLayout == null) {
                    RuntimeHelpers.throwUninitializedProperty("rootView");
                    throw null;
                }
                linearLayout.measure(makeMeasureSpec, makeMeasureSpec2);
                LinearLayout linearLayout2 = androidViewPrintAdapter.rootView;
                if (linearLayout2 == null) {
                    RuntimeHelpers.throwUninitializedProperty("rootView");
                    throw null;
                }
                LinearLayout linearLayout3 = androidViewPrintAdapter.rootView;
                if (linearLayout3 == null) {
                    RuntimeHelpers.throwUninitializedProperty("rootView");
                    throw null;
                }
                // Lays the root out at the origin with its measured size, so its children have
                // positions before the content is cut into pages.
                linearLayout2.layout(0, 0, linearLayout2.getMeasuredWidth(), linearLayout3.getMeasuredHeight());
                View view = androidViewPrintAdapter.pageNumberView;
                // The page-number view is measured against the display width in the same way, so
                // its height is known when the printable area per page is computed.
                if (androidViewPrintAdapter.showPageNumbers && view != null) {
                    view.measure(View.MeasureSpec.makeMeasureSpec(display.getWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec(0, 0));
                    view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                }
                float f2 = widthMils;
                LinearLayout linearLayout4 = androidViewPrintAdapter.rootView;
                if (linearLayout4 == null) {
                    RuntimeHelpers.throwUninitializedProperty("rootView");
                    throw null;
                }
                // scale the content down to the page width, never up
                float scale = f2 / linearLayout4.getMeasuredWidth();
                // For example, a 529px page and 1080px-wide content give a scale of about 0.49.
                // Content narrower than the page would give more than 1, and that is clamped to 1.
                if (scale > 1.0f) {
                    scale = 1.0f;
                }
                float f3 = heightMils;
                LinearLayout linearLayout5 = androidViewPrintAdapter.rootView;
                if (linearLayout5 == null) {
                    RuntimeHelpers.throwUninitializedProperty("rootView");
                    throw null;
                }
                linearLayout5.getMeasuredWidth();
                // The printable area per page is the full page width and the page height minus the
                // page-number view's height times scale. For example, 748 - 40 * 0.49 gives 728.
                // With no page-number view, the whole height is used.
                AndroidViewPrintAdapter.SizeSpec sizeSpec = new AndroidViewPrintAdapter.SizeSpec(widthMils, (int) (f3 - (view != null ? view.getMeasuredHeight() : 0) * scale));
                // The page size in unscaled content pixels. For example, 529 / 0.49 is about 1080
                // wide and 748 / 0.49 is about 1527 tall.
                AndroidViewPrintAdapter.SizeSpec sizeSpec2 = new AndroidViewPrintAdapter.SizeSpec((int) (f2 / scale), (int) (f3 / scale));
                // Stores both sizes and the scale on the adapter for splitViewIntoPages and
                // addPage to read.
                androidViewPrintAdapter.pageInfo = new AndroidViewPrintAdapter.PageInfo(sizeSpec, scale, sizeSpec2);
                // Pages from any earlier layout pass are discarded before splitting again.
                arrayList.clear();
                Point point = new Point(0, 0);
                Point point2 = new Point(0, 0);
                LinearLayout linearLayout8 = androidViewPrintAdapter.rootView;
                if (linearLayout8 == null) {
                    RuntimeHelpers.throwUninitializedProperty("rootView");
                    throw null;
                }
                // Both points start at the origin and are passed to splitViewIntoPages together
                // with the root view and 0.
                androidViewPrintAdapter.splitViewIntoPages(point, point2, linearLayout8, 0);
                // A non-zero y left in the second point after splitting is turned into one more
                // page through addPage.
                if (point2.y != 0) {
                    androidViewPrintAdapter.addPage(point, point2, 0);
                }
                if (cancellationSignal.isCanceled()) {
                    layoutResultCallback.onLayoutCancelled();
                    return;
                }
                // An empty page list is reported as a layout failure rather than as a zero-page
                // document.
                if (arrayList.isEmpty()) {
                    layoutResultCallback.onLayoutFailed("Page count is zero.");
                    return;
                }
                String str = androidViewPrintAdapter.documentName;
                // A null or empty document name falls back to print_output.
                if (str == null || str.length() <= 0) {
                    str = "print_output";
                }
                // Content type 0 is PrintDocumentInfo.CONTENT_TYPE_DOCUMENT. Passing true tells
                // the framework that the layout changed, and the page count is the number of pages
                // just built.
                layoutResultCallback.onLayoutFinished(new PrintDocumentInfo.Builder(str).setContentType(0).setPageCount(arrayList.size()).build(), true);
                return;
            case 9:
                // This branch and the next three each null-check the task, check that they run on
                // the main thread and do nothing further once the request callback is aborted.
                ProcessingTask processingTask = (ProcessingTask) this.receiver;
                Bitmap bitmap = (Bitmap) this.argument;
                processingTask.getClass();
                RuntimeHelpers.truncateTag("ProcessingRequest");
                CaptureRequestCallback captureRequestCallback = processingTask.listener;
                ThreadChecks.checkMainThread();
                // A bitmap result is queued on the request's own callback executor, wrapped in a
                // CaptureCallbackTask with code 20.
                if (!captureRequestCallback.aborted) {
                    CaptureRequest captureRequest = captureRequestCallback.request;
                    captureRequest.callbackExecutor.execute(new CaptureCallbackTask(20, captureRequest, bitmap));
                }
                return;
            case 10:
                ProcessingTask processingTask2 = (ProcessingTask) this.receiver;
                ImageProxy imageProxy = (ImageProxy) this.argument;
                processingTask2.getClass();
                RuntimeHelpers.truncateTag("ProcessingRequest");
                CaptureRequestCallback captureRequestCallback2 = processingTask2.listener;
                ThreadChecks.checkMainThread();
                // When aborted, the image is closed here instead of delivered, so it is still
                // released. A failure to close is rethrown unchecked through sneakyThrow.
                if (captureRequestCallback2.aborted) {
                    try {
                        imageProxy.close();
                    } catch (Exception e) {
                        throw TaskRunnable6.<RuntimeException>sneakyThrow(e);
                    }
                    return;
                } else {
                    // Precondition: the capture step's future must already be done. Otherwise
                    // checkState throws with this message.
                    StateChecks.checkState("onImageCaptured() must be called before onFinalResult()", captureRequestCallback2.captureCompleter.future.isDone());
                    // The callback is marked complete before the image proxy is queued, as code
                    // 22, on the request's executor.
                    captureRequestCallback2.markComplete();
                    CaptureRequest captureRequest2 = captureRequestCallback2.request;
                    captureRequest2.callbackExecutor.execute(new CaptureCallbackTask(22, captureRequest2, imageProxy));
                    return;
                }
            case 11:
                ProcessingTask processingTask3 = (ProcessingTask) this.receiver;
                Counter6 counter6 = (Counter6) this.argument;
                processingTask3.getClass();
                RuntimeHelpers.truncateTag("ProcessingRequest");
                CaptureRequestCallback captureRequestCallback3 = processingTask3.listener;
                ThreadChecks.checkMainThread();
                if (captureRequestCallback3.aborted) {
                    return;
                }
                // The same precondition and completion as the image case, after which the Counter6
                // result goes out through a ResultCallbackTask with code 6.
                StateChecks.checkState("onImageCaptured() must be called before onFinalResult()", captureRequestCallback3.captureCompleter.future.isDone());
                captureRequestCallback3.markComplete();
                CaptureRequest captureRequest3 = captureRequestCallback3.request;
                captureRequest3.callbackExecutor.execute(new ResultCallbackTask(6, captureRequest3, counter6));
                return;
            case 12:
                ProcessingTask processingTask4 = (ProcessingTask) this.receiver;
                CodedException codedException = (CodedException) this.argument;
                processingTask4.getClass();
                RuntimeHelpers.truncateTag("ProcessingRequest");
                CaptureRequestCallback captureRequestCallback4 = processingTask4.listener;
                ThreadChecks.checkMainThread();
                if (captureRequestCallback4.aborted) {
                    return;
                }
                StateChecks.checkState("onImageCaptured() must be called before onFinalResult()", captureRequestCallback4.captureCompleter.future.isDone());
                captureRequestCallback4.markComplete();
                // Errors reach the caller through an ErrorCallbackTask on the same callback
                // executor, after a second main-thread check.
                ThreadChecks.checkMainThread();
                CaptureRequest captureRequest4 = captureRequestCallback4.request;
                captureRequest4.callbackExecutor.execute(new ErrorCallbackTask(captureRequest4, codedException));
                return;
            case 13:
                StateListenerRegistry stateListenerRegistry = (StateListenerRegistry) this.receiver;
                StateEvent stateEvent = (StateEvent) this.argument;
                // Each listener receives the event with false as the second argument, all while
                // the registry's lock is held.
                synchronized (stateListenerRegistry.lock) {
                    for (StateListener stateListener : (ArrayList<StateListener>) stateListenerRegistry.listeners) {
                        stateListener.onStateChanged(stateEvent, false);
                    }
                }
                return;
            case 14:
                ((ClockOwner) this.receiver).setTimeSource((TimeSource) this.argument);
                return;
            case 15:
                ProgressHandle progressHandle = (ProgressHandle) this.receiver;
                SurfaceTexture surfaceTexture = (SurfaceTexture) this.argument;
                // Throws on a null texture before a Surface is built from it.
                surfaceTexture.getClass();
                VideoPlayer videoPlayer = progressHandle.player;
                if (videoPlayer == null) {
                    RuntimeHelpers.throwUninitializedProperty("player");
                    throw null;
                }
                // The player is checked for the right thread, its previous surface callbacks are
                // removed and it is given the new surface. The size is reported as -1 by -1, which
                // means not yet known.
                Surface surface = new Surface(surfaceTexture);
                videoPlayer.verifyApplicationThread();
                videoPlayer.removeSurfaceCallbacks();
                videoPlayer.setVideoOutput(surface);
                videoPlayer.notifySurfaceSizeChanged(-1, -1);
                return;
            case 16:
                ((Executor) this.receiver).execute((Runnable) this.argument);
                return;
            case 17:
                MediaPlayerSession mediaPlayerSession = (MediaPlayerSession) this.receiver;
                Object obj4 = this.argument;
                // The old state is read before the new one is stored, so a real change can be
                // detected.
                StreamState streamState = mediaPlayerSession.streamState;
                mediaPlayerSession.streamState = (StreamState) obj4;
                // When the state is unchanged, the branch below only formats the state and
                // truncates the tag, and no recording work is done.
                if (streamState != obj4) {
                    Objects.toString((StreamState) obj4);
                    RuntimeHelpers.truncateTag("Recorder");
                    Object obj5 = this.argument;
                    StreamState streamState2 = StreamState.INACTIVE;
                    // Going INACTIVE with an active recording sets stopPending and stops the
                    // current session, if there is one, with code 4.
                    if (obj5 == streamState2) {
                        if (mediaPlayerSession.activeRecording != null) {
                            mediaPlayerSession.stopPending = true;
                            RecordingSession recordingSession = mediaPlayerSession.currentRecording;
                            if (recordingSession != null) {
                                mediaPlayerSession.stopRecording(recordingSession, 4, null);
                            }
                        } else {
                            // With no active recording, a scheduled task is cancelled at most
                            // once, guarded by its running flag, and dropped before
                            // updateInactiveState(false) runs.
                            ScheduledTaskState scheduledTaskState = mediaPlayerSession.scheduledTask;
                            if (scheduledTaskState != null) {
                                if (!scheduledTaskState.running) {
                                    scheduledTaskState.running = true;
                                    Future future = scheduledTaskState.future;
                                    if (future != null) {
                                        // cancel(false) lets a task that is already running finish
                                        // instead of interrupting it. Its future is then cleared.
                                        future.cancel(false);
                                        scheduledTaskState.future = null;
                                    }
                                }
                                mediaPlayerSession.scheduledTask = null;
                            }
                            mediaPlayerSession.updateInactiveState(false);
                        }
                    } else if (obj5 == StreamState.ACTIVE_NON_STREAMING) {
                        Future future2 = mediaPlayerSession.pendingFuture;
                        if (future2 != null && future2.cancel(false)) {
                            VideoEncoder videoEncoder = mediaPlayerSession.videoEncoder;
                            if (videoEncoder != null) {
                                MediaPlayerSession.resetEncoder(videoEncoder);
                            }
                        }
                    }
                } else {
                    Objects.toString((StreamState) obj4);
                    RuntimeHelpers.truncateTag("Recorder");
                }
                return;
            case 18:
                RecordingSession recordingSession2 = (RecordingSession) this.receiver;
                Object obj6 = this.argument;
                // Passes the record event straight to the session's consumer.
                recordingSession2.eventConsumer.accept((RecordEvent) obj6);
                return;
            case 19:
                TransitionRequest transitionRequest = (TransitionRequest) this.receiver;
                Object obj7 = this.argument;
                // The request must be a LoadUrlEvent, or this cast throws ClassCastException.
                LoadUrlEvent loadUrlEvent = (LoadUrlEvent) transitionRequest;
                String str2 = loadUrlEvent.url;
                CalendarDataGuard calendarDataGuard = (CalendarDataGuard) obj7;
                ZCBaseActivity zCBaseActivity = calendarDataGuard.activity;
                ZCFragment zCFragment = calendarDataGuard.fragment;
                // The logged-in user is read from the activity's intent extras.
                LoginSession loginSession = (LoginSession) zCBaseActivity.getIntent().getParcelableExtra("ZOHOUSER");
                OpenTarget openTarget = loadUrlEvent.openTarget;
                ZCBaseUtil.croutonConfiguration.getClass();
                // Opens the event's URL in its requested target, using the guard's activity and
                // fragment and fixed values for the remaining arguments.
                OpenUrlUtil.openUrl(zCBaseActivity, zCFragment, str2, openTarget, "", null, 27, null, false, false);
                return;
            case 20:
                ZCCustomTextView zCCustomTextView2 = (ZCCustomTextView) this.receiver;
                ZCCustomTextView zCCustomTextView3 = (ZCCustomTextView) this.argument;
                ViewGroup.LayoutParams layoutParams2 = zCCustomTextView2.getLayoutParams();
                layoutParams2.getClass();
                // The text view's parent params must be FrameLayout params, or this cast throws.
                FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) layoutParams2;
                // Places the view below a top margin equal to the other view's current height.
                // Gravity 80 is Gravity.BOTTOM.
                layoutParams3.topMargin = zCCustomTextView3.getHeight();
                layoutParams3.gravity = 80;
                // Needed so the edited params take effect. Changing the fields alone does not
                // trigger a new layout pass.
                zCCustomTextView2.requestLayout();
                return;
            case 21:
                Context context = (Context) this.receiver;
                View view2 = (FrameLayout) this.argument;
                // The threshold is 160dp in pixels. For example, at density 3.0 it is 480px.
                int dpToPxInt = ZCBaseUtil.dpToPxInt(context, 160);
                // A frame wider than the threshold is clamped to a square of that size. Otherwise
                // it takes the full parent width and wraps its height.
                if (view2.getWidth() > dpToPxInt) {
                    view2.setLayoutParams(new LinearLayout.LayoutParams(dpToPxInt, dpToPxInt));
                    return;
                } else {
                    view2.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                    return;
                }
            case 22:
                MediaItemViewHolder mediaItemViewHolder = (MediaItemViewHolder) this.receiver;
                ReportFieldViewBinder reportFieldViewBinder = (ReportFieldViewBinder) this.argument;
                // Shows the no-network message on the item's root view, then turns off the
                // download state.
                MessageBar.make(-1, mediaItemViewHolder.rootView, reportFieldViewBinder.context.getResources().getString(com.zoho.creator.ui.report.base.R.string.commonerror_nonetwork)).show();
                mediaItemViewHolder.showDownloadState(false);
                return;
            case 23:
                ReportFilePreviewActivity reportFilePreviewActivity = (ReportFilePreviewActivity) this.receiver;
                View view3 = (View) this.argument;
                HorizontalScrollView bottomLayout = reportFilePreviewActivity.bottomLayout;
                if (bottomLayout == null) {
                    RuntimeHelpers.throwUninitializedProperty("bottomLayout");
                    throw null;
                }
                // The strip's visible window runs from scrollX to scrollX plus its width.
                int scrollX = bottomLayout.getScrollX();
                HorizontalScrollView bottomLayout2 = reportFilePreviewActivity.bottomLayout;
                if (bottomLayout2 == null) {
                    RuntimeHelpers.throwUninitializedProperty("bottomLayout");
                    throw null;
                }
                int width = bottomLayout2.getWidth() + scrollX;
                // If the view's right edge is past the window, the strip scrolls so that edge
                // lines up with its own right edge. For example, left 900, width 100 and strip
                // width 400 give a target of 900 - (400 - 100) = 600.
                if (view3.getLeft() + view3.getWidth() > width) {
                    int left = view3.getLeft();
                    HorizontalScrollView bottomLayout3 = reportFilePreviewActivity.bottomLayout;
                    if (bottomLayout3 == null) {
                        RuntimeHelpers.throwUninitializedProperty("bottomLayout");
                        throw null;
                    }
                    int scrollTarget = left - (bottomLayout3.getWidth() - view3.getWidth());
                    HorizontalScrollView bottomLayout4 = reportFilePreviewActivity.bottomLayout;
                    if (bottomLayout4 != null) {
                        bottomLayout4.smoothScrollTo(scrollTarget, 0);
                        return;
                    } else {
                        RuntimeHelpers.throwUninitializedProperty("bottomLayout");
                        throw null;
                    }
                }
                // If the view's left edge is before the window, the strip scrolls so the view
                // starts at its left edge. A view already fully visible causes no scroll.
                if (view3.getLeft() < scrollX) {
                    int left2 = view3.getLeft();
                    HorizontalScrollView bottomLayout5 = reportFilePreviewActivity.bottomLayout;
                    if (bottomLayout5 != null) {
                        bottomLayout5.smoothScrollTo(left2, 0);
                        return;
                    } else {
                        RuntimeHelpers.throwUninitializedProperty("bottomLayout");
                        throw null;
                    }
                }
                return;
            case 24:
                SummaryGuideHelper summaryGuideHelper = (SummaryGuideHelper) this.receiver;
                ZCCustomTextView zCCustomTextView4 = (ZCCustomTextView) this.argument;
                zCCustomTextView4.getClass();
                Context context2 = summaryGuideHelper.context;
                // The guide is shown only while this preference is set, and the preference is
                // cleared right after showing, so the tooltip appears once.
                if (ReportUtils.getReportPreference(context2, "SHOW_AGGR_SUMMARY_GUIDE_INFO")) {
                    int i = TooltipView.NONE;
                    TooltipView tooltipView = new TooltipView(context2);
                    tooltipView.setText(context2.getResources().getString(com.zoho.creator.ui.report.base.R.string.recordlisting_aggrsummary_guideinfo));
                    tooltipView.setTypeface(TypefaceManager.Companion.getTypeface(context2, ZCCustomTextStyle.NORMAL));
                    tooltipView.setTooltipColor(Color.parseColor("#616161"));
                    tooltipView.setTextPadding(ZCBaseUtil.dpToPxInt(context2, 14), ZCBaseUtil.dpToPxInt(context2, 10), ZCBaseUtil.dpToPxInt(context2, 14), ZCBaseUtil.dpToPxInt(context2, 13));
                    // -1 is the colour int for opaque white.
                    tooltipView.setTextColor(-1);
                    tooltipView.setMaxXOffset(ZCBaseUtil.dpToPxInt(context2, 5));
                    tooltipView.setTooltipElevation(ZCBaseUtil.dpToPxInt(context2, 2));
                    int arrowBaseWidth = ZCBaseUtil.dpToPxInt(context2, 20);
                    int arrowHeight = ZCBaseUtil.dpToPxInt(context2, 9);
                    // Negative arrow sizes are clamped to zero.
                    tooltipView.arrowBaseWidth = arrowBaseWidth < 0 ? 0 : arrowBaseWidth;
                    tooltipView.arrowHeight = arrowHeight >= 0 ? arrowHeight : 0;
                    tooltipView.setArrowRadius(ZCBaseUtil.dpToPxInt(context2, 2));
                    tooltipView.setyOffset(ZCBaseUtil.dpToPxInt(context2, 14));
                    tooltipView.setBackgroundTouchable(true);
                    // The tooltip is anchored to the given text view, and its click listener is
                    // attached after show.
                    tooltipView.show(zCCustomTextView4);
                    tooltipView.setTooltipClickListener(new ActionClickListener7(27, zCCustomTextView4, tooltipView));
                    ReportUtils.disableReportPreference(context2, "SHOW_AGGR_SUMMARY_GUIDE_INFO");
                    return;
                }
                return;
            case 25:
                ((AbstractSuspendTask) this.receiver).applyTypeface((Typeface) this.argument);
                return;
            case 26:
                SearchConditionFragment searchConditionFragment = (SearchConditionFragment) this.receiver;
                ExpandableViewHolder expandableViewHolder = (ExpandableViewHolder) this.argument;
                int size = searchConditionFragment.getCondition().values.size();
                int position = expandableViewHolder.position;
                View actionView = expandableViewHolder.actionView;
                View extraActionView = expandableViewHolder.extraActionView;
                View labelView = expandableViewHolder.labelView;
                View rowView = expandableViewHolder.rowView;
                // Runs only when the holder's position is a valid index into the condition's
                // values. A position of -1 or past the end does nothing.
                if (size > position && position > -1) {
                    // With exactly six values, a fresh row is built, measured unconstrained and
                    // added at height 0 with position 5 and its action views hidden, and it is
                    // animated together with the row being collapsed.
                    if (searchConditionFragment.getCondition().values.size() == 6) {
                        final ExpandableViewHolder createValueRow = searchConditionFragment.createValueRow();
                        View newRowView = createValueRow.rowView;
                        newRowView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
                        // The current row's height animates from its measured value down to 0 over
                        // 250 ms.
                        ValueAnimator ofInt = ValueAnimator.ofInt(rowView.getMeasuredHeight(), 0);
                        int measuredHeight = newRowView.getMeasuredHeight();
                        // The collapsing row's label and action views are hidden at once, so only
                        // its height is animated.
                        labelView.setAlpha(0.0f);
                        extraActionView.setAlpha(0.0f);
                        actionView.setAlpha(0.0f);
                        newRowView.getLayoutParams().height = 0;
                        // 0 is View.VISIBLE, and 8 below is View.GONE.
                        newRowView.setVisibility(0);
                        createValueRow.position = 5;
                        createValueRow.extraActionView.setVisibility(8);
                        createValueRow.actionView.setVisibility(8);
                        ViewGroup viewGroup = searchConditionFragment.listLayout;
                        if (viewGroup == null) {
                            RuntimeHelpers.throwUninitializedProperty("listLayout");
                            throw null;
                        }
                        viewGroup.addView(newRowView);
                        ofInt.setDuration(250L);
                        ofInt.addUpdateListener(new AnimatorUpdateAdapter(expandableViewHolder, measuredHeight, newRowView, 1));
                        ofInt.addListener(new MultiModeAnimatorListener(4, searchConditionFragment, expandableViewHolder));
                        ofInt.start();
                    } else {
                        // With any other count, only the current row collapses, with its height
                        // driven by a HeightUpdateListener.
                        int[] heights = {rowView.getMeasuredHeight(), 0};
                        boolean isInitialized = ReportUtils.isInitialized;
                        ValueAnimator ofInt2 = ValueAnimator.ofInt(heights);
                        ofInt2.addUpdateListener(new HeightUpdateListener(rowView, 7));
                        labelView.setAlpha(0.0f);
                        extraActionView.setAlpha(0.0f);
                        actionView.setAlpha(0.0f);
                        ofInt2.setDuration(250L);
                        ofInt2.addListener(new MultiModeAnimatorListener(4, searchConditionFragment, expandableViewHolder));
                        ofInt2.start();
                    }
                }
                return;
            case 27:
                ((BitmapReceiver) this.receiver).onBitmap((Bitmap) this.argument);
                return;
            case 28:
                // The bit set's delegate must be an ExecutorHost, and the frame error goes to that
                // host's frame callback.
                NestedBitSet nestedBitSet = (NestedBitSet) this.receiver;
                FrameError frameError = (FrameError) this.argument;
                ((ExecutorHost) nestedBitSet.delegate).frameCallback.onFrameError(frameError);
                return;
            default:
                // Any taskId not matched above lands here: it checks the other-choice radio
                // button, focuses its text field and opens the soft keyboard for it.
                ChoiceLookupBottomSheet choiceLookupBottomSheet = (ChoiceLookupBottomSheet) this.receiver;
                InputMethodManager inputMethodManager = (InputMethodManager) this.argument;
                CompoundButton compoundButton = choiceLookupBottomSheet.otherRadioButton;
                // getClass throws if the radio button or the edit field has not been created yet.
                compoundButton.getClass();
                compoundButton.setChecked(true);
                View editView = choiceLookupBottomSheet.otherChoiceEditText;
                editView.getClass();
                editView.requestFocus();
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
                inputMethodManager.showSoftInput(choiceLookupBottomSheet.otherChoiceEditText, 1);
                return;
        }
    }

    // rethrows a checked exception without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception propagates unchanged.
        // The RuntimeException return type lets the caller write a throw statement.
        throw (T) thrown;
    }
}
