/*
 * Fans lifecycle events from one owner out to a set of image load targets. The constructor
 * registers it as an observer. Start, stop and destroy events are then forwarded to every target,
 * and after destroy it stops observing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;

public final class LifecycleCallbackDispatcher implements LifecycleHook, RequestListener {

    @Override
    public final void addListener(ImageLoadTarget callback) {
        this.listeners.add(callback);
        LifecycleOwnerRef lifecycleRef = this.lifecycle;
        // A new listener is brought up to date at once. A destroyed lifecycle gives onDestroy,
        // started or later gives onStart, and any earlier state gives onStop.
        if (lifecycleRef.getCurrentState() == LifecycleState3.DESTROYED) {
            callback.onDestroy();
        } else if (lifecycleRef.getCurrentState().isAtLeast(LifecycleState3.STARTED)) {
            callback.onStart();
        } else {
            callback.onStop();
        }
    }

    @Override
    public final void removeListener(ImageLoadTarget callback) {
        this.listeners.remove(callback);
    }

    @LifecycleEventHook(ResponseSink.ON_DESTROY)
    public void onDestroy(LifecycleOwner lifecycleOwner) {
        // Targets are notified in HashSet order, which is not defined.
        for (ImageLoadTarget target : (ArrayList<ImageLoadTarget>) AnimationSpecFactory.toArrayList(this.listeners)) {
            target.onDestroy();
        }

        // The observer is removed only after every target has had onDestroy. The listener set
        // itself is not cleared.
        lifecycleOwner.getLifecycle().removeObserver(this);
    }

    @LifecycleEventHook(ResponseSink.ON_START)
    public void onStart(LifecycleOwner lifecycleOwner) {
        for (ImageLoadTarget target : (ArrayList<ImageLoadTarget>) AnimationSpecFactory.toArrayList(this.listeners)) {
            target.onStart();
        }
    }

    @LifecycleEventHook(ResponseSink.ON_STOP)
    public void onStop(LifecycleOwner lifecycleOwner) {
        for (ImageLoadTarget target : (ArrayList<ImageLoadTarget>) AnimationSpecFactory.toArrayList(this.listeners)) {
            target.onStop();
        }
    }

    public LifecycleCallbackDispatcher(LifecycleOwnerRef lifecycle) {
        this.lifecycle = lifecycle;
        lifecycle.addObserver(this);
    }

    /**
     * Being a HashSet, adding the same target twice keeps one entry, though addListener still
     * replays the current state to it.
     */
    public final HashSet listeners = new HashSet<>();

    public final LifecycleOwnerRef lifecycle;
}
