/*
 * Computes once, at class load, whether the device's manufacturer and model strings match the
 * constants below; the flag does not change afterwards.
 */
package unnamed;

import android.os.Build;

public abstract class FireTvDetector {
    private static final String AMAZON = "Amazon";
    private static final String MODEL_AFTM = "AFTM";
    private static final String MODEL_AFTB = "AFTB";
    public static final boolean isFireTv = AMAZON.equals(Build.MANUFACTURER) && (MODEL_AFTM.equals(Build.MODEL) || MODEL_AFTB.equals(Build.MODEL));
}
