/*
 * Fills the combined paths of sibling shapes with a linear or radial gradient. Its start point,
 * end point, colors, opacity and optional blur are keyframe animations registered with the parent
 * layer. setContents collects the path providers. drawWithMatrix rebuilds the path on each draw,
 * takes a shader from a cache keyed by quantized animation progress or builds one, then sets the
 * color filter, blur and alpha on the paint before drawing. addValueCallback swaps in override
 * animations for opacity, color filter, colors and blur, and every animation created here reports
 * changes through onValuesChanged, which invalidates the drawable.
 */
package unnamed;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import java.util.ArrayList;
import java.util.List;

public final class GradientFillContent implements RectDrawable, AnimationContent, KeyPathTarget {
    public LottieFloatTween colorFilterAnimation;
    public LottieFloatTween colorArrayAnimation;
    /**
     * Built shaders keyed by getCacheKey, so frames whose quantized progress matches reuse one
     * shader; both caches are cleared when a color callback is installed.
     */
    public final LongSparseCache linearGradientCache = new LongSparseCache(null);
    public final LongSparseCache radialGradientCache = new LongSparseCache(null);
    public final Path path = new Path();
    public final LayerPaint paint = new LayerPaint(1, 0);
    public final RectF bounds = new RectF();
    public final ArrayList pathContents = new ArrayList<>();
    /**
     * Radius of the blur mask filter last applied; a new BlurMaskFilter is built only when the
     * animated radius differs from this, and a radius of 0 clears the filter.
     */
    public float lastBlurRadius = 0.0F;
    public final ParentNode layer;
    public final String name;
    public final boolean hidden;
    public final RenderScope drawable;
    public final GradientType gradientType;
    public final int cacheSteps;
    public final MultiKindKeyframeEvaluator gradientColorAnimation;
    public final IntKeyframeAnimation opacityAnimation;
    public final MultiKindKeyframeEvaluator startPointAnimation;
    public final MultiKindKeyframeEvaluator endPointAnimation;
    /**
     * Not final because addValueCallback can create it later, even when the layer has no blur
     * effect.
     */
    public BaseKeyframeAnimation blurAnimation;

    public GradientFillContent(RenderScope RenderScope, ImageCacheHolder ImageCacheHolder, ParentNode ParentNode, GradientFillShape fill) {
        MultiKindKeyframeEvaluator pointAnimation;
        this.layer = ParentNode;
        this.name = fill.name;
        this.hidden = fill.hidden;
        this.drawable = RenderScope;
        this.gradientType = fill.gradientType;
        this.path.setFillType(fill.fillType);
        // Sets how finely progress is quantized for cache keys: a duration of 3200 gives 100
        // steps, so progress 0.25 maps to step 25.
        this.cacheSteps = (int) (ImageCacheHolder.getDuration() / 32.0f);
        this.gradientColorAnimation = (MultiKindKeyframeEvaluator) fill.gradientColor.createAnimation();
        // Each animation is registered as a listener and added to the layer, so layer progress
        // drives it and any value change reaches onValuesChanged.
        this.gradientColorAnimation.addUpdateListener(this);
        ParentNode.addAnimation(this.gradientColorAnimation);
        IntKeyframeAnimation opacity = (IntKeyframeAnimation) fill.opacity.createAnimation();
        this.opacityAnimation = opacity;
        opacity.addUpdateListener(this);
        ParentNode.addAnimation(this.opacityAnimation);
        pointAnimation = (MultiKindKeyframeEvaluator) fill.startPoint.createAnimation();
        this.startPointAnimation = pointAnimation;
        pointAnimation.addUpdateListener(this);
        ParentNode.addAnimation(this.startPointAnimation);
        pointAnimation = (MultiKindKeyframeEvaluator) fill.endPoint.createAnimation();
        this.endPointAnimation = pointAnimation;
        pointAnimation.addUpdateListener(this);
        ParentNode.addAnimation(this.endPointAnimation);
        // A blur animation exists from the start only when the layer carries a blur effect.
        if (ParentNode.getBlurEffect() != null) {
            this.blurAnimation = ((AnimatableFloat) ParentNode.getBlurEffect().blurriness).createAnimation();
            this.blurAnimation.addUpdateListener(this);
            ParentNode.addAnimation(this.blurAnimation);
        }
    }

    @Override
    public final void onValuesChanged() {
        this.drawable.invalidateSelf();
    }

    @Override
    public final void setContents(List list, List list2) {
        // Appends every entry of list2 that provides a path and ignores the first list; a repeated
        // call adds to the paths already collected.
        int i2 = 0;
        while (true) {
            if (i2 >= list2.size()) {
                break;
            }
            ShapeNode ShapeNode = (ShapeNode) list2.get(i2);
            if (ShapeNode instanceof PathProvider) {
                this.pathContents.add((PathProvider) ShapeNode);
            }
            i2++;
        }
    }

