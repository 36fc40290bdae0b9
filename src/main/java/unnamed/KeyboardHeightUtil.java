/*
 * Computes, for a window, the default display height minus the top of the window's visible display
 * frame. The result is reduced further by however far the frame's bottom extends past the display
 * height.
 */
package unnamed;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Window;

public final class KeyboardHeightUtil {
    public static final KeyboardHeightUtil INSTANCE = new KeyboardHeightUtil();

    public final int getKeyboardHeight(Window window) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;
        Rect frame = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(frame);
        int edge = frame.bottom;
        int statusBarHeight = frame.top;
        // Example: with a display height of 2000 and a frame from 80 to 2100, the overflow is 100,
        // so the top becomes 180 and the result is 1820. A frame bottom of 1200 gives 1920.
        if (edge > screenHeight) {
            statusBarHeight += edge - screenHeight;
        }
        return screenHeight - statusBarHeight;
    }
}
