package com.zoho.zanalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Class to process the start and end of an API
 */
class ApiProcessor {
    private static final Object API_MUTEX = new Object();
    private static ArrayList<Api> liveApi = new ArrayList<>();
    private static ConcurrentHashMap<String, Api> timedApiTracker = new ConcurrentHashMap<>();

    /**
     * Returns the live list itself, not a copy, so callers iterating it outside API_MUTEX can race
     * with endApi.
     */
    static ArrayList<Api> getLiveApis() {
        synchronized (API_MUTEX) {
            return liveApi;
        }
    }

    static void clear() {
        synchronized (API_MUTEX) {
            liveApi.clear();
        }
    }

    /**
     * Used to start API and returns an timekey.
     * @param urlString
     * @param method
     * @return
     */
    static String startApi(String urlString, String method) {
        synchronized (API_MUTEX) {
            String timeKey = null;
            if (Singleton.engine == null || !ZAnalytics.isEnabled()) {
                return timeKey;
            }
            String actionName;
            String params = "";
            // split the query string off the url
            try {
                if (urlString.contains("?")) {
                    actionName = urlString.substring(0, urlString.indexOf("?"));
                    params = urlString.substring(urlString.indexOf("?") + 1);
                } else {
                    actionName = urlString;
                }
            } catch (Exception e) {
                Utils.printErrorLog(e);
                return timeKey;
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("url", urlString);
            map.put("method", method);
            if (!Validator.INSTANCE.validate(map)) {
                return timeKey;
            }


            // if all checks are success, then add the api to tracker
            Api api = new Api();
            long currentTime = Utils.getCurrentTimeInMilli();
            api.url = actionName;
            api.method = method;
            api.startTime = currentTime;
            api.params = params;
            // The key is the decimal string of the start time, e.g. 1700000000000 gives
            // "1700000000000"; a key still tracked moves on to the next free value.
            long key = currentTime;
            while (timedApiTracker.containsKey(key + "")) {
                key++;
            }
            timedApiTracker.put(key + "", api);
            timeKey = key + "";
            return timeKey;
        }
    }

    /**
     * Takes a timekey and mark the end for that time key operation.
     * @param timeKey
     * @param responseCode
     */
    static void endApi(String timeKey, int responseCode) {
        if(timeKey == null){
            return;
        }
        synchronized (API_MUTEX) {
            if (Singleton.engine == null || !ZAnalytics.isEnabled()) {
                return;
            }

            try {
                Api api = timedApiTracker.remove(timeKey);
                if(api != null) {
                    api.endTime = Utils.getCurrentTimeInMilli();
                    api.responseCode = responseCode;
                    api.responseMessage = "";
                    liveApi.add(api);
                }
            } catch (Exception e) {
                Utils.printErrorLog(e);
            }
        }
    }

}
