/*
 * Holds the arguments of one capture-progress event (callback holder, session, request and partial
 * result) so the event can be delivered later by running this object as a Runnable.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;

public final class CaptureProgressRunnable implements Runnable {
    public final CaptureCallbackHolder callback;
    public final CameraCaptureSession session;
    /**
     * Selects a branch in run; both branches make the same onCaptureProgressed call, so the value
     * does not change the outcome.
     */
    public final int kind;
    public final CaptureRequest request;
    public final CaptureResult result;

    public CaptureProgressRunnable(CaptureCallbackHolder captureCallbackHolder, CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, CaptureResult captureResult, int i) {
        this.kind = i;
        this.callback = captureCallbackHolder;
        this.session = cameraCaptureSession;
        this.request = captureRequest;
        this.result = captureResult;
    }

    @Override
    public final void run() {
        // The fields are copied to locals and passed unchanged to the holder's captureCallback,
        // which must be non-null when run executes.
        int i = this.kind;
        CaptureResult captureResult = this.result;
        CaptureRequest captureRequest = this.request;
        CameraCaptureSession cameraCaptureSession = this.session;
        CaptureCallbackHolder captureCallbackHolder = this.callback;
        switch (i) {
            case 0:
                captureCallbackHolder.captureCallback.onCaptureProgressed(cameraCaptureSession, captureRequest, captureResult);
                return;
            default:
                captureCallbackHolder.captureCallback.onCaptureProgressed(cameraCaptureSession, captureRequest, captureResult);
                return;
        }
    }
}
