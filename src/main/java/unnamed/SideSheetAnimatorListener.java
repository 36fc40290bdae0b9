/*
 * Animates a side sheet's margin on each animation frame.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final SideSheetBehavior behavior;
    public final ViewGroup.MarginLayoutParams params;
    public final int targetMargin;
    public final View view;

    public SideSheetAnimatorListener(SideSheetBehavior sideSheetBehavior, ViewGroup.MarginLayoutParams marginLayoutParams, int i, View view) {
        this.behavior = sideSheetBehavior;
        this.params = marginLayoutParams;
        this.targetMargin = i;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Interpolates between targetMargin and 0 using the animated fraction and applies the
        // result through the behavior.
        this.behavior.L.applyMargin(this.params, InterpolationUtils.interpolate(this.targetMargin, valueAnimator.getAnimatedFraction(), 0));
        // Requests a layout so the new margin takes effect on this frame.
        this.view.requestLayout();
    }
}
