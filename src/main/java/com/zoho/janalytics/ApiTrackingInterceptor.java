/*
 * Times an HttpURLConnection's request through JAnalyticsApiTracker. preConnect records the start
 * and keeps the connection, and postConnect reads the response code and ends the record. The two
 * must be called in that order on the same instance, because postConnect needs the key that
 * preConnect stored. Requests to the library's own sync hosts are skipped, which leaves the key
 * null so postConnect does nothing.
 */
package com.zoho.janalytics;

import com.zoho.jcoreengine.EngineFailure;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * @hide
 */
public class ApiTrackingInterceptor {
    private String startTime = null;
    private HttpURLConnection connection = null;

    /**
     * Static, so it is shared by every instance and filled by whichever constructor runs first.
     */
    private static List<String> baseUrlExcludeList = new ArrayList<>();
    /**
     * Reported in place of a status when the response code cannot be read.
     */
    private static final int JANALYTICS_ERROR_CODE = 1000;

    public ApiTrackingInterceptor(){
        // The exclude list is shared, so fill it only once.
        if(baseUrlExcludeList.isEmpty()){
            baseUrlExcludeList.add("https://jproxy.analytics.example/");
            baseUrlExcludeList.add("https://jproxy.localanalytics.example/");
            baseUrlExcludeList.add("https://jproxyv2.localanalytics.example/");
            baseUrlExcludeList.add("https://prejproxy.analytics.example/");
        }
    }
    public void preConnect(HttpURLConnection connection ) throws EngineFailure{
        if(connection != null){

            if(connection.getURL() == null || connection.getRequestMethod() == null){
                throw new EngineFailure("Connection URL and request method cannot be null");
            }
            // The library's own sync calls are not tracked.
            for(String baseUrl : baseUrlExcludeList){
                if(connection.getURL().toString().startsWith(baseUrl)){
                    return;
                }
            }

            this.connection = connection;
            // The key is null when tracking is off, and then postConnect reports nothing.
            startTime = JAnalyticsApiTracker.startTrackApi(connection.getURL().toString() , connection.getRequestMethod());
        }
    }
    public void postConnect(){
        if(connection != null && startTime != null){
            try{
                // getResponseCode can throw, for example on an I/O failure, and that case is
                // recorded with the error code instead.
                int responseCode = connection.getResponseCode();
                if(responseCode == 200){
                    JAnalyticsApiTracker.endTrackApi(startTime,responseCode+"");
                }else{
                    JAnalyticsApiTracker.endTrackApi(startTime,responseCode+"");
                }

            }catch(Exception e){
                JAnalyticsApiTracker.endTrackApi(startTime,JANALYTICS_ERROR_CODE+"");
            }
        }
    }
}
