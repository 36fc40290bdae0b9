/*
 * Static wrapper over one SharedPreferences instance kept in a static field, storing a sign-in
 * flag, a device-spreadsheet flag and a submit counter through asynchronous apply.
 * setSharedPreferences must run before any other method, otherwise the field is null and every
 * call throws.
 */
package com.zoho.sheet.android.integration.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtilPreview {
    static SharedPreferences preferences;

    public static void setSharedPreferences(SharedPreferences preferences) {
        PreferencesUtilPreview.preferences = preferences;
    }

    public static void setUserSignedIn(boolean isSignedIn) {
        preferences.edit().putBoolean("is_user_signed_in", isSignedIn).apply();
    }

    public static void setRemoteDocSubmitCount(Context context, int count) {
        preferences.edit().putInt("remote_doc_submit_count", count).apply();
    }

    /**
     * Returns 0 when no count has been stored yet.
     */
    public static int getRemoteDocSubmitCount(Context context) {
        return preferences.getInt("remote_doc_submit_count",0);
    }

    public static void setDeviceSpreadsheetShown(boolean isShown) {
        preferences.edit().putBoolean("SHOW_DEVICE_SPREADSHEET", isShown).apply();
    }
}
