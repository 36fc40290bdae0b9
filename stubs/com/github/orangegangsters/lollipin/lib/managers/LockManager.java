// Stand-in for the app-lock library's LockManager (com.github.omadahealth:lollipin is not served by
// the registries here). Only the members the app calls: the start-up
// enables the lock with the app's pin screen, and the settings read and write the lock's settings.
package com.github.orangegangsters.lollipin.lib.managers;

import android.app.Activity;
import android.content.Context;

/** Holds the one app lock of the process and the pin screen it opens. */
public class LockManager<T extends Activity> {
    private static LockManager<?> instance;

    private AppLock appLock;
    private Class<T> lockActivity;

    @SuppressWarnings("unchecked")
    public static synchronized <T extends Activity> LockManager<T> getInstance() {
        if (instance == null) {
            instance = new LockManager<T>();
        }
        return (LockManager<T>) instance;
    }

    /** Binds the lock to the app's settings and names the screen that asks for the passcode. */
    public void enableAppLock(Context context, Class<T> activityClass) {
        this.lockActivity = activityClass;
        this.appLock = new AppLock(context.getApplicationContext());
    }

    /** The enabled lock; null until enableAppLock has run. */
    public AppLock getAppLock() {
        return appLock;
    }
}
