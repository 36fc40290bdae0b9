// Stand-in for the Sceneform fork's axis-aligned box collision shape (com.google.ar.sceneform.collision, not served
// by any registry here), written from the tree's callers.
package com.google.ar.sceneform.collision;

import com.google.ar.sceneform.math.Vector3;

/**
 * Axis-aligned in the node's local space: unlike Sceneform's Box, which also keeps a rotation set
 * through setRotation, this stub has no rotation, so rayIntersection is a plain slab test.
 */
public class Box extends CollisionShape {
    private final Vector3 center = new Vector3();
    private final Vector3 size = Vector3.one();

    public Box() {
    }

    public Box(Vector3 size) {
        this.size.set(size);
    }

    public Box(Vector3 size, Vector3 center) {
        this.size.set(size);
        this.center.set(center);
    }

    public Vector3 getCenter() {
        return new Vector3(center);
    }

    public void setCenter(Vector3 center) {
        this.center.set(center);
    }

    public Vector3 getSize() {
        return new Vector3(size);
    }

    public void setSize(Vector3 size) {
        this.size.set(size);
    }

    public Vector3 getExtents() {
        return size.scaled(0.5f);
    }

    @Override
    public float rayIntersection(Ray localRay) {
        Vector3 origin = localRay.getOrigin();
        Vector3 direction = localRay.getDirection();
        Vector3 extents = getExtents();
        float[] o = {origin.x, origin.y, origin.z};
        float[] d = {direction.x, direction.y, direction.z};
        float[] min = {center.x - extents.x, center.y - extents.y, center.z - extents.z};
        float[] max = {center.x + extents.x, center.y + extents.y, center.z + extents.z};
        float near = -Float.MAX_VALUE;
        float far = Float.MAX_VALUE;
        for (int i = 0; i < 3; i++) {
            if (d[i] == 0f) {
                if (o[i] < min[i] || o[i] > max[i]) {
                    return -1f;
                }
                continue;
            }
            float t1 = (min[i] - o[i]) / d[i];
            float t2 = (max[i] - o[i]) / d[i];
            near = Math.max(near, Math.min(t1, t2));
            far = Math.min(far, Math.max(t1, t2));
        }
        if (near > far || far < 0f) {
            return -1f;
        }
        return near >= 0f ? near : far;
    }
}
