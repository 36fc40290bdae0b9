/*
 * App-wide lifecycle steps, handed to each AppLifeCycleListener.
 */
package com.zoho.apptics.core.lifecycle;

public enum AppLifeCycleEvents {
    ON_CREATE,
    ON_START,
    ON_RESUME,
    ON_PAUSE,
    ON_STOP,
    ON_DESTROY
}
