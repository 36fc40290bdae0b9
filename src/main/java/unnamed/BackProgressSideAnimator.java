/*
 * Runs a view's response to a back gesture when the view is anchored to a side edge.
 * updateProgress scales the view and counter-scales its children as progress changes.
 * startSwipeAnimation slides the view fully off past that edge. restoreScale animates the scales
 * back to 1. The three distance caps are read from dimension resources once, at construction. The
 * view, backEvent, the durations and the interpolator are inherited from BaseBackAnimator.
 * restoreScale acts only while a back event is held, and it clears that event, so a second call
 * does nothing.
 */
package unnamed;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.R;

public final class BackProgressSideAnimator extends BaseBackAnimator {
    /**
     * Pixel caps at full progress. The width shrinks by at most maxScaleXShrinkDistance or grows
     * by at most maxScaleXGrowDistance, and the height shrinks by at most maxScaleYDistance.
     * updateProgress divides each cap by the current width or height to turn it into a scale
     * fraction.
     */
    public final float maxScaleXShrinkDistance;
    public final float maxScaleXGrowDistance;
    public final float maxScaleYDistance;

    public BackProgressSideAnimator(View view) {
        super(view);
        Resources resources = view.getResources();

        this.maxScaleXShrinkDistance = resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_x_distance_shrink);
        this.maxScaleXGrowDistance = resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_x_distance_grow);
        this.maxScaleYDistance = resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_y_distance);
    }

    /**
     * The field is cleared before the null check, so only the first call after an event is
     * recorded starts the animation. The view's X and Y scales go back to 1 over cancelDuration.
     */
    public void restoreScale() {
        ad1 backEvent = this.backEvent;
        this.backEvent = null;
        if (backEvent == null) return;

        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(this.view, View.SCALE_X, 1.0F),
                ObjectAnimator.ofFloat(this.view, View.SCALE_Y, 1.0F));

        // Children get only their Y scale animated back to 1. Their X scales and pivots, set by
        // updateProgress, are left unchanged.
        if (this.view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) this.view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                set.playTogether(
                        ObjectAnimator.ofFloat(viewGroup.getChildAt(i), View.SCALE_Y, 1.0F));
            }
        }
        set.setDuration(cancelDuration);
        set.start();
    }

    /**
     * Moves the view by its visible width plus the margin on its own side, with the sign chosen by
     * the edge. Example: width 300, scaleX 0.9, left edge, leftMargin 16 gives a target of -(270 +
     * 16) = -286. The duration comes from scaledDuration between minDuration and maxDuration,
     * driven by the event's c field. The event counts as cancelled when its d field is 0.
     */
    public void startSwipeAnimation(ad1 event, int edge, AnimatorListenerAdapter nextAnimationListener, ValueAnimator.AnimatorUpdateListener updateListener) {
        boolean isCancelled = event.d == 0;
        View view = this.view;
        // Resolves START and END against the layout direction, so in right-to-left layouts START
        // is treated as RIGHT.
        int absoluteGravity = Gravity.getAbsoluteGravity(edge, view.getLayoutDirection());

        boolean isSwiped = (absoluteGravity & Gravity.LEFT) == Gravity.LEFT;
        // Uses the scaled width, so a view shrunk during the gesture travels only the width it
        // currently shows.
        float measuredWidthWithMargins = view.getWidth() * view.getScaleX();
        int translationXOut = 0;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            // Only the margin on the exit side is added, so the view also clears that gap. Other
            // layout params leave the margin at 0.
            translationXOut = isSwiped ? marginLayoutParams.leftMargin : marginLayoutParams.rightMargin;
        }

        measuredWidthWithMargins += translationXOut;
        float viewWidthWithMargins = isSwiped ? -measuredWidthWithMargins : measuredWidthWithMargins;

        ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, viewWidthWithMargins);
        if (updateListener != null) {
            translationXAnimator.addUpdateListener(updateListener);
        }

        translationXAnimator.setInterpolator(new k46(1));
        long interpolatedDuration = InterpolationUtils.scaledDuration(this.maxDuration, event.c, this.minDuration);

        translationXAnimator.setDuration(interpolatedDuration);
        // The reset listener is added before nextAnimationListener, so it receives the end
        // callback first.
        translationXAnimator.addListener(new TranslationResetListener(this, isCancelled, edge));
        translationXAnimator.addListener(nextAnimationListener);
        translationXAnimator.start();
    }

    /**
     * scaleX is 1 plus a lerp to either minus the shrink fraction or plus the grow fraction. The
     * shrink fraction is used when cancelled differs from isSwiped. scaleY is 1 minus a lerp to
     * the Y fraction. Example: width 400, grow cap 24, height 800, Y cap 48 and interpolated
     * progress 0.5 give scaleX 1.03 and scaleY 0.97.
     */
    public void updateProgress(float progress, int edge, boolean cancelled) {
        float interpolatedProgress = this.interpolator.getInterpolation(progress);

        View progressView = this.view;
        int absoluteGravity = Gravity.getAbsoluteGravity(edge, progressView.getLayoutDirection());
        boolean isSwiped = (absoluteGravity & Gravity.LEFT) == Gravity.LEFT;
        boolean isTargetSheetAtEnd = cancelled != isSwiped;

        int targetViewWidth = progressView.getWidth();
        int targetViewHeight = progressView.getHeight();
        float viewWidth = (float) targetViewWidth;
        // Skipped until the view has a nonzero size, so the fractions never divide by zero.
        if (viewWidth > 0.0F && (float) targetViewHeight > 0.0F) {
            float fractionXShrinkDistance = this.maxScaleXShrinkDistance / viewWidth;
            float fractionXGrowDistance = this.maxScaleXGrowDistance / viewWidth;
            float fractionYDistance = this.maxScaleYDistance / (float) targetViewHeight;

            // The pivot sits on the anchored edge: the left edge for LEFT, otherwise the right
            // edge at x = width. That edge therefore stays fixed while the view scales.
            progressView.setPivotX(isSwiped ? 0.0F : viewWidth);

            float totalProgressXDistance = InterpolationUtils.lerp(0.0F, isTargetSheetAtEnd ? -fractionXShrinkDistance : fractionXGrowDistance, interpolatedProgress);
            float scaleX = 1.0F + totalProgressXDistance;
            float scaleY = 1.0F - InterpolationUtils.lerp(0.0F, fractionYDistance, interpolatedProgress);
            if (!Float.isNaN(scaleX) && !Float.isNaN(scaleY)) {
                progressView.setScaleX(scaleX);
                progressView.setScaleY(scaleY);

                if (progressView instanceof ViewGroup) {
                    ViewGroup targetViewGroup = (ViewGroup) progressView;

                    for (int i = 0; i < targetViewGroup.getChildCount(); i++) {
                        View targetViewGroupChildView = targetViewGroup.getChildAt(i);
                        float childPivotX;
                        // Child pivots are given in child coordinates. They place the child's X
                        // pivot on the parent edge opposite the parent's pivot, and its Y pivot on
                        // the parent's top. Example: parent width 400, child left 16 and width 368
                        // give 400 - 384 + 368 = 384, which is the parent's right edge.
                        if (isSwiped) {
                            int childPivotRightMargin = targetViewWidth - targetViewGroupChildView.getRight();
                            childPivotX = childPivotRightMargin + (float) targetViewGroupChildView.getWidth();
                        } else {
                            childPivotX = -(float) targetViewGroupChildView.getLeft();
                        }

                        targetViewGroupChildView.setPivotX(childPivotX);

                        // Calculate the invertedPivotY
                        float invertedPivotY = -(float) targetViewGroupChildView.getTop();
                        targetViewGroupChildView.setPivotY(invertedPivotY);

                        // The child scales cancel the parent's distortion, so children scale
                        // evenly. In the shrink case both effective child scales equal scaleX. In
                        // the grow case with scaleX = 1 + d, both equal 1 - d², e.g. 1.03 × 0.97 ≈
                        // 0.999.
                        float childScaleX = !isTargetSheetAtEnd ? 1.0F - totalProgressXDistance : 1.0F;
                        // Guards against dividing by a zero scaleY, falling back to 1.
                        float childScaleY = scaleY != 0.0F ? scaleX / scaleY * childScaleX : 1.0F;

                        if (!Float.isNaN(childScaleX) && !Float.isNaN(childScaleY)) {
                            targetViewGroupChildView.setScaleX(childScaleX);
                            targetViewGroupChildView.setScaleY(childScaleY);
                        }
                    }
                }
            }
        }
    }
}
