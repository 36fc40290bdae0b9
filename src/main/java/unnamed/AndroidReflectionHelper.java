/*
 * Computes once, when the class loads, whether the device runs API level 27 or later, and keeps a
 * shared reflective Method slot and an initialized flag.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.Method;

public abstract class AndroidReflectionHelper {

    public static Method cachedMethod;

    public static final boolean isOreMr1OrLater;
    public static boolean initialized;

    static {
        int sdkInt = Build.VERSION.SDK_INT;
        boolean atLeastApi27 = sdkInt >= Build.VERSION_CODES.O_MR1;
        isOreMr1OrLater = atLeastApi27;
    }
}
