/*
 * Routes many unrelated platform and library callbacks through one adapter class, each instance
 * pairing an Object target with an int kind. An interface method and, where it switches on kind,
 * the kind value choose which body runs and what type the target is cast to. The bodies cover
 * window-inset padding, activity results for audio, images, connections and dialogs, update-task
 * completion, camera shutdown, node visiting, and a gzip JSON POST in doSend. Instances share no
 * state beyond their two final fields, and a target whose type does not match the body chosen
 * fails at its cast with ClassCastException.
 */
package unnamed;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.os.BaseBundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.zoho.creator.app.R;
import com.zoho.creator.a.sectionlist.ApplicationDashboardActivityKt;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.DefaultOpenUrlHandler;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.connection.ConnectionDelegate;
import com.zoho.creator.ui.base.connection.ConnectionListFragment;
import com.zoho.creator.ui.base.connection.ConnectionsBaseViewModel;
import com.zoho.creator.ui.base.interfaces.ReportModuleUIHelper;
import com.zoho.creator.ui.base.media.MediaFileUtil;
import com.zoho.creator.ui.form.AdjustLocationForAddressActivity;
import com.zoho.creator.ui.form.FormUtils;
import com.zoho.creator.ui.form.InputDialogFragment;
import com.zoho.creator.ui.scanner.analyzer.CodeAnalyzer;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Constructor;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Methods that switch on kind pick a body by exact value and send every other value to a default
 * body, so a wrong kind is not rejected but runs the default with a mismatched cast. onEvent,
 * apply, updateCoordinates, appendText, onVisit, onComplete2, run, doSend and onImageCaptured
 * ignore kind and always cast target to one fixed type.
 */
public final class ReportPrintState implements Transformer2, Consumer2, CameraIdleListener, WindowInsetsListener, ResultConsumer, ImageAvailableListener, TaskFailureListener, RefreshListener, ObjectConstructor, TaskCompleteListener, ReportModuleUIHelper.PrintOrPDFCallback, PendingAction, TreeVisitor, NodeVisitor, Invokable {
    // Selects which callback body this instance runs
    public final int kind;
    /**
     * Cast in each body to the type that body needs; the fields are final, so one instance always
     * serves the same target.
     */
    public final Object target;

