/*
 * Checks that the application's own start-up brings up the analytics SDK. The test confirms the
 * running application is CreatorAndroidApp and gets the server on port 8797. It then waits for
 * device registration to succeed, records an event and pushes engagements until the server has
 * received that event. The start-up record in AppStartTestState is cleared before the class runs
 * and after each test, so each test begins from a fresh start.
 */
package com.zoho.apptics

import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.apptics.standin.AppticsStandInServer
import com.zoho.creator.a.CreatorJAnalyticsUtil
import com.zoho.creator.app.AppStartTestState
import com.zoho.creator.app.CreatorAndroidApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The SDK as the app's start-up (CreatorAndroidApp -> HtmlRenderer.initializeApp ->
 * CreatorJAnalyticsUtil) starts it, against the stand-in analytics server named in the app's settings.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AppticsStartFromAppTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun forgetEarlierStarts() = AppStartTestState.forgetEarlierStarts()
    }

    @After
    fun afterEachTest() = AppStartTestState.forgetEarlierStarts()

    @Test
    fun startUpRegistersDeviceAndEventReachesServer() {
        assertTrue(RuntimeEnvironment.getApplication() is CreatorAndroidApp)
        val server = AppticsStandInServer.shared(8797, "standin-apptics-key-0123456789abcdef0123456789")
        assertTrue(CreatorJAnalyticsUtil.appAnalyticsProviderExists)
        assertNotNull(AppticsJobsTest.waitFor {
            // The block gives null until a device sync reports success, and that non-null result
            // is what waitFor is given to wait on.
            runBlocking { AppticsCoreGraph.appticsDeviceManager.syncDeviceWithRetry() }.takeIf { it.isSuccess }
        })

        CreatorJAnalyticsUtil.addEvent(15034)
        val manager = AppticsCoreGraph.appticsEngagementManager
        val received = AppticsJobsTest.waitFor {
            runBlocking {
                // In-memory engagements are processed before the sync so the event just added is
                // part of what syncEngagements sends. Both calls run again on each attempt.
                manager.processInMemEngagements()
                manager.syncEngagements()
            }
            // Only an engagement upload whose payload mentions ExportRecord ends the wait, so
            // uploads of other events are passed over.
            server.receivedOf("engagement/add").firstOrNull { it.payload.toString().contains("ExportRecord") }
        }
        assertNotNull(received)
        val event = received!!.payload!!.getJSONArray("events").getJSONObject(0)
        // The event added under id 15034 is expected in the ListReport group.
        assertEquals("ListReport", event.getString("group"))
    }
}
