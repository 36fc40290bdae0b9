/*
 * Draws a translucent, rounded tooltip bubble with a pointing arrow onto a chart canvas at a given
 * point. setTooltipText stores the text, refreshContent measures it into tempRect, and draw then
 * picks the arrow side, clamps the bubble inside the view width, traces the outline with
 * getTooltipPath and paints the text. tempRect, tooltipPosition and mTooltipPath are shared
 * between these calls, so refreshContent must run after the text changes and before draw. All
 * sizes are kept in pixels, converted from dp at init or in the setters.
 */
package com.github.mikephil.charting.components;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.View;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.FSize;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

public class TooltipMarker {

    // side of the anchor point the tooltip is drawn on
    private static final int TOOLTIP_POSITION_TOP = 1;
    private static final int TOOLTIP_POSITION_BOTTOM = 2;
    private static final int TOOLTIP_POSITION_RIGHT = 3;
    private static final int TOOLTIP_POSITION_LEFT = 4;

    protected View view;

    private MPPointF mOffset = new MPPointF();
    /**
     * Reused as the return value of getOffsetForDrawingAtPoint, so every call hands back this same
     * instance, and draw changes it in place.
     */
    private MPPointF mOffset2 = new MPPointF();
    private FSize mSize = new FSize();

    private Paint mTooltipPaint = new Paint();
    private TextPaint mTextPaint = new TextPaint();
    private int tooltipPosition = TOOLTIP_POSITION_TOP;

    private int arrowHeight = 0;
    private int arrowWidth = 0;
    private int cornerRadius = 0;

    private Path mTooltipPath = new Path();

    private String xValue = "";
    private String yValue = "";

    /**
     * Tooltip bounds in local coordinates, starting at (0,0) and including the arrow;
     * refreshContent sets it and draw and getTooltipPath read it.
     */
    private Rect tempRect = new Rect(0, 0, 0, 0);
    /**
     * Padding in pixels between the bubble edge and the text.
     */
    private Rect textOffsets = new Rect(0, 0, 0, 0);
    /**
     * Horizontal margin in pixels that draw keeps between the bubble and the view's left and right
     * edges.
     */
    private int xOffset = 0;
    private boolean isSingleLine = false;


    public TooltipMarker(View chartView) {
        view = chartView;
        init();
    }


    private void init() {
        arrowHeight = (int) Utils.convertDpToPixel(10);
        arrowWidth = (int) Utils.convertDpToPixel(14);
        cornerRadius = (int) Utils.convertDpToPixel(5);
        xOffset = (int) Utils.convertDpToPixel(5);
        textOffsets.right = (int) Utils.convertDpToPixel(8);
        textOffsets.left = (int) Utils.convertDpToPixel(8);
        textOffsets.bottom = (int) Utils.convertDpToPixel(8);
        textOffsets.top = (int) Utils.convertDpToPixel(8);

        mTooltipPaint.setAntiAlias(true);
        mTooltipPaint.setStyle(Paint.Style.FILL);
        mTooltipPaint.setColor(Color.parseColor("#c0000000"));

        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(Utils.convertDpToPixel(12));
        mTextPaint.setColor(Color.WHITE);
    }


    /**
     * Stored as given in pixels, unlike the text size and offset setters, which convert from dp.
     */
    public void setArrowHeight(int arrowHeight) {
        this.arrowHeight = arrowHeight;
    }


    public void setTooltipColor(int color) {
        mTooltipPaint.setColor(color);
    }


    public void setTextSize(float textSize) {
        this.mTextPaint.setTextSize(Utils.convertDpToPixel(textSize));
    }


    public void setTextTypeface(Typeface t) {
        if (t != null) mTextPaint.setTypeface(t);
    }


    /**
     * Returns the top-left corner of tempRect. With the arrow above, the box top (the arrow tip)
     * sits at posY; otherwise the box bottom does. Width uses integer division, so a width of 76
     * shifts x left by 38.
     */
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        if (tooltipPosition == TOOLTIP_POSITION_BOTTOM) {
            mOffset2.x = posX - tempRect.width() / 2;
            mOffset2.y = posY;
        } else {
            mOffset2.x = posX - tempRect.width() / 2;
            mOffset2.y = posY - tempRect.height();
        }

