/*
 * A layer that draws the shapes of its layer model through one ContentContainer and can add a drop
 * shadow. The constructor wraps the model's shapes in a group named "__container" and builds the
 * container. When the model has a drop shadow, it also builds a ShadowAnimation that supplies the
 * shadow style for each draw. Property callbacks for the shadow's color, opacity, direction,
 * distance and radius are routed to that animation, while bounds and key-path lookups go to the
 * container.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;

public final class ContainerLayer extends ParentNode {

    public final ContentContainer contents;
    public final CompositionNode composition;
    public ShadowAnimation transform2;

    public ContainerLayer(RenderScope upstream, LayerModel layerModel, CompositionNode composition, ImageCacheHolder imageCacheHolder) {
        super(upstream, layerModel);
        this.composition = composition;

        ShapeGroupModel shapeGroup = new ShapeGroupModel("__container", layerModel.shapes, false);

        contents = new ContentContainer(upstream, this, shapeGroup, imageCacheHolder);
        // The container is given two empty lists, so it starts with no outside contents.
        contents.setContents(Collections.emptyList(), Collections.emptyList());

        // transform2 stays null when the model has no drop shadow, and every shadow branch below
        // tests for that.
        ShadowEffect transform = this.layerModel.dropShadow;
        if (transform != null) {
            this.transform2 = new ShadowAnimation(this, this, transform);
        }
    }

    @Override
    public void handleAction(InterfaceScope secondary, Object action) {
        super.handleAction(secondary, action);
        PointF anchorPoint = LayerProperty.ANCHOR_POINT;
        // the color property key is the boxed value 5, compared by identity
        Integer colorProperty = 5;
        ShadowAnimation transform = this.transform2;

        // Each branch needs transform2, so a layer without a drop shadow leaves every shadow
        // property to the parent handler alone.
        if (action == colorProperty && transform != null) {
            transform.colorAnimation.setValueCallback(secondary);
        }
        else if (action == LayerProperty.SHADOW_OPACITY && transform != null) {
            transform.setOpacityCallback(secondary);
        }
        else if (action == LayerProperty.SHADOW_DIRECTION && transform != null) {
            transform.directionAnimation.setValueCallback(secondary);
        }
        else if (action == LayerProperty.SHADOW_DISTANCE && transform != null) {
            transform.distanceAnimation.setValueCallback(secondary);
        }
        else if (action == LayerProperty.SHADOW_RADIUS && transform != null) {
            transform.radiusAnimation.setValueCallback(secondary);
        }
    }

    @Override
    public void transformBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        super.transformBounds(outBounds, parentMatrix, applyParents);
        // After the parent's bounds step, the contents are measured with this layer's
        // transformMatrix field.
        contents.getBounds(outBounds, transformMatrix, applyParents);
    }

    @Override
    public void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha, ShadowStyle alternateTransformValue) {
        // With a drop shadow, the animation's style for the current matrix and alpha replaces the
        // caller's; without one, the caller's style passes through unchanged.
        ShadowStyle transformedAlternateTransformValue = this.transform2 != null ? this.transform2.applyShadow(parentMatrix, parentAlpha) : alternateTransformValue;
        this.contents.draw(canvas, parentMatrix, parentAlpha, transformedAlternateTransformValue);
    }

    @Override
    public CalendarReportDrawListener getBlurEffect() {
        CalendarReportDrawListener blurEffect = layerModel.blurEffect;
        // Falls back to the composition's layer model when this layer has no blur effect, and the
        // result may still be null.
        return blurEffect != null ? blurEffect : this.composition.layerModel.blurEffect;
    }

    @Override
    public void resolveChildKeyPath(KeyPath keyPath, int depth, ArrayList keyPathElements, KeyPath currentPartialKeyPath) {
        // Key paths resolve against the container, so the children matched are the shapes inside
        // it.
        contents.resolveKeyPath(keyPath, depth, keyPathElements, currentPartialKeyPath);
    }

}
