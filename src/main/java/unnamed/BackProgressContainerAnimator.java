/*
 * Shrinks a container while predictive back progresses and restores it afterwards.
 * applyBackProgress shrinks the view toward its bottom edge by at most the two Material dimension
 * distances and counter-scales the children vertically. createResetAnimator animates every scale
 * back to 1.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.R;

public final class BackProgressContainerAnimator extends BackAnimationHelper {
    public final float maxScaleXDistance;
    public final float maxScaleYDistance;

    public BackProgressContainerAnimator(View view) {
        super(view);
        Resources resources = view.getResources();
        this.maxScaleXDistance = resources.getDimension(R.dimen.m3_back_progress_bottom_container_max_scale_x_distance);
        this.maxScaleYDistance = resources.getDimension(R.dimen.m3_back_progress_bottom_container_max_scale_y_distance);
    }

    /**
     * Returns an unstarted set that brings the container's X and Y scale and each child's Y scale
     * back to 1 together.
     */
    public final AnimatorSet createResetAnimator() {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this.view, View.SCALE_X, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this.view, View.SCALE_Y, 1.0f);
        animatorSet.playTogether(scaleX, scaleY);
        if (this.view instanceof ViewGroup) {
            int i = 0;
            while (true) {
                ViewGroup containerLayout = (ViewGroup) this.view;
                if (i >= containerLayout.getChildCount()) {
                    break;
                }
                animatorSet.playTogether(ObjectAnimator.ofFloat(containerLayout.getChildAt(i), View.SCALE_Y, 1.0f));
                i++;
            }
        }
        animatorSet.setInterpolator(new EasingInterpolator(1));
        return animatorSet;
    }

    /**
     * Views of zero width or height are skipped, which avoids dividing by zero below.
     */
    public final void applyBackProgress(float f) {
        float interpolation = this.interpolator.getInterpolation(f);
        View view = this.view;
        float width = view.getWidth();
        float height = view.getHeight();
        if (width <= 0.0f || height <= 0.0f) {
            return;
        }
        // The shrink is a fixed distance turned into a fraction of the current size. With width
        // 400 and a distance of 40, full progress gives scaleX 0.9.
        float xScaleFactor = this.maxScaleXDistance / width;
        float yScaleFactor = this.maxScaleYDistance / height;
        float scaleX = MathHelper.lerp(0.0f, xScaleFactor, interpolation);
        float scaleY = MathHelper.lerp(0.0f, yScaleFactor, interpolation);
        float deltaScaleX = 1.0f - scaleX;
        float deltaScaleY = 1.0f - scaleY;
        if (Float.isNaN(deltaScaleX) || Float.isNaN(deltaScaleY)) {
            return;
        }
        view.setScaleX(deltaScaleX);
        // Pivot on the bottom edge, so the container shrinks toward its bottom.
        view.setPivotY(height);
        view.setScaleY(deltaScaleY);
        if (view instanceof ViewGroup) {
            int i = 0;
            while (true) {
                ViewGroup containerLayout = (ViewGroup) view;
                if (i >= containerLayout.getChildCount()) {
                    return;
                }
                View child2 = containerLayout.getChildAt(i);
                child2.setPivotY(-child2.getTop());
                // Each child's Y scale is deltaScaleX / deltaScaleY, so combined with the parent's
                // Y scale its height shrinks by deltaScaleX, the same factor as its width. The
                // pivot at minus its top anchors it to the container's top edge.
                child2.setScaleY(deltaScaleY != 0.0f ? deltaScaleX / deltaScaleY : 1.0f);
                i++;
            }
        }
    }
}
