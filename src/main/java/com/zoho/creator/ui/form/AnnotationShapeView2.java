/*
 * Draws one annotation shape on an Android View: a rectangle, oval, line or arrow, picked by
 * viewType 1 to 4. The geometry lives in public fields that other code sets: four corner points
 * for the rectangle and oval, and start and end coordinates for the line and arrow. onDraw reads
 * these on every pass. For the rectangle and oval it derives a bounding box (minX..maxY) from the
 * points. When hasGainedFocus is true it also draws selection cues (a translucent fill, a framing
 * rectangle or a white halo) and a handle drawable at each ColorBall center. Stroke widths are
 * shapeSizeforEachElement times the host's pixelDensity, colors come from the colorCode and
 * transparentCode strings that setColorCode(int) fills from a palette index, and only the arrow
 * branch updates the region field.
 */
package com.zoho.creator.ui.form;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.zoho.creator.ui.base.theme.ContextExtensionsKt;

import java.util.ArrayList;

import unnamed.ColorBall;
import unnamed.ColorPalette5;
import unnamed.ThemeHolder;
import unnamed.ViewAndMathUtils;

public final class AnnotationShapeView2 extends View {
    /**
     * Only the getters and setters below read or write these two.
     */
    public int arrowHeight;
    public int arrowWidth;
    /**
     * Holds the arrow head triangle. onDraw resets and rebuilds it on every arrow draw, so
     * anything stored in it from outside is overwritten.
     */
    public Path arrowHeadPath;
    /**
     * Shared by the line and the arrow shaft. onDraw resets it before each use so segments don't
     * pile up across frames.
     */
    public Path path;
    /**
     * Starts at -1. setLength writes it, or forces -1 when the view is non-editable. getLength and
     * getDistFromTouchPoint both return this same field.
     */
    public float distFromTouchPoint;
    /**
     * Raw list of ColorBall handles. onDraw casts each element to ColorBall, so anything else
     * placed here fails with ClassCastException when the view is focused.
     */
    public ArrayList colorBalls;
    /**
     * Four corners used by the rectangle and oval branches. Those branches run only once points[3]
     * is non-null, and points[0..2] must then be non-null too, or the getClass() null checks in
     * onDraw throw.
     */
    public Point[] points;
    /**
     * Set to 200, 200 and 40 by the constructor. onDraw does not read cx, cy or cr.
     */
    public int cx;
    public int cy;
    public int cr;
    /**
     * 1 rectangle, 2 oval, 3 line, 4 arrow. Any other value makes onDraw draw nothing.
     */
    public int viewType;
    public int position;
    /**
     * Endpoints of the line and the arrow, in view pixels. The arrow head points at
     * endPointX/endPointY.
     */
    public int startPointX;
    public int startPointY;
    public int endPointX;
    public int endPointY;
    /**
     * Captured once from the host activity's default display in the constructor. After that, only
     * the setters change them.
     */
    public int windowwidth;
    public int windowheight;
    /**
     * True from construction. It switches on the selection cues and handles in every branch of
     * onDraw.
     */
    public boolean hasGainedFocus;
    public int viewleft;
    public int viewright;
    public int viewtop;
    public int viewbottom;
    /**
     * One Paint shared by every drawing step, so each step must set style, width and color before
     * it draws. Whatever the last step leaves, such as FILL_AND_STROKE after an arrow, carries
     * into the next frame until onDraw's opening lines reset it.
     */
    public Paint paint;
    /**
     * Scratch bounds for the arrow shaft, padded by 30 px before they feed tempRegion.
     */
    public RectF rectF;
    /**
     * Rectangle for drawOval, mutated in place on every oval draw and exposed as-is through
     * getR/setR.
     */
    public RectF ovalBounds;
    public int thresoldX;
    public int thresoldY;
    /**
     * Bounding box of points, recomputed on every rectangle or oval draw. It is stale for line and
     * arrow views.
     */
    public int minX;
    public int maxX;
    public int minY;
    public int maxY;
    public int balID;
    /**
     * Outline color as a string for Color.parseColor, which throws IllegalArgumentException on a
     * malformed value. It is parsed on every draw.
     */
    public String colorCode;
    /**
     * Palette index as used by setColorCode(int). The default 5 matches the default black codes
     * below.
     */
    public int colorType;
    /**
     * Fill and highlight color with a 0x20 alpha byte, so the fills stay mostly see-through.
     */
    public String transparentCode;
    /**
     * Stroke width in density-independent units. It also picks the inset of the rectangle and oval
     * outlines in onDraw. The default comes from host.defaultShapeSize.
     */
    public int shapeSizeforEachElement;
    /**
     * Set only by the arrow branch, from the shaft path clipped to tempRegion. Other shapes leave
     * it as set elsewhere.
     */
    public Region region;
    public Region tempRegion;
    /**
     * A fresh standalone Canvas. onDraw draws on its parameter, not on this field.
     */
    public Canvas canvas;
    /**
     * When true, setArea and setLength ignore their arguments and store 0 and -1.
     */
    public boolean nonEditable;
    public float area;
    /**
     * -1 until set from outside.
     */
    public int groupId;
    public boolean draggable;

