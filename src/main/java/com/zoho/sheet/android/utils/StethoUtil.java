/*
 * Provides an initStetho entry point that accepts the application and does no work.
 */
package com.zoho.sheet.android.utils;

import android.app.Application;

public class StethoUtil {

    public static void initStetho(Application application) {
    }

}
