package com.zoho.creator.ui.base;

import android.animation.ValueAnimator;

class CircleProgressView$3 implements ValueAnimator.AnimatorUpdateListener {
    public final CircleProgressView view;

    /**
     * Rotation during the first half of a segment.
     */
    public CircleProgressView$3(CircleProgressView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        // No invalidate here. The sweep animator runs at the same time and redraws the view.
        view.rotation = value;
    }
}
