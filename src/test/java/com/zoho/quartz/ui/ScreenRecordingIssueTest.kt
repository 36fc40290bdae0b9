/*
 * Drives the app under Robolectric from sign-in to a filed issue, with three local servers started
 * for each test and stopped after it. The sign-in helper returns the intent that opens the
 * dashboard. From there the main test plays each screen in turn, and it hands over activity
 * results, the service start and the media metadata itself wherever no system component supplies
 * them. A separate test checks only the recording-size calculation against a registered camcorder
 * profile. waitFor is the shared polling helper: it advances the main looper between checks so
 * that posted work and asynchronous replies can land.
 */
package com.zoho.quartz.ui

import android.app.Activity
import android.content.Intent
import android.hardware.Camera
import android.media.CamcorderProfile
import android.media.MediaMetadataRetriever
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Binder
import android.os.IInterface
import android.os.Looper
import android.util.Size
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.zoho.accounts.standin.SignInServer
import com.zoho.accounts.zohoaccounts.ChromeTabActivity
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.creator.app.AppStartTestState
import com.zoho.creator.app.HandleRedirectActivity
import com.zoho.creator.app.SplashScreen
import com.zoho.creator.app.ZohoCreatorDashBoardActivity
import com.zoho.creator.framework.standin.CreatorStandInServer
import com.zoho.quartz.R
import com.zoho.quartz.editor.ui.VideoEditorActivity
import com.zoho.quartz.recorder.QuartzRecorderService
import com.zoho.quartz.recorder.ScreenRecorderUtil
import com.zoho.quartz.standin.QuartzStandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowCamcorderProfile
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSettings
import java.lang.reflect.Proxy
import java.time.Duration

