/*
 * Checks the in-app rating module through its SharedPreferences file, which is cleared before each
 * test. The first test turns rating on in that file, starts the module and counts one report load.
 * The second test checks that the later-tap count and the fetched config flag each turn the prompt
 * off.
 */
package com.zoho.creator.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.report.base.ZCReportDelegate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The in-app rating module as the splash starts it (initialize): it listens to report loads, counts
 * them while the prompt is pending, and stops asking after three "later" taps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class InAppRatingManagerTest {

    private SharedPreferences prefs;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Code that reads ZCBaseUtil.applicationContext now sees the test application.
        ZCBaseUtil.applicationContext = app;
        prefs = app.getSharedPreferences("CREATOR_IN_APP_RATING", Context.MODE_PRIVATE);
        // Clearing with commit() writes the change at once, so flags and counts from an earlier
        // test cannot carry over.
        prefs.edit().clear().commit();
    }

    @Test
    public void startedModuleCountsReportLoadsWhileEnabled() {
        // The flag a fetched remote config stored earlier; without analytics the stored flag applies.
        prefs.edit().putBoolean("IS_IN_APP_RATING_ENABLED", true).commit();
        InAppRatingManager.INSTANCE.initialize();
        assertTrue(ZCReportDelegate.INSTANCE.getReportEventListeners().contains(InAppRatingManager.INSTANCE));
        // The module records a positive start time when initialize() runs.
        assertTrue(prefs.getLong("ANALYSIS_START_TIME", 0L) > 0L);
        assertTrue(InAppRatingManager.isRatingActive);

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
        // One report load raises REPORT_LOADING_COUNT from 0 to 1 while rating is active.
        InAppRatingManager.INSTANCE.onReportLoaded(activity, null);
        assertEquals(1, prefs.getInt("REPORT_LOADING_COUNT", 0));
    }

    @Test
    public void threeLaterTapsOrADisabledFlagStopThePrompt() {
        // With two "later" taps stored the prompt still shows, and the third tap (2 to 3) turns it
        // off.
        prefs.edit().putBoolean("IS_IN_APP_RATING_ENABLED", true).putInt("LATER_BTN_CLICK_COUNT", 2).commit();
        assertTrue(InAppRatingManager.shouldShowRatingPrompt());
        InAppRatingManager.incrementCounter(RuntimeEnvironment.getApplication(), "LATER_BTN_CLICK_COUNT");
        assertFalse(InAppRatingManager.shouldShowRatingPrompt());

        prefs.edit().clear().commit();
        // The fetched flag arrives as the string "false" and switches rating off.
        InAppRatingManager.INSTANCE.onConfigFetched(new java.util.LinkedHashMap<>(
                java.util.Collections.singletonMap("IS_IN_APP_RATING_ENABLED", "false")));
        assertFalse(InAppRatingManager.isRatingActive);
    }
}
