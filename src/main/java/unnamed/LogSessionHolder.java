/*
 * Holds a tag and, on API 31 or later, a DragDataBuilderApi31 whose logSessionId getLogSessionId
 * returns under the instance lock. The static block keeps a shared PRELOAD instance tagged
 * preload.
 */
package unnamed;

import android.media.metrics.LogSessionId;
import android.os.Build;

public final class LogSessionHolder {
    public final DragDataBuilderApi31 sessionHolder;
    public final String tag;
    public static final LogSessionHolder PRELOAD;

    static {
        new LogSessionHolder("");
        PRELOAD = new LogSessionHolder("preload");
    }

    public LogSessionHolder(String str) {
        this.tag = str;
        // Below API 31 this stays null, so getLogSessionId then throws a NullPointerException at
        // its getClass check.
        this.sessionHolder = Build.VERSION.SDK_INT >= 31 ? new DragDataBuilderApi31(2) : null;
    }

    public final synchronized LogSessionId getLogSessionId() {
        DragDataBuilderApi31 dragDataBuilderApi31 = this.sessionHolder;
        dragDataBuilderApi31.getClass();
        return (LogSessionId) dragDataBuilderApi31.logSessionId;
    }
}
