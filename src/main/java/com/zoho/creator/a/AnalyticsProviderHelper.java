/*
 * Singleton that hands out the analytics provider, building a new implementation instance on every
 * call instead of caching one.
 */
package com.zoho.creator.a;

import com.zoho.creator.a.interfaces.AppAnalyticsProvider;

public final class AnalyticsProviderHelper {

    public final static AnalyticsProviderHelper INSTANCE = new AnalyticsProviderHelper();

    private AnalyticsProviderHelper() {

    }

    public final AppAnalyticsProvider getAnalyticsProvider() {
        return new AppticsAppAnalyticsImpl();
    }

}
