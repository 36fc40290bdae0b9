/*
 * Sends feedback through AppticsHelper to an in-process analytics server on port 8797 and checks
 * that the payload arrives, then checks the failure path when no implementation is set. The first
 * test initialises the helper and waits until device sync succeeds before sending, because the
 * server only sees the feedback after that. AppticsHelper.impl is shared static state, so the
 * second test puts it back in a finally block.
 */
package unnamed

import android.app.Application
import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.apptics.standin.AppticsStandInServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * Feedback sent the way the app's screens send it (ProjectHelperImpl -> AppticsHelper, after the
 * splash screen's AppticsHelper.initialize), checked at the stand-in analytics server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class AppticsHelperFeedbackTest {

    /**
     * Each round runs the main-looper tasks queued so far and then evaluates block, returning its
     * first non-null value; after 100 rounds of 100 ms, about 10 s, it returns null, which makes
     * assertNotNull fail.
     */
    private fun <T> waitFor(block: () -> T?): T? {
        repeat(100) {
            ShadowLooper.idleMainLooper()
            block()?.let { return it }
            Thread.sleep(100)
        }
        return null
    }

    @Test
    fun feedbackFromAppReachesServer() {
        val server = AppticsStandInServer.shared(8797, "standin-apptics-key-0123456789abcdef0123456789")
        AppticsHelper.initialize(RuntimeEnvironment.getApplication())
        assertNotNull(AppticsHelper.impl)
        // takeIf turns a failed Result into null, so waitFor retries the sync until it succeeds.
        assertNotNull(waitFor {
            runBlocking { AppticsCoreGraph.appticsDeviceManager.syncDeviceWithRetry() }.takeIf { it.isSuccess }
        })

        var succeeded = false
        runBlocking {
            // succeeded is checked right after runBlocking returns, so the callback has to have
            // run by the time sendEventWithFlags completes.
            AppticsHelper.sendEventWithFlags(RuntimeEnvironment.getApplication(), "user@example.com", "helper-subject",
                "helper-description", false, false, emptyList(), object : AsyncCallback {
                    override fun onSuccess() { succeeded = true }
                    override fun onFailure() {}
                }, arrayListOf("helper-log-line"))
        }
        assertTrue(succeeded)
        // first throws NoSuchElementException if no feedback/add request carried the subject.
        val feedback = server.receivedOf("feedback/add").first { it.payload.toString().contains("helper-subject") }
        assertTrue(feedback.payload.toString().contains("helper-description"))
    }

    @Test
    fun bugReportWithoutManagerFailsTheCallback() {
        val saved = AppticsHelper.impl
        // With impl null, sendEvent must report through onFailure rather than throw.
        AppticsHelper.impl = null
        var failed = false
        try {
            runBlocking {
                AppticsHelper.sendEvent(RuntimeEnvironment.getApplication(), null, "s", "d", false, emptyList(), object : AsyncCallback {
                    override fun onSuccess() {}
                    override fun onFailure() { failed = true }
                })
            }
        } finally {
            AppticsHelper.impl = saved
        }
        assertTrue(failed)
    }
}
