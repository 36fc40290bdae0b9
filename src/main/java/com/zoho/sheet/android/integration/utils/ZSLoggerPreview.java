/*
 * Static logging facade that passes verbose, debug and error messages to android.util.Log only
 * when LOGGING_FLAG is true. While the flag is false, callers still build their message strings.
 */
package com.zoho.sheet.android.integration.utils;

import android.util.Log;

public class ZSLoggerPreview {
    public static void LOGV(String TAG, String message) {
        if (ZSLoggerPreview.LOGGING_FLAG)
            Log.v(TAG, message);
    }
    public static void LOGD(String TAG, String message) {
        if (ZSLoggerPreview.LOGGING_FLAG)
            Log.d(TAG, message);
    }
    public static void LOGE(String TAG, String message) {
        if (ZSLoggerPreview.LOGGING_FLAG)
            Log.e(TAG, message);
    }
    private static final boolean LOGGING_FLAG = false ;
}
