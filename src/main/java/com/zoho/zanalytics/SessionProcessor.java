package com.zoho.zanalytics;

/**
 * The live ZAnalytics Session, started and ended with the activity whose battery level it records.
 * ZAnalytics' own; com.zoho.janalytics.SessionProcessor works on JAnalytics' engine and storage.
 */
class SessionProcessor {

	private static Session liveSession = new Session();
	private final static Object SESSIONLOCK = new Object();

	/*Synchronized method to return Session instance*/
	static Session getCurrentSession() {
		synchronized (SESSIONLOCK) {
			// Returns the shared instance, so start and end events change the object callers hold.
			return liveSession;
		}
	}

	static void clear() {
		synchronized (SESSIONLOCK) {
			// Swaps in a fresh Session, so references taken earlier keep the old data.
			liveSession = new Session();
		}
	}

	/*InitSession Event*/
	static void startSession(android.app.Activity activity) {
		// Writes under the lock so clear() cannot replace the instance midway.
		synchronized (SESSIONLOCK) {
			try {

				liveSession.setBatteryIn(Utils.getBatteryLevel(activity));
				liveSession.setEdge(Utils.getEdgeStatus());
				liveSession.setOrientation(Utils.getOrientation());
				liveSession.setStartTime(Utils.getCurrentTimeInMilli());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/*EndSession Event*/
	static void endSession(android.app.Activity activity) {
		synchronized (SESSIONLOCK) {
			try {
				// Only end time and battery are updated; other fields keep their values from
				// startSession.
				liveSession.setEndTime(Utils.getCurrentTimeInMilli());
				liveSession.setBatteryOut(Utils.getBatteryLevel(activity));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
