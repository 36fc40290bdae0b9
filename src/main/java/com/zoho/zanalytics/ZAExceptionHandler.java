/*
 * Records an uncaught exception as a crash and then lets the process end. It snapshots the
 * throwable and device state into a Crash, ends the session and stops the scheduler. It then
 * either stores the crash and starts a background job for it, or, when crash reporting is off for
 * the current user, keeps it in preferences. The finally block always passes the exception to the
 * previous default handler, or kills the process if there is none.
 */
package com.zoho.zanalytics;

import com.zoho.janalytics.DataWrapper;

class ZAExceptionHandler implements  Thread.UncaughtExceptionHandler {

    /**
     * Holds the time of the last recorded crash for this handler instance; -1 means none has been
     * recorded yet.
     */
    private long lastAddedTime = -1;

    @Override
    public void uncaughtException(Thread t, Throwable e) {

        try {

            Crash crash = new Crash();
            crash.setStackTrace(StackTraceBuilder.getStackTrace(e));
            crash.setScreenname(Singleton.engine.getActivity() != null
                    ? Singleton.engine.getActivity().getClass().getCanonicalName() : "");
            crash.setHappendat(Utils.getCurrentTimeInMilli());
            crash.setIssue(e.getMessage() != null ? e.getMessage() : "");
            crash.setBattery(Utils.getCurrentActivity() == null ? "" : Utils.getBatteryLevel(Utils.getCurrentActivity()));
            crash.setOrientation(Utils.getOrientation());
            crash.setEdge(Utils.getEdgeStatus());
            crash.setPackagename(Utils.getContext() != null ? Utils.getContext().getPackageName() : "");

            // The session end and scheduler stop happen before the repeat check, so they also run
            // for a crash that is then skipped.
            SessionProcessor.endSession(Singleton.engine.getActivity());
            Singleton.strokes.stopScheduler();


            // Skip recording when crashes repeat within three seconds
            if((lastAddedTime != -1) && (System.currentTimeMillis() - lastAddedTime < 3000)) {
                // Returning here still runs the finally block, so the process still ends.
                return;
            }
            lastAddedTime = System.currentTimeMillis();
            if (ZAnalytics.getCrashReportingStatusForCurrentUser()) {
                if (Utils.getContext() != null) {
                    // Clears any crash info and trace kept in preferences from earlier, since this
                    // crash goes to the store instead.
                    PrefWrapper.setStringPreferences(Utils.getContext(), "lastCrashInfo", null, "JProxyHandsetId");
                    PrefWrapper.setStringPreferences(Utils.getContext(), "lastCrashTrace", null, "JProxyHandsetId");
                }
                int currentCrashID = DataWrapper.addCrash(crash.getStackTrace(), crash.toString());
                new AppBgJobThread(crash, currentCrashID).start();
            } else {
                if (Utils.getContext() != null) {
                    PrefWrapper.setStringPreferences(Utils.getContext(), "lastCrashInfo", crash.toString(), "JProxyHandsetId");
                    PrefWrapper.setStringPreferences(Utils.getContext(), "lastCrashTrace", crash.getStackTrace(), "JProxyHandsetId");
                }
            }
        } catch (Exception ex) {
            Utils.printErrorLog(ex);
        } finally {
            if (Singleton.engine.defaultHandler != null) {
                Singleton.engine.defaultHandler.uncaughtException(t, e);
            } else {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }
    }

}
