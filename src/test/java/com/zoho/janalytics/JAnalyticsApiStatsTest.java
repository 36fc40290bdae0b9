/*
 * Sets up the analytics library from faked manifest meta-data, then checks that one tracked call
 * becomes one API record. The record lands in ApiProcessor's live list. The start and end calls
 * are matched through the key that startTrackApi returns.
 */
package com.zoho.janalytics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The API stats job: a server call the app tracks with JAnalyticsApiTracker's start and end calls
 * becomes one API record (host, path, method, response code) waiting for the sync.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class JAnalyticsApiStatsTest {

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Meta-data the analytics setup reads from the app's manifest entry.
        Bundle metaData = new Bundle();
        metaData.putString("com.zoho.janalytics.appname", "Creator");
        metaData.putString("com.zoho.janalytics.apitoken", "token");
        metaData.putString("com.zoho.janalytics.appmode", "0");
        // Written into Robolectric's package info for this app, together with a version name,
        // before initAnalytics reads it.
        android.content.pm.PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.applicationInfo.metaData = metaData;
        info.versionName = "1.0";
        Utils.initAnalytics(app);
        // Cleared after setup so only this test's call counts.
        ApiProcessor.clear();
    }

    @Test
    public void trackedCallBecomesAnApiRecord() throws Exception {
        String key = JAnalyticsApiTracker.startTrackApi("https://creator.example.com/api/v2/records?limit=10", "GET");
        // The key returned by startTrackApi is what ties this end call to its start.
        JAnalyticsApiTracker.endTrackApi(key, "200");

        // One start/end pair gives exactly one live record.
        assertEquals(1, ApiProcessor.getLiveApis().size());
        JSONObject api = ApiProcessor.getLiveApis().get(0).getJson();
        assertEquals("creator.example.com", api.getString("domain"));
        // The URL is split apart: the host goes to domain, and the path is kept without its query
        // string "?limit=10".
        assertEquals("/api/v2/records", api.getString("urlpath"));
        assertEquals("GET", api.getString("method"));
        assertEquals("200", api.getString("responsestatus"));
    }
}
