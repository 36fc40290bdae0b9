/*
 * Draws a horizontal rule in one of four styles chosen by a type string: dotted, dashed, solid or
 * double. One paint is used, and its stroke width and colour follow the setters. Measuring fixes
 * the width at 150dp and the height at the line size, or three times it for double. type has no
 * default, so setType must be called before the view is measured or drawn.
 */
package com.zoho.android.zmlpagebuilder.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class CustomLineView extends View {

    private Paint paint;
    private int lineSize, color;
    private String type;
    private Context context;

    public CustomLineView(Context context) {
        super(context);
        this.context = context;
        initialize();
    }

    public CustomLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initialize();
    }

    public CustomLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initialize();
    }

    private void initialize(){
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        // lineSize is still 0 here; the real width comes from setLineSize.
        paint.setStrokeWidth(lineSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = canvas.getWidth();

        if(type.equals("dotted")){
            // Dots have diameter lineSize and their centres are spaced 2*lineSize apart. For
            // lineSize 4 the centres fall at x=2, 10, 18 with radius 2. The paint is switched to
            // fill and left that way.
            int curX = lineSize/2;
            paint.setStyle(Paint.Style.FILL);
            while(curX < width){
                canvas.drawCircle(curX, lineSize/2, lineSize/2, paint);
                curX += lineSize * 2;
            }
        }
        else if(type.equals("dashed")){
            // Dashes are 3*lineSize long with gaps of lineSize. For lineSize 4 that gives 0–12,
            // 16–28, and so on, with the last dash cut at the width.
            int dashLength = lineSize * 3;
            int curX = 0;
            while(curX < width){
                if(curX + dashLength <= width){
                    canvas.drawLine(curX, lineSize/2, curX + dashLength, lineSize/2, paint);
                }
                else{
                    canvas.drawLine(curX, lineSize/2, width, lineSize/2, paint);
                }
                curX += lineSize + dashLength;
            }
        }
        else if(type.equals("solid")){
            // Centring the stroke at lineSize/2 fills exactly the view's lineSize-high band.
            canvas.drawLine(0, lineSize/2, width, lineSize/2, paint);
        }
        else if(type.equals("double")){
            canvas.drawLine(0, lineSize/2, width, lineSize/2, paint);
            // The second line is centred at 2.5*lineSize. For lineSize 4 the strokes cover 0–4 and
            // 8–12, which fits the 12px height set in onMeasure.
            canvas.drawLine(0, lineSize * 2 + lineSize/2, width, lineSize * 2 + lineSize/2, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Both specs are EXACTLY and the parent's specs are ignored, so layout params cannot
        // resize this view.
        int widthSpec = MeasureSpec.makeMeasureSpec(getDPValue("150"), MeasureSpec.EXACTLY);
        int heightSpec;
        if(type.equals("double")) {
            heightSpec = MeasureSpec.makeMeasureSpec(lineSize * 3, MeasureSpec.EXACTLY);
        }
        else {
            heightSpec = MeasureSpec.makeMeasureSpec(lineSize, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthSpec, heightSpec);
    }

    /**
     * Strips everything except digits and dots, scales by screen density and truncates. For
     * example, "150" at density 2 gives 300. Text that still fails to parse, such as "1.2.3", is
     * logged and gives 0.
     */
    private int getDPValue(String dpValue){
        int dpIntVal = 0;
        try {
            dpValue = dpValue.replaceAll("[^\\d.]", "");
            float scale = getResources().getDisplayMetrics().density;
            double val = Double.parseDouble(dpValue);
            dpIntVal = (int) (val * scale);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return dpIntVal;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getLineSize() {
        return lineSize;
    }

    /**
     * Updates the paint at once. Neither measure nor draw is requested here.
     */
    public void setLineSize(int lineSize) {
        this.lineSize = lineSize;
        paint.setStrokeWidth(lineSize);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
    }
}
