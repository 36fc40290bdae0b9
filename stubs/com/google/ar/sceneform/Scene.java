// Stand-in for the Sceneform fork's scene (com.google.ar.sceneform, not served by any registry here), written from
// the tree's callers: the root of the node tree with its camera; runs the nodes' frame updates, hit-tests rays
// against their collision shapes and routes touches to the node hit. Nothing is drawn.
package com.google.ar.sceneform;

import android.view.MotionEvent;
import com.google.ar.sceneform.collision.CollisionShape;
import com.google.ar.sceneform.collision.Ray;
import com.google.ar.sceneform.math.Vector3;
import com.google.ar.sceneform.rendering.Renderer;
import java.util.ArrayList;

public class Scene extends NodeParent {

    public interface OnTouchListener {
        boolean onSceneTouch(HitTestResult hitTestResult, MotionEvent motionEvent);

        /** Asked first on every touch; returning true takes the touch away from the nodes. */
        default boolean onInterceptSceneTouchEvent(HitTestResult hitTestResult, MotionEvent motionEvent) {
            return false;
        }
    }

    public interface OnUpdateListener {
        void onUpdate(FrameTime frameTime);
    }

    private final SceneView view;
    private final Camera camera;
    private final Renderer renderer = new Renderer();
    private boolean allowInterceptTouch = true;
    private OnTouchListener onTouchListener;
    private final ArrayList<OnUpdateListener> onUpdateListeners = new ArrayList<>();
    private Node touchTarget;

    public Scene(SceneView view, boolean arCamera) {
        this.view = view;
        camera = new Camera(arCamera);
        camera.setParent(this);
    }

    public SceneView getView() {
        return view;
    }

    public Camera getCamera() {
        return camera;
    }

    public Renderer getRenderer() {
        return renderer;
    }

    public boolean getAllowInterceptTouch() {
        return allowInterceptTouch;
    }

    public boolean isAllowInterceptTouch() {
        return allowInterceptTouch;
    }

    public void setAllowInterceptTouch(boolean allowInterceptTouch) {
        this.allowInterceptTouch = allowInterceptTouch;
    }

    public void setOnTouchListener(OnTouchListener listener) {
        onTouchListener = listener;
    }

    public void addOnUpdateListener(OnUpdateListener listener) {
        if (!onUpdateListeners.contains(listener)) {
            onUpdateListeners.add(listener);
        }
    }

    public void removeOnUpdateListener(OnUpdateListener listener) {
        onUpdateListeners.remove(listener);
    }

    /** Runs one frame: the update listeners, then every active node. */
    public void dispatchUpdate(FrameTime frameTime) {
        for (OnUpdateListener listener : new ArrayList<>(onUpdateListeners)) {
            listener.onUpdate(frameTime);
        }
        for (Node child : new ArrayList<>(getChildren())) {
            child.dispatchUpdate(frameTime);
        }
    }

    /** The nearest active node whose collision shape the ray hits (only ones with a collision shape). */
    public HitTestResult hitTest(Ray ray, boolean onlySelectableNodes) {
        HitTestResult result = new HitTestResult();
        for (Node child : getChildren()) {
            hitTestRecursively(child, ray, result);
        }
        return result;
    }

    public HitTestResult hitTest(MotionEvent motionEvent) {
        return hitTest(camera.screenPointToRay(motionEvent.getX(), motionEvent.getY()), true);
    }

    private void hitTestRecursively(Node node, Ray ray, HitTestResult result) {
        if (!node.isActive()) {
            return;
        }
        CollisionShape shape = node.getCollisionShape();
        if (shape != null) {
            Vector3 localOrigin = node.worldToLocalPoint(ray.getOrigin());
            Vector3 localEnd = node.worldToLocalPoint(ray.getPoint(1f));
            Ray localRay = new Ray(localOrigin, Vector3.subtract(localEnd, localOrigin));
            float localDistance = shape.rayIntersection(localRay);
            if (localDistance >= 0f) {
                Vector3 worldPoint = node.localToWorldPoint(localRay.getPoint(localDistance));
                float distance = Vector3.subtract(worldPoint, ray.getOrigin()).length();
                if (distance < result.getDistance()) {
                    result.setNode(node);
                    result.setPoint(worldPoint);
                    result.setDistance(distance);
                }
            }
        }
        for (Node child : node.getChildren()) {
            hitTestRecursively(child, ray, result);
        }
    }

    /**
     * Routes a touch: the touch listener may intercept it first; otherwise a gesture goes to the node hit by its
     * first finger (and up its parents); if no node handles it, the scene's touch listener gets it.
     */
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        HitTestResult hitTestResult = hitTest(motionEvent);
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchTarget = hitTestResult.getNode();
        }
        if (onTouchListener != null && onTouchListener.onInterceptSceneTouchEvent(hitTestResult, motionEvent)) {
            touchTarget = null;
            return true;
        }
        boolean handled = false;
        if (touchTarget != null) {
            handled = touchTarget.dispatchTouchEvent(hitTestResult, motionEvent);
        }
        if (!handled && onTouchListener != null) {
            handled = onTouchListener.onSceneTouch(hitTestResult, motionEvent);
        }
        int action = motionEvent.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touchTarget = null;
        }
        return handled;
    }
}
