/*
 * Buffers analytics events in memory as JSON records, with every static method here guarded by one
 * shared lock. Each addToList call drops events flagged as spam and passes the id to ZRateUs when
 * it is initialized. It builds an Event only when the engine exists and analytics is enabled, and
 * stamps it with the class name of the current activity. An ending event takes its start time from
 * timedHash or eventIdTimedHash and ends now.
 */
package com.zoho.zanalytics;

import android.app.Activity;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

class EventProcessor {
    /**
     * Holds the output of Event.getJson, which is null when building failed; add is still called
     * in that case.
     */
    private static ArrayList<JSONObject> liveEvents = new ArrayList<>();
    private static ConcurrentHashMap<String, Long> timedHash = new ConcurrentHashMap<String, Long>();
    private static ConcurrentHashMap<Long, Long> eventIdTimedHash = new ConcurrentHashMap<>();
    private static EventsIdMapping eventsIdMapping = null;
    private static final Object EVENTSLOCK = new Object();

    /**
     * These are the last-seen times handed to Validator.isSpam: one map is keyed by event id, the
     * other by name and group pair.
     */
    private static ConcurrentHashMap<Long, Long> eventIdTimeStamp= new ConcurrentHashMap<>();
    private static ConcurrentHashMap<Pair<String, String>, Long> eventsTimeStamp = new ConcurrentHashMap<>();

    /**
     * Returns the buffer itself, not a copy, so later adds and clears show through the returned
     * reference.
     */
    static ArrayList<JSONObject> getLiveEvents() {
        synchronized (EVENTSLOCK) {
            return liveEvents;
        }
    }

    static void clear() {
        synchronized (EVENTSLOCK) {
            liveEvents.clear();
        }
    }

    /**
     * Records an event known only by id. The spam check runs first, so a rejected event reaches
     * neither ZRateUs nor the buffer.
     */
    static void addToList(long eventId, HashMap<String, String> props, boolean endEvent) {
        synchronized (EVENTSLOCK) {
            long currentTimeInMillis = Utils.getCurrentTimeInMilli();
            if (Validator.INSTANCE.isSpam(eventIdTimeStamp, eventId, currentTimeInMillis)) {
                return;
            }
            if (ZRateUs.isInitialized) {
                ZRateUs.addEvent(eventId);
            }
            if (Singleton.engine != null && ZAnalytics.isEnabled()) {
                Event e = new Event();
                if (endEvent) {
                    // If no start is stored for this id, both times stay 0 and getJson writes an
                    // endtime of 0.
                    if (eventIdTimedHash.containsKey(eventId)) {
                        e.setStartTime(eventIdTimedHash.get(eventId));
                        e.setEndTime(currentTimeInMillis);
                    }
                } else {
                    e.setStartTime(currentTimeInMillis);
                }

                e.setEventId(eventId);
                if (props != null && props.size() > 0) {
                    // Properties that fail validation are dropped, but the event is still recorded
                    // without them.
                    if (Validator.INSTANCE.validateCustomProperties(props)) {
                        e.setCustomProps(props);
                    }
                }
                // With no current activity, the screen name is the empty string.
                Activity activity = Utils.getCurrentActivity();
                String activityName = "";
                if (activity != null) {
                    activityName = activity.getClass().getCanonicalName();
                }
                e.setActivityName(activityName);
                liveEvents.add(e.getJson());
                Utils.printLog("Event Added to memory.");
            }
        }
    }

    /**
     * Records an event by name. The name is resolved to an id by name alone and then by name plus
     * the defaulted group; 0 from either lookup means no mapping. A mapped event is then sent by
     * id, like addToList(long), and an unmapped one is sent by name and group.
     */
    static void addToList(String eventName, String eventGroup, HashMap<String, String> props, boolean endEvent) {
        synchronized (EVENTSLOCK) {
            long currentTimeInMillis = Utils.getCurrentTimeInMilli();
            String newEventGroup = "j_default";
            if (eventGroup != null && !eventGroup.trim().isEmpty()) {
                newEventGroup = eventGroup;
            }
            long eventId = 0;
            if (eventsIdMapping != null) {
                eventId = eventsIdMapping.getIdForEvent(eventName);
                if (eventId == 0) {
                    eventId = eventsIdMapping.getIdForEvent(eventName, newEventGroup);
                }
            }

            // This runs before the enabled check and the spam check, and gets eventId 0 for an
            // unmapped name.
            if (ZRateUs.isInitialized) {
                ZRateUs.addEvent(eventId);
            }

            if (Singleton.engine != null && ZAnalytics.isEnabled()) {
                Event e = new Event();
                if (eventId != 0) {
                    boolean isSpamEvent = Validator.INSTANCE.isSpam(eventIdTimeStamp, eventId, currentTimeInMillis);
                    if (isSpamEvent) {
                        return;
                    }
                    e.setEventId(eventId);
                } else {

                    HashMap<String, String> eventPair = new HashMap<String, String>();
                    eventPair.put("event", eventName);
                    eventPair.put("eventgroup", newEventGroup);
                    // The name and the defaulted group are validated together, and an invalid pair
                    // records nothing.
                    if (!Validator.INSTANCE.validate(eventPair)) {
                        return;
                    }
                    // The spam key uses eventGroup as passed, so ("x", null) and ("x",
                    // "j_default") are tracked as different keys.
                    boolean isSpamEvent = Validator.INSTANCE.isSpam(eventsTimeStamp, Pair.create(eventName, eventGroup), currentTimeInMillis);
                    if (isSpamEvent) {
                        return;
                    }

                    e.setEvent(eventName);
                    e.setEventGroup(newEventGroup);
                }
                if (endEvent) {
                    // An ending event looks up its start by name only, not by group.
                    if (timedHash.containsKey(eventName)) {
                        long time = timedHash.get(eventName);
                        e.setStartTime(time);
                        e.setEndTime(currentTimeInMillis);
                    }
                } else {
                    e.setStartTime(currentTimeInMillis);
                }
                if (props != null && props.size() > 0) {
                    if (Validator.INSTANCE.validateCustomProperties(props)) {
                        e.setCustomProps(props);
                    }
                }

                Activity activity = Utils.getCurrentActivity();
                String activityName = "";
                if (activity != null) {
                    activityName = activity.getClass().getCanonicalName();
                }
                e.setActivityName(activityName);
                liveEvents.add(e.getJson());
                Utils.printLog("Event Added to memory.");
            }
        }
    }
}
