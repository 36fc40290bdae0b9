/*
 * Builds the JSON record for one analytics event from the fields that EventProcessor sets, and
 * toString gives that record as text, or null when it could not be built. An event is sent either
 * by name and group or, when no name is set, by a numeric id. Custom properties go into a nested
 * object, which is dropped again if the whole body fails validation.
 */
package com.zoho.zanalytics;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class Event extends BasicInfo {
    private String activityName;
    private long startTime;
    private long endTime;
    private long eventId;
    private String event;
    private String eventGroup;
    private HashMap<String, String> customProps;

    /**
     * Returns null only when building throws, and the error is logged. A name wins over an id:
     * with event "login" and eventId 42, only "event" and "eventgroup" are written.
     */
    JSONObject getJson() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("screenname", activityName);
            jsonObject.put("sessionstarttime", getSessionStartTime());
            jsonObject.put("starttime", startTime);
            jsonObject.put("endtime", endTime);
            if (event != null && !event.isEmpty()) {
                jsonObject.put("event", event);
                // A null or blank group is sent as "j_default", so a group of "  " becomes that
                // default.
                jsonObject.put("eventgroup", eventGroup != null && !eventGroup.trim().isEmpty() ? eventGroup : "j_default");
            } else if (eventId != 0) {
                jsonObject.put("eventid", eventId);
            }
            // Properties are copied into their own JSON object so they nest under a single
            // "customprop" key.
            if (customProps != null && !customProps.isEmpty()) {
                JSONObject jsonObjectChild = new JSONObject();
                for (Map.Entry<String, String> entry : customProps.entrySet()) {
                    jsonObjectChild.put(entry.getKey(), entry.getValue());
                }
                jsonObject.put("customprop", jsonObjectChild);
            }
            if (endTime != 0) {
                jsonObject.put("endtime", endTime);
            }
            // This check runs on the serialized body after every key is in place. On failure only
            // customprop is removed, and the rest of the record is still returned.
            if (!Validator.INSTANCE.validate("eventBody", String.valueOf(jsonObject))) {
                jsonObject.remove("customprop");
            }
            return jsonObject;
        } catch (Exception e) {
            Utils.printErrorLog(e);
        }
        return null;
    }

    @Override
    public String toString() {
        JSONObject jsonObject = getJson();
        String eventString = null;
        if (jsonObject != null) {
            eventString = jsonObject.toString();
        }
        return eventString;
    }

    void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    void setEvent(String event) {
        this.event = event;
    }

    void setEventGroup(String eventGroup) {
        this.eventGroup = eventGroup;
    }


    void setCustomProps(HashMap<String, String> customProps) {
        this.customProps = customProps;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }
}
