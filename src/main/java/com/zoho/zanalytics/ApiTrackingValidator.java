package com.zoho.zanalytics;

import com.zoho.janalytics.ApiToTrack;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds the APIs the server asked to track, loaded from storage and replaced whenever
 * ApiTrackerSync gets a changed list.
 */
enum ApiTrackingValidator {
    INSTANCE;

    private final ArrayList<ApiToTrack> apisToTrack = new ArrayList<>();

    synchronized void init(ArrayList<ApiToTrack> apis) {
        apisToTrack.clear();
        if (apis != null) {
            apisToTrack.addAll(apis);
        }
    }

    /**
     * The tracked API a call matches: same URL (without query) and every parameter the entry
     * names present with the same value; null when none matches.
     */
    synchronized ApiToTrack find(String url, HashMap<String, String> params) {
        for (ApiToTrack api : apisToTrack) {
            if (api.url == null || !api.url.equals(url)) {
                continue;
            }
            boolean matches = true;
            if (api.params != null) {
                for (String key : api.params.keySet()) {
                    if (params == null || !api.params.get(key).equals(params.get(key))) {
                        matches = false;
                        break;
                    }
                }
            }
            if (matches) {
                return api;
            }
        }
        return null;
    }
}
