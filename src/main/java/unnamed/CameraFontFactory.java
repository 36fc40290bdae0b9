package unnamed;

import android.graphics.fonts.FontVariationAxis;
import android.hardware.camera2.params.OutputConfiguration;
import android.util.Size;

/**
 * Static wrappers around platform constructors for font axes and camera output setups.
 */
public abstract class CameraFontFactory {
    public static FontVariationAxis createAxis(String tag, float value) {
        return new FontVariationAxis(tag, value);
    }

    public static FontVariationAxis createWeightAxis(float weight) {
        // "wght" is the registered tag for the weight axis, so weight is a font weight such as 400
        // or 700.
        return new FontVariationAxis("wght", weight);
    }

    public static OutputConfiguration createOutputConfiguration(Size size, Class cls) {
        return new OutputConfiguration(size, cls);
    }

    public static void noOp() {
    }
}
