/*
 * Reads the platform tap timeout once, at class initialisation, next to a default index of zero.
 */
package unnamed;

import android.view.ViewConfiguration;

public abstract class ViewConfigDefaults {
    public static final int DEFAULT_INDEX;
    public static final long TAP_TIMEOUT;

    static {
        DEFAULT_INDEX = 0;
        TAP_TIMEOUT = ViewConfiguration.getTapTimeout();
    }
}
