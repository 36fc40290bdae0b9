/*
 * Evaluates once, at class load, whether the device runs Android P (API 28) or later.
 */
package unnamed;

import android.os.Build;

public abstract class SdkVersion2 {
    public static final boolean isPOrLater = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P);
}