/**
 * A signed-in user records an issue from Settings > "Screen recording": the record screen starts a
 * session at the issue server (the stand-in on the port quartz_server_url names), the recorder
 * service records until its floating stop button, the issue form opens on the recording, the editor
 * masks and undoes/redoes, and the form's check and upload reach the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ScreenRecordingIssueTest {

    /**
     * Each server is created and started in startStandIns and stopped in stopStandIns, so all
     * three are set before any test body runs and are replaced for each test.
     */
    private lateinit var signIn: SignInServer
    private lateinit var creator: CreatorStandInServer
    private lateinit var issues: QuartzStandInServer

    /**
     * Clears the app's recorded start state once before the first test, so starts made by other
     * test classes in the same process don't carry into this one; stopStandIns clears it again
     * after each test.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun forgetEarlierStarts() = AppStartTestState.forgetEarlierStarts()
    }

    @Before
    fun startStandIns() {
        val app = RuntimeEnvironment.getApplication()
        creator = CreatorStandInServer(8099)
        creator.start()
        issues = QuartzStandInServer(8795).start()
        // The sign-in server holds a single account, whose email the issue form is later expected
        // to show prefilled and to send in userDetails.
        signIn = SignInServer("creator-mobile", "unused-secret",
            SignInServer.Account("7001", "ann@example.com", "Ann Lee", "Ann", "Lee")).start()
        // Points the sign-in SDK at the local sign-in server's url, with the same redirect scheme
        // that signInFromTheLauncher passes to SignInServer.browse.
        IAMOAuth2SDK.getInstance(app).init("creator-mobile", "Creator", signIn.url(), "creatorapp://",
            "ZohoCreator.meta.ALL", false)
        // Gives the active network the INTERNET capability, so code that asks ConnectivityManager
        // about the active network sees the device as online.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
    }

    @After
    fun stopStandIns() {
        // Stops all three servers and forgets the start state, so the next test can bind the same
        // fixed ports again and begins from a new sign-in.
        signIn.stop()
        creator.stop()
        issues.stop()
        AppStartTestState.forgetEarlierStarts()
    }

    /**
     * Polls up to 400 times. Each round first runs the main looper's due tasks, then returns the
     * check's first non-null result, or else sleeps 25 ms. That is at least 400 × 25 ms = 10 s of
     * real time before it returns null, which callers turn into a failure with !!.
     */
    private fun <T> waitFor(check: () -> T?): T? {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            check()?.let { return it }
            Thread.sleep(25)
        }
        return null
    }

    /**
     * Plays the launcher's sign-in. The splash button starts either the custom-tab screen or the
     * browser intent directly. When the custom-tab screen comes, it is run for 600 ms of looper
     * time so that it launches the browser intent in its turn.
     */
    private fun signInFromTheLauncher(): Intent {
        val app = RuntimeEnvironment.getApplication()
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        splash.findViewById<View>(com.zoho.creator.app.R.id.splash_sign_in_button).performClick()
        var browser = shadowOf(app).nextStartedActivity
        if (browser.component?.className == ChromeTabActivity::class.java.name) {
            Robolectric.buildActivity(ChromeTabActivity::class.java, browser).setup()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            browser = shadowOf(app).nextStartedActivity
        }
        // Whatever SignInServer.browse returns is opened in HandleRedirectActivity as an
        // ACTION_VIEW intent, as a browser hands a redirect back to the app.
        val redirect = SignInServer.browse(browser.dataString, "creatorapp://")
        Robolectric.buildActivity(HandleRedirectActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(redirect))).create()
        // After the redirect, the next screen may be started from the splash activity or from the
        // application context, so both queues are polled; the intent found is what the dashboard
        // is built from.
        return waitFor { shadowOf(splash).nextStartedActivity ?: shadowOf(app).nextStartedActivity }!!
    }

    /**
     * The system's screen-capture consent, as a device's system UI answers it: the result carries a
     * media projection token.
     */
    private fun captureGrant(): Intent {
        // IMediaProjection is not in the public SDK, so it is looked up by name and implemented
        // with a dynamic proxy.
        val type = Class.forName("android.media.projection.IMediaProjection")
        val token = Binder()
        // Every proxied call answers by its return type: an IBinder return gives the token,
        // boolean gives false, int 0, long 0, and anything else null.
        val projection = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
            when (method.returnType) {
                android.os.IBinder::class.java -> token
                java.lang.Boolean.TYPE -> false
                Integer.TYPE -> 0
                java.lang.Long.TYPE -> 0L
                else -> null
            }
        } as IInterface
        // Attaching the proxy under the interface's descriptor makes the Binder's
        // queryLocalInterface return it in-process, so code that turns the extra back into an
        // IMediaProjection gets the proxy and makes no remote call.
        token.attachInterface(projection, type.name)
        return Intent().putExtra("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", token)
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp-xxhdpi")
    fun tallPortraitScreenIsRecordedWithinTheCameraProfile() {
        // A 1080x2400 phone whose camera records at most 1920x1080.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        // The profile's frame is 1920x1080. The qualifiers give a screen of 360 × 3 = 1080 by 800
        // × 3 = 2400 pixels at xxhdpi. The expected 864x1920 keeps the screen's shape within 1920:
        // scaling 2400 to 1920 is a factor of 0.8, and 1080 × 0.8 = 864.
        val profile = ShadowCamcorderProfile.createProfile(0, CamcorderProfile.QUALITY_HIGH, 0, 0, 0, 30, 0, 0, 0, 0, 0, 0)
            .apply { videoFrameWidth = 1920; videoFrameHeight = 1080 }
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_HIGH, profile)
        assertEquals(Size(864, 1920), ScreenRecorderUtil.getVideoSizeMetrics(RuntimeEnvironment.getApplication()))
    }

    @Test
    fun recordingFromSettingsIsEditedAndItsIssueUploaded() {
        val app = RuntimeEnvironment.getApplication()
        val dashboard = Robolectric.buildActivity(ZohoCreatorDashBoardActivity::class.java, signInFromTheLauncher()).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        dashboard.findViewById<View>(com.zoho.creator.app.R.id.activity_Dashboard_Bottom_Bar_Settings_Layout).performClick()
        // The row is polled for, since it can appear only after the Settings tab's work has run on
        // the looper.
        val recordingRow = waitFor { dashboard.findViewById<View>(com.zoho.creator.app.R.id.setting_screen_recording_layout) }!!
        assertEquals(View.VISIBLE, recordingRow.visibility)
        recordingRow.performClick()

        // The record screen: recording waits for the consent box.
        val recorderIntent = shadowOf(dashboard).nextStartedActivity
        assertEquals(QuartzActivity::class.java.name, recorderIntent.component!!.className)
        val recorderController = Robolectric.buildActivity(QuartzActivity::class.java, recorderIntent).setup()
        val recorderScreen = recorderController.get()
        val recordButton = recorderScreen.findViewById<View>(R.id.record_button)
        assertFalse(recordButton.isEnabled)
        recorderScreen.findViewById<View>(R.id.consent_layout_container).performClick()
        assertTrue(recordButton.isEnabled)
        // The consent row has enabled the record button; drawing over other apps is allowed next,
        // before Start is pressed.
        ShadowSettings.setCanDrawOverlays(true)
        recordButton.performClick()
        val startDialog = ShadowDialog.getLatestDialog() as AlertDialog
        startDialog.findViewById<View>(R.id.record_audio_consent_no)!!.performClick()
        startDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick() // "Start", without the microphone

        // A session is started at the issue server, then the system's capture consent is asked.
        val consent = waitFor {
            // Plain startActivity calls are recorded with a negative request code, so the queue is
            // drained and the first real for-result request is taken as the capture consent.
            generateSequence { shadowOf(recorderScreen).nextStartedActivityForResult }.firstOrNull { it.requestCode >= 0 }
        }!!
        assertEquals(1, issues.recordings.size)
        // The system's consent screen covers the record screen, which comes back with its answer.
        recorderController.pause().stop()
        recorderController.restart()
        shadowOf(recorderScreen).receiveResult(consent.intent, Activity.RESULT_OK, captureGrant())
        recorderController.resume()
        shadowOf(Looper.getMainLooper()).idle()
        val serviceIntent = shadowOf(app).nextStartedService
        assertEquals(QuartzRecorderService::class.java.name, serviceIntent.component!!.className)
        // Robolectric doesn't run a started service by itself, so it is built from the intent the
        // screen sent and given one start command with flags 0 and start id 1.
        val service = Robolectric.buildService(QuartzRecorderService::class.java, serviceIntent).create()
        service.startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(recorderScreen.isFinishing) // out of the way of the app being recorded
        // The floating controls are read from the service's overlay, since the record screen is
        // already finishing.
        val controls = service.get().overlay!!.rootLayout
        // The floating control counts down from the five-minute limit.
        val left = controls.findViewById<TextView>(R.id.time_info_textview).text.toString()
        // The regex accepts 05:00 down to 04:50, so up to ten seconds of the countdown may have
        // run.
        assertTrue(left, Regex("05:00|04:5\\d").matches(left))

        // Stop from the floating control; the recorded file's metadata is what the device's media
        // framework would read from it.
        val path = java.io.File(app.filesDir, "Quartz").listFiles()!!.single().absolutePath
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO, "yes")
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "8000")
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1080")
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1920")
        controls.findViewById<View>(R.id.stop_button).performClick()
        // The stop button makes the service stop itself, but Robolectric doesn't destroy it then,
        // so destroy() is called and the looper idled before the next started activity is read.
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
        service.destroy()
        shadowOf(Looper.getMainLooper()).idle()

        // The issue form opens on the recording.
        val formIntent = shadowOf(app).nextStartedActivity
        assertEquals(QuartzActivity::class.java.name, formIntent.component!!.className)
        val formScreen = Robolectric.buildActivity(QuartzActivity::class.java, formIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The title shows the submit-issue mode, and the email is the account's from
        // startStandIns.
        assertEquals(formScreen.getString(R.string.qz_submit_issue), formScreen.titleTextView.text.toString())
        val email = formScreen.findViewById<EditText>(R.id.email_address_edit_text)
        assertEquals("ann@example.com", email.text.toString())

        // The editor: a block mask from the toolbar, undone and redone, then saved.
        formScreen.findViewById<View>(R.id.edit_recording_button).performClick()
        // The editor is started for a result, so its request comes from the for-result queue and
        // the editor is built from that same intent.
        val editorRequest = shadowOf(formScreen).nextStartedActivityForResult
        assertEquals(VideoEditorActivity::class.java.name, editorRequest.intent.component!!.className)
        val editorController = Robolectric.buildActivity(VideoEditorActivity::class.java, editorRequest.intent)
        val editor = editorController.create().start().get()
        editor.findViewById<View>(R.id.mask_button).performClick()
        // The toolbar container's pages are searched in order for the first one holding the
        // options RecyclerView; firstNotNullOf throws if no page has one.
        val options = editor.findViewById<View>(R.id.editor_toolbar_container)
            .let { it as android.view.ViewGroup }.let { flipper ->
                (0 until flipper.childCount).map { flipper.getChildAt(it) }
                    .firstNotNullOf { it.findViewById<RecyclerView>(R.id.recycler_view) }
            }
        // A RecyclerView creates view holders only during layout, so without measure and layout
        // findViewHolderForAdapterPosition returns null; measure(0, 0) passes UNSPECIFIED specs.
        options.measure(0, 0)
        options.layout(0, 0, 1000, 200)
        val holder = options.findViewHolderForAdapterPosition(0)!!
        holder.itemView.performClick() // "Block"
        // Choosing the first option adds one overlay track; undo takes the count to 0 and redo
        // brings it back to 1.
        assertEquals(1, editor.timeline.overlayMediaTracks.size)
        editor.undoButton.performClick()
        assertEquals(0, editor.timeline.overlayMediaTracks.size)
        editor.redoButton.performClick()
        assertEquals(1, editor.timeline.overlayMediaTracks.size)
        editor.findViewById<View>(R.id.done_button).performClick()
        // Robolectric doesn't return a finished activity's result to its caller, so the editor's
        // result code and intent are handed to the form by hand.
        shadowOf(formScreen).receiveResult(editorRequest.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)

        // An empty subject is answered by its check, and nothing is sent.
        val submit = formScreen.findViewById<View>(R.id.submit_button)
        submit.performClick()
        assertEquals(View.VISIBLE, formScreen.findViewById<View>(R.id.mandatory_text_for_subject).visibility)
        // The subject's mandatory note is shown, and the issue server has received nothing.
        assertTrue(issues.submitted().isEmpty())

        formScreen.findViewById<EditText>(R.id.subject_edittext).setText("Totals are wrong")
        formScreen.findViewById<EditText>(R.id.description_edittext).setText("The order total skips the tax.")
        submit.performClick()
        // The upload's arrival is polled for. singleOrNull stays null while no issue is stored,
        // and also when more than one is.
        val issue = waitFor { issues.submitted().singleOrNull() }
        assertNotNull(issue)
        val user = issue!!.feedbackDetails.getJSONObject("userDetails")
        assertEquals("Totals are wrong", user.getString("subject"))
        assertEquals("The order total skips the tax.", user.getString("problemDescription"))
        assertEquals("ann@example.com", user.getString("email"))
        assertEquals("videoChunk-1-part.mp4", issue.videoName)
        // The mask is keyed in imageInfo by the same file name, Element_1.png, that the upload
        // carries as a file part.
        val mask = issue.videoEditDetails.getJSONObject("imageInfo").getJSONObject("Element_1.png")
        assertEquals("block", mask.getString("type"))
        assertTrue(issue.files.containsKey("Element_1.png"))

        // The submitted tick shows once the app has the upload's answer, then the form closes.
        assertNotNull(waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.done_tick_container)?.takeIf { it.isShown } })
        // The looper is run 3 s further, so the closing that follows the tick has happened before
        // the form is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(formScreen.isFinishing)
    }
}
