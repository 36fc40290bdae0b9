package com.zoho.apptics.core.lifecycle;

/**
 * Told when the app as a whole comes to the foreground or goes to the background.
 */
public interface AppLifeCycleListener {
    void onLifeCycleEvent(AppLifeCycleEvents lifeCycleEvents);
}
