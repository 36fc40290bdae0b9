package com.zoho.creator.ui.camera

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import com.zoho.creator.ui.base.media.model.camera.CameraProperties
import com.zoho.creator.ui.base.media.model.multiImage.MultiImageCameraRequest
import com.zoho.creator.ui.base.media.model.multiImage.MultiImageResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import unnamed.HostActivity
import unnamed.MultiImageCameraLauncher

/**
 * The image field's camera, opened as MultiImageCameraLauncher opens it: the screen shows the
 * request's title, an image added on it (here picked from the gallery) comes back to the launcher's
 * callback as the result's image list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class ComposeCameraActivityTest {

    @Test
    fun pickedImageComesBackToTheLauncher() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val hostController = Robolectric.buildActivity(HostActivity::class.java).create()
        val host = hostController.get()
        val launcher = MultiImageCameraLauncher(host, null, "session-1")
        hostController.start().resume()

        var result: MultiImageResult? = null
        val request = MultiImageCameraRequest().apply {
            title = "Site photos"
            message = ""
            properties = CameraProperties().apply { lensFacing = 1 }
        }
        launcher.captureMultipleImages(request) { result = it as MultiImageResult; Unit }

        val cameraIntent = shadowOf(host).nextStartedActivityForResult.intent
        assertEquals(ComposeCameraActivity::class.java.name, cameraIntent.component!!.className)
        val camera = Robolectric.buildActivity(ComposeCameraActivity::class.java, cameraIntent).setup().get()
        assertEquals("Site photos", camera.props.title)

        camera.findViewById<TextView>(R.id.camera_gallery_button).performClick()
        val pick = shadowOf(camera).nextStartedActivityForResult
        shadowOf(camera).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/picked/7")))
        ShadowLooper.idleMainLooper()
        camera.findViewById<TextView>(R.id.camera_done_button).performClick()
        assertTrue(camera.isFinishing)

        shadowOf(host).receiveResult(cameraIntent, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
        ShadowLooper.idleMainLooper()
        assertNotNull(result)
        assertEquals(100, result!!.resultStatus)
        assertEquals(1, result!!.images.size)
        assertEquals(Uri.parse("content://media/picked/7"), result!!.images[0].uri)
    }
}
