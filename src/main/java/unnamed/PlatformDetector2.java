/*
 * Detects, at class initialization, whether the code runs on a real Android runtime by probing for
 * libcore.io.Memory and for Robolectric.
 */
package unnamed;

public abstract class PlatformDetector2 {
    public static final Class<?> memoryClass;
    public static final boolean robolectricPresent;

    static {
        Class<?> cls = null;
        Class<?> clsForName = null;
        // Any Throwable from a lookup, not only ClassNotFoundException, leaves that class null.
        try {
            clsForName = Class.forName("libcore.io.Memory");
        } catch (Throwable unused) {
        }
        memoryClass = clsForName;
        try {
            cls = Class.forName("org.robolectric.Robolectric");
        } catch (Throwable unused2) {
        }
        robolectricPresent = cls != null;
    }

    public static boolean isAndroidRuntime() {
        Class<?> cls = memoryClass;
        // True only when Memory was found and Robolectric was not.
        return (cls == null || robolectricPresent) ? false : true;
    }
}
