/*
 * A static entry point that passes a non-fatal throwable, unchanged, to the CreatorJAnalyticsUtil
 * singleton.
 */
package com.zoho.janalytics;

import com.zoho.creator.a.CreatorJAnalyticsUtil;

public class JAnalyticsNonFatal {
    public static void setNonFatalException(Throwable e) {
        CreatorJAnalyticsUtil.INSTANCE.setNonFatalException(e);
    }
}
