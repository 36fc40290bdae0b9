// Stand-in for ML Kit's face detection (com.google.mlkit:face-detection), which runs its model on a device and
// is not served here: a detected face, with only the member the feedback screen's smart mask reads.
package com.google.mlkit.vision.face;

import android.graphics.Rect;

public class Face {
    private final Rect boundingBox;

    public Face(Rect boundingBox) {
        this.boundingBox = boundingBox;
    }

    /** The face's bounds in the coordinates of the image that was processed. */
    public Rect getBoundingBox() {
        return boundingBox;
    }
}
