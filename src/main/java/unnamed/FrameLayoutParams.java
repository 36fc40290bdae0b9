/*
 * FrameLayout layout parameters that carry an extra index field.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class FrameLayoutParams extends FrameLayout.LayoutParams {
    public int index;

    public FrameLayoutParams(int width, int height) {
        super(width, height);
        // Only this constructor sets index to -1; the other two leave it at the default 0.
        this.index = -1;
    }

    public FrameLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}
