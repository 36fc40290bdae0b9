// Stand-in for the Sceneform fork's scene camera (com.google.ar.sceneform, not served by any registry here),
// written from the tree's callers: a node with a perspective projection over the view's viewport, used to turn
// world points into screen points and screen points into rays. Nothing is drawn.
package com.google.ar.sceneform;

import com.google.ar.sceneform.collision.Ray;
import com.google.ar.sceneform.math.Quaternion;
import com.google.ar.sceneform.math.Vector3;

public class Camera extends Node {
    private final boolean arCamera;
    private float verticalFov = 90f;
    private float nearPlane = 0.01f;
    private float farPlane = 30f;
    private int viewportWidth;
    private int viewportHeight;
    private float focalLengthPixels;
    private TargetProvider targetProvider;
    private Vector3 targetTranslation = Vector3.zero();

    /** What the camera orbits: a target node's world position and the half extent of the model around it. */
    public interface TargetProvider {
        Vector3 getTargetNodePosition();

        Vector3 getTargetSize();
    }

    public Camera(boolean arCamera) {
        this.arCamera = arCamera;
    }

    public TargetProvider getCameraTargetProvider() {
        return targetProvider;
    }

    public TargetProvider getTargetProvider() {
        return targetProvider;
    }

    /** Sets what the camera looks at; the translation from the target node starts at zero. */
    public void setCameraTargetProvider(TargetProvider targetProvider) {
        this.targetProvider = targetProvider;
        targetTranslation = Vector3.zero();
        faceTarget();
    }

    /** The offset of the looked-at point from the target node. */
    public void setTargetTranslation(Vector3 translation) {
        targetTranslation = new Vector3(translation);
        faceTarget();
    }

    /** The point looked at: the target node's position plus the translation. */
    public Vector3 getUpdatedTargetPosition() {
        Vector3 base = targetProvider == null ? Vector3.zero() : targetProvider.getTargetNodePosition();
        return Vector3.add(base, targetTranslation);
    }

    @Override
    public void setWorldPosition(Vector3 position) {
        super.setWorldPosition(position);
        faceTarget();
    }

    private void faceTarget() {
        if (targetProvider == null) {
            return;
        }
        Vector3 forward = Vector3.subtract(getUpdatedTargetPosition(), getWorldPosition());
        if (forward.lengthSquared() == 0f) {
            return;
        }
        setWorldRotation(Quaternion.lookRotation(forward, Vector3.up()));
    }

    public boolean isArCamera() {
        return arCamera;
    }

    public float getVerticalFov() {
        return verticalFov;
    }

    public float getVerticalFovDegrees() {
        return verticalFov;
    }

    public void setVerticalFov(float verticalFov) {
        this.verticalFov = verticalFov;
    }

    public float getNearClipPlane() {
        return nearPlane;
    }

    public void setNearClipPlane(float nearPlane) {
        this.nearPlane = nearPlane;
    }

    public float getFarClipPlane() {
        return farPlane;
    }

    public void setFarClipPlane(float farPlane) {
        this.farPlane = farPlane;
    }

    public int getViewportWidth() {
        return viewportWidth;
    }

    public int getViewportHeight() {
        return viewportHeight;
    }

    /** Set by the view when its size changes. */
    public void setViewport(int width, int height) {
        viewportWidth = width;
        viewportHeight = height;
        updateProjection();
    }

    /** Rebuilds the projection from the vertical field of view and the viewport. */
    public void updateProjection() {
        double halfFov = Math.toRadians(verticalFov) / 2.0;
        focalLengthPixels = (float) ((viewportHeight / 2.0) / Math.tan(halfFov));
    }

    /** A world point in screen pixels (origin top-left); z is the distance in front of the camera. */
    public Vector3 worldToScreenPoint(Vector3 point) {
        Vector3 local = worldToLocalPoint(point);
        float depth = -local.z;
        if (depth == 0f) {
            return new Vector3(viewportWidth / 2f, viewportHeight / 2f, 0f);
        }
        float x = viewportWidth / 2f + local.x / depth * focalLengthPixels;
        float y = viewportHeight / 2f - local.y / depth * focalLengthPixels;
        return new Vector3(x, y, depth);
    }

    /** The ray from the camera through a screen pixel (origin top-left). */
    public Ray screenPointToRay(float x, float y) {
        float focal = focalLengthPixels == 0f ? 1f : focalLengthPixels;
        Vector3 localDirection = new Vector3(
                (x - viewportWidth / 2f) / focal, (viewportHeight / 2f - y) / focal, -1f);
        return new Ray(getWorldPosition(), localToWorldDirection(localDirection));
    }

    /**
     * The ray through a screen pixel starting at a window depth (0 = near plane, 1 = far plane, perspective
     * depth as a pick reports it) instead of at the camera.
     */
    public Ray screenPointToRay(float x, float y, float depth) {
        Ray fromCamera = screenPointToRay(x, y);
        float ndc = depth * 2f - 1f;
        float distance = 2f * nearPlane * farPlane / (farPlane + nearPlane - ndc * (farPlane - nearPlane));
        float focal = focalLengthPixels == 0f ? 1f : focalLengthPixels;
        Vector3 localOrigin = new Vector3(
                (x - viewportWidth / 2f) / focal * distance, (viewportHeight / 2f - y) / focal * distance, -distance);
        return new Ray(localToWorldPoint(localOrigin), fromCamera.getDirection());
    }
}
