// Stand-in for the Sceneform fork's rotation quaternion (com.google.ar.sceneform.math, not served by any registry
// here), written from the tree's callers: plain quaternion arithmetic (angles in degrees).
package com.google.ar.sceneform.math;

public class Quaternion {
    public float x;
    public float y;
    public float z;
    public float w = 1f;

    public Quaternion() {
    }

    public Quaternion(float x, float y, float z, float w) {
        set(x, y, z, w);
    }

    public Quaternion(Quaternion q) {
        set(q);
    }

    /** Rotation of angleDegrees about axis. */
    public Quaternion(Vector3 axis, float angleDegrees) {
        Vector3 n = axis.normalized();
        double half = Math.toRadians(angleDegrees) / 2.0;
        float s = (float) Math.sin(half);
        set(n.x * s, n.y * s, n.z * s, (float) Math.cos(half));
    }

    public void set(Quaternion q) {
        set(q.x, q.y, q.z, q.w);
    }

    public void set(float x, float y, float z, float w) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
    }

    public Quaternion normalized() {
        float length = (float) Math.sqrt(dotQuaternion(this, this));
        if (length == 0f) {
            return identity();
        }
        return new Quaternion(x / length, y / length, z / length, w / length);
    }

    /**
     * In this stub the inverse divides the conjugate by the squared length, so it also undoes a
     * quaternion that is not unit length. Sceneform's inverted() returns only the conjugate, which
     * gives the same result for unit quaternions.
     */
    public Quaternion inverted() {
        float lengthSquared = dotQuaternion(this, this);
        if (lengthSquared == 0f) {
            return identity();
        }
        return new Quaternion(-x / lengthSquared, -y / lengthSquared, -z / lengthSquared, w / lengthSquared);
    }

    public Quaternion negated() {
        return new Quaternion(-x, -y, -z, -w);
    }

    public static Quaternion identity() {
        return new Quaternion();
    }

    public static Quaternion multiply(Quaternion a, Quaternion b) {
        return new Quaternion(
                a.w * b.x + a.x * b.w + a.y * b.z - a.z * b.y,
                a.w * b.y - a.x * b.z + a.y * b.w + a.z * b.x,
                a.w * b.z + a.x * b.y - a.y * b.x + a.z * b.w,
                a.w * b.w - a.x * b.x - a.y * b.y - a.z * b.z);
    }

    public static float dotQuaternion(Quaternion a, Quaternion b) {
        return a.x * b.x + a.y * b.y + a.z * b.z + a.w * b.w;
    }

    public static Vector3 rotateVector(Quaternion q, Vector3 v) {
        Quaternion p = new Quaternion(v.x, v.y, v.z, 0f);
        Quaternion r = multiply(multiply(q, p), q.inverted());
        return new Vector3(r.x, r.y, r.z);
    }

    public static Quaternion axisAngle(Vector3 axis, float angleDegrees) {
        return new Quaternion(axis, angleDegrees);
    }

    /** Spherical interpolation from start to end along the shorter arc, t in [0, 1]. */
    public static Quaternion slerp(Quaternion start, Quaternion end, float t) {
        Quaternion a = start.normalized();
        Quaternion b = end.normalized();
        float dot = dotQuaternion(a, b);
        if (dot < 0f) {
            b = b.negated();
            dot = -dot;
        }
        if (dot > 0.9995f) {
            return new Quaternion(
                    MathHelper.lerp(a.x, b.x, t),
                    MathHelper.lerp(a.y, b.y, t),
                    MathHelper.lerp(a.z, b.z, t),
                    MathHelper.lerp(a.w, b.w, t)).normalized();
        }
        double theta = Math.acos(dot);
        double sinTheta = Math.sin(theta);
        float sa = (float) (Math.sin((1 - t) * theta) / sinTheta);
        float sb = (float) (Math.sin(t * theta) / sinTheta);
        return new Quaternion(
                a.x * sa + b.x * sb, a.y * sa + b.y * sb, a.z * sa + b.z * sb, a.w * sa + b.w * sb);
    }

    /**
     * Rotation that turns the node's forward axis (-Z) toward forwardInWorld, with its up axis as close to
     * desiredUpInWorld as the forward direction allows.
     */
    public static Quaternion lookRotation(Vector3 forwardInWorld, Vector3 desiredUpInWorld) {
        Vector3 back = forwardInWorld.normalized().negated();
        Vector3 right = Vector3.cross(desiredUpInWorld, back).normalized();
        if (right.lengthSquared() == 0f) {
            return identity();
        }
        Vector3 up = Vector3.cross(back, right);
        // Rotation matrix with columns right, up, back turned into a quaternion.
        float m00 = right.x, m01 = up.x, m02 = back.x;
        float m10 = right.y, m11 = up.y, m12 = back.y;
        float m20 = right.z, m21 = up.z, m22 = back.z;
        float trace = m00 + m11 + m22;
        Quaternion q;
        if (trace > 0f) {
            float s = (float) Math.sqrt(trace + 1f) * 2f;
            q = new Quaternion((m21 - m12) / s, (m02 - m20) / s, (m10 - m01) / s, 0.25f * s);
        } else if (m00 > m11 && m00 > m22) {
            float s = (float) Math.sqrt(1f + m00 - m11 - m22) * 2f;
            q = new Quaternion(0.25f * s, (m01 + m10) / s, (m02 + m20) / s, (m21 - m12) / s);
        } else if (m11 > m22) {
            float s = (float) Math.sqrt(1f + m11 - m00 - m22) * 2f;
            q = new Quaternion((m01 + m10) / s, 0.25f * s, (m12 + m21) / s, (m02 - m20) / s);
        } else {
            float s = (float) Math.sqrt(1f + m22 - m00 - m11) * 2f;
            q = new Quaternion((m02 + m20) / s, (m12 + m21) / s, 0.25f * s, (m10 - m01) / s);
        }
        return q.normalized();
    }

    @Override
    public String toString() {
        return "[x=" + x + ", y=" + y + ", z=" + z + ", w=" + w + "]";
    }
}
