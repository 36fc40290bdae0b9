package unnamed;

import android.view.ViewGroup;

/**
 * Margin layout params that wrap content in both directions.
 */
public final class WrapContentMarginLayoutParams extends ViewGroup.MarginLayoutParams {
    public WrapContentMarginLayoutParams() {
        // -2 is WRAP_CONTENT for both width and height.
        super(-2, -2);
    }
}
