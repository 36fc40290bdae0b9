package com.zoho.zanalytics;

import java.util.ArrayList;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * The periodic sync StrokesImpl schedules while the app is in the foreground: the live lists are
 * handed to SyncManager, then the stored backlog is sent.
 * ZAnalytics' own; com.zoho.janalytics.TimelyTask works on JAnalytics' engine and storage.
 */
class TimelyTask extends TimerTask {
    @Override
    public void run () {
        try {
            if (Utils.isNetAvailable()) {
                ArrayList<JSONObject> liveEvents = new ArrayList<>(EventProcessor.getLiveEvents());
                if (liveEvents.size() > 0) {
                    EventProcessor.clear();
                    SyncManager.syncEvents(liveEvents);
                }

                ArrayList<JSONObject> liveScreens = new ArrayList<>(ScreenProcessor.getLiveScreens());
                if (liveScreens.size() > 0) {
                    ScreenProcessor.clear();
                    SyncManager.syncScreens(liveScreens);
                }

                ArrayList<Api> liveApis = new ArrayList<>(ApiProcessor.getLiveApis());
                if (liveApis.size() > 0) {
                    ApiProcessor.clear();
                    SyncManager.syncApis(liveApis);
                }

                // Runs after the live sends, so stored backlog is drained in the same tick.
                SyncManager.startSync();
            }
        } catch (Exception e) {
            Utils.printErrorLog(e);
        }
    }
}
