// Stand-in for the Sceneform fork's scene-graph node (com.google.ar.sceneform, not served by any registry here),
// written from the tree's callers: keeps its parent, children, local transform (world transform derived through
// the parents), collision shape, renderable reference and listeners. Nothing is drawn.
package com.google.ar.sceneform;

import android.view.MotionEvent;
import com.google.ar.sceneform.collision.CollisionShape;
import com.google.ar.sceneform.math.Quaternion;
import com.google.ar.sceneform.math.Vector3;
import com.google.ar.sceneform.rendering.Renderable;
import java.util.ArrayList;

public class Node extends NodeParent {

    public interface OnTouchListener {
        boolean onTouch(HitTestResult hitTestResult, MotionEvent motionEvent);
    }

    public interface OnTapListener {
        void onTap(HitTestResult hitTestResult, MotionEvent motionEvent);
    }

    public interface OnLongPressListener {
        void onLongPress(HitTestResult hitTestResult, MotionEvent motionEvent);
    }

    public interface LifecycleListener {
        void onActivated(Node node);

        void onUpdated(Node node, FrameTime frameTime);

        void onDeactivated(Node node);
    }

    public interface TransformChangedListener {
        void onTransformChanged(Node node, Node originatingNode);
    }

    private NodeParent parent;
    private Scene scene;
    private boolean enabled = true;
    private boolean active;
    private String name;
    private final Vector3 localPosition = new Vector3();
    private final Quaternion localRotation = new Quaternion();
    private final Vector3 localScale = Vector3.one();
    private CollisionShape collisionShape;
    private Renderable renderable;
    private OnTouchListener onTouchListener;
    private OnTapListener onTapListener;
    private OnLongPressListener onLongPressListener;
    private final ArrayList<LifecycleListener> lifecycleListeners = new ArrayList<>();
    private final ArrayList<TransformChangedListener> transformChangedListeners = new ArrayList<>();

    public Node() {
    }

    // ---- hierarchy ----

    public void setParent(NodeParent newParent) {
        // Sceneform rejects a parent that is this node or one of its descendants, but this stub
        // makes no such check.
        if (newParent == parent) {
            return;
        }
        if (parent != null) {
            parent.detachChild(this);
        }
        parent = newParent;
        if (newParent != null) {
            newParent.attachChild(this);
        }
        Scene newScene = newParent instanceof Scene ? (Scene) newParent
                : newParent instanceof Node ? ((Node) newParent).scene : null;
        setSceneRecursively(newScene);
        dispatchTransformChanged(this);
    }

    public Node getParentNode() {
        return parent instanceof Node ? (Node) parent : null;
    }

    public NodeParent getParent() {
        return parent;
    }

    public Scene getScene() {
        return scene;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        updateActiveStatusRecursively();
    }

    public boolean isActive() {
        return active;
    }

    private void setSceneRecursively(Scene newScene) {
        scene = newScene;
        for (Node child : getChildren()) {
            child.setSceneRecursively(newScene);
        }
        updateActiveStatusRecursively();
    }

    private void updateActiveStatusRecursively() {
        Node parentNode = getParentNode();
        boolean shouldBeActive = scene != null && enabled && (parentNode == null || parentNode.active);
        if (shouldBeActive != active) {
            active = shouldBeActive;
            if (active) {
                onActivate();
                for (LifecycleListener listener : new ArrayList<>(lifecycleListeners)) {
                    listener.onActivated(this);
                }
            } else {
                onDeactivate();
                for (LifecycleListener listener : new ArrayList<>(lifecycleListeners)) {
                    listener.onDeactivated(this);
                }
            }
        }
        for (Node child : getChildren()) {
            child.updateActiveStatusRecursively();
        }
    }

    /** Called when the node becomes active (in a scene and enabled). */
    public void onActivate() {
    }

    /** Called when the node stops being active. */
    public void onDeactivate() {
    }

