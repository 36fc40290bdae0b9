/*
 * Drives the analytics SDK through the app's CreatorJAnalyticsUtil helpers and through the SDK's
 * own dialogs, screens, workers, receiver and service. Each test then checks the requests recorded
 * by the server or the rows the SDK stored. Before each test, startLikeTheApp runs the app's
 * analytics setup and polls until device registration succeeds, so every later request goes out
 * for a registered device. Tracking status and server.unavailable are shared state: tests that
 * change the tracking status set it back, and unavailable is reset before every test. Workers are
 * built by hand with workerParams and run directly instead of being scheduled.
 */
package com.zoho.apptics

import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.zoho.apptics.appupdates.AppticsInAppUpdates
import com.zoho.apptics.common.AppticsSettings
import com.zoho.apptics.common.AppticsTrackingState
import com.zoho.apptics.common.AppticsUser
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.StatsSyncWorker
import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.apptics.feedback.AppticsFeedback
import com.zoho.apptics.feedback.FeedbackReceiver
import com.zoho.apptics.feedback.SendFeedbackForegroundService
import com.zoho.apptics.feedback.SendFeedbackWorker
import com.zoho.apptics.feedback.ui.AppticsFeedbackActivity
import com.zoho.apptics.standin.AppticsStandInServer
import com.zoho.creator.a.CreatorJAnalyticsUtil
import com.zoho.creator.framework.interfaces.TaskStatusCallback
import com.zoho.creator.framework.user.ZOHOUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowActivityManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.UUID
import java.util.concurrent.Executor

