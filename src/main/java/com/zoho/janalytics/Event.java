/*
 * Holds one recorded event and turns it into a JSON object; toString returns that object as text.
 * getJson fills in defaults for missing values. Any failure while building gives null instead of a
 * partial object.
 */
package com.zoho.janalytics;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class Event extends BasicInfo {

    private String activityName;
    private long startTime;
    private long endTime;
    private String event;
    private String eventGroup;
    private HashMap<String,String> customProps;

    /**
     * Starts at "-1" until set; getJson does not write it.
     */
    private String uid = "-1";
    private String emailId, zuid;

    JSONObject getJson() {
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("screenname",activityName);
            object.put("sessionstarttime",getSessionStartTime());
            object.put("starttime",startTime);
            object.put("endtime",endTime);
            object.put("event",event);

            // Null or blank groups become "j_default". For example, "  " gives j_default, while
            // "billing" stays billing.
            String evtGrpLocal = "j_default";
            if(eventGroup != null && !eventGroup.trim().isEmpty())
                evtGrpLocal = eventGroup;

            object.put("eventgroup",evtGrpLocal);

            // The customprop object is written only for a non-empty map, with each entry becoming
            // one string field.
            if(customProps != null && !customProps.isEmpty()){
                JSONObject customPropObj = new JSONObject();
                for(Map.Entry<String,String> entry : customProps.entrySet()) {
                    customPropObj.put(entry.getKey(),entry.getValue());
                }
                object.put("customprop",customPropObj);
            }

            if(endTime != 0) {
                object.put("endtime", endTime);
            }

            //UserInfo
            object.put("emailid", emailId == null ? "" : emailId);
            // A missing zuid is written as "0", and a missing email as an empty string.
            object.put("zuid", zuid == null ? "0" : zuid);

        } catch (Exception e) {
            // A failure drops the whole object, so toString returns null rather than partial JSON.
            object = null;
        }
        return object;
    }

    @Override
    public String toString() {
        JSONObject jsonObject = getJson();
        return jsonObject != null ? jsonObject.toString() : null;
    }

    String getActivityName() {
        return activityName;
    }

    void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    long getStartTime() {
        return startTime;
    }

    void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    long getEndTime() {
        return endTime;
    }

    void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    String getEvent() {
        return event;
    }

    void setEvent(String event) {
        this.event = event;
    }

    String getEventGroup() {
        return eventGroup;
    }

    void setEventGroup(String eventGroup) {
        this.eventGroup = eventGroup;
    }

    HashMap<String, String> getCustomProps() {
        return customProps;
    }

    void setCustomProps(HashMap<String, String> customProps) {
        this.customProps = customProps;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getZuid() {
        return zuid;
    }

    public void setZuid(String zuid) {
        this.zuid = zuid;
    }
}