    /**
     * The marker argument is not stored; the result is the same as the two-argument constructor
     * with obj and i.
     */
    public ReportPrintState(SyntheticMarker marker, Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final WindowInsetsHolder onApplyWindowInsets(View view, WindowInsetsHolder windowInsets) {
        // Kind 3 pads the dashboard's layouts for system bars and the keyboard, and any other kind
        // treats target as an InputDialogFragment and shows or hides its keyboard spacer.
        switch (kind) {
        case 3: {
            ApplicationDashboardActivityKt activity = (ApplicationDashboardActivityKt) target;
            // Each getClass call made only for its side effect throws NullPointerException when
            // the value is null, so these lines act as non-null checks.
            view.getClass();
            InsetsView insetsView = windowInsets.impl;
            // While pendingReload is true, no view is padded and the incoming insets are returned
            // unchanged.
            if (!activity.pendingReload) {
                View startScreenLayout = activity.findViewById(R.id.drawer_layout_startScren);
                View navigationDrawer = activity.findViewById(R.id.navigationDrawerLayout);
                View drawerHeader = activity.findViewById(R.id.drawerHeaderLayout);
                View profileView = activity.findViewById(R.id.activityProfileViewLayout);
                EdgeInsets systemInsets = insetsView.getInsets(519);
                systemInsets.getClass();
                int bottom = systemInsets.bottom;
                int right = systemInsets.right;
                int top = systemInsets.top;
                int left = systemInsets.left;
                // The bottom of these raw insets, kept as imeBottom, decides both whether the
                // footer is shown and the bottom padding below.
                EdgeInsets imeInsets = insetsView.getRawInsets(8);
                imeInsets.getClass();
                int imeBottom = imeInsets.bottom;
                // hideKeyboardFooter is true only when imeBottom is zero or less, and it is passed
                // as both arguments of setBottomBarVisibility.
                boolean hideKeyboardFooter = !(imeBottom > 0);
                DrawerSlideHolder drawerSlideHolder = activity.slideHolder;
                // With a DrawerOpenState holder, the bottom is imeBottom when that is larger, else
                // 0: system bottom 48 with imeBottom 700 gives 700, while imeBottom 0 gives 0.
                // Without it, 48 and 700 give 700, and imeBottom 0 keeps 48.
                if (drawerSlideHolder != null && (drawerSlideHolder instanceof DrawerOpenState)) {
                    if (imeBottom > bottom) {
                        bottom = imeBottom;
                    } else {
                        bottom = 0;
                    }
                } else if (imeBottom > 0 && !activity.pendingReload) {
                    bottom = Math.max(imeBottom, bottom);
                }
                // The bottom bar is only toggled once the initial load has finished and no reload
                // is pending.
                if (!activity.isInitialLoad && !activity.pendingReload) {
                    activity.setBottomBarVisibility(hideKeyboardFooter, hideKeyboardFooter);
                }
                // Each view takes a different share: the start screen and profile take all four
                // sides, the drawer takes everything except the top, and the header takes only the
                // top.
                startScreenLayout.setPadding(left, top, right, bottom);
                drawerHeader.setPadding(0, top, 0, 0);
                navigationDrawer.setPadding(left, 0, right, bottom);
                profileView.setPadding(left, top, right, bottom);
                // The returned insets come from inset with the same four values, not the incoming
                // object.
                windowInsets = insetsView.inset(left, top, right, bottom);
            }
            return windowInsets;
        }
        default: {
            InputDialogFragment dialogFragment = (InputDialogFragment) target;
            view.getClass();
            InsetsView insetsView = windowInsets.impl;
            // The spacer is shown only while isVisible(8) reports true; its height is taken from
            // the raw insets read next.
            boolean imeVisible = insetsView.isVisible(8);
            EdgeInsets imeInsets = insetsView.getRawInsets(8);
            imeInsets.getClass();
            if (imeVisible) {
                Dialog dialog = dialogFragment.getDialog();
                // The soft input mode is set only when both the dialog and its window exist.
                if (dialog != null) {
                    Window window = dialog.getWindow();
                    if (window != null) {
                        window.setSoftInputMode(48);
                    }
                }
                View keyboardView = dialogFragment.keyboardView;
                keyboardView.getClass();
                // The spacer's height follows imeInsets.bottom, so a 700-pixel bottom inset gives
                // a 700-pixel spacer.
                keyboardView.getLayoutParams().height = imeInsets.bottom;
                View keyboardView2 = dialogFragment.keyboardView;
                keyboardView2.getClass();
                keyboardView2.setVisibility(0);
            } else {
                View keyboardView3 = dialogFragment.keyboardView;
                keyboardView3.getClass();
                // With the keyboard not visible the spacer is hidden, and its last height stays in
                // its layout params.
                keyboardView3.setVisibility(8);
            }
            return windowInsets;
        }
        }
    }

    @Override
    public void onEvent(UpdateEvent2 p0) {
        // The event is not handled on the calling thread; it is wrapped in ExecuteRunnable with
        // tag 26 and handed to the delegate's own executor.
        ContinuationTask2 continuationTask2 = (ContinuationTask2) ((DelegateHolder) this.target).delegate;
        continuationTask2.executor.execute(new ExecuteRunnable(26, continuationTask2, p0));
    }

    @Override
    public final Object apply(Object p0) {
        // Any argument that is not a Long fails at the cast with ClassCastException.
        return ((LongLoader) target).load((Long) p0);
    }

    @Override
    public final void accept(Object p0) {
        // Kind 14 passes the value on with target as a ResponseMapper; every other kind passes it
        // on with target as a SwitchDispatchLambda.
        switch (kind) {
        case 14:
            CodeAnalyzer.acceptAnalyzeResult((ResponseMapper) target, p0);
            break;
        default:
            CodeAnalyzer.acceptReadResult((SwitchDispatchLambda) target, p0);
            break;
        }
    }

    @Override
    public final void updateCoordinates() {
        AdjustLocationForAddressActivity adjustLocationForAddressActivity = (AdjustLocationForAddressActivity) this.target;
        // The first call while isAddressField is false only sets the flag, and later calls update
        // the saved position and both text views.
        if (adjustLocationForAddressActivity.isAddressField) {
            MapController mapController = adjustLocationForAddressActivity.googleMap;
            mapController.getClass();
            LatLng latLng = mapController.getCameraPosition().target;
            // savedLatLng keeps the unrounded camera target; only the displayed text goes through
            // roundToSevenDecimals.
            adjustLocationForAddressActivity.savedLatLng = latLng;
            latLng.getClass();
            double roundedLatitude = ZCBaseUtil.roundToSevenDecimals(latLng.latitude);
            LatLng latLng2 = adjustLocationForAddressActivity.savedLatLng;
            latLng2.getClass();
            LatLng latLng3 = new LatLng(roundedLatitude, ZCBaseUtil.roundToSevenDecimals(latLng2.longitude));
            TextView textView = adjustLocationForAddressActivity.latitudeView;
            textView.getClass();
            // The text views show String.valueOf of the rounded values, so what the user sees can
            // differ from savedLatLng.
            textView.setText(String.valueOf(latLng3.latitude));
            TextView textView2 = adjustLocationForAddressActivity.longitudeView;
            textView2.getClass();
            textView2.setText(String.valueOf(latLng3.longitude));
            return;
        }
        adjustLocationForAddressActivity.isAddressField = true;
    }

    @Override
    public final Object construct() {
        // Kind 18 passes target as a Constructor and every other kind passes it as a Class; the
        // returned object comes straight from that call.
        switch (kind) {
        case 18:
            return ConstructorConstructor.e((Constructor) target);
        default:
            return ConstructorConstructor.a((Class) target);
        }
    }

    @Override
    public final void appendText(HtmlAttributeNode htmlAttributeNode) {
        // Text from the three segment node types is appended in the order the calls arrive, and
        // any other node type adds nothing.
        StringBuilder attributeName = (StringBuilder) target;
        if (htmlAttributeNode instanceof TextSegmentNode) {
            attributeName.append(((TextSegmentNode) htmlAttributeNode).getText());
        } else if (htmlAttributeNode instanceof DataSegmentNode) {
            attributeName.append(((DataSegmentNode) htmlAttributeNode).getText());
        } else if (htmlAttributeNode instanceof RawSegmentNode) {
            attributeName.append(((RawSegmentNode) htmlAttributeNode).getText());
        }
    }

    @Override
    public final VisitResult onVisit(HtmlAttributeNode htmlAttributeNode, int i) {
        AtomicBoolean atomicBoolean;
        // The shared AtomicBoolean is set to true and the walk stops at the first ContentTextNode
        // with non-blank text. This method never sets it back to false, so after a full walk it
        // tells whether any such text was seen.
        AtomicBoolean atomicBoolean2 = (AtomicBoolean) target;
        if (htmlAttributeNode instanceof ContentTextNode) {
            atomicBoolean = atomicBoolean2;
            if (!TextChecks.isBlank(((ContentTextNode) htmlAttributeNode).getText())) {
                atomicBoolean.set(true);
                return VisitResult.STOP;
            }
        } else {
            atomicBoolean = atomicBoolean2;
        }
        return VisitResult.CONTINUE;
    }

    @Override
    public final void handleResult(Object p0) {
        // Kind 1 forwards to a function read from a ValueState, 6 handles an audio recording, 9
        // handles a picked or captured image, 16 retries a connection request, and every other
        // kind forwards to a DialogHelper's handler.
        switch (kind) {
        case 1:
            ((ResultFunction) ((ValueState) this.target).getValue()).invoke(p0);
            break;
        case 6: {
            AudioRecorderState audioRecorderState = (AudioRecorderState) this.target;
            ActivityResultHolder result = (ActivityResultHolder) p0;
            result.getClass();
            // Only result code -1 with non-null data builds RecordingResult(100); a null intent
            // and any other result code both deliver RecordingResult(10).
            if (result.resultCode == -1) {
                Intent data = result.data;
                if (data != null) {
                    BaseBundle extras = data.getExtras();
                    extras.getClass();
                    // Missing keys fall back to 0 and an empty string, but getExtras returning
                    // null throws at the getClass check.
                    int duration = extras.getInt("AUDIO_RECORDED_DURATION_SECONDS", 0);
                    BaseBundle extras2 = data.getExtras();
                    extras2.getClass();
                    String targetFile = extras2.getString("AUDIO_TARGET_FILE", "");
                    BaseBundle extras3 = data.getExtras();
                    extras3.getClass();
                    String fileName = extras3.getString("AUDIO_FILE_NAME", "");
                    RecordingResult recordingResult = new RecordingResult(100);
                    recordingResult.duration = duration;
                    targetFile.getClass();
                    recordingResult.filePath = targetFile;
                    fileName.getClass();
                    recordingResult.fileName = fileName;
                    RecordingCallback recordingCallback = audioRecorderState.callback;
                    if (recordingCallback != null) {
                        recordingCallback.onResult(recordingResult);
                        // The callback is cleared after one delivery, so a later result is dropped
                        // unless a new callback is set; with no callback the result is discarded.
                        audioRecorderState.callback = null;
                    }
                } else {
                    RecordingResult recordingResult2 = new RecordingResult(10);
                    RecordingCallback recordingCallback2 = audioRecorderState.callback;
                    if (recordingCallback2 != null) {
                        recordingCallback2.onResult(recordingResult2);
                        audioRecorderState.callback = null;
                    }
                }
            } else {
                RecordingResult recordingResult3 = new RecordingResult(10);
                RecordingCallback recordingCallback3 = audioRecorderState.callback;
                if (recordingCallback3 != null) {
                    recordingCallback3.onResult(recordingResult3);
                    audioRecorderState.callback = null;
                }
            }
            break;
        }
        case 9: {
            UploadRequest imageRequest = (UploadRequest) this.target;
            ActivityResultHolder result = (ActivityResultHolder) p0;
            result.getClass();
            // Every branch ends in exactly one onImageResult call, and only the full success path
            // puts a file path into the ImageResult.
            if (result.resultCode == -1) {
                Intent data2 = result.data;
                if (data2 != null) {
                    BaseBundle extras4 = data2.getExtras();
                    extras4.getClass();
                    String imagePath = extras4.getString("CAPTURED_IMAGE_FILE_PATH", "");
                    imagePath.getClass();
                    // An empty path counts as no image, so the request gets an empty ImageResult.
                    if (imagePath.length() > 0) {
                        boolean booleanExtra = data2.getBooleanExtra("IS_FROM_CAMERA", false);
                        // The 600 by 600 sampled decode, rotated by the EXIF orientation, is used
                        // only to check that the image decoded; the delivered result carries just
                        // the path.
                        Bitmap decodedBitmap = BitmapUtil.decodeSampled(600, 600, imagePath);
                        int orientation = 0;
                        try {
                            // If the EXIF read throws IOException, orientation stays 0, which
                            // skips the rewrite branch below.
                            orientation = new ExifReader(imagePath).getIntAttribute(0, "Orientation");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Bitmap rotatedBitmap = BitmapUtil.rotate(decodedBitmap, orientation);
                        if (booleanExtra) {
                            // For camera images only the location changes: a path that
                            // isLocalMediaFile rejects is copied with payload used as the Context,
                            // so payload must hold a Context here.
                            if (!MediaFileUtil.isLocalMediaFile(imagePath)) {
                                Context context = (Context) imageRequest.payload;
                                context.getClass();
                                imagePath = FormUtils.copyToLocalFile(context, imagePath);
                            }
                        } else if (orientation != 0) {
                            Bitmap loadedBitmap = FormUtils.loadBitmap(imagePath);
                            if (loadedBitmap != null) {
                                loadedBitmap = BitmapUtil.rotate(loadedBitmap, orientation);
                                // Overwrite the picked file with the rotated image
                                FileOutputStream stream = null;
                                try {
                                    // The file at imagePath is overwritten as JPEG at quality 90.
                                    // A write failure is only printed, and the old path is still
                                    // delivered.
                                    stream = new FileOutputStream(imagePath);
                                    loadedBitmap.getClass();
                                    loadedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                                    stream.flush();
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                } finally {
                                    if (stream != null) {
                                        try {
                                            stream.close();
                                        } catch (IOException e3) {
                                            e3.printStackTrace();
                                        }
                                    }
                                }
                            }
                            // The reloaded bitmap is recycled once written, whether or not the
                            // write succeeded.
                            if (loadedBitmap != null && !loadedBitmap.isRecycled()) {
                                loadedBitmap.recycle();
                            }
                        }
                        // A null decode result turns an otherwise good pick into an empty
                        // ImageResult.
                        if (rotatedBitmap != null) {
                            ImageResult imageResult = new ImageResult();
                            imageResult.filePath = imagePath;
                            imageRequest.onImageResult(imageResult);
                        } else {
                            imageRequest.onImageResult(new ImageResult());
                        }
                    } else {
                        imageRequest.onImageResult(new ImageResult());
                    }
                } else {
                    imageRequest.onImageResult(new ImageResult());
                }
            } else {
                imageRequest.onImageResult(new ImageResult());
            }
            break;
        }
        case 16: {
            ConnectionDelegate connectionDelegate = (ConnectionDelegate) this.target;
            ((ActivityResultHolder) p0).getClass();
            ConnectionRequest connectionRequest = connectionDelegate.connectionRequest;
            // With no pending request nothing runs. Otherwise the request is executed again
            // through the view model with a progress bar and the base module's progress and
            // network-error layout ids.
            if (connectionRequest != null) {
                ConnectionsBaseViewModel viewModel = connectionDelegate.viewModel;
                ScopeOwner scopeOwner = connectionDelegate.scopeOwner;
                viewModel.getClass();
                AsyncProperties properties = new AsyncProperties(viewModel);
                // asyncType 998 goes into AsyncProperties unchanged; this code gives no meaning to
                // the number.
                properties.asyncType = 998;
                properties.showProgress = true;
                properties.progressBarId = com.zoho.creator.ui.base.R.id.relativelayout_progressbar;
                properties.networkErrorLayoutId = com.zoho.creator.ui.base.R.id.networkerrorlayout;
                viewModel.executeRequest(scopeOwner, connectionRequest, properties);
            }
            break;
        }
        default: {
            DialogHelper dialogHelper = (DialogHelper) this.target;
            ActivityResultHolder result = (ActivityResultHolder) p0;
            result.getClass();
            // The handler is cleared even when it was null, so each registered handler runs for at
            // most one result.
            ResultHandler resultHandler = (ResultHandler) dialogHelper.resultHandler;
            if (resultHandler != null) {
                resultHandler.invoke(result);
            }
            dialogHelper.resultHandler = null;
            break;
        }
        }
    }

    @Override
    public final void onComplete2() {
        ConnectionListFragment connectionListFragment = (ConnectionListFragment) this.target;
        // A refresh goes ahead only with a network; otherwise the spinner is turned off so the
        // gesture does not leave it spinning.
        boolean networkAvailable = ZCBaseUtil.isNetworkAvailable(connectionListFragment.requireContext());
        SwipeRefreshLayout swipeRefreshLayout = connectionListFragment.swipeRefreshLayout;
        if (networkAvailable) {
            // A null swipeRefreshLayout means the view was never set up, and throwUninitialized
            // raises an error naming the field.
            if (swipeRefreshLayout == null) {
                StringUtils3.throwUninitialized("swipeRefreshLayout");
                throw null;
            }
            swipeRefreshLayout.setRefreshing(true);
            // The spinner is turned on before the fetch starts; true is passed as the fetch's only
            // argument.
            connectionListFragment.fetchConnectionReferences(true);
            return;
        }
        if (swipeRefreshLayout == null) {
            StringUtils3.throwUninitialized("swipeRefreshLayout");
            throw null;
        }
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public final void invoke(Object p0) {
        // Kind 21 replaces the layer's shape with target, and every other kind adds target's
        // offsets to the translation.
        switch (kind) {
        case 21:
            ((LayerScope) (LayerScopeBase) p0).shape = (ShapeSpec) this.target;
            break;
        default:
            OffsetValues offsetValues = (OffsetValues) this.target;
            LayerScope layerScope = (LayerScope) (LayerScopeBase) p0;
            // The offsets are added, not assigned, so repeated calls add up: translationX 5 with
            // offsetX 10 gives 15, then 25 on a second call.
            layerScope.translationX += offsetValues.offsetX;
            layerScope.translationY += offsetValues.offsetY;
            break;
        }
    }

    @Override
    public final void run() {
        ((DefaultOpenUrlHandler) this.target).openRemainingUrls();
    }

    /**
     * Returns a TransportResponse of status, redirect URL and retry delay instead of throwing for
     * connect and encoding failures. IOExceptions from getResponseCode or from reading the body
     * still reach the caller.
     */
    public final TransportResponse doSend(UploadRequest helper) throws IOException {
        TransportConfig config = (TransportConfig) this.target;
        URL url = (URL) helper.url;
        if (Log.isLoggable(StringUtils.getTag("CctTransportBackend"), 4)) {
            String.format("Making request to: %s", url);
        }
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        // The connect timeout is fixed at 30 seconds, while the read timeout comes from the
        // config.
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(config.readTimeout);
        httpURLConnection.setDoOutput(true);
        // Redirects are not followed here; a 301, 302 or 307 is returned with its Location URL so
        // the caller can send again there.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.2.0 android/");
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = (String) helper.apiKey;
        // The key header is added only when the request carries a non-null key.
        if (apiKey != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        // Resources close in reverse order, so the gzip stream finishes before the connection
        // stream closes.
        try (OutputStream outputStream = httpURLConnection.getOutputStream();
             GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream)) {
            RequestEncoder encoder = config.encoder;
            LogBatch request = (LogBatch) helper.payload;
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
            EncoderConfig encoderConfig = (EncoderConfig) encoder.config;
            JsonEncoderContext context = new JsonEncoderContext(writer, encoderConfig.objectEncoders, encoderConfig.valueEncoders, encoderConfig.fallbackEncoder, encoderConfig.ignoreNullValues);
            context.add(request);
            context.close();
            // The flush pushes the buffered JSON into the gzip stream before try-with-resources
            // closes it; without it, buffered bytes could be lost from the body.
            context.writer.flush();
        } catch (ConnectException | UnknownHostException e) {
            StringUtils.logError("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new TransportResponse(500, null, 0L);
        } catch (RequestEncodingException | IOException e) {
            StringUtils.logError("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new TransportResponse(400, null, 0L);
        }
        int responseCode = httpURLConnection.getResponseCode();
        if (Log.isLoggable(StringUtils.getTag("CctTransportBackend"), 4)) {
            String.format("Status Code: %d", Integer.valueOf(responseCode));
        }
        StringUtils.logFormatted(httpURLConnection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s");
        StringUtils.logFormatted(httpURLConnection.getHeaderField("Content-Encoding"), "CctTransportBackend", "Content-Encoding: %s");
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            return new TransportResponse(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
        }
        // Statuses other than 200 and the three redirects come back with no URL and a zero retry
        // delay, and the body is not read.
        if (responseCode != 200) {
            return new TransportResponse(responseCode, null, 0L);
        }
        try (InputStream inputStream = httpURLConnection.getInputStream();
             InputStream responseStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
            // Only the parsed retryDelayMillis is kept; the rest of the body is discarded.
            long retryDelay = RetryDelayResponse.parse(new BufferedReader(new InputStreamReader(responseStream))).retryDelayMillis;
            return new TransportResponse(responseCode, null, retryDelay);
        }
    }

    @Override
    public final void onImageCaptured(ImageEvent imageEvent) {
        ImageCaptureNode captureNode = (ImageCaptureNode) this.target;
        try {
            // A non-null image goes to the node, and a null image or an IllegalStateException
            // reports a CaptureError with code 2 for the current request.
            CapturedImage image = imageEvent.acquireLatestImage();
            StringUtils3.checkThread("CaptureNode");
            if (image != null) {
                captureNode.onImageReady(image);
                return;
            }
            CaptureRequestInfo requestInfo = (CaptureRequestInfo) captureNode.currentRequest;
            // With no current request the failure is dropped, since there is no request id to
            // report it against.
            if (requestInfo != null) {
                int id = requestInfo.requestId;
                CodedException exception = new CodedException("Failed to acquire latest image", 2, null);
                captureNode.onCaptureError(new CaptureError(id, exception));
            }
        } catch (IllegalStateException e) {
            CaptureRequestInfo requestInfo = (CaptureRequestInfo) captureNode.currentRequest;
            if (requestInfo != null) {
                int id = requestInfo.requestId;
                CodedException exception = new CodedException("Failed to acquire latest image", 2, e);
                captureNode.onCaptureError(new CaptureError(id, exception));
            }
        }
    }

    @Override
    public final void onComplete(Task task) {
        // Kind 4 runs the update path gated on immediateIntent with flow argument 1 and request
        // code 500; every other kind runs the flexibleIntent path with argument 0 and code 501.
        switch (kind) {
        case 4: {
            FragmentActivity activity = (FragmentActivity) this.target;
            task.getClass();
            // When task.k() is false or the result is null, the update state is reset.
            if (task.k()) {
                AppUpdateDetails appUpdateInfo = (AppUpdateDetails) task.h();
                if (appUpdateInfo != null) {
                    int availability = appUpdateInfo.availability;
                    // Availability 2 or 3 with a non-null immediateIntent starts the flow, and
                    // anything else resets the update state.
                    if (availability == 2 || availability == 3) {
                        PendingIntent immediateIntent = appUpdateInfo.immediateIntent;
                        if (immediateIntent != null) {
                            // A finishing or destroyed activity cannot start the flow, so the
                            // state is reset instead.
                            if (!activity.isFinishing() && !activity.isDestroyed()) {
                                try {
                                    AppUpdateHolder holder = AppUpdateUtils.module;
                                    ((UpdateManagerImpl) holder.getUpdateManager()).startUpdateFlowForResult(appUpdateInfo, 1, activity, 500);
                                    UpdateInfo updateInfo = holder.getUpdateInfo();
                                    // The impression is sent only when updateMode is not the
                                    // string "3"; a null updateInfo sends nothing.
                                    if (updateInfo != null && !StringUtils3.areEqual(updateInfo.updateMode, "3")) {
                                        AppUpdateUtils.sendStats(updateInfo.updateId, UpdateEvent.IMPRESSION);
                                    }
                                    return;
                                } catch (IntentSender.SendIntentException e) {
                                    e.printStackTrace();
                                    String message = "AppticsAppUpdate: \n ".concat(ExceptionUtils.stackTraceToString(e));
                                    if (ApiCalls.isDebugEnabled()) {
                                        Log.e("Apptics Debug", message, null);
                                    }
                                    return;
                                }
                            }
                            AppUpdateUtils.resetUpdateState();
                            ApiCalls.isDebugEnabled();
                            return;
                        }
                    }
                    ApiCalls.isDebugEnabled();
                    AppUpdateUtils.resetUpdateState();
                }
            } else {
                ApiCalls.isDebugEnabled();
                AppUpdateUtils.resetUpdateState();
            }
            break;
        }
        default: {
            AppUpdateBaseActivity activity2 = (AppUpdateBaseActivity) this.target;
            task.getClass();
            if (task.k()) {
                AppUpdateDetails appUpdateInfo2 = (AppUpdateDetails) task.h();
                if (appUpdateInfo2 != null) {
                    // Only availability 2 with a non-null flexibleIntent starts this flow; other
                    // cases fall through to the installStatus check.
                    if (appUpdateInfo2.availability == 2) {
                        PendingIntent flexibleIntent = appUpdateInfo2.flexibleIntent;
                        if (flexibleIntent != null) {
                            if (!activity2.isFinishing() && !activity2.isDestroyed()) {
                                try {
                                    AppUpdateHolder holder2 = AppUpdateUtils.module;
                                    UpdateManager updateManager = holder2.getUpdateManager();
                                    InstallListener installListener = AppUpdateUtils.installListener;
                                    UpdateManagerImpl managerImpl = (UpdateManagerImpl) updateManager;
                                    // The install listener is registered under the manager's lock
                                    // before the flow starts, so it is in place for the flow's
                                    // progress.
                                    synchronized (managerImpl) {
                                        managerImpl.listenerRegistry.register(installListener);
                                    }
                                    ((UpdateManagerImpl) holder2.getUpdateManager()).startUpdateFlowForResult(appUpdateInfo2, 0, activity2, 501);
                                    UpdateInfo updateInfo2 = holder2.getUpdateInfo();
                                    if (updateInfo2 != null) {
                                        AppUpdateUtils.sendStats(updateInfo2.updateId, UpdateEvent.IMPRESSION);
                                    }
                                    return;
                                } catch (IntentSender.SendIntentException e2) {
                                    e2.printStackTrace();
                                    // A send failure resets the state before logging.
                                    AppUpdateUtils.resetUpdateState();
                                    String message2 = "AppticsAppUpdate: \n ".concat(ExceptionUtils.stackTraceToString(e2));
                                    if (ApiCalls.isDebugEnabled()) {
                                        Log.e("Apptics Debug", message2, null);
                                    }
                                    return;
                                }
                            }
                            ApiCalls.isDebugEnabled();
                            AppUpdateUtils.resetUpdateState();
                            return;
                        }
                    }
                    // installStatus 11 calls completeUpdate without resetting; any other status
                    // resets the update state.
                    if (appUpdateInfo2.installStatus == 11) {
                        ((UpdateManagerImpl) AppUpdateUtils.module.getUpdateManager()).completeUpdate();
                        ApiCalls.isDebugEnabled();
                    } else {
                        ApiCalls.isDebugEnabled();
                        AppUpdateUtils.resetUpdateState();
                    }
                }
            } else {
                ApiCalls.isDebugEnabled();
                AppUpdateUtils.resetUpdateState();
            }
            break;
        }
        }
    }

    @Override
    public final Object transform(FutureCompleter p0) {
        // Kind 0 links p0 to the job's completion and returns a label; every other kind shuts the
        // camera stack down and completes p0 when deinit finishes.
        switch (kind) {
        case 0:
            ((JobHandle) this.target).invokeOnCompletion(new SwitchDispatchLambda(p0, 17));
            return "Job.asListenableFuture";
        default:
            CameraShutdown cameraShutdown = (CameraShutdown) this.target;
            cameraShutdown.cameraCoordinator.shutdown();
            // The cache is cleaned up only if it was already created, so shutting down never
            // builds it just to clear it.
            if (cameraShutdown.lazyCacheRegistry.isInitialized()) {
                CacheRegistry cacheRegistry = (CacheRegistry) cameraShutdown.lazyCacheRegistry.getValue();
                synchronized (cacheRegistry.lock) {
                    cacheRegistry.orientationListener.disable();
                    cacheRegistry.listeners.clear();
                    // Listeners are cleared and lastRotation is set to -1 under the cache lock, so
                    // no listener runs against a half-cleared cache.
                    cacheRegistry.lastRotation = -1;
                }
            }
            CameraRegistry registry = cameraShutdown.registry;
            PendingFuture deinitFuture;
            synchronized (registry.lock) {
                boolean isEmpty = registry.cameras.isEmpty();
                deinitFuture = registry.deinitFuture;
                // With no cameras the existing deinit future is reused, or an already completed
                // empty future is used when none exists.
                if (isEmpty) {
                    if (deinitFuture == null) {
                        deinitFuture = CompletedFutures.EMPTY;
                    }
                } else {
                    // A pending deinit future is reused, so calls made during one release all wait
                    // on the same future.
                    if (deinitFuture == null) {
                        // Create the deinit future and keep its completer on the registry
                        FutureCompleter completer = new FutureCompleter();
                        completer.cancellationFuture = new SettableResult();
                        CompleterFuture future = new CompleterFuture(completer);
                        deinitFuture = future;
                        completer.future = future;
                        completer.tag = DeinitTask.class;
                        try {
                            // Java monitors are reentrant, so taking registry.lock again inside
                            // the outer block does not deadlock.
                            synchronized (registry.lock) {
                                registry.deinitCompleter = completer;
                            }
                            completer.tag = "CameraRepository-deinit";
                        } catch (Exception e) {
                            // A failure while storing the completer fails the future instead of
                            // escaping the lock.
                            future.failWith(e);
                        }
                        registry.deinitFuture = future;
                    }
                    // Cameras move to releasingCameras before their release starts, and the map is
                    // cleared afterwards, so each camera is released only once.
                    registry.releasingCameras.addAll(registry.cameras.values());
                    for (CameraHandle camera : (Collection<CameraHandle>) registry.cameras.values()) {
                        // Each release completes through a direct-executor listener that gets both
                        // the registry and that camera.
                        camera.release().addListener(new SwitchRunnable(25, registry, camera), CameraExecutors.directExecutor());
                    }
                    registry.cameras.clear();
                }
            }
            // p0 is completed from the shutdown's executor once deinit finishes; this is added
            // outside the lock, so a future that is already done does not run the listener while
            // the lock is held.
            deinitFuture.addListener(new SwitchRunnable(27, cameraShutdown, p0), cameraShutdown.executor);
            return "CameraX shutdownInternal";
        }
    }

    /**
     * Stores kind and target as given; nothing checks that they fit any body.
     */
    public ReportPrintState(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
