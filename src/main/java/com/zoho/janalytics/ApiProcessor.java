package com.zoho.janalytics;

import android.net.Uri;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

class ApiProcessor {

    /**
     * Finished calls wait here until the background job moves them to storage; callers must hold
     * API_MUTEX while reading or changing it.
     */
    static ArrayList<Api> liveApi = new ArrayList<>();

    static ConcurrentHashMap<String,Api> timedApiTracker = new ConcurrentHashMap<>();

    static final Object API_MUTEX = new Object();

    /**
     * Returns the live list itself, not a copy, so a caller that iterates must do so before
     * clear() runs.
     */
    static ArrayList<Api> getLiveApis(){
        synchronized (API_MUTEX){
            return liveApi;
        }
    }
    static void clear(){
        synchronized (API_MUTEX){
            liveApi.clear();
        }
    }

    /**
     * Returns the start time as the tracking key, or null when tracking is off or the URL fails to
     * parse. A call that starts while another key with the same value is still tracked gets the
     * next free value instead.
     */
    static String startApi(String url,String method){
        synchronized (API_MUTEX){
            String start = null;
            if(Singleton.engine != null && Singleton.engine.enabled){
                Api api = new Api();
                long time = Utils.getCurrentTimeInMilli();
                try{
                    Uri u = Uri.parse(url);

                    api.setDomain(u.getAuthority());
                    api.setUrlPath(u.getPath());
                    api.setScheme(u.getScheme());
                    api.setStartTime(time);
                    api.setScreenName(Utils.getCurrentActivity() == null ? "" : Utils.getCurrentActivity().getClass().getCanonicalName());

                    api.setMethod(method);
                    api.setWifiStatus(Utils.getWifiLevel());
                    api.setEdge(Utils.getEdgeStatus());

                    long key = time;
                    while(timedApiTracker.containsKey("" + key)){
                        key++;
                    }
                    timedApiTracker.put("" + key,api);
                    start = "" + key;
                }catch (Exception e){
                }
            }
            return start;
        }
    }

    static void endApi(String startId,String respCode){
        synchronized (API_MUTEX){

            if(Singleton.engine != null && Singleton.engine.enabled){
                try{

                    // An unknown or null id is ignored. The entry is removed from
                    // timedApiTracker, so ending it twice adds it to liveApi only once.
                    Api api = startId == null ? null : timedApiTracker.remove(startId);
                    if(api != null){
                        api.setEndTime(Utils.getCurrentTimeInMilli());
                        api.setResponseStatus(respCode);
                        api.setErrorMsg("");

                        api.setUid(UInfoProcessor.getUInfoId());
                        if(UInfoProcessor.getUInfo() != null){
                            api.setEmailId(UInfoProcessor.getUInfo().getEmailId());
                            api.setZuid(UInfoProcessor.getUInfo().getUniqueId());
                        }
                        liveApi.add(api);

                    }

                }catch (Exception e){
                }
            }

        }
    }
}
