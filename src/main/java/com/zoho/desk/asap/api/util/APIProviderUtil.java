/*
 * Builds the headers sent with API requests and caches the derived strings in public static
 * fields. Each value is computed on first use while its field is empty, then reused. Code that
 * assigns these fields beforehand overrides the computed value.
 */
package com.zoho.desk.asap.api.util;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;

import okhttp3.Request;


public class APIProviderUtil {

    public static String userAgent;
    public static String headerUserAgent;
    public static String referer;

    public static void getHeaderParams(Request.Builder builder) {
        // Falls back from the http.agent system property to a string built from build properties.
        // For release 13, model M1 and display D1 it yields (Linux; Android 13; M1Build/D1).
        if (TextUtils.isEmpty(headerUserAgent)) {
            String inf = System.getProperty("http.agent");
            headerUserAgent = inf;
            if (TextUtils.isEmpty(headerUserAgent)) {
                headerUserAgent = "("
                        +
                        "Linux; "
                        + "Android "
                        + Build.VERSION.RELEASE
                        + "; "
                        + Build.MODEL
                        + "Build/"
                        + Build.DISPLAY
                        + ")";

            }
        }
        builder.addHeader("user-agent", headerUserAgent);
        builder.addHeader("referer", getReferer());
        builder.addHeader("X-ZOHO-SERVICE", "asap-android");
    }

    public static String getUserAgentToSend() {
        // Same derivation as the header value but cached in its own field, so the two can differ
        // if either is assigned directly.
        if (TextUtils.isEmpty(userAgent)) {
            String inf = System.getProperty("http.agent");
            userAgent = inf;
            if (TextUtils.isEmpty(userAgent)) {
                userAgent = "("
                        +
                        "Linux; "
                        + "Android "
                        + Build.VERSION.RELEASE
                        + "; "
                        + Build.MODEL
                        + "Build/"
                        + Build.DISPLAY
                        + ")";
            }
        }
        return userAgent;
    }

    public static JsonObject convertToJson(HashMap<String, Object> obj) {
        Gson gson = new Gson();
        // Round-trips the map through Gson text to get a JsonObject tree; nested maps and lists
        // become JSON objects and arrays.
        return gson.fromJson(gson.toJson(obj), JsonObject.class);
    }

    public static String getReferer() {
        if (TextUtils.isEmpty(referer)) {
            // Computed once; later calls return the cached string even if the header source
            // changes.
            referer = ZohoDeskAPIImpl.getRefererHeader() + " v4.6.8";
        }
        return referer;
    }
}
