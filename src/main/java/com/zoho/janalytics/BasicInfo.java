/*
 * Collects in one place the device id and JSON, the current user info and the current session's
 * start time, which Crash.getJson reads.
 */
package com.zoho.janalytics;

import org.json.JSONObject;

class BasicInfo {

    static int getDInfoId(){
        return DInfoProcessor.getDInfoId();
    }
    static JSONObject getDInfoJson(){
        return DInfoProcessor.getDInfoJson();
    }

    static UInfo getUInfo(){
        return UInfoProcessor.getUInfo();
    }

    static long getSessionStartTime(){
        // Returns -1 when no session is current.
        return SessionProcessor.getCurrentSession() == null ? -1 : SessionProcessor.getCurrentSession().getStartTime();
    }
}
