/*
 * Camera feature carrying a video stabilization mode. isAvailable asks the given capabilities
 * about ON and PREVIEW and treats OFF and UNSPECIFIED as always available, while getFeatureType
 * reports VIDEO_STABILIZATION set in the constructor. DEFAULT_MODE is OFF.
 */
package unnamed;

public final class VideoStabilizationFeature extends BaseFeature {
    public static final CaptureMode DEFAULT_MODE = CaptureMode.OFF;
    public final CaptureMode mode;
    public final FeatureKind featureType;

    public VideoStabilizationFeature(CaptureMode mode) {
        super();
        this.mode = mode;
        this.featureType = FeatureKind.VIDEO_STABILIZATION;
    }

    @Override
    public final FeatureKind getFeatureType() {
        return this.featureType;
    }

    @Override
    public final boolean isAvailable(CaptureCapabilities capabilities, CameraSession controller) {
        switch (this.mode) {
            case ON:
                return capabilities.supportsOn();
            case PREVIEW:
                return capabilities.supportsPreview();
            case OFF:
            case UNSPECIFIED:
                return true;
            default:
                // Any other enum constant reaches BranchErrors.noMatch; false is returned only if
                // that call comes back normally.
                BranchErrors.noMatch();
                return false;
        }
    }

    @Override
    public final String toString() {
        return "VideoStabilizationFeature(mode=" + this.mode.name() + ")";
    }
}
