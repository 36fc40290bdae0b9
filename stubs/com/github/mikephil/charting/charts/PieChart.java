// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart and its funnel-chart fork; no registry
// here serves it): only the members the in-tree callers (the com.github.mikephil.charting extensions and the
// ZML page builder) call, written from those callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.RectF;

import com.github.mikephil.charting.data.PieData;

/** A pie, or a donut with a hole; it may span less than a full circle. */
public class PieChart extends PieRadarChartBase<PieData> {
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private boolean mDrawEntryLabels = true;
    private float mMaxAngle = 360f;

    public PieChart(Context context) {
        super(context);
    }

    /** The hole's radius in percent of the pie's; 0 for a full pie. */
    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public float getHoleRadius() {
        return mHoleRadiusPercent;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    public float getTransparentCircleRadius() {
        return mTransparentCircleRadiusPercent;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public boolean isDrawEntryLabelsEnabled() {
        return mDrawEntryLabels;
    }

    /** The angle in degrees the slices span together: 360 for a full pie, 180 for a half. */
    public void setMaxAngle(float angle) {
        mMaxAngle = angle;
    }

    public float getMaxAngle() {
        return mMaxAngle;
    }

    /** The bounds of the pie's circle: the largest square centred in the content area. */
    public RectF getCircleBox() {
        RectF content = getContentRect();
        float radius = Math.max(0f, Math.min(content.width(), content.height()) / 2f);
        return new RectF(content.centerX() - radius, content.centerY() - radius,
                content.centerX() + radius, content.centerY() + radius);
    }
}
