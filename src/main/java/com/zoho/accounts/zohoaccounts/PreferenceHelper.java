package com.zoho.accounts.zohoaccounts;

import android.content.Context;

/**
 * The SDK's stored preferences: plain values in its preference file, and values kept in the
 * encrypted preferences when those can be opened.
 */
class PreferenceHelper {

    static String getString(Context context, String key) {
        return Util.getFromStoredPref(context, key);
    }

    static void putString(Context context, String key, String value) {
        Util.storeToPref(context, key, value);
    }

    /**
     * The encrypted value when the encrypted preferences hold one, else the plain value.
     */
    static String getSecureString(Context context, String key) {
        try {
            String value = new SecurePrefs(context).getPreferences().getString(key, null);
            if (value != null) {
                return value;
            }
        } catch (Exception e) {
            LogUtil.sendLogs(e);
        }
        return getString(context, key);
    }

    static void setBooleanIntoStoredPref(Context context, String key, boolean value) {
        context.getSharedPreferences(Util.PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    static boolean getBooleanFromStoredPref(Context context, String key) {
        return context.getSharedPreferences(Util.PREFS_NAME, Context.MODE_PRIVATE).getBoolean(key, false);
    }
}
