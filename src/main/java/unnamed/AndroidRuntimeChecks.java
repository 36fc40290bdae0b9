/*
 * Static runtime guards. Class loading probes once for the Android Activity class. The two check
 * methods report an illegal state through Checks.throwIllegalState when a call is off the main
 * thread or when the Android N flag is false.
 */
package unnamed;

import android.os.Looper;

public abstract class AndroidRuntimeChecks {
    public static final boolean hasActivityClass;
    public static final boolean isAndroidNOrLater;

    static {
        boolean found = false;
        try {
            // A ClassNotFoundException leaves found false, and checkMainThread then skips its
            // thread comparison entirely.
            Class.forName("android.app.Activity");
            found = true;
        } catch (ClassNotFoundException unused) {
        }
        hasActivityClass = found;
        isAndroidNOrLater = true;
    }

    public static void checkMainThread() {
        if (AndroidRuntimeChecks.hasActivityClass && Looper.getMainLooper().getThread() != Thread.currentThread()) {
            Checks.throwIllegalState("Must be called from the UI thread.");
        }
    }

    public static void requireAndroidN() {
        if (AndroidRuntimeChecks.isAndroidNOrLater) {
            return;
        }
        Checks.throwIllegalState("Sceneform requires Android N or later");
    }
}
