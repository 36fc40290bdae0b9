package com.zoho.apptics.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import com.zoho.apptics.core.engage.AppticsEngagement;
import com.zoho.apptics.core.engage.EngagementManager;

/**
 * @hide
 * Analytics module will have apis which used by the core for analytics module.
 */
public interface AnalyticsModule {
    /**
     * Contract the core uses to reach the analytics module's engagement handling.
     */
    public EngagementManager engagementManager();

    public Context getEngagementContext();

    public SharedPreferences getEngagementPreference();

    /**
     * Theme resource the analytics module uses for popups it shows.
     */
    public int getPopupTheme();

    /**
     * Hands one engagement event to the module to record.
     */
    public void addEngagementData(AppticsEngagement event);
}
