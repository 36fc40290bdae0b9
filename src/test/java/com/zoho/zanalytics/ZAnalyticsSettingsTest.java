package com.zoho.zanalytics;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The privacy settings screen ZAnalytics opens: turning "share usage statistics" off stops
 * collection, and the screen shows it off when opened again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ZAnalyticsSettingsTest {

    @Test
    public void turningUsageStatisticsOffDisablesCollection() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "test-device-2");
        ZAnalytics.init(app);
        ZAnalytics.enable(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ZAnalytics.isEnabled());

        Intent intent = new Intent(app, ZAnalyticsSettings.class)
                .putExtra("theme", androidx.appcompat.R.style.Theme_AppCompat_Light);
        ZAnalyticsSettings screen = Robolectric.buildActivity(ZAnalyticsSettings.class, intent).setup().get();
        Switch stats = screen.findViewById(R.id.share_stats_switch);
        assertTrue(stats.isChecked());

        stats.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(ZAnalytics.isEnabled());
        ZAnalyticsSettings again = Robolectric.buildActivity(ZAnalyticsSettings.class, intent).setup().get();
        assertFalse(((Switch) again.findViewById(R.id.share_stats_switch)).isChecked());
    }
}
