// Stand-in for the Sceneform fork's transformation controller base (com.google.ar.sceneform.ux, not served by any
// registry here), written from the tree's callers: takes the first gesture of its recognizer that may start on
// the node, hands its updates to the subclass until it ends, and follows the node's frame updates.
package com.google.ar.sceneform.ux;

import com.google.ar.sceneform.FrameTime;
import com.google.ar.sceneform.Node;

public abstract class BaseTransformationController<T extends BaseGesture<T>>
        implements Node.LifecycleListener, BaseGestureRecognizer.OnGestureStartedListener<T>,
        BaseGesture.OnGestureEventListener<T> {

    private final BaseTransformableNode transformableNode;
    private final BaseGestureRecognizer<T> gestureRecognizer;
    private T activeGesture;
    private boolean enabled = true;

    public BaseTransformationController(BaseTransformableNode transformableNode,
            BaseGestureRecognizer<T> gestureRecognizer) {
        this.transformableNode = transformableNode;
        this.gestureRecognizer = gestureRecognizer;
        gestureRecognizer.addOnGestureStartedListener(this);
        transformableNode.addLifecycleListener(this);
    }

    public BaseTransformableNode getTransformableNode() {
        return transformableNode;
    }

    public BaseGestureRecognizer<T> getGestureRecognizer() {
        return gestureRecognizer;
    }

    public T getActiveGesture() {
        return activeGesture;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled && activeGesture != null) {
            activeGesture.cancel();
        }
    }

    public boolean isTransforming() {
        return activeGesture != null;
    }

    @Override
    public void onGestureStarted(T gesture) {
        if (!enabled || isTransforming() || !transformableNode.isActive()) {
            return;
        }
        if (canStartTransformation(gesture)) {
            activeGesture = gesture;
            gesture.setGestureEventListener(this);
        }
    }

    @Override
    public void onUpdated(T gesture) {
        onContinueTransformation(gesture);
    }

    @Override
    public void onFinished(T gesture) {
        onEndTransformation(gesture);
        activeGesture = null;
    }

    @Override
    public void onActivated(Node node) {
    }

    @Override
    public void onUpdated(Node node, FrameTime frameTime) {
    }

    @Override
    public void onDeactivated(Node node) {
        if (activeGesture != null) {
            activeGesture.cancel();
        }
    }

    protected abstract boolean canStartTransformation(T gesture);

    protected abstract void onContinueTransformation(T gesture);

    protected abstract void onEndTransformation(T gesture);
}
