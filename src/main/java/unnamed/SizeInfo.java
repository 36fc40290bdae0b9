/*
 * Pairs an optional Size with a state flag: 1 when a size was given, and 0 for the shared EMPTY
 * instance, whose size is null.
 */
package unnamed;

import android.util.Size;

public final class SizeInfo {
    public static final SizeInfo EMPTY;
    public Size size;
    public int state;

    static {
        SizeInfo sizeInfo = new SizeInfo();
        sizeInfo.size = null;
        sizeInfo.state = 0;
        EMPTY = sizeInfo;
    }

    public SizeInfo(Size size) {
        this.size = size;
        this.state = 1;
    }

    public SizeInfo() {
    }
}
