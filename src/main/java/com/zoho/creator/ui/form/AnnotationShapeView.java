/*
 * Draws one editable annotation shape over an image: shape type 1 strokes a rectangle, 2 an oval
 * inside that rectangle, 3 a straight line and 4 a line ending in a filled arrowhead. Rectangles
 * and ovals take their box from the min and max of the points array, while lines and arrows use
 * the start and end fields. While hasGainedFocus is true, a translucent fill or a white halo goes
 * under the shape and a handle drawable is drawn at each ColorBall position. The owning activity
 * supplies display density, the starting stroke width and one handle drawable; setters change
 * state and onDraw reads it on the next draw.
 */
package com.zoho.creator.ui.form;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;

import unnamed.ColorBall;
import unnamed.ViewAndMathUtils;

public final class AnnotationShapeView extends View {
    public float area;
    public final ImageAnnotateActivity activity;
    public final RectF ovalRect;
    public final Path linePath;
    public final Path arrowPath;
    public String colorCode;
    public int colorIndex;
    public int strokeSize;
    public int arrowWidth;
    public int arrowHeight;
    public int startPointX;
    public int startPointY;
    public int endPointX;
    public int endPointY;
    /**
     * Hit area for the arrow shape, set only in the type 4 branch of onDraw and handed out by
     * getRegion.
     */
    public final Region region;
    /**
     * Scratch region filled from the grown bounds and then copied into region.
     */
    public final Region tempRegion;
    /**
     * Line bounds grown by 30 px, written only when an arrow is drawn; getRectF returns this same
     * object.
     */
    public final RectF bounds;
    /**
     * 1 rectangle, 2 oval, 3 line, 4 arrow; any other value makes onDraw set up the paint and draw
     * nothing.
     */
    public int shapeType;
    public int lastTouchX;
    public int lastTouchY;
    public int dragOffsetX;
    public int dragOffsetY;
    public float length;
    public boolean isNonEditable;
    /**
     * Corners for types 1 and 2; drawing waits until index 3 is non-null and then reads every
     * entry, so all slots must be filled by then.
     */
    public Point[] points;
    public int selectedPoint;
    public boolean isDrawing;
    /**
     * One Paint is shared by every branch, so each branch sets style, width and color again before
     * it draws.
     */
    public final Paint paint;
    /**
     * Recomputed from points on each draw of types 1 and 2 and left as they were for other types.
     */
    public int maxY;
    public int minY;
    public int maxX;
    public int minX;
    /**
     * Handle positions; each is drawn as a 20 dp square centered on its point, and only while
     * focused.
     */
    public ArrayList<ColorBall> colorBalls;
    public int dragIndex;
    public boolean hasGainedFocus;

