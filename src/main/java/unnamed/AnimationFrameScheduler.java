/*
 * Schedules animation frame callbacks by keeping them in pendingCallbacks. When the first callback
 * is added to an empty list, it posts the shared frameTickCallback to the wrapped Choreographer
 * through a new adapter. On API 33 and later, that same step also copies the global animator
 * duration scale and registers one change listener through a lazily created observer. Adding a
 * callback that is already in the list does not add it again.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.Choreographer;

import java.util.ArrayList;

public final class AnimationFrameScheduler {
    public static final ThreadLocal currentScheduler = new ThreadLocal();
    public DurationScaleObserver durationScaleHolder;
    public final ArrayStore callbackRegistry = new ArrayStore(0);
    public final ArrayList pendingCallbacks = new ArrayList();
    public final BaseRecord2 frameCallback = new BaseRecord2(this, 4);
    public final FrameTicker frameTickCallback = new FrameTicker(this, 5);
    public boolean isStarted = false;
    public float durationScale = 1.0f;
    public final CallbackWrapper choreographerHolder;

    public AnimationFrameScheduler(CallbackWrapper callbackWrapper) {
        this.choreographerHolder = callbackWrapper;
    }

    public final void addCallback(AnimationFrameCallback callback) {
        ArrayList arrayList = this.pendingCallbacks;
        // The first callback starts frame posting and duration scale tracking
        if (arrayList.size() == 0) {
            // The holder's delegate is cast to Choreographer, so the wrapper passed to the
            // constructor must hold one or this cast throws.
            Choreographer choreographer = (Choreographer) this.choreographerHolder.delegate;
            FrameTicker ticker = this.frameTickCallback;
            FrameCallbackAdapter adapter = new FrameCallbackAdapter(ticker);
            choreographer.postFrameCallback(adapter);
            // The duration scale getter and the change listener exist only from API 33, so on
            // older devices durationScale stays at its initial 1.0.
            if (Build.VERSION.SDK_INT >= 33) {
                this.durationScale = ValueAnimator.getDurationScale();
                if (this.durationScaleHolder == null) {
                    this.durationScaleHolder = new DurationScaleObserver(this);
                }
                DurationScaleObserver observer = this.durationScaleHolder;
                // The null check registers the listener at most once per observer, even if the
                // list empties and refills.
                if (observer.listener == null) {
                    DurationScaleListener listener = new DurationScaleListener(observer);
                    observer.listener = listener;
                    ValueAnimator.registerDurationScaleChangeListener(listener);
                }
            }
        }
        // The empty check runs first, so frame posting happens even for a callback that is then
        // found in the list.
        if (arrayList.contains(callback)) {
            return;
        }
        arrayList.add(callback);
    }
}
