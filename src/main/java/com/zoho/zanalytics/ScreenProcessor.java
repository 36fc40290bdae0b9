/*
 * Records how long each activity stays on screen. inScreen stores a Screen with its start time,
 * keyed by the activity's canonical class name. outScreen stamps the end time and appends that
 * screen's JSON to liveScreens, which getLiveScreens hands out and clear empties. Every method on
 * the lists takes SCREENSLOCK.
 */
package com.zoho.zanalytics;

import com.zoho.janalytics.Screen;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

class ScreenProcessor {
    private static ArrayList<JSONObject> liveScreens = new ArrayList<>();
    private static HashMap<String, Screen> screenRecords = new HashMap<>();
    private static final Object SCREENSLOCK;

    static {
        new ConcurrentHashMap<>();
        SCREENSLOCK = new Object();
    }

    static ArrayList<JSONObject> getLiveScreens() {
        synchronized (SCREENSLOCK) {
            // Returns the shared list itself, so later clear or outScreen calls change what the
            // caller holds.
            return liveScreens;
        }
    }

    static void clear() {
        synchronized (SCREENSLOCK) {
            liveScreens.clear();
        }
    }

    static void inScreen(Activity activity) {
        synchronized (SCREENSLOCK) {
            if (activity == null) {
                return;
            }
            if (ZRateUs.isInitialized) {
                ZRateUs.addScreen(activity.getClass().getCanonicalName());
            }
            // A screen is recorded when no engine exists yet or analytics is enabled. ZRateUs gets
            // the screen name regardless of this check.
            if (Singleton.engine == null || ZAnalytics.isEnabled()) {
                Screen screen = new Screen();
                screen.setScreenName(activity.getClass().getCanonicalName());
                screen.setStartTime(Utils.getCurrentTimeInMilli());
                // A second inScreen for the same activity class replaces the earlier record.
                screenRecords.put(activity.getClass().getCanonicalName(), screen);
                Utils.printLog("Inside new Activity recorded.");
            }
        }
    }

    static void outScreen(Activity activity) {
        synchronized (SCREENSLOCK) {
            if (activity == null) {
                return;
            }

            // Without a matching inScreen nothing is recorded. The record is not removed
            // afterwards, so a repeated outScreen stamps a new end time and appends the same
            // Screen again.
            Screen screen = screenRecords.get(activity.getClass().getCanonicalName());
            if (screen == null) {
                return;
            }
            screen.setEndTime(Utils.getCurrentTimeInMilli());
            liveScreens.add(screen.getJson());
            Utils.printLog("End of Activity Recorded.");
        }
    }
}
