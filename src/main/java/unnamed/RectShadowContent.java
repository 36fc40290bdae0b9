/*
 * Draws a layer as a solid filled quadrilateral with an optional drop shadow. The layer model's
 * width and height give a rectangle, which is mapped through the parent matrix and filled with one
 * reusable paint. Color and color filter can each be driven by an animation installed through
 * handleAction, falling back to the model's color when none is set. The paint, point array and
 * path are fields reused on every frame, and drawLayer rewrites the paint's color, alpha, shadow
 * and filter before each draw.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public final class RectShadowContent extends ParentNode {
    public final RectF rect2;
    public final ShadowPaint shadowPaint;
    public final LayerModel shapeModel;
    public final float[] points;
    public final Path path;
    public LottieFloatTween colorAnimation;
    public LottieFloatTween colorFilterAnimation;

    public RectShadowContent(RenderScope renderScope, LayerModel layerModel) {
        super(renderScope, layerModel);
        this.shapeModel = layerModel;
        this.rect2 = new RectF();
        ShadowPaint shadowPaint = new ShadowPaint();
        this.shadowPaint = shadowPaint;
        this.points = new float[8];
        this.path = new Path();
        // This alpha is provisional, because drawLayer sets the color and then the alpha on every
        // frame before painting.
        shadowPaint.setAlpha(0);
        ShadowPaint shadowPaint2 = this.shadowPaint;
        shadowPaint2.setStyle(Paint.Style.FILL);
        this.shadowPaint.setColor(layerModel.color);
    }

    @Override // unnamed.ParentNode
    public final void handleAction(DbMigrationHolder dbMigrationHolder, Object action) {
        super.handleAction(dbMigrationHolder, action);
        // Keys are compared by identity with ==, and a null holder clears the animation for that
        // key.
        if (action == PropertyKeys.COLOR_FILTER) {
            if (dbMigrationHolder == null) {
                this.colorFilterAnimation = null;
                return;
            } else {
                this.colorFilterAnimation = new LottieFloatTween(dbMigrationHolder, null);
                return;
            }
        }
        // Integer.valueOf(1) returns the cached boxed instance, so this identity check matches a
        // key autoboxed from 1.
        if (action == Integer.valueOf(1)) {
            if (dbMigrationHolder == null) {
                this.colorAnimation = null;
                // Removing the color animation puts the model's static color back on the paint
                // right away.
                int color = this.shapeModel.color;
                this.shadowPaint.setColor(color);
                return;
            }
            this.colorAnimation = new LottieFloatTween(dbMigrationHolder, null);
        }
    }

    @Override // unnamed.ParentNode
    public final void transformBounds(RectF outBounds, Matrix transform, boolean applyTransforms) {
        super.transformBounds(outBounds, transform, applyTransforms);
        LayerModel layerModel = this.shapeModel;
        float width = layerModel.width;
        float height = layerModel.height;
        RectF rectF = this.rect2;
        // The bounds come only from the model size mapped through transformMatrix. outBounds is
        // overwritten, so whatever super wrote there is replaced.
        rectF.set(0.0f, 0.0f, width, height);
        this.transformMatrix.mapRect(rectF);
        outBounds.set(rectF);
    }

    @Override // unnamed.ParentNode
    public final void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha, LayerShadow shadowStyle) {
        int alpha;
        LayerModel layerModel = this.shapeModel;
        int i = layerModel.color;
        int alpha2 = Color.alpha(i);
        // A model color with zero alpha draws nothing, even when a color animation is set.
        if (alpha2 == 0) {
            return;
        }
        LottieFloatTween lottieFloatTween = this.colorAnimation;
        Integer num = null;
        if (lottieFloatTween != null) {
            // The current animated color, when present, overrides the model's color for this
            // frame.
            num = (Integer) lottieFloatTween.createFrame();
        }
        ShadowPaint shadowPaint = this.shadowPaint;
        if (num != null) {
            shadowPaint.setColor(num.intValue());
        } else {
            shadowPaint.setColor(layerModel.color);
        }
        // Without an opacity animation, opacity counts as full, 100.
        BaseKeyframeAnimation baseKeyframeAnimation = this.transform.opacity;
        if (baseKeyframeAnimation == null) {
            alpha = 100;
        } else {
            alpha = ((Integer) baseKeyframeAnimation.getValue()).intValue();
        }
        // Combines color alpha, opacity percent and parent alpha, each as a fraction, then scales
        // back to 0..255 and truncates. Example: color alpha 255, opacity 50 and parent 255 give
        // 0.5 × 255 = 127.5, so 127; color alpha 128, opacity 100 and parent 128 give about 64.
        int alpha3 = (int) ((((alpha2 / 255.0f) * alpha) / 100.0f) * (parentAlpha / 255.0f) * 255.0f);
        // Must follow setColor, since setting a color also replaces the paint's alpha.
        shadowPaint.setAlpha(alpha3);
        if (shadowStyle != null) {
            int i2 = shadowStyle.shadowColor;
            if (Color.alpha(i2) > 0) {
                // The radius is kept above zero because Android's setShadowLayer removes the
                // shadow when the radius is 0, so a zero-radius shadow still shows.
                shadowPaint.setShadowLayer(Math.max(shadowStyle.shadowRadius, Float.MIN_VALUE), shadowStyle.shadowDx, shadowStyle.shadowDy, i2);
            } else {
                // A transparent shadow color, or no shadow style at all, clears any shadow left on
                // the shared paint from an earlier frame.
                shadowPaint.clearShadowLayer();
            }
        } else {
            shadowPaint.clearShadowLayer();
        }
        LottieFloatTween lottieFloatTween2 = this.colorFilterAnimation;
        if (lottieFloatTween2 != null) {
            shadowPaint.setColorFilter((ColorFilter) lottieFloatTween2.createFrame());
        }
        // Paint state is updated first, but nothing is drawn when the combined alpha truncates to
        // 0.
        if (alpha3 <= 0) {
            return;
        }
        // Corners go in the order top-left, top-right, bottom-right, bottom-left in layer space.
        // They are mapped through parentMatrix in place, so a rotated or skewed matrix yields a
        // general quadrilateral.
        float[] fArr = this.points;
        fArr[0] = 0.0f;
        fArr[1] = 0.0f;
        float f = layerModel.width;
        fArr[2] = f;
        fArr[3] = 0.0f;
        fArr[4] = f;
        float f2 = layerModel.height;
        fArr[5] = f2;
        fArr[6] = 0.0f;
        fArr[7] = f2;
        parentMatrix.mapPoints(fArr);
        Path path = this.path;
        path.reset();
        path.moveTo(fArr[0], fArr[1]);
        path.lineTo(fArr[2], fArr[3]);
        path.lineTo(fArr[4], fArr[5]);
        path.lineTo(fArr[6], fArr[7]);
        path.lineTo(fArr[0], fArr[1]);
        path.close();
        canvas.drawPath(path, shadowPaint);
    }
}
