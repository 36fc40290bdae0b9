package com.zoho.zanalytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;

import com.zoho.zanalytics.standin.ZAnalyticsStandInServer;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The crash job: once the app's privacy settings allow crash reports (reportCrashForCurrentUser),
 * an uncaught exception is recorded by ZAnalytics' handler and sent to the collector, and the
 * platform's own handler still gets it; without that consent the crash is only kept aside.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ZAnalyticsCrashTest {

    private ZAnalyticsStandInServer collector;
    private Throwable passedOn;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "test-device-1");
        // the battery state a device always has (the SDK notes the level with each crash)
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
        ZAnalytics.init(app);
        // stands in for the platform's handler, which would end the process
        Singleton.engine.defaultHandler = (thread, throwable) -> passedOn = throwable;
        collector = new ZAnalyticsStandInServer(8798).start();
        // the screen on which the app crashes
        Robolectric.buildActivity(Activity.class).setup();
    }

    @After
    public void tearDown() {
        collector.stop();
    }

    private void crash(Throwable throwable) {
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
    }

    private void settle(boolean consent) throws InterruptedException {
        for (int i = 0; i < 100 && ZAnalytics.getCrashReportingStatusForCurrentUser() != consent; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void crashOfAConsentingUserReachesTheCollector() throws Exception {
        ZAnalytics.reportCrashForCurrentUser();
        settle(true);
        IllegalStateException boom = new IllegalStateException("record list failed");

        crash(boom);

        List<ZAnalyticsStandInServer.Received> sent = collector.receivedOf("addandroidcrash");
        for (int i = 0; i < 100 && sent.isEmpty(); i++) {
            Thread.sleep(50);
            sent = collector.receivedOf("addandroidcrash");
        }
        assertEquals(1, sent.size());
        assertTrue(sent.get(0).query.get("crashinfo").contains("record list failed"));
        assertTrue(sent.get(0).body.contains("IllegalStateException"));
        assertSame(boom, passedOn);
    }

    @Test
    public void crashWithoutConsentIsKeptAsideAndNotSent() throws Exception {
        ZAnalytics.dontReportCrashForCurrentUser();
        settle(false);

        // a handler of its own: the installed one skips a crash that follows another within 3 s
        new ZAExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("form submit failed"));
        Thread.sleep(300);

        assertTrue(collector.receivedOf("addandroidcrash").isEmpty());
        String kept = PrefWrapper.getStringPreferences(RuntimeEnvironment.getApplication(), "lastCrashInfo", "JProxyHandsetId");
        assertTrue(kept.contains("form submit failed"));
        assertFalse(ZAnalytics.getCrashReportingStatusForCurrentUser());
    }
}
