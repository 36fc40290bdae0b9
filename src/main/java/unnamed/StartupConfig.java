/*
 * Loading the class sets INITIAL_VALUE to 0 and calls g on WindowInsetsCompat.b.
 */
package unnamed;

public abstract class StartupConfig {
    public static final int INITIAL_VALUE;

    static {
        INITIAL_VALUE = 0;
        Insets insets = WindowInsetsCompat.b;
        insets.g();
    }
}
