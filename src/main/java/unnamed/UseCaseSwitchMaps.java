/*
 * Builds two tables from enum ordinals to case numbers: CaptureType maps to 1 through 5, and
 * CameraFeature maps to 1 through 5. Switches over either enum can then branch on fixed integers.
 */
package unnamed;

public abstract class UseCaseSwitchMaps {
    public static final int[] $SwitchMap$unnamed$CaptureType;
    public static final int[] $SwitchMap$unnamed$CameraFeature;

    static {
        // Each table is sized to its enum's current constant count. A constant missing at run time
        // throws NoSuchFieldError, which is caught, so that slot stays 0 while the others still
        // fill in.
        final int[] captureTypeMapping = new int[CaptureType.values().length];
        try {
            captureTypeMapping[CaptureType.IMAGE_ANALYSIS.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            captureTypeMapping[CaptureType.IMAGE_CAPTURE.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            captureTypeMapping[CaptureType.PREVIEW.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            captureTypeMapping[CaptureType.VIDEO_CAPTURE.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            captureTypeMapping[CaptureType.STREAM_SHARING.ordinal()] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        $SwitchMap$unnamed$CaptureType = captureTypeMapping;
        // This table is built the same way after the CaptureType table is stored. An unmapped
        // ordinal reads as 0, which none of the numbers 1 to 5 matches.
        final int[] featureMapping = new int[CameraFeature.values().length];
        try {
            featureMapping[CameraFeature.DYNAMIC_RANGE.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            featureMapping[CameraFeature.FPS_RANGE.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            featureMapping[CameraFeature.VIDEO_STABILIZATION.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            featureMapping[CameraFeature.IMAGE_FORMAT.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            featureMapping[CameraFeature.RECORDING_QUALITY.ordinal()] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        $SwitchMap$unnamed$CameraFeature = featureMapping;
    }
}