    @Override
    public final void addValueCallback(DbMigrationHolder DbMigrationHolder, Object obj) {
        // Keys are compared by identity: a key identical to the boxed Integer 4 passes the
        // callback to the existing opacity animation.
        if (obj == Integer.valueOf(4)) {
            this.opacityAnimation.setValueCallback(DbMigrationHolder);
        } else if (obj == PropertyKeys.COLOR_FILTER) {
            // Any previous color filter override is removed from the layer first; a null callback
            // then leaves no color filter animation.
            LottieFloatTween lottieFloatTween = this.colorFilterAnimation;
            ParentNode ParentNode = this.layer;
            if (lottieFloatTween != null) {
                ParentNode.removeAnimation(lottieFloatTween);
            }
            if (DbMigrationHolder == null) {
                this.colorFilterAnimation = null;
                return;
            }
            this.colorFilterAnimation = new LottieFloatTween(DbMigrationHolder, null);
            this.colorFilterAnimation.addUpdateListener(this);
            ParentNode.addAnimation(this.colorFilterAnimation);
        } else if (obj != PropertyKeys.GRADIENT_COLOR) {
            if (obj == PropertyKeys.BLUR_RADIUS) {
                BaseKeyframeAnimation baseKeyframeAnimation = this.blurAnimation;
                // An existing blur animation takes the callback; without one, a new animation is
                // created, listened to and added to the layer.
                if (baseKeyframeAnimation != null) {
                    baseKeyframeAnimation.setValueCallback(DbMigrationHolder);
                    return;
                }
                this.blurAnimation = new LottieFloatTween(DbMigrationHolder, null);
                this.blurAnimation.addUpdateListener(this);
                this.layer.addAnimation(this.blurAnimation);
            }
        } else {
            LottieFloatTween lottieFloatTween = this.colorArrayAnimation;
            ParentNode ParentNode = this.layer;
            if (lottieFloatTween != null) {
                ParentNode.removeAnimation(lottieFloatTween);
            }
            if (DbMigrationHolder == null) {
                this.colorArrayAnimation = null;
                return;
            }
            // Cache keys depend only on progress, so shaders built with the previous colors would
            // otherwise keep being returned.
            this.linearGradientCache.clear();
            this.radialGradientCache.clear();
            this.colorArrayAnimation = new LottieFloatTween(DbMigrationHolder, null);
            this.colorArrayAnimation.addUpdateListener(this);
            ParentNode.addAnimation(this.colorArrayAnimation);
        }
    }

    @Override
    public final void resolveKeyPath(KeyPath KeyPath, int i, ArrayList arrayList, KeyPath KeyPath2) {
        ColorUtil.resolveKeyPath(KeyPath, i, arrayList, KeyPath2, this);
    }

    @Override
    public final void transformBounds(RectF rectF, Matrix matrix, boolean z) {
        // Rebuilds the shared path in matrix space and reports its control-point bounds; draw
        // rebuilds the same path, so the order of these calls does not matter.
        this.path.reset();
        for (int i = 0; i < this.pathContents.size(); i++) {
            this.path.addPath(((PathProvider) this.pathContents.get(i)).getPath(), matrix);
        }
        this.path.computeBounds(rectF, false);
        // Pads one unit on each side, so bounds 10,10,50,50 become 9,9,51,51.
        rectF.set(rectF.left - 1.0f, rectF.top - 1.0f, rectF.right + 1.0f, rectF.bottom + 1.0f);
    }

    // Replaces the given colors with the callback's colors when a color callback is set.
    public final int[] getColors(int[] iArr) {
        LottieFloatTween colorArray = this.colorArrayAnimation;
        if (colorArray != null) {
            Integer[] iArr2 = (Integer[]) colorArray.getValue();
            int i = 0;
            // With equal lengths the given array, which is the curve's own outputs array, is
            // overwritten in place; otherwise a new array sized to the callback's colors is
            // returned while the positions array is left unchanged.
            if (iArr.length == iArr2.length) {
                while (i < iArr.length) {
                    iArr[i] = iArr2[i].intValue();
                    i++;
                }
            } else {
                iArr = new int[iArr2.length];
                while (i < iArr2.length) {
                    iArr[i] = iArr2[i].intValue();
                    i++;
                }
            }
        }
        return iArr;
    }

