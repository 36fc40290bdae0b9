/*
 * Rotates the animated view about a vertical line through its centre over 700 ms, with the Camera
 * building the 3D rotation matrix each frame. From halfway on it hides one view, shows the other
 * and takes 180 degrees off the angle, so the view that appears isn't drawn mirrored. Call reverse
 * before starting, as it swaps the views each frame toggles.
 */
package com.zoho.janalytics;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a card around its vertical axis: the front view is shown for the first half of the turn and
 * the back view for the second half. reverse() turns from back to front instead.
 */
public class FlipAnimation extends Animation {
    private final Camera camera = new Camera();
    private View fromView;
    private View toView;
    private float centerX;
    private float centerY;
    private boolean forward = true;

    public FlipAnimation(View fromView, View toView) {
        this.fromView = fromView;
        this.toView = toView;
        setDuration(700);
        // No rotation stays applied after the end; the visibility set from halfway on remains.
        setFillAfter(false);
        setInterpolator(new AccelerateDecelerateInterpolator());
    }

    public void reverse() {
        forward = false;
        View swap = toView;
        toView = fromView;
        fromView = swap;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The pivot is the view's own centre, known only once initialize gives its size.
        centerX = width / 2f;
        centerY = height / 2f;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        double radians = Math.PI * interpolatedTime;
        float degrees = (float) (180.0 * radians / Math.PI);
        // For example, at time 0.75 the angle is 135, shifted to -45, so the second view turns its
        // last 45 degrees back to flat.
        if (interpolatedTime >= 0.5f) {
            degrees -= 180.f;
            fromView.setVisibility(View.GONE);
            toView.setVisibility(View.VISIBLE);
        }
        if (forward) {
            degrees = -degrees;
        }
        Matrix matrix = t.getMatrix();
        camera.save();
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        // Camera rotates about the origin; these two translations move the axis to the view's
        // centre.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