    /** Called once a frame while the node is active. */
    public void onUpdate(FrameTime frameTime) {
    }

    /** Runs one frame for this node and its children (called by the scene). */
    void dispatchUpdate(FrameTime frameTime) {
        if (!active) {
            return;
        }
        onUpdate(frameTime);
        for (LifecycleListener listener : new ArrayList<>(lifecycleListeners)) {
            listener.onUpdated(this, frameTime);
        }
        for (Node child : new ArrayList<>(getChildren())) {
            child.dispatchUpdate(frameTime);
        }
    }

    public void addLifecycleListener(LifecycleListener listener) {
        if (!lifecycleListeners.contains(listener)) {
            lifecycleListeners.add(listener);
        }
    }

    public void removeLifecycleListener(LifecycleListener listener) {
        lifecycleListeners.remove(listener);
    }

    public void addTransformChangedListener(TransformChangedListener listener) {
        if (!transformChangedListeners.contains(listener)) {
            transformChangedListeners.add(listener);
        }
    }

    public void removeTransformChangedListener(TransformChangedListener listener) {
        transformChangedListeners.remove(listener);
    }

    private void dispatchTransformChanged(Node originatingNode) {
        for (TransformChangedListener listener : new ArrayList<>(transformChangedListeners)) {
            listener.onTransformChanged(this, originatingNode);
        }
        for (Node child : getChildren()) {
            child.dispatchTransformChanged(originatingNode);
        }
    }

    // ---- touch ----

    public void setOnTouchListener(OnTouchListener listener) {
        onTouchListener = listener;
    }

    public OnTouchListener getOnTouchListener() {
        return onTouchListener;
    }

    /**
     * This stub only stores the tap listener and never calls it, while Sceneform calls it when a
     * touch on the node ends as a tap.
     */
    public void setOnTapListener(OnTapListener listener) {
        onTapListener = listener;
    }

    public OnTapListener getOnTapListener() {
        return onTapListener;
    }

    public void setOnLongPressListener(OnLongPressListener listener) {
        onLongPressListener = listener;
    }

    public OnLongPressListener getOnLongPressListener() {
        return onLongPressListener;
    }

    /** Offers a touch to this node, then to its parents, until one handles it. */
    public boolean dispatchTouchEvent(HitTestResult hitTestResult, MotionEvent motionEvent) {
        if (!active) {
            return false;
        }
        if (onTouchListener != null && onTouchListener.onTouch(hitTestResult, motionEvent)) {
            return true;
        }
        Node parentNode = getParentNode();
        return parentNode != null && parentNode.dispatchTouchEvent(hitTestResult, motionEvent);
    }

    // ---- content ----

    public CollisionShape getCollisionShape() {
        return collisionShape;
    }

    public void setCollisionShape(CollisionShape collisionShape) {
        this.collisionShape = collisionShape;
    }

    /** The renderable drawn at this node; the stand-in draws nothing and only keeps it. */
    public Renderable getRenderable() {
        return renderable;
    }

    public void setRenderable(Renderable renderable) {
        this.renderable = renderable;
    }

    // ---- local transform ----

    public Vector3 getLocalPosition() {
        return new Vector3(localPosition);
    }

    public void setLocalPosition(Vector3 position) {
        localPosition.set(position);
        dispatchTransformChanged(this);
    }

    public Quaternion getLocalRotation() {
        return new Quaternion(localRotation);
    }

    public void setLocalRotation(Quaternion rotation) {
        localRotation.set(rotation.normalized());
        dispatchTransformChanged(this);
    }

    public Vector3 getLocalScale() {
        return new Vector3(localScale);
    }

    public void setLocalScale(Vector3 scale) {
        localScale.set(scale);
        dispatchTransformChanged(this);
    }

    // ---- world transform (through the parent nodes; the scene is the identity) ----

    public Vector3 getWorldPosition() {
        Node parentNode = getParentNode();
        return parentNode == null ? getLocalPosition() : parentNode.localToWorldPoint(localPosition);
    }