        return mOffset2;

    }


    /**
     * Sizes tempRect from the stored text and paint only; the entry and highlight are not read. At
     * 1px per dp, with text 40px wide: width = max(40, 60) + 8 + 8 = 76, and height is the larger
     * of 38 and arrow plus padding plus one line height (two lines plus 2dp when not single-line).
     */
    public void refreshContent(Entry e, Highlight highlight) {
        float minWidth = Utils.convertDpToPixel(60);
        float minHeightSingle = Utils.convertDpToPixel(12) + arrowHeight + textOffsets.top + textOffsets.bottom;
        float minHeightMulti = arrowHeight + textOffsets.top + textOffsets.bottom;
        tempRect.setEmpty();

        // calculate X value length
        FSize xExtent = Utils.calcTextSize(mTextPaint, xValue);
        tempRect.right = (int) Math.max(xExtent.width, minWidth);

        // calculate Y value length
        FSize yExtent = Utils.calcTextSize(mTextPaint, yValue);
        tempRect.right = (int) Math.max(yExtent.width, tempRect.right);


        // calculate tooltip height
        if (isSingleLine) {
            minHeightMulti += Utils.getLineHeight(mTextPaint);
        } else {
            minHeightMulti += Utils.getLineHeight(mTextPaint) * 2 + Utils.convertDpToPixel(2);
        }

        // set tooltip size
        tempRect.right = (int) (Math.max(minWidth, tempRect.right) + textOffsets.left + textOffsets.right);
        tempRect.bottom = (int) Math.max(minHeightSingle, minHeightMulti);
    }


    /**
     * Chooses the arrow side first, because the offset, arrow tip and text baseline all depend on
     * tooltipPosition.
     */
    public void draw(Canvas c, float posX, float posY) {

        // avoid position being off screen
        if (posY - tempRect.height() < 0) {  // tooltip would go offscreen above
            tooltipPosition = TOOLTIP_POSITION_BOTTOM;
        } else {
            tooltipPosition = TOOLTIP_POSITION_TOP;
        }

        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
        float arrowCenter = tempRect.width() / 2;

        // Be sure tooltip is not out of view
        if (offset.x < xOffset) { // tooltip offscreen to left
            arrowCenter -= xOffset - offset.x;
            offset.x = xOffset;
        } else if (tempRect.width() / 2 + posX > view.getWidth() - xOffset) { // tooltip offscreen to right
            // Example: view width 300, posX 290 gives overlap = 290 + 38 - 300 + 5 = 33, moving
            // the bubble left by 33 and the arrow right by 33 so the tip stays over posX.
            float overlap = (posX + tempRect.width() / 2 - view.getWidth()) + xOffset;
            arrowCenter += overlap;
            offset.x -= overlap;
        }

        // Render tooltip
        arrowCenter = Math.min(arrowCenter, tempRect.width() - cornerRadius - arrowWidth);
        arrowCenter = Math.max(arrowCenter, cornerRadius);
        getTooltipPath(tempRect, cornerRadius, cornerRadius, cornerRadius, cornerRadius, (int) arrowCenter);
        // This local shadows the field and is a vertical value: top padding, plus the arrow height
        // when the arrow sits above the body.
        float xOffset = textOffsets.top + (tooltipPosition == TOOLTIP_POSITION_BOTTOM ? arrowHeight : 0);

        // Saving and restoring the canvas keeps the translate from affecting later drawing on the
        // same canvas.
        int saveId = c.save();
        c.translate(offset.x, offset.y);

        c.drawPath(mTooltipPath, mTooltipPaint);
        // The baseline is placed one capital-letter height below the padding, so the glyph tops
        // line up with the padding edge.
        float textAnchorY = Utils.calcTextHeight(mTextPaint, "A");
        float lineHeight = Utils.getLineHeight(mTextPaint);

        c.drawText(xValue, textOffsets.left, xOffset + textAnchorY, mTextPaint);
        if (!isSingleLine) {
            // The extra 2dp matches the gap added to the two-line height in refreshContent.
            c.drawText(yValue, textOffsets.left, xOffset + lineHeight + textAnchorY + Utils.convertDpToPixel(2), mTextPaint);
        }

        c.restoreToCount(saveId);

    }

    /**
     * Arguments are in dp and stored as pixels; call refreshContent afterwards so the size
     * includes the new padding.
     */
    public void setTextOffsets(int left, int top, int right, int bottom) {
        textOffsets.left = (int) Utils.convertDpToPixel(left);
        textOffsets.top = (int) Utils.convertDpToPixel(top);
        textOffsets.right = (int) Utils.convertDpToPixel(right);
        textOffsets.bottom = (int) Utils.convertDpToPixel(bottom);
    }


    /**
     * Shrinks the body by arrowHeight on the arrow's side, then traces it clockwise from the
     * top-left corner. Each corner is a quadratic curve whose control point is the sharp corner,
     * and the arrow tip reaches the outer edge of rect.
     */
    private Path getTooltipPath(Rect rect, float topLeftRadius, float topRightRadius, float bottomRightRadius, float bottomLeftRadius, int arrowPlacement) {

        mTooltipPath.reset();

        // Negative radii are treated as square corners.
        topLeftRadius = topLeftRadius < 0 ? 0 : topLeftRadius;
        topRightRadius = topRightRadius < 0 ? 0 : topRightRadius;
        bottomLeftRadius = bottomLeftRadius < 0 ? 0 : bottomLeftRadius;
        bottomRightRadius = bottomRightRadius < 0 ? 0 : bottomRightRadius;

        int left = 0, top = 0, right = 0, bottom = 0;
        left += tooltipPosition == TOOLTIP_POSITION_LEFT ? arrowHeight : 0;
        top += tooltipPosition == TOOLTIP_POSITION_BOTTOM ? arrowHeight : 0;
        right += tooltipPosition == TOOLTIP_POSITION_RIGHT ? arrowHeight : 0;
        bottom += tooltipPosition == TOOLTIP_POSITION_TOP ? arrowHeight : 0;

        int l = rect.left + left;
        int t = rect.top + top;
        int r = rect.right - right;
        int b = rect.bottom - bottom;

        // A placement of zero or less means the middle of the body; otherwise the placement is
        // measured from the body's left edge.
        if (arrowPlacement <= 0) {
            arrowPlacement = (r - l) / 2;
        } else {
            arrowPlacement += l;
        }

        mTooltipPath.moveTo(l + topLeftRadius, t);

        if (tooltipPosition == TOOLTIP_POSITION_BOTTOM) {
            mTooltipPath.lineTo(arrowPlacement - arrowWidth / 2.0F, t);
            mTooltipPath.lineTo(arrowPlacement, rect.top);
            mTooltipPath.lineTo(arrowPlacement + arrowWidth / 2.0F, t);
        }

        mTooltipPath.lineTo(r - topRightRadius, t);
        mTooltipPath.quadTo(r, t, r, t + topRightRadius);

        if (tooltipPosition == TOOLTIP_POSITION_RIGHT) {
            // The side arrows are centred on b / 2, half of the body's bottom coordinate.
            mTooltipPath.lineTo(r, b / 2.0F - arrowWidth / 2.0F);
            mTooltipPath.lineTo(rect.right, b / 2.0F);
            mTooltipPath.lineTo(r, b / 2.0F + arrowWidth / 2.0F);
        }

        mTooltipPath.lineTo(r, b - bottomRightRadius);
        mTooltipPath.quadTo(r, b, r - bottomRightRadius, b);

        if (tooltipPosition == TOOLTIP_POSITION_TOP) {
            mTooltipPath.lineTo(arrowPlacement + arrowWidth / 2.0F, b);
            mTooltipPath.lineTo(arrowPlacement, rect.bottom);
            mTooltipPath.lineTo(arrowPlacement - arrowWidth / 2.0F, b);
        }

        mTooltipPath.lineTo(l + bottomLeftRadius, b);
        mTooltipPath.quadTo(l, b, l, b - bottomLeftRadius);

        if (tooltipPosition == TOOLTIP_POSITION_LEFT) {
            mTooltipPath.lineTo(l, b / 2.0F + arrowWidth / 2.0F);
            mTooltipPath.lineTo(rect.left, b / 2.0F);
            mTooltipPath.lineTo(l, b / 2.0F - arrowWidth / 2.0F);
        }

        mTooltipPath.lineTo(l, t + topLeftRadius);
        mTooltipPath.quadTo(l, t, l + topLeftRadius, t);
        mTooltipPath.close();

        return mTooltipPath;
    }


    /**
     * Switches to single-line mode, so only this text is measured and drawn; call refreshContent
     * afterwards to resize the bubble.
     */
    public void setTooltipText(String val) {
        xValue = val;
        isSingleLine = true;
    }


}
