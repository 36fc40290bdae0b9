/*
 * A RelativeLayout for one record row that can draw a rounded border around itself. Border
 * settings are kept in fields and read by onDraw. setBorderEnabled must be called before a border
 * can appear, since it creates the paint and rectangle that onDraw uses.
 */
package com.zoho.creator.ui.report.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class RecordListingItemView extends RelativeLayout {
    private int borderWidth;
    private int borderCornerRadius;
    private int borderColor;
    private boolean isBorderEnabled;
    private RectF borderRect;
    private Paint borderPaint;
    private View recordItemView;

    public RecordListingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderWidth = 1;
        borderCornerRadius = 0;
        borderColor = 0;
        isBorderEnabled = false;
        new Path();
        init();
    }

    private void init() {
        // A ViewGroup skips onDraw by default; this makes the border drawing run.
        setWillNotDraw(false);
    }

    /**
     * The border setters only store values and do not call invalidate, so changes show on the next
     * redraw.
     */
    public void setBorderColor(int color) {
        borderColor = color;
    }

    public void setBorderWidth(int width) {
        borderWidth = width;
    }

    public void setBorderCornerRadius(int radius) {
        borderCornerRadius = radius;
    }

    public RelativeLayout.LayoutParams getRecordItemViewParams(){
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Places the record's own view to the right of the left panel sibling, filling the
        // remaining width.
        params.addRule(RelativeLayout.RIGHT_OF, R.id.leftpanel_layout);
        return params;
    }

    public View getRecordItemView() {
        return recordItemView;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isBorderEnabled) {
            borderPaint.setColor(borderColor);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
            // Insets the rectangle by half the stroke so the stroke stays inside the view. Integer
            // division applies: a width of 4 on a 100 by 50 view gives a rectangle from 2,2 to
            // 98,48, and a width of 1 gives no inset.
            float rad = borderWidth / 2;
            borderRect.left = borderRect.top = rad;
            borderRect.right = getWidth() - rad;
            borderRect.bottom = getHeight() - rad;
            canvas.drawRoundRect(borderRect, borderCornerRadius, borderCornerRadius, borderPaint);
        }
    }

    public void setBorderEnabled(boolean isBorderEnabled) {
        this.isBorderEnabled = isBorderEnabled;
        if (borderPaint == null) {
            borderRect = new RectF();
            borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
    }

    @Override
    public void setId(int id) {
        super.setId(id);
    }

    @Override
    public void setTag(Object tag) {
        super.setTag(tag);
    }

}
