/*
 * Tracks the most recently created or resumed activity of one Application, together with whether
 * that activity is currently resumed. The constructor registers the tracker for the application's
 * activity callbacks. Created and resumed events replace the tracked activity. Paused and
 * destroyed events only change state when they come from the activity already being tracked.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/** Lille helper der holder seneste resumed Activity via ActivityLifecycleCallbacks. */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    public final Application application;
    /**
     * Weak, so the tracked activity can still be garbage collected, and get() may return null
     * before onActivityDestroyed runs.
     */
    public WeakReference<Activity> currentActivity = null;
    public boolean resumed = false;

    public ActivityTracker(Application application) {
        this.application = application;
        // Callbacks start from construction, so an activity that already exists is unseen until
        // its next lifecycle event.
        this.application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        this.currentActivity = new WeakReference<>(activity);
        // A newly created activity is tracked but counts as not resumed until onActivityResumed.
        this.resumed = false;
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        WeakReference<Activity> weakReference = this.currentActivity;
        Activity trackedActivity = weakReference != null ? weakReference.get() : null;
        // Matching is by identity, so a destroy from another activity leaves the field set, and a
        // cleared reference (null) never matches.
        if (trackedActivity == activity) {
            this.currentActivity = null;
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        WeakReference<Activity> weakReference = this.currentActivity;
        Activity trackedActivity = weakReference != null ? weakReference.get() : null;
        // If A resumes and then B is created, B is tracked and a later pause of A leaves the flag
        // alone.
        if (trackedActivity == activity) {
            this.resumed = false;
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        this.currentActivity = new WeakReference<>(activity);
        this.resumed = true;
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

}
