/*
 * Margin layout parameters with extra height bounds, a weight and a hidden flag. The size and copy
 * constructors preset minHeight 110 and maxHeight 120, while the XML constructor leaves every
 * extra field at zero or false.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ExtendedLayoutParams extends ViewGroup.MarginLayoutParams {
    public int maxHeight;
    public int minHeight;
    public float weight;
    public boolean isHidden;

    public ExtendedLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendedLayoutParams(int width, int height) {
        super(width, height);
        this.minHeight = 110;
        this.maxHeight = 120;
    }


    public ExtendedLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
        this.minHeight = 110;
        this.maxHeight = 120;
    }
}