    /**
     * Supplies the display metrics, default stroke size, shared corner drawable and theme flag
     * that this view reads.
     */
    public final ImageAnnotationFragment host;

    public final boolean isDraggable() {
        return this.draggable;
    }

    public final void setDraggable(boolean value) {
        this.draggable = value;
    }

    public final float getArea() {
        return this.area;
    }

    /**
     * On a non-editable view the argument is dropped. For example, setArea(12.5f) leaves getArea()
     * at 0.
     */
    public final void setArea(float area) {
        if (!this.nonEditable) {
            this.area = area;
        } else {
            this.area = 0;
        }
    }

    public final Path getArrowHeadPath() {
        return this.arrowHeadPath;
    }

    public final void setArrowHeadPath(Path newPath) {
        this.arrowHeadPath = newPath;
    }

    public final int getArrowHeight() {
        return this.arrowHeight;
    }

    public final void setArrowHeight(int value) {
        this.arrowHeight = value;
    }

    public final int getArrowWidth() {
        return this.arrowWidth;
    }

    public final void setArrowWidth(int value) {
        this.arrowWidth = value;
    }

    public final int getBalID() {
        return this.balID;
    }

    public final void setBalID(int balID) {
        this.balID = balID;
    }

    public final Canvas getCanvas() {
        return this.canvas;
    }

    public final void setCanvas(Canvas value) {
        this.canvas = value;
    }

    public final ArrayList<ColorBall> getColorBalls() {
        return this.colorBalls;
    }

    public final void setColorBalls(ArrayList<ColorBall> value) {
        this.colorBalls = value;
    }

    public final String getColorCode() {
        return this.colorCode;
    }

    public final void setColorCode(String code) {
        this.colorCode = code;
    }

    public final int getColorType() {
        return this.colorType;
    }

    public final void setColorType(int type) {
        this.colorType = type;
    }

    public final int getCr() {
        return this.cr;
    }

    public final void setCr(int value) {
        this.cr = value;
    }

    public final int getCx() {
        return this.cx;
    }

    public final void setCx(int value) {
        this.cx = value;
    }

    public final int getCy() {
        return this.cy;
    }

    public final void setCy(int value) {
        this.cy = value;
    }

    public final float getDistFromTouchPoint() {
        return this.distFromTouchPoint;
    }

    public final void setDistFromTouchPoint(float value) {
        this.distFromTouchPoint = value;
    }

    public final int getEndPointX() {
        return this.endPointX;
    }

    public final void setEndPointX(int value) {
        this.endPointX = value;
    }

    public final int getEndPointY() {
        return this.endPointY;
    }

    public final void setEndPointY(int value) {
        this.endPointY = value;
    }

    public final int getGroupId() {
        return this.groupId;
    }

    public final void setGroupId(int value) {
        this.groupId = value;
    }

    public final boolean getHasGainedFocus() {
        return this.hasGainedFocus;
    }

    public final void setHasGainedFocus(boolean value) {
        this.hasGainedFocus = value;
    }

    /**
     * Same field as getDistFromTouchPoint; the two names are interchangeable.
     */
    public final float getLength() {
        return this.distFromTouchPoint;
    }

    /**
     * Non-editable views always store -1, the same value the constructor starts with.
     */
    public final void setLength(float length) {
        if (!this.nonEditable) {
            this.distFromTouchPoint = length;
        } else {
            this.distFromTouchPoint = -1;
        }
    }

    public final void setNonEditableView(boolean value) {
        this.nonEditable = value;
    }

    public final Paint getPaint() {
        return this.paint;
    }

    public final void setPaint(Paint value) {
        this.paint = value;
    }

    public final Path getPath() {
        return this.path;
    }

    public final void setPath(Path value) {
        this.path = value;
    }

    public final Point[] getPoints() {
        return this.points;
    }

    public final void setPoints(Point[] points) {
        this.points = points;
    }

    public final int getPosition() {
        return this.position;
    }

    public final void setPosition(int value) {
        this.position = value;
    }

    /**
     * Returns the live ovalBounds object. The next oval draw overwrites its coordinates, so
     * callers that need a snapshot must copy it.
     */
    public final RectF getR() {
        return this.ovalBounds;
    }

    public final void setR(RectF value) {
        this.ovalBounds = value;
    }

    public final RectF getRectF() {
        return this.rectF;
    }

    public final void setRectF(RectF value) {
        this.rectF = value;
    }

    public final Region getRegion() {
        return this.region;
    }

    public final void setRegion(Region obj) {
        this.region = obj;
    }

    public final int getShapeSizeforEachElement() {
        return this.shapeSizeforEachElement;
    }

    public final void setShapeSizeforEachElement(int value) {
        this.shapeSizeforEachElement = value;
    }

    public final int getStartPointX() {
        return this.startPointX;
    }

    public final void setStartPointX(int value) {
        this.startPointX = value;
    }

    public final int getStartPointY() {
        return this.startPointY;
    }

    public final void setStartPointY(int value) {
        this.startPointY = value;
    }

    public final Region getTempRegion() {
        return this.tempRegion;
    }

