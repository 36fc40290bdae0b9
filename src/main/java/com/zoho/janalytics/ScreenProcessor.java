/*
 * Tracks screen visits in two steps: an in-screen call opens a Screen with its start time and
 * stores it under a key, and the matching out-screen call looks that key up, stamps the end time
 * and appends it to the list of finished screens. Activities are keyed by their class's canonical
 * name, named screens by the given string. One lock guards both collections, and clear empties
 * only the finished list.
 */
package com.zoho.janalytics;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;

class ScreenProcessor {

	/**
	 * Finished screens with start and end times set, in the order they were closed.
	 */
	private static ArrayList<Screen> liveScreens = new ArrayList<Screen>();
	/**
	 * Open screens by key; putting the same key again replaces the earlier open record.
	 */
	private static HashMap<String, Screen> screenRecords = new HashMap<String, Screen>();
	private final static Object SCREENSLOCK = new Object();

	/*Synchronized getter to return the Screens*/
	static ArrayList<Screen> getLiveScreens() {
		synchronized (SCREENSLOCK) {
			// Returns the list itself, so the lock covers only reading the reference, not later
			// use by the caller.
			return liveScreens;
		}
	}

	/*Synchronized method to drop the recorded Screens*/
	static void clear() {
		synchronized (SCREENSLOCK) {
			liveScreens.clear();
		}
	}

	/*OpenScreen event for Activity*/
	static void inScreen(Activity activity) {
		synchronized (SCREENSLOCK) {
			// The activity overloads do not check the engine's enabled flag, unlike the named
			// ones.
			if (activity != null) {
				Screen screen = new Screen();
				screen.setScreenName(activity.getClass().getCanonicalName());
				screen.setStartTime(Utils.getCurrentTimeInMilli());
				screenRecords.put(activity.getClass().getCanonicalName(), screen);
				Utils.printLog("Inside new Activity recorded.");

			}
		}
	}

	/*OpenScreen event for a screen named by the user*/
	static void inScreen(String inScreen) {
		synchronized (SCREENSLOCK) {
			// Records when no engine exists yet or the engine is enabled; only a disabled engine
			// blocks it.
			if (Singleton.engine == null || Singleton.engine.enabled) {
				// Null or blank names such as "  " are ignored.
				if (inScreen != null && !inScreen.trim().equals("")) {
					Screen screen = new Screen();
					screen.setScreenName(inScreen);
					screen.setStartTime(Utils.getCurrentTimeInMilli());
					screen.setUid(UInfoProcessor.getUInfoId());
					if (UInfoProcessor.getUInfo() != null) {

						screen.setEmailId(UInfoProcessor.getUInfo().getEmailId());
						screen.setZuid(UInfoProcessor.getUInfo().getUniqueId());
					}

					screenRecords.put(inScreen, screen);
					Utils.printLog("InScreen Recorded.");
				}
			}
		}
	}

	/*CloseScreen event for Activity*/
	static void outScreen(Activity activity) {
		synchronized (SCREENSLOCK) {
			if (activity != null) {
				Screen screen = screenRecords.get(activity.getClass().getCanonicalName());
				if (screen != null) {
					screen.setEndTime(Utils.getCurrentTimeInMilli());
					// The record stays in screenRecords, so a second close of the same key appends
					// the same object again with a newer end time.
					liveScreens.add(screen);
					Utils.printLog("End of Activity Recorded.");
				}
			}
		}
	}

	/*CloseScreen event for a screen named by the user*/
	static void outScreen(String outScreen) {
		synchronized (SCREENSLOCK) {
			// Unlike inScreen(String), this needs a non-null engine.
			if (Singleton.engine != null && Singleton.engine.enabled) {
				if (outScreen != null && !outScreen.trim().equals("")) {
					Screen screen = screenRecords.get(outScreen);
					if (screen != null) {
						screen.setEndTime(Utils.getCurrentTimeInMilli());
						liveScreens.add(screen);
						Utils.printLog("End of screen recorded.");
					}
				}
			}
		}
	}

}
