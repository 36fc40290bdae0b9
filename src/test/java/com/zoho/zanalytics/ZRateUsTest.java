package com.zoho.zanalytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The rate-us job: with the criteria the collector sent loaded (a screen seen twice), the second
 * view of that screen fulfils them and the rate-us prompt opens on it; one view is not enough.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ZRateUsTest {

    /** The screen of the criteria. */
    public static class RecordsScreen extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat);
            super.onCreate(savedInstanceState);
        }
    }

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "test-device-1");
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
        // The SDK watches the activities of one Application, with valves it gathers per process;
        // each test has a new Application, so the SDK starts here as in a new process.
        Class<?> strokes = Class.forName("com.zoho.zanalytics.corePackage.Strokes");
        Field watched = strokes.getDeclaredField("application");
        watched.setAccessible(true);
        watched.set(null, null);
        Field valves = strokes.getDeclaredField("valves");
        valves.setAccessible(true);
        ((List<?>) valves.get(null)).clear();
        ZAnalytics.init(app);
        // what CriteriaRefresher does with a new criteria answer of the collector
        ZRateUs.clearCurrentProgress();
        ZRateUs.clearActualTargetFromMemory();
        ZRateUs.parseActualCriteria("{\"status\":2000,\"data\":{\"criteria\":[{\"criteriaid\":42,\"screenconf\":"
                + "[{\"hitcount\":2,\"screens\":[{\"name\":\"" + RecordsScreen.class.getCanonicalName() + "\"}]}]}]}}");
        ZRateUs.isInitialized = true;
    }

    private void open() {
        Robolectric.buildActivity(RecordsScreen.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void secondViewOfTheScreenOpensTheRateUsPrompt() {
        open();
        assertNull(ShadowDialog.getLatestDialog());

        open();

        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals("RATE IN PLAY STORE", prompt.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals(42, ZRateUs.satisfiedCriteriaId);
    }

    private static void shownDaysAgo(int days) {
        String date = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date(System.currentTimeMillis() - days * 24L * 60 * 60 * 1000));
        PrefWrapper.setStringPreferences(RuntimeEnvironment.getApplication(), "dynamic_popup_last_shown_date", date, "JProxyHandsetId");
    }

    @Test
    public void promptAnsweredAfterAnEarlierLaterIsNotShownAgain() {
        // the prompt was shown once, 20 days ago, and the user tapped LATER
        shownDaysAgo(20);
        PrefWrapper.setBooleanPreferences(RuntimeEnvironment.getApplication(), "is_dynamic_popup_cancelled", true, "JProxyHandsetId");
        PrefWrapper.setData(1, "times_dynamic_popup_shown");
        open();
        open();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());

        // this time the user rates the app; 20 more days pass and the screen is viewed again
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shownDaysAgo(20);
        open();

        assertSame(prompt, ShadowDialog.getLatestDialog());
    }
}
