package unnamed;

import android.app.Activity;

public final class ForegroundObserver implements LifecycleCallbacks3 {
    // Records whether the app is in the foreground as activities start and stop.
    @Override // unnamed.LifecycleCallbacks3
    public final void onStateChanged(LifecycleEvent lifecycleEvent, Activity activity) {
        // Only start and stop change the flag. Every other event leaves the last value in place.
        switch (lifecycleEvent) {
            case ON_START:
                AppForegroundState.isForeground = true;
                return;
            case ON_STOP:
                AppForegroundState.isForeground = false;
                return;
            default:
                return;
        }
    }
}
