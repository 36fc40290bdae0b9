// Stand-in for the Sceneform fork's scene camera (com.google.ar.sceneform, not served by any registry here),
// written from the tree's callers: a node with a perspective projection over the view's viewport, used to turn
// world points into screen points and screen points into rays. Nothing is drawn.
package com.google.ar.sceneform;

import com.google.ar.sceneform.collision.Ray;
import com.google.ar.sceneform.math.Vector3;

public class Camera extends Node {
    private final boolean arCamera;
    private float verticalFov = 90f;
    private float nearPlane = 0.01f;
    private float farPlane = 30f;
    private int viewportWidth;
    private int viewportHeight;
    private float focalLengthPixels;

    public Camera(boolean arCamera) {
        this.arCamera = arCamera;
    }

    public boolean isArCamera() {
        return arCamera;
    }

    public float getVerticalFov() {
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
}
