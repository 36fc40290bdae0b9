/*
 * Margin layout params whose width and height are both WRAP_CONTENT.
 */
package unnamed;

import android.view.ViewGroup;

public final class WrapContentMarginLayoutParams extends ViewGroup.MarginLayoutParams {
    public WrapContentMarginLayoutParams() {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
