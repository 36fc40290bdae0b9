/*
 * Watches activity lifecycle events through one callbacks object registered on the Application. It
 * forwards start, resume, pause and stop to every listed Valves in the order they were added. On
 * start and resume it also records the activity and its application context in Gasoline. Start and
 * stop move AppFlags.totalActivityCount up and down. startStrokesMonitor adds a listener and
 * re-registers the callbacks, and stopMonitoring removes one and unregisters the callbacks once
 * none remain.
 */
package com.zoho.jcoreengine;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;

/**
 *<h1>Strokes</h1>
 *<p>
 *	This class have all the  Activity lifecycle in callBack
 *	These activity with declared this class and set this valves
 *</p>
 */
class Strokes {
    private Strokes() {
    }
    private  static Application application ;
    /**
     * Duplicates are allowed. A listener added twice gets each event twice, and one stopMonitoring
     * call removes only one copy.
     */
    private  static ArrayList<Valves> valves = new ArrayList<Valves>();
    private  static Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    enum strokeStates {STROKE_START,STROKE_RESUME,STROKE_PAUSE,STROKE_STOP};

    static void stopMonitoring(Valves valves) {
        if (valves != null && Strokes.valves.contains(valves)) {
            Strokes.valves.remove(valves);
        }
        // The callbacks are unregistered only when no listener is left, so the other listeners
        // keep receiving events after one stops.
        if ((Strokes.valves == null || Strokes.valves.isEmpty()) && application !=null &&lifecycleCallbacks != null ) {
            application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    /**
     * Each call unregisters the earlier callbacks object, then builds and registers a fresh one,
     * and the field then holds only the newest.
     */
    static void  startStrokesMonitor(Application application,Valves valves) {
        if (Strokes.application != null && lifecycleCallbacks != null) {
            Strokes.application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
        Strokes.application = application;
        strokesMonitor();
        // A null listener is skipped, but the callbacks are still registered, so the count and the
        // current activity keep updating.
        if(valves != null) {
            Strokes.valves.add(valves);
        }
    }

    static void strokesMonitor() {
        lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                Gasoline.setCurrentContext(activity.getApplicationContext());
                Gasoline.setCurrentActivity(activity);
                // If a second activity starts before the first stops, the count reaches 2. It
                // falls back to 0 only after both have stopped.
                AppFlags.totalActivityCount++;
                sendViaValves(activity,strokeStates.STROKE_START);
            }
            @Override
            public void onActivityResumed(Activity activity) {
                Gasoline.setCurrentContext(activity.getApplicationContext());
                Gasoline.setCurrentActivity(activity);
                sendViaValves(activity,strokeStates.STROKE_RESUME);
            }
            @Override
            public void onActivityPaused(Activity activity) {
                sendViaValves(activity,strokeStates.STROKE_PAUSE);
            }
            @Override
            public void onActivityStopped(Activity activity) {
                AppFlags.totalActivityCount--;
                sendViaValves(activity,strokeStates.STROKE_STOP);
            }
            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {  }
            @Override
            public void onActivityDestroyed(Activity activity) {
            }
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }
        };
        // If no application has been set yet, the callbacks object is built but not registered.
        if(application !=null) {
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }
    static void sendViaValves(Activity activity,strokeStates strokeState) {
        if(valves != null && !valves.isEmpty()) {
            for(Valves valve : valves) {
                switch (strokeState) {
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
}
