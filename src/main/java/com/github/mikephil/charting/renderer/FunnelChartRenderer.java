/*
 * Draws a funnel as a stack of segments, one for each non-zero entry. Segments are built bottom-up
 * from the last entry to the first, so the bottom starts as a narrow straight neck and the funnel
 * then widens at a fixed slant. Each segment is one Path: a straight or trapezoid outline plus
 * lower and upper half-ellipse arcs that give it a 3D look. Leader lines, value text, the chart
 * label and the highlight overlay are painted in the same pass. The funnel bounds are written into
 * funnelRect, and setHighlights must be called before a draw for a highlight to show.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.FunnelChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.BaseEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.Iterator;

public class FunnelChartRenderer extends DataRenderer {

    private static final int DATA_LINE_COLOR = Color.parseColor("#cdcdcd");
    /**
     * Painted over the highlighted segment's path, on top of the segment's own color.
     */
    private static final int HIGHLIGHT_LAYER_COLOR = Color.parseColor("#30000000");

    private FunnelChart mChart;
    private Path mPathBuffer = new Path();
    /**
     * Scratch bounds for the half-ellipse arcs; after each segment it holds that segment's top
     * ellipse, which the leader lines and the final bounds read.
     */
    private RectF tempRect = new RectF();

    /**
     * Written only by drawDataSet: bottom before the loop, then left, right and top after it. With
     * several data sets, the last one drawn wins.
     */
    private RectF funnelRect = new RectF();

    /**
     * Only the first element is read, and its x is treated as an entry index.
     */
    private Highlight[] mIndicesToHighlight;


    /**
     * Gap between the funnel and its labels; it starts as 10 dp and is converted to pixels once,
     * in the constructor.
     */
    private float minOffset = 10f;


    public FunnelChartRenderer(FunnelChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        this.mChart = chart;
        mValuePaint.setTextAlign(Paint.Align.LEFT);

        minOffset = Utils.convertDpToPixel(minOffset);
    }


    @Override
    public void initBuffers() {

    }

    @Override
    public void drawData(Canvas c) {

        mViewPortHandler.getChartWidth();
        mViewPortHandler.getChartHeight();


        // Every visible, non-empty data set is drawn into the same content area, so several sets
        // overlap.
        Iterator<IPieDataSet> iterator = mChart.getData().getDataSets().iterator();
        while (iterator.hasNext()) {
            IDataSet d = iterator.next();
            if (!d.isVisible() || d.getEntryCount() <= 0)
                continue;

            drawDataSet(c,d);
        }
    }

    private void drawDataSet(Canvas c, IDataSet dataSet) {

        int entryCount = dataSet.getEntryCount();

        if (entryCount < 1) {
            return;
        }

        mAnimator.getPhaseY();

        //中心点
        MPPointF center = mViewPortHandler.getContentCenter();
        //矩形  上下是矩形的高
        RectF contentRect = mViewPortHandler.getContentRect();

        int contentHeight = (int) (contentRect.bottom - contentRect.top);
        int contentWidth = (int) (contentRect.right - contentRect.left);

        int pyramidBottomWidth = (int) (contentWidth * 0.25);
        // A quarter of the width is held back, and the funnel height is bounded by both the
        // content height and the remaining width. Example: 400x300 content gives
        // pyramidBottomWidth 100 and pyramidHeight min(300, 300) = 300.
        int pyramidHeight = Math.min(contentHeight, contentWidth - pyramidBottomWidth);
        //底部矩形部分的高度
        int rectangleHeight = pyramidHeight / 3;
        // The neck starts a quarter of the funnel height wide. With pyramidHeight 300 it is 100 px
        // tall and 75 px wide, and rectangleLeft is center.x - 37 through integer division.
        int rectangleTopWidth = pyramidHeight / 4;

        int rectangleLeft = (int) (center.x - rectangleTopWidth / 2);


        Typeface lineTf = dataSet.getValueTypeface();
        if (lineTf != null) {
            mValuePaint.setTypeface(lineTf);
        }
        mValuePaint.setTextSize(Utils.convertDpToPixel(9f));
        mValuePaint.setColor(Color.rgb(63, 63, 63));

        int valueTextLeft;
        // Reset every call, because the right-legend branch switches the shared paint to RIGHT.
        mValuePaint.setTextAlign(Paint.Align.LEFT);

        // With the legend on the right, the funnel sits at the right edge and right-aligned labels
        // end to its left. With the legend on the left, the funnel sits at the left edge and
        // labels start to its right. Otherwise the funnel is centered and labels follow its right
        // side.
        if (mChart.getLegend().getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) {
            mValuePaint.setTextAlign(Paint.Align.RIGHT);
            rectangleLeft = (int) (contentRect.right - pyramidHeight / 2 - minOffset);
            valueTextLeft = (int) (contentRect.right - pyramidHeight - minOffset);
        } else if (mChart.getLegend().getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT) {
            rectangleLeft = (int) (contentRect.left + pyramidHeight / 2 - minOffset);
            valueTextLeft = (int) (contentRect.left + pyramidHeight + minOffset);
        }else {
            valueTextLeft = (int) (center.x + pyramidHeight / 2 + minOffset);
        }

        // Indexed by entry position and multiplied by drawHeight below, so each value is that
        // entry's share of the drawable height.
        float[] percentList = mChart.getPercentHeightOfData();

        // Centers the funnel vertically by leaving half of the unused content height below it.
        funnelRect.bottom = (int) (contentRect.bottom - (contentRect.bottom - contentRect.top - pyramidHeight) / 2f);
        //0.12217304763960307 为 7° 的弧度
        float radiusTop = (float) (Math.sin(0.12217304763960307) * rectangleTopWidth / 2d);
        //除去上下椭圆后可分配给各数据的高度
        int drawHeight = (int) (pyramidHeight - radiusTop - (float) (Math.sin(0.12217304763960307) * pyramidHeight / 2d));
        // Starts a full ellipse height (twice radiusTop) above the bottom, so the first segment's
        // lower arc stays inside the funnel.
        int currentY = (int) (funnelRect.bottom - 2f * radiusTop);

        int higtlightEntryIndex = -1;
        // Null or empty highlights leave -1, which matches no entry index.
        if (mIndicesToHighlight != null && mIndicesToHighlight.length >= 1) {
            higtlightEntryIndex = (int) mIndicesToHighlight[0].getX();
        }


        int y=0;
        // Walking from last to first puts the last entry at the neck and the first at the wide
        // top; y counts the pixels stacked so far.
        for (int i = entryCount - 1; i >= 0; i--) {
            mChart.needsHighlight(i);

            // Truncated to whole pixels, so the stack can end slightly shorter than drawHeight.
            int heightPercent = (int) (percentList[i] * drawHeight);
            BaseEntry entry = dataSet.getEntryForIndex(i);
            // Zero-valued entries draw nothing and use no height.
            if (Math.abs(entry.getY()) <= Utils.FLOAT_EPSILON) {
                continue;
            }
            //斜边在水平方向上的偏移
            int x;


            mRenderPaint.setColor(dataSet.getColor(i));
            // Style is set again on each pass because the leader-line drawing below switches the
            // paint to STROKE.
            mRenderPaint.setStyle(Paint.Style.FILL);

            mPathBuffer.reset();

            int heightEnd = y+heightPercent;
            // A segment that ends inside the neck is a plain rectangle at the current width and
            // does not widen the funnel; x stays 0 for the leader-line math.
            if (heightEnd <= rectangleHeight) {
                tempRect.left = rectangleLeft;
                tempRect.right = rectangleLeft + rectangleTopWidth;
                tempRect.top = currentY - radiusTop ;
                tempRect.bottom = currentY + radiusTop ;

                mPathBuffer.addRect(rectangleLeft, currentY - heightPercent, rectangleLeft + rectangleTopWidth, currentY,
                        Path.Direction.CW);
                mPathBuffer.addArc(tempRect, 0, 180);
                x = 0;
            }else {
                mPathBuffer.moveTo(rectangleLeft, currentY);
                // A segment that crosses the neck top gets a vertical part and then a slanted
                // part. Example: y 80, heightPercent 60 and neck 100 give endHeight 20, height1 40
                // and x = (int)(40 * tan 30°) = 23, so its top is 46 px wider than its bottom.
                if (y < rectangleHeight) {
                    int endHeight = rectangleHeight - y;
                    int height1 = heightPercent - endHeight;
                    //0.5235987755982988 为 30° 的弧度
                    x = (int) (height1 * Math.tan(0.5235987755982988));

                    // The outline goes up the left side, out along the slant, across the wider
                    // top, down the right slant, then straight down to the bottom-right corner.
                    mPathBuffer.rLineTo(0, -endHeight);
                    mPathBuffer.rLineTo(-x, endHeight - heightPercent);
                    mPathBuffer.rLineTo(rectangleTopWidth + x * 2, 0);
                    mPathBuffer.rLineTo(-x, height1);
                    mPathBuffer.lineTo(rectangleLeft+rectangleTopWidth, currentY);
                } else {
                    // A segment wholly above the neck is a trapezoid whose sides lean out by
                    // heightPercent * tan 30°; for example, 40 px tall gives x = 23.
                    x = (int) (heightPercent * Math.tan(0.5235987755982988));

                    mPathBuffer.rLineTo(-x, -heightPercent);
                    mPathBuffer.rLineTo(rectangleTopWidth + x * 2, 0);
                    mPathBuffer.rLineTo(-x, heightPercent);
                }

                tempRect.left = rectangleLeft;
                tempRect.right = rectangleLeft + rectangleTopWidth;
                tempRect.top = currentY - radiusTop ;
                tempRect.bottom = currentY + radiusTop ;

                // Sweeping 0° to 180° passes through the bottom in screen coordinates, so this
                // adds the lower half-ellipse at the segment's starting width.
                mPathBuffer.addArc(tempRect, 0, 180);

                // The next segment's bottom width equals this segment's top width, which keeps the
                // sides continuous.
                rectangleTopWidth += x*2;
                rectangleLeft -= x;
            }

            y += heightPercent;  //当前阶段绘制的高度

            currentY -= heightPercent;

            // The ellipse half-height is recomputed for the widened top before the upper arc is
            // added.
            radiusTop = (float) (Math.sin(0.12217304763960307) * rectangleTopWidth / 2d);
            tempRect.left = rectangleLeft;
            tempRect.right = rectangleLeft + rectangleTopWidth;
            tempRect.top = currentY - radiusTop ;
            tempRect.bottom = currentY + radiusTop ;
            mPathBuffer.addArc(tempRect, 180, 180);

            mPathBuffer.close();


            c.drawPath(mPathBuffer, mRenderPaint);


            //画点击选中部分图形
            if (higtlightEntryIndex == i) {
                c.save();
                // The overlay is the same path stretched 20% horizontally around the segment's top
                // center, with its height unchanged.
                c.scale(1.2f, 1f, rectangleLeft + rectangleTopWidth / 2f, currentY);

                mRenderPaint.setColor(HIGHLIGHT_LAYER_COLOR);
                c.drawPath(mPathBuffer, mRenderPaint);
                c.restore();
            }


            if (mChart.canDrawValues()) {
                //画指向线
                mRenderPaint.setColor(DATA_LINE_COLOR);
                mRenderPaint.setStyle(Paint.Style.STROKE);
                mRenderPaint.setStrokeWidth(Utils.convertDpToPixel(0.6f));
                // The leader line runs at mid-height from about the middle of the slanted side (x
                // / 2 in from the top corner) to valueTextLeft. The text sits 5 dp past the line
                // end and 3 dp below it.
                if (mChart.getLegend().getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) {
                    c.drawLine(tempRect.left + x / 2, currentY + heightPercent / 2,
                            valueTextLeft, currentY + heightPercent / 2, mRenderPaint);
                    c.drawText(String.valueOf(entry.getY()), valueTextLeft - Utils.convertDpToPixel(5), currentY + heightPercent / 2 + Utils.convertDpToPixel(3), mValuePaint);
                } else {
                    c.drawLine(tempRect.right - x / 2, currentY + heightPercent / 2,
                            valueTextLeft, currentY + heightPercent / 2, mRenderPaint);
                    c.drawText(String.valueOf(entry.getY()), valueTextLeft + Utils.convertDpToPixel(5), currentY + heightPercent / 2 + Utils.convertDpToPixel(3), mValuePaint);
                }
            }
        }


        // After the loop, currentY and rectangleTopWidth describe the top of the highest segment
        // drawn, so the chart label and the top oval are placed there.
        if (dataSet.getEntryCount() > 0) {

            float offset = (float) (Math.sin(0.12217304763960307) * rectangleTopWidth / 2d);
            mValuePaint.setTextSize(Utils.convertDpToPixel(11f));
            mValuePaint.setColor(Color.BLACK);
            if (mChart.getLegend().getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) {
                c.drawText(mChart.getLabelName(), valueTextLeft - Utils.convertDpToPixel(5), currentY - offset + Utils.convertDpToPixel(5), mValuePaint);
            } else {
                c.drawText(mChart.getLabelName(), valueTextLeft + Utils.convertDpToPixel(5), currentY - offset + Utils.convertDpToPixel(5), mValuePaint);
            }

            // Spans the widest (top) width and runs from the top ellipse down to the bottom set
            // before the loop.
            funnelRect.left = rectangleLeft;
            funnelRect.right = rectangleLeft + rectangleTopWidth;
            funnelRect.top = currentY - offset;

            tempRect.left = rectangleLeft;
            tempRect.right = rectangleLeft + rectangleTopWidth;
            tempRect.top = currentY - offset;
            tempRect.bottom = currentY + offset;
            mRenderPaint.setColor(Color.parseColor("#17000000"));
            mRenderPaint.setStyle(Paint.Style.FILL);
            // This filled oval caps the funnel's open top.
            c.drawOval(tempRect, mRenderPaint);
        }
        // Returns the pooled point obtained from getContentCenter.
        MPPointF.recycleInstance(center);
    }

    @Override
    public void drawValues(Canvas c) {

    }


    /**
     * Returns the live field itself; it holds whatever the last drawDataSet call wrote, and all
     * zeros before any draw.
     */
    public RectF getFunnelRect() {
        return funnelRect;
    }

    @Override
    public void drawExtras(Canvas c) {

    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {

    }

    /**
     * The array is kept as given, and drawDataSet reads its first element on the next draw.
     */
    public void setHighlights(Highlight[] indices) {
        mIndicesToHighlight = indices;
    }
}
