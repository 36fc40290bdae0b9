/*
 * Public read-only accessors for the engine's context, app version, language and region codes,
 * plus the device API level. All except the API level need Singleton.engine to exist.
 */
package com.zoho.zanalytics;

import android.content.Context;

public class ZAInfo {

    public static Context getAppContext() {
        return Singleton.engine.getContext();
    }

    public static String getAppVersionName() {
        return Singleton.engine.getAppVersionName();
    }

    public static String getAppLanguageCode() {
        return Singleton.engine.languageCode;
    }

    public static String getAppRegionCode() {
        return Singleton.engine.countryCode;
    }

    public static String getAppApiLevel() {
        return Utils.getApiLevel();
    }
}
