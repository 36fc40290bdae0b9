/*
 * Draws a downward-pointing tooltip arrow whose tip lies half the view's width below the top edge.
 * Each onDraw rebuilds one shared Path three times, in order. First comes a wider border polygon,
 * grey by day and fill-coloured at night. Next comes the fill polygon in the arrow colour. Last,
 * unless disabled, come faint lines stepping down below each edge as a shadow. When the shadow
 * flag is set before a size change, onSizeChanged installs a background that draws that same Path
 * object with a paint shadow, so it shows whatever onDraw built last.
 */
package com.zoho.creator.ui.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;
import android.util.AttributeSet;
import android.view.View;

public class CustomTooltipArrowView extends View {
    /**
     * Recomputed in each onDraw as half of viewWidth; it is both the tip's x position and the fill
     * tip's depth, so the arrow's sides run at about 45 degrees.
     */
    public float halfWidth;
    /**
     * Reused by every onDraw pass and shared by reference with the TooltipShape background; after
     * a draw it holds the fill polygon.
     */
    public final Path path;
    public final Paint paint;
    /**
     * strokeWidth times screen density, in pixels; every offset in onDraw is a multiple of it.
     * With the default 0.33 on a density-3 screen it is about 0.99 px.
     */
    public float strokeUnit;
    public float viewWidth;

    /**
     * Read only in onSizeChanged, so it must be set before layout, or before the size next
     * changes, to take effect.
     */
    public boolean setShadowForView;

    public boolean disableArrowShadowLayer;

    public int fillColorArrow;

    /**
     * Unboxed each time strokeUnit is computed, so a null set through setStrokeWidth makes the
     * next onDraw throw a NullPointerException.
     */
    public Double strokeWidth;

    /**
     * Draws the borrowed path at its own coordinates and ignores the size the ShapeDrawable gives
     * it; with no path it draws nothing.
     */
    public static class TooltipShape extends Shape {
        public Path path;

        public TooltipShape() {
        }

        @Override // android.graphics.drawable.shapes.Shape
        public final void draw(Canvas canvas, Paint paint) {
            if (this.path == null) {
                return;
            }
            canvas.drawPath(this.path, paint);
        }
    }

