/*
 * Mutable holder pairing a HandlerListener with an Android Handler; both fields start null.
 */
package unnamed;

import android.os.Handler;

public final class HandlerRef {
    public HandlerListener listener;
    public Handler panel;
}
