/*
 * Offers a static helper that hands insets to View.dispatchApplyWindowInsets and returns the
 * insets that call gives back.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class WindowInsetsUtil2 {
    public WindowInsetsUtil2() {}

    public static WindowInsets dispatchApplyWindowInsets(View view, WindowInsets windowInsets) {
        int value = InsetsHelper.value;
        return view.dispatchApplyWindowInsets(windowInsets);
    }
}
