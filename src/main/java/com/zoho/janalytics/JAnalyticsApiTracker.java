package com.zoho.janalytics;

public class JAnalyticsApiTracker {

    /**
     * Method to start the api track event
     * @param url
     * @param method
     * @return key to pass to the end call
     */
    public static String startTrackApi(String url, String method) {
        // The key it returns must be passed to endTrackApi.
        return  ApiProcessor.startApi(url,method);
    }

    /**
     *  Method to end the api track event
     * @param startTime key returned by the start call
     * @param responseCode
     */
    public static void endTrackApi(String startTime, String responseCode) {
        ApiProcessor.endApi(startTime, responseCode);
    }
}
