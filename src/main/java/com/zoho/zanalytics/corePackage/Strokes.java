package com.zoho.zanalytics.corePackage;

import com.zoho.jcoreengine.AppFlags;
import com.zoho.jcoreengine.EngineFailure;
import com.zoho.jcoreengine.Valves;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Strokes for cyclic checks for activity state changes
 **/

class Strokes {
    private static Application application;
    private static Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    /**
     * Static, so valves from every Engine instance share one list and are never removed.
     */
    private static ArrayList<Valves> valves = new ArrayList<>();

    /**
     * Method to be called to start activity lifecycle states monitor
     *
     * @param app   Application object from the calling application
     * @param valve Valve listener
     **/
    void startStrokesMonitor(Application app, Valves valve) {
        strokesMonitor(app);
        if (valve != null) {
            valves.add(valve);
        }
    }

    /**
     * Strokes for cycling the activity states
     **/

    private void strokesMonitor(Application app) {
        // Callbacks are created and registered once per process; later starts only add their
        // valve.
        if (lifecycleCallbacks == null) {
            lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle arg1) {

                }

                @Override
                public void onActivityStarted(Activity activity) {
                    Gasoline.setCurrentContext(activity.getApplicationContext());
                    Gasoline.setCurrentActivity(activity);
                    // Counts started activities, which is how background and foreground state can
                    // be told apart.
                    AppFlags.totalActivityCount++;
                    sendViaValves(activity, strokeStates.STROKE_START);
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    Gasoline.setCurrentContext(activity.getApplicationContext());
                    Gasoline.setCurrentActivity(activity);
                    // Country, carrier and time zone are refreshed on each resume, so they follow
                    // the device changing networks or regions.
                    Gasoline.updateAppMeta();
                    sendViaValves(activity, strokeStates.STROKE_RESUME);
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    sendViaValves(activity, strokeStates.STROKE_PAUSE);
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    AppFlags.totalActivityCount--;
                    // The count can go negative when monitoring starts after an activity has already started,
                    // so the current activity is cleared whenever it drops to zero or below
                    if (AppFlags.totalActivityCount <= 0) {
                        Gasoline.setCurrentActivity(null);
                    }
                    sendViaValves(activity, strokeStates.STROKE_STOP);
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle arg1) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }
            };
        }
        if (application == null) {
            application = app;
            app.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    /**
     * Method to be called to fire flow to the Valves objects
     **/

    private static void sendViaValves(Activity activity, strokeStates state) {
        if (valves != null && !valves.isEmpty()) {
            for (Valves valve : valves) {
                switch (state) {
                    case STROKE_START:
                        valve.started(activity);
                        break;
                    case STROKE_RESUME:
                        valve.resumed(activity);
                        break;
                    case STROKE_PAUSE:
                        valve.paused(activity);
                        break;
                    case STROKE_STOP:
                        valve.stopped(activity);
                        break;
                }
            }
        }
    }

    /**
     * Type of states to be updated by the engine to valves
     **/

    enum strokeStates {
        STROKE_START, STROKE_RESUME, STROKE_PAUSE, STROKE_STOP
    }

}
