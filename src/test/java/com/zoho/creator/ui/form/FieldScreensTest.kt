package com.zoho.creator.ui.form

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import com.zoho.creator.app.AppStartTestState
import com.zoho.creator.framework.model.components.form.recordValue.FileRecordValue
import org.junit.After
import org.junit.Assert.assertEquals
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
import unnamed.SignatureCanvasView
import java.io.File
import java.time.Duration

/**
 * The field screens of the form "Inspection" (a field of each kind), opened from the field as a
 * user taps it, handing what the user made there back to the field.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class FieldScreensTest {

    private val journey = FormJourney()

    /** The app server's data file holds the form "Inspection" (section "Field types"). */
    @Before
    fun startStandIns() = journey.start(File("stubs/server/creator-standin-data.json"))

    @After
    fun stopStandIns() = journey.stop()

    companion object {
        @JvmStatic
        @BeforeClass
        fun forgetEarlierStarts() = AppStartTestState.forgetEarlierStarts()
    }

    private fun fileValue(form: FormActivity, name: String): FileRecordValue {
        val fragment = form.supportFragmentManager.findFragmentById(R.id.fragment_place) as FormFragment
        return fragment.formVM.loadedForm!!.getField(name)!!.recordValueNew as FileRecordValue
    }

    /** Hands the result [screen] finished with back to [form], as the system does. */
    private fun returnResult(form: Activity, screen: Activity, request: android.content.Intent) {
        assertTrue(screen.isFinishing)
        shadowOf(form).receiveResult(request, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aSignatureDrawnOnItsScreenIsShownInTheField() {
        val form = journey.openForm("Inspection")
        val field = journey.field(form, "Signature")
        journey.tap(field.findViewById(R.id.fieldValueBeforeSelect))
        val request = shadowOf(form).nextStartedActivity
        assertEquals(SignatureFieldActivity::class.java.name, request.component?.className)
        val screen = Robolectric.buildActivity(SignatureFieldActivity::class.java, request).setup().get()
        val canvas = journey.views(screen.window.decorView).first { it is SignatureCanvasView }
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_UP to 120f)) {
            canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 20f, 0))
        }
        journey.tap(screen.findViewById(R.id.doneActionLayout))
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        returnResult(form, screen, request)
        assertNotNull(journey.waitFor { field.findViewById<View>(R.id.previewLayoutAfterSelect).takeIf { it.visibility == View.VISIBLE } })
        assertTrue(File(fileValue(form, "Signature").filePath).length() > 0)
    }

    @Test
    fun aVoiceNoteRecordedOnItsScreenFillsTheField() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val form = journey.openForm("Inspection")
        val field = journey.field(form, "Voice_Note")
        journey.tap(journey.textView(field, "Tap to add an audio file")!!)
        val request = shadowOf(form).nextStartedActivity
        assertEquals(AudioRecordActivity::class.java.name, request.component?.className)
        val screen = Robolectric.buildActivity(AudioRecordActivity::class.java, request).setup().get()
        journey.tap(screen.findViewById(R.id.recordBtnLayout))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        journey.tap(screen.findViewById(R.id.stopButtonLayout))
        journey.waitFor { screen.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        returnResult(form, screen, request)
        assertTrue(fileValue(form, "Voice_Note").filePath.endsWith(".m4a"))
    }
}
