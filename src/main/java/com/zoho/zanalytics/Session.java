/*
 * Holds one session's start and end times, edge, orientation and battery states, and turns them
 * into a JSON object for reporting.
 */
package com.zoho.zanalytics;

import org.json.JSONObject;

class Session {
    private long startTime;
    private long endTime;
    private String edge;
    private String orientation;
    private String batteryIn;
    private String batteryOut;

    JSONObject getJson() {
        try {
            JSONObject json = new JSONObject();

            json.put("starttime", startTime);
            json.put("endtime", endTime);
            // wifistatus is always written as -1.
            json.put("wifistatus", -1);
            // org.json drops a key whose value is null, so unset string fields are left out, while
            // unset times appear as 0.
            json.put("edge", edge);
            json.put("orientation", orientation);
            json.put("batterystatus_in", batteryIn);
            json.put("batterystatus_out", batteryOut);

            return json;
        } catch (Exception e) {
            // A failure gives null, and toString then returns null as well.
            return null;
        }
    }

    @Override
    public String toString(){
        // Builds the JSON object twice, once for the null check and once for the text.
        return getJson() == null ? null : getJson().toString();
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

    void setEdge(String edge) {
        this.edge = edge;
    }

    void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    void setBatteryIn(String batteryIn) {
        this.batteryIn = batteryIn;
    }

    void setBatteryOut(String batteryOut) {
        this.batteryOut = batteryOut;
    }
}
