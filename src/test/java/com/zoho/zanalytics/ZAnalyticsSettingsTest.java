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

    /** Runs the main looper until check holds: the first change loads the user's info off the main thread. */
    private static boolean eventually(java.util.function.BooleanSupplier check) throws InterruptedException {
        for (int i = 0; i < 100 && !check.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return check.getAsBoolean();
    }

    @Test
    public void turningUsageStatisticsOffDisablesCollection() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "test-device-2");
        ZAnalytics.init(app);
        ZAnalytics.enable(app);
        assertTrue(eventually(() -> ZAnalytics.isEnabled()));

        Intent intent = new Intent(app, ZAnalyticsSettings.class)
                .putExtra("theme", androidx.appcompat.R.style.Theme_AppCompat_Light);
        ZAnalyticsSettings screen = Robolectric.buildActivity(ZAnalyticsSettings.class, intent).setup().get();
        Switch stats = screen.findViewById(R.id.share_stats_switch);
        assertTrue(stats.isChecked());

        stats.performClick();

        assertTrue(eventually(() -> !ZAnalytics.isEnabled()));
        ZAnalyticsSettings again = Robolectric.buildActivity(ZAnalyticsSettings.class, intent).setup().get();
        assertFalse(((Switch) again.findViewById(R.id.share_stats_switch)).isChecked());
    }
}
