package com.zoho.creator.ui.page

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.GridView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.zoho.accounts.standin.SignInServer
import com.zoho.accounts.zohoaccounts.ChromeTabActivity
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.creator.a.sectionlist.ApplicationDashboardActivityKt
import com.zoho.creator.a.sectionlist.ApplicationSplashScreen
import com.zoho.creator.app.AppStartTestState
import com.zoho.creator.app.HandleRedirectActivity
import com.zoho.creator.app.SplashScreen
import com.zoho.creator.app.ZohoCreatorDashBoardActivity
import com.zoho.creator.ar.ModelSceneView
import com.zoho.creator.framework.standin.CreatorStandInServer
import com.zoho.creator.ui.report.base.ReportActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.time.Duration

/**
 * The app's pages as the user reaches them: signed in from the launcher, the app "Orders" opened
 * from the app list and a page tapped in its sections; the page screen shows what the app server's
 * stand-in serves for it.
 */
@RunWith(RobolectricTestRunner::class)
// One sandbox for the class (shadows given per test would start another, which then finds the posts that the
// first one's background work left on its main looper): the print service keeps jobs, the web view prints.
@Config(sdk = [35], shadows = [RecordingPrintManager::class, PrintingWebView::class])
class PageFromSectionsTest {

    private lateinit var signIn: SignInServer
    private lateinit var creator: CreatorStandInServer

    @Before
    fun startStandIns() {
        val app = RuntimeEnvironment.getApplication()
        creator = standInOnTheAppsPort()
        creator.start()
        signIn = SignInServer("creator-mobile", "unused-secret",
            SignInServer.Account("7001", "ann@example.com", "Ann Lee", "Ann", "Lee")).start()
        IAMOAuth2SDK.getInstance(app).init("creator-mobile", "Creator", signIn.url(), "creatorapp://",
            "ZohoCreator.meta.ALL", false)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
    }

    /** The app server's stand-in, from its data file, on the port res/raw/zc names, once no other run holds that port. */
    private fun standInOnTheAppsPort(): CreatorStandInServer {
        repeat(600) {
            try {
                return CreatorStandInServer(8099, java.io.File("stubs/server/creator-standin-data.json"))
            } catch (busy: java.net.BindException) {
                Thread.sleep(500)
            }
        }
        throw IllegalStateException("port 8099 stays busy")
    }

    @After
    fun stopStandIns() {
        endThePagesWork()
        signIn.stop()
        creator.stop()
        AppStartTestState.forgetEarlierStarts()
    }

    /** The screens the test built from the intents the app gave: the dashboards, the page and what it opened. */
    private val screens = mutableListOf<ActivityController<out Activity>>()

    /**
     * Ends what the test's page started: its embedded report loads in the background and adds its list to the
     * page from the main looper when its records come, so the test waits (bounded) until they are shown, then
     * takes its screens down and idles the looper; else the list came after the test, into the next one's start.
     */
    private fun endThePagesWork() {
        screens.firstOrNull { it.get() is PageActivity }?.get()?.let { page ->
            waitFor {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
                texts(page.window.decorView).takeIf { it.containsAll(listOf("Acme", "Globex", "Initech")) }
            }
        }
        screens.asReversed().forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun forgetEarlierStarts() = AppStartTestState.forgetEarlierStarts()
    }

