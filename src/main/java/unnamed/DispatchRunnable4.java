/*
 * A single Runnable that holds four untyped values and a kind code; run() casts the values to what
 * that kind expects and performs one action. The actions include forwarding camera capture
 * results, hiding loading layouts, running a data loader and settling a future, opening a file,
 * expanding a subform row, opening a page link, dispatching work, notifying schedulers, releasing
 * a preview surface, probing camera qualities, updating an upload field and showing a no-network
 * message. The caller must place values in the slots that case reads, since a wrong type shows up
 * only as a ClassCastException inside run.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.work.impl.WorkDatabase;

import com.jmedeisis.draglinearlayout.DragLinearLayout;
import com.zoho.creator.ui.base.OpenUrlUtil;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCToast;
import com.zoho.creator.ui.form.FormFieldView;
import com.zoho.creator.ui.form.FormFragment;
import com.zoho.creator.ui.page.HtmlPageFragment;
import com.zoho.creator.ui.report.base.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public final class DispatchRunnable4 implements Runnable {
    /**
     * Values 0 to 12 select a case; any other value runs the default no-network branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public DispatchRunnable4(DataLoader loader, DynamicRange range, FutureCompleterHolder completer) {
        this.kind = 3;
        this.first = loader;
        this.second = range;
        this.third = java.util.Collections.EMPTY_MAP;
        this.fourth = completer;
    }

    public DispatchRunnable4(DataLoader2 loader, DynamicRange range, FutureCompleterHolder completer) {
        this.kind = 4;
        this.first = loader;
        this.second = range;
        this.third = java.util.Collections.EMPTY_MAP;
        this.fourth = completer;
    }

    // kind selects which action run() performs on the four values
    public DispatchRunnable4(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                CaptureCallbacks callback = (CaptureCallbacks) first;
                CameraCaptureSession session = (CameraCaptureSession) second;
                CaptureRequest request = (CaptureRequest) third;
                TotalCaptureResult result = (TotalCaptureResult) fourth;
                callback.delegate.onCaptureCompleted(session, request, result);
                break;
            }
            case 1: {
                CaptureCallbacks callback = (CaptureCallbacks) first;
                CameraCaptureSession session = (CameraCaptureSession) second;
                CaptureRequest request = (CaptureRequest) third;
                CaptureFailure failure = (CaptureFailure) fourth;
                callback.delegate.onCaptureFailed(session, request, failure);
                break;
            }
            case 2: {
                // hide the four layouts
                RelativeLayout initLoader = (RelativeLayout) first;
                LinearLayout loadFailed = (LinearLayout) second;
                LinearLayout loader = (LinearLayout) third;
                LinearLayout errorMsgContainer = (LinearLayout) fourth;
                initLoader.setVisibility(View.GONE);
                loadFailed.setVisibility(View.GONE);
                loader.setVisibility(View.GONE);
                errorMsgContainer.setVisibility(View.GONE);
                break;
            }
            case 3: {
                // run the loader on the range, then complete or fail the completer
                DataLoader loader = (DataLoader) first;
                DynamicRange range = (DynamicRange) second;
                Map hints = Collections.EMPTY_MAP;
                FutureCompleterHolder completer = (FutureCompleterHolder) fourth;
                try {
                    // A RuntimeException from load fails the completer instead of escaping run;
                    // errors still propagate.
                    loader.source.load(range);
                    // Success is signalled with a null value.
                    completer.setValue(null);
                } catch (RuntimeException ex) {
                    completer.setException(ex);
                }
                break;
            }
            case 4: {
                // run the loader on the range, then complete or fail the completer
                DataLoader2 loader = (DataLoader2) first;
                DynamicRange range = (DynamicRange) second;
                Map hints = Collections.EMPTY_MAP;
                FutureCompleterHolder completer = (FutureCompleterHolder) fourth;
                try {
                    loader.source.load(range);
                    completer.setValue(null);
                } catch (RuntimeException ex) {
                    completer.setException(ex);
                }
                break;
            }
            case 5: {
                // showAudioPlayer or chooser+startExternalIntentWithFallback
                FieldType3 fileType = (FieldType3) first;
                File file = (File) second;
                MediaFileOpener fileOpener = (MediaFileOpener) third;
                Context myContext = fileOpener.context;
                Intent intent = (Intent) fourth;
                // Audio files play in the app's own player; every other type goes through a system
                // chooser.
                if (fileType == FieldType3.AUDIO) {
                    ZCBaseUtil.showAudioPlayer(myContext, file.getPath());
                } else {
                    Intent pickerIntent = Intent.createChooser(intent,
                            myContext.getResources().getString(R.string.generalinfo_choosermessage_choosetocompleteaction));
                    StartActivityRunnable2 runnable = new StartActivityRunnable2(fileOpener, pickerIntent, 1);
                    ZCBaseUtilKt.INSTANCE.startExternalIntentWithFallback(myContext, intent, runnable, null, 24);
                }
                break;
            }
            case 6: {
                // a(srNoLayout, dragHandler) then expandSubformLayout(srNoLayout, 1, display, false)
                DragLinearLayout recordList = (DragLinearLayout) first;
                LinearLayout srNoLayout = (LinearLayout) second;
                LinearLayout dragHandler = (LinearLayout) third;
                FormFragment formFragment = (FormFragment) fourth;
                FormFragment companion = FormFragment.Companion;
                recordList.a(srNoLayout, dragHandler);
                SubformUtils.expandSubformLayout(srNoLayout, 1, formFragment.display, false);
                break;
            }
            case 7: {
                // openUrl PageLink handler
                HtmlPageFragment page = (HtmlPageFragment) first;
                String fragmentOrNewUrl = (String) second;
                String windowType = (String) third;
                String urlTarget = (String) fourth;
                MobilePageContext viewModel = page.viewModel4;
                if (viewModel == null) {
                    Intrinsics4.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // The link is looked up with the URL as received, before normalizeUrl changes it,
                // so the map keys must match the raw string.
                PageLink link = (PageLink) viewModel.links.get(fragmentOrNewUrl);
                fragmentOrNewUrl = HtmlPageFragment.normalizeUrl(fragmentOrNewUrl);
                OpenTarget target = OpenTarget.SAME_WINDOW;
                // windowType is read as an OpenTarget ordinal, e.g. "1" selects values()[1]; only
                // NumberFormatException is caught, so non-numeric text keeps SAME_WINDOW.
                if (windowType != null && !StringUtils.isEmpty(windowType)) {
                    try {
                        target = OpenTarget.values()[Integer.parseInt(windowType)];
                    } catch (NumberFormatException ignored) {
                    }
                }
                ZCBaseActivity baseActivity = page.getBaseActivity();
                // A null target becomes an empty string before it is passed to openUrl.
                if (urlTarget == null) urlTarget = "";
                // The page link's own handler is passed on only when a link is registered for the
                // URL.
                ActionHandler6 handler = link != null ? link.handler : null;
                ResourceKey resourceKey = ZCBaseUtil.croutonConfiguration;
                OpenUrlUtil.openUrl(baseActivity, page, fragmentOrNewUrl, target, urlTarget, null, 2701, handler, false, false);
                break;
            }
            case 8: {
                // DispatchTarget.dispatch
                DispatchTarget target = (DispatchTarget) first;
                CallbackHolder callbackHolder = (CallbackHolder) second;
                Executor executor = (Executor) third;
                ServiceHelper jobStartSeqNo = (ServiceHelper) fourth;
                target.dispatch(callbackHolder, executor, jobStartSeqNo);
                break;
            }
            case 9: {
                // notifySchedulers
                List<Scheduler> schedulers = (List<Scheduler>) first;
                HeaderName name = (HeaderName) second;
                ThreadPoolConfig configuration = (ThreadPoolConfig) third;
                WorkDatabase workDatabase = (WorkDatabase) fourth;
                // Every scheduler receives the name before notifySchedulers runs.
                Iterator<Scheduler> it = schedulers.iterator();
                while (it.hasNext()) {
                    Scheduler scheduler = it.next();
                    scheduler.b(name.value);
                }
                Schedulers2.notifySchedulers(configuration, workDatabase, schedulers);
                break;
            }
            case 10: {
                // release the surface and clear the matching references
                TextureHolder textureView = (TextureHolder) first;
                Surface surfaceToRelease = (Surface) second;
                RemoteApi surfaceRequest = (RemoteApi) third;
                MediaSessionTrack surfaceTexture = (MediaSessionTrack) fourth;
                Intrinsics4.truncateTag("TextureViewImpl");
                // A pending capture handler is cancelled and dropped before the surface is
                // released.
                MultiTaskHandler handler3 = textureView.handler;
                if (handler3 != null) {
                    handler3.cancelCapture();
                    textureView.handler = null;
                }
                surfaceToRelease.release();
                // The references are cleared only if they still point at the objects this task was
                // created with, so newer ones set in the meantime are kept.
                if (textureView.remoteApi == surfaceRequest) {
                    textureView.remoteApi = null;
                }
                if (textureView.trackRef == surfaceTexture) {
                    textureView.trackRef = null;
                }
                break;
            }
            case 11: {
                // set up the controller once the camera provider is available
                ChainedFuture cameraFuture = (ChainedFuture) first;
                CameraPreviewController controller = (CameraPreviewController) second;
                LifecycleOwner lifecycleOwner = (LifecycleOwner) third;
                Context contextZ = (Context) fourth;
                CameraRegistry cameraProvider = (CameraRegistry) cameraFuture.get();
                // The controller keeps the provider before probing so later calls such as
                // bindVideoCapture can use it.
                controller.cameraProvider = cameraProvider;
                cameraProvider.getClass();
                ArrayList options = controller.qualityOptions;
                cameraProvider.refresh();
                CameraChoice[] qualities = new CameraChoice[]{CameraChoice.PRIMARY, CameraChoice.SECONDARY};
                // Both camera choices are probed; an exception for one is printed and that choice
                // is skipped, so the options list may end up with 0, 1 or 2 entries.
                for (int index = 0; index < 2; index++) {
                    CameraChoice quality = qualities[index];
                    quality.getClass();
                    try {
                        if (cameraProvider.supports(quality)) {
                            TimelineSource cameraInfo = cameraProvider.bind(lifecycleOwner, quality).getCameraInfo();
                            ModeConstants frameRateRange = ModeConstants.DEFAULT;
                            StyledSource styledSource = (StyledSource) cameraInfo;
                            EntryRegistry build = EntryRegistries.create(1, cameraInfo);
                            styledSource.prepare();
                            DynamicRange dynamicRange = DynamicRange.d;
                            build.getClass();
                            EntryMap entryMap = build.getEntry(dynamicRange);
                            Iterable supportedResolutions;
                            if (entryMap != null) {
                                supportedResolutions = new ArrayList<>(entryMap.map.keySet());
                            } else {
                                supportedResolutions = EmptyList.INSTANCE;
                            }
                            ArrayList filtered = new ArrayList<>();
                            Iterator<?> iterator = supportedResolutions.iterator();
                            while (iterator.hasNext()) {
                                Object next = iterator.next();
                                Resolution candidate = (Resolution) next;
                                // Keeps only the UHD, FHD, HD and SD resolutions, in the
                                // provider's order.
                                if (ListUtils4.listOf(new Resolution[]{Resolution.UHD, Resolution.FHD, Resolution.HD, Resolution.SD}).contains(candidate)) {
                                    filtered.add(next);
                                }
                            }
                            QualityOptionEntry option = new QualityOptionEntry(quality, filtered);
                            options.add(option);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                cameraProvider.refresh();
                StateFlow stateFlow = controller.uiStateFlow;
                Object currentValue = stateFlow.getValue();
                VideoUiState state = (VideoUiState) currentValue;
                VideoUiState newState = VideoUiState.copy(state,
                        false, false, null, false, false,
                        options.size() > 1, 0.0F, null, 0.0F, 479);
                // compareAndSet retries with the latest state until no concurrent update
                // intervenes; the sixth flag is true only when both choices produced options.
                while (!stateFlow.compareAndSet(currentValue, newState)) {
                    currentValue = stateFlow.getValue();
                    state = (VideoUiState) currentValue;
                    newState = VideoUiState.copy(state,
                            false, false, null, false, false,
                            options.size() > 1, 0.0F, null, 0.0F, 479);
                }
                // With no usable quality, error code 1 goes to the error callback if one is set;
                // otherwise nothing further happens.
                if (options.isEmpty()) {
                    ErrorCallback error = controller.onError;
                    if (error != null) {
                        error.invoke(1);
                        break;
                    }
                } else {
                    controller.bindVideoCapture();
                    // The orientation listener is started only once capture is bound, and is kept
                    // in the controller's recording field.
                    OrientationQuadrantListener orientationListener = new OrientationQuadrantListener(contextZ);
                    orientationListener.enable();
                    controller.recording = orientationListener;
                }
                break;
            }
            case 12: {
                FormFieldView fieldView = (FormFieldView) first;
                EditableMessageState editableMessageState = (EditableMessageState) second;
                AttachmentUpload attachmentUpload1 = (AttachmentUpload) third;
                AttachmentUpload attachmentUpload2 = (AttachmentUpload) fourth;
                // The field view is refreshed first; then the second upload's mimeType text is
                // shown as a toast, only when both the application context and that text are
                // non-null.
                FormVideoUploads.updateFieldView(fieldView, editableMessageState, attachmentUpload1.formField, false, false);
                Context context1 = ZCBaseUtil.applicationContext;
                if (context1 != null) {
                    String text = attachmentUpload2.mimeType;
                    if (text != null) {
                        ZCToast.makeTextWithSequence(context1, text, 0).show();
                        break;
                    }
                }
                break;
            }
            default: {
                // show the no-network message
                LinearLayout parentLayout = (LinearLayout) first;
                HostActivity activity = (HostActivity) second;
                ImageView imageView = (ImageView) third;
                View retryButton = (View) fourth;
                SnackbarBuilder snackbar = SnackbarBuilder.make(-1, parentLayout, activity.getResources().getString(R.string.commonerror_nonetwork));
                imageView.setVisibility(View.VISIBLE);
                // The retry button may be null; the image is shown either way.
                if (retryButton != null) {
                    retryButton.setVisibility(View.GONE);
                }
                snackbar.show();
                break;
            }
        }
    }
}
