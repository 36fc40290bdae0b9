/*
 * Builds two switch maps. CaptureMode ordinals map to cases 1 and 2 (PREVIEW, ON). FeatureKind
 * ordinals map to 1 through 5 in the order IMAGE_FORMAT, DYNAMIC_RANGE, FPS_RANGE,
 * VIDEO_STABILIZATION, RECORDING_QUALITY.
 */
package unnamed;

public abstract class EnumSwitchMaps3 {
    public static final int[] captureModeSwitchMap;
    public static final int[] featureKindSwitchMap;

    static {
        // Sizing by values().length makes every ordinal a valid index. Constants not listed keep
        // 0, which matches no case.
        int[] captureModes = new int[CaptureMode.values().length];
        // A NoSuchFieldError leaves that slot at 0 instead of failing class initialization.
        try {
            captureModes[CaptureMode.PREVIEW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            captureModes[CaptureMode.ON.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        captureModeSwitchMap = captureModes;
        int[] featureKinds = new int[FeatureKind.values().length];
        try {
            featureKinds[FeatureKind.IMAGE_FORMAT.ordinal()] = 1;
        } catch (NoSuchFieldError e3) {
        }
        try {
            featureKinds[FeatureKind.DYNAMIC_RANGE.ordinal()] = 2;
        } catch (NoSuchFieldError e4) {
        }
        try {
            featureKinds[FeatureKind.FPS_RANGE.ordinal()] = 3;
        } catch (NoSuchFieldError e5) {
        }
        try {
            featureKinds[FeatureKind.VIDEO_STABILIZATION.ordinal()] = 4;
        } catch (NoSuchFieldError e6) {
        }
        try {
            featureKinds[FeatureKind.RECORDING_QUALITY.ordinal()] = 5;
        } catch (NoSuchFieldError e7) {
        }
        featureKindSwitchMap = featureKinds;
    }
}
