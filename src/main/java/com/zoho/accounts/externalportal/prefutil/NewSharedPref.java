/*
 * Reads and writes flags and strings in the private preference file iamclilib.properties. It also
 * moves a legacy entry stored under com.zoho.accounts.data to a key that carries the SDK's portal
 * id. Each accessor opens the file again, and each write commits synchronously.
 */
package com.zoho.accounts.externalportal.prefutil;

import android.content.Context;
import android.content.SharedPreferences;

import com.zoho.accounts.externalportal.IAMClientSDK;

public class NewSharedPref extends PrefHelper {
    /**
     * Sets the fields inherited from PrefHelper, which every accessor below reads.
     */
    public NewSharedPref(Context ctx) {
        this.context = ctx;
        prefsFileName = "iamclilib.properties";
    }

    public final Boolean isMigrated() {
        SharedPreferences sharedPref = context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
        // Returns false until something stores true under IS_MIGRATED.
        return sharedPref.getBoolean(PrefKeys.IS_MIGRATED, false);
    }

    public final Boolean getBooleanValue(String key) {
        SharedPreferences sharedPref = context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
        return sharedPref.getBoolean(key, false);
    }

    public final String getStringValue(String key) {
        SharedPreferences sharedPref = context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
        return sharedPref.getString(key, null);
    }

    public final String getStringPref(String key) {
        SharedPreferences sharedPref = context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
        return sharedPref.getString(key, null);
    }

    /**
     * With portal id p1, the value moves to com.zoho.accounts.data.p1. If the portal id is null or
     * empty, the old entry stays in place and a later call can move it.
     */
    public final void migrateOldData() {
        if (getStringValue("com.zoho.accounts.data") != null) {
            IAMClientSDK sdk = IAMClientSDK.getInstance(context);
            if (sdk.getPortalId() != null && !sdk.getPortalId().isEmpty()) {
                putStringValue("com.zoho.accounts.data" + "." + sdk.getPortalId(), getStringValue("com.zoho.accounts.data"));

                SharedPreferences preferences = context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
                preferences.edit().remove("com.zoho.accounts.data").commit();
            }
        }
    }

    /**
     * The Boolean is unboxed by putBoolean, so a null value throws NullPointerException.
     */
    public final void putBooleanValue(String key, Boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean(key, value).commit();
    }

    public final void putStringValue(String key, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(key, value).commit();
    }
}
