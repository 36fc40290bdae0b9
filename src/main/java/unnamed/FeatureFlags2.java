/*
 * A singleton whose forms, reports and records access states start as ENABLED in the static
 * initializer; the fields stay mutable afterwards.
 */
package unnamed;

import java.util.HashMap;

public final class FeatureFlags2 {
    public static final FeatureFlags2 INSTANCE;
    public AccessMode formsState;
    public AccessMode reportsState;
    public AccessMode recordsState;

    static {
        FeatureFlags2 flags = new FeatureFlags2();
        AccessMode enabled = AccessMode.ENABLED;
        flags.formsState = enabled;
        flags.reportsState = enabled;
        flags.recordsState = enabled;
        new HashMap<>();
        INSTANCE = flags;
    }
}
