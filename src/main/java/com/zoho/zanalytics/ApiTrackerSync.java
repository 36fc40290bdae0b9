/*
 * Refreshes the set of APIs whose calls are tracked. It first initialises ApiTrackingValidator
 * with the stored list, then fetches the server list, parses it into ApiToTrack items, and, if the
 * list is non-empty and differs, replaces the stored list and re-initialises the validator. Any
 * failure is logged, and the stored list stays active.
 */
package com.zoho.zanalytics;

import com.zoho.janalytics.DataWrapper;
import com.zoho.janalytics.ApiToTrack;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class ApiTrackerSync implements Runnable {
    @Override
    public void run() {
        try {
            ArrayList<ApiToTrack> oldApisToTrack = DataWrapper.getApisToTrack();
            ApiTrackingValidator.INSTANCE.init(oldApisToTrack);
            String response = ApiEngine.INSTANCE.getAPIsToTrack();
            // A null response leaves the stored list in effect.
            if (response != null) {
                JSONArray apisToTrackArray = new JSONArray(response);
                ArrayList<ApiToTrack> newApisToTrack = new ArrayList<>();
                for (int i = 0; i < apisToTrackArray.length(); i++) {
                    JSONObject apiObj = apisToTrackArray.getJSONObject(i);
                    ApiToTrack apiDetail = new ApiToTrack();
                    apiDetail.id = apiObj.getString("ID");
                    apiDetail.name = apiObj.getString("Name");
                    apiDetail.type = apiObj.getString("Type");
                    String url = apiObj.getString("URL");
                    try {
                        // Splits the URL into path and param map. If the query fails to parse,
                        // params is null, and an exception keeps the full URL as the path.
                        if (url.contains("?")) {
                            String actionNameWithParam = url;
                            apiDetail.url = actionNameWithParam.substring(0, actionNameWithParam.indexOf("?"));
                            apiDetail.params = ApiTracker.paramStringToMap(actionNameWithParam.substring(actionNameWithParam.indexOf("?") + 1));
                        } else {
                            apiDetail.url = url;
                        }
                    } catch (Exception e) {
                        Utils.printErrorLog(e);
                        apiDetail.url = url;
                    }
                    newApisToTrack.add(apiDetail);
                }
                // An empty server array never clears the stored list.
                if (newApisToTrack.size() > 0) {
                    if (!oldApisToTrack.equals(newApisToTrack)) {
                        DataWrapper.clearApisToTrack();
                        DataWrapper.addApisToTrack(newApisToTrack);
                        ApiTrackingValidator.INSTANCE.init(newApisToTrack);
                    }
                }
            }
        } catch (Exception e) {
            Utils.printErrorLog(e);
        }
    }
}
