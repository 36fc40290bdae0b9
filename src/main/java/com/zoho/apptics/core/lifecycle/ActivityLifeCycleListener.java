package com.zoho.apptics.core.lifecycle;

import android.app.Activity;

/**
 * Told about each activity's lifecycle.
 */
public interface ActivityLifeCycleListener {
    void onLifeCycleEvent(ActivityLifeCycleEvents lifeCycleEvents, Activity activity);
}
