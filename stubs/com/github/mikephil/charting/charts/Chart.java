// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart and its funnel-chart fork; no registry
// here serves it): only the members the in-tree callers (the com.github.mikephil.charting extensions and the
// ZML page builder) call, written from those callers. No drawing engine: a chart keeps its data, settings
// and listeners and draws a plain placeholder (its bounds in its first colour).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

/** A chart view: its data, legend, description, x axis, extra offsets, highlight and touch settings. */
public abstract class Chart<T extends ChartData<?>> extends ViewGroup {
    protected T mData;
    protected final Legend mLegend = new Legend();
    protected Description mDescription = new Description();
    protected final XAxis mXAxis = new XAxis();
    /** The space kept free around the chart's content, in dp: left, top, right, bottom. */
    private final RectF mExtraOffsets = new RectF();
    private boolean mHighlightPerTapEnabled = true;
    protected Highlight[] mIndicesToHighlight;
    private OnTouchListener mOnTouchListener;

    public Chart(Context context) {
        super(context);
        init(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        Utils.init(context);
        setWillNotDraw(false);
    }

    /** Sets the data and fits the axes to it; any highlight is cleared. */
    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        if (data != null) {
            calcMinMax();
        }
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /** Fits the axes' ranges to the data. */
    protected void calcMinMax() {
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public Description getDescription() {
        return mDescription;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraOffsets.set(left, top, right, bottom);
    }

    public void setExtraTopOffset(float offset) {
        mExtraOffsets.top = offset;
    }

    public void setExtraBottomOffset(float offset) {
        mExtraOffsets.bottom = offset;
    }

    /** The extra offsets in dp (left, top, right, bottom as a rect's sides). */
    public RectF getExtraOffsets() {
        return mExtraOffsets;
    }

    /** The area the content is drawn in: the view less its padding and the extra offsets. */
    protected RectF getContentRect() {
        return new RectF(getPaddingLeft() + Utils.convertDpToPixel(mExtraOffsets.left),
                getPaddingTop() + Utils.convertDpToPixel(mExtraOffsets.top),
                getWidth() - getPaddingRight() - Utils.convertDpToPixel(mExtraOffsets.right),
                getHeight() - getPaddingBottom() - Utils.convertDpToPixel(mExtraOffsets.bottom));
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    public boolean isHighlightPerTapEnabled() {
        return mHighlightPerTapEnabled;
    }

    /** Highlights the entry at x of a data set; a negative data set index clears the highlight. */
    public void highlightValue(float x, int dataSetIndex) {
        if (mData == null || dataSetIndex < 0 || dataSetIndex >= mData.getDataSetCount()) {
            highlightValue(null);
        } else {
            highlightValue(new Highlight(x, dataSetIndex));
        }
    }

    /** Highlights one value, or clears the highlight when null. */
    public void highlightValue(Highlight highlight) {
        mIndicesToHighlight = highlight == null ? null : new Highlight[]{highlight};
        invalidate();
    }

    /** The highlighted values, or null when none is. */
    public Highlight[] getHighlighted() {
        return mIndicesToHighlight;
    }

    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        super.setOnTouchListener(listener);
        mOnTouchListener = listener;
    }

    public OnTouchListener getOnTouchListener() {
        return mOnTouchListener;
    }

    /** The chart as drawn now, in a bitmap of its size. */
    public Bitmap getChartBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        if (getBackground() != null) {
            getBackground().draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        draw(canvas);
        return bitmap;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    /** The placeholder: the content area filled with the first data set's first colour. */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getDataSetCount() == 0) {
            return;
        }
        Paint paint = new Paint();
        paint.setColor(mData.getDataSets().get(0).getColor(0));
        canvas.drawRect(getContentRect(), paint);
    }
}
