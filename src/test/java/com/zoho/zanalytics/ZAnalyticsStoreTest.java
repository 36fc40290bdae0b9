package com.zoho.zanalytics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.provider.Settings;

import com.zoho.janalytics.DInfo;
import com.zoho.janalytics.DataWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * ZAnalytics keeps its device snapshot in the analytics store it shares with JAnalytics: once
 * started, the stored snapshot is built from ZAnalytics' own engine and version.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ZAnalyticsStoreTest {

    @Test
    public void deviceSnapshotInTheSharedStoreIsZAnalyticsOwn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "test-device-1");
        ZAnalytics.init(app);

        DInfo stored = DataWrapper.getDInfoById("" + BasicInfo.getDInfoId());

        assertEquals(Utils.getZAnalyticsVersion(), stored.getLibVersion());
    }
}
