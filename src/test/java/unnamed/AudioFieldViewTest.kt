package unnamed

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.form.recordValue.FileRecordValue
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseDelegate
import com.zoho.creator.ui.base.compose.theme.NewThemeHostActivity
import com.zoho.creator.ui.base.interfaces.ApplicationUIHelper
import com.zoho.creator.ui.base.interfaces.UIProjectHelper
import com.zoho.creator.ui.base.staterestoration.SessionManagement
import com.zoho.creator.ui.base.theme.ZCAndroidThemeResources
import com.zoho.creator.ui.form.FormFragment
import com.zoho.creator.ui.form.R
import com.zoho.creator.ui.form.audio.AudioRequest
import java.io.File
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The form's audio field: a tap asks for the microphone, then opens the recorder for a result, and the
 * recorder's RESULT_OK with AUDIO_TARGET_FILE puts the recorded file into the field's value.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class AudioFieldViewTest {

    /** A form screen on the new theme. */
    class FormHostActivity : ZCBaseActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.zoho.creator.ui.base.R.style.NewCustomBottomSheetDialogTheme)
            super.onCreate(savedInstanceState)
            val pair = ColorPair(0xFF3A54B2.toInt(), Color.WHITE).apply { themeHolder.value = NewThemeHostActivity.newTheme() }
            applyTheme(this, ZCAndroidThemeResources(ThemeInfo(pair, pair), null))
        }
    }

    @Test
    fun recordedFileFillsTheField() {
        val app = RuntimeEnvironment.getApplication()
        SessionManagement.persistence = BidiCache(app)
        ZOHOCreator.setCurrentApplication(ZCApplication("jane", "Visits", "visits"))
        val defaults = java.lang.reflect.InvocationHandler { _, method, _ ->
            when (method.returnType) {
                String::class.java -> "Application"
                Boolean::class.javaPrimitiveType -> false
                Int::class.javaPrimitiveType -> 0
                else -> null
            }
        }
        val loader = javaClass.classLoader
        ZCBaseDelegate.register(UIProjectHelper::class.java, Proxy.newProxyInstance(loader, arrayOf(UIProjectHelper::class.java), defaults) as UIProjectHelper)
        ZCBaseDelegate.register(ApplicationUIHelper::class.java, Proxy.newProxyInstance(loader, arrayOf(ApplicationUIHelper::class.java), defaults) as ApplicationUIHelper)
        // The app's start-up has not run in this process, so the form screen asks for a restart
        // through the launcher screen and keeps its bare layout.
        val launcher = ComponentName(app, FormHostActivity::class.java)
        shadowOf(app.packageManager).addActivityIfNotPresent(launcher)
        shadowOf(app.packageManager).addIntentFilterForActivity(launcher,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })

        val activity = Robolectric.buildActivity(FormHostActivity::class.java).setup().get()
        val form = FormFragment()
        activity.supportFragmentManager.beginTransaction().add(form, "form")
            .setMaxLifecycle(form, Lifecycle.State.STARTED).commitNow()
        val shadow = shadowOf(activity)
        while (shadow.nextStartedActivity != null) { }

        // The field view as the form builds it for an audio field.
        val field = ZCField("Voice_note", ZCFieldType.AUDIO, "Voice note")
        field.recordValueNew = FileRecordValue(field)
        val fieldView = AudioFieldView(activity, field, SourceCursor(FieldPresenter(form)))

        fieldView.findViewById<View>(R.id.fieldValueBeforeSelect).performClick()
        val asked = shadow.lastRequestedPermission
        assertTrue(asked.requestedPermissions.contains(Manifest.permission.RECORD_AUDIO))
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size))

        val started = shadow.nextStartedActivityForResult
        assertEquals("com.zoho.creator.ui.form.AudioRecordActivity", started.intent.component!!.className)
        val request = started.intent.getParcelableExtra<AudioRequest>("AUDIO_RECORD_PROPERTIES")!!
        assertEquals("Voice_note", request.audioFieldId)

        val recorded = File(request.targetFilePath)
        recorded.writeBytes(ByteArray(16))
        shadow.receiveResult(started.intent, Activity.RESULT_OK, Intent()
            .putExtra("AUDIO_TARGET_FILE", request.targetFilePath)
            .putExtra("AUDIO_FILE_NAME", request.audioFileName)
            .putExtra("AUDIO_DECREASE_COUNT", 4))

        val value = field.recordValueNew as FileRecordValue
        assertTrue(value.isFileSelected)
        assertEquals(request.targetFilePath, value.filePath)
        assertEquals(request.audioFileName, value.fileName)
        assertEquals(View.VISIBLE, fieldView.findViewById<View>(R.id.previewLayoutAfterSelect).visibility)
        assertEquals(request.audioFileName, fieldView.findViewById<TextView>(R.id.fileNameTextView).text.toString())
    }
}
