// Stand-in for ML Kit's face detection (com.google.mlkit:face-detection), which runs its model on a device and
// is not served here. Its detector finds no faces: every image it is given completes with an empty list, so
// the feedback screen's smart mask covers only what text recognition finds.
package com.google.mlkit.vision.face;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.util.Collections;
import java.util.List;

public final class FaceDetection {
    private FaceDetection() {
    }

    public static FaceDetector getClient() {
        return new FaceDetector() {
            @Override
            public Task<List<Face>> process(InputImage image) {
                return Tasks.forResult(Collections.<Face>emptyList());
            }

            @Override
            public void close() {
            }
        };
    }
}
