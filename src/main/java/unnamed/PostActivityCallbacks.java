/*
 * Per-activity callbacks that ProcessActivityCallbacks registers before each activity is created.
 * After resume they trigger the tracker's resume dispatch; after start they count the activity and
 * emit ON_START on the first start following a sent stop.
 */
package unnamed;

import android.app.Activity;

public final class PostActivityCallbacks extends ActivityLifecycleAdapter {
    final ProcessLifecycleTracker dispatcher;
    public PostActivityCallbacks(ProcessLifecycleTracker dispatcher) {
        this.dispatcher = dispatcher;
    }
    @Override
    public void onActivityPostResumed(Activity activity) {
        dispatcher.dispatchOnResume();
    }
    @Override
    public void onActivityPostStarted(Activity activity) {
        dispatcher.startedCount++;
        if (dispatcher.startedCount == 1 && dispatcher.stopSent) {
            dispatcher.registry.handleEvent(ResponseSink.ON_START);
            dispatcher.stopSent = false;
        }
    }
}
