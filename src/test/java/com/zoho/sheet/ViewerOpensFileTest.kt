package com.zoho.sheet

import android.Manifest
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.adventnet.zoho.websheet.model.EngineTestSupport
import com.zoho.creator.filepreviewsupportlibrary.ExternalLibraryPreviewUtil
import com.zoho.sheet.android.integration.R
import com.zoho.sheet.android.integration.editor.EditorActivityPreview
import com.zoho.sheet.android.integration.editor.ImportSpreadsheetActivityPreview
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * A spreadsheet file of the device opened in the viewer the way the file preview hands it on
 * (ExternalLibraryPreviewUtil.openSheetPreviewActivityFromFile): the viewer parses it on the device
 * and shows its sheets as tabs and the active cell's content in the formula bar.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class ViewerOpensFileTest {

    private fun <T> waitFor(check: () -> T?): T? {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            check()?.let { return it }
            Thread.sleep(25)
        }
        return null
    }

    private fun openInViewer(file: File): EditorActivityPreview {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ExternalLibraryPreviewUtil.openSheetPreviewActivityFromFile(host, file.absolutePath)
        val importIntent = shadowOf(host).nextStartedActivity
        assertEquals(ImportSpreadsheetActivityPreview::class.java.name, importIntent.component!!.className)
        val importer = Robolectric.buildActivity(ImportSpreadsheetActivityPreview::class.java, importIntent).create().get()
        val viewerIntent = shadowOf(importer).nextStartedActivity
        assertEquals(EditorActivityPreview::class.java.name, viewerIntent.component!!.className)
        return Robolectric.buildActivity(EditorActivityPreview::class.java, viewerIntent).setup().get()
    }

    private fun tabTitles(viewer: EditorActivityPreview): List<String>? {
        val tabs = viewer.findViewById<RecyclerView>(R.id.rv_sheet_tabs)
        val count = tabs.adapter?.itemCount ?: 0
        if (count == 0) return null
        tabs.measure(0, 0)
        tabs.layout(0, 0, 2000, 100)
        return (0 until count).mapNotNull {
            tabs.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<EditText>(R.id.sheet_tab_title)?.text?.toString()
        }
    }

    @Test
    fun odsFileShowsItsSheetsAndCells() {
        val dir = EngineTestSupport.tempDir()
        val ods = EngineTestSupport.ods(dir, "Budget.ods",
            "<table:table table:name=\"Income\"><table:table-row>"
                + "<table:table-cell office:value-type=\"string\"><text:p>Salary</text:p></table:table-cell>"
                + "<table:table-cell office:value-type=\"float\" office:value=\"4200\"><text:p>4200</text:p></table:table-cell>"
                + "</table:table-row></table:table>"
                + "<table:table table:name=\"Costs\"><table:table-row>"
                + "<table:table-cell office:value-type=\"string\"><text:p>Rent</text:p></table:table-cell>"
                + "</table:table-row></table:table>")
        val viewer = openInViewer(ods)
        val titles = waitFor { tabTitles(viewer) }
        assertNotNull(titles)
        assertEquals(listOf("Income", "Costs"), titles)
        assertEquals("Budget", viewer.findViewById<TextView>(R.id.sheetTitleName).text.toString())
        assertEquals("Salary", viewer.findViewById<TextView>(R.id.formula_bar_imposter).text.toString())
        assertEquals(View.GONE, viewer.findViewById<View>(R.id.editor_loading_progress_bar).visibility)
    }
}
