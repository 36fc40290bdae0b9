/*
 * Builds camera output-stream combinations and picks session configuration lists based on the
 * session configuration query version that the camera reports. buildOutputConfigs is
 * self-contained. getSessionConfigs reads one camera characteristic and appends the lists held by
 * two static lazy fields, which the static block creates when the class loads.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public abstract class CaptureConfigs {
    public static final LazyValue sessionConfigsApi35;
    public static final LazyValue sessionConfigsApi36;

    /**
     * Returns exactly two combinations, in order PRIV+JPEG then PRIV+JPEG_R. Both use the same
     * PRIV size, the same still-image size and the default stream use case.
     */
    public static ArrayList buildOutputConfigs(SurfaceSize privSize, SurfaceSize jpegSize) {
        ArrayList assembleOutputConfigs = new ArrayList();
        StreamUseCase streamUseCase = StreamUseCases.DEFAULT;
        Configuration jpegCombination = new Configuration();
        jpegCombination.addSurfaceConfig(StreamConfigurationAdapter.create(ImageFormat.PRIV, privSize, streamUseCase));
        jpegCombination.addSurfaceConfig(StreamConfigurationAdapter.create(ImageFormat.JPEG, jpegSize, streamUseCase));
        assembleOutputConfigs.add(jpegCombination);
        Configuration jpegRCombination = new Configuration();
        jpegRCombination.addSurfaceConfig(StreamConfigurationAdapter.create(ImageFormat.PRIV, privSize, streamUseCase));
        jpegRCombination.addSurfaceConfig(StreamConfigurationAdapter.create(ImageFormat.JPEG_R, jpegSize, streamUseCase));
        assembleOutputConfigs.add(jpegRCombination);
        return assembleOutputConfigs;
    }

    /**
     * Below SDK 35 this returns an empty list without reading the characteristic. A null return
     * means the query version was missing, which is distinct from an empty result.
     */
    public static ArrayList getSessionConfigs(ConfigContract config, CaptureMode captureMode) {
        ArrayList assembleSessionConfigs = new ArrayList();
        if (Build.VERSION.SDK_INT >= 35) {
            Object value = ((CameraCharacteristicsReader) config).getCharacteristic(CameraCharacteristics.INFO_SESSION_CONFIGURATION_QUERY_VERSION);
            if (value == null) {
                Logger8.reportError("Required value was null.");
                return null;
            }
            int intValue = ((Number) value).intValue();
            // Each set needs both a high enough version and an allowed mode: ON excludes the
            // API-35 set and PREVIEW excludes the API-36 set. For example, version 36 in PREVIEW
            // mode yields only the API-35 list.
            if (intValue >= 35 && captureMode != CaptureMode.ON) {
                assembleSessionConfigs.addAll((List) sessionConfigsApi35.getValue());
            }
            if (intValue >= 36 && captureMode != CaptureMode.PREVIEW) {
                assembleSessionConfigs.addAll((List) sessionConfigsApi36.getValue());
            }
        }
        return assembleSessionConfigs;
    }

    static {
        // Both lazy holders are created here at class load, and getSessionConfigs reads them only
        // through getValue.
        ValueFactory factory = new ValueFactory(22);
        sessionConfigsApi35 = new LazyValue(factory);
        ValueFactory factory2 = new ValueFactory(23);
        sessionConfigsApi36 = new LazyValue(factory2);
    }
}
