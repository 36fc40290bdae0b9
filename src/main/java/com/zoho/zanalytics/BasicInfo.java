package com.zoho.zanalytics;

import org.json.JSONObject;

/**
 * The device, user and session details that events, crashes and tickets carry, read from their
 * processors; Event and Crash extend it to reach them directly.
 * ZAnalytics' own; com.zoho.janalytics.BasicInfo works on JAnalytics' engine and storage.
 */
class BasicInfo {

    /**
     * App-wide custom properties sent with crashes that carry none of their own; none unless set.
     */
    static JSONObject customProperties;

    static int getDInfoId(){
        return DInfoProcessor.getDInfoId();
    }

    static JSONObject getDInfoJson(){
        return DInfoProcessor.getDInfoJson();
    }

    static DInfo getDInfo(){
        DInfoProcessor.getDInfoId();
        return DInfoProcessor.dInfoObj;
    }

    static UInfo getUInfo(){
        return UInfoProcessor.getUInfo();
    }

    static String getUInfoId(){
        return UInfoProcessor.getUInfoId();
    }

    static long getSessionStartTime(){
        // -1 means there is no current session.
        return SessionProcessor.getCurrentSession() == null ? -1 : SessionProcessor.getCurrentSession().getStartTime();
    }
}
