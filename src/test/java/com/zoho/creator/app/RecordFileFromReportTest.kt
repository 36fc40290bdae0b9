package com.zoho.creator.app

import android.app.Activity
import android.app.DownloadManager
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.VideoView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.creator.a.sectionlist.ApplicationDashboardActivityKt
import com.zoho.creator.a.sectionlist.ApplicationSplashScreen
import com.zoho.creator.ui.report.base.ReportActivity
import com.zoho.creator.ui.report.base.detailview.DetailViewListActivity
import com.zoho.creator.ui.report.base.filepreview.file.ReportFilePreviewActivity
import com.zoho.sheet.android.integration.editor.EditorActivityPreview
import com.zoho.sheet.android.integration.editor.ImportSpreadsheetActivityPreview
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.PdfPageAdapter
import java.io.File
import java.time.Duration

/**
 * A record's file as the user reaches it: signed in from the launcher, the app "Orders", its report
 * "All Orders", a record's detail, and a tap on the file its file field holds. The preview fetches
 * the file from the app's server: a spreadsheet opens from there in the spreadsheet viewer, a text
 * file is shown, and a file with no preview is handed to the device's download manager. The report
 * "All Documents" holds an image, a PDF and a video, each shown by its own viewer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], shadows = [HostPdfProcessor::class])
class RecordFileFromReportTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun forgetEarlierStarts() = AppStartTestState.forgetEarlierStarts()
    }

    private var standIns: LauncherSignIn? = null

    @After
    fun stopStandIns() {
        standIns?.stop()
        AppStartTestState.forgetEarlierStarts()
    }

    /**
     * Lets the app work (its main looper's clock moving on with the wait) until [check] gives a value,
     * for up to a minute: on a loaded machine the spreadsheet viewer's first workbook takes long to open.
     */
    private fun <T> waitFor(check: () -> T?): T? {
        val end = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            check()?.let { return it }
            Thread.sleep(25)
        }
        return null
    }

    private fun <A : Activity> open(type: Class<A>, intent: Intent?): A {
        assertEquals(type.name, intent?.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun texts(view: View, into: MutableList<String> = mutableListOf()): List<String> {
        if (view.visibility != View.VISIBLE) return into
        if (view is TextView && view.text.isNotEmpty()) into.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), into)
        return into
    }

    private fun find(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Scrolls each list on screen to its last row, as the user does to reach the rows below. */
    private fun scrollToTheEnd(view: View) {
        if (view is RecyclerView) view.adapter?.let { view.scrollToPosition(it.itemCount - 1) }
        if (view is android.widget.AbsListView) view.adapter?.let { view.setSelection(it.count - 1) }
        if (view is ViewGroup) for (i in 0 until view.childCount) scrollToTheEnd(view.getChildAt(i))
    }

    /** Taps the view showing [text], or the nearest view up from it that takes clicks. */
    private fun tap(root: View, text: String) {
        var view: View? = find(root, text)
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** From the launcher to the file preview that a tap on [file] in [customer]'s detail in [reportName] starts. */
    private fun previewOfTheFileOf(customer: String, file: String, reportName: String = "All Orders"): ReportFilePreviewActivity {
        val standIn = LauncherSignIn("7301", File("stubs/server/creator-standin-data.json")).also { standIns = it }
        val dashboard = standIn.toDashboard()
        val grid = dashboard.findViewById<GridView>(R.id.gridView1)
        grid.adapter.getView(0, null, grid).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val appSplash = open(ApplicationSplashScreen::class.java, shadowOf(dashboard).nextStartedActivity)
        val sections = open(ApplicationDashboardActivityKt::class.java, waitFor { shadowOf(appSplash).nextStartedActivity })
        waitFor { find(sections.window.decorView, reportName) ?: null.also { scrollToTheEnd(sections.window.decorView) } }
        tap(sections.window.decorView, reportName)
        val report = open(ReportActivity::class.java, shadowOf(sections).nextStartedActivity)
        waitFor { find(report.window.decorView, customer) }
        tap(report.window.decorView, customer)
        val detail = open(DetailViewListActivity::class.java, shadowOf(report).nextStartedActivity)
        val shown = waitFor { find(detail.window.decorView, file) }
        assertEquals(texts(detail.window.decorView).toString(), file, (shown as TextView?)?.text?.toString())
        tap(detail.window.decorView, file)
        return open(ReportFilePreviewActivity::class.java, shadowOf(detail).nextStartedActivity)
    }

    @Test
    fun aSpreadsheetFileOfAnOrderOpensInTheViewer() {
        val preview = previewOfTheFileOf("Globex", "stock.csv")
        val open = waitFor { preview.findViewById<Button>(com.zoho.creator.ui.base.R.id.zc_file_preview_download_button)?.takeIf { it.isShown } }
        assertEquals(texts(preview.window.decorView).toString(), preview.getString(com.zoho.creator.ui.base.R.string.ui_label_open), open?.text?.toString())
        // The preview has fetched the file from the app's server into the device's cache.
        val cached = File(preview.cacheDir, "seed_stock.csv")
        assertEquals("Item,Stock\nPears,12\nApples,30\n", waitFor { cached.takeIf { it.length() > 0 } }?.readText())
        open!!.performClick()
        // The viewer keeps its files on the device's storage, which the user lets it use.
        shadowOf(preview.application).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val importIntent = shadowOf(preview).nextStartedActivity
        assertEquals(ImportSpreadsheetActivityPreview::class.java.name, importIntent?.component?.className)
        val importer = Robolectric.buildActivity(ImportSpreadsheetActivityPreview::class.java, importIntent).create().get()
        val viewer = open(EditorActivityPreview::class.java, shadowOf(importer).nextStartedActivity)
        val tabs = waitFor { viewer.findViewById<androidx.recyclerview.widget.RecyclerView>(com.zoho.sheet.android.integration.R.id.rv_sheet_tabs)
            ?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        assertEquals(1, tabs?.adapter?.itemCount)
        assertEquals("Item", viewer.findViewById<TextView>(com.zoho.sheet.android.integration.R.id.formula_bar_imposter).text.toString())
    }

    @Test
    fun aTextFileOfAnOrderIsShownInThePreview() {
        val preview = previewOfTheFileOf("Initech", "invoice.txt")
        val text = waitFor { preview.findViewById<TextView>(com.zoho.creator.ui.base.R.id.zc_file_preview_text_file_view)?.takeIf { it.isShown && it.text.isNotEmpty() } }
        assertEquals(texts(preview.window.decorView).toString(), "Invoice 103: 1 unit", text?.text?.toString()?.trim())
    }

    @Test
    fun thePreviewOfAnOrdersOnlyFileIsTitledWithItsName() {
        val preview = previewOfTheFileOf("Initech", "invoice.txt")
        // The file opens on the preview's first page, whose file names the screen.
        assertEquals(texts(preview.window.decorView).toString(), "invoice.txt", waitFor { preview.actionBarTitleView.text?.toString()?.takeIf { it.isNotEmpty() } })
    }

    @Test
    fun aFileWithNoPreviewIsDownloadedToTheDevice() {
        val preview = previewOfTheFileOf("Acme", "terms.docx")
        val download = waitFor { preview.findViewById<Button>(com.zoho.creator.ui.base.R.id.zc_file_preview_download_button)?.takeIf { it.isShown } }
        assertEquals(texts(preview.window.decorView).toString(), preview.getString(com.zoho.creator.ui.base.R.string.file_preview_error_not_available),
            preview.findViewById<TextView>(com.zoho.creator.ui.base.R.id.zc_file_preview_error_message_text_view).text.toString())
        download!!.performClick()
        // The device's download manager gets the file's address at the app's server, with the user's token.
        val downloads = shadowOf(preview.getSystemService(DownloadManager::class.java))
        assertEquals(1, waitFor { downloads.requestCount.takeIf { it > 0 } })
        val request = shadowOf((0L..9L).firstNotNullOf { downloads.getRequest(it) })
        assertEquals("terms.docx", request.destination.lastPathSegment)
        assertEquals("http://127.0.0.1:8099/api/v2/jane/orders/report/All_Orders/101/Attachment/download?filepath=seed_terms.docx",
            request.uri.toString())
        val headers = request.requestHeaders.associate { it.first to it.second }
        assertTrue(headers.toString(), headers["Authorization"]?.startsWith("Zoho-oauthtoken ") == true)
        // The download manager fetches the address with the request's headers into the device's downloads.
        val connection = java.net.URL(request.uri.toString()).openConnection() as java.net.HttpURLConnection
        headers.forEach { (name, value) -> connection.setRequestProperty(name, value) }
        val saved = File(request.destination.path!!).apply { parentFile?.mkdirs(); writeBytes(connection.inputStream.readBytes()) }
        assertEquals("Terms of sale", saved.readText())
    }

    @Test
    fun anImageFileOfADocumentIsShownInThePreview() {
        val preview = previewOfTheFileOf("Roof photo", "photo.png", "All Documents")
        val image = waitFor { preview.findViewById<ImageView>(com.zoho.creator.ui.base.R.id.zc_file_preview_image_view)?.takeIf { it.isShown && it.drawable != null } }
        // The image fetched from the app's server: 4 by 3 pixels.
        val bitmap = (image?.drawable as BitmapDrawable?)?.bitmap
        assertEquals(texts(preview.window.decorView).toString(), 4 to 3, bitmap?.let { it.width to it.height })
    }

    @Test
    fun aPdfFileOfADocumentShowsItsPage() {
        val preview = previewOfTheFileOf("Site plan", "plan.pdf", "All Documents")
        val pages = waitFor { preview.findViewById<LinearLayout>(com.zoho.creator.ui.base.R.id.zc_file_preview_container_layout)
            ?.let { container -> (0 until container.childCount).map { container.getChildAt(it) }.filterIsInstance<RecyclerView>().firstOrNull() }
            ?.takeIf { it.isShown && it.childCount > 0 } }
        assertEquals(texts(preview.window.decorView).toString(), 1, pages?.adapter?.itemCount)
        // The page is drawn into a bitmap the width of the list's pages.
        val page = (pages!!.getChildAt(0) as ImageView).drawable as BitmapDrawable
        assertEquals((pages.adapter as PdfPageAdapter).pageWidth, page.bitmap.width)
    }

    @Test
    fun aVideoFileOfADocumentPlaysInThePreview() {
        val preview = previewOfTheFileOf("Walkthrough", "walkthrough.mp4", "All Documents")
        val video = waitFor { preview.findViewById<LinearLayout>(com.zoho.creator.ui.base.R.id.zc_media_preview_layout)
            ?.let { layout -> (0 until layout.childCount).map { layout.getChildAt(it) }.filterIsInstance<VideoView>().firstOrNull() }
            ?.takeIf { shadowOf(it).videoURIString != null } }
        // The player plays the file the preview fetched from the app's server into the device's cache.
        val cached = File(preview.cacheDir, "seed_walkthrough.mp4")
        assertEquals(texts(preview.window.decorView).toString(), Uri.fromFile(cached).toString(), video?.let { shadowOf(it).videoURIString })
        assertEquals(478L, cached.length())
        assertEquals(org.robolectric.shadows.ShadowVideoView.START, shadowOf(video!!).currentVideoState)
    }
}
