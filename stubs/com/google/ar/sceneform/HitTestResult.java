// Stand-in for the Sceneform fork's hit-test result (com.google.ar.sceneform, not served by any registry here),
// written from the tree's callers: the node hit, where and how far along the ray.
package com.google.ar.sceneform;

import com.google.ar.sceneform.math.Vector3;

public class HitTestResult {
    private Node node;
    private Vector3 point = new Vector3();
    private float distance = Float.MAX_VALUE;

    public Node getNode() {
        return node;
    }

    public void setNode(Node node) {
        this.node = node;
    }

    public Vector3 getPoint() {
        return new Vector3(point);
    }

    public void setPoint(Vector3 point) {
        this.point.set(point);
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }
}
