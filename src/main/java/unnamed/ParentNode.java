/*
 * Renders one animated layer onto an Android Canvas by combining its transform, optional masks, an
 * optional matte layer and a blend mode, and counts draws in a PerfTracker. The constructor builds
 * the transform, mask and time animations and registers this node with them, so value changes call
 * invalidateSelf. setProgress pushes one progress value into every animation, and drawWithMatrix
 * either draws directly or composites through saved layers before calling the subclass's
 * drawLayer. The parentLayer chain is cached by buildParentLayers on first use, so parentLayer
 * must be set before the first draw or bounds call.
 */
package unnamed;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class ParentNode implements RectDrawable, ValueChangeListener, ActionHandler8 {
    /**
     * Main compositing paint. Its alpha and color are changed repeatedly while masks are drawn, so
     * each use sets the values it needs first.
     */
    public final ShadowPaint contentPaint = new ShadowPaint(1, 0);
    /**
     * DST_IN keeps existing pixels only where the source is drawn. Restoring the mask layer
     * through it therefore leaves the content only under the mask shapes.
     */
    public final ShadowPaint maskPaint = new ShadowPaint(PorterDuff.Mode.DST_IN);
    /**
     * DST_OUT removes existing pixels where the source is drawn; it is used to cut mask paths out.
     */
    public final ShadowPaint invertMaskPaint = new ShadowPaint(PorterDuff.Mode.DST_OUT);
    /**
     * The transfer mode is chosen in the constructor from the matte type and is applied when the
     * matte layer is restored.
     */
    public final ShadowPaint matteLayerPaint = new ShadowPaint(1, 0);
    public final ShadowPaint clearPaint;
    /**
     * Working bounds of the current draw, narrowed by the matte, mask and canvas rectangles.
     * clearCanvas reads them, so clearCanvas is only meaningful after drawWithMatrix has filled
     * them in.
     */
    public final RectF rect;
    public final RectF canvasBounds;
    public final RectF maskBounds;
    public final RectF matteBounds;
    public final RectF pathBounds;
    /**
     * Holds the result of transformBounds: the given matrix combined with the parent transforms
     * and this layer's own transform.
     */
    public final Matrix transformMatrix;
    public final Path maskPath = new Path();
    public final Matrix boundsMatrix = new Matrix();
    public final Matrix canvasMatrix = new Matrix();
    /**
     * Despite its name, this holds every animation passed to addAnimation, such as mask opacity
     * and time animations. setProgress advances each one.
     */
    public final ArrayList masks;
    /**
     * When set, it is drawn into a separate layer on top of this one and composited through
     * matteLayerPaint.
     */
    public ParentNode matteLayer;
    public ParentNode parentLayer;
    /**
     * Lazily filled cache of ancestors, ordered from the nearest parent to the root; it stays null
     * until buildParentLayers runs.
     */
    public List parentLayers;
    public final RenderScope drawable;
    public final LayerModel layerModel;
    public ShadowPaint multiplyPaint;
    public BlurMaskFilter blurMaskFilter;
    public final TransformAnimation transform;
    public ContextLauncherHolder mask;
    public FloatKeyframeAnimation timeRemapping;
    /**
     * When false, drawWithMatrix returns at once and draws nothing, not even the frame count.
     */
    public boolean visible;
    public ShadowPaint outlinePaint;
    public boolean outlineEnabled;
    public float progress;

    /**
     * The order matters: the paints and rects are set up first, then the transform, then the mask
     * animations, then the time animation, whose starting value can already hide the layer.
     */
    public ParentNode(RenderScope renderScope, LayerModel layerModel) {
        PorterDuffXfermode porterDuffXfermode;
        boolean isVisible = true;
        ShadowPaint clearPaint = new ShadowPaint();
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.clearPaint = clearPaint;
        this.rect = new RectF();
        this.canvasBounds = new RectF();
        this.maskBounds = new RectF();
        this.matteBounds = new RectF();
        this.pathBounds = new RectF();
        this.transformMatrix = new Matrix();
        this.masks = new ArrayList();
        this.visible = true;
        this.progress = 0.0f;
        this.drawable = renderScope;
        this.layerModel = layerModel;
        List list = layerModel.h;
        // An inverted matte erases this layer where the matte draws (DST_OUT); any other matte
        // keeps it only there (DST_IN).
        if (layerModel.u == MatteType.INVERT) {
            porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
        } else {
            porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        }
        this.matteLayerPaint.setXfermode(porterDuffXfermode);
        LottieComposition lottieComposition = layerModel.i;
        TransformAnimation createAnimation = new TransformAnimation(lottieComposition);
        this.transform = createAnimation;
        createAnimation.b(this);
        // The mask holder is built only when the model's list has entries, so hasMasks is false
        // whenever that list is null or empty.
        if (list != null && !list.isEmpty()) {
            ContextLauncherHolder contextLauncherHolder = new ContextLauncherHolder(list);
            this.mask = contextLauncherHolder;
            Iterator it = ((ArrayList) contextLauncherHolder.primary).iterator();
            while (it.hasNext()) {
                ((BaseKeyframeAnimation) it.next()).a(this);
            }
            // Only the secondary animations go into the masks list; the primary path animations
            // are advanced by their own loop in setProgress.
            for (BaseKeyframeAnimation baseKeyframeAnimation : (ArrayList<BaseKeyframeAnimation>) this.mask.secondary) {
                addAnimation(baseKeyframeAnimation);
                baseKeyframeAnimation.a(this);
            }
        }
        LayerModel layerModel2 = this.layerModel;
        // A time animation exists only when the model's t list is non-empty, and its current value
        // decides visibility.
        if (!layerModel2.t.isEmpty()) {
            FloatKeyframeAnimation floatKeyframeAnimation = new FloatKeyframeAnimation(layerModel2.t);
            this.timeRemapping = floatKeyframeAnimation;
            floatKeyframeAnimation.b = true;
            floatKeyframeAnimation.a(new AnimationUpdateListener(this, 3));
            // The layer is visible only when the value is exactly 1.0f. For example, a starting
            // value of 0.0f hides it and triggers an invalidate.
            if (((Float) this.timeRemapping.f()).floatValue() != 1.0f) {
                isVisible = false;
            }
            if (isVisible != this.visible) {
                this.visible = isVisible;
                this.drawable.invalidateSelf();
            }
            addAnimation(this.timeRemapping);
        } else if (true != this.visible) {
            this.visible = true;
            this.drawable.invalidateSelf();
        }
    }

    @Override
    public final void onValueChanged() {
        // Any animation value change redraws the whole RenderScope, not just this layer.
        this.drawable.invalidateSelf();
    }

    @Override
    public final void setContents(List list, List list2) {
    }

    @Override
    public void handleAction(DbMigrationHolder config, Object value) {
        this.transform.c(config, value);
    }

    /**
     * Adds key-path matches for the matte layer and then this layer to the accumulator. Each match
     * is a KeyPath copy whose b field points at the matching node. The child paths extend
     * parentKeyPath with the layer's c string.
     */
    @Override
    public final void handleRangeChange(KeyPath keyPath, int depth, ArrayList accumulator, KeyPath parentKeyPath) {
        ParentNode parentNode = this.matteLayer;
        LayerModel layerModel = this.layerModel;
        // The matte's segment is checked at the same depth as this layer's. Recursion into the
        // matte also requires this layer's own string to pass keyPath.d.
        if (parentNode != null) {
            String matteName = parentNode.layerModel.c;
            KeyPath child = new KeyPath(parentKeyPath);
            child.a.add(matteName);
            if (keyPath.a(depth, this.matteLayer.layerModel.c)) {
                ParentNode parentNode2 = this.matteLayer;
                KeyPath newKeyPath = new KeyPath(child);
                newKeyPath.b = parentNode2;
                accumulator.add(newKeyPath);
            }
            // The child depth is the current depth plus keyPath.b's result for the matte's string.
            if (keyPath.c(depth, this.matteLayer.layerModel.c) && keyPath.d(depth, layerModel.c)) {
                int childDepth = keyPath.b(depth, this.matteLayer.layerModel.c) + depth;
                this.matteLayer.resolveChildKeyPath(keyPath, childDepth, accumulator, child);
            }
        }
        String str = layerModel.c;
        if (keyPath.c(depth, str)) {
            // A layer whose string is "__container" adds no path segment and cannot match by
            // itself, but its children are still searched at the advanced depth.
            if (!"__container".equals(str)) {
                KeyPath child2 = new KeyPath(parentKeyPath);
                child2.a.add(str);
                if (keyPath.a(depth, str)) {
                    KeyPath newKeyPath2 = new KeyPath(child2);
                    newKeyPath2.b = this;
                    accumulator.add(newKeyPath2);
                }
                // From here on, parentKeyPath includes this layer's segment, so the recursion
                // below builds on the extended path.
                parentKeyPath = child2;
            }
            if (keyPath.d(depth, str)) {
                resolveChildKeyPath(keyPath, keyPath.b(depth, str) + depth, accumulator, parentKeyPath);
            }
        }
    }

    /**
     * Empty here, so a node that does not override it matches nothing below its own key-path
     * segment.
     */
    public void resolveChildKeyPath(KeyPath keyPath, int depth, ArrayList accumulator, KeyPath parentKeyPath) {
    }

    /**
     * Leaves the result in transformMatrix and zeroes this.rect. When applyParents is true, the
     * ancestor transforms are included before this layer's own transform.
     */
    @Override
    public void transformBounds(RectF rectF, Matrix matrix, boolean applyParents) {
        this.rect.set(0.0f, 0.0f, 0.0f, 0.0f);
        buildParentLayers();
        Matrix matrix2 = this.transformMatrix;
        matrix2.set(matrix);
        if (applyParents) {
            List list = this.parentLayers;
            if (list == null) {
                ParentNode parentNode = this.parentLayer;
                if (parentNode != null) {
                    matrix2.preConcat(parentNode.transform.e());
                }
            } else {
                // The walk goes from the root down to the nearest parent, using preConcat. The
                // result maps a point through this layer's transform first, then the nearest
                // parent and so on up to the root, and finally the given matrix.
                for (int size = list.size() - 1; size >= 0; size--) {
                    matrix2.preConcat(((ParentNode) this.parentLayers.get(size)).transform.e());
                }
            }
        }
        matrix2.preConcat(this.transform.e());
    }

    /**
     * Null is ignored, so callers can pass optional animations without checking.
     */
    public final void addAnimation(BaseKeyframeAnimation baseKeyframeAnimation) {
        if (baseKeyframeAnimation == null) {
            return;
        }
        this.masks.add(baseKeyframeAnimation);
    }

    /**
     * Draws this layer with the given parent matrix, a 0 to 255 alpha and an optional shadow
     * style. Simple layers draw directly; layers with a matte, masks or a non-normal blend are
     * composited in saved layers within the narrowed bounds.
     */
    @Override
    public final void drawWithMatrix(Canvas canvas, Matrix parentMatrix, int alpha, ShadowStyle shadowStyle) {
        // Hidden layers skip everything, including countFrame.
        if (!this.visible) {
            return;
        }
        LayerModel layerModel = this.layerModel;
        LayerBlendMode blendMode = layerModel.y;
        // Layers whose model has the v flag set also draw nothing and are not counted.
        if (layerModel.v) {
            return;
        }
        buildParentLayers();
        Matrix matrix = this.boundsMatrix;
        matrix.reset();
        matrix.set(parentMatrix);
        // boundsMatrix becomes parentMatrix combined with the ancestors' transforms, root first,
        // but not yet this layer's own transform.
        for (int size = this.parentLayers.size() - 1; size >= 0; size--) {
            matrix.preConcat(((ParentNode) this.parentLayers.get(size)).transform.e());
        }
        TransformAnimation transformAnimation = this.transform;
        Integer num;
        int opacity;
        BaseKeyframeAnimation baseKeyframeAnimation = transformAnimation.p;
        // Opacity is a 0 to 100 value from the transform's p animation and falls back to 100 when
        // the animation or its value is null.
        if (baseKeyframeAnimation != null && (num = (Integer) baseKeyframeAnimation.f()) != null) {
            opacity = num;
        } else {
            opacity = 100;
        }
        // The incoming alpha is scaled by the opacity percentage and truncated. For example, alpha
        // 255 with opacity 50 gives 127.5, which becomes 127.
        int clampAlpha = (int) ((((alpha / 255.0f) * opacity) / 100.0f) * 255.0f);
        // The fast path uses no offscreen layer: with no matte, no masks and the NORMAL blend
        // mode, the content is drawn straight onto the canvas.
        if (this.matteLayer == null && !hasMasks() && blendMode == LayerBlendMode.NORMAL) {
            matrix.preConcat(transformAnimation.e());
            drawLayer(canvas, matrix, clampAlpha, shadowStyle);
            countFrame();
            return;
        }
        RectF rectF = this.rect;
        transformBounds(rectF, matrix, false);
        // Only a non-inverted matte limits the bounds, because an inverted matte keeps content
        // outside the matte's area. An empty overlap zeroes the rect.
        if (this.matteLayer != null && layerModel.u != MatteType.INVERT) {
            RectF rectF2 = this.matteBounds;
            rectF2.set(0.0f, 0.0f, 0.0f, 0.0f);
            this.matteLayer.transformBounds(rectF2, parentMatrix, true);
            if (!rectF.intersect(rectF2)) {
                rectF.set(0.0f, 0.0f, 0.0f, 0.0f);
            }
        }
        matrix.preConcat(transformAnimation.e());
        RectF rectF3 = this.maskBounds;
        rectF3.set(0.0f, 0.0f, 0.0f, 0.0f);
        boolean hasMasks = hasMasks();
        ContextLauncherHolder contextLauncherHolder = this.mask;
        Path path = this.maskPath;
        // Inverted, none and subtract masks leave the layer bounds unclipped.
        maskBoundsBlock:
        {
            if (hasMasks) {
                int size = ((List) contextLauncherHolder.tertiary).size();
                // The bounds of the mask paths are merged into maskBounds; a mask whose path value
                // is null adds nothing.
                for (int i = 0; i < size; i++) {
                    LayerMask layerMask = (LayerMask) ((List) contextLauncherHolder.tertiary).get(i);
                    Path path2 = (Path) ((BaseKeyframeAnimation) ((ArrayList) contextLauncherHolder.primary).get(i)).f();
                    if (path2 != null) {
                        path.set(path2);
                        path.transform(matrix);
                        switch (layerMask.a) {
                            case MASK_MODE_NONE:
                            case MASK_MODE_SUBTRACT:
                                break maskBoundsBlock;
                            case MASK_MODE_INTERSECT:
                            case MASK_MODE_ADD:
                                if (layerMask.d) {
                                    break maskBoundsBlock;
                                }
                                break;
                            default:
                                break;
                        }
                        RectF rectF5 = this.pathBounds;
                        path.computeBounds(rectF5, false);
                        // The first mask sets the bounds; each later mask widens them to the
                        // smallest rectangle that holds both.
                        if (i == 0) {
                            rectF3.set(rectF5);
                        } else {
                            rectF3.set(Math.min(rectF3.left, rectF5.left), Math.min(rectF3.top, rectF5.top),
                                    Math.max(rectF3.right, rectF5.right), Math.max(rectF3.bottom, rectF5.bottom));
                        }
                    }
                }
                // Reached only when no mask broke out of the block, so only masks that can clip
                // narrow the working rect.
                if (!rectF.intersect(rectF3)) {
                    rectF.set(0.0f, 0.0f, 0.0f, 0.0f);
                }
            }
        }
        // The canvas rectangle is mapped back through the inverse of the canvas matrix, so the
        // bounds are compared in the same space. For example, a 1000 by 800 canvas under a scale
        // of 2 becomes 0, 0, 500, 400.
        float width = canvas.getWidth();
        float height = canvas.getHeight();
        RectF rectF4 = this.canvasBounds;
        rectF4.set(0.0f, 0.0f, width, height);
        Matrix matrix2 = this.canvasMatrix;
        canvas.getMatrix(matrix2);
        if (!matrix2.isIdentity()) {
            matrix2.invert(matrix2);
            matrix2.mapRect(rectF4);
        }
        if (!rectF.intersect(rectF4)) {
            rectF.set(0.0f, 0.0f, 0.0f, 0.0f);
        }
        // Bounds narrower or shorter than one pixel skip the whole offscreen composite, but the
        // outline and the frame count still run.
        if (rectF.width() >= 1.0f && rectF.height() >= 1.0f) {
            ShadowPaint shadowPaint = this.contentPaint;
            shadowPaint.setAlpha(255);
            BlendMode2 blendMode2;
            // Layer blend modes map onto canvas blend modes. MULTIPLY uses MODULATE below API 29,
            // and any mode not listed, including NORMAL, maps to null.
            switch (blendMode) {
                case MULTIPLY:
                    blendMode2 = Build.VERSION.SDK_INT >= 29 ? BlendMode2.MULTIPLY : BlendMode2.MODULATE;
                    break;
                case SCREEN:
                    blendMode2 = BlendMode2.SCREEN;
                    break;
                case OVERLAY:
                    blendMode2 = BlendMode2.OVERLAY;
                    break;
                case DARKEN:
                    blendMode2 = BlendMode2.DARKEN;
                    break;
                case LIGHTEN:
                    blendMode2 = BlendMode2.LIGHTEN;
                    break;
                case ADD:
                    blendMode2 = BlendMode2.PLUS;
                    break;
                default:
                    blendMode2 = null;
                    break;
            }
            PreferenceUtils.H(shadowPaint, blendMode2);
            // The outer layer carries the blend mode. Everything drawn until the matching restore
            // at the end is composited through it in one step.
            GraphicsUtil.saveCanvasLayer(canvas, rectF, shadowPaint);
            // Non-multiply layers start from a cleared region. Multiply below API 29 instead fills
            // the region, widened by one pixel on each side, with multiplyPaint, which is created
            // on first use.
            if (blendMode != LayerBlendMode.MULTIPLY) {
                clearCanvas(canvas);
            } else if (Build.VERSION.SDK_INT < 29) {
                if (this.multiplyPaint == null) {
                    ShadowPaint shadowPaint2 = new ShadowPaint();
                    this.multiplyPaint = shadowPaint2;
                    shadowPaint2.setColor(-1);
                }
                canvas.drawRect(rectF.left - 1.0f, rectF.top - 1.0f, rectF.right + 1.0f, rectF.bottom + 1.0f, this.multiplyPaint);
            }
            drawLayer(canvas, matrix, clampAlpha, shadowStyle);
            if (hasMasks()) {
                ShadowPaint shadowPaint3 = this.maskPaint;
                // Mask shapes are drawn into this DST_IN layer, so restoring it keeps the content
                // only where the masks leave coverage.
                canvas.saveLayer(rectF, shadowPaint3);
                // Below API 28, the new layer is cleared explicitly before the masks are drawn
                // into it.
                if (Build.VERSION.SDK_INT < 28) {
                    clearCanvas(canvas);
                }
                // Mask i uses entry i of three parallel lists: tertiary holds the LayerMask,
                // primary its path animation and secondary its integer opacity. The three lists
                // must stay the same length.
                for (int i4 = 0; i4 < ((List) contextLauncherHolder.tertiary).size(); i4++) {
                    List maskList = (List) contextLauncherHolder.tertiary;
                    ArrayList maskAnimations = (ArrayList) contextLauncherHolder.primary;
                    LayerMask layerMask2 = (LayerMask) maskList.get(i4);
                    BaseKeyframeAnimation baseKeyframeAnimation2 = (BaseKeyframeAnimation) maskAnimations.get(i4);
                    BaseKeyframeAnimation baseKeyframeAnimation3 = (BaseKeyframeAnimation) ((ArrayList) contextLauncherHolder.secondary).get(i4);
                    boolean inverted = layerMask2.d;
                    ShadowPaint shadowPaint4 = this.invertMaskPaint;
                    maskSwitch:
                    switch (layerMask2.a) {
                        case MASK_MODE_NONE:
                            if (maskAnimations.isEmpty()) {
                                break;
                            }
                            // Only fill the layer when every mask is a "none" mask.
                            for (int i5 = 0; i5 < maskList.size(); i5++) {
                                if (((LayerMask) maskList.get(i5)).a != MaskMode.MASK_MODE_NONE) {
                                    break maskSwitch;
                                }
                            }
                            shadowPaint.setAlpha(255);
                            canvas.drawRect(rectF, shadowPaint);
                            break;
                        case MASK_MODE_SUBTRACT:
                            // The first subtract mask starts the mask layer fully opaque so that
                            // later paths have something to remove.
                            if (i4 == 0) {
                                shadowPaint.setColor(-16777216);
                                shadowPaint.setAlpha(255);
                                canvas.drawRect(rectF, shadowPaint);
                            }
                            // An inverted subtract fills a nested DST_OUT layer and cuts the path
                            // out of it. Restoring it then removes everything outside the path
                            // from the mask layer.
                            if (inverted) {
                                GraphicsUtil.saveCanvasLayer(canvas, rectF, shadowPaint4);
                                canvas.drawRect(rectF, shadowPaint);
                                // Opacity from 0 to 100 is scaled to a 0 to 255 alpha by
                                // multiplying by 2.55 and truncating. For example, 40 gives 102.
                                shadowPaint4.setAlpha((int) (((Integer) baseKeyframeAnimation3.f()).intValue() * 2.55f));
                                path.set((Path) baseKeyframeAnimation2.f());
                                path.transform(matrix);
                                canvas.drawPath(path, shadowPaint4);
                                canvas.restore();
                                break;
                            }
                            // A plain subtract erases the path's shape directly from the mask
                            // layer.
                            path.set((Path) baseKeyframeAnimation2.f());
                            path.transform(matrix);
                            canvas.drawPath(path, shadowPaint4);
                            break;
                        case MASK_MODE_INTERSECT:
                            // An inverted intersect fills a nested DST_IN layer and erases the
                            // path from it, so the mask keeps only the area outside the path.
                            if (inverted) {
                                GraphicsUtil.saveCanvasLayer(canvas, rectF, shadowPaint3);
                                canvas.drawRect(rectF, shadowPaint);
                                shadowPaint4.setAlpha((int) (((Integer) baseKeyframeAnimation3.f()).intValue() * 2.55f));
                                path.set((Path) baseKeyframeAnimation2.f());
                                path.transform(matrix);
                                canvas.drawPath(path, shadowPaint4);
                                canvas.restore();
                                break;
                            }
                            // A plain intersect draws the path at its opacity into a nested DST_IN
                            // layer, so the mask keeps only the area where the two overlap.
                            GraphicsUtil.saveCanvasLayer(canvas, rectF, shadowPaint3);
                            path.set((Path) baseKeyframeAnimation2.f());
                            path.transform(matrix);
                            shadowPaint.setAlpha((int) (((Integer) baseKeyframeAnimation3.f()).intValue() * 2.55f));
                            canvas.drawPath(path, shadowPaint);
                            canvas.restore();
                            break;
                        case MASK_MODE_ADD:
                            // An inverted add fills a nested layer, erases the path and composites
                            // the remainder with contentPaint, adding the area outside the path.
                            if (inverted) {
                                GraphicsUtil.saveCanvasLayer(canvas, rectF, shadowPaint);
                                canvas.drawRect(rectF, shadowPaint);
                                path.set((Path) baseKeyframeAnimation2.f());
                                path.transform(matrix);
                                shadowPaint.setAlpha((int) (((Integer) baseKeyframeAnimation3.f()).intValue() * 2.55f));
                                canvas.drawPath(path, shadowPaint4);
                                canvas.restore();
                                break;
                            }
                            // A plain add draws the path at its opacity, widening the mask
                            // coverage.
                            path.set((Path) baseKeyframeAnimation2.f());
                            path.transform(matrix);
                            shadowPaint.setAlpha((int) (((Integer) baseKeyframeAnimation3.f()).intValue() * 2.55f));
                            canvas.drawPath(path, shadowPaint);
                            break;
                        default:
                            break;
                    }
                }
                // This restore applies maskPaint's DST_IN to the content layer underneath.
                canvas.restore();
            }
            // The matte is drawn into its own cleared layer, and restoring it keeps or erases this
            // layer's content according to the matte type.
            if (this.matteLayer != null) {
                canvas.saveLayer(rectF, this.matteLayerPaint);
                clearCanvas(canvas);
                // The matte gets the untransformed parentMatrix and the original alpha, not this
                // layer's matrix or scaled alpha, and it gets no shadow.
                this.matteLayer.drawWithMatrix(canvas, parentMatrix, alpha, null);
                canvas.restore();
            }
            // This closes the outer layer opened before drawLayer, applying the blend mode.
            canvas.restore();
        }
        // The overlay draws a stroked rectangle and then a filled one over the final bounds, and
        // it leaves the paint in FILL style. outlinePaint exists only after
        // setOutlineEnabled(true).
        if (this.outlineEnabled) {
            ShadowPaint shadowPaint5 = this.outlinePaint;
            if (shadowPaint5 != null) {
                shadowPaint5.setStyle(Paint.Style.STROKE);
                this.outlinePaint.setColor(-251901);
                this.outlinePaint.setStrokeWidth(4.0f);
                canvas.drawRect(rectF, this.outlinePaint);
                this.outlinePaint.setStyle(Paint.Style.FILL);
                this.outlinePaint.setColor(1357638635);
                canvas.drawRect(rectF, this.outlinePaint);
            }
        }
        // Reached on every visible, non-skipped draw that does not take the fast path.
        countFrame();
    }

    /**
     * True only when a mask holder exists and its list of path animations is non-empty.
     */
    public final boolean hasMasks() {
        ContextLauncherHolder contextLauncherHolder = this.mask;
        if (contextLauncherHolder != null) {
            return !((ArrayList) contextLauncherHolder.primary).isEmpty();
        }
        return false;
    }

    public BlurEffect getBlurEffect() {
        return this.layerModel.w;
    }

    /**
     * Sends the same progress value to every animation that affects this layer: each transform
     * animation that exists, the mask paths, the time animation, the matte subtree and everything
     * in the masks list.
     */
    public void setProgress(float f) {
        TransformAnimation transformAnimation = this.transform;
        BaseKeyframeAnimation baseKeyframeAnimation = transformAnimation.p;
        if (baseKeyframeAnimation != null) {
            baseKeyframeAnimation.j(f);
        }
        BaseKeyframeAnimation baseKeyframeAnimation2 = transformAnimation.v;
        if (baseKeyframeAnimation2 != null) {
            baseKeyframeAnimation2.j(f);
        }
        BaseKeyframeAnimation baseKeyframeAnimation3 = transformAnimation.w;
        if (baseKeyframeAnimation3 != null) {
            baseKeyframeAnimation3.j(f);
        }
        BaseKeyframeAnimation baseKeyframeAnimation4 = transformAnimation.l;
        if (baseKeyframeAnimation4 != null) {
            baseKeyframeAnimation4.j(f);
        }
        BaseKeyframeAnimation baseKeyframeAnimation5 = transformAnimation.m;
        if (baseKeyframeAnimation5 != null) {
            baseKeyframeAnimation5.j(f);
        }
        BaseKeyframeAnimation baseKeyframeAnimation6 = transformAnimation.n;
        if (baseKeyframeAnimation6 != null) {
            baseKeyframeAnimation6.j(f);
        }
        BaseKeyframeAnimation baseKeyframeAnimation7 = transformAnimation.o;
        if (baseKeyframeAnimation7 != null) {
            baseKeyframeAnimation7.j(f);
        }
        BaseKeyframeAnimation baseKeyframeAnimation8 = transformAnimation.q;
        if (baseKeyframeAnimation8 != null) {
            baseKeyframeAnimation8.j(f);
        }
        BaseKeyframeAnimation baseKeyframeAnimation9 = transformAnimation.r;
        if (baseKeyframeAnimation9 != null) {
            baseKeyframeAnimation9.j(f);
        }
        BaseKeyframeAnimation baseKeyframeAnimation10 = transformAnimation.s;
        if (baseKeyframeAnimation10 != null) {
            baseKeyframeAnimation10.j(f);
        }
        BaseKeyframeAnimation baseKeyframeAnimation11 = transformAnimation.t;
        if (baseKeyframeAnimation11 != null) {
            baseKeyframeAnimation11.j(f);
        }
        BaseKeyframeAnimation baseKeyframeAnimation12 = transformAnimation.u;
        if (baseKeyframeAnimation12 != null) {
            baseKeyframeAnimation12.j(f);
        }
        // Only the path animations are advanced here; the mask opacity animations get the value
        // through the masks list below.
        ContextLauncherHolder contextLauncherHolder = this.mask;
        if (contextLauncherHolder != null) {
            for (int i = 0; i < ((ArrayList) contextLauncherHolder.primary).size(); i++) {
                ((BaseKeyframeAnimation) ((ArrayList) contextLauncherHolder.primary).get(i)).j(f);
            }
        }
        // The time animation was also added to the masks list, so it receives the same value a
        // second time in the loop below.
        BaseKeyframeAnimation baseKeyframeAnimation13 = this.timeRemapping;
        if (baseKeyframeAnimation13 != null) {
            baseKeyframeAnimation13.j(f);
        }
        // The matte recurses, so its own matte and animations are advanced too.
        ParentNode parentNode = this.matteLayer;
        if (parentNode != null) {
            parentNode.setProgress(f);
        }
        // The list is walked by index, and its size is read on each pass.
        int i2 = 0;
        while (true) {
            if (i2 >= this.masks.size()) {
                return;
            } else {
                ((BaseKeyframeAnimation) this.masks.get(i2)).j(f);
                i2++;
            }
        }
    }

    /**
     * Disabling keeps the existing paint, so enabling again reuses it.
     */
    public void setOutlineEnabled(boolean enabled) {
        if (enabled && this.outlinePaint == null) {
            this.outlinePaint = new ShadowPaint();
        }
        this.outlineEnabled = enabled;
    }

    /**
     * The chain is built once. Changing parentLayer or any ancestor's parent later is not picked
     * up, because a non-null cache returns at once.
     */
    public final void buildParentLayers() {
        if (this.parentLayers != null) {
            return;
        }
        if (this.parentLayer == null) {
            // With no parent, the cache is a shared immutable empty list, so nothing may ever be
            // added to it.
            this.parentLayers = Collections.EMPTY_LIST;
            return;
        }
        this.parentLayers = new ArrayList();
        // The list runs from the nearest parent to the root. For example, when A's parent is B and
        // B's parent is C, A caches [B, C].
        for (ParentNode parentNode = this.parentLayer; parentNode != null; parentNode = parentNode.parentLayer) {
            this.parentLayers.add(parentNode);
        }
    }

    /**
     * Only the first equal entry is removed, and a missing animation is ignored.
     */
    public final void removeAnimation(BaseKeyframeAnimation baseKeyframeAnimation) {
        this.masks.remove(baseKeyframeAnimation);
    }

    /**
     * Clears this.rect widened by one pixel on each side, so the edges left by fractional bounds
     * are wiped as well.
     */
    public final void clearCanvas(Canvas canvas) {
        RectF rectF = this.rect;
        float left = rectF.left;
        float top = rectF.top;
        float right = rectF.right;
        canvas.drawRect(left - 1.0f, top - 1.0f, right + 1.0f, rectF.bottom + 1.0f, this.clearPaint);
    }

    /**
     * Counts draws per layer string in the PerfTracker's map, creating a counter the first time a
     * layer string is seen.
     */
    public final void countFrame() {
        PerfTracker perfTracker = this.drawable.a.a;
        String str = this.layerModel.c;
        HashMap hashMap = perfTracker.c;
        // Nothing is counted unless the tracker's a flag is set.
        if (perfTracker.a) {
            CounterHolder3 counterHolder3 = (CounterHolder3) hashMap.get(str);
            if (counterHolder3 == null) {
                counterHolder3 = new CounterHolder3();
                hashMap.put(str, counterHolder3);
            }
            int i = counterHolder3.count + 1;
            counterHolder3.count = i;
            // Before it can overflow, the counter is halved. For example, reaching 2147483647
            // resets it to 1073741823.
            if (i == Integer.MAX_VALUE) {
                counterHolder3.count = i / 2;
            }
            if (str.equals("__container")) {
                ListenerSet listenerSet = perfTracker.b;
                ElementIterator2 elementIterator2 = new ElementIterator2(listenerSet);
                if (elementIterator2.hasNext()) {
                    elementIterator2.next();
                    InsetsMarginHelper.throwClassCast();
                }
            }
        }
    }

    /**
     * Subclasses get a matrix that already includes this layer's own transform and the
     * opacity-scaled alpha.
     */
    public abstract void drawLayer(Canvas canvas, Matrix matrix, int alpha, ShadowStyle shadowStyle);
}
