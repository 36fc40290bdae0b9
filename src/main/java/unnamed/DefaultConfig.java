/*
 * Sets FLAGS_NONE to zero and builds a ToggleConfig at class load.
 */
package unnamed;

public abstract class DefaultConfig {
    public static final int FLAGS_NONE;

    static {
        FLAGS_NONE = 0;
        new ToggleConfig(false, ComposeDefaults.INSTANCE);
    }
}
