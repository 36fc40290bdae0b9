package com.zoho.creator.zml.android.ui.gauge;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.zoho.creator.zml.android.util.ZMLUtil;

/**
 * The value pointer of a circular gauge. A subclass draws it from the gauge centre at the given
 * angle, out to outerRadius (the gauge passes its radius times indicatorHeight).
 */
public abstract class BaseIndicator {

    protected final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Path pathBuffer = new Path();
    protected final RectF rectBuffer = new RectF();

    private int indicatorColor = 0xFF000000;
    /** Length of the pointer as a fraction of the gauge radius. */
    private float indicatorHeight = 0.8f;
    /** Half the width of the pointer at its base, in pixels. */
    private final float indicatorWidth = ZMLUtil.dpToPx(5f);
    /** Half the width of the pointer at its tip, in pixels. */
    private final float indicatorTipWidth = ZMLUtil.dpToPx(1.5f);

    public abstract void drawIndicator(Canvas canvas, float angle, float centerX, float centerY, float outerRadius);

    public int getIndicatorColor() {
        return indicatorColor;
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
    }

    public float getIndicatorHeight() {
        return indicatorHeight;
    }

    public void setIndicatorHeight(float indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
    }

    public float getIndicatorWidth() {
        return indicatorWidth;
    }

    public float getIndicatorTipWidth() {
        return indicatorTipWidth;
    }
}
