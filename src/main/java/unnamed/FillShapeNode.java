/*
 * Draws one solid fill shape of an animated layer. On each draw it merges the child paths under
 * the given matrix, builds an ARGB color from the color and opacity animations and the parent
 * alpha, applies an optional color filter, blur and shadow, and paints the merged path. Animations
 * created in the constructor or in addValueCallback are registered on the parent layer and report
 * back through onAnimationUpdate, which invalidates the drawable. setContents must run before
 * drawing or bounds work, since it fills the path list.
 */
package unnamed;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public final class FillShapeNode implements RectDrawable, AnimationContent, KeyPathResolvable {
    public final Path path;
    public final ShadowPaint paint;
    /**
     * Blur radius used on the previous draw; it starts at 0 and lets an unchanged radius skip the
     * mask-filter update.
     */
    public float lastBlurRadius;
    public final RenderScope drawable;
    public final ParentNode layer;
    /**
     * Holds only the PathProvider entries taken from setContents, in their order.
     */
    public final ArrayList contents;
    public final String name;
    public final boolean hidden;
    public final IntKeyframeAnimation colorAnimation;
    public final IntKeyframeAnimation opacityAnimation;
    public LottieFloatTween colorFilterAnimation;
    public BaseKeyframeAnimation blurAnimation;

    public FillShapeNode(RenderScope drawable, ParentNode layer, ShapeFill shapeFill) {
        this.path = new Path();
        this.paint = new ShadowPaint(1, 0);
        this.layer = layer;
        this.name = shapeFill.name;
        ModelFactory colorModel = shapeFill.color;
        ModelFactory opacityModel = shapeFill.opacity;
        this.hidden = shapeFill.hidden;
        this.drawable = drawable;
        this.contents = new ArrayList();
        // A blur animation exists only if the layer has a blur effect; otherwise addValueCallback
        // may create one later.
        if (layer.getBlurEffect() != null) {
            FloatModelFactory blurEffect = (FloatModelFactory) layer.getBlurEffect().blurAmount;
            blurAnimation = blurEffect.createModel();
            blurAnimation.addUpdateListener(this);
            layer.addAnimation(blurAnimation);
        }
        // Without a color model, both the color and opacity animations stay null and the path
        // keeps its default fill type.
        if (colorModel != null) {
            path.setFillType(shapeFill.fillType);
            BaseKeyframeAnimation model = colorModel.createModel();
            this.colorAnimation = (IntKeyframeAnimation) model;
            model.addUpdateListener(this);
            layer.addAnimation(model);
            BaseKeyframeAnimation model2 = opacityModel.createModel();
            this.opacityAnimation = (IntKeyframeAnimation) model2;
            model2.addUpdateListener(this);
            layer.addAnimation(model2);
        } else {
            this.colorAnimation = null;
            this.opacityAnimation = null;
        }
    }

    @Override
    public final void onAnimationUpdate() {
        this.drawable.invalidateSelf();
    }

    @Override
    public final void setContents(List contentsBefore, List contentsAfter) {
        // Only the contents after this node are kept, and only those that provide paths; repeated
        // calls append to the list rather than replace it.
        for (int i = 0; i < contentsAfter.size(); i++) {
            ShapeNode content = (ShapeNode) contentsAfter.get(i);
            if (content instanceof PathProvider) {
                this.contents.add((PathProvider) content);
            }
        }
    }

    @Override
    public final void addValueCallback(DbMigrationHolder property, Object callback) {
        PointF animation = AnimationProperties.POINT;
        // These are reference comparisons against boxed 1 (color) and 4 (opacity); they match
        // because Integer.valueOf returns cached instances for small values.
        if (callback == Integer.valueOf(1)) {
            this.colorAnimation.setValueCallback(property);
        } else if (callback == Integer.valueOf(4)) {
            this.opacityAnimation.setValueCallback(property);
        } else {
            ColorFilter filter;
            ParentNode parentLayer;
            // For the color-filter key, any existing filter animation is removed first and then
            // replaced by a new tween, or cleared when property is null.
            if (callback != (filter = AnimationProperties.COLOR_FILTER)) {
                // A blur callback updates an existing blur animation in place, or else creates and
                // registers a new one; any other key is ignored.
                if (callback == AnimationProperties.BLUR_RADIUS) {
                    BaseKeyframeAnimation blur = this.blurAnimation;
                    if (blur != null) {
                        blur.setValueCallback(property);
                        return;
                    }
                    blur = new LottieFloatTween(property, null);
                    this.blurAnimation = blur;
                    blur.addUpdateListener(this);
                    parentLayer = this.layer;
                    parentLayer.addAnimation(this.blurAnimation);
                }
                return;
            }
            LottieFloatTween animationToRemove = this.colorFilterAnimation;
            if (animationToRemove != null) {
                layer.removeAnimation(animationToRemove);
            }
            if (property != null) {
                colorFilterAnimation = new LottieFloatTween(property, null);
                colorFilterAnimation.addUpdateListener(this);
                parentLayer = this.layer;
                parentLayer.addAnimation(colorFilterAnimation);
                return;
            }
            colorFilterAnimation = null;
        }
    }

    @Override
    public final void resolveKeyPath(KeyPath keyPath, int index, ArrayList keyPathElements, KeyPath fullPathElement) {
        ColorUtil.resolveKeyPath(keyPath, index, keyPathElements, fullPathElement, this);
    }

    @Override
    public final void transformBounds(RectF rectF, Matrix matrix, boolean bl) {
        this.path.reset();
        for (int i = 0; i < this.contents.size(); i++) {
            this.path.addPath(((PathProvider)this.contents.get(i)).getPath(), matrix);
        }
        // Bounds come from the merged path and then grow by 1 on each side; for example, a path
        // spanning 0..10 gives -1..11.
        this.path.computeBounds(rectF, false);
        float shapePadding = 1.0f;
        rectF.set(rectF.left - shapePadding, rectF.top - shapePadding, rectF.right + shapePadding, rectF.bottom + shapePadding);
    }

    @Override
    public final void drawWithMatrix(Canvas canvas, Matrix matrix, int parentAlpha, ShadowStyle shadowStyle) {
        if (hidden) {
            return;
        }
        TraceSection traceSection = FieldConstants.defaultMode;
        // The color animation's alpha byte is masked off with 0xFFFFFF; alpha comes from opacity
        // instead.
        int colorValue = colorAnimation.getIntValue(this.colorAnimation.getCurrentKeyframe(), this.colorAnimation.getInterpolatedProgress()) & 0xFFFFFF;
        // Opacity is a 0–100 percentage, so 50 becomes 0.5.
        float opacityValue = ((Integer)this.opacityAnimation.getValue()).intValue() / 100.0f;
        // Example: parentAlpha 255 and opacity 0.5 give (int) 127.5 = 127, passed through
        // clampToByte and shifted into the top byte above the RGB.
        int color = ColorUtil.clampToByte((int)((float)parentAlpha * opacityValue)) << 24 | colorValue;
        paint.setColor(color);
        LottieFloatTween colorFilterAnim = this.colorFilterAnimation;
        if (colorFilterAnim != null) {
            paint.setColorFilter((ColorFilter)colorFilterAnim.getValue());
        }
        BaseKeyframeAnimation blurAnim = this.blurAnimation;
        if (blurAnim != null) {
            float blurRadius = (Float) blurAnim.getValue();
            // A zero radius removes the mask filter; a radius equal to the last one leaves the
            // paint's current filter in place.
            if (blurRadius == 0.0f) {
                paint.setMaskFilter(null);
            } else if (blurRadius != this.lastBlurRadius) {
                // The parent layer caches the last mask filter it built for a given radius
                ParentNode parentLayer = this.layer;
                BlurMaskFilter maskFilter;
                if (parentLayer.blurMaskFilterRadius == blurRadius) {
                    maskFilter = parentLayer.blurMaskFilter;
                } else {
                    // The mask filter gets half the animated radius, so a radius of 10 blurs by 5.
                    maskFilter = parentLayer.blurMaskFilter = new BlurMaskFilter(blurRadius / 2.0f, BlurMaskFilter.Blur.NORMAL);
                    parentLayer.blurMaskFilterRadius = blurRadius;
                }
                paint.setMaskFilter(maskFilter);
            }
            // The radius is stored even when zero, so a later nonzero radius is compared against
            // 0.
            this.lastBlurRadius = blurRadius;
        }
        if (shadowStyle != null) {
            // The shadow alpha uses this node's opacity only, not parentAlpha: opacity 0.5 gives
            // 127.
            shadowStyle.applyShadow((int)(opacityValue * 255.0f), paint);
        } else {
            paint.clearShadowLayer();
        }
        // The path is rebuilt on each draw so it follows the current matrix and child paths.
        this.path.reset();
        for (int i = 0; i < this.contents.size(); i++) {
            this.path.addPath(((PathProvider)this.contents.get(i)).getPath(), matrix);
        }
        canvas.drawPath(this.path, this.paint);
        TraceSection traceSection2 = FieldConstants.defaultMode;
    }

    @Override
    public final String getName() {
        return this.name;
    }
}
