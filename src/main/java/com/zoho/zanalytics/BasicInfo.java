package com.zoho.zanalytics;

import com.zoho.janalytics.DInfoProcessor;
import com.zoho.janalytics.UInfo;
import com.zoho.janalytics.DInfo;
import com.zoho.janalytics.DataWrapper;

import android.content.Context;
import org.json.JSONObject;

/**
 * The device, user and session details that events, crashes and tickets carry, read from their
 * processors; Event and Crash extend it to reach them directly.
 * ZAnalytics' own; com.zoho.janalytics.BasicInfo works on JAnalytics' engine (both SDKs keep their
 * data in the one store, com.zoho.janalytics.DataWrapper).
 */
class BasicInfo {

    /**
     * App-wide custom properties sent with crashes that carry none of their own; none unless set.
     */
    static JSONObject customProperties;

    /**
     * ZAnalytics keeps its users, devices and queued data in JAnalytics' store (DataWrapper); this
     * hands that store ZAnalytics' context and current user, and builds the device snapshot from
     * ZAnalytics' engine and version. Set by Utils.initAnalytics.
     */
    static final DataWrapper.Host STORE_HOST = new DataWrapper.Host() {
        @Override
        public Context getContext() {
            return Singleton.engine == null ? null : Utils.getContext();
        }

        @Override
        public DInfo generateDeviceInfo() {
            DInfo dInfo = new DInfo();
            dInfo.setModel(Utils.getDeviceName());
            dInfo.setUdid(Utils.getDeviceUDID());
            dInfo.setDeviceType(Utils.isTablet() ? "tab" : "phone");
            dInfo.setTimezone(Utils.getTimeZone());
            dInfo.setOs("android");
            dInfo.setOsVersion(Utils.getAndroidVersion());
            dInfo.setAppVersionCode(Utils.getAppVersionCode());
            dInfo.setAppVersionName(Utils.getAppVersionName());
            dInfo.setLibVersion(Utils.getZAnalyticsVersion());
            dInfo.setServiceProvider(Utils.getServiceProvider());
            return dInfo;
        }

        @Override
        public String getUInfoId() {
            return UInfoProcessor.getUInfoId();
        }
    };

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
