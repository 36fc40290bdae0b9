// Stand-in for ML Kit's face detection (com.google.mlkit:face-detection), which runs its model on a device and
// is not served here: the detector, with only the members its callers use.
package com.google.mlkit.vision.face;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;
import java.util.List;

public interface FaceDetector extends Closeable {
    /** Detects the faces in the image; the task completes with the (possibly empty) list of faces. */
    Task<List<Face>> process(InputImage image);

    @Override
    void close();
}
