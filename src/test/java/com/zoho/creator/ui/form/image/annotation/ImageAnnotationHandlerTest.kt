/*
 * Checks that a fragment with no session of its own still sends its activity's component session
 * id with both the annotation screen and the voice note screen it starts. SessionActivity adds
 * "comp-7" to any intent handed to addZCCompSessionId. PlainFragment builds both handlers in
 * onCreate, so they exist once the fragment is added. The test makes one request and reads the
 * started intent, then makes the other and reads again, so each read matches the request just
 * made.
 */
package com.zoho.creator.ui.form.image.annotation

import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.ui.base.zcmodelsession.ZCAppSessionManagement
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCCompBasedContainerHelper
import com.zoho.creator.ui.form.audio.AudioOnActivityResultHandler
import com.zoho.creator.ui.form.audio.AudioRequest
import com.zoho.creator.ui.form.audio.AudioRecordResultCallback
import com.zoho.creator.ui.form.audio.AudioResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The annotation (and voice note) screen started from a fragment gets the session of the screen holding it. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class ImageAnnotationHandlerTest {

    /** A screen bound to the component session "comp-7". */
    class SessionActivity : FragmentActivity(), ZCCompBasedContainerHelper {
        override fun getAppSessionId(): String? = null
        override fun getZCApplication(): ZCApplication? = null
        override fun requireZCAppSessionMgmt(force: Boolean): ZCAppSessionManagement = TODO()
        override fun getZCComponent(): ZCComponent? = null
        override fun requireZCComponent(): ZCComponent = TODO()
        override fun addZCCompSessionId(intent: Intent) {
            intent.putExtra(ZCCompBasedContainerHelper.KEY_COMPONENT_SESSION_ID, "comp-7")
        }
    }

    /** A fragment with no session of its own that builds its handlers as it is created. */
    class PlainFragment : Fragment() {
        /**
         * Set in onCreate, so reading them before the fragment is created throws
         * UninitializedPropertyAccessException.
         */
        lateinit var annotation: ImageAnnotationHandler
        lateinit var audio: AudioOnActivityResultHandler
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            annotation = ImageAnnotationHandler(this)
            audio = AudioOnActivityResultHandler(this)
        }
    }

    @Test
    fun screensStartedFromAPlainFragmentCarryItsActivitysSession() {
        val activity = Robolectric.buildActivity(SessionActivity::class.java).setup().get()
        val fragment = PlainFragment()
        // commitNow runs onCreate before it returns, so both handlers are set on the next line.
        activity.supportFragmentManager.beginTransaction().add(fragment, "plain").commitNow()
        fragment.annotation.annotate(AnnotationRequest("/sdcard/roof.png") {})
        // nextStartedActivity takes the intent off the queue, so the later read sees the audio
        // screen's intent rather than this one again.
        assertEquals("comp-7", shadowOf(activity).nextStartedActivity.getStringExtra(ZCCompBasedContainerHelper.KEY_COMPONENT_SESSION_ID))
        fragment.audio.audioRequest(AudioRequest(), object : AudioRecordResultCallback {
            override fun onAudioRecordActivityResult(result: AudioResult) {}
        })
        assertEquals("comp-7", shadowOf(activity).nextStartedActivity.getStringExtra(ZCCompBasedContainerHelper.KEY_COMPONENT_SESSION_ID))
    }
}
