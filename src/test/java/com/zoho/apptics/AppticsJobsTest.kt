/*
 * Starts the SDK the way the app does and checks crash delivery, non-fatal retry records, remote
 * config evaluation and the settings screen against the shared server. The started flag limits
 * Apptics.init to the first test that finds it unset. Every test, including that first one, then
 * polls until device registration succeeds. The companion's waitFor is also the polling helper of
 * AppticsAppJobsTest.
 */
package com.zoho.apptics

import android.app.Application
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.appupdates.AppticsInAppUpdates
import androidx.appcompat.widget.SwitchCompat
import com.zoho.apptics.common.Apptics
import com.zoho.apptics.common.AppticsSettings
import com.zoho.apptics.common.AppticsTrackingState
import com.zoho.apptics.ui.AppticsAnalyticsSettingsActivity
import org.robolectric.Robolectric
import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.apptics.core.feedback.Success
import com.zoho.apptics.crash.AppticsNonFatals
import com.zoho.apptics.feedback.AppticsFeedback
import com.zoho.apptics.remoteconfig.AppticsRemoteConfig
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.shadows.ShadowLooper
import com.zoho.apptics.standin.AppticsStandInServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The SDK as the app starts it (Apptics.init), against the stand-in analytics server on 127.0.0.1
 * named in the app's settings.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class AppticsJobsTest {

    companion object {
        /**
         * lazy creates the server on first use, in startSdk, and then returns the same instance.
         */
        private val server by lazy {
            AppticsStandInServer.shared(8797, "standin-apptics-key-0123456789abcdef0123456789")
        }
        private var started = false

        /**
         * Polls every 200 ms until block returns a non-null value or the deadline passes, and
         * returns null on timeout. With the default 20000 ms there are at most about 100 tries.
         * The deadline is checked only between tries, so a slow block can run past it.
         */
        fun <T> waitFor(timeoutMs: Long = 20000, block: () -> T?): T? {
            val end = System.currentTimeMillis() + timeoutMs
            while (System.currentTimeMillis() < end) {
                block()?.let { return it }
                Thread.sleep(200)
            }
            return null
        }
    }

    @Before
    fun startSdk() {
        // Resets any refusal left by failedNonFatalIsKeptAndRetried.
        server.unavailable = false
        if (!started) {
            started = true
            Apptics.init(RuntimeEnvironment.getApplication())
        }
        assertNotNull("device registered", waitFor {
            runBlocking { AppticsCoreGraph.appticsDeviceManager.syncDeviceWithRetry() }.takeIf { it.isSuccess }
        })
    }

    @Test
    fun uncaughtCrashReachesServer() {
        // The handler is called directly, so the test thread keeps running.
        AppticsCoreGraph.appticsUncaughtExceptionHandler.uncaughtException(Thread.currentThread(), IllegalStateException("boom-crash"))
        val received = waitFor {
            server.receivedOf("exception/fatal").firstOrNull { it.payload.toString().contains("boom-crash") }
        }
        assertNotNull(received)
        // The report's identifier query parameter is the app's package name.
        assertEquals(RuntimeEnvironment.getApplication().packageName, received!!.query["identifier"])
    }

    @Test
    fun failedNonFatalIsKeptAndRetried() {
        server.unavailable = true
        AppticsNonFatals.recordException(RuntimeException("nonfatal-retry"))
        val db = runBlocking { AppticsCoreGraph.appticsDB.getInstance() }
        // Waits until the non-fatal has been stored, because the server refuses delivery.
        val group = waitFor { runBlocking { db.nonFatalDao.getNonFatalGroups() }.firstOrNull() }!!
        // Past the 15 second pause an earlier sync may have started.
        AppticsCoreGraph.corePreference.edit().putLong("lastExceptionsSyncedTime", System.currentTimeMillis() - 16000).commit()
        // This sync fails, so the row stays stored with its failure count raised to 1.
        runBlocking { AppticsCoreGraph.appticsExceptionManager.syncNonFatal() }
        // Index 0 reads the first stored non-fatal of this device and user group.
        val kept = runBlocking { db.nonFatalDao.getNonFatal(group.deviceRowId, group.userRowId, 0) }
        assertNotNull(kept)
        assertEquals(1, kept!!.syncFailedCounter)

        // The next sync, once its 15 second pause is over, sends the kept row.
        server.unavailable = false
        // The failed sync started a new pause, so it is moved back again.
        AppticsCoreGraph.corePreference.edit().putLong("lastExceptionsSyncedTime", System.currentTimeMillis() - 16000).commit()
        runBlocking { AppticsCoreGraph.appticsExceptionManager.syncNonFatal() }
        assertNotNull(server.receivedOf("exception/nonfatal").firstOrNull { it.payload.toString().contains("nonfatal-retry") })
        // After a successful send, the row is gone from the database.
        assertEquals(null, runBlocking { db.nonFatalDao.getNonFatal(group.deviceRowId, group.userRowId, 0) })
    }

    @Test
    fun remoteConfigValueComesFromServer() {
        // The criteria are stored as a JSON string inside the condition. Its value list holds
        // "35", which is the sdk level set in @Config, so this device matches the condition.
        val criteria = JSONArray().put(JSONObject().put("key", "osversion").put("value", JSONArray().put("35").toString()))
        server.moduleUpdates.put("remoteconfig", JSONObject()
            .put("all_condition", JSONArray().put(JSONObject().put("conditionid", 1).put("conditionname", "api35")
                .put("appliesto", "welcome_text").put("criterias", criteria.toString())))
            .put("all_parameter", JSONArray().put(JSONObject().put("paramid", 1).put("paramname", "welcome_text")
                .put("defaultvalue", "hello").put("conditions", JSONArray().put(JSONObject().put("conditionid", 1).put("value", "hello-35"))))))
        var value: String? = null
        // The callback may arrive on the main thread, so the wait below idles the main looper on
        // each poll.
        AppticsRemoteConfig.fetchValue("welcome_text", { value = it }, coldFetch = true)
        // The value of the matching condition, not the default.
        assertEquals("hello-35", waitFor { ShadowLooper.idleMainLooper(); value })
    }

    @Test
    fun settingsScreenChangesTrackingState() {
        // With both kinds of tracking on, the usage switch starts out checked.
        AppticsSettings.setTrackingStatus(AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII)
        try {
            val activity = Robolectric.buildActivity(AppticsAnalyticsSettingsActivity::class.java).setup().get()
            val usageSwitch = activity.requireViewById<SwitchCompat>(com.zoho.apptics.core.R.id.share_stats_switch)
            assertTrue(usageSwitch.isChecked)
            // Turning usage off leaves crash tracking on, which gives the crash-only state.
            usageSwitch.performClick()
            assertEquals(AppticsTrackingState.ONLY_CRASH_TRACKING_WITH_PII, AppticsSettings.getTrackingStatus())
        } finally {
            // Restored even if an assertion fails, because tracking status carries over into later
            // tests.
            AppticsSettings.setTrackingStatus(AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII)
        }
    }
}
