package com.zoho.accounts.zohoaccounts;

import android.content.Context;
import android.os.Looper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Small helpers shared by the SDK: error-code mapping, query strings, stored preferences, the
 * per-request header map and the launch-sync counter.
 */
public class Util {

    static final String PREFS_NAME = "iamlib.properties";

    /**
     * Matching ignores case; null or unknown values map to general_error.
     */
    public static IAMErrorCodes getErrorCode(String value) {
        for (IAMErrorCodes code : IAMErrorCodes.values()) {
            if (code.name().equalsIgnoreCase(value)) {
                return code;
            }
        }
        return IAMErrorCodes.general_error;
    }

    /**
     * The exception becomes the trace of the code its message names (general_error when it names
     * none).
     */
    public static IAMErrorCodes getErrorCode(Exception exception) {
        IAMErrorCodes code = getErrorCode(exception.getMessage());
        code.setTrace(exception);
        return code;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * A header map carries "header_error" instead of the authorization header when the token for
     * it could not be had.
     */
    public static boolean isValidHeader(Map<String, String> headers) {
        return headers != null && !headers.containsKey("header_error");
    }

    /**
     * A new, modifiable header map for one request to the accounts server, carrying the client id
     * the app signed in with.
     */
    public static HashMap<String, String> getHeaderParam(Context context) {
        HashMap<String, String> headers = new HashMap<>();
        String clientId = getClientID(context);
        if (clientId != null) {
            headers.put("X-Client-Id", clientId);
        }
        return headers;
    }

    public static String getClientID(Context context) {
        return IAMConfig.getInstance().cid;
    }

    /**
     * key=value pairs joined with '&', each value URL-encoded; a null value is sent empty.
     */
    public static String encodeParams(Map<String, String> params) {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(entry.getKey()).append('=');
            if (entry.getValue() != null) {
                try {
                    query.append(URLEncoder.encode(entry.getValue(), IAMConstants.ENCODING_UTF8));
                } catch (UnsupportedEncodingException ignored) {
                    query.append(entry.getValue());
                }
            }
        }
        return query.toString();
    }

    /**
     * The same for a query string "a=1&b=2": each value is URL-encoded; a pair without '=' is
     * sent as it is.
     */
    public static String encodeParams(String params) {
        StringBuilder query = new StringBuilder();
        for (String pair : params.split("&")) {
            if (query.length() > 0) {
                query.append('&');
            }
            int i = pair.indexOf('=');
            if (i < 0) {
                query.append(pair);
                continue;
            }
            query.append(pair, 0, i + 1);
            try {
                query.append(URLEncoder.encode(pair.substring(i + 1), IAMConstants.ENCODING_UTF8));
            } catch (UnsupportedEncodingException ignored) {
                query.append(pair.substring(i + 1));
            }
        }
        return query.toString();
    }

    /**
     * "a=1&b=2" gives {a=1, b=2}; pairs without exactly one '=' are skipped, and a null or blank
     * string gives an empty map.
     */
    public static HashMap<String, String> getParamMap(String params) {
        HashMap<String, String> map = new HashMap<>();
        if (params == null || params.trim().isEmpty()) {
            return map;
        }
        for (String pair : params.split("&")) {
            String[] keyValue = pair.split("=", -1);
            if (keyValue.length == 2) {
                map.put(keyValue[0], keyValue[1]);
            }
        }
        return map;
    }

    public static String getFromStoredPref(Context context, String key) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void storeToPref(Context context, String key, String value) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * Records how many launches may pass before the device details are synced again; 0 syncs
     * again on the next launch.
     */
    public static void updateLaunchSyncCount(Context context, IAMToken iamToken, int count) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putInt("launch_sync_count", count).apply();
    }

    /**
     * True while the payload's expiry time lies ahead.
     */
    public static boolean checkForPayloadExpiry(long expiryTime) {
        return expiryTime > System.currentTimeMillis();
    }
}
