package com.zoho.accounts.zohoaccounts;

/**
 * The SDK's logger: messages go to the platform log under one tag; network traces only when
 * network logging is switched on.
 */
public class Log {
    private static final String TAG = "IAM-SDK";

    static boolean networkLogging = false;

    public static void networkLog(String message) {
        if (networkLogging) {
            android.util.Log.d(TAG, String.valueOf(message));
        }
    }

    public static void e(String message) {
        android.util.Log.e(TAG, String.valueOf(message));
    }

    public static void i(String message) {
        android.util.Log.i(TAG, String.valueOf(message));
    }

    public static void d(String message) {
        android.util.Log.d(TAG, String.valueOf(message));
    }

    public static void wtf(String message, Throwable e) {
        android.util.Log.wtf(TAG, message, e);
    }

    public static void logNonFatalToJanalytics(Throwable e) {
        LogUtil.sendLogs(e);
    }
}