    @Override
    public final void drawWithMatrix(Canvas canvas, Matrix matrix, int i, ShadowStyle ShadowStyle) {
        // A hidden fill draws nothing and leaves the paint untouched.
        if (!this.hidden) {
            int i2;
            this.path.reset();
            for (i2 = 0; i2 < this.pathContents.size(); i2++) {
                this.path.addPath(((PathProvider) this.pathContents.get(i2)).getPath(), matrix);
            }
            this.path.computeBounds(this.bounds, false);
            Shader shader;
            if (this.gradientType == GradientType.LINEAR) {
                // The int key is widened to long for the cache lookup.
                long cacheKey = getCacheKey();
                shader = (LinearGradient) this.linearGradientCache.get(cacheKey);
                if (shader == null) {
                    PointF pointF = (PointF) this.startPointAnimation.getValue();
                    PointF pointF2 = (PointF) this.endPointAnimation.getValue();
                    InterpolatedCurve InterpolatedCurve = (InterpolatedCurve) this.gradientColorAnimation.getValue();
                    int[] colors = getColors(InterpolatedCurve.outputs);
                    float[] fArr = InterpolatedCurve.inputs;
                    // A gradient needs at least two colors, so one color is doubled at positions 0
                    // and 1, which gives a solid fill.
                    if (colors.length < 2) {
                        colors = new int[]{colors[0], colors[0]};
                        fArr = new float[]{0.0f, 1.0f};
                    }
                    shader = new LinearGradient(pointF.x, pointF.y, pointF2.x, pointF2.y, colors, fArr, Shader.TileMode.CLAMP);
                    this.linearGradientCache.put(cacheKey, shader);
                }
            } else {
                long cacheKey2 = getCacheKey();
                shader = (RadialGradient) this.radialGradientCache.get(cacheKey2);
                if (shader == null) {
                    PointF pointF3 = (PointF) this.startPointAnimation.getValue();
                    PointF pointF4 = (PointF) this.endPointAnimation.getValue();
                    InterpolatedCurve InterpolatedCurve2 = (InterpolatedCurve) this.gradientColorAnimation.getValue();
                    int[] colors2 = getColors(InterpolatedCurve2.outputs);
                    float[] fArr2 = InterpolatedCurve2.inputs;
                    if (colors2.length < 2) {
                        colors2 = new int[]{colors2[0], colors2[0]};
                        fArr2 = new float[]{0.0f, 1.0f};
                    }
                    float f = pointF3.x;
                    float f2 = pointF3.y;
                    // The radius is the distance from start to end point, so start (0,0) and end
                    // (3,4) give a radius of 5.
                    float hypot = (float) Math.hypot((double) (pointF4.x - f), (double) (pointF4.y - f2));
                    // RadialGradient rejects a radius that is not positive, so coinciding points
                    // fall back to 0.001.
                    if (hypot <= 0.0f) {
                        hypot = 0.001f;
                    }
                    shader = new RadialGradient(f, f2, hypot, colors2, fArr2, Shader.TileMode.CLAMP);
                    this.radialGradientCache.put(cacheKey2, shader);
                }
            }
            // Cached shaders are shared between draws, so the current matrix is applied to the
            // shader each time, mapping the gradient points the same way the path was mapped.
            shader.setLocalMatrix(matrix);
            this.paint.setShader(shader);
            BaseKeyframeAnimation baseKeyframeAnimation = this.colorFilterAnimation;
            if (baseKeyframeAnimation != null) {
                // The filter is set on the paint only while a color filter override exists.
                this.paint.setColorFilter((ColorFilter) baseKeyframeAnimation.getValue());
            }
            baseKeyframeAnimation = this.blurAnimation;
            if (baseKeyframeAnimation != null) {
                float floatValue = (Float) baseKeyframeAnimation.getValue();
                // Radius 0 removes the mask filter, a changed nonzero radius builds a new one, and
                // an unchanged radius keeps the current filter.
                if (floatValue == 0.0f) {
                    this.paint.setMaskFilter(null);
                } else if (floatValue != this.lastBlurRadius) {
                    this.paint.setMaskFilter(new BlurMaskFilter(floatValue, BlurMaskFilter.Blur.NORMAL));
                }
                this.lastBlurRadius = floatValue;
            }
            // Opacity runs 0 to 100; with parent alpha 255 and opacity 50 the fraction is 0.5 and
            // the paint alpha is (int) 127.5 = 127.
            float intValue = ((float) ((Integer) this.opacityAnimation.getValue()).intValue()) / 100.0f;
            this.paint.setAlpha(ColorUtil.clampAlpha((int) (((float) i) * intValue)));
            if (ShadowStyle != null) {
                // The shadow receives only this fill's opacity scaled to 255, not the parent
                // alpha: opacity 50 gives 127.
                ShadowStyle.applyShadow((int) (intValue * 255.0f), this.paint);
            }
            canvas.drawPath(this.path, this.paint);
        }
    }

    @Override
    public final String getName() {
        return this.name;
    }

    // Hash of the current animation progress values, used as the gradient cache key.
    public final int getCacheKey() {
        // With 100 steps and progress 0.25, 0.5 and 0, the rounded steps are 25, 50 and 0; the key
        // is 17*31*25 = 13175, then 13175*31*50 = 20421250, and the zero step is skipped.
        int round = Math.round(this.startPointAnimation.progress * ((float) this.cacheSteps));
        int round2 = Math.round(this.endPointAnimation.progress * ((float) this.cacheSteps));
        int round3 = Math.round(this.gradientColorAnimation.progress * ((float) this.cacheSteps));
        int i = 17;
        if (round != 0) {
            i = 17 * 31 * round;
        }
        if (round2 != 0) {
            i = i * 31 * round2;
        }
        return round3 != 0 ? i * 31 * round3 : i;
    }
}
