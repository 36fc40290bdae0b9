package com.zoho.zanalytics;

/**
 * Public entry points for timing API calls.
 */
public class ZAnalyticsApiTracker {

    /**
     * Add a new started API to the tracking list.
     */
    static String startTrackApi(String apiName, String group) {
        // Returns the id that endTrackApi expects in order to complete this API.
        return ApiProcessor.startApi(apiName, group);
    }

    /**
     * Marks an already started API as completed in the tracking list.
     *
     * @param status Server response status.
     */
    public static void endTrackApi(String ApiID, int status) {
        ApiProcessor.endApi(ApiID, status);
    }


}
