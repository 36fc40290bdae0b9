package unnamed;

/**
 * Whether the app writes its diagnostic logs; switched on by the start-up once the framework's
 * settings are in place.
 */
public final class LogSettings {
    public static volatile boolean enabled;

    private LogSettings() {
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }
}
