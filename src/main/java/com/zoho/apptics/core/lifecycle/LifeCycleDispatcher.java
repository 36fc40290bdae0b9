/*
 * Turns Android activity and fragment callbacks into the SDK's own lifecycle events. Each event
 * goes, synchronously on the calling thread, to the listener lists held in AppticsModule. A
 * counter of started activities derives the app-level ON_START and ON_STOP. The most recently
 * resumed activity is kept weakly for getCurrentActivity. Nothing is dispatched until init runs,
 * and only its first call registers.
 */
package com.zoho.apptics.core.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zoho.apptics.core.AppticsModule;

import java.lang.ref.WeakReference;

/**
 * Hands the activity, fragment and app lifecycle to the listeners the modules registered in
 * AppticsModule. The app is "started" while at least one activity is started.
 */
public class LifeCycleDispatcher implements Application.ActivityLifecycleCallbacks {

    private final Application application;
    /**
     * Weak, so holding it does not keep a finished activity in memory. It is null before the first
     * resume and after that activity is destroyed.
     */
    private WeakReference<Activity> currentActivity;
    /**
     * Number of activities between onActivityStarted and onActivityStopped.
     */
    private int startedActivities = 0;
    private boolean registered = false;

    /**
     * Only fragment start and stop are forwarded.
     */
    private final FragmentManager.FragmentLifecycleCallbacks fragmentCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void onFragmentStarted(FragmentManager fm, Fragment f) {
            dispatchFragmentLifeCycleEvent(FragmentLifeCycleEvents.ON_START, f);
        }

        @Override
        public void onFragmentStopped(FragmentManager fm, Fragment f) {
            dispatchFragmentLifeCycleEvent(FragmentLifeCycleEvents.ON_STOP, f);
        }
    };

    /**
     * The dispatcher does nothing until init is called.
     */
    public LifeCycleDispatcher(Application application) {
        this.application = application;
    }

    public WeakReference<Activity> getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Registers the callbacks once. An activity already on screen (the app may start the SDK from
     * it) is taken as started.
     */
    public void init(Activity activity) {
        if (registered) return;
        registered = true;
        application.registerActivityLifecycleCallbacks(this);
        // A null Bundle is passed because no saved state exists for an activity picked up late.
        if (activity != null) {
            onActivityCreated(activity, null);
            onActivityStarted(activity);
        }
    }

    public void dispatchAppLifeCycleEvent(AppLifeCycleEvents event) {
        // The listener list is read at each call, so listeners added later receive later events.
        for (AppLifeCycleListener listener : AppticsModule.appLifecycleListeners) {
            listener.onLifeCycleEvent(event);
        }
    }

    private void dispatchActivityLifeCycleEvent(ActivityLifeCycleEvents event, Activity activity) {
        for (ActivityLifeCycleListener listener : AppticsModule.activityLifecycleListeners) {
            listener.onLifeCycleEvent(event, activity);
        }
    }

    private void dispatchFragmentLifeCycleEvent(FragmentLifeCycleEvents event, Fragment fragment) {
        for (FragmentLifeCycleListener listener : AppticsModule.fragmentLifeCycleListener) {
            listener.onLifeCycleEvent(event, fragment);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Only androidx FragmentActivity has a support fragment manager; other activities produce
        // no fragment events. Passing true also reports nested child fragments.
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(fragmentCallbacks, true);
        }
        dispatchActivityLifeCycleEvent(ActivityLifeCycleEvents.ON_CREATE, activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The app starts when the count goes from 0 to 1. Switching from activity A to B starts B
        // (count 2) before A stops (back to 1), so no app stop or start fires.
        if (startedActivities++ == 0) {
            dispatchAppLifeCycleEvent(AppLifeCycleEvents.ON_START);
        }
        dispatchActivityLifeCycleEvent(ActivityLifeCycleEvents.ON_START, activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The latest resumed activity wins, even if an earlier one is still on screen.
        currentActivity = new WeakReference<>(activity);
        dispatchActivityLifeCycleEvent(ActivityLifeCycleEvents.ON_RESUME, activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        dispatchActivityLifeCycleEvent(ActivityLifeCycleEvents.ON_PAUSE, activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        dispatchActivityLifeCycleEvent(ActivityLifeCycleEvents.ON_STOP, activity);
        // The > 0 check keeps the count from going negative when a stop arrives without a counted
        // start, such as an activity running before registration that was not passed to init.
        if (startedActivities > 0 && --startedActivities == 0) {
            dispatchAppLifeCycleEvent(AppLifeCycleEvents.ON_STOP);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        dispatchActivityLifeCycleEvent(ActivityLifeCycleEvents.ON_DESTROY, activity);
        // Cleared only when the destroyed activity is the current one, so destroying a background
        // activity keeps the reference to the resumed one.
        if (currentActivity != null && currentActivity.get() == activity) currentActivity = null;
    }
}
