/*
 * Tracks futures for camera-option updates and completes them when a capture result carries the
 * matching tag. updateSession snapshots the cached options under sessionLock. Then, under
 * callbackLock, it either applies the snapshot to a live session, tagged with the new controller's
 * hash code, or parks the controller as previousRequest when there is no session.
 * onCaptureCompleted completes the latest controller once a result with its tag arrives, and
 * completes any parked one along with it.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class CameraControlStateHolder implements CaptureObserver {
    /**
     * Guards reads of the options cache.
     */
    public final Object sessionLock = new Object();
    /**
     * Guards latestRequest and previousRequest, which capture callbacks and updateSession both
     * change.
     */
    public final Object callbackLock = new Object();

    public CameraController latestRequest;
    public CameraController previousRequest;
    public ResponseHandler cache = new ResponseHandler(12);

    @Override
    public final void onCaptureCompleted(CameraCaptureResult captureResult, long gesturePoints, CaptureMetadata metadata) {
        synchronized (callbackLock) {
            Job job = latestRequest;
            if (job != null) {
                Integer num = job.hashCode();
                TagContainer tagBundle = (TagContainer) captureResult.get(TagKeys.TAG, TagContainer.EMPTY);
                Object obj = tagBundle.tags.get("Camera2CameraControl.tag");
                if (MediaUtils2.areEqual(obj, num)) {
                    job.complete(null);
                    latestRequest = null;

                    Job job2 = previousRequest;
                    if (job2 != null) {
                        job2.complete(null);
                        previousRequest = null;
                    }
                }
            }
        }
    }

    /**
     * With a session and cancelPending set, the older pending controller fails with an exception;
     * otherwise it is handed to propagate together with the new one. With no session, a previously
     * parked controller fails and the new one takes its place.
     */
    public final CameraController updateSession(CameraSession session, boolean cancelPending) {
        CameraController async = new CameraController();
        CaptureRequestOptions createSnapshot;
        synchronized (sessionLock) {
            createSnapshot = cache.createSnapshot();
        }
        synchronized (callbackLock) {
            if (session != null) {
                if (this.latestRequest != null) {
                    if (cancelPending) {
                        this.latestRequest.completeExceptionally(
                                new CameraUpdateException("Camera2CameraControl was updated with new options.", 0));
                    } else {
                        InsertionAdapterBase.propagate(async, this.latestRequest);
                    }
                }
                this.latestRequest = async;
                // This tag value is what onCaptureCompleted later compares against the result's
                // tag bundle.
                Map singletonMap = Collections.singletonMap("Camera2CameraControl.tag", Integer.valueOf(async.hashCode()));
                singletonMap.getClass();
                session.applyOptions(createSnapshot, singletonMap);
            } else {
                CameraController previousController = this.previousRequest;
                if (previousController != null) {
                    previousController.completeExceptionally(
                            new CameraUpdateException("Camera2CameraControl was updated with new options.", 0));
                }
                this.previousRequest = async;
            }
        }
        return async;
    }
}
