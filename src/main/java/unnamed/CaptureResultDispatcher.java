/*
 * Routes capture results to waiting holders and completes each holder's result when a condition
 * holds. onFrameStarted gives every holder a start frame number, and dispatchResult skips a holder
 * until a result's frame reaches it. It then completes the holder with code 2 if the sensor time
 * window is exceeded, code 1 if the frame count window is exceeded, or code 0 if the holder's
 * predicate accepts the result, and removes the holder. The idle, reset and stop callbacks forward
 * to each holder's onStart.
 */
package unnamed;

import android.hardware.camera2.CaptureResult;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CaptureResultDispatcher implements CaptureListener, ResultSource {
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList<>();

    /**
     * Callers pass the request's frame number as time. Completed or cancelled holders skip the
     * checks and are removed below, while holders hit by continue stay listed for later results.
     */
    public final void dispatchResult(long time, FrameMetadata result) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ResultHolder3 resultHolder3 = (ResultHolder3) it.next();
            if (!resultHolder3.results.isCompleted() && !resultHolder3.results.isCancelled()) {
                synchronized (resultHolder3) {
                    StartFrame pending = resultHolder3.pending;
                    // Frames before the first started frame are ignored
                    if (pending == null || time < pending.number) {
                        continue;
                    }
                }
                Long sensorTimestamp = result.captureResult.get(CaptureResult.SENSOR_TIMESTAMP);
                long frameNumber = result.captureResult.getFrameNumber();
                // The first sensor timestamp, and below the first frame number, seen after the
                // start frame become the baselines for the two windows.
                if (sensorTimestamp != null && resultHolder3.cachedTime == null) {
                    resultHolder3.cachedTime = sensorTimestamp;
                }
                Long cachedTime = resultHolder3.cachedTime;
                // Example: timeout 100, baseline 1000 and timestamp 1150 give 150 > 100, so the
                // result completes with code 2.
                if (resultHolder3.timeout != null && cachedTime != null && sensorTimestamp != null
                        && sensorTimestamp - cachedTime > resultHolder3.timeout) {
                    resultHolder3.results.complete(new FrameResult2(2, result));
                } else {
                    if (resultHolder3.cachedValue == null) {
                        resultHolder3.cachedValue = new FrameId(frameNumber);
                    }
                    FrameId frameId = resultHolder3.cachedValue;
                    Integer index;
                    // Example: baseline frame 40, index 5 and frame 46 give 6 > 5, so the result
                    // completes with code 1; frame 45 falls through to the predicate.
                    if (frameId != null && (index = resultHolder3.index) != null
                            && frameNumber - frameId.value > index.intValue()) {
                        resultHolder3.results.complete(new FrameResult2(1, result));
                    } else {
                        if (!(Boolean) resultHolder3.source.invoke(result)) {
                            continue;
                        }
                        resultHolder3.results.complete(new FrameResult2(0, result));
                    }
                }
            }
            // Removing inside the loop does not disturb iteration, because CopyOnWriteArrayList
            // iterators walk a snapshot.
            this.listeners.remove(resultHolder3);
        }
    }

    @Override
    public final void onCaptureCompleted(FrameRequest request, long timestamp, FrameInfo frameInfo) {
        dispatchResult(request.frameNumber(), frameInfo.metadata);
    }

    @Override
    public final void onCaptureResult(FrameRequest request, long timestamp, FrameMetadata result) {
        dispatchResult(request.frameNumber(), result);
    }

    @Override
    public final void onFrameStarted(FrameRequest request) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ResultHolder3 resultHolder3 = (ResultHolder3) it.next();
            long frameNumber = request.frameNumber();
            synchronized (resultHolder3) {
                // Only the first started frame is kept, and later starts leave it unchanged.
                if (resultHolder3.pending == null) {
                    resultHolder3.pending = new StartFrame(frameNumber);
                }
            }
        }
    }

    @Override
    public final void onIdle() {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((ResultHolder3) it.next()).onStart();
        }
    }

    @Override
    public final void onReset() {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((ResultHolder3) it.next()).onStart();
        }
    }

    @Override
    public final void onStop() {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((ResultHolder3) it.next()).onStart();
        }
    }
}
