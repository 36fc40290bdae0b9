/*
 * A mutable float point. The no-argument constructor leaves x, y and z at 0, and ARModel parcels
 * each vector as a presence flag plus three floats.
 */
package com.zoho.creator.framework.model.ar;

/** A point in an AR model's space. */
public class Vector3D {

    private float x;
    private float y;
    private float z;

    public Vector3D() {
    }

    public Vector3D(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float getX() { return x; }

    public float getY() { return y; }

    public float getZ() { return z; }

    public void setX(float x) { this.x = x; }

    public void setY(float y) { this.y = y; }

    public void setZ(float z) { this.z = z; }
}