    public void setWorldPosition(Vector3 position) {
        Node parentNode = getParentNode();
        setLocalPosition(parentNode == null ? position : parentNode.worldToLocalPoint(position));
    }

    public Quaternion getWorldRotation() {
        Node parentNode = getParentNode();
        return parentNode == null ? getLocalRotation()
                : Quaternion.multiply(parentNode.getWorldRotation(), localRotation).normalized();
    }

    public void setWorldRotation(Quaternion rotation) {
        Node parentNode = getParentNode();
        setLocalRotation(parentNode == null ? rotation
                : Quaternion.multiply(parentNode.getWorldRotation().inverted(), rotation));
    }

    public Vector3 getWorldScale() {
        Node parentNode = getParentNode();
        if (parentNode == null) {
            return getLocalScale();
        }
        Vector3 parentScale = parentNode.getWorldScale();
        return new Vector3(parentScale.x * localScale.x, parentScale.y * localScale.y, parentScale.z * localScale.z);
    }

    public void setWorldScale(Vector3 scale) {
        Node parentNode = getParentNode();
        if (parentNode == null) {
            setLocalScale(scale);
            return;
        }
        Vector3 parentScale = parentNode.getWorldScale();
        setLocalScale(new Vector3(divide(scale.x, parentScale.x), divide(scale.y, parentScale.y),
                divide(scale.z, parentScale.z)));
    }

    private static float divide(float a, float b) {
        return b == 0f ? 0f : a / b;
    }

    /** A point in this node's local space, in world space. */
    public Vector3 localToWorldPoint(Vector3 point) {
        Vector3 scale = getWorldScale();
        Vector3 scaled = new Vector3(point.x * scale.x, point.y * scale.y, point.z * scale.z);
        return Vector3.add(getWorldPosition(), Quaternion.rotateVector(getWorldRotation(), scaled));
    }

    /** A world-space point, in this node's local space. */
    public Vector3 worldToLocalPoint(Vector3 point) {
        Vector3 scale = getWorldScale();
        Vector3 unrotated = Quaternion.rotateVector(getWorldRotation().inverted(),
                Vector3.subtract(point, getWorldPosition()));
        return new Vector3(divide(unrotated.x, scale.x), divide(unrotated.y, scale.y), divide(unrotated.z, scale.z));
    }

    /** A local direction, in world space (rotation only). */
    /** The local-to-world transform, column-major: rotated and scaled axes in columns 0-2, position in 3. */
    public com.google.ar.sceneform.math.Matrix getWorldModelMatrix() {
        com.google.ar.sceneform.math.Matrix matrix = new com.google.ar.sceneform.math.Matrix();
        Vector3 scale = getWorldScale();
        Vector3[] columns = {
                localToWorldDirection(new Vector3(scale.x, 0f, 0f)),
                localToWorldDirection(new Vector3(0f, scale.y, 0f)),
                localToWorldDirection(new Vector3(0f, 0f, scale.z)),
                getWorldPosition()};
        for (int i = 0; i < 4; i++) {
            matrix.data[i * 4] = columns[i].x;
            matrix.data[i * 4 + 1] = columns[i].y;
            matrix.data[i * 4 + 2] = columns[i].z;
        }
        return matrix;
    }

    public Vector3 localToWorldDirection(Vector3 direction) {
        return Quaternion.rotateVector(getWorldRotation(), direction);
    }

    /** A world direction, in local space (rotation only). */
    public Vector3 worldToLocalDirection(Vector3 direction) {
        return Quaternion.rotateVector(getWorldRotation().inverted(), direction);
    }

    /** The node's up direction in world space. */
    public Vector3 getUpward() {
        return localToWorldDirection(Vector3.up());
    }

    /** The node's forward (-Z) direction in world space. */
    public Vector3 getForward() {
        return localToWorldDirection(Vector3.forward());
    }
}
