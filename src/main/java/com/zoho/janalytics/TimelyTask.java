/*
 * Timer job that runs only when the network is available. It copies the live events, screens and
 * API calls, clears each processor and passes the copy to SyncManager, then calls startSync to
 * upload what is already stored. Exceptions are printed and end the run.
 */
package com.zoho.janalytics;

import java.util.ArrayList;
import java.util.TimerTask;

@SuppressWarnings("unused")
class TimelyTask extends TimerTask {
    @Override
    public void run () {
        try {
            if (Utils.isNetAvailable()) {
                // A copy is taken because the processor's own list is cleared before the copy is
                // sent.
                ArrayList<Event> liveEvents = new ArrayList<> (EventProcessor
                        .getLiveEvents ());
                if (liveEvents.size() > 0) {
                    EventProcessor.clear();
                    SyncManager.syncEvents(liveEvents);
                }

                ArrayList<Screen> liveScreens = new ArrayList<> (ScreenProcessor
                        .getLiveScreens ());
                if (liveScreens.size() > 0) {
                    ScreenProcessor.clear();
                    SyncManager.syncScreens(liveScreens);
                }

                ArrayList<Api> liveApis = new ArrayList<> (ApiProcessor.getLiveApis ());
                if (liveApis.size() > 0) {
                    ApiProcessor.clear();
                    SyncManager.syncApis(liveApis);
                }

                SyncManager.startSync (); // sync data already stored locally
            }
        } catch (Exception e) {
            e.printStackTrace ();
        }
    }
}
