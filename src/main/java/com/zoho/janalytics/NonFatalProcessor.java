/*
 * Builds a Crash record from a caught throwable, filling in its stack trace, the current
 * activity's canonical name, the time, the message, battery, orientation, edge, wifi and package
 * name, then queues it on the engine as a message with what = 1. Nothing happens unless an engine
 * exists and is enabled; calls are serialised by one lock.
 */
package com.zoho.janalytics;

import android.os.Message;

class NonFatalProcessor {
	
	private static final Object NONFATAL_MUTEX = new Object();

	static void addNonFatal(Throwable throwable) {

		synchronized (NONFATAL_MUTEX) {
			if (Singleton.engine != null && Singleton.engine.enabled) {
				Crash crash = new Crash();
				crash.setStackTrace(StackTraceBuilder.getStackTrace(throwable));
				crash.setScreenname(Utils.getCurrentActivity() != null ? Utils.getCurrentActivity().getClass().getCanonicalName() : "");
				crash.setHappendat(Utils.getCurrentTimeInMilli());
				crash.setIssue(throwable.getMessage() != null ? throwable.getMessage() : "");
				crash.setBattery(Utils.getBatteryLevel());
				crash.setOrientation(Utils.getOrientation());
				crash.setEdge(Utils.getEdgeStatus());
				crash.setWifi(Utils.getWifiLevel());
				crash.setPackagename(Utils.getContext() != null ? Utils.getContext().getPackageName() : "");

				Message msg = new Message();
				msg.what = 1;
				msg.obj = crash;

				Singleton.engine.sendMessage(msg);
			}
		}
	}
}