    public final void setTempRegion(Region obj) {
        this.tempRegion = obj;
    }

    public final int getThresoldX() {
        return this.thresoldX;
    }

    public final void setThresoldX(int value) {
        this.thresoldX = value;
    }

    public final int getThresoldY() {
        return this.thresoldY;
    }

    public final void setThresoldY(int value) {
        this.thresoldY = value;
    }

    public final String getTransparentCode() {
        return this.transparentCode;
    }

    public final void setTransparentCode(String code) {
        this.transparentCode = code;
    }

    public final int getViewType() {
        return this.viewType;
    }

    public final void setViewType(int value) {
        this.viewType = value;
    }

    public final int getViewbottom() {
        return this.viewbottom;
    }

    public final void setViewbottom(int value) {
        this.viewbottom = value;
    }

    public final int getViewleft() {
        return this.viewleft;
    }

    public final void setViewleft(int value) {
        this.viewleft = value;
    }

    public final int getViewright() {
        return this.viewright;
    }

    public final void setViewright(int value) {
        this.viewright = value;
    }

    public final int getViewtop() {
        return this.viewtop;
    }

    public final void setViewtop(int value) {
        this.viewtop = value;
    }

    public final int getWindowheight() {
        return this.windowheight;
    }

    public final void setWindowheight(int value) {
        this.windowheight = value;
    }

    public final int getWindowwidth() {
        return this.windowwidth;
    }

    public final void setWindowwidth(int value) {
        this.windowwidth = value;
    }

    /**
     * host.getHostActivity() must already be available, because the window size is read here.
     * viewType is first set to 1 and then replaced by the argument on the last line, so the
     * argument always wins.
     */
    public AnnotationShapeView2(ImageAnnotationFragment host, Context context, int viewType) {
        super(context);
        this.host = host;
        this.viewType = 1;
        this.points = new Point[4];
        this.groupId = -1;
        this.colorBalls = new ArrayList();
        this.cx = 200;
        this.cy = 200;
        this.cr = 40;
        this.hasGainedFocus = true;

        // Display.getWidth/getHeight give the display size in pixels at construction time.
        this.windowwidth = host.getHostActivity().getWindowManager().getDefaultDisplay().getWidth();
        this.windowheight = host.getHostActivity().getWindowManager().getDefaultDisplay().getHeight();

        this.ovalBounds = new RectF(0.0F, 0.0F, 0.0F, 0.0F);
        this.path = new Path();
        this.arrowHeadPath = new Path();
        this.colorCode = "#000000";
        this.rectF = new RectF();
        this.region = new Region();
        this.tempRegion = new Region();
        this.colorType = 5;
        this.transparentCode = "#20000000";
        this.shapeSizeforEachElement = host.defaultShapeSize;
        this.distFromTouchPoint = -1.0F;
        this.paint = new Paint();
        // Makes the view focusable. Selection drawing is driven by hasGainedFocus, not by Android
        // focus.
        this.setFocusable(true);
        this.canvas = new Canvas();
        this.viewType = viewType;
    }

