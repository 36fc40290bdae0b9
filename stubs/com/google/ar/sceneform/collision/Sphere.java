// Stand-in for the Sceneform fork's sphere collision shape (com.google.ar.sceneform.collision, not served by any
// registry here), written from the tree's callers.
package com.google.ar.sceneform.collision;

import com.google.ar.sceneform.math.Vector3;

public class Sphere extends CollisionShape {
    private final Vector3 center = new Vector3();
    private float radius = 1f;

    public Sphere() {
    }

    public Sphere(float radius, Vector3 center) {
        this.radius = radius;
        this.center.set(center);
    }

    public Vector3 getCenter() {
        return new Vector3(center);
    }

    public void setCenter(Vector3 center) {
        this.center.set(center);
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    @Override
    public float rayIntersection(Ray localRay) {
        Vector3 toCenter = Vector3.subtract(center, localRay.getOrigin());
        float along = Vector3.dot(toCenter, localRay.getDirection());
        float missSquared = toCenter.lengthSquared() - along * along;
        float radiusSquared = radius * radius;
        if (missSquared > radiusSquared) {
            return -1f;
        }
        float half = (float) Math.sqrt(radiusSquared - missSquared);
        float near = along - half;
        return near >= 0f ? near : along + half;
    }
}
