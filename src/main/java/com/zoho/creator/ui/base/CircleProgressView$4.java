package com.zoho.creator.ui.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * Releases the first rotation animator once it ends.
 */
class CircleProgressView$4 extends AnimatorListenerAdapter {
    public final ValueAnimator animator;

    public CircleProgressView$4(ValueAnimator animator) {
        this.animator = animator;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Listeners are removed before cancel, so cancel cannot call back into this listener or
        // re-enter it.
        animator.removeAllListeners();
        animator.cancel();
    }
}
