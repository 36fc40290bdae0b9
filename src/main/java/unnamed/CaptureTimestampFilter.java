/*
 * Watches completed capture frames and settles result with the first frame that passes predicate.
 * It settles with null instead once a frame's sensor timestamp runs more than maxDelta past the
 * first timestamp seen. After result is completed or cancelled, later frames are ignored.
 */
package unnamed;

import android.hardware.camera2.CaptureResult;

public final class CaptureTimestampFilter implements CaptureCallback {

    /**
     * Zero turns the time limit off; otherwise it is in the units of SENSOR_TIMESTAMP, which are
     * nanoseconds.
     */
    public final long maxDelta;

    public final UnaryFunction predicate;

    public final CameraController result;

    /**
     * Set once from the first frame that carries a timestamp; frames without one leave it null.
     */
    public volatile Long firstTimestamp;

    public CaptureTimestampFilter(long v, UnaryFunction function0) {
        this.maxDelta = v;
        this.predicate = function0;
        this.result = new CameraController();
    }

    @Override
    public final void onCaptureCompleted(CaptureSession captureSession0, long v, FrameResult frameResult0) {
        if(!this.result.isCompleted() && !this.result.isCancelled()) {
            FrameMetadata frameMetadata0 = frameResult0.metadata;
            CaptureResult.Key<Long> captureResult$Key0 = CaptureResult.SENSOR_TIMESTAMP;
            Long long0 = frameMetadata0.captureResult.get(captureResult$Key0);
            if(long0 != null && this.firstTimestamp == null) {
                this.firstTimestamp = long0;
            }
            // Example: with maxDelta 100 and a first timestamp of 1000, a frame stamped 1101 has a
            // delta of 101 and completes with null, while one stamped 1100 still goes on to the
            // predicate.
            Long long1 = this.firstTimestamp;
            // Give up with a null result once frames run past the allowed time window.
            if(this.maxDelta != 0L && long1 != null && long0 != null && long0 - long1 > this.maxDelta) {
                this.result.complete(null);
                MediaUtils2.debugLog("CXCP");
                return;
            }
            if((Boolean)this.predicate.invoke(frameResult0)) {
                this.result.complete(frameResult0);
            }
        }
    }
}
