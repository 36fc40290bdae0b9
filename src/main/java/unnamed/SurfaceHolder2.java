/*
 * Holds the given AppConfig as value, even when an error is passed or the config is null.
 */
package unnamed;

public final class SurfaceHolder2 {
    public final Object value;

    public SurfaceHolder2(AppConfig config, ApiException error) {
        this.value = config;
        if (error != null || config == null) {
            ErrorCode.UNKNOWN.getClass();
        }
    }
}
