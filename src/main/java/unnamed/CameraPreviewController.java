/*
 * Binds a camera to a lifecycle for preview and video capture, and mirrors the outcome into a UI
 * state flow. bindVideoCapture first needs cameraProvider, lifecycleOwner, previewView and a
 * non-empty qualityOptions; if any is missing it returns without doing anything. It picks a
 * quality from the selected option, builds a Preview and a VideoCapture around that quality, and
 * binds both. It then updates the flow with flash availability, aspect ratio and the device option
 * list. Any exception during binding is reported through onError.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CameraPreviewController {
    public LifecycleOwner lifecycleOwner;
    public ProcessCameraProvider cameraProvider;
    public Camera camera;
    public androidx.camera.view.PreviewView previewView;
    public VideoCapture videoCapture;
    public wj3 onStarted;
    public yj3 onStopped;
    public wj3 onError;
    public yj3 onPaused;
    public Context context;
    public f4d recorder;
    public m1h recording;
    public File outputFile;
    public boolean isPaused;
    public boolean isRecordingActive;
    /**
     * Initial UI state holds a 0.5625 aspect ratio, the "00 : 00" text, an empty option list and
     * 1.0 as its last value. uiState exposes the same flow through FlowConvert.q.
     */
    public final MutableStateFlow uiStateFlow = StateFlowKt.a(new VideoUiState(false, false, "00 : 00", false, true, true, 0.5625f, EmptyList.a, 1.0f));
    public final StateFlow uiState = FlowConvert.q(uiStateFlow);
    public final ArrayList qualityOptions = new ArrayList();
    public nl2 session;
    /**
     * The index is read modulo the option count, so with 3 options an index of 5 selects entry 2.
     */
    public int selectedQualityIndex;
    public final FloatBlend resourceHolder = new FloatBlend();
    public String label = "";
    public int lastDuration = -1;
    public final Consumer4 updateCallback = new Consumer4(this, 4);


    public final void bindVideoCapture() {
        final MutableStateFlow mutableStateFlow = this.uiStateFlow;
        ProcessCameraProvider processCameraProvider = this.cameraProvider;
        if (processCameraProvider == null) {
            return;
        }
        LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        if (lifecycleOwner == null) {
            return;
        }
        androidx.camera.view.PreviewView previewView = this.previewView;
        if (previewView == null) {
            return;
        }
        if (this.qualityOptions.isEmpty()) {
            return;
        }
        CameraSelector cameraSelector = ((QualityEntry) this.qualityOptions.get(this.selectedQualityIndex % this.qualityOptions.size())).selector;
        ArrayList qualities = ((QualityEntry) this.qualityOptions.get(this.selectedQualityIndex % this.qualityOptions.size())).qualities;
        // Preference order is Quality.f, g, h, then e. If none of these is listed, the result of
        // CollectionsKt.r0 is used, or f again when that result is null.
        Quality defaultQuality = Quality.f;
        Quality quality;
        if (qualities.contains(defaultQuality)) {
            quality = defaultQuality;
        } else {
            Quality secondChoice = Quality.g;
            if (qualities.contains(secondChoice)) {
                quality = secondChoice;
            } else {
                Quality thirdChoice = Quality.h;
                if (qualities.contains(thirdChoice)) {
                    quality = thirdChoice;
                } else {
                    Quality fourthChoice = Quality.e;
                    if (qualities.contains(fourthChoice)) {
                        quality = fourthChoice;
                    } else {
                        Quality firstAvailable = (Quality) CollectionsKt.r0(qualities);
                        quality = firstAvailable == null ? defaultQuality : firstAvailable;
                    }
                }
            }
        }
        QualitySelector qualitySelector = QualitySelector.c;
        FallbackStrategy fallbackStrategy = FallbackStrategy.c;
        ColorResources.o(fallbackStrategy, "fallbackStrategy cannot be null");
        // The chosen quality must be in Quality.l, checked through ColorResources.k with the
        // message shown, before a selector holding only that quality is built.
        boolean isValidQuality = Quality.l.contains(quality);
        ColorResources.k("Invalid quality: " + quality, isValidQuality);
        QualitySelector qualitySelector2 = new QualitySelector(Collections.singletonList(quality), fallbackStrategy);
        Quality fourByThreeQuality = Quality.e;
        // Quality.e gives 0.75 (3:4) and every other quality gives 0.5625 (9:16). This ratio is
        // written into the UI state after binding.
        float aspectRatio = quality.equals(fourByThreeQuality) ? 0.75f : 0.5625f;
        OptionBuilder optionBuilder = new OptionBuilder(2);
        int qualityValue;
        // h, g and f map to option value 1 and e maps to 0. Any other quality calls e20.h() and
        // returns before a Preview or VideoCapture is built.
        if (ArrayCopy.a0(new Quality[]{Quality.h, Quality.g, defaultQuality}, quality)) {
            qualityValue = 1;
        } else {
            if (!quality.equals(fourByThreeQuality)) {
                e20.h();
                return;
            }
            qualityValue = 0;
        }
        optionBuilder.b.p(l38.K0, qualityValue);
        Preview preview = optionBuilder.b();
        preview.setSurfaceProvider(previewView.getSurfaceProvider());
        g8a defaultMediaSpec = c4d.r0;
        // The output spec reuses every part of the default c4d.r0 spec except its first component,
        // which is rebuilt around the single-quality selector.
        c4d videoOutput = new c4d(new g8a(
                new c2h(qualitySelector2, defaultMediaSpec.a.b, defaultMediaSpec.a.c),
                defaultMediaSpec.b, defaultMediaSpec.c
        ), c4d.s0, c4d.s0, c4d.u0, c4d.v0);
        VideoCapture videoCapture = new VideoCapture(new yxg(jqb.c(new OptionBuilder(videoOutput).b)));
        this.videoCapture = videoCapture;
        try {
            // c() is called on the provider before a(...) binds the selector, the capture and the
            // preview to the lifecycle. A failure in either call lands in the catch.
            processCameraProvider.c();
            this.camera = processCameraProvider.a(lifecycleOwner, cameraSelector, videoCapture, preview);
            Object expected;
            VideoUiState current;
            boolean flashAvailable;
            // The loop repeats until l accepts a copy built from the value just read. Mask 431
            // keeps every field except the fifth and seventh, so only flash availability and
            // aspect ratio change. Flash counts as unavailable when there is no camera or no
            // camera info.
            do {
                expected = mutableStateFlow.getValue();
                current = (VideoUiState) expected;
                Camera boundCamera = this.camera;
                CameraInfo cameraInfo;
                if (boundCamera != null && (cameraInfo = boundCamera.c()) != null) {
                    flashAvailable = ((kq) cameraInfo).b.o();
                } else {
                    flashAvailable = false;
                }
            } while (!mutableStateFlow.l(expected, VideoUiState.copy$default(current, false, false, null, false, flashAvailable, false, aspectRatio, null, 0.0f, 431)));
            // Pushes the flashEnabled value already in the state to the new camera's control, when
            // there is one.
            Camera camera = this.camera;
            if (camera != null) {
                CameraControl cameraControl = camera.b();
                if (cameraControl != null) {
                    ((jq) cameraControl).i(((VideoUiState) mutableStateFlow.getValue()).flashEnabled);
                }
            }
            this.resourceHolder.cancelAnimation();
            Camera camera2 = this.camera;
            Context context = this.context;
            // Options come from DeviceCompat.n only when both camera and context are set;
            // otherwise the list is empty.
            List availableOptions = camera2 != null && context != null ? DeviceCompat.n(camera2, context) : EmptyList.a;
            Object value;
            // Mask 127 keeps the first seven fields, so only the option list and the last field
            // (reset to 1.0) are replaced. The same retry loop is used.
            while (!mutableStateFlow.l(value = mutableStateFlow.getValue(),
                    VideoUiState.copy$default((VideoUiState) value, false, false, null, false, false, false, 0.0f, availableOptions, 1.0f, 127))) {}
        } catch (Exception unused) {
            // An exception from binding or from either state update calls onError with 1, when a
            // callback is set.
            wj3 errorCallback = this.onError;
            if (errorCallback != null) {
                errorCallback.invoke(1);
            }
        }
    }


}
