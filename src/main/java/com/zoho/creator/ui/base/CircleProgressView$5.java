package com.zoho.creator.ui.base;

import android.animation.ValueAnimator;

class CircleProgressView$5 implements ValueAnimator.AnimatorUpdateListener {
    public final CircleProgressView view;
    public final float maxSize;
    public final float start;

    public CircleProgressView$5(CircleProgressView view, float maxSize, float start) {
        this.view = view;
        this.maxSize = maxSize;
        this.start = start;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        view.startAngle = value;
        // The sweep is maxSize when value equals start and falls to 15 when value reaches start +
        // maxSize - 15.
        view.sweepAngle = maxSize - value + start;
        view.invalidate();
        // Restart once the start angle has gone far enough around
        if (view.startAngle > 620.0F) {
            // This rebuilds the whole set and resets startAngle to -90, so the spinner loops.
            view.startAnimation();
        }
    }
}