    /**
     * Starts focused, with a black stroke, color index 5 and the activity's current
     * selectedStrokeWidth; the shapeType argument is applied last and picks the onDraw branch.
     */
    public AnnotationShapeView(ImageAnnotateActivity imageAnnotateActivity, Context context, int shapeType) {
        super(context);
        this.activity = imageAnnotateActivity;
        this.points = new Point[4];
        this.selectedPoint = -1;
        this.colorBalls = new ArrayList<>();
        this.dragIndex = 0;
        this.hasGainedFocus = true;
        imageAnnotateActivity.getWindowManager().getDefaultDisplay().getWidth();
        imageAnnotateActivity.getWindowManager().getDefaultDisplay().getHeight();
        this.isDrawing = false;
        this.shapeType = 1;
        this.ovalRect = new RectF(0.0f, 0.0f, 0.0f, 0.0f);
        this.minX = 0;
        this.maxX = 0;
        this.minY = 0;
        this.maxY = 0;
        this.linePath = new Path();
        this.arrowPath = new Path();
        this.arrowWidth = 0;
        this.arrowHeight = 0;
        this.area = 0.0f;
        this.colorCode = "#000000";
        this.endPointX = 0;
        this.endPointY = 0;
        this.startPointX = 0;
        this.startPointY = 0;
        this.lastTouchX = 0;
        this.lastTouchY = 0;
        this.dragOffsetX = 0;
        this.dragOffsetY = 0;
        this.bounds = new RectF();
        this.region = new Region();
        this.tempRegion = new Region();
        new Paint();
        new PathMeasure();
        // Index 5 pairs with the black stroke and fill set here, so setColorCode(5) later leaves
        // the colors unchanged.
        this.colorIndex = 5;
        this.fillColorHex = "#20000000";
        this.strokeSize = imageAnnotateActivity.selectedStrokeWidth;
        // -1 marks that no length has been set; setLength also falls back to it for non-editable
        // views.
        this.length = -1.0f;
        this.isNonEditable = false;
        this.paint = new Paint();
        setFocusable(true);
        new Canvas();
        this.shapeType = shapeType;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Widths and offsets below are in dp and are multiplied by this density to get pixels.
        float density = ImageAnnotateActivity.density;
        Paint paint = this.paint;
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
        // setColorCode(String) must get a valid color.
        paint.setColor(Color.parseColor(this.colorCode));
        if (this.shapeType == 1) {
            // Corner order does not matter: points (10,40), (90,40), (90,5), (10,5) give minX 10,
            // maxX 90, minY 5 and maxY 40.
            if (this.points[3] != null) {
                this.minX = this.points[0].x;
                this.minY = this.points[0].y;
                this.maxX = this.minX;
                this.maxY = this.minY;
                for (int i2 = 1; i2 < this.points.length; i2++) {
                    this.minX = this.minX > this.points[i2].x ? this.points[i2].x : this.minX;
                    this.maxX = this.maxX >= this.points[i2].x ? this.maxX : this.points[i2].x;
                    this.minY = this.minY > this.points[i2].y ? this.points[i2].y : this.minY;
                    this.maxY = this.maxY >= this.points[i2].y ? this.maxY : this.points[i2].y;
                }

                /*START DRAW INDIVIDUAL RECTANGLE*/

                /*INNER PART OF THE RECTANGLE*/
                paint.setAntiAlias(true);
                paint.setDither(true);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStyle(Paint.Style.STROKE);


                // The fill is drawn before the outline so the stroke lands on top of it.
                if(hasGainedFocus){
                    //draw translucent
                    paint.setStyle(Paint.Style.FILL);
                    paint.setStrokeWidth(2.0f * density);
                    paint.setColor(Color.parseColor(this.fillColorHex));
                    canvas.drawRect((float)this.minX, (float)this.minY, (float)this.maxX, (float)this.maxY, paint);
                }

                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(this.strokeSize * density);
                paint.setColor(Color.parseColor(this.colorCode));

                // Android centers a stroke on its path, so thicker strokes are pulled inward:
                // width 2 uses no inset, 4 uses 1 dp, 6 uses 2 dp and any other width 3 dp.
                if(this.strokeSize == 2)
                    canvas.drawRect((float)this.minX, (float)this.minY, (float)this.maxX, (float)this.maxY, paint);
                else if(this.strokeSize == 4)
                    canvas.drawRect((float)this.minX+(1.0f*density), (float)this.minY+(1.0f*density), (float)this.maxX-(1.0f*density), (float)this.maxY-(1.0f*density), paint);
                else if(this.strokeSize == 6)
                    canvas.drawRect((float)this.minX+(2.0f*density), (float)this.minY+(2.0f*density), (float)this.maxX-(2.0f*density), (float)this.maxY-(2.0f*density), paint);
                else
                    canvas.drawRect((float)this.minX+(3.0f*density), (float)this.minY+(3.0f*density), (float)this.maxX-(3.0f*density), (float)this.maxY-(3.0f*density), paint);


                /*END DRAW INDIVIDUAL RECTANGLE*/

                if(this.hasGainedFocus){
                    // The rectangle uses the activity's shared handle drawable. At density 2 a
                    // ball at (100,100) gets bounds (80,80,120,120).
                    for (int a = 0; a < this.colorBalls.size(); a++) {
                        Drawable dr = this.activity.cornerBallDrawable;
                        dr.setBounds(((ColorBall)this.colorBalls.get(a)).point.x - (int)(10*density), ((ColorBall)this.colorBalls.get(a)).point.y - (int)(10*density), ((ColorBall)this.colorBalls.get(a)).point.x + (int)(10*density), ((ColorBall)this.colorBalls.get(a)).point.y + (int)(10*density));
                        dr.draw(canvas);
                    }
                }

            }
        } else if (this.shapeType == 2) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.parseColor(this.colorCode));
            paint.setStrokeWidth(2.0f * density);

