package unnamed;

import android.graphics.fonts.FontVariationAxis;
import android.hardware.camera2.params.OutputConfiguration;
import android.util.Size;

/**
 * Static wrappers around platform constructors for font axes and camera output setups.
 */
public abstract class CameraFontFactory {
    public static FontVariationAxis createAxis(String str, float f) {
        return new FontVariationAxis(str, f);
    }

    public static FontVariationAxis createWeightAxis(float f) {
        // "wght" is the registered tag for the weight axis, so f is a font weight such as 400 or
        // 700.
        return new FontVariationAxis("wght", f);
    }

    public static OutputConfiguration createOutputConfiguration(Size size, Class cls) {
        return new OutputConfiguration(size, cls);
    }

    public static void noOp() {
    }
}
