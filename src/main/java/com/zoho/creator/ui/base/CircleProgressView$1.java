package com.zoho.creator.ui.base;

import android.animation.ValueAnimator;

/**
 * Grows the sweep angle of a segment.
 */
class CircleProgressView$1 implements ValueAnimator.AnimatorUpdateListener {
    public final CircleProgressView view;

    public CircleProgressView$1(CircleProgressView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        view.sweepAngle = value;
        // Redraws on each update. The rotation listeners only set a field and rely on redraws like
        // this one.
        view.invalidate();
    }
}
