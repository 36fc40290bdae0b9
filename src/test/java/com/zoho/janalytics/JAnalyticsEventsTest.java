/*
 * Checks the analytics SDK's event path under Robolectric. setUp writes the manifest metadata,
 * initialises the SDK, then empties both the in-memory event list and every stored event group, so
 * each test starts with no events. The tests then record an event through
 * JAnalyticsEvents.addEvent and read it back from EventProcessor's live list, or run one
 * TimelyTask pass against a local collector on port 8798 and inspect what it received. The last
 * test hands SyncManager a batch of 51 events and reads the stored groups back through
 * DataWrapper.
 */
package com.zoho.janalytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import com.zoho.zanalytics.standin.ZAnalyticsStandInServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The JAnalytics event job: an event recorded through the SDK's public call is held in memory
 * until the SDK's sync posts it to the collector (the stand-in at janal_config_baseurl), and a
 * backlog of more than 50 events is stored and grouped per device/user for the later sync.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class JAnalyticsEventsTest {

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The metadata goes on the package info before Utils.initAnalytics is called. The shadow
        // package manager hands this same mutable copy to any later lookup.
        Bundle metaData = new Bundle();
        metaData.putString("com.zoho.janalytics.appname", "Creator");
        metaData.putString("com.zoho.janalytics.apitoken", "token");
        metaData.putString("com.zoho.janalytics.appmode", "0");
        android.content.pm.PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.applicationInfo.metaData = metaData;
        info.versionName = "1.0";
        Utils.initAnalytics(app);
        // Clears only the in-memory list; stored groups are removed by the loop that follows.
        EventProcessor.clear();
        // The store is shared with ZAnalytics and outlives a test: drop events queued before.
        ArrayList<UDCombination> queued = DataWrapper.getCombinationData("event");
        // The null check covers a store with no event groups. Each group is keyed by its device id
        // and user id, which the delete call takes as strings.
        for (int i = 0; queued != null && i < queued.size(); i++) {
            DataWrapper.deleteEventByGroup(null, "" + queued.get(i).getdId(), "" + queued.get(i).getuId());
        }
    }

    @After
    public void tearDown() {
        // EventProcessor is used through static calls, so its live list would outlive the test
        // unless it is cleared here.
        EventProcessor.clear();
    }

    @Test
    public void addEventRecordsItInMemory() {
        JAnalyticsEvents.addEvent("report_opened", "reports");

        ArrayList<Event> live = EventProcessor.getLiveEvents();
        // Exactly one live event is expected, whose JSON carries the name under "event" and the
        // group under "eventgroup".
        assertEquals(1, live.size());
        assertEquals("report_opened", live.get(0).getJson().optString("event"));
        assertEquals("reports", live.get(0).getJson().optString("eventgroup"));
    }

    @Test
    public void recordedEventReachesTheCollector() throws Exception {
        // The collector is stopped in finally so that a failed assertion does not leave port 8798
        // bound for the next test, which opens the same port.
        ZAnalyticsStandInServer collector = new ZAnalyticsStandInServer(8798).start();
        try {
            JAnalyticsEvents.addEvent("report_opened", "reports");
            // The SDK's in-app sync, which its timer runs every sync interval.
            new TimelyTask().run();
            // Only requests to the v2/addevents path are counted, and one request is expected for
            // the single recorded event.
            List<ZAnalyticsStandInServer.Received> sent = collector.receivedOf("v2/addevents");
            assertEquals(1, sent.size());
            assertTrue(sent.get(0).body.contains("report_opened"));
        } finally {
            collector.stop();
        }
    }

    @Test
    public void accentedEventGroupReachesTheCollectorUnchanged() throws Exception {
        ZAnalyticsStandInServer collector = new ZAnalyticsStandInServer(8798).start();
        try {
            JAnalyticsEvents.addEvent("report_opened", "Réservations");
            new TimelyTask().run();
            List<ZAnalyticsStandInServer.Received> sent = collector.receivedOf("v2/addevents");
            assertEquals(1, sent.size());
            // The check is a plain substring match on the received body, so any change to the
            // accented characters on the way fails it.
            assertTrue(sent.get(0).body.contains("Réservations"));
        } finally {
            collector.stop();
        }
    }

    @Test
    public void moreThanFiftyEventsAreStoredAndGroupedForSync() {
        ArrayList<Event> burst = new ArrayList<>();
        // 51 is one past the 50-event limit the class describes, so this batch goes down the
        // store-and-group path.
        for (int i = 0; i < 51; i++) {
            Event event = new Event();
            event.setEvent("e" + i);
            burst.add(event);
        }
        SyncManager.syncEvents(burst);

        ArrayList<UDCombination> groups = DataWrapper.getCombinationData("event");
        assertNotNull(groups);
        // All 51 events come from the same device and user, so they form a single group whose
        // device id is the current DInfoProcessor id.
        assertEquals(1, groups.size());
        assertEquals(DInfoProcessor.getDInfoId(), groups.get(0).getdId());
        SyncModel batch = DataWrapper.getEventsByGroup("" + groups.get(0).getdId(), "" + groups.get(0).getuId());
        assertNotNull(batch);
        // A non-empty JSON array shows that the stored group can be read back as a sync batch.
        assertTrue(batch.getFormedJsonArray().length() > 0);
    }
}
