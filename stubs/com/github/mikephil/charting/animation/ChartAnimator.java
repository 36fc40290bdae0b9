// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart and its funnel-chart fork; no registry
// here serves it): only the members the in-tree com.github.mikephil.charting files call, written from
// those callers.
package com.github.mikephil.charting.animation;

/** The animation phases (0..1) the renderers scale their drawing with; 1 when not animating. */
public class ChartAnimator {
    protected float mPhaseY = 1f;
    protected float mPhaseX = 1f;

    public float getPhaseY() {
        return mPhaseY;
    }

    public void setPhaseY(float phase) {
        mPhaseY = Math.max(0f, Math.min(1f, phase));
    }

    public float getPhaseX() {
        return mPhaseX;
    }

    public void setPhaseX(float phase) {
        mPhaseX = Math.max(0f, Math.min(1f, phase));
    }
}
