// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart and its funnel-chart fork; no registry
// here serves it): only the members the in-tree callers (the com.github.mikephil.charting extensions and the
// ZML page builder) call, written from those callers, plus what a view needs to draw them with the in-tree
// FunnelChartRenderer (data, size, drawing, tap to highlight).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.highlight.FunnelHighlighter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.renderer.FunnelChartRenderer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * A funnel: one slice per entry of the data set, top to bottom in entry order, each as tall as its
 * share of the total. A tap highlights the slice under it (when highlight per tap is on).
 */
public class FunnelChart extends Chart<PieData> {
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final ChartAnimator mAnimator = new ChartAnimator();
    private FunnelChartRenderer mRenderer;
    private FunnelHighlighter mHighlighter;
    private boolean mDrawValues = true;
    private String mLabelName;

    public FunnelChart(Context context) {
        super(context);
        init();
    }

    public FunnelChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mRenderer = new FunnelChartRenderer(this, mAnimator, mViewPortHandler);
        mHighlighter = new FunnelHighlighter(this);
    }

    @Override
    public void setData(PieData data) {
        super.setData(data);
        mRenderer.setHighlights(null);
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public boolean canDrawValues() {
        return mDrawValues;
    }

    /** The name drawn above the funnel (funnel-chart fork); the data set's label when none is set. */
    public void setLabelName(String name) {
        mLabelName = name;
    }

    public String getLabelName() {
        if (mLabelName != null) {
            return mLabelName;
        }
        if (mData == null || mData.getDataSet().getLabel() == null) {
            return "";
        }
        return mData.getDataSet().getLabel();
    }

    /** Each entry's share of the sum of all (absolute) values, in entry order. */
    public float[] getPercentHeightOfData() {
        IPieDataSet set = mData.getDataSet();
        int count = set.getEntryCount();
        float total = 0f;
        for (int i = 0; i < count; i++) {
            total += Math.abs(set.getEntryForIndex(i).getY());
        }
        float[] percent = new float[count];
        for (int i = 0; i < count; i++) {
            percent[i] = total == 0f ? 0f : Math.abs(set.getEntryForIndex(i).getY()) / total;
        }
        return percent;
    }

    /**
     * The index of the entry drawn at a height given as a fraction (0 top, 1 bottom) of the funnel,
     * or -1 when there is none.
     */
    public int getIndexOfEntryAtPointFromTop(float fractionFromTop) {
        if (mData == null) {
            return -1;
        }
        float[] percent = getPercentHeightOfData();
        float sum = 0f;
        for (int i = 0; i < percent.length; i++) {
            if (percent[i] <= 0f) {
                continue;
            }
            sum += percent[i];
            if (fractionFromTop <= sum) {
                return i;
            }
        }
        return -1;
    }

    public boolean needsHighlight(int index) {
        if (mIndicesToHighlight == null) {
            return false;
        }
        for (Highlight h : mIndicesToHighlight) {
            if ((int) h.getX() == index) {
                return true;
            }
        }
        return false;
    }

    public RectF getFunnelRect() {
        return mRenderer.getFunnelRect();
    }

    @Override
    public void highlightValue(Highlight highlight) {
        super.highlightValue(highlight);
        mRenderer.setHighlights(mIndicesToHighlight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
        RectF offsets = getExtraOffsets();
        mViewPortHandler.restrainViewPort(getPaddingLeft() + Utils.convertDpToPixel(offsets.left),
                getPaddingTop() + Utils.convertDpToPixel(offsets.top),
                getPaddingRight() + Utils.convertDpToPixel(offsets.right),
                getPaddingBottom() + Utils.convertDpToPixel(offsets.bottom));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null) {
            return;
        }
        mRenderer.drawData(canvas);
        mRenderer.drawValues(canvas);
        mRenderer.drawExtras(canvas);
        mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData != null && isHighlightPerTapEnabled() && event.getAction() == MotionEvent.ACTION_UP) {
            highlightValue(mHighlighter.getHighlight(event.getX(), event.getY()));
            return true;
        }
        return (mData != null && isHighlightPerTapEnabled()) || super.onTouchEvent(event);
    }
}
