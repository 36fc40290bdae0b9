/*
 * Opens QuartzActivity on a small recording file whose video metadata comes from Robolectric's
 * shadow retriever. Quartz is initialised with a host that has no user and grants no permissions.
 * One test registers a content provider under com.example.picked and returns two picked file URIs
 * to the form as results of its attach button. The other test fills in the email and subject,
 * submits, and polls the latest dialog for the generic error text.
 */
package com.zoho.quartz.ui

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Looper
import android.provider.OpenableColumns
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.zoho.quartz.Quartz
import com.zoho.quartz.R
import com.zoho.quartz.core.interfaces.PermissionResultListener
import com.zoho.quartz.core.interfaces.QuartzClientHelper
import com.zoho.quartz.core.model.QuartzClient
import com.zoho.quartz.core.model.RecordingResult
import com.zoho.quartz.core.model.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import java.io.File

/**
 * The issue form's "Attach file": a picked file is listed when its type is allowed, whatever its
 * provider says of its MIME type.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class QuartzFormFragmentTest {

    /** A document provider as a file picker hands out: names and sizes, and no MIME type for a .ds file. */
    class PickedFiles : ContentProvider() {
        override fun onCreate() = true

        /**
         * File 1 reports a generic binary type and file 2 reports none, so both ways a provider
         * can describe a .ds file are exercised.
         */
        override fun getType(uri: Uri): String? =
            if (uri.lastPathSegment == "1") "application/octet-stream" else null

        override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor {
            // Both names end in .ds, and file 1 also has a dot inside its name; both are expected
            // to be listed. Each query returns one row with the display name and a size of 2048,
            // whatever projection is asked for.
            val name = if (uri.lastPathSegment == "1") "orders.v2.ds" else "notes.ds"
            return MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf<Any>(name, 2048L)) }
        }

        /**
         * The tests only read from the provider, so these write calls return null or zero rows.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
    }

    /**
     * No user info, URLs passed through unchanged, and permission requests that never call the
     * listener back.
     */
    private object Host : QuartzClientHelper {
        override val userInfo: UserInfo? = null
        override fun transformUrl(url: String) = url
        override fun requestPermissions(activity: AppCompatActivity, permissions: Array<String>, listener: PermissionResultListener) {}
    }

    private fun openForm(): QuartzActivity {
        val app = RuntimeEnvironment.getApplication()
        Quartz.init(app, QuartzClient("issues", "app"), Host)
        // The 16 bytes only make the file exist; its metadata comes from the shadow, not from its
        // contents.
        val recording = File(app.cacheDir, "rec.mp4").apply { writeBytes(ByteArray(16)) }.absolutePath
        // For this path the shadow retriever answers that the file has video and lasts 8000 ms.
        ShadowMediaMetadataRetriever.addMetadata(recording, MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO, "yes")
        ShadowMediaMetadataRetriever.addMetadata(recording, MediaMetadataRetriever.METADATA_KEY_DURATION, "8000")
        val form = Robolectric.buildActivity(QuartzActivity::class.java,
            Intent(app, QuartzActivity::class.java).putExtra("Recording result", RecordingResult(recording))).setup().get()
        // Runs the work the form posted while starting, so the returned screen is settled.
        shadowOf(Looper.getMainLooper()).idle()
        return form
    }

    @Test
    fun scriptFilesArePickedAndListed() {
        // Registered before the form opens, under the authority the picked URIs use.
        Robolectric.setupContentProvider(PickedFiles::class.java, "com.example.picked")
        val form = openForm()

        for (file in listOf("1", "2")) {
            form.findViewById<View>(R.id.attach_file_button).performClick()
            // The click starts the picker for a result; the test takes that request and answers it
            // as a picker would.
            val picker = shadowOf(form).nextStartedActivityForResult
            shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK,
                Intent().setData(Uri.parse("content://com.example.picked/files/$file")))
            shadowOf(Looper.getMainLooper()).idle()
        }

        // No error is shown, and the list adapter holds both files.
        assertEquals(View.GONE, form.findViewById<View>(R.id.attach_file_error).visibility)
        assertEquals(2, form.findViewById<RecyclerView>(R.id.file_recycle_view).adapter!!.itemCount)
    }

    /** A form submitted with no session at the issue server (none was started) shows the error alert. */
    @Test
    fun submittingWithoutASessionShowsAnError() {
        val form = openForm()
        form.findViewById<EditText>(R.id.email_address_edit_text).setText("ann@example.com")
        form.findViewById<EditText>(R.id.subject_edittext).setText("Totals are wrong")
        form.findViewById<View>(R.id.submit_button).performClick()

        // Compared with the app's own string resource, so the check does not depend on the wording
        // of one language.
        val error = form.getString(R.string.qz_error_an_error_occurred)
        // Up to 200 rounds of 10 ms, and any stops at the first round where the latest dialog's
        // message equals the error string.
        val shown = (0 until 200).any {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
            ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString() == error
        }
        assertTrue(shown)
    }
}