            if (this.points[3] != null) {
                this.minX = this.points[0].x;
                this.minY = this.points[0].y;
                this.maxX = this.minX;
                this.maxY = this.minY;
                for (int i2 = 1; i2 < this.points.length; i2++) {
                    this.minX = this.minX > this.points[i2].x ? this.points[i2].x : this.minX;
                    this.maxX = this.maxX >= this.points[i2].x ? this.maxX : this.points[i2].x;
                    this.minY = this.minY > this.points[i2].y ? this.points[i2].y : this.minY;
                    this.maxY = this.maxY >= this.points[i2].y ? this.maxY : this.points[i2].y;
                }

                /*START DRAW CIRCLE*/

                /*INNER PART OF THE CIRCLE*/
                paint.setAntiAlias(true);
                paint.setDither(true);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(2.0f * density);
                paint.setColor(Color.parseColor(this.colorCode));


                // When focused, the box is outlined at 2 dp, a translucent oval is filled 3 dp
                // inside it and the handles are drawn, all before the main stroke, so the oval
                // outline is drawn over them.
                if(hasGainedFocus) {
                    canvas.drawRect((float)this.minX, (float)this.minY, (float)this.maxX, (float)this.maxY, paint);

                    //draw translucent
                    paint.setStyle(Paint.Style.FILL);
                    paint.setStrokeWidth(2.0f * density);
                    paint.setColor(Color.parseColor(this.fillColorHex));
                    this.ovalRect.left = (float) this.minX + (3.0f * density);
                    this.ovalRect.top = (float) this.minY + (3.0f * density);
                    this.ovalRect.right = (float) this.maxX - (3.0f * density);
                    this.ovalRect.bottom = (float) this.maxY - (3.0f * density);
                    canvas.drawOval(this.ovalRect, paint);

                    for (int j2 = 0; j2 < this.colorBalls.size(); j2++) {
                        Drawable dr = this.getResources().getDrawable(R.drawable.cornerball);
                        dr.setBounds(((ColorBall) this.colorBalls.get(j2)).point.x - (int) (10 * density), ((ColorBall) this.colorBalls.get(j2)).point.y - (int) (10 * density), ((ColorBall) this.colorBalls.get(j2)).point.x + (int) (10 * density), ((ColorBall) this.colorBalls.get(j2)).point.y + (int) (10 * density));
                        dr.draw(canvas);
                    }
                }

                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(this.strokeSize * density);
                paint.setColor(Color.parseColor(this.colorCode));

                // The inset grows with the stroke: width 2 uses 3 dp, 4 uses 4 dp, 6 uses 5 dp and
                // 8 uses 6 dp; for any other width ovalRect keeps the bounds it last held.
                if(this.strokeSize == 2){
                    this.ovalRect.left = (float) this.minX + (3.0f * density);
                    this.ovalRect.top = (float) this.minY + (3.0f * density);
                    this.ovalRect.right = (float) this.maxX - (3.0f * density);
                    this.ovalRect.bottom = (float) this.maxY - (3.0f * density);
                }else if(this.strokeSize == 4){
                    this.ovalRect.left = (float) this.minX + (4.0f * density);
                    this.ovalRect.top = (float) this.minY + (4.0f * density);
                    this.ovalRect.right = (float) this.maxX - (4.0f * density);
                    this.ovalRect.bottom = (float) this.maxY - (4.0f * density);
                }else if(this.strokeSize == 6){
                    this.ovalRect.left = (float) this.minX + (5.0f * density);
                    this.ovalRect.top = (float) this.minY + (5.0f * density);
                    this.ovalRect.right = (float) this.maxX - (5.0f * density);
                    this.ovalRect.bottom = (float) this.maxY - (5.0f * density);
                }else if(this.strokeSize == 8){
                    this.ovalRect.left = (float) this.minX + (6.0f * density);
                    this.ovalRect.top = (float) this.minY + (6.0f * density);
                    this.ovalRect.right = (float) this.maxX - (6.0f * density);
                    this.ovalRect.bottom = (float) this.maxY - (6.0f * density);
                }
                /*OUTER PART OF THE CIRCLE*/
                canvas.drawOval(this.ovalRect, paint);


                /*END DRAW CIRCLE*/

            }
        } else if (this.shapeType == 3) {
            if (hasGainedFocus) {
                paint.setStrokeWidth( (this.strokeSize+3) * density);
                paint.setColor(Color.parseColor("#FFFFFF"));
                // The same Path serves both halo and main line, so it is reset before each use to
                // keep segments from piling up.
                this.linePath.reset();
                this.linePath.setFillType(Path.FillType.EVEN_ODD);
                this.linePath.moveTo((float) this.startPointX, (float) this.startPointY);
                this.linePath.lineTo((float) this.endPointX, (float) this.endPointY);
                canvas.drawPath(this.linePath, paint);

                //initialize again
                paint.setAntiAlias(true);
                paint.setDither(true);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.parseColor(this.colorCode));


            }

            paint.setStrokeWidth(this.strokeSize * density);
            this.linePath.reset();
            this.linePath.setFillType(Path.FillType.EVEN_ODD);
            this.linePath.moveTo((float) this.startPointX, (float) this.startPointY);
            this.linePath.lineTo((float) this.endPointX, (float) this.endPointY);
            canvas.drawPath(this.linePath, paint);

            // Handles come after the line so they sit on top of it.
            if(hasGainedFocus) {
                for (int j2 = 0; j2 < this.colorBalls.size(); j2++) {
                    Drawable dr = this.getResources().getDrawable(R.drawable.cornerball);
                    dr.setBounds(((ColorBall) this.colorBalls.get(j2)).point.x - (int) (10 * density), ((ColorBall) this.colorBalls.get(j2)).point.y - (int) (10 * density), ((ColorBall) this.colorBalls.get(j2)).point.x + (int) (10 * density), ((ColorBall) this.colorBalls.get(j2)).point.y + (int) (10 * density));
                    dr.draw(canvas);
                }
            }

        }else if(this.shapeType == 4){

            if (hasGainedFocus) {
                paint.setStrokeWidth( (this.strokeSize+3) * density);
                paint.setColor(Color.parseColor("#FFFFFF"));
                this.linePath.reset();
                this.arrowPath.reset();
                this.linePath.setFillType(Path.FillType.EVEN_ODD);
                this.linePath.moveTo((float) this.startPointX, (float) this.startPointY);
                this.linePath.lineTo((float) this.endPointX, (float) this.endPointY);
                // Line angle from atan2: start (0,0) and end (100,100) give PI/4, and the
                // arrowhead points below are rotated by it.
                double dx = (float) this.endPointX - (float) this.startPointX;  //x2-x1
                double dy = (float) this.endPointY - (float) this.startPointY; //y2-y1
                double angleRadian = Math.atan2(dy, dx);
                canvas.drawPath(this.linePath, paint);

                // The color is still white here, so the halo head is a white outline at normal
                // stroke width.
                paint.setStrokeWidth(this.strokeSize * density);

                // The halo tip sits 3 dp past the end along the line and its sides are 25 dp long,
                // against 20 dp for the colored head, so the white outline surrounds that head.
                float x3 = (float) (Math.cos(angleRadian) * (3.0f * density) + this.endPointX);
                float y3 = (float) ViewAndMathUtils.offsetBySine(angleRadian, 3.0f * density, this.endPointY);
                float x4 = (float) (x3 - Math.cos(angleRadian - (Math.PI / 6)) * (25.0f * density));
                float y4 = (float) (y3 - Math.sin(angleRadian - (Math.PI / 6)) * (25.0f * density));
                float x5 = (float) (x3 - Math.cos(angleRadian + (Math.PI / 6)) * (25.0f * density));
                float y5 = (float) (y3 - Math.sin(angleRadian + (Math.PI / 6)) * (25.0f * density));
                this.arrowPath.setFillType(Path.FillType.EVEN_ODD);

                this.arrowPath.moveTo(x3, y3);
                this.arrowPath.lineTo(x4, y4);
                this.arrowPath.lineTo(x5, y5);
                // The head is closed by a line back to the tip instead of close(), and it is only
                // stroked because the style is still STROKE.
                this.arrowPath.lineTo(x3, y3);
                canvas.drawPath(this.arrowPath, paint);

                //initialize again
                paint.setAntiAlias(true);
                paint.setDither(true);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.parseColor(this.colorCode));


            }

            paint.setStrokeWidth(this.strokeSize * density);
            this.linePath.reset();
            this.arrowPath.reset();
            this.linePath.setFillType(Path.FillType.EVEN_ODD);
            this.linePath.moveTo((float) this.startPointX, (float) this.startPointY);
            this.linePath.lineTo((float) this.endPointX, (float) this.endPointY);

            double dx = (float) this.endPointX - (float) this.startPointX;  //x2-x1
            double dy = (float) this.endPointY - (float) this.startPointY; //y2-y1
            double angleRadian = Math.atan2(dy, dx);


            canvas.drawPath(this.linePath, paint);

            // FILL_AND_STROKE fills the arrowhead and also gives its edge the stroke width, so the
            // head stays as thick as the line.
            paint.setStyle(Paint.Style.FILL_AND_STROKE);

            this.arrowPath.setFillType(Path.FillType.EVEN_ODD);
            this.arrowPath.moveTo((float)this.endPointX, (float)this.endPointY);
            // Each side point steps back 20 dp from the end at 30 degrees either side of the line:
            // start (0,0), end (100,0) at density 1 gives angle 0 and side points near (82.7,10)
            // and (82.7,-10).
            this.arrowPath.lineTo((float) (this.endPointX - Math.cos(angleRadian - (Math.PI / 6)) * (20.0f * density)), (float) (this.endPointY - Math.sin(angleRadian - (Math.PI / 6)) * (20.0f * density)));
            this.arrowPath.lineTo((float) (this.endPointX - Math.cos(angleRadian + (Math.PI / 6)) * (20.0f * density)), (float) (this.endPointY - Math.sin(angleRadian + (Math.PI / 6)) * (20.0f * density)));
            this.arrowPath.close();
            canvas.drawPath(this.arrowPath, paint);

            // The hit region is the line path's bounds grown by 30 px on each side;
            // getRegion exposes it.
            this.linePath.computeBounds(this.bounds, true);
            // Example: a line from (10,20) to (110,20) has bounds (10,20,110,20), grown to
            // (-20,-10,140,50), a band 60 px tall around a flat line.
            this.bounds.set(this.bounds.left - 30, this.bounds.top - 30, this.bounds.right + 30, this.bounds.bottom + 30);
            Region region = this.tempRegion;
            // The int casts drop the fraction of each float edge.
            region.set((int) this.bounds.left, (int) this.bounds.top, (int) this.bounds.right, (int) this.bounds.bottom);
            this.region.set(region);
            // Closing the path comes after the region is set from its bounds, so the region uses
            // the open line.
            this.linePath.close();

            if(hasGainedFocus) {

                for (int j2 = 0; j2 < this.colorBalls.size(); j2++) {
                    Drawable dr = this.getResources().getDrawable(R.drawable.cornerball);
                    dr.setBounds(((ColorBall) this.colorBalls.get(j2)).point.x - (int) (10 * density), ((ColorBall) this.colorBalls.get(j2)).point.y - (int) (10 * density), ((ColorBall) this.colorBalls.get(j2)).point.x + (int) (10 * density), ((ColorBall) this.colorBalls.get(j2)).point.y + (int) (10 * density));
                    dr.draw(canvas);
                }
            }

        }
    }

    /**
     * setArea and setLength read this flag when they are called, so it must be set before them to
     * take effect.
     */
    public final void setIsNonEditableView(boolean isNonEditableView){
        isNonEditable = isNonEditableView;
    }

    /**
     * Like every setter here it only stores the value; nothing in this view triggers a redraw.
     */
    public final void setHasGainedFocus(boolean hasGainedFocus){
        this.hasGainedFocus = hasGainedFocus;
    }

    /**
     * Changes only the stroke color; fillColorHex and colorIndex keep their current values.
     */
    public final void setColorCode(String colorCode){
        this.colorCode = colorCode;
    }

    public final void setStartPointX(int startPointX){
        this.startPointX = startPointX;
    }

    public final void setStartPointY(int startPointY){
        this.startPointY = startPointY;
    }

    public final void setEndPointX(int endPointX){
        this.endPointX = endPointX;
    }

    public final void setEndPointY(int endPointY){
        this.endPointY = endPointY;
    }

    public final void setCircleX(int circleX){
    }

    public final void setCircleY(int circleY){
    }

    public final void setCircleRadius(int circleRadius){
    }

    public final void setArrowWidth(int arrowWidth){
        this.arrowWidth = arrowWidth;
    }

    public final void setArrowHeight(int arrowHeight){
        this.arrowHeight = arrowHeight;
    }

    /**
     * A non-editable view always stores 0 in place of the given area.
     */
    public final void setArea(float area){
        if(!this.isNonEditable)
            this.area = area;
        else
            this.area = 0;
    }

    /**
     * A non-editable view always stores -1 in place of the given distance.
     */
    public final void setLength(float distFromTouchPoint){
        if(!this.isNonEditable)
            this.length = distFromTouchPoint;
        else
            this.length = -1;
    }

    /**
     * colorIndex is stored for any value, but colors change only for 1 to 5; each index sets an
     * opaque stroke color and a translucent fill used when focused.
     */
    public final void setColorCode(int color){
        this.colorIndex = color;
        if(color == 1){
            this.colorCode = "#FF0000";
            this.fillColorHex = "#20FB1B2E";
        }else if(color==2){
            this.colorCode = "#0CFF00";
            this.fillColorHex = "#2029FC2E";
        }else if(color==3){
            this.colorCode = "#013EFB";
            this.fillColorHex = "#20364EFA";
        }
        else if(color==4){
            this.colorCode = "#FFFF09";
            this.fillColorHex = "#20F7FD37";
        }
        else if(color==5){
            this.colorCode = "#000000";
            this.fillColorHex = "#20000000";
        }
    }

    /**
     * Keeps the caller's array itself, so later changes to its elements show up on the next draw.
     */
    public final void setPoints(Point[] points){
        this.points = points;
    }

    public final float getLength(){
        return this.length;
    }

    public final float getArea(){
        return this.area;
    }

    /**
     * Returns the live bounds object, which the next arrow draw overwrites.
     */
    public final RectF getRectF(){
        return this.bounds;
    }

    public final int getArrowHeight(){
        return this.arrowHeight;
    }

    public final int getArrowWidth(){
        return this.arrowWidth;
    }

    public final Point[] getPoints(){
        return this.points;
    }

    public final Paint getPaint(){
        return this.paint;
    }

    /**
     * Returns the live list that onDraw reads for handle positions.
     */
    public final ArrayList<ColorBall> getColorBalls(){
        return this.colorBalls;
    }

    public final void setColorBalls(ArrayList<ColorBall> colorballs){
        this.colorBalls = colorballs;
    }

    /**
     * Translucent fill drawn under focused rectangles and ovals; set in the constructor and by
     * setColorCode(int).
     */
    public String fillColorHex;

    public final Region getRegion()
    {
        return this.region;
    }
    public final Region getTempRegion()
    {
        return this.tempRegion;
    }
}
