/*
 * Draws a rectangular selection border around an embedded object: each side is a filled strip with
 * a thin white line along its inner edge. Sizes come from display density and dimension resources
 * in init; onSizeChanged places the four side rectangles inset from the view edges; onDraw paints
 * whichever sides are marked visible.
 */
package com.zoho.sheet.android.integration.editor.view.ole;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;

import com.zoho.sheet.android.integration.R;

public class SelectionFramePreview extends AppCompatImageView {
    private int borderHeight;
    private int borderWidth;

    private int topPadding;
    private int rightPadding;
    private int bottomPadding;
    private int leftPadding;

    private boolean topBorderVisible = true;
    private boolean rightBorderVisible = true;
    private boolean bottomBorderVisible = true;
    private boolean leftBorderVisible = true;

    /*
        +--------+
        |        |
        |        |
        |        |
        +--------+
        Top, right, bottom, left - Selection Frame
     */
    private RectF top = new RectF();
    private RectF bottom = new RectF();
    private RectF right = new RectF();
    private RectF left = new RectF();

    private Paint greenPaint = new Paint();
    private Paint whitePaint = new Paint();

    private int whiteStrokeSize, whiteRectPadding;

    public SelectionFramePreview(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // Both border thicknesses are 2dp; at density 2 that is 4px, and the white stroke is
        // round(1.6) = 2px.
        borderHeight = borderWidth = Math.round(dptopx(context, 2));
        whiteStrokeSize = Math.round(dptopx(context, 0.8f));

        greenPaint.setColor(Color.parseColor("#19a658"));
        greenPaint.setAntiAlias(true);
        greenPaint.setStyle(Paint.Style.FILL);

        whitePaint.setColor(Color.WHITE);
        whitePaint.setAntiAlias(true);
        whitePaint.setStyle(Paint.Style.FILL);

        Log.d(SelectionFramePreview.class.getSimpleName(), "SelectionFrame: " + context.getResources().getDisplayMetrics().density + " " + borderHeight);
        // All four sides use the selection handle radius as their inset, which leaves room around
        // the frame, presumably for the handles.
        topPadding = Math.round(context.getResources().getDimension(R.dimen.ole_view_selection_handle_radius));
        bottomPadding = Math.round(context.getResources().getDimension(R.dimen.ole_view_selection_handle_radius));
        rightPadding = Math.round(context.getResources().getDimension(R.dimen.ole_view_selection_handle_radius));
        leftPadding = Math.round(context.getResources().getDimension(R.dimen.ole_view_selection_handle_radius));

        whiteRectPadding = Math.round(context.getResources().getDimension(R.dimen.ole_view_selection_inner_white_rect_padding));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: w=200, h=100, inset 10, border 4 gives left (10,10,14,90), top (10,10,190,14),
        // right (186,10,190,90), bottom (10,86,190,90).
        left.set(leftPadding, topPadding, leftPadding + borderWidth, h - bottomPadding);
        top.set(leftPadding, topPadding, w - rightPadding, topPadding + borderHeight);
        right.set(w - borderWidth - rightPadding, topPadding, w - rightPadding, h - bottomPadding);
        bottom.set(leftPadding, h - borderHeight - bottomPadding, w - rightPadding, h - bottomPadding);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Log.d(SelectionFramePreview.class.getSimpleName(), "onDraw: " + top);
        if (leftBorderVisible) {
            canvas.drawRect(left, greenPaint);
            // The white line lies just inside the strip and is shortened by one border at each end
            // so it does not cover the corner squares; with the example above it spans x 14 to 16
            // and y 14 to 86.
            canvas.drawRect(left.right, left.top + borderHeight, left.right + whiteStrokeSize,
                    left.bottom - borderHeight, whitePaint);
        }

        if (topBorderVisible) {
            canvas.drawRect(top, greenPaint);
            canvas.drawRect(top.left + borderWidth, top.bottom, top.right - borderWidth,
                    top.bottom + whiteStrokeSize, whitePaint);
        }

        if (rightBorderVisible) {
            canvas.drawRect(right, greenPaint);
            canvas.drawRect(right.left - whiteStrokeSize, right.top + borderHeight,
                    right.left, right.bottom - borderHeight, whitePaint);
        }

        if (bottomBorderVisible) {
            canvas.drawRect(bottom, greenPaint);
            canvas.drawRect(bottom.left + borderWidth, bottom.top - whiteStrokeSize,
                    bottom.right - borderWidth, bottom.top, whitePaint);
        }

        // The frame is painted before super.onDraw, so any image drawable set on this view is
        // drawn on top of it.
        super.onDraw(canvas);
    }

    public float dptopx(Context context, float dp) {
        // Converts dp to pixels using the display density
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Returns this for chaining; the flags are only read in onDraw, so a change shows at the next
     * draw.
     */
    public SelectionFramePreview setBordersVisible(boolean topBorderVisible, boolean rightBorderVisible, boolean bottomBorderVisible, boolean leftBorderVisible) {
        this.topBorderVisible = topBorderVisible;
        this.rightBorderVisible = rightBorderVisible;
        this.bottomBorderVisible = bottomBorderVisible;
        this.leftBorderVisible = leftBorderVisible;
        return this;
    }
}
