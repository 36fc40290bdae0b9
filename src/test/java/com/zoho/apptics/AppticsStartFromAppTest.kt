package com.zoho.apptics

import android.app.Application
import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.apptics.standin.AppticsStandInServer
import com.zoho.creator.a.CreatorJAnalyticsUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The SDK started the way the app's start-up starts it (CreatorJAnalyticsUtil), against the
 * stand-in analytics server named in the app's settings.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class AppticsStartFromAppTest {

    @Test
    fun startUpRegistersDeviceAndEventReachesServer() {
        val server = AppticsStandInServer.shared(8797, "standin-apptics-key-0123456789abcdef0123456789")
        CreatorJAnalyticsUtil.setDefaultAppAnalyticsProviderImpl(RuntimeEnvironment.getApplication())
        assertTrue(CreatorJAnalyticsUtil.appAnalyticsProviderExists)
        assertNotNull(AppticsJobsTest.waitFor {
            runBlocking { AppticsCoreGraph.appticsDeviceManager.syncDeviceWithRetry() }.takeIf { it.isSuccess }
        })

        CreatorJAnalyticsUtil.addEvent(15034)
        val manager = AppticsCoreGraph.appticsEngagementManager
        val received = AppticsJobsTest.waitFor {
            runBlocking {
                manager.processInMemEngagements()
                manager.syncEngagements()
            }
            server.receivedOf("engagement/add").firstOrNull { it.payload.toString().contains("ExportRecord") }
        }
        assertNotNull(received)
        val event = received!!.payload!!.getJSONArray("events").getJSONObject(0)
        assertEquals("ListReport", event.getString("group"))
    }
}
