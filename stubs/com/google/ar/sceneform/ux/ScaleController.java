// Stand-in for the Sceneform fork's pinch-to-scale controller (com.google.ar.sceneform.ux, not served by any
// registry here), written from the tree's callers: a pinch changes the node's uniform scale within
// [minScale, maxScale], by sensitivity per inch of finger gap, eased toward each frame; elasticity lets a pinch
// go past the limits by that fraction of the range while the fingers are down.
package com.google.ar.sceneform.ux;

import com.google.ar.sceneform.FrameTime;
import com.google.ar.sceneform.Node;
import com.google.ar.sceneform.math.MathHelper;
import com.google.ar.sceneform.math.Vector3;

public class ScaleController extends BaseTransformationController<PinchGesture> {
    private static final float LERP_SPEED = 8f;

    private float minScale = 0.75f;
    private float maxScale = 1.75f;
    private float sensitivity = 0.75f;
    private float elasticity = 0.15f;
    private float currentScale = 1f;

    public ScaleController(BaseTransformableNode transformableNode, PinchGestureRecognizer gestureRecognizer) {
        super(transformableNode, gestureRecognizer);
    }

    public float getMinScale() {
        return minScale;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    public float getMaxScale() {
        return maxScale;
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    public float getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(float sensitivity) {
        this.sensitivity = sensitivity;
    }

    /** The uniform scale the controller holds; a later pinch starts from it. */
    public Vector3 getLocalScale() {
        return Vector3.one().scaled(currentScale);
    }

    public void setLocalScale(Vector3 localScale) {
        currentScale = localScale.x;
    }

    public float getElasticity() {
        return elasticity;
    }

    public void setElasticity(float elasticity) {
        this.elasticity = elasticity;
    }

    @Override
    public void onActivated(Node node) {
        super.onActivated(node);
        currentScale = getTransformableNode().getLocalScale().x;
    }

    @Override
    protected boolean canStartTransformation(PinchGesture gesture) {
        return getTransformableNode().isSelected();
    }

    @Override
    protected void onContinueTransformation(PinchGesture gesture) {
        float range = maxScale - minScale;
        currentScale = MathHelper.clamp(currentScale + gesture.getGapDeltaInches() * sensitivity,
                minScale - range * elasticity, maxScale + range * elasticity);
    }

    @Override
    protected void onEndTransformation(PinchGesture gesture) {
    }

    @Override
    public void onUpdated(Node node, FrameTime frameTime) {
        float target = isTransforming() ? currentScale : MathHelper.clamp(currentScale, minScale, maxScale);
        currentScale = target;
        float scale = getTransformableNode().getLocalScale().x;
        if (scale == target) {
            return;
        }
        float next = MathHelper.lerp(scale, target, MathHelper.clamp(frameTime.getDeltaSeconds() * LERP_SPEED, 0f, 1f));
        if (Math.abs(next - target) < 0.0001f) {
            next = target;
        }
        getTransformableNode().setLocalScale(Vector3.one().scaled(next));
    }
}