    /**
     * Idles the main looper until [check] gives a value. With the Choreographer paused a frame comes only as the
     * clock moves, and until a requested layout's frame comes the looper holds back what is posted after it, so
     * each try then lets a frame's time pass.
     */
    private fun <T> waitFor(check: () -> T?): T? {
        repeat(400) {
            if (ShadowChoreographer.isPaused()) shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay())
            else shadowOf(Looper.getMainLooper()).idle()
            check()?.let { return it }
            Thread.sleep(25)
        }
        return null
    }

    /** The screen [from] starts next, built from the intent the app gave, after checking it targets [type]. */
    private fun <A : Activity> next(from: Activity?, type: Class<A>): A {
        val app = RuntimeEnvironment.getApplication()
        val intent = waitFor { from?.let { shadowOf(it).nextStartedActivity } ?: shadowOf(app).nextStartedActivity }!!
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().also { screens.add(it) }.get()
    }

    private fun texts(view: View, into: MutableList<String> = mutableListOf()): List<String> {
        if (view.visibility != View.VISIBLE) return into
        if (view is TextView && view.text.isNotEmpty()) into.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), into)
        return into
    }

    private fun find(view: View, text: String): View? {
        if (view.visibility != View.VISIBLE) return null
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Taps the view showing [text]: the nearest view from it up that takes clicks. */
    private fun tap(root: View, text: String) {
        var view: View? = waitFor { find(root, text) }
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Signs in from the launcher, opens the app "Orders" and taps its component [name], after [onTheDevice] set up the device. */
    private fun openFromSections(name: String, onTheDevice: () -> Unit = {}): PageActivity {
        val app = RuntimeEnvironment.getApplication()
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        splash.findViewById<View>(com.zoho.creator.app.R.id.splash_sign_in_button).performClick()
        var browser = shadowOf(app).nextStartedActivity
        if (browser.component?.className == ChromeTabActivity::class.java.name) {
            Robolectric.buildActivity(ChromeTabActivity::class.java, browser).setup()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            browser = shadowOf(app).nextStartedActivity
        }
        val redirect = SignInServer.browse(browser.dataString, "creatorapp://")
        Robolectric.buildActivity(HandleRedirectActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(redirect))).create()
        val dashboard = next(splash, ZohoCreatorDashBoardActivity::class.java)
        val grid = waitFor { dashboard.findViewById<GridView>(com.zoho.creator.app.R.id.gridView1)?.takeIf { (it.adapter?.count ?: 0) > 0 } }!!
        grid.adapter.getView(0, null, grid).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val appSplash = next(dashboard, ApplicationSplashScreen::class.java)
        val appDashboard = next(appSplash, ApplicationDashboardActivityKt::class.java)
        onTheDevice()
        tap(appDashboard.window.decorView, name)
        return next(appDashboard, PageActivity::class.java)
    }

    @Test
    fun nativePageShowsItsFormAndItsButtonRunsItsFunction() {
        val page = openFromSections("Overview")
        val root = page.window.decorView
        val shown = waitFor { texts(root).takeIf { it.contains("Close open orders") && it.contains("Customer *") } }
        assertNotNull(texts(root).toString(), shown)
        // The embedded form's card-scan and drafts items stay out of the page's bar.
        val bar = page.findViewById<Toolbar>(com.zoho.creator.app.R.id.toolBarStartScreen).menu
        assertFalse(listOf(com.zoho.creator.app.R.id.form_card_scan, com.zoho.creator.app.R.id.preview_draft_item).any { bar.findItem(it)?.isVisible == true })
        tap(root, "Close open orders")
        val statuses = { creator.data().getJSONObject("records").getJSONArray("Order").let { o -> (0 until o.length()).map { o.getJSONObject(it).getString("Status") } } }
        assertNotNull(statuses().toString(), waitFor { statuses().takeIf { "Open" !in it } })
        // The function's answer shows with its Ok drawn in a colour of its own on the dialog.
        val answer = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && find(it.window!!.decorView, "Ok") != null } }!!
        val ok = find(answer.window!!.decorView, "Ok") as TextView
        val surface = ((answer.window!!.decorView.background as InsetDrawable).drawable as GradientDrawable).color!!.defaultColor
        assertNotEquals(surface, ok.currentTextColor)
        ok.performClick()
    }

    @Test
    fun nativePageShowsItsChartOfTheOrdersByStatus() {
        val page = openFromSections("Overview")
        val chart = waitFor { webViews(page.window.decorView).firstOrNull { it.id == com.zoho.creator.app.R.id.pageChartWebView } }
        val html = shadowOf(chart!!).lastLoadDataWithBaseURL!!.data
        assertTrue(html, html.contains("[\"Open\",2]") && html.contains("[\"Closed\",1]") && html.contains("#4e79a7"))
        // the chart page's scripts are in the app's assets
        val scripts = Regex("file:///android_asset/([^\"]+)").findAll(html).map { it.groupValues[1] }.toList()
        assertEquals(listOf("jquery.js", "d3.min.js", "zc.min.js", "pagechart.js"), scripts)
        scripts.forEach { page.assets.open(it).close() }
    }

    @Test
    fun tappingABarOfItsChartOpensTheReportWithThatBarsOrders() {
        val page = openFromSections("Overview")
        var chart: View? = waitFor { webViews(page.window.decorView).firstOrNull { it.id == com.zoho.creator.app.R.id.pageChartWebView } }
        while (chart != null && !chart.hasOnClickListeners()) chart = chart.parent as? View
        chart!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheetChart = waitFor { ShadowDialog.getLatestDialog()?.window?.decorView?.let { webViews(it) }
            ?.firstOrNull { it.id == com.zoho.creator.app.R.id.pageChartWebView } }!!
        // The host runs no page scripts: the bar "Open" is tapped by posting to the chart's bridge what zc.min.js posts
        // for it, from the chart's drill-down in the page the web view loaded.
        val html = shadowOf(sheetChart).lastLoadDataWithBaseURL!!.data
        val drillDown = JSONObject(html.substringAfter("JSON.stringify(").substringBefore(");")).getJSONObject("drillDown")
        val bridge = shadowOf(sheetChart).getJavascriptInterface("zcMobileChart")!!
        bridge.javaClass.getMethod("postChartTask", String::class.java).apply { isAccessible = true }
            .invoke(bridge, JSONObject().put("url", drillDown.getString("url") + "?" + drillDown.getString("field") + "=Open").toString())
        val report = next(page, ReportActivity::class.java)
        val shown = waitFor { texts(report.window.decorView).takeIf { it.containsAll(listOf("Acme", "Initech")) } }
        assertNotNull(texts(report.window.decorView).toString(), shown)
        assertFalse(texts(report.window.decorView).toString(), "Globex" in texts(report.window.decorView))
    }

    @Test
    fun nativePageShowsTheRecordsOfItsReport() {
        val page = openFromSections("Overview")
        val shown = waitFor { texts(page.window.decorView).takeIf { it.containsAll(listOf("Acme", "Globex", "Initech")) } }
        assertNotNull(texts(page.window.decorView).toString(), shown)
    }

    @Test
    fun nativePagePrintsFromItsMenu() {
        RecordingPrintManager.jobs.clear()
        val page = openFromSections("Overview")
        waitFor { texts(page.window.decorView).takeIf { it.contains("Close open orders") } }
        shadowOf(page).clickMenuItem(com.zoho.creator.app.R.id.zml_page_print)
        val job = waitFor { RecordingPrintManager.jobs.firstOrNull() }
        assertEquals("Overview", job?.first)
        assertTrue(job!!.second is com.zoho.creator.zml.android.ui.PagePrintAdapter)
    }

    @Test
    fun nativePageShowsTheModelOfItsArViewer() {
        val page = openFromSections("Overview") {
            // The device runs AR: it holds ARCore, as the store installs it there.
            shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply {
                packageName = "com.google.ar.core"
                longVersionCode = 261960000
                applicationInfo = ApplicationInfo().apply { packageName = "com.google.ar.core" }
            })
            // The model's scene draws a frame on every display tick: ticks come only as the clock moves.
            ShadowChoreographer.setPaused(true)
        }
        val root = page.window.decorView
        // The viewer downloads the model from the page's AR download into its cache and shows it in its 3D scene.
        val scene = waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            root.findViewById<ViewGroup>(com.zoho.creator.app.R.id.ar_content_layout)?.getChildAt(0) as? ModelSceneView
        }
        assertNotNull(texts(root).toString(), scene)
        assertEquals("Chair", root.findViewById<TextView>(com.zoho.creator.app.R.id.model_name_textview).text.toString())
        assertTrue(File(page.cacheDir, "ar/models/jane/chair_model/scene.glb").isFile)
        // Its expand button shows the viewer over the whole screen.
        root.findViewById<View>(com.zoho.creator.app.R.id.action_btn).performClick()
        val expanded = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.window?.decorView === scene!!.rootView } }
        assertNotNull(expanded)
    }

    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun htmlPageShowsItsContent() {
        val page = openFromSections("Summary")
        val shown = waitFor {
            webViews(page.window.decorView).mapNotNull { shadowOf(it).lastLoadDataWithBaseURL?.data }.firstOrNull { it.contains("Order summary") }
        }
        assertNotNull(webViews(page.window.decorView).map { shadowOf(it).lastLoadDataWithBaseURL?.data ?: shadowOf(it).lastLoadedUrl }.toString(), shown)
    }

    @Test
    fun htmlPageShowsTheOrdersOfItsEmbeddedReport() {
        val page = openFromSections("Summary")
        val shown = waitFor { texts(page.window.decorView).takeIf { it.containsAll(listOf("Acme", "Globex", "Initech")) } }
        assertNotNull(texts(page.window.decorView).toString(), shown)
    }

    /**
     * A tap on the page's element whose onclick calls the page's bridge [call] (its web views run no
     * script here): the bridge the page gave that web view is called with the onclick's arguments.
     */
    private fun tapPageScript(page: PageActivity, call: String) {
        val onclick = Regex("ZCAndroid\\.$call\\(([^)]*)\\)")
        val found = waitFor {
            webViews(page.window.decorView).firstNotNullOfOrNull { view ->
                shadowOf(view).lastLoadDataWithBaseURL?.data?.replace("&quot;", "\"")?.let { onclick.find(it) }?.let { view to it.groupValues[1] }
            }
        }
        assertNotNull(webViews(page.window.decorView).map { shadowOf(it).lastLoadDataWithBaseURL?.data }.toString(), found)
        val bridge = shadowOf(found!!.first).getJavascriptInterface("ZCAndroid") as ComponentJsBridge
        val args = Regex("\"[^\"]*\"|'[^']*'|[0-9]+").findAll(found.second)
            .map { val arg = it.value; if (arg[0] == '"' || arg[0] == '\'') arg.substring(1, arg.length - 1) else arg.toInt() }.toList()
        bridge.javaClass.methods.first { it.name == call }.invoke(bridge, *args.toTypedArray())
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun htmlPageButtonOfItsFormOpensTheFormWhoseRecordReachesTheServer() {
        val page = openFromSections("Summary")
        tapPageScript(page, "loadComp")
        val form = next(page, com.zoho.creator.ui.form.FormActivity::class.java)
        val journey = com.zoho.creator.ui.form.FormJourney()
        journey.valueBox(form, "Customer").setText("Wayne")
        journey.valueBox(form, "Quantity").setText("5")
        journey.press(form, "Submit")
        val customers = { creator.data().getJSONObject("records").getJSONArray("Order").let { o -> (0 until o.length()).map { o.getJSONObject(it).getString("Customer") } } }
        assertNotNull(customers().toString(), waitFor { customers().takeIf { "Wayne" in it } })
    }

    @Test
    fun htmlPageLinkOpensTheFormInItsNamedFrame() {
        val page = openFromSections("Summary")
        tapPageScript(page, "loadComponentInInlineIframe")
        val shown = waitFor { texts(page.window.decorView).takeIf { it.contains("Customer *") } }
        assertNotNull(texts(page.window.decorView).toString(), shown)
    }

    @Test
    fun htmlPagePrintsFromItsHeader() {
        RecordingPrintManager.jobs.clear()
        val page = openFromSections("Summary")
        tapPageScript(page, "doHtmlContentPrint")
        val job = waitFor { RecordingPrintManager.jobs.firstOrNull() }
        assertNotNull("no print job", job)
        assertTrue(job!!.second is PrintAdapterWrapper)
    }
}

