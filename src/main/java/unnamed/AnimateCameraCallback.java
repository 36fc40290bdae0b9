/*
 * Turns camera-animation callbacks into a result for a waiting continuation. When a map is ready,
 * it hands the map, the state holder, the callback, the duration and the continuation to
 * MapStateHolder.animateCameraToPosition. A cancel or a null map instead resumes the continuation
 * with a CancellationException failure.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class AnimateCameraCallback implements CameraAnimationCallback {
    public final Continuation3 continuation;
    public final MapStateHolder mapStateHolder;
    public final CallbackAdapter callback;
    public final int duration;

    public AnimateCameraCallback(Continuation3 continuation3, MapStateHolder mapStateHolder, CallbackAdapter callbackAdapter, int i) {
        this.continuation = continuation3;
        this.mapStateHolder = mapStateHolder;
        this.callback = callbackAdapter;
        this.duration = i;
    }

    @Override
    public final void onCancel() {
        // Cancellation is delivered as a failed result, so the waiter gets a CancellationException
        // instead of a value.
        this.continuation.resumeWith(new ResultFailure(new CancellationException("Animation cancelled")));
    }

    @Override
    public final void onMapReady(final MapWrapper googleMapWrapper) {
        Continuation3 continuation3 = this.continuation;
        if (googleMapWrapper != null) {
            MapStateHolder.animateCameraToPosition(this.mapStateHolder, googleMapWrapper, this.callback, this.duration, continuation3);
            return;
        }
        // A null map cannot be animated. The continuation is failed first and a warning is logged
        // afterwards, so the waiter is not left hanging.
        CancellationException cancellationException = new CancellationException("internal error; no GoogleMap available");
        continuation3.resumeWith(new ResultFailure(cancellationException));
        Logger8.logWarning("internal error; no GoogleMap available to animate position");
    }
}
