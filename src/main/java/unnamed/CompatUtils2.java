/*
 * Static bridges to newer Android framework calls: StaticLayout bounds, picture-in-picture state,
 * nested-scroll velocity, camera2 session keys, torch and flash strength, and stylus handwriting
 * on EditorInfo. The torch helpers cast the given config to CameraCharacteristicsReader, so any
 * other ConfigContract fails with ClassCastException. When the characteristic is absent they fall
 * back to level 1.
 */
package unnamed;

import android.app.PictureInPictureUiState;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.os.Build;
import android.text.StaticLayout;
import android.view.inputmethod.EditorInfo;

import androidx.core.widget.NestedScrollView;

import java.util.LinkedHashMap;
import java.util.List;

public abstract class CompatUtils2 {
    public static final void disableBoundsForWidth(StaticLayout.Builder builder) {
        builder.setUseBoundsForWidth(false);
    }
    /**
     * Every branch returns a new DataSourceType(20). The SDK level only decides which state
     * getters are called: both on 35 and up, and only isStashed on 31 to 34.
     */
    public static DataSourceType pipStateOf(PictureInPictureUiState pip) {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 35) {
            Object marker = DataSourceType.ONE;
            pip.isStashed();
            pip.isTransitioningToPip();
            return new DataSourceType(20);
        }
        if (sdk >= 31) {
            Object marker = DataSourceType.ONE;
            pip.isStashed();
            return new DataSourceType(20);
        }
        return new DataSourceType(20);
    }
    public static void setFrameContentVelocity(NestedScrollView nestedScrollView, float f) {
        // Catching LinkageError makes the call a no-op on platforms whose NestedScrollView lacks
        // this method.
        try {
            nestedScrollView.setFrameContentVelocity(f);
        } catch (LinkageError linkageError) {
        }
    }
    public static final List getAvailableSessionKeys(CameraCharacteristics cameraCharacteristics) {
        return cameraCharacteristics.getAvailableSessionCharacteristicsKeys();
    }
    public static final int getDefaultTorchStrengthLevel(ConfigContract config) {
        Integer num = (Integer) ((CameraCharacteristicsReader) config).get(CameraCharacteristics.FLASH_TORCH_STRENGTH_DEFAULT_LEVEL);
        return num != null ? num.intValue() : 1;
    }
    public static final int getTorchStrengthLevel(ConfigContract config) {
        Integer num = (Integer) ((CameraCharacteristicsReader) config).get(CameraKeys.torchStrengthLevelKey());
        return num != null ? num.intValue() : 1;
    }
    public static final boolean isTorchStrengthAdjustable(ConfigContract config) {
        boolean z;
        Integer num = (Integer) ((CameraCharacteristicsReader) config).get(CameraKeys.torchStrengthLevelKey());
        // Adjustable only when the level exists and exceeds 1: null or 1 gives false, and 5 gives
        // true.
        if (num == null || num.intValue() <= 1) {
            z = false;
        } else {
            z = true;
        }
        return z;
    }
    public static final void putFlashStrengthLevel(LinkedHashMap map, int i) {
        map.put(CaptureRequest.FLASH_STRENGTH_LEVEL, i);
    }
    public static void setStylusHandwritingEnabled(EditorInfo editorInfo, boolean z) {
        editorInfo.setStylusHandwritingEnabled(z);
    }
}
