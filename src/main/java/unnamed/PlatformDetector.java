/*
 * Probes once, at class load, for an Android platform class and for Robolectric, and stores both
 * results so isAndroidRuntime answers without further lookups.
 */
package unnamed;

public abstract class PlatformDetector {
    public static final boolean isRobolectric;
    public static final Class memoryClass;

    static {
        Class memClass;
        try {
            memClass = Class.forName("libcore.io.Memory");
        } catch (Throwable t) {
            memClass = null;
        }
        memoryClass = memClass;

        Class roboClass;
        try {
            roboClass = Class.forName("org.robolectric.Robolectric");
        } catch (Throwable t) {
            roboClass = null;
        }

        isRobolectric = roboClass != null;
    }

    /**
     * True only when the platform memory class loaded and Robolectric did not.
     */
    public static boolean isAndroidRuntime() {
        return memoryClass != null && !isRobolectric;
    }
}