    public CustomTooltipArrowView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.strokeUnit = 1.0f;
        this.disableArrowShadowLayer = false;
        this.setShadowForView = false;
        this.fillColorArrow = Color.WHITE;
        this.strokeWidth = Double.valueOf(0.33d);
        Paint paint = new Paint();
        this.paint = paint;
        paint.setAntiAlias(true);
        paint.setDither(true);
        // Computed here from the default width and again at each draw, so a later setStrokeWidth
        // is picked up.
        this.strokeUnit = (float) (getStrokeWidth() * getResources().getDisplayMetrics().density);
        this.path = new Path();
        // The resource colour overrides the WHITE default above; setFillColorArrow can replace it
        // later.
        this.fillColorArrow = getContext().getColor(R.color.tooltip_fill_arrow_color);
    }

    public int getFillColorArrow() {
        return this.fillColorArrow;
    }

    public Double getStrokeWidth() {
        return this.strokeWidth;
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Width is re-read on every draw so the arrow follows the current layout width; the view's
        // height is never consulted.
        this.viewWidth = getWidth();
        this.halfWidth = this.viewWidth / 2.0f;
        canvas.drawColor(Color.TRANSPARENT);
        this.paint.setARGB(255, 226, 226, 226);
        ZCBaseUtilKt zCBaseUtilKt = ZCBaseUtilKt.INSTANCE;
        Context context = getContext();
        // At night the border takes the fill colour, so it merges with the fill instead of showing
        // as a grey band.
        if (ZCBaseUtilKt.isNightMode(context)) {
            this.paint.setColor(getFillColorArrow());
        }
        this.paint.setStyle(Paint.Style.FILL);
        this.strokeUnit = (float) (getStrokeWidth() * getResources().getDisplayMetrics().density);
        this.path.reset();
        // Outer polygon: its left and right edges both drop to 3 units, with the
        // tip 3 units below width/2. It therefore sits a few units outside the fill and shows as a
        // border.
        this.path.setLastPoint(0.0f, 0.0f);
        Path path = this.path;
        float unit = this.strokeUnit;
        float leftEdgeY = 3.0f * unit;
        float origin = 0.0f;
        path.lineTo(origin, leftEdgeY);
        Path path2 = this.path;
        float tipX = this.viewWidth / 2.0f;
        float tipY = this.halfWidth;
        float rightEdgeY = 3.0f * unit;
        path2.lineTo(tipX, tipY + rightEdgeY);
        Path path3 = this.path;
        float rightX = this.viewWidth;
        path3.lineTo(rightX, rightEdgeY);
        this.path.lineTo(rightX, origin);
        this.path.lineTo(origin, origin);
        this.path.close();
        canvas.drawPath(this.path, this.paint);
        this.paint.setColor(getFillColorArrow());
        this.paint.setStyle(Paint.Style.FILL);
        this.path.reset();
        // The second setLastPoint below replaces this first point, so the fill starts at (0, unit)
        // and runs to the tip at (width/2, width/2). That leaves the border visible as a band
        // underneath. For width 40 and unit 1, the border tip is at y 23 and the fill tip at y 20.
        this.path.setLastPoint(0.0f, 0.0f);
        Path path4 = this.path;
        float unitScale = 1.0f;
        float innerEdgeY = this.strokeUnit * 1.0f;
        float innerOrigin = 0.0f;
        path4.setLastPoint(innerOrigin, innerEdgeY);
        this.path.lineTo(this.viewWidth / 2.0f, this.halfWidth);
        Path path5 = this.path;
        float innerRightX = this.viewWidth;
        path5.lineTo(innerRightX, unitScale * this.strokeUnit);
        this.path.lineTo(innerRightX, innerOrigin);
        this.path.lineTo(innerOrigin, innerOrigin);
        this.path.close();
        canvas.drawPath(this.path, this.paint);
        // With a stroke of one unit and lines one unit apart, neighbouring shadow lines touch
        // without gaps.
        this.paint.setStrokeWidth(this.strokeUnit);
        this.paint.setStyle(Paint.Style.STROKE);
        if (this.disableArrowShadowLayer) {
            return;
        }
        // Shadow along both arrow edges, one line per stroke unit below the fill.
        this.paint.setARGB(77, 186, 186, 186);
        this.paint.setARGB(89, 194, 194, 194);
        // Line k runs from (0, k·unit) to (width/2, width/2 + k·unit), parallel to the fill edge,
        // and is mirrored on the right; alpha and lightness rise with k.
        float leftY1 = this.strokeUnit * 1.0f;
        float leftTip1 = this.halfWidth;
        canvas.drawLine(0.0f, leftY1, leftTip1, leftTip1 + leftY1, this.paint);
        float rightTip1 = this.halfWidth;
        float rightUnit1 = this.strokeUnit;
        canvas.drawLine(rightTip1, rightTip1 + rightUnit1, this.viewWidth, rightUnit1, this.paint);
        this.paint.setARGB(102, 205, 205, 205);
        float leftY2 = this.strokeUnit * 2.0f;
        float leftTip2 = this.halfWidth;
        canvas.drawLine(0.0f, leftY2, leftTip2, leftY2 + leftTip2, this.paint);
        float rightTip2 = this.halfWidth;
        float rightUnit2 = this.strokeUnit;
        canvas.drawLine(rightTip2, rightTip2 + (2.0f * rightUnit2), this.viewWidth, 2.0f * rightUnit2, this.paint);
        this.paint.setARGB(115, 218, 218, 218);
        float leftY3 = this.strokeUnit * 3.0f;
        float leftTip3 = this.halfWidth;
        canvas.drawLine(0.0f, leftY3, leftTip3, leftY3 + leftTip3, this.paint);
        float rightTip3 = this.halfWidth;
        float rightUnit3 = this.strokeUnit;
        canvas.drawLine(rightTip3, rightTip3 + (3.0f * rightUnit3), this.viewWidth, 3.0f * rightUnit3, this.paint);
        this.paint.setARGB(0, 0, 0, 0);
        float leftY4 = this.strokeUnit * 4.0f;
        float leftTip4 = this.halfWidth;
        canvas.drawLine(0.0f, leftY4, leftTip4, leftY4 + leftTip4, this.paint);
        float rightTip4 = this.halfWidth;
        float rightUnit4 = this.strokeUnit;
        canvas.drawLine(rightTip4, rightTip4 + (4.0f * rightUnit4), this.viewWidth, 4.0f * rightUnit4, this.paint);
        this.paint.setARGB(0, 0, 0, 0);
        float leftY5 = this.strokeUnit * 5.0f;
        float leftTip5 = this.halfWidth;
        canvas.drawLine(0.0f, leftY5, leftTip5, leftY5 + leftTip5, this.paint);
        float rightTip5 = this.halfWidth;
        float rightUnit5 = this.strokeUnit;
        canvas.drawLine(rightTip5, rightTip5 + (5.0f * rightUnit5), this.viewWidth, 5.0f * rightUnit5, this.paint);
        this.paint.setARGB(0, 0, 0, 0);
        float leftY6 = this.strokeUnit * 6.0f;
        float leftTip6 = this.halfWidth;
        canvas.drawLine(0.0f, leftY6, leftTip6, leftY6 + leftTip6, this.paint);
        float rightTip6 = this.halfWidth;
        float rightUnit6 = this.strokeUnit;
        canvas.drawLine(rightTip6, rightTip6 + (6.0f * rightUnit6), this.viewWidth, 6.0f * rightUnit6, this.paint);
    }

    @Override // android.view.View
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Each size change replaces the background with a new single-layer drawable.
        super.onSizeChanged(w, h, oldw, oldh);
        if (this.setShadowForView) {
            // The shadow offset is one fifth of the radius downward; for example, a 9 px radius
            // gives a 1.8 px offset.
            int shadowRadius = ZCBaseUtil.dpToPxInt(getContext(), 3);
            ShapeDrawable shapeDrawable = new ShapeDrawable();
            shapeDrawable.getPaint().setColor(Color.WHITE);
            shapeDrawable.getPaint().setShadowLayer(shadowRadius, 0.0f, (float) (shadowRadius * 0.2d), Color.parseColor("#c0999999"));
            // A paint shadow layer on arbitrary shapes needs a software layer to render.
            setLayerType(View.LAYER_TYPE_SOFTWARE, shapeDrawable.getPaint());
            TooltipShape tooltipShape = new TooltipShape();
            // This is the view's own path, not a copy. The background is drawn before onDraw on
            // each frame, so it uses the path from the previous pass and draws nothing before the
            // first one.
            tooltipShape.path = this.path;
            shapeDrawable.setShape(tooltipShape);
            setBackground(new LayerDrawable(new Drawable[]{shapeDrawable}));
        }
    }

    /**
     * None of these setters invalidate the view; a new value shows at the next draw, or for the
     * shadow flag at the next size change.
     */
    public void setDisableArrowShadowLayer(boolean disableArrowShadowLayer) {
        this.disableArrowShadowLayer = disableArrowShadowLayer;
    }

    public void setFillColorArrow(int fillColorArrow) {
        this.fillColorArrow = fillColorArrow;
    }

    public void setSetShadowForView(boolean setShadowForView) {
        this.setShadowForView = setShadowForView;
    }

    public void setStrokeWidth(Double d) {
        this.strokeWidth = d;
    }
}
