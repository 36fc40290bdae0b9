/*
 * Buffers events in memory, with the start times of timed events kept by name. Every change runs
 * under EVENTSLOCK, and nothing is recorded unless the engine exists and is enabled.
 * addToTimedHash begins a timed event, and addToList with isTimed set closes it by copying the
 * stored start and the current time into the event.
 */
package com.zoho.janalytics;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

class EventProcessor {

    private static ArrayList<Event> liveEvents = new ArrayList<Event>();

    private static ConcurrentHashMap<String,Long> timedHash = new ConcurrentHashMap<String, Long>();

    private static final Object EVENTSLOCK = new Object();

    /**
     * Returns the live list itself, not a copy; the lock guards only the read of the reference.
     */
    static ArrayList<Event> getLiveEvents() {
        synchronized (EVENTSLOCK) {
            return liveEvents;
        }
    }

    static void clear() {
        synchronized (EVENTSLOCK) {
            liveEvents.clear();
        }
    }

    static void addToList(String event, String eventGroup, HashMap<String,String> customProps, boolean isTimed) {
        synchronized (EVENTSLOCK) {
            if(Singleton.engine != null && Singleton.engine.enabled) {
                Event evt = new Event();
                if(isTimed) {
                    // With no stored start or a null name, both times stay 0. The stored start is
                    // not removed, so stopping the same name again reuses it.
                    if(event != null && timedHash.containsKey(event)) {
                        long et = timedHash.get(event);
                        evt.setStartTime(et);
                        evt.setEndTime(Utils.getCurrentTimeInMilli());
                    }
                } else {
                    evt.setStartTime(Utils.getCurrentTimeInMilli());
                }
                evt.setEvent(event);

                // Blank groups are left unset, and Event.getJson then writes j_default.
                if(eventGroup != null && ! eventGroup.trim().isEmpty())
                    evt.setEventGroup(eventGroup);

                if(customProps != null && customProps.size() > 0)
                    evt.setCustomProps(customProps);

                Activity activity = Utils.getCurrentActivity();
                evt.setActivityName(activity == null ? "" : activity.getClass().getCanonicalName());
                evt.setUid(UInfoProcessor.getUInfoId());

                // Email and zuid are copied only when user info exists; otherwise getJson writes
                // "" and "0".
                if(UInfoProcessor.getUInfo() != null) {
                    evt.setEmailId(UInfoProcessor.getUInfo().getEmailId());
                    evt.setZuid(UInfoProcessor.getUInfo().getUniqueId());
                }

                liveEvents.add(evt);
                Utils.printLog("Event Added to memory.");
            }
        }
    }

    static void addToTimedHash(String event) {
        synchronized (EVENTSLOCK) {
            if(Singleton.engine != null && Singleton.engine.enabled) {
                try {
                    // Null or blank names are ignored, and starting the same name again overwrites
                    // its start time.
                    if (event != null && !event.trim().isEmpty()) {
                        timedHash.put(event, Utils.getCurrentTimeInMilli());
                        Utils.printLog("Timed Event Started.");
                    }
                } catch (Exception e) {
                }
            }
        }
    }
}
