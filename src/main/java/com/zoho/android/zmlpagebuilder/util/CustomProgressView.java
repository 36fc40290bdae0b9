/*
 * Draws a progress indicator in one of two shapes chosen by barType. "curved" is a half-dial arc
 * that starts at the left, and its sweep and labels treat progress values as degrees. "straight"
 * is a horizontal bar filled as a percentage of 100. initialize builds the paints from a 10dp
 * base, the setters adjust colors, stroke widths and values, onMeasure fixes the size for the
 * chosen shape, and onDraw paints from the current fields. barType must be set before the view is
 * measured or drawn, because both methods call equals on it.
 */
package com.zoho.android.zmlpagebuilder.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class CustomProgressView extends View {

    private int innerColor;
    private int outerColor;
    private int barHeight;
    /**
     * Only "curved" and "straight" are drawn; any other value leaves the view blank and keeps the
     * parent's measure specs.
     */
    private String barType;
    /**
     * Degrees of arc for the curved shape; the straight shape ignores it and always ends at 100.
     */
    private int maxProgress;
    private int currentProgress;
    /**
     * Inset in pixels; both shapes are drawn twice this far from the left and right edges.
     */
    private int paddingVal;

    private int dpVal10;
    private Paint outerPaint;
    private Paint innerPaint;
    private Paint markerPaint;
    private Paint markerTextPaint;
    private int markerLineWidth;

    private Context context;

    public CustomProgressView(Context context) {
        super(context);
        this.context = context;
        initialize();
    }

    public CustomProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initialize();
    }

    public CustomProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initialize();
    }

    private void initialize() {
        // 10dp converted to pixels. At density 2 this is 20, giving 60px bar strokes and, through
        // the integer division below, 6px markers.
        dpVal10 = getDPValue("10");
        outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outerPaint.setStyle(Paint.Style.STROKE);
        // Default bar thickness of 30dp, replaced by setBarHeight.
        outerPaint.setStrokeWidth(dpVal10 * 3);

        innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        innerPaint.setStyle(Paint.Style.STROKE);
        innerPaint.setStrokeWidth(dpVal10 * 3);

        markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        markerPaint.setStyle(Paint.Style.FILL);
        markerPaint.setStrokeWidth(dpVal10 / 3);

        markerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        markerTextPaint.setStyle(Paint.Style.FILL);
        markerTextPaint.setStrokeWidth(dpVal10 / 3);
        markerTextPaint.setTextSize(dpVal10);
        markerTextPaint.setTextAlign(Paint.Align.CENTER);

        markerLineWidth = dpVal10;
    }

    private double getAngleX(int radius, int width, int angle) {
        // Point on a circle around the view centre at the given angle in degrees, running
        // clockwise from the right in screen coordinates; width / 2 is integer division.
        return width / 2 + radius * Math.cos(angle * Math.PI / 180);
    }

    private double getAngleY(int radius, int height, int angle) {
        return height / 2 + radius * Math.sin(angle * Math.PI / 180);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = canvas.getWidth();
        int height = canvas.getHeight();

        if(barType.equals("curved")) {
            // Label radius is half the padded width less 25dp, so labels sit inside the arc. With
            // width 400, padding 10 and dpVal10 20 it is (400 - 40) / 2 - 50 = 130.
            int innerRadius = (width - (paddingVal*4))/2;
            innerRadius = innerRadius - (int) (2.5 * dpVal10);

            RectF oval = new RectF(paddingVal * 2, paddingVal * 2 , width - (paddingVal * 2), height - (paddingVal * 2));

            // Android measures angles clockwise from 3 o'clock, so a start of 180 begins at the
            // left and a sweep of 90 ends at the top. The background arc spans maxProgress degrees
            // and the filled arc spans currentProgress degrees.
            canvas.drawArc(oval, 180, maxProgress, false, outerPaint);
            canvas.drawArc(oval, 180, currentProgress, false, innerPaint);

            // Subtracting from width and height mirrors the point through the centre, turning
            // angle a into a + 180 so that labels follow the arc. With the numbers above, 0 maps
            // to (70, 200), left of centre, and 90 maps to (200, 70), above it.
            canvas.drawText("0", width - (int)getAngleX(innerRadius, width, 0), height - (int) getAngleY(innerRadius, height, 0), markerTextPaint);
            canvas.drawText(String.valueOf(maxProgress), width - (int)getAngleX(innerRadius, width, maxProgress), height - (int) getAngleY(innerRadius, height, maxProgress), markerTextPaint);
            canvas.drawText(String.valueOf(currentProgress), width - (int)getAngleX(innerRadius, width, currentProgress), height - (int) getAngleY(innerRadius, height, currentProgress), markerTextPaint);

            // Rotating the canvas by the progress angle turns one horizontal line at the left edge
            // into a tick across the arc at the current position. The rotation is not undone, so
            // this must stay the last drawing step.
            canvas.rotate(currentProgress, width / 2, height / 2);
            canvas.drawLine(paddingVal * 2 + markerLineWidth, height / 2, paddingVal * 2 - markerLineWidth, height / 2, markerPaint);
        } else if(barType.equals("straight")) {
            // The line's centre is half the bar thickness below the top padding, so the stroke
            // starts right at the padding.
            int yVal = (barHeight/2) + paddingVal;
            canvas.drawLine(paddingVal * 2, yVal, width - (paddingVal * 2), yVal, outerPaint);

            // The fill end treats currentProgress as a percentage: width 400, padding 10 and
            // progress 50 give 20 + 360 * 0.5 = 200.
            int innerWidth = (int) (paddingVal * 2 + (width - (paddingVal * 4)) * (currentProgress/100.0f));
            // Labels share a baseline 10dp above the bottom, in the row that onMeasure reserves
            // below the bar; centre alignment puts each label's middle at its x.
            canvas.drawText("0", (paddingVal * 2), height - dpVal10, markerTextPaint);
            canvas.drawText(String.valueOf(currentProgress), innerWidth, height - dpVal10, markerTextPaint);
            canvas.drawText("100", width - (paddingVal * 2), height - dpVal10, markerTextPaint);

            canvas.drawLine(paddingVal * 2, yVal, innerWidth, yVal, innerPaint);
            // The vertical marker is 2 * markerLineWidth tall, centred on the bar at the fill end.
            canvas.drawLine(innerWidth, markerLineWidth + yVal, innerWidth, yVal - markerLineWidth, markerPaint);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Incoming specs are discarded for both shapes, so layout parameters cannot resize the
        // view.
        if(barType.equals("curved")) {
            int width = getDPValue("200");
            int height = getDPValue("200");
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        } else if(barType.equals("straight")) {
            int width = getDPValue("200");
            // The height fits the bar, the padding on both sides and a 20dp label row.
            int height = barHeight + (paddingVal * 2) + (dpVal10 * 2);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Keeps only digits and dots, parses the rest as dp and truncates to pixels: "200" at density
     * 2.5 gives 500. Text that still fails to parse is logged and yields 0.
     */
    private int getDPValue(String dpValue){
        int margin = 0;
        try {
            String dpIntVal = dpValue.replaceAll("[^\\d.]", "");
            float scale = getResources().getDisplayMetrics().density;
            margin = (int) (scale * Double.parseDouble(dpIntVal));
        } catch (NumberFormatException e){
            e.printStackTrace();
        }
        return margin;
    }

    public int getInnerColor() {
        return innerColor;
    }

    /**
     * The same color is applied to the fill, the marker and the labels.
     */
    public void setInnerColor(int innerColor) {
        this.innerColor = innerColor;
        innerPaint.setColor(innerColor);
        markerTextPaint.setColor(innerColor);
        markerPaint.setColor(innerColor);
    }

    public int getBarHeight() {
        return barHeight;
    }

    /**
     * Replaces the 30dp default stroke of both bars; in straight mode the value also sets the
     * bar's vertical position and the measured height.
     */
    public void setBarHeight(int barHeight) {
        this.barHeight = barHeight;
        innerPaint.setStrokeWidth(barHeight);
        outerPaint.setStrokeWidth(barHeight);
    }

    public int getOuterColor() {
        return outerColor;
    }

    public void setOuterColor(int outerColor) {
        this.outerColor = outerColor;
        outerPaint.setColor(outerColor);
    }

    public String getBarType() {
        return barType;
    }

    public void setBarType(String barType) {
        this.barType = barType;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    /**
     * These setters only store values and call neither invalidate nor requestLayout, so a redraw
     * has to be triggered separately.
     */
    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
    }

    public int getPaddingVal() {
        return paddingVal;
    }

    public void setPaddingVal(int paddingVal) {
        this.paddingVal = paddingVal;
    }



}