/**
 * The web view's engine as printing needs it: a page it is given finishes loading, a script's
 * result comes back to its callback, and it makes a print adapter of its page.
 */
@Implements(WebView::class)
class PrintingWebView : org.robolectric.shadows.ShadowWebView() {
    @Implementation
    override fun loadDataWithBaseURL(baseUrl: String?, data: String?, mimeType: String?, encoding: String?, historyUrl: String?) {
        performSuccessfulPageLoadClientCallbacks()
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
    }

    @Implementation
    override fun evaluateJavascript(script: String?, callback: android.webkit.ValueCallback<String>?) {
        super.evaluateJavascript(script, callback)
        callback?.onReceiveValue("null")
    }

    @Implementation
    fun createPrintDocumentAdapter(documentName: String): android.print.PrintDocumentAdapter = object : android.print.PrintDocumentAdapter() {
        override fun onLayout(oldAttributes: android.print.PrintAttributes?, newAttributes: android.print.PrintAttributes?, cancellationSignal: android.os.CancellationSignal?, callback: LayoutResultCallback?, extras: android.os.Bundle?) {}
        override fun onWrite(pages: Array<out android.print.PageRange>?, destination: android.os.ParcelFileDescriptor?, cancellationSignal: android.os.CancellationSignal?, callback: WriteResultCallback?) {}
    }
}

/** The print service as the test sees it: each job the app starts is kept with its document adapter. */
@Implements(android.print.PrintManager::class)
class RecordingPrintManager {
    @Implementation
    fun print(name: String, adapter: android.print.PrintDocumentAdapter, attributes: android.print.PrintAttributes?): android.print.PrintJob? {
        jobs.add(name to adapter)
        return null
    }

    companion object {
        val jobs = mutableListOf<Pair<String, android.print.PrintDocumentAdapter>>()
    }
}
