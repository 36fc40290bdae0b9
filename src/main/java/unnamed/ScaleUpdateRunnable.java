/*
 * Sets the owner's gesture threshold from durationScale and starts the gesture handler if it is
 * not already running.
 */
package unnamed;

public final class ScaleUpdateRunnable implements Runnable {
    public final GestureHost owner;
    public final float durationScale;

    /**
     * Only owner and durationScale are stored; the other five arguments are accepted and dropped.
     */
    public ScaleUpdateRunnable(GestureHost owner, float durationScale, AffectedItemState firstState, Counter counter, SubcomposeMeasuringMap measuringMap, HashingIterator hashingIterator, AffectedItemState secondState) {
        this.owner = owner;
        this.durationScale = durationScale;
    }

    @Override
    public final void run() {
        GestureHandler mGestures = this.owner.gestures;
        // The threshold never goes below 30: a scale of 2 gives max(30, 20) = 30, and a scale of 5
        // gives 50.
        mGestures.threshold = Math.max(30.0F, this.durationScale * 10.0F);
        // Checking running first means start is called only on a handler that is stopped.
        if (!mGestures.running) {
            mGestures.start();
        }

    }
}
