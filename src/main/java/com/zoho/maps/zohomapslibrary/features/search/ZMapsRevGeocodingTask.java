/*
 * Each constructor stores one listener together with the activity and context, and the other two
 * listener fields stay null. doInBackground fetches the first URL on a worker thread and returns
 * the whole body as one string. onPostExecute then runs on the main thread and passes that string
 * to whichever listener is set.
 */
package com.zoho.maps.zohomapslibrary.features.search;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.ListView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Runs one geocode or reverse geocode request (the URL built by ZMapsSearchUtil) off the main
 * thread and hands the raw response text to the listener it was made with: the geocode listener
 * also gets the list view and the query, so an answer to an older query can be told apart.
 * The result is null when the request fails.
 */
public class ZMapsRevGeocodingTask extends AsyncTask<String, Void, String> {

    /**
     * Only the field matching the constructor used is non-null; onPostExecute tests them in the
     * order geocode, reverse geocode, plain result and calls the first one that is set.
     */
    private ZMapsPostRevGeoCodeTaskListener postRevGeoCodeTaskListener;
    private ZMapsPostGeocodeTaskListener postGeocodeTaskListener;
    private ZMapsPostTaskResultListener postTaskResultListener;
    private final Activity activity;
    private final Context context;
    private ListView listView;
    private String query;
    private String taskType;

    /**
     * The listView and query fields stay null with this constructor.
     */
    public ZMapsRevGeocodingTask(ZMapsPostRevGeoCodeTaskListener listener, Activity activity, Context context, String taskType) {
        this.postRevGeoCodeTaskListener = listener;
        this.activity = activity;
        this.context = context;
        this.taskType = taskType;
    }

    public ZMapsRevGeocodingTask(ZMapsPostGeocodeTaskListener listener, Activity activity, Context context, ListView listView, String query, String taskType) {
        this.postGeocodeTaskListener = listener;
        this.activity = activity;
        this.context = context;
        this.listView = listView;
        this.query = query;
        this.taskType = taskType;
    }

    /**
     * Sets no task type, list view or query.
     */
    public ZMapsRevGeocodingTask(ZMapsPostTaskResultListener listener, Activity activity, Context context) {
        this.postTaskResultListener = listener;
        this.activity = activity;
        this.context = context;
    }

    @Override
    protected String doInBackground(String... urls) {
        HttpURLConnection connection = null;
        try {
            // Only urls[0] is read. Calling with no arguments throws inside the try, and the catch
            // turns that into a null result.
            connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            connection.setRequestMethod("GET");
            // Connecting and reading each time out after 15000 ms (15 s); the timeout exception is
            // caught below and gives null.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // A status of 400 or more reads the error stream, so a server error body is still
            // returned as text. getErrorStream may return null when there is no body, which the
            // next check turns into null.
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in == null) {
                return null;
            }
            StringBuilder builder = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line terminators, so a multi-line reply comes back joined into
                // one line.
                builder.append(line);
            }
            reader.close();
            return builder.toString();
        } catch (Exception e) {
            return null;
        } finally {
            // Runs on every path, including the early null return and the catch.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(String result) {
        if (postGeocodeTaskListener != null) {
            // The query's length is passed along with it, and is 0 when there is no query; for
            // example, "cafe" gives 4.
            postGeocodeTaskListener.onPostGeocodeTaskListener(activity, context, listView, result, query, query == null ? 0 : query.length());
        } else if (postRevGeoCodeTaskListener != null) {
            postRevGeoCodeTaskListener.onPostRevGeoCodeTask(activity, context, result);
        } else if (postTaskResultListener != null) {
            postTaskResultListener.onPostTaskResult(activity, context, result);
        }
    }
}
