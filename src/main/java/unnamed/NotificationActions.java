/*
 * Holds a notification's request code, flags and its content and delete PendingIntents. These are
 * fixed at construction, while isClosed is a mutable flag that starts as false.
 */
package unnamed;

import android.app.PendingIntent;

import java.util.HashMap;

public final class NotificationActions {
    public boolean isClosed = false;
    public final int requestCode;
    public final int flags;
    public final PendingIntent contentIntent;
    public final PendingIntent deleteIntent;

    public NotificationActions(int requestCode, int flags, long timeoutMillis, long intervalMillis,
                               PendingIntent contentIntent, PendingIntent deleteIntent,
                               PendingIntent confirmIntent, PendingIntent dismissIntent,
                               HashMap extras) {
        this.requestCode = requestCode;
        this.flags = flags;
        this.contentIntent = contentIntent;
        this.deleteIntent = deleteIntent;
    }
}
