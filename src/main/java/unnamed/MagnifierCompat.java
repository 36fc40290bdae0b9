/*
 * Shared property key for a magnifier position in root coordinates, plus a check that the device
 * runs API level 28 or later.
 */
package unnamed;

import android.os.Build;

public abstract class MagnifierCompat {
    public static final MapProperty MAGNIFIER_POSITION_IN_ROOT_KEY = new MapProperty("MagnifierPositionInRoot");

    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= 28;
    }
}
