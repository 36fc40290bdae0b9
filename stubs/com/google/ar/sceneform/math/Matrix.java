// Stand-in for the Sceneform fork's 4x4 matrix (com.google.ar.sceneform.math, not served by any registry here),
// written from the tree's callers: the sixteen values in column-major order.
package com.google.ar.sceneform.math;

public class Matrix {
    public final float[] data = new float[16];

    public Matrix() {
        data[0] = 1f;
        data[5] = 1f;
        data[10] = 1f;
        data[15] = 1f;
    }
}
