package com.zoho.creator.ui.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * Releases the start angle animator once it ends.
 */
class CircleProgressView$6 extends AnimatorListenerAdapter {
    public final ValueAnimator animator;

    public CircleProgressView$6(ValueAnimator animator) {
        this.animator = animator;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        animator.cancel();
        // Dropping the listeners releases the update listener's reference to the view.
        animator.removeAllListeners();
    }
}
