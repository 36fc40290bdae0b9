package com.zoho.zanalytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.provider.Settings;

import java.util.ArrayList;

import com.zoho.janalytics.DataWrapper;
import com.zoho.janalytics.SyncModel;
import com.zoho.janalytics.UInfo;
import com.zoho.zanalytics.standin.ZAnalyticsStandInServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * ZAnalytics as the app's privacy settings reach it (ZAnalytics.getUserDetails), and the storage
 * rules its consent and sync rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ZAnalyticsPrivacyTest {

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "test-device-1");
        ZAnalytics.init(app);
    }

    private static UInfo user(String email, String anonymous, String dontSend, String sendCrash) {
        UInfo info = new UInfo();
        info.setEmailId(email);
        info.setAnonymous(anonymous);
        info.setDontSend(dontSend);
        info.setSendCrash(sendCrash);
        info.setCurrent(true);
        info.setIsPfx("");
        info.setDclPfx("");
        info.setDclBd("");
        return info;
    }

    @Test
    public void privacySettingsShowTheStoredChoicesOfTheUser() {
        DataWrapper.addUInfo(user("ann@example.com", "true", "false", "false"));

        ZAnalyticsUser details = ZAnalytics.getUserDetails("ann@example.com");

        assertEquals("ann@example.com", details.getEmailId());
        assertTrue(details.isUsageStatsEnabled());
        assertTrue(details.isTrackingAnonymously());
        assertFalse(details.isCrashReportingEnabled());
        assertNull(ZAnalytics.getUserDetails("nobody@example.com"));
    }

    @Test
    public void removedUserStaysStoredButIsNoLongerCurrentAndKeepsItsSyncState() {
        UInfo bob = user("bob@example.com", "false", "false", "true");
        DataWrapper.addUInfo(bob);
        DataWrapper.switchUser(bob);
        DataWrapper.setSynced("bob@example.com", false);

        assertEquals("bob@example.com", DataWrapper.getCurrentUser().getEmailId());
        DataWrapper.removeUser("bob@example.com");

        assertNull(DataWrapper.getCurrentUser());
        assertEquals("false", DataWrapper.getSyncedStatus("bob@example.com"));
        assertTrue(DataWrapper.getAllUsers().contains(bob));
    }

    @Test
    public void eventsReachTheCollectorAndStoredOnesAreDeletedOnceItAccepts() throws Exception {
        ZAnalyticsStandInServer collector = new ZAnalyticsStandInServer(8798).start();
        try {
            ZAnalyticsEvents.addEvent("Saved", "Form", new java.util.HashMap<String, String>());
            // what the app's background job does when it goes to the background
            UInfoProcessor.backupStats();
            String deviceId = "" + BasicInfo.getDInfoId();
            assertNotNull(DataWrapper.getEventsByGroup(deviceId, UInfoProcessor.getUInfoId()));

            SyncManager.startSync();

            boolean saved = false;
            for (ZAnalyticsStandInServer.Received call : collector.receivedOf("addevents")) {
                saved |= call.body.contains("Saved") && "standin-zanalytics-token".equals(call.headers.get("zak"));
            }
            assertTrue(saved);
            assertTrue(collector.events.get() >= 1);
            assertNull(DataWrapper.getEventsByGroup(deviceId, UInfoProcessor.getUInfoId()));
        } finally {
            collector.stop();
        }
    }

    @Test
    public void storedEventsAreKeptWhenTheyCannotBeSent() throws Exception {
        ArrayList<JSONObject> events = new ArrayList<>();
        events.add(new JSONObject().put("event", "Opened").put("group", "Home"));
        DataWrapper.addEventList(events);
        String deviceId = "" + BasicInfo.getDInfoId();

        SyncManager.startSync();

        SyncModel left = DataWrapper.getEventsByGroup(deviceId, UInfoProcessor.getUInfoId());
        assertNotNull(left);
        assertEquals(1, left.getFormedJsonArray().length());
    }
}
