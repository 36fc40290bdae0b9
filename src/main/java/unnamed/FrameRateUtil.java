/*
 * Passes a requested frame rate directly to the given view.
 */
package unnamed;

import android.view.View;

public abstract class FrameRateUtil {
    public static final void setFrameRate(View view, float frameRate) {
        view.setRequestedFrameRate(frameRate);
    }
}
