/*
 * Builds a set of lazily created quirk providers for one camera and uses two of them to pick
 * implementations: a snapshot support object and a ZoomBounds object. The constructor creates 31
 * providers through ListUtil.lazy, each with the shared context, this instance and a distinct
 * integer. It also creates one CallbackAdapter whose delegate is installed last. Each create
 * method reads one provider's value, so calling it forces that provider to build, and it throws
 * NullPointerException if that value is null.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;
import android.util.Range;

import androidx.camera.camera2.compat.quirk.CaptureIntentPreviewQuirk;
import androidx.camera.camera2.compat.quirk.ImageCaptureFailedForVideoSnapshotQuirk;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class CameraQuirks {
    public final CameraContext context;
    public final CameraInfo cameraInfo;
    public final CameraDevice cameraDevice;
    /**
     * Every LazyProvider field here is filled from ListUtil.lazy. The integer passed with each
     * call is the only argument that differs between them, so it is what tells the providers
     * apart.
     */
    public final LazyProvider cameraQuirks;
    public final LazyProvider previewFpsRangeQuirks;
    public final LazyProvider videoCaptureQuirks;
    public final LazyProvider videoCodecQuirks;
    public final LazyProvider videoCaptureFpsRangeQuirks;
    public final LazyProvider flashModeQuirks;
    public final LazyProvider zoomValueQuirks;
    public final LazyProvider fpsRateForVideoQuirks;
    public final LazyProvider aeFpsRangeQuirks;
    public final LazyProvider repeatingRequestFlagsQuirks;
    public final LazyProvider zslQuirks;
    public final LazyProvider mirrorQuirks;
    public final LazyProvider jpegQualityQuirks;
    public final LazyProvider afRegionQuirks;
    public final LazyProvider aeFpsRangeLegacyQuirks;
    public final LazyProvider zslOptionsQuirks;
    public final LazyProvider stillCaptureQuirks;
    public final LazyProvider torchQuirks;
    public final LazyProvider resolutionQuirks;
    public final LazyProvider snapshotSupportQuirks;
    public final LazyProvider zslGating;
    public final LazyProvider previewCaptureQuirks;
    /**
     * Unlike its neighbours this is a CallbackAdapter: it is created empty and receives its
     * delegate only at the very end of the constructor.
     */
    public final CallbackAdapter sensorTimestampQuirks;
    public final LazyProvider imageCaptureReprocessQuirks;
    public final LazyProvider aspectRatioQuirks;
    public final LazyProvider postviewSizeQuirks;
    public final LazyProvider meteringRegionQuirks;
    public final LazyProvider focusModeQuirks;
    public final LazyProvider previewCroppingQuirks;
    public final LazyProvider lensBokehQuirks;
    public final LazyProvider jpegCompatibleQuirks;
    public final LazyProvider codecProfilesQuirks;

    public CameraQuirks(CameraContext cameraContext, CameraInfo cameraInfo, CameraDevice cameraDevice) {
        this.context = cameraContext;
        this.cameraInfo = cameraInfo;
        this.cameraDevice = cameraDevice;
        // The integers 1 through 31 are each passed exactly once in the calls below, so reusing
        // one would give two fields identical arguments. The value 4 held in i is passed again at
        // the end, to ConfigurableHolder.
        int i = 4;
        this.cameraQuirks = ListUtil.lazy(cameraContext, this, i);
        int i2 = 3;
        this.previewFpsRangeQuirks = ListUtil.lazy(cameraContext, this, i2);
        int i3 = 2;
        this.videoCaptureQuirks = ListUtil.lazy(cameraContext, this, i3);
        int i4 = 9;
        this.videoCodecQuirks = ListUtil.lazy(cameraContext, this, i4);
        int i5 = 10;
        this.videoCaptureFpsRangeQuirks = ListUtil.lazy(cameraContext, this, i5);
        int i6 = 8;
        this.flashModeQuirks = ListUtil.lazy(cameraContext, this, i6);
        int i7 = 7;
        this.zoomValueQuirks = ListUtil.lazy(cameraContext, this, i7);
        int i8 = 11;
        this.fpsRateForVideoQuirks = ListUtil.lazy(cameraContext, this, i8);
        int i9 = 6;
        this.aeFpsRangeQuirks = ListUtil.lazy(cameraContext, this, i9);
        int i10 = 12;
        this.repeatingRequestFlagsQuirks = ListUtil.lazy(cameraContext, this, i10);
        int i11 = 5;
        this.zslQuirks = ListUtil.lazy(cameraContext, this, i11);
        int i12 = 14;
        this.mirrorQuirks = ListUtil.lazy(cameraContext, this, i12);
        int i13 = 13;
        this.jpegQualityQuirks = ListUtil.lazy(cameraContext, this, i13);
        int i14 = 16;
        this.afRegionQuirks = ListUtil.lazy(cameraContext, this, i14);
        int i15 = 15;
        this.aeFpsRangeLegacyQuirks = ListUtil.lazy(cameraContext, this, i15);
        int i16 = 17;
        this.zslOptionsQuirks = ListUtil.lazy(cameraContext, this, i16);
        int i17 = 18;
        this.stillCaptureQuirks = ListUtil.lazy(cameraContext, this, i17);
        int i18 = 19;
        this.torchQuirks = ListUtil.lazy(cameraContext, this, i18);
        int i19 = 20;
        this.resolutionQuirks = ListUtil.lazy(cameraContext, this, i19);
        int i20 = 22;
        this.snapshotSupportQuirks = ListUtil.lazy(cameraContext, this, i20);
        int i21 = 21;
        this.zslGating = ListUtil.lazy(cameraContext, this, i21);
        int i22 = 23;
        this.previewCaptureQuirks = ListUtil.lazy(cameraContext, this, i22);
        this.sensorTimestampQuirks = new CallbackAdapter();
        int i23 = 25;
        this.imageCaptureReprocessQuirks = ListUtil.lazy(cameraContext, this, i23);
        int i24 = 26;
        this.aspectRatioQuirks = ListUtil.lazy(cameraContext, this, i24);
        int i25 = 28;
        this.postviewSizeQuirks = ListUtil.lazy(cameraContext, this, i25);
        int i26 = 27;
        this.meteringRegionQuirks = ListUtil.lazy(cameraContext, this, i26);
        int i27 = 29;
        this.focusModeQuirks = ListUtil.lazy(cameraContext, this, i27);
        int i28 = 24;
        this.previewCroppingQuirks = ListUtil.lazy(cameraContext, this, i28);
        int i29 = 30;
        this.lensBokehQuirks = ListUtil.lazy(cameraContext, this, i29);
        int i30 = 1;
        this.jpegCompatibleQuirks = ListUtil.lazy(cameraContext, this, i30);
        int i31 = 31;
        this.codecProfilesQuirks = ListUtil.lazy(cameraContext, this, i31);
        // This runs after every other field has been assigned, so this instance reaches
        // ConfigurableHolder only once it is fully populated. The holder's arguments are the
        // context, this, 0 and the reused value 4.
        CallbackAdapter.setDelegateOnce(this.sensorTimestampQuirks, ScopedProvider2.of(new ConfigurableHolder(cameraContext, this, 0, i)));
    }

    /**
     * Returns OfflineInfo when any CaptureIntentPreviewQuirk reports true from b(), or, failing
     * that, when the container holds an ImageCaptureFailedForVideoSnapshotQuirk. Otherwise it
     * returns the shared default.
     */
    public final SnapshotSupport createSnapshotSupport() {
        QuirkHolder quirks = (QuirkHolder) this.zoomValueQuirks.get();
        quirks.getClass();
        QuirkContainer quirkContainer = quirks.getQuirks();
        Iterator iterator = quirkContainer.findAll(CaptureIntentPreviewQuirk.class).iterator();
        // A quirk whose b() is false is skipped by continue, and the first one whose b() is true
        // falls through to return OfflineInfo at once. Once the iterator is exhausted, the has
        // check chooses between the default and OfflineInfo. Example: two quirks that both return
        // false, and no failure quirk, give the default.
        while (true) {
            if (iterator.hasNext()) {
                if (!((CaptureIntentPreviewQuirk) iterator.next()).b()) {
                    continue;
                }
            } else if (!quirkContainer.has(ImageCaptureFailedForVideoSnapshotQuirk.class)) {
                return CreatorFormHelper.DEFAULT_SNAPSHOT_SUPPORT;
            }
            return new OfflineInfo(quirkContainer);
        }
    }

    /**
     * Under Robolectric, returns CameraZoomState when any required characteristic key is absent.
     * On API 30 and later, returns CameraRangeZoomState when an fps range is available. In every
     * other case it returns MultiTypeHolder.
     */
    public final ZoomBounds createAeFpsRange() {
        CameraRequestContext requestContext = (CameraRequestContext) this.previewFpsRangeQuirks.get();
        requestContext.getClass();
        ConfigContract config = requestContext.config;
        if ("robolectric".equals(Build.FINGERPRINT)) {
            List requiredKeys = CameraZoomState.requiredKeys;
            // An empty key list skips the loop, so control falls through to MultiTypeHolder.
            if (requiredKeys == null || !requiredKeys.isEmpty()) {
                for (CameraCharacteristics.Key key : (List<CameraCharacteristics.Key>) requiredKeys) {
                    if (MediaUtils2.isLoggable()) {
                        Objects.toString(key);
                    }
                    key.getClass();
                    // Returns on the first missing key. If every key has a value, the loop ends
                    // and MultiTypeHolder is returned, never the range variant, because the SDK
                    // check sits in the else branch.
                    if (((ConfigContractImpl) config).getCharacteristic(key) == null) {
                        return new CameraZoomState(requestContext);
                    }
                }
            }
        } else if (Build.VERSION.SDK_INT >= 30) {
            // A null range here means no range is available, and the method falls back to
            // MultiTypeHolder.
            Range range = WindowCompat.getFpsRange(config);
            if (range != null) {
                return new CameraRangeZoomState(requestContext, range);
            }
        }
        // Reached on API levels below 30, when the range is null, or under Robolectric when all
        // required keys are present.
        return new MultiTypeHolder(requestContext);
    }
}
