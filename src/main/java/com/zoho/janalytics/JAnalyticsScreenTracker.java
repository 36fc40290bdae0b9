/*
 * Public entry points that forward screen enter and leave calls to ScreenProcessor.
 */
package com.zoho.janalytics;

public class JAnalyticsScreenTracker {
    public static void inScreen(String screenName) {
        ScreenProcessor.inScreen(screenName);
    }

    public static void outScreen(String screenName) {
        ScreenProcessor.outScreen(screenName);
    }
}
