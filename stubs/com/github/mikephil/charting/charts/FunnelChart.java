// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart and its funnel-chart fork; no registry
// here serves it): only the members the in-tree com.github.mikephil.charting files call, written from
// those callers, plus what a view needs to draw them (data, size, drawing, tap to highlight).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.highlight.FunnelHighlighter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.renderer.FunnelChartRenderer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * A funnel: one slice per entry of the data set, top to bottom in entry order, each as tall as its
 * share of the total. A tap highlights the slice under it.
 */
public class FunnelChart extends View {
    private PieData mData;
    private final Legend mLegend = new Legend();
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final ChartAnimator mAnimator = new ChartAnimator();
    private FunnelChartRenderer mRenderer;
    private FunnelHighlighter mHighlighter;
    private Highlight[] mIndicesToHighlight;
    private boolean mDrawValues = true;

    public FunnelChart(Context context) {
        super(context);
        init(context);
    }

    public FunnelChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        Utils.init(context);
        mRenderer = new FunnelChartRenderer(this, mAnimator, mViewPortHandler);
        mHighlighter = new FunnelHighlighter(this);
    }

    public void setData(PieData data) {
        mData = data;
        mIndicesToHighlight = null;
        invalidate();
    }

    public PieData getData() {
        return mData;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public boolean canDrawValues() {
        return mDrawValues;
    }

    /** The label of the data set, drawn above the funnel. */
    public String getLabelName() {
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

    public void highlightValue(Highlight highlight) {
        mIndicesToHighlight = highlight == null ? null : new Highlight[]{highlight};
        mRenderer.setHighlights(mIndicesToHighlight);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
        mViewPortHandler.restrainViewPort(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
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
        if (mData != null && event.getAction() == MotionEvent.ACTION_UP) {
            highlightValue(mHighlighter.getHighlight(event.getX(), event.getY()));
            return true;
        }
        return mData != null || super.onTouchEvent(event);
    }
}
