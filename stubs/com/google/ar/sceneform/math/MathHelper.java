// Stand-in for the Sceneform fork's math helpers (com.google.ar.sceneform.math, not served by any registry here),
// written from the tree's callers.
package com.google.ar.sceneform.math;

public class MathHelper {
    private static final float EPSILON = 1e-6f;

    private MathHelper() {
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static float lerp(float a, float b, float t) {
        return a + t * (b - a);
    }

    public static boolean almostEqualRelativeAndAbs(float a, float b) {
        float diff = Math.abs(a - b);
        if (diff <= EPSILON) {
            return true;
        }
        return diff <= Math.max(Math.abs(a), Math.abs(b)) * EPSILON;
    }
}
