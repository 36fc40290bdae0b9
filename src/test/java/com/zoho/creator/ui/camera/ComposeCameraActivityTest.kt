package com.zoho.creator.ui.camera

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.zoho.creator.ui.base.compose.theme.ComposeUiDispatcherReset
import com.zoho.creator.ui.base.media.model.camera.CameraProperties
import com.zoho.creator.ui.base.media.model.multiImage.MultiImageCameraRequest
import com.zoho.creator.ui.base.media.model.multiImage.MultiImageResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import unnamed.HostActivity
import unnamed.MultiImageCameraLauncher

/**
 * The image field's camera, opened as MultiImageCameraLauncher opens it: the screen shows the
 * field's name, images picked on it come back to the launcher's callback as the result's image
 * list; with the timer on, a capture waits for its countdown, which a tap cancels.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class ComposeCameraActivityTest {

    private var result: MultiImageResult? = null
    private var cameraController: ActivityController<ComposeCameraActivity>? = null

    /**
     * Closes the screen, so that its effects' delays end in this test: a resumption that comes
     * after it loses its message when the main looper is reset, and leaves the main thread's
     * Compose dispatcher waiting for it in the tests that follow.
     */
    @After
    fun closeCamera() {
        cameraController?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens the camera through the launcher; returns the host, the started intent and the screen. */
    private fun openCamera(properties: CameraProperties): Triple<HostActivity, Intent, ComposeCameraActivity> {
        // The countdown changes the screen after it is shown.
        ComposeUiDispatcherReset.reset()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val hostController = Robolectric.buildActivity(HostActivity::class.java).create()
        val host = hostController.get()
        val launcher = MultiImageCameraLauncher(host, null, "session-1")
        hostController.start().resume()
        val request = MultiImageCameraRequest().apply {
            title = "Photos"
            message = "Site photos"
            this.properties = properties
        }
        launcher.captureMultipleImages(request) { result = it as MultiImageResult; Unit }
        val cameraIntent = shadowOf(host).nextStartedActivityForResult.intent
        assertEquals(ComposeCameraActivity::class.java.name, cameraIntent.component!!.className)
        cameraController = Robolectric.buildActivity(ComposeCameraActivity::class.java, cameraIntent).setup()
        val camera = cameraController!!.get()
        shadowOf(Looper.getMainLooper()).idle()
        return Triple(host, cameraIntent, camera)
    }

    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(activity: Activity): List<String> = nodes(activity.window.decorView)
        .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun tap(activity: Activity, label: String) {
        val node = nodes(activity.window.decorView).first { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label }
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun pickedImagesComeBackToTheLauncher() {
        val (host, cameraIntent, camera) = openCamera(CameraProperties().apply { lensFacing = 1; allowEdit = true })
        assertTrue(texts(camera).toString(), texts(camera).contains("Site photos"))

        tap(camera, camera.getString(R.string.choose_from_gallery))
        val pick = shadowOf(camera).nextStartedActivityForResult
        shadowOf(camera).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/picked/7")))
        ShadowLooper.idleMainLooper()
        assertTrue(camera.isFinishing)

        shadowOf(host).receiveResult(cameraIntent, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
        ShadowLooper.idleMainLooper()
        assertNotNull(result)
        assertEquals(100, result!!.resultStatus)
        assertEquals(1, result!!.images.size)
        assertEquals(Uri.parse("content://media/picked/7"), result!!.images[0].uri)
    }

    /** Runs the main looper until [check] holds, or [seconds] pass (the countdown ticks in real time). */
    private fun waitUntil(seconds: Int = 6, check: () -> Boolean): Boolean {
        repeat(seconds * 20) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return true
            Thread.sleep(50)
        }
        return false
    }

    @Test
    fun timerCountsDownBeforeCapturingAndATapCancelsIt() {
        val (_, _, camera) = openCamera(CameraProperties().apply { showPreview = true })
        val capture = camera.getString(R.string.camera_label_capture)

        tap(camera, capture)
        assertTrue(texts(camera).toString(), waitUntil { texts(camera).contains("3") })
        assertTrue(waitUntil { texts(camera).contains("2") })
        // A tap on the countdown stops it: nothing is captured.
        tap(camera, "2")
        assertFalse(waitUntil(2) { texts(camera).contains("1") || ShadowToast.getLatestToast() != null })

        // Left to run out, the countdown takes the photo; without a camera bound here the capture
        // reports its error.
        tap(camera, capture)
        assertTrue(texts(camera).toString(), waitUntil { texts(camera).contains("3") })
        assertNull(ShadowToast.getLatestToast())
        assertTrue(waitUntil { ShadowToast.getLatestToast() != null })
        assertEquals(camera.getString(R.string.commonerror_erroroccured), ShadowToast.getTextOfLatestToast())
        assertFalse(texts(camera).contains("1"))
        assertFalse(camera.isFinishing)
    }
}
