/*
 * FrameLayout params with two extra fields, order and weight.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class WeightedLayoutParams extends FrameLayout.LayoutParams {
    public int order;
    public float weight;

    /**
     * Gives full width (-1, MATCH_PARENT) with height i, order 0 and weight 0.5f. The other
     * constructors leave weight at 0.0f.
     */
    public WeightedLayoutParams(int i) {
        super(-1, i);
        this.order = 0;
        this.weight = 0.5f;
    }

    public WeightedLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public WeightedLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }
}
