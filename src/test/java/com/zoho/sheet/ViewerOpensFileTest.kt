package com.zoho.sheet

import android.Manifest
import android.app.Activity
import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.adventnet.zoho.websheet.model.EngineTestSupport
import com.zoho.creator.filepreviewsupportlibrary.ExternalLibraryPreviewUtil
import com.zoho.sheet.android.integration.R
import com.zoho.sheet.android.integration.editor.EditorActivityPreview
import com.zoho.sheet.android.integration.editor.ImportSpreadsheetActivityPreview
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
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The spreadsheet viewer on a spreadsheet file of the device, opened as the app hands a record's
 * downloaded file over (ExternalLibraryPreviewUtil -> the viewer's import screen -> the viewer;
 * RecordFileFromReportTest follows a record's file there from the launcher): the viewer parses
 * .ods and .xlsx on the device and shows their sheets as tabs and the active cell's content in the
 * formula bar; its tabs switch sheets and its find bar moves to the matching cell. A file the
 * device can't read goes to the spreadsheet server's import, whose failure the viewer answers with
 * its import-error dialog.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class ViewerOpensFileTest {

    @Before
    fun forgetTheFirstApplication() {
        // Each test has a new Application, but the view-model factory keeps the first one it was given.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
            .apply { isAccessible = true }.set(null, null)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    private fun <T> waitFor(check: () -> T?): T? {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            check()?.let { return it }
            Thread.sleep(25)
        }
        return null
    }

    /** The file, downloaded to the app's cache, handed to the viewer as the app's preview hands it. */
    private fun openOnTheDevice(file: File): EditorActivityPreview {
        val context = RuntimeEnvironment.getApplication()
        val stored = File(context.cacheDir, "1700_" + file.name)
        file.copyTo(stored, overwrite = true)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ExternalLibraryPreviewUtil.openSheetPreviewActivityFromFile(host, stored.absolutePath)

        val importIntent = shadowOf(host).nextStartedActivity
        assertEquals(ImportSpreadsheetActivityPreview::class.java.name, importIntent.component!!.className)
        val importer = Robolectric.buildActivity(ImportSpreadsheetActivityPreview::class.java, importIntent).create().get()
        val viewerIntent = shadowOf(importer).nextStartedActivity
        assertEquals(EditorActivityPreview::class.java.name, viewerIntent.component!!.className)
        return Robolectric.buildActivity(EditorActivityPreview::class.java, viewerIntent).setup().get()
    }

    private fun laidOutTabs(viewer: EditorActivityPreview): RecyclerView {
        val tabs = viewer.findViewById<RecyclerView>(R.id.rv_sheet_tabs)
        tabs.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        tabs.layout(0, 0, 2000, 100)
        return tabs
    }

    private fun tabTitles(viewer: EditorActivityPreview): List<String>? {
        val tabs = viewer.findViewById<RecyclerView>(R.id.rv_sheet_tabs)
        val count = tabs.adapter?.itemCount ?: 0
        if (count == 0) return null
        laidOutTabs(viewer)
        return (0 until count).mapNotNull {
            tabs.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<EditText>(R.id.sheet_tab_title)?.text?.toString()
        }
    }

    private fun formulaBar(viewer: EditorActivityPreview) =
        viewer.findViewById<TextView>(R.id.formula_bar_imposter).text.toString()

    /** The viewer keeps an open document by its name for the process's life: each test has its own file. */
    private fun budget(name: String): File = EngineTestSupport.ods(EngineTestSupport.tempDir(), "$name.ods",
        "<table:table table:name=\"Income\">"
            + "<table:table-row>"
            + "<table:table-cell office:value-type=\"string\"><text:p>Salary</text:p></table:table-cell>"
            + "<table:table-cell office:value-type=\"float\" office:value=\"4200\"><text:p>4200</text:p></table:table-cell>"
            + "</table:table-row><table:table-row>"
            + "<table:table-cell office:value-type=\"string\"><text:p>Bonus</text:p></table:table-cell>"
            + "</table:table-row></table:table>"
            + "<table:table table:name=\"Costs\"><table:table-row>"
            + "<table:table-cell office:value-type=\"string\"><text:p>Rent</text:p></table:table-cell>"
            + "</table:table-row></table:table>")

    @Test
    fun odsFileShowsItsSheetsAndCells() {
        val viewer = openOnTheDevice(budget("Budget"))
        val titles = waitFor { tabTitles(viewer) }
        assertEquals(listOf("Income", "Costs"), titles)
        assertEquals("1700_Budget", viewer.findViewById<TextView>(R.id.sheetTitleName).text.toString())
        assertEquals("Salary", formulaBar(viewer))
        assertEquals(View.GONE, viewer.findViewById<View>(R.id.editor_loading_progress_bar).visibility)
    }

    @Test
    fun xlsxFileShowsItsSheetsAndCells() {
        val xlsx = EngineTestSupport.xlsx(EngineTestSupport.tempDir(), "Orders.xlsx",
            "<sheetData><row r=\"1\"><c r=\"A1\" t=\"s\"><v>0</v></c><c r=\"B1\"><v>12</v></c></row></sheetData>", "Pears")
        val viewer = openOnTheDevice(xlsx)
        assertEquals(listOf("Sales"), waitFor { tabTitles(viewer) })
        assertEquals("Pears", formulaBar(viewer))
    }

    @Test
    fun tappingAnotherTabShowsThatSheet() {
        val viewer = openOnTheDevice(budget("Tabs"))
        assertNotNull(waitFor { tabTitles(viewer) })
        val tabs = laidOutTabs(viewer)
        val costs = tabs.findViewHolderForAdapterPosition(1)!!.itemView
        val x = costs.left + costs.width / 2f
        val y = costs.top + costs.height / 2f
        val down = SystemClock.uptimeMillis()
        tabs.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        tabs.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
        assertEquals("Rent", waitFor { formulaBar(viewer).takeIf { it == "Rent" } })
    }

    @Test
    fun findMovesToTheMatchingCell() {
        val viewer = openOnTheDevice(budget("Find"))
        assertNotNull(waitFor { tabTitles(viewer) })
        viewer.findViewById<View>(R.id.search_find_replace).performClick()
        assertEquals(View.VISIBLE, viewer.findViewById<View>(R.id.findAndReplaceLayout).visibility)
        viewer.findViewById<EditText>(R.id.findEditText).setText("bonus")
        viewer.findViewById<View>(R.id.findNext).performClick()
        assertEquals("Bonus", waitFor { formulaBar(viewer).takeIf { it == "Bonus" } })
    }

    @Test
    fun damagedFileIsAnsweredByTheImportErrorDialog() {
        val damaged = EngineTestSupport.write(EngineTestSupport.tempDir(), "Broken.xlsx", "not a spreadsheet")
        val viewer = openOnTheDevice(damaged)
        // The device can't parse it, so it goes to the spreadsheet server's import, which isn't there.
        val dialog = waitFor { ShadowDialog.getLatestDialog() as? android.app.AlertDialog }
        assertNotNull(dialog)
        val message = dialog!!.findViewById<TextView>(android.R.id.message).text.toString()
        assertTrue(message, message == viewer.getString(R.string.error_during_import_spreadsheet)
            || message == viewer.getString(R.string.no_network_connection_retry_message))
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(viewer.isFinishing)
    }
}
