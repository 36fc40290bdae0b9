/*
 * On every animation frame, applies the animator's current value as the LinearLayout's alpha and
 * requests a new layout; both kinds behave the same.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

public final class LayoutAlphaUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final LinearLayout layout;

    public LayoutAlphaUpdater(LinearLayout layout, int kind) {
        this.kind = kind;
        this.layout = layout;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int kind = this.kind;
        LinearLayout linearLayout = this.layout;
        // The animated value must be a Float, otherwise the cast throws ClassCastException.
        Object value = valueAnimator.getAnimatedValue();
        switch (kind) {
            case 0:
                linearLayout.setAlpha(((Float) value).floatValue());
                linearLayout.requestLayout();
                return;
            default:
                linearLayout.setAlpha(((Float) value).floatValue());
                linearLayout.requestLayout();
                return;
        }
    }
}
