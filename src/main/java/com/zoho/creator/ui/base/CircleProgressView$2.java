package com.zoho.creator.ui.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * Releases the sweep animator once it ends.
 */
class CircleProgressView$2 extends AnimatorListenerAdapter {
    public final ValueAnimator animator;

    public CircleProgressView$2(ValueAnimator animator) {
        this.animator = animator;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Listeners are removed before cancel, so cancel cannot call back into this listener.
        animator.removeAllListeners();
        animator.cancel();
    }
}
