/*
 * Replays one camera capture callback later, for example when posted to a handler or executor,
 * carrying the session, request and two long values captured at construction. The kind value picks
 * which callback fires when run() executes.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

public final class CaptureCallbackRunnable implements Runnable {
    public final CaptureCallbackWrapper callback;
    public final int kind;
    public final long resultTimestamp;
    public final CaptureRequest request;
    public final CameraCaptureSession session;
    public final long startTimestamp;

    public CaptureCallbackRunnable(CaptureCallbackWrapper captureCallbackWrapper, CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, long j, long j2, int i) {
        this.kind = i;
        this.callback = captureCallbackWrapper;
        this.session = cameraCaptureSession;
        this.request = captureRequest;
        this.startTimestamp = j;
        this.resultTimestamp = j2;
    }

    /**
     * Kind 0 calls onCaptureStarted directly on the wrapped callback. Any other kind hands the
     * same four values to CaptureCallbackCompat.notifyCallback.
     */
    @Override
    public final void run() {
        int i = this.kind;
        CaptureCallbackWrapper captureCallbackWrapper = this.callback;
        switch (i) {
            case 0:
                // The platform's onCaptureStarted takes (session, request, timestamp,
                // frameNumber), so resultTimestamp arrives in the frame-number slot.
                captureCallbackWrapper.wrappedCallback.onCaptureStarted(this.session, this.request, this.startTimestamp, this.resultTimestamp);
                return;
            default:
                CaptureCallbackCompat.notifyCallback(captureCallbackWrapper.wrappedCallback, this.session, this.request, this.startTimestamp, this.resultTimestamp);
                return;
        }
    }
}