/**
 * The jobs of the SDK the app reaches through CreatorJAnalyticsUtil (consent, users, crashes,
 * feedback, updates) and the ones the SDK runs by itself (tokens, background delivery, periodic
 * sync), each checked at the stand-in analytics server or on the screen it shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class AppticsAppJobsTest {

    /**
     * A screen of the app: the SDK's dialogs need an AppCompat (Material) theme.
     */
    class HostActivity : AppCompatActivity() {
        /**
         * The theme is set before super.onCreate, so it is already in place when the activity's
         * views and any dialogs built on it are inflated.
         */
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    /**
     * This is the same port and key that AppticsJobsTest passes to shared.
     */
    private val server = AppticsStandInServer.shared(8797, "standin-apptics-key-0123456789abcdef0123456789")
    /**
     * Robolectric gives each test a new Application, so this is a getter that reads the current
     * one on each access.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Each poll first runs the tasks posted to the main looper, because dialog clicks and SDK
     * callbacks land there. The result is null once AppticsJobsTest.waitFor's default 20 second
     * timeout passes.
     */
    private fun <T> waitFor(block: () -> T?): T? = AppticsJobsTest.waitFor { ShadowLooper.idleMainLooper(); block() }

    private fun hostActivity() = Robolectric.buildActivity(HostActivity::class.java).setup().get()

    /**
     * The safe cast keeps other dialog types from matching. The !! makes the test throw if no
     * AlertDialog shows up within the timeout.
     */
    private fun latestAlert() = waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }!!

    /**
     * Builds WorkerParameters for a worker constructed directly. Tasks run on the caller's thread,
     * the factory creates nothing, and both updater lambdas throw, so a worker that reported
     * progress or asked to run in the foreground would fail the test.
     */
    private fun workerParams(data: Data): WorkerParameters {
        // Runs each submitted task at once on the thread that submits it.
        val direct = Executor { it.run() }
        return WorkerParameters(UUID.randomUUID(), data, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, direct,
            Dispatchers.IO, WorkManagerTaskExecutor(direct), object : WorkerFactory() {
                // Returns null for any class name, because the tests construct their workers
                // themselves.
                override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? = null
            },
            { _, _, _ -> throw UnsupportedOperationException() }, { _, _, _ -> throw UnsupportedOperationException() })
    }

    @Before
    fun startLikeTheApp() {
        // An earlier test may have left the server refusing requests.
        server.unavailable = false
        // This is the app's own startup path for analytics. The ANR test calls it a second time to
        // stand for a new launch.
        CreatorJAnalyticsUtil.setDefaultAppAnalyticsProviderImpl(app)
        assertNotNull("device registered", waitFor {
            // syncDeviceWithRetry is a suspend call, so each poll blocks on it. The poll stops at
            // the first successful result.
            runBlocking { AppticsCoreGraph.appticsDeviceManager.syncDeviceWithRetry() }.takeIf { it.isSuccess }
        })
    }

    @Test
    fun consentDialogChoiceBecomesTrackingStateOnServer() {
        // The last argument is the id the SDK later reports as the user's userId.
        val user = ZOHOUser("Ann", "Ann Lee", listOf("ann@example.com"), "ann", "zu-consent")
        // The consent dialog this call opens is then picked up with latestAlert.
        assertTrue(CreatorJAnalyticsUtil.setUserInstanceAndShowConsentDialog(hostActivity(), user, null))
        // "Don't track": neither usage nor crashes.
        latestAlert().getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        // The click's handling is posted, so the looper is idled before the status is read.
        ShadowLooper.idleMainLooper()
        assertEquals(AppticsTrackingState.NO_TRACKING, AppticsSettings.getTrackingStatus())
        assertTrue(!CreatorJAnalyticsUtil.isUsageStatsEnabled && !CreatorJAnalyticsUtil.isCrashReportingEnabled)
        // Each poll triggers the tracking-state sync and then looks only at the most recent
        // updateconsent request, accepting it only when it carries devicestatus -1.
        val sent = waitFor {
            runBlocking { AppticsCoreGraph.appticsDeviceTrackingState.syncDeviceTrackingState() }
            server.receivedOf("device/updateconsent").lastOrNull()?.takeIf { it.query["devicestatus"] == "-1" }
        }
        assertNotNull(sent)
        // Put back so the tests that follow still send usage and crash data.
        AppticsSettings.setTrackingStatus(AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII)
    }

    @Test
    fun userRegisteredOnConsentAndRemovedOnSignOut() {
        val user = ZOHOUser("Bob", "Bob Ray", listOf("bob@example.com"), "bob", "zu-bob-42")
        CreatorJAnalyticsUtil.setUserInstanceAndShowConsentDialog(hostActivity(), user, null)
        // The positive button accepts tracking, and the choice stores the user.
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The choice stores the user on the SDK's IO thread; the registration goes out with that
        // user's sync (sent once then, and again with each later call that carries the user).
        val bob = waitFor { runBlocking { AppticsCoreGraph.appticsUserManager.getCurrentUser() }?.takeIf { it.userId == "zu-bob-42" } }!!
        // The stored row id of that user drives the sync, retried until it succeeds.
        assertNotNull(waitFor { runBlocking { AppticsCoreGraph.appticsUserManager.syncUserWithRetry(bob.rowId) }.takeIf { it.isSuccess } })
        assertNotNull(server.receivedOf("user/register").firstOrNull { it.payload.toString().contains("zu-bob-42") })

        // The removal does not finish within this call, so the current user is polled until it
        // reads null.
        CreatorJAnalyticsUtil.removeUserInstanceFromAnalytics(user)
        assertNotNull(waitFor { if (AppticsUser.getCurrentUser() == null) true else null })
    }

    @Test
    fun deviceRegisteredAndExpiredTokenRefreshed() {
        // Registration in startLikeTheApp has already recorded at least one device/add.
        assertTrue(server.receivedOf("device/add").isNotEmpty())
        // Counted before expiry, so the assertion below needs only one new token request, whatever
        // earlier tests sent.
        val tokensBefore = server.receivedOf("app/bearertoken").size
        server.expireTokens()
        // The next call is refused with SESSION_TOKEN_EXPIRED; the SDK fetches a new token and
        // the call goes through.
        val updatesBefore = server.receivedOf("getupdates").size
        // runBlocking waits for the whole refused, refresh and retry sequence, so the counts can
        // be read at once without polling.
        runBlocking { AppticsCoreGraph.appticsModuleUpdates.fetchUpdatesForModule(AppticsModule.Modules.REMOTE_CONFIG) }
        assertEquals(updatesBefore + 1, server.receivedOf("getupdates").size)
        assertTrue(server.receivedOf("app/bearertoken").size > tokensBefore)
    }

    @Test
    fun anrOfLastRunIsReportedAtNextStart() {
        val activityManager = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val trace = "\"main\" prio=5 tid=1 Blocked\n  at com.example.SlowLoader.run(SlowLoader.java:42)\n----- end 1234 -----\n"
        // The exit record is dated one minute back and names this app's process. Its trace holds a
        // SlowLoader.run frame, so finding that frame in a payload shows the trace itself was
        // sent.
        shadowOf(activityManager).addApplicationExitInfo(
            ShadowActivityManager.ApplicationExitInfoBuilder.newBuilder()
                .setReason(ApplicationExitInfo.REASON_ANR).setTimestamp(System.currentTimeMillis() - 60000)
                .setDescription("Input dispatching timed out").setProcessName(app.packageName)
                .setTraceInputStream(trace.byteInputStream()).build()
        )
        // The app starts again.
        CreatorJAnalyticsUtil.setDefaultAppAnalyticsProviderImpl(app)
        // The report arrives only after the second setup call.
        val received = waitFor { server.receivedOf("exception/anr").firstOrNull { it.payload.toString().contains("SlowLoader.run") } }
        assertNotNull(received)
    }

    @Test
    fun lastSessionCrashPopupSendsTheCrashWhenAsked() {
        // The crash happens while crash reports are off, so it is only kept.
        AppticsSettings.setTrackingStatus(AppticsTrackingState.ONLY_USAGE_TRACKING_WITH_PII)
        // The handler is called directly, so the test thread is not really ended by the exception.
        AppticsCoreGraph.appticsUncaughtExceptionHandler.uncaughtException(Thread.currentThread(), IllegalStateException("popup-crash"))
        // Crash reporting is on again before the popup, so the kept crash may be sent when the
        // user asks.
        AppticsSettings.setTrackingStatus(AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII)
        // Checked right after the crash: nothing carrying its message has gone out.
        assertTrue(server.receivedOf("exception/fatal").none { it.payload.toString().contains("popup-crash") })

        // The dialog's positive button is the choice to send the kept crash.
        CreatorJAnalyticsUtil.showLastSessionCrashedDialog(hostActivity())
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertNotNull(waitFor { server.receivedOf("exception/fatal").firstOrNull { it.payload.toString().contains("popup-crash") } })
    }

    @Test
    fun feedbackWithAttachmentReachesServer() {
        // The file's bytes are searched for later in the raw upload body, which shows the content
        // itself was attached.
        val shot = File(app.cacheDir, "screen-1.png").apply { writeBytes("png-bytes-of-screen-1".toByteArray()) }
        var succeeded = false
        // submitFeedback is awaited here, so the callback has already run when succeeded is
        // checked.
        runBlocking {
            CreatorJAnalyticsUtil.submitFeedback(app, "with-attachment", false, false, emptyList(), object : TaskStatusCallback {
                override fun onSuccess() { succeeded = true }
                override fun onFailure() {}
            }, arrayListOf(Uri.fromFile(shot)))
        }
        assertTrue(succeeded)
        // first throws if no matching feedback/add request was recorded.
        val feedback = server.receivedOf("feedback/add").first { it.payload.toString().contains("with-attachment") }
        // One Uri was passed, so the feedback info reports one attachment.
        assertEquals(1, feedback.payload!!.getJSONObject("feedinfo").getInt("attachmentcount"))
        assertTrue(server.receivedOf("feedback/addattachment").any { String(it.rawBody).contains("png-bytes-of-screen-1") })
    }

    @Test
    fun feedbackScreenKeepsTypedFeedbackForDelivery() {
        // Reset to -1 so the new row id can be told apart from an older one.
        AppticsFeedback.feedbackRowId = -1
        AppticsFeedback.openFeedback(hostActivity(), "1")
        // openFeedback only starts an activity, so its intent is taken from the shadow and used to
        // build the real feedback screen.
        val controller = Robolectric.buildActivity(AppticsFeedbackActivity::class.java, shadowOf(app).nextStartedActivity)
        // The theme is set before setup(), so it applies when onCreate inflates the screen.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val screen = controller.setup().get()
        screen.requireViewById<EditText>(com.zoho.apptics.feedback.R.id.feedbackMessage).setText("from-feedback-screen")
        // Sending through the menu item stores the feedback and closes the screen.
        shadowOf(screen).clickMenuItem(com.zoho.apptics.feedback.R.id.sendItem)
        assertTrue(screen.isFinishing)
        // The row id is set asynchronously after the screen closes.
        val rowId = waitFor { AppticsFeedback.feedbackRowId.takeIf { it != -1 } }!!
        // The stored row is read on Dispatchers.IO, off the main thread.
        val stored = runBlocking(Dispatchers.IO) { AppticsCoreGraph.appticsDB.getInstance().feedbackDao.getFeedback(rowId) }!!
        val info = JSONObject(stored.feedInfoJson)
        assertEquals("from-feedback-screen", info.getString("report"))
        assertEquals("1", info.getString("type"))
    }

    @Test
    fun failedBackgroundFeedbackIsKeptAndSentFromRetryAction() {
        // The worker's send must fail so that the row stays stored.
        server.unavailable = true
        AppticsFeedback.feedbackRowId = -1
        AppticsFeedback.formatAndEnqueue("queued-feedback", null, null, null, "1", "Dashboard", "1", "2",
            false, false, arrayListOf(), false)
        // The worker receives this row id through its input data under feedbackRowId.
        val rowId = waitFor { AppticsFeedback.feedbackRowId.takeIf { it != -1 } }!!
        val worker = SendFeedbackWorker(app, workerParams(Data.Builder().putInt("feedbackRowId", rowId).build()))
        // WorkManager runs a worker off the main thread.
        assertEquals(ListenableWorker.Result.retry(), runBlocking(Dispatchers.IO) { worker.doWork() })

        // The notification's RETRY action starts the foreground service, which sends the kept row.
        server.unavailable = false
        // The RETRY action is delivered straight to the receiver, just as the notification would
        // send it.
        FeedbackReceiver().onReceive(app, Intent("RETRY"))
        val started = shadowOf(app).nextStartedService
        assertEquals(SendFeedbackForegroundService::class.java.name, started.component?.className)
        // The service is built from the intent the receiver started, then created and given one
        // start command so that it runs its send.
        Robolectric.buildService(SendFeedbackForegroundService::class.java, started).create().startCommand(0, 1)
        assertNotNull(waitFor { server.receivedOf("feedback/add").firstOrNull { it.payload.toString().contains("queued-feedback") } })
    }

    @Test
    fun statsSyncWorkerSendsStoredReports() {
        // The JSON object is attached to the non-fatal as extra info.
        CreatorJAnalyticsUtil.setNonFatalException(RuntimeException("synced-by-worker"), JSONObject().put("screen", "Dashboard"))
        val db = runBlocking { AppticsCoreGraph.appticsDB.getInstance() }
        // Waits until the non-fatal has been stored as a group before any sync runs.
        waitFor { runBlocking { db.nonFatalDao.getNonFatalGroups() }.firstOrNull() }!!
        // Crash and non-fatal syncs share one 15 second pause, and kept crashes go first: send
        // those, then let the worker's pass through.
        val pauseOver = { AppticsCoreGraph.corePreference.edit().putLong("lastExceptionsSyncedTime", System.currentTimeMillis() - 16000).commit() }
        // Puts the last sync 16 seconds back, 1 second past the 15 second pause.
        pauseOver()
        runBlocking { AppticsCoreGraph.appticsExceptionManager.syncCrash() }
        // Cleared again so that the worker's non-fatal sync is not held back by the pause the
        // crash sync shares.
        pauseOver()
        // Run directly with empty input, as WorkManager would run it on its schedule.
        val result = runBlocking { StatsSyncWorker(app, workerParams(Data.EMPTY)).doWork() }
        assertEquals(ListenableWorker.Result.success(), result)
        assertNotNull(server.receivedOf("exception/nonfatal").firstOrNull { it.payload.toString().contains("synced-by-worker") })
    }

    @Test
    fun updatePromptOpensStoreOnUpdate() {
        // Queued on the server so the SDK's update check finds update upd-prompt with its popup
        // texts.
        server.moduleUpdates.put("appupdate", JSONObject().put("hasupdate", true).put("updateid", "upd-prompt")
            .put("latestversion", "10.1").put("option", "1")
            .put("popupinfo", JSONObject().put("title", "Version 10.1").put("description", "New reports").put("remindmelater", "Later")
                .put("updatenow", "Update").put("ignore", "Never"))
            .put("updatedetails", JSONObject().put("reminder", "1").put("toforce", 0).put("popuptype", 1)))
        // Installed from the Play Store: the update opens its listing.
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, "com.android.vending", "com.android.vending")
        val activity = hostActivity()
        var completed = false
        // The listener's onComplete is expected to run once the user has chosen in the dialog.
        AppticsInAppUpdates.checkAndShowVersionAlert(activity, object : AppticsInAppUpdates.OnCompleteListener {
            override fun onComplete() { completed = true }
        })
        val alert = latestAlert()
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The click's posted work runs before completed and the started activity are checked.
        ShadowLooper.idleMainLooper()
        assertTrue(completed)
        val store = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The listing link ends with this app's package name.
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.packageName, store.data.toString())
    }
}