    /**
     * Picks a branch by viewType and draws that shape straight onto the given canvas. The
     * rectangle and oval branches need points[3] set; without it a view of type 1 or 2 draws
     * nothing at all. Every branch draws the selection cue before the colored outline, so the
     * outline paints on top, and the handles come last.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        // Fails fast with NullPointerException on a null canvas.
        canvas.getClass();
        this.paint.setAntiAlias(true);
        this.paint.setDither(true);
        this.paint.setStrokeJoin(Paint.Join.ROUND);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(Color.parseColor(this.colorCode));
        // Loop index shared by the rectangle and line handle loops. It starts at 0 on every call
        // because it is a local.
        int result = 0;
        // Rectangle
        if (this.viewType == 1 && this.points[3] != null) {
            // The box is seeded from points[0], then widened by points[1..3]. For corners (10,50),
            // (90,50), (90,120) and (10,120) it ends as minX 10, maxX 90, minY 50, maxY 120,
            // whatever order the corners are in.
            Point point0 = this.points[0];
            point0.getClass();

            this.minX = point0.x;
            Point point1 = this.points[0];
            point1.getClass();

            this.minY = point1.y;
            Point point2 = this.points[0];
            point2.getClass();

            this.maxX = point2.x;
            Point point3 = this.points[0];
            point3.getClass();

            this.maxY = point3.y;

            // Walks every later point. A null among points[1..2] throws here even though points[3]
            // was checked.
            for (int i = 1; i < this.points.length; ++i) {
                int line = this.minX;
                Point point4 = this.points[i];
                point4.getClass();

                if (line > point4.x) {
                    Point minXPoint = this.points[i];
                    minXPoint.getClass();

                    line = minXPoint.x;
                } else {
                    line = this.minX;
                }

                this.minX = line;

                line = this.maxX;
                Point point5 = this.points[i];
                point5.getClass();

                if (line < point5.x) {
                    Point maxXPoint = this.points[i];
                    maxXPoint.getClass();

                    line = maxXPoint.x;
                } else {
                    line = this.maxX;
                }

                this.maxX = line;

                line = this.minY;
                point4 = this.points[i];
                point4.getClass();

                if (line > point4.y) {
                    Point minYPoint = this.points[i];
                    minYPoint.getClass();

                    line = minYPoint.y;
                } else {
                    line = this.minY;
                }

                this.minY = line;

                line = this.maxY;
                point4 = this.points[i];
                point4.getClass();

                if (line < point4.y) {
                    Point maxYPoint = this.points[i];
                    maxYPoint.getClass();

                    line = maxYPoint.y;
                } else {
                    line = this.maxY;
                }

                this.maxY = line;
            }

            this.paint.setAntiAlias(true);
            this.paint.setDither(true);
            this.paint.setStrokeJoin(Paint.Join.ROUND);
            this.paint.setStyle(Paint.Style.STROKE);
            // The translucent fill goes down first so the opaque outline drawn next sits over its
            // edge.
            if (this.hasGainedFocus) {
                this.paint.setStyle(Paint.Style.FILL);
                // Width has no effect on a FILL paint.
                this.paint.setStrokeWidth(ImageAnnotationFragment.pixelDensity * (float) 2);
                this.paint.setColor(Color.parseColor(this.transparentCode));
                float left = (this.minX);
                float top = (this.minY);
                float right = (this.maxX);
                float bottom = (this.maxY);
                Paint fillPaint = this.paint;
                canvas.drawRect(left, top, right, bottom, fillPaint);
            }

            this.paint.setStyle(Paint.Style.STROKE);
            // Width in pixels is size × density. With size 4 and density 2 the stroke is 8 px
            // wide.
            this.paint.setStrokeWidth((float) this.shapeSizeforEachElement * ImageAnnotationFragment.pixelDensity);
            this.paint.setColor(Color.parseColor(this.colorCode));
            int rightBound;
            int top;
            float offset;
            float y1;
            float x1;
            float y2;
            float x2;
            // A stroke straddles its path, so the rectangle is inset by half the width minus 1 dp:
            // 0, 1, 2 and 3 dp for sizes 2, 4, 6 and 8. Each of those keeps the stroke's outer
            // edge 1 dp outside the box. Any other size gets the 3 dp inset.
            if (this.shapeSizeforEachElement == 2) {
                x1 = (float) this.minX;
                y1 = (float) this.minY;
                x2 = (float) this.maxX;
                y2 = (float) this.maxY;
                Paint paint = this.paint;
                canvas.drawRect(x1, y1, x2, y2, paint);
            } else if (this.shapeSizeforEachElement == 4) {
                rightBound = this.minX;
                top = this.minY;
                offset = 1 * ImageAnnotationFragment.pixelDensity;
                y1 = top + offset;
                x2 = this.maxX - offset;
                y2 = (float) this.maxY - offset;
                Paint paint = this.paint;
                canvas.drawRect(rightBound + offset, y1, x2, y2, paint);
            } else if (this.shapeSizeforEachElement == 6) {
                rightBound = this.minX;
                top = this.minY;
                offset = 2 * ImageAnnotationFragment.pixelDensity;
                y1 = top + offset;
                x2 = this.maxX - offset;
                y2 = (float) this.maxY - offset;
                Paint paint = this.paint;
                canvas.drawRect((float) rightBound + offset, y1, x2, y2, paint);
            } else {
                rightBound = this.minX;
                top = this.minY;
                offset = 3 * ImageAnnotationFragment.pixelDensity;
                y1 = top + offset;
                x2 = this.maxX - offset;
                y2 = (float) this.maxY - offset;
                Paint paint = this.paint;
                canvas.drawRect((float) rightBound + offset, y1, x2, y2, paint);
            }

            // Every handle reuses host.cornerBallDrawable, moving its bounds before each draw.
            // Unlike the other shapes, this branch applies no theme tint.
            if (this.hasGainedFocus) {
                // Each handle is a square of ±10 dp around the ball center, truncated to whole
                // pixels. At density 1.5 the half side is (int)15.0 = 15 px.
                for (int ballCount = this.colorBalls.size(); result < ballCount; ++result) {
                    Object item = this.colorBalls.get(result);
                    item.getClass();

                    ColorBall ball = (ColorBall) item;
                    Drawable cornerBall = this.host.cornerBallDrawable;
                    cornerBall.getClass();

                    cornerBall.setBounds(
                            ball.center.x - (int) (ImageAnnotationFragment.pixelDensity * (float) 10),
                            ball.center.y - (int) (ImageAnnotationFragment.pixelDensity * (float) 10),
                            ball.center.x + (int) (ImageAnnotationFragment.pixelDensity * (float) 10),
                            ball.center.y + (int) (ImageAnnotationFragment.pixelDensity * (float) 10)
                    );

                    cornerBall = this.host.cornerBallDrawable;
                    cornerBall.getClass();

                    cornerBall.draw(canvas);
                }
            }
        } else if (this.viewType == 2) {
            // Oval
            this.paint.setStyle(Paint.Style.STROKE);
            // A fixed 2 dp width for the optional framing rectangle. The outline width is set
            // later from shapeSizeforEachElement.
            this.paint.setColor(Color.parseColor(this.colorCode));
            this.paint.setStrokeWidth(ImageAnnotationFragment.pixelDensity * (float) 2);

            // Without a fourth corner the oval branch draws nothing.
            if (this.points[3] != null) {
                Point point0 = this.points[0];
                point0.getClass();

                this.minX = point0.x;
                Point point1 = this.points[0];
                point1.getClass();

                this.minY = point1.y;
                Point point2 = this.points[0];
                point2.getClass();

                this.maxX = point2.x;
                Point point3 = this.points[0];
                point3.getClass();

                this.maxY = point3.y;

                // Same min/max scan as the rectangle branch, over points[1..3].
                for (int i = 1; i < this.points.length; ++i) {
                    int temp = this.minX;
                    Point point4 = this.points[i];
                    point4.getClass();

                    if (temp > point4.x) {
                        Point point5 = this.points[i];
                        point5.getClass();

                        temp = point5.x;
                    } else {
                        temp = this.minX;
                    }

                    this.minX = temp;

                    temp = this.maxX;
                    Point point6 = this.points[i];
                    point6.getClass();

                    if (temp < point6.x) {
                        Point maxXPoint = this.points[i];
                        maxXPoint.getClass();

                        temp = maxXPoint.x;
                    } else {
                        temp = this.maxX;
                    }

                    this.maxX = temp;

                    temp = this.minY;
                    point4 = this.points[i];
                    point4.getClass();

                    if (temp > point4.y) {
                        Point minYPoint = this.points[i];
                        minYPoint.getClass();

                        temp = minYPoint.y;
                    } else {
                        temp = this.minY;
                    }

                    this.minY = temp;

                    temp = this.maxY;
                    Point maxYPoint = this.points[i];
                    maxYPoint.getClass();

                    if (temp < maxYPoint.y) {
                        maxYPoint = this.points[i];
                        maxYPoint.getClass();

                        temp = maxYPoint.y;
                    } else {
                        temp = this.maxY;
                    }

                    this.maxY = temp;
                }

                this.paint.setAntiAlias(true);
                this.paint.setDither(true);
                this.paint.setStrokeJoin(Paint.Join.ROUND);
                this.paint.setStyle(Paint.Style.STROKE);
                this.paint.setStrokeWidth(ImageAnnotationFragment.pixelDensity * (float) 2);
                this.paint.setColor(Color.parseColor(this.colorCode));
                // Focused ovals get a thin framing rectangle on the box, then a translucent oval
                // inset 3 dp, then the handles.
                if (this.hasGainedFocus) {
                    float left = (this.minX);
                    float top = (this.minY);
                    float right = (this.maxX);
                    int bottom = this.maxY;
                    Paint rectPaint = this.paint;
                    canvas.drawRect(left, top, right, (float) bottom, rectPaint);
                    this.paint.setStyle(Paint.Style.FILL);
                    this.paint.setStrokeWidth(ImageAnnotationFragment.pixelDensity * (float) 2);
                    this.paint.setColor(Color.parseColor(this.transparentCode));

                    // The fill oval is inset 3 dp on every side. A 100 × 60 px box at density 2
                    // gives a 88 × 48 px oval.
                    this.ovalBounds.left = this.minX + 3 * ImageAnnotationFragment.pixelDensity;
                    this.ovalBounds.top = (this.minY + 3 * ImageAnnotationFragment.pixelDensity);
                    this.ovalBounds.right = (float) this.maxX - 3 * ImageAnnotationFragment.pixelDensity;
                    this.ovalBounds.bottom = (float) this.maxY - 3 * ImageAnnotationFragment.pixelDensity;

                    Paint fillPaint = this.paint;
                    canvas.drawOval(this.ovalBounds, fillPaint);

                    int ballCount = this.colorBalls.size();
                    for (int i = 0; i < ballCount; ++i) {
                        Object item = this.colorBalls.get(i);
                        item.getClass();

                        ColorBall ball = (ColorBall) item;
                        // Loads a new copy of the handle drawable for each ball. mutate() keeps
                        // the setColor tint below from changing other drawables that share the
                        // same resource state.
                        Drawable cornerBall = (Drawable) this.getResources().getDrawable(R.drawable.cornerball).mutate();
                        cornerBall.getClass();

                        ThemeHolder themeHolder = null;
                        // Under the new theme, the handle is tinted with the palette's accent
                        // color, but only when the drawable is a GradientDrawable. The palette is
                        // cast to ColorPalette5, so any other palette type fails the cast.
                        if (host.newThemeEnabled) {
                            Context context1 = host.requireContext();
                            context1.getClass();

                            themeHolder = ContextExtensionsKt.findThemeDetails(context1);
                            themeHolder.getClass();

                            int accentColor = ((ColorPalette5) themeHolder.config.palette).accentColor;
                            GradientDrawable gradientDrawable = cornerBall instanceof GradientDrawable ? (GradientDrawable) cornerBall : null;
                            if (gradientDrawable != null) {
                                gradientDrawable.setColor(accentColor);
                            }
                        }

                        cornerBall.setBounds(
                                ball.center.x - (int) (ImageAnnotationFragment.pixelDensity * 10.0F),
                                ball.center.y - (int) (ImageAnnotationFragment.pixelDensity * 10.0F),
                                ball.center.x + (int) (ImageAnnotationFragment.pixelDensity * 10.0F),
                                ball.center.y + (int) (ImageAnnotationFragment.pixelDensity * 10.0F));
                        cornerBall.draw(canvas);
                    }
                }

                // The outline is drawn for both focused and unfocused ovals, on top of any fill.
                this.paint.setStyle(Paint.Style.STROKE);
                this.paint.setStrokeWidth((float) this.shapeSizeforEachElement * ImageAnnotationFragment.pixelDensity);
                Paint strokePaint = this.paint;
                strokePaint.setColor(Color.parseColor(this.colorCode));
                // The inset is half the stroke plus 2 dp: 3, 4, 5 and 6 dp for sizes 2, 4, 6 and
                // 8, so the stroke's outer edge sits 2 dp inside the box. For other sizes
                // ovalBounds keeps its last values: the 3 dp fill inset when focused, otherwise
                // whatever a previous draw left.
                if (this.shapeSizeforEachElement == 2) {
                    this.ovalBounds.left = this.minX + 3 * ImageAnnotationFragment.pixelDensity;
                    this.ovalBounds.top = (float) this.minY + 3 * ImageAnnotationFragment.pixelDensity;
                    this.ovalBounds.right = (float) this.maxX - 3 * ImageAnnotationFragment.pixelDensity;
                    this.ovalBounds.bottom = (float) this.maxY - 3 * ImageAnnotationFragment.pixelDensity;
                } else if (this.shapeSizeforEachElement == 4) {
                    this.ovalBounds.left = this.minX + 4 * ImageAnnotationFragment.pixelDensity;
                    this.ovalBounds.top = (float) this.minY + 4 * ImageAnnotationFragment.pixelDensity;
                    this.ovalBounds.right = (float) this.maxX - 4 * ImageAnnotationFragment.pixelDensity;
                    this.ovalBounds.bottom = (float) this.maxY - 4 * ImageAnnotationFragment.pixelDensity;
                } else if (this.shapeSizeforEachElement == 6) {
                    this.ovalBounds.left = this.minX + 5 * ImageAnnotationFragment.pixelDensity;
                    this.ovalBounds.top = (float) this.minY + 5 * ImageAnnotationFragment.pixelDensity;
                    this.ovalBounds.right = (float) this.maxX - 5 * ImageAnnotationFragment.pixelDensity;
                    this.ovalBounds.bottom = (float) this.maxY - 5 * ImageAnnotationFragment.pixelDensity;
                } else if (this.shapeSizeforEachElement == 8) {
                    this.ovalBounds.left = this.minX + 6 * ImageAnnotationFragment.pixelDensity;
                    this.ovalBounds.top = (float) this.minY + 6 * ImageAnnotationFragment.pixelDensity;
                    this.ovalBounds.right = (float) this.maxX - 6 * ImageAnnotationFragment.pixelDensity;
                    this.ovalBounds.bottom = (float) this.maxY - 6 * ImageAnnotationFragment.pixelDensity;
                }

                Paint ovalPaint = this.paint;
                canvas.drawOval(this.ovalBounds, ovalPaint);
            }
        } else {
            int ballCount;
            // The line and arrow branches use only startPoint/endPoint and ignore points and the
            // min/max box.
            if (this.viewType == 3) {
                // Line
                if (this.hasGainedFocus) {
                    // The white underlay is 3 dp wider than the colored line, so 1.5 dp of halo
                    // shows on each side. For size 4 it is 7 dp wide.
                    this.paint.setStrokeWidth((float) (this.shapeSizeforEachElement + 3) * ImageAnnotationFragment.pixelDensity);
                    this.paint.setColor(Color.parseColor("#FFFFFF"));
                    this.path.reset();
                    this.path.setFillType(Path.FillType.EVEN_ODD);
                    this.path.moveTo((float) this.startPointX, (float) this.startPointY);
                    this.path.lineTo((float) this.endPointX, (float) this.endPointY);
                    Path path = this.path;
                    Paint paint = this.paint;
                    canvas.drawPath(path, paint);
                    this.paint.setAntiAlias(true);
                    this.paint.setDither(true);
                    this.paint.setStrokeJoin(Paint.Join.ROUND);
                    this.paint.setStyle(Paint.Style.STROKE);
                    // Restores the shape color after the white halo so the next stroke is drawn in
                    // colorCode.
                    this.paint.setColor(Color.parseColor(this.colorCode));
                }

                this.paint.setStrokeWidth((float) this.shapeSizeforEachElement * ImageAnnotationFragment.pixelDensity);
                // Rebuilds the path from scratch on each draw from the current endpoints.
                this.path.reset();
                this.path.setFillType(Path.FillType.EVEN_ODD);
                this.path.moveTo((float) this.startPointX, (float) this.startPointY);
                this.path.lineTo((float) this.endPointX, (float) this.endPointY);
                Path path = this.path;
                Paint paint = this.paint;
                canvas.drawPath(path, paint);
                if (this.hasGainedFocus) {
                    // Same themed handle drawing as the oval branch, one fresh mutated drawable
                    // per ball.
                    for (ballCount = this.colorBalls.size(); result < ballCount; ++result) {
                        Object item = this.colorBalls.get(result);

                        item.getClass();

                        ColorBall ball = (ColorBall) item;
                        Drawable cornerBall = (Drawable) this.getResources().getDrawable(R.drawable.cornerball).mutate();
                        cornerBall.getClass();
                        ThemeHolder themeHolder = null;

                        if (host.newThemeEnabled) {
                            Context context1 = host.requireContext();
                            context1.getClass();

                            themeHolder = ContextExtensionsKt.findThemeDetails(context1);
                            themeHolder.getClass();

                            int accentColor = ((ColorPalette5) themeHolder.config.palette).accentColor;
                            GradientDrawable gradientDrawable = cornerBall instanceof GradientDrawable ? (GradientDrawable) cornerBall : null;
                            if (gradientDrawable != null) {
                                gradientDrawable.setColor(accentColor);
                            }
                        }

                        cornerBall.setBounds(
                                ball.center.x - (int) (ImageAnnotationFragment.pixelDensity * (float) 10),
                                ball.center.y - (int) (ImageAnnotationFragment.pixelDensity * (float) 10),
                                ball.center.x + (int) (ImageAnnotationFragment.pixelDensity * (float) 10),
                                ball.center.y + (int) (ImageAnnotationFragment.pixelDensity * (float) 10));
                        cornerBall.draw(canvas);
                    }
                }
            } else if (this.viewType == 4) {
                // Arrow; head wings are drawn at +/- 30 degrees (PI / 6) from the shaft
                if (this.hasGainedFocus) {
                    // The focused halo repeats the shaft 3 dp wider in white, then outlines a
                    // larger head whose tip sits past the colored one.
                    this.paint.setStrokeWidth((float) (this.shapeSizeforEachElement + 3) * ImageAnnotationFragment.pixelDensity);
                    this.paint.setColor(Color.parseColor("#FFFFFF"));
                    this.path.reset();
                    this.arrowHeadPath.reset();
                    this.path.setFillType(Path.FillType.EVEN_ODD);
                    this.path.moveTo(this.startPointX, this.startPointY);
                    this.path.lineTo(this.endPointX, (float) this.endPointY);
                    // Shaft direction in screen coordinates (y grows downward). An arrow pointing
                    // right has angle 0; one pointing straight down has +π/2.
                    double angle = Math.atan2((float) this.endPointY - (float) this.startPointY, (float) this.endPointX - (float) this.startPointX);
                    Path shaftPath = this.path;
                    Paint shaftPaint = this.paint;
                    canvas.drawPath(shaftPath, shaftPaint);
                    this.paint.setStrokeWidth((float) this.shapeSizeforEachElement * ImageAnnotationFragment.pixelDensity);
                    // tipX is endPointX pushed 3 dp further along the shaft. tipY comes from
                    // ViewAndMathUtils.sinScaleOffset with the same angle, the 3 dp distance and
                    // endPointY as the base.
                    float tipX = (float) (Math.cos(angle) * (3.0F * ImageAnnotationFragment.pixelDensity) + this.endPointX);
                    int endY = this.endPointY;
                    float tipY = (float) ViewAndMathUtils.sinScaleOffset(angle, 3.0F * ImageAnnotationFragment.pixelDensity, (double) endY);
                    this.arrowHeadPath.setFillType(Path.FillType.EVEN_ODD);
                    this.arrowHeadPath.moveTo(tipX, tipY);
                    // The halo wings are 25 dp long, against 20 dp for the colored head. With a
                    // STROKE paint they form a white triangle outline that frames the filled head
                    // drawn later.
                    this.arrowHeadPath.lineTo((float) (tipX - Math.cos(angle - 0.5235987755982988) * (25.0F * ImageAnnotationFragment.pixelDensity)), (float) (tipY - Math.sin(angle - 0.5235987755982988) * (25.0F * ImageAnnotationFragment.pixelDensity)));
                    this.arrowHeadPath.lineTo((float) (tipX - Math.cos(angle + 0.5235987755982988) * (25.0F * ImageAnnotationFragment.pixelDensity)), (float) (tipY - Math.sin(angle + 0.5235987755982988) * (25.0F * ImageAnnotationFragment.pixelDensity)));
                    this.arrowHeadPath.lineTo(tipX, tipY);
                    Path headPath = this.arrowHeadPath;
                    Paint headPaint = this.paint;
                    canvas.drawPath(headPath, headPaint);
                    this.paint.setAntiAlias(true);
                    this.paint.setDither(true);
                    this.paint.setStrokeJoin(Paint.Join.ROUND);
                    this.paint.setStyle(Paint.Style.STROKE);
                    this.paint.setColor(Color.parseColor(this.colorCode));
                }

                // From here on the arrow is drawn whether or not it is focused: shaft, filled
                // head, then the hit region.
                this.paint.setStrokeWidth((float) this.shapeSizeforEachElement * ImageAnnotationFragment.pixelDensity);
                this.path.reset();
                this.arrowHeadPath.reset();
                this.path.setFillType(Path.FillType.EVEN_ODD);
                this.path.moveTo(this.startPointX, this.startPointY);
                this.path.lineTo(this.endPointX, (float) this.endPointY);

                double angle = Math.atan2((float) this.endPointY - (float) this.startPointY, (float) this.endPointX - (float) this.startPointX);
                Path shaftPath = this.path;
                Paint shaftPaint = this.paint;
                canvas.drawPath(shaftPath, shaftPaint);
                // FILL_AND_STROKE makes the head a solid triangle with the stroke width rounding
                // its corners.
                this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
                this.arrowHeadPath.setFillType(Path.FillType.EVEN_ODD);
                this.arrowHeadPath.moveTo((float) this.endPointX, (float) this.endPointY);
                // Each wing point lies 20 dp back from the endpoint at π/6 either side of the
                // shaft. At angle 0 and density 1 the wings land at (endX − 17.32, endY + 10) and
                // (endX − 17.32, endY − 10).
                this.arrowHeadPath.lineTo((float) (this.endPointX - Math.cos(angle - 0.5235987755982988) * (20.0F * ImageAnnotationFragment.pixelDensity)), (float) (this.endPointY - Math.sin(angle - 0.5235987755982988) * (20.0F * ImageAnnotationFragment.pixelDensity)));
                this.arrowHeadPath.lineTo((float) (this.endPointX - Math.cos(angle + 0.5235987755982988) * (20.0F * ImageAnnotationFragment.pixelDensity)), (float) (this.endPointY - Math.sin(angle + 0.5235987755982988) * (20.0F * ImageAnnotationFragment.pixelDensity)));
                // Closing joins the second wing back to the tip so the fill covers the whole
                // triangle.
                this.arrowHeadPath.close();
                Path headPath = this.arrowHeadPath;
                Paint headPaint = this.paint;
                canvas.drawPath(headPath, headPaint);
                // Only the shaft goes into the hit region, not the head. Its bounds are padded by
                // a fixed 30 px, not scaled by density, before clipping. A shaft from (100,100) to
                // (300,100) gives a clip box of (70,70)–(330,130).
                this.path.computeBounds(this.rectF, true);
                this.rectF.set(this.rectF.left - (float) 30, this.rectF.top - (float) 30, this.rectF.right + (float) 30, this.rectF.bottom + (float) 30);
                this.tempRegion.set((int) this.rectF.left, (int) this.rectF.top, (int) this.rectF.right, (int) this.rectF.bottom);
                // region must be built before path.close() below, which changes the shaft path.
                this.region.setPath(this.path, this.tempRegion);
                this.path.close();
                if (this.hasGainedFocus) {
                    int size = this.colorBalls.size();

                    // Handles for the arrow use the same per-ball themed drawable as the line and
                    // oval.
                    for (int i = 0; i < size; ++i) {
                        Object item = this.colorBalls.get(i);
                        item.getClass();

                        ColorBall ball = (ColorBall) item;
                        Drawable cornerBall = (Drawable) this.getResources().getDrawable(R.drawable.cornerball).mutate();
                        cornerBall.getClass();
                        ThemeHolder themeHolder = null;
                        if (host.newThemeEnabled) {
                            Context context1 = host.requireContext();
                            context1.getClass();

                            themeHolder = ContextExtensionsKt.findThemeDetails(context1);
                            themeHolder.getClass();

                            int accentColor = ((ColorPalette5) themeHolder.config.palette).accentColor;
                            GradientDrawable gradientDrawable = cornerBall instanceof GradientDrawable ? (GradientDrawable) cornerBall : null;
                            if (gradientDrawable != null) {
                                gradientDrawable.setColor(accentColor);
                            }
                        }
                        cornerBall.setBounds(
                                ball.center.x - (int) (ImageAnnotationFragment.pixelDensity * (float) 10),
                                ball.center.y - (int) (ImageAnnotationFragment.pixelDensity * (float) 10),
                                ball.center.x + (int) (ImageAnnotationFragment.pixelDensity * (float) 10),
                                ball.center.y + (int) (ImageAnnotationFragment.pixelDensity * (float) 10));
                        cornerBall.draw(canvas);
                    }
                }
            }
        }
    }

    /**
     * Maps palette index 1 to 5 onto an opaque outline color and a 0x20-alpha fill color.
     * colorType always takes the argument, but any other index leaves both color strings as they
     * were. For example, setColorCode(3) sets colorType 3, colorCode "#013EFB" and transparentCode
     * "#20364EFA".
     */
    public final void setColorCode(int type) {
        colorType = type;

        // The new colors show on the next onDraw; this method does not call invalidate().
        if (type == 1) {
            colorCode = "#FF0000";
            transparentCode = "#20FB1B2E";
        } else if (type == 2) {
            colorCode = "#0CFF00";
            transparentCode = "#2029FC2E";
        } else if (type == 3) {
            colorCode = "#013EFB";
            transparentCode = "#20364EFA";
        } else if (type == 4) {
            colorCode = "#FFFF09";
            transparentCode = "#20F7FD37";
        } else if (type == 5) {
            colorCode = "#000000";
            transparentCode = "#20000000";
        }

    }

}
