package com.zoho.creator.app

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.GridView
import android.widget.ListView
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import com.zoho.creator.a.sectionlist.ApplicationDashboardActivityKt
import com.zoho.creator.a.sectionlist.ApplicationSplashScreen
import com.zoho.creator.ui.form.FormActivity
import com.zoho.creator.ui.form.FormFragment
import com.zoho.creator.ui.form.FormJourney
import com.zoho.creator.ui.report.base.ReportActivity
import com.zoho.creator.ui.report.base.detailview.DetailViewListActivity
import com.zoho.creator.ui.report.calendarreport.CalendarEventsListActivity
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.report.ZCColumn
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.ZCReportRecordValueImpl
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.ui.report.base.actions.ReportActionHandler
import com.zoho.creator.ui.report.listreport.TableViewListReportAdapter
import com.zoho.creator.ui.report.listreport.TableViewListReportItemViewBuilderHelper
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.alamkanak.weekview.WeekView
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.MapView
import android.view.MotionEvent
import android.os.SystemClock
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The report types beside the list (timeline, pivot, map, table) as the user reaches them: signed in from the
 * launcher, the app "Orders" opened from the app list, the report tapped in its sections; the report
 * screen the tap starts shows what the creator stand-in holds for it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ReportTypesFromSectionsTest {

    /** The creator stand-in's data file, which a test may swap for a copy of its own before the stand-ins start. */
    private var data = java.io.File("stubs/server/creator-standin-data.json")

    private val launcher by lazy { standInsOnTheAppsPort() }

    /** The stand-ins, once no other run holds the creator stand-in's port. */
    private fun standInsOnTheAppsPort(): LauncherSignIn {
        repeat(600) {
            try {
                return LauncherSignIn("7001", data)
            } catch (busy: java.net.BindException) {
                Thread.sleep(500)
            }
        }
        throw IllegalStateException("port 8099 stays busy")
    }

    @After
    fun stopStandIns() = launcher.stop()

    companion object {
        @JvmStatic
        @BeforeClass
        fun forgetEarlierStarts() = AppStartTestState.forgetEarlierStarts()
    }

    /** Lets the app work (its main looper's clock moving on with the wait) until [check] gives a value. */
    private fun <T> waitFor(check: () -> T?): T? {
        repeat(400) {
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

    /** Taps the row showing [text]: the nearest view from it up that takes clicks. */
    private fun tap(root: View, text: String) {
        var view: View? = find(root, text)
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Scrolls each list on screen on by half its height (back to its top from its end), as the user does looking for a row. */
    private fun scrollOn(view: View) {
        if (view is androidx.recyclerview.widget.RecyclerView) {
            if (view.canScrollVertically(1)) view.scrollBy(0, view.height / 2) else view.scrollToPosition(0)
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) scrollOn(view.getChildAt(i))
    }

    /** From the launcher to the sections of the app "Orders". */
    private fun openSections(): ApplicationDashboardActivityKt {
        val dashboard = launcher.toDashboard()
        val grid = dashboard.findViewById<GridView>(R.id.gridView1)
        grid.adapter.getView(0, null, grid).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val appSplash = open(ApplicationSplashScreen::class.java, shadowOf(dashboard).nextStartedActivity)
        return open(ApplicationDashboardActivityKt::class.java, waitFor { shadowOf(appSplash).nextStartedActivity })
    }

    /** The screen that tapping [name] in the [sections] starts. */
    private fun <A : Activity> openFrom(sections: Activity, name: String, type: Class<A>): A {
        waitFor { find(sections.window.decorView, name) ?: null.also { scrollOn(sections.window.decorView) } }
        tap(sections.window.decorView, name)
        return open(type, shadowOf(sections).nextStartedActivity)
    }

    /** From the launcher to the report screen that tapping [name] in the app "Orders" starts. */
    private fun openReport(name: String): ReportActivity = openFrom(openSections(), name, ReportActivity::class.java)

    @Test
    fun theOrdersPivotShowsTheQuantityOfEachStatus() {
        val report = openReport("Orders Pivot")
        val page = waitFor { report.findViewById<WebView>(com.zoho.creator.ui.report.pivot.R.id.pivot_webview)?.let { shadowOf(it).lastLoadedUrl } }
        // The page the web view loads, as it reads it.
        val shown = java.net.URL(page).readText()
        assertTrue(shown, shown.contains("<tr><td>Closed</td><td>7</td></tr><tr><td>Open</td><td>4</td></tr><tr><td>Total</td><td>11</td></tr>"))
    }

    /** The header's texts then each row's, once the table tapped in [sections] shows its three shipments (else all the screen's). */
    private fun shipmentsTable(sections: Activity): List<String> {
        val report = openFrom(sections, "Shipments Table", ReportActivity::class.java)
        val rows = waitFor { report.findViewById<ViewGroup>(com.zoho.creator.ui.report.base.R.id.table_recycler_view)?.takeIf { it.childCount == 3 } }
            ?: return texts(report.window.decorView)
        return texts(report.findViewById(com.zoho.creator.ui.report.base.R.id.table_header_scrollview)) + (0 until 3).flatMap { texts(rows.getChildAt(it)) }
    }

    @Test
    fun theShipmentsTableShowsAFieldHeaderOverARowForEachShipment() {
        val sections = openSections()
        val shown = listOf("Order", "Carrier", "Ship date", "102", "Rail", "16-Dec-2026", "101", "Road", "03-Dec-2026", "102", "Air", "16-Jan-2027")
        assertEquals(shown, shipmentsTable(sections))
        // Opened again it first shows its cached copy, and with the server down only that copy.
        assertEquals(shown, shipmentsTable(sections))
        launcher.creator.stop()
        assertEquals(shown, shipmentsTable(sections))
    }

    @Test
    fun theShipmentsTablesRecordsCountOpensItsSummaryOfTheOrderNumbers() {
        val report = openReport("Shipments Table")
        waitFor { report.findViewById<TextView>(com.zoho.creator.ui.report.base.R.id.count_view)?.takeIf { it.text.toString() == "3" } }
        tap(report.window.decorView, "Total records: ")
        val summary = { texts(report.findViewById(com.zoho.creator.ui.report.base.R.id.aggregate_summary_container)) }
        val shown = listOf("Order", "Minimum", "101", "Maximum", "102", "Average", "101.67", "Total", "305")
        // The drawer it opens in slides on draws.
        assertEquals(shown, waitFor { draw(report.window.decorView); summary().takeIf { it == shown } } ?: summary())
    }

    @Test
    fun aSubformEntryTappedInATableRowBoundToAnotherRecordOpensThatRecordsEntry() {
        val report = openReport("Shipments Table")
        val rows = waitFor { report.findViewById<RecyclerView>(com.zoho.creator.ui.report.base.R.id.table_recycler_view)?.takeIf { it.childCount == 3 } }!!
        val adapter = rows.adapter!!
        val held = { name: String -> adapter.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(adapter) }
        val column = ZCColumn("Items", ZCFieldType.SUB_FORM, "Items").apply { isLinkedSubform = true }
        val builder = TableViewListReportItemViewBuilderHelper(report, null, held("report") as ZCReport, listOf(column), held("actionHandler") as ReportActionHandler)
        val cell = LinearLayout(report)
        val row = TableViewListReportAdapter.ItemViewHolder(rows.getChildAt(0)).apply { viewsList.add(cell) }
        // The row's cell shows record 1's entries, then (recycled) record 2's.
        for (id in listOf("1", "2")) builder.setFieldValuesInView(row, ZCRecord(id, mutableListOf(ZCReportRecordValueImpl(column, linkedMapOf("entry$id" to "<img src=\"x.png\">")))), false)
        (shadowOf(cell.getChildAt(0) as WebView).getJavascriptInterface("Component") as TableViewListReportItemViewBuilderHelper.JavaScriptInterface).openSubformSummary(1)
        assertEquals("entry2", shadowOf(report).nextStartedActivity.getStringExtra("SUBFORM_REC_ID"))
    }

    @Test
    fun anInspectionShowsItsInspectorsNameAndSiteListedAndInItsDetailAndTheNamesPartsOnEdit() {
        val report = openReport("All Inspections")
        val listed = waitFor { texts(report.window.decorView).takeIf { "Dr. Amara Osei" in it } }
        assertTrue(texts(report.window.decorView).toString(), listed != null && "14 Ring Road Accra, Greater Accra GA-101 Ghana" in listed && "+353214567890" in listed)
        tap(report.window.decorView, "Boiler survey")
        val detail = open(DetailViewListActivity::class.java, shadowOf(report).nextStartedActivity)
        val shown = waitFor { texts(detail.window.decorView).takeIf { it.containsAll(listOf("Dr. Amara Osei", "14 Ring Road\nAccra, Greater Accra GA-101\nGhana", "+353214567890")) } }
        assertTrue(texts(detail.window.decorView).toString(), shown != null)
        val edit = waitFor { shadowOf(detail).optionsMenu?.let { menu -> (0 until menu.size()).map { menu.getItem(it) }.firstOrNull { it.isVisible && it.title == "Edit" } } }
        edit!!.actionView!!.performClick()
        val form = open(FormActivity::class.java, shadowOf(detail).nextStartedActivity)
        val inspector = FormJourney().field(form, "Inspector")
        val parts = { texts(inspector).filter { it != "Inspector" } }
        assertEquals(listOf("Dr.", "Amara", "Osei"), waitFor { parts().takeIf { it == listOf("Dr.", "Amara", "Osei") } } ?: parts())
        // Opened again with the server down, the report shows its cached copy.
        launcher.creator.stop()
        val cached = open(ReportActivity::class.java, report.intent)
        assertTrue(texts(cached.window.decorView).toString(), waitFor { texts(cached.window.decorView).takeIf { "+353214567890" in it } } != null)
    }

    @Test
    fun aMachineEditedFromItsDetailShowsItsModelAndKeepsItWhenSubmittedUnchanged() {
        val report = openReport("All Machines")
        waitFor { find(report.window.decorView, "Water pump") }
        tap(report.window.decorView, "Water pump")
        val detail = open(DetailViewListActivity::class.java, shadowOf(report).nextStartedActivity)
        val edit = waitFor { shadowOf(detail).optionsMenu?.let { menu -> (0 until menu.size()).map { menu.getItem(it) }.firstOrNull { it.isVisible && it.title == "Edit" } } }
        edit!!.actionView!!.performClick()
        val form = open(FormActivity::class.java, shadowOf(detail).nextStartedActivity)
        val journey = FormJourney()
        // The form opens on the record's model, its name shown.
        assertNotNull(waitFor { journey.textView(journey.field(form, "Model"), "Pump")?.takeIf { it.width > 0 } })
        journey.press(form, "Submit")
        assertNotNull(waitFor { form.isFinishing.takeIf { it } })
        val held = launcher.creator.data().getJSONObject("records").getJSONArray("Machine").getJSONObject(0)
        assertEquals("Pump", held.optJSONObject("Model")?.optString("model_name") ?: held.opt("Model"))
    }

    @Test
    fun aNewInspectionsPrefixPickedFromItsSheetIsListedInAllInspectionsAndItsWebsiteInItsDetail() {
        val sections = openSections()
        val form = openFrom(sections, "Inspection", FormActivity::class.java)
        val journey = FormJourney()
        journey.valueBox(form, "Title").setText("Roof survey")
        val inspector = journey.field(form, "Inspector")
        journey.tap(inspector.findViewById(R.id.fieldValueEditTextPrefix))
        val fragment = form.supportFragmentManager.findFragmentById(R.id.fragment_place) as androidx.fragment.app.Fragment
        val sheet = waitFor { fragment.childFragmentManager.findFragmentByTag("BottomSheetTag")?.view }!!
        val list = sheet.findViewById<ListView>(R.id.bottom_sheet_list_view)
        val ms = (0 until list.adapter.count).first { list.adapter.getItem(it) == "Ms." }
        list.performItemClick(list.adapter.getView(ms, null, list), ms, list.adapter.getItemId(ms))
        inspector.findViewById<EditText>(R.id.fieldValueEditTextFirstName).setText("Ada")
        inspector.findViewById<EditText>(R.id.fieldValueEditTextLastName).setText("Lane")
        journey.valueBox(form, "Website").setText("https://example.org/x")
        journey.press(form, "Submit")
        waitFor { journey.valueBox(form, "Title").takeIf { it.text.isEmpty() } }
        val report = openFrom(sections, "All Inspections", ReportActivity::class.java)
        val listed = waitFor { texts(report.window.decorView).takeIf { "Ms. Ada Lane" in it } }
        assertTrue(texts(report.window.decorView).toString(), listed != null)
        tap(report.window.decorView, "Roof survey")
        val detail = open(DetailViewListActivity::class.java, shadowOf(report).nextStartedActivity)
        val shown = waitFor { texts(detail.window.decorView).takeIf { "https://example.org/x" in it } }
        assertTrue(texts(detail.window.decorView).toString(), shown != null)
    }

    @Test
    fun anAddressTypedIntoANewContactsBoxesIsShownInItsDetail() {
        val sections = openSections()
        val form = openFrom(sections, "Contact", FormActivity::class.java)
        val journey = FormJourney()
        // Each is typed, in screen order, into a box the form shows for it, which takes focus as a tap gives it (the
        // activity's focus as Robolectric reports it is set by hand).
        for ((field, box, text) in listOf(Triple("Name", R.id.fieldValueEditTextFirstName, "Wanjiru"),
                Triple("Address", R.id.fieldValueEditTextAddressLine1, "4 Moi Avenue"), Triple("Address", R.id.fieldValueEditTextCity, "Nairobi"),
                Triple("Address", R.id.fieldValueEditTextPostalCode, "00100"))) {
            val typed = journey.field(form, field).findViewById<EditText>(box).apply { assertTrue(field, isShown && requestFocus()) }
            shadowOf(form).setCurrentFocus(typed)
            typed.setText(text)
        }
        // Then the country is picked from its box's sheet.
        journey.tap(journey.field(form, "Address").findViewById(R.id.fieldValueEditTextCountry))
        val sheets = (form.supportFragmentManager.findFragmentById(R.id.fragment_place) as FormFragment).childFragmentManager
        val list = waitFor { sheets.findFragmentByTag("BottomSheetTag")?.view }!!.findViewById<ListView>(R.id.bottom_sheet_list_view)
        val kenya = (0 until list.adapter.count).first { list.adapter.getItem(it) == "Kenya" }
        list.performItemClick(list.adapter.getView(kenya, null, list), kenya, list.adapter.getItemId(kenya))
        journey.press(form, "Submit")
        waitFor { journey.field(form, "Address").findViewById<EditText>(R.id.fieldValueEditTextCity).takeIf { it.text.isEmpty() } }
        val report = openFrom(sections, "All Contacts", ReportActivity::class.java)
        waitFor { find(report.window.decorView, "Wanjiru") }
        tap(report.window.decorView, "Wanjiru")
        val detail = open(DetailViewListActivity::class.java, shadowOf(report).nextStartedActivity)
        val shown = waitFor { texts(detail.window.decorView).takeIf { "4 Moi Avenue\nNairobi 00100\nKenya" in it } }
        assertTrue(texts(detail.window.decorView).toString(), shown != null)
    }

    @Test
    fun theFilesOfANewInspectionsDocumentsAreListedInItsDetail() {
        val sections = openSections()
        val form = openFrom(sections, "Inspection", FormActivity::class.java)
        val journey = FormJourney()
        journey.valueBox(form, "Title").setText("Paper check")
        val documents = journey.field(form, "Documents")
        journey.composeNodes(documents).first { journey.composeTexts(it) == listOf("Upload") }.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        // The system's file picker answers with two files the user ticked.
        val picked = listOf("site_report.txt", "parts.csv").map { Uri.fromFile(java.io.File(form.cacheDir, it).apply { writeText(it) }) }
        shadowOf(form).receiveResult(shadowOf(form).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().apply { clipData = ClipData.newRawUri(null, picked[0]).apply { addItem(ClipData.Item(picked[1])) } })
        waitFor { journey.composeNodes(documents).flatMap { journey.composeTexts(it) }.takeIf { "parts.csv" in it } }
        journey.press(form, "Submit")
        waitFor { journey.valueBox(form, "Title").takeIf { it.text.isEmpty() } }
        val report = openFrom(sections, "All Inspections", ReportActivity::class.java)
        waitFor { find(report.window.decorView, "Paper check") }
        tap(report.window.decorView, "Paper check")
        val detail = open(DetailViewListActivity::class.java, shadowOf(report).nextStartedActivity)
        val shown = waitFor { texts(detail.window.decorView).flatMap { it.split(", ") }.takeIf { it.containsAll(listOf("site_report.txt", "parts.csv")) } }
        assertTrue(texts(detail.window.decorView).toString(), shown != null)
    }

    private fun <V : View> viewOf(view: View, type: Class<V>): V? {
        if (type.isInstance(view)) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) viewOf(view.getChildAt(i), type)?.let { return it }
        return null
    }

    /** Taps the middle of the day's event column, once the day view has laid out its events by drawing them. */
    private fun tapTheDay(day: WeekView) {
        day.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(maxOf(1, day.width), maxOf(1, day.height), android.graphics.Bitmap.Config.ARGB_8888)))
        val x = day.headerColumnWidth + day.eventVisibleWidth / 2
        val y = day.topTimeLineY + day.hourHeight * 12
        val time = SystemClock.uptimeMillis()
        day.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        day.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    /** The timeline's day header (its arrows and the day's title). */
    private fun dayHeader(report: Activity): View =
        report.findViewById<View>(com.zoho.creator.ui.report.calendarreport.R.id.headerMenuLayout_groupDay)

    /** Day by day, forward or back, from the day the timeline opens on (today) to 16 December 2026, Rail's day. */
    private fun toDecember16th2026(report: Activity) {
        val now = java.util.Calendar.getInstance()
        val then = (now.clone() as java.util.Calendar).apply { set(2026, java.util.Calendar.DECEMBER, 16) }
        var days = Math.round((then.timeInMillis - now.timeInMillis) / 86_400_000.0)
        while (days != 0L) {
            dayHeader(report).findViewById<View>(if (days > 0) com.zoho.creator.ui.report.calendarreport.R.id.nextMnth
                else com.zoho.creator.ui.report.calendarreport.R.id.previousMnth).performClick()
            days -= java.lang.Long.signum(days)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** On 16 December 2026, a tap on the day's column lands on its shipment and opens that day's shipments. */
    private fun openADaysShipments(report: Activity): CalendarEventsListActivity {
        val day = waitFor { viewOf(report.window.decorView, WeekView::class.java) }!!
        toDecember16th2026(report)
        tapTheDay(day)
        val shipments = shadowOf(report).nextStartedActivity
        assertTrue(texts(report.window.decorView).toString(), shipments != null)
        return open(CalendarEventsListActivity::class.java, shipments)
    }

    @Test
    fun tappingAShipmentOnTheTimelineOpensItsDetail() {
        val report = openReport("Shipping Timeline")
        val list = openADaysShipments(report)
        waitFor { find(list.window.decorView, "Rail") }
        assertTrue(texts(list.window.decorView).toString(), find(list.window.decorView, "Rail") != null)
        tap(list.window.decorView, "Rail")
        val detail = open(DetailViewListActivity::class.java, shadowOf(list).nextStartedActivity)
        val shown = waitFor { texts(detail.window.decorView).takeIf { it.containsAll(listOf("102", "Rail", "16-Dec-2026")) } }
        assertTrue(texts(detail.window.decorView).toString(), shown != null)
    }

    @Test
    fun theTimelinesDayArrowsPageOnAfterADaysShipmentsWereListed() {
        val report = openReport("Shipping Timeline")
        val list = openADaysShipments(report)
        waitFor { find(list.window.decorView, "Rail") }
        list.onBackPressedDispatcher.onBackPressed()
        val title = dayHeader(report).findViewById<TextView>(com.zoho.creator.ui.report.calendarreport.R.id.titleCal)
        val format = java.text.SimpleDateFormat("EEE, MMM d, yyyy", java.util.Locale.getDefault())
        val shown = format.parse(title.text.toString())!!
        for ((arrow, days) in listOf(com.zoho.creator.ui.report.calendarreport.R.id.nextMnth to 1, com.zoho.creator.ui.report.calendarreport.R.id.previousMnth to 0)) {
            dayHeader(report).findViewById<View>(arrow).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(format.format(java.util.Date(shown.time + days * 86_400_000L)), title.text.toString())
        }
        // Back on the shipment's day, its shipment is there to tap again.
        tapTheDay(viewOf(report.window.decorView, WeekView::class.java)!!)
        assertEquals(CalendarEventsListActivity::class.java.name, shadowOf(report).nextStartedActivity?.component?.className)
    }

    /** Day after day from 16 December 2026, until a tap on the day's column opens nothing: a day without shipments. */
    private fun toADayWithoutShipments(report: Activity): WeekView {
        val day = waitFor { viewOf(report.window.decorView, WeekView::class.java) }!!
        toDecember16th2026(report)
        tapTheDay(day)
        while (shadowOf(report).nextStartedActivity != null) {
            dayHeader(report).findViewById<View>(com.zoho.creator.ui.report.calendarreport.R.id.nextMnth).performClick()
            tapTheDay(day)
        }
        return day
    }

    @Test
    fun aShipmentAddedFromAnEmptyHourOfTheTimelineShipsThatDay() {
        val report = openReport("Shipping Timeline")
        val day = toADayWithoutShipments(report)
        val title = dayHeader(report).findViewById<TextView>(com.zoho.creator.ui.report.calendarreport.R.id.titleCal).text.toString()
        val shown = java.text.SimpleDateFormat("EEE, MMM d, yyyy", java.util.Locale.getDefault()).parse(title)!!
        val date = java.text.SimpleDateFormat("dd-MMM-yyyy", java.util.Locale.US).format(shown)
        // A long press on the day's empty middle hour, the finger lifted where it was.
        val x = day.headerColumnWidth + day.eventVisibleWidth / 2
        val y = day.topTimeLineY + day.hourHeight * 12
        val time = SystemClock.uptimeMillis()
        day.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
        day.dispatchTouchEvent(MotionEvent.obtain(time, time + 800, MotionEvent.ACTION_UP, x, y, 0))
        val form = open(FormActivity::class.java, waitFor { shadowOf(report).nextStartedActivity })
        val journey = FormJourney()
        assertTrue(texts(journey.field(form, "Ship_Date")).toString(), waitFor { texts(journey.field(form, "Ship_Date")).takeIf { date in it } } != null)
        journey.press(form, "Submit")
        val held = { launcher.creator.state().getJSONObject("records").getJSONArray("Shipment").let { all -> (0 until all.length()).map { all.getJSONObject(it).getString("Ship_Date") } } }
        assertTrue(held().toString(), waitFor { held().takeIf { date in it } } != null)
    }

    @Test
    fun aDayTappedOnTheShippingCalendarListsJustThatDaysShipments() {
        val report = openReport("Shipping Calendar")
        val header = waitFor { report.findViewById<View>(com.zoho.creator.ui.report.calendarreport.R.id.headerMenuLayout_groupMonth) }!!
        val title = header.findViewById<TextView>(com.zoho.creator.ui.report.calendarreport.R.id.titleCal)
        // On to December 2026, month by month from the one the calendar opens on.
        val now = java.util.Calendar.getInstance()
        val monthsOn = 2026 * 12 + 11 - (now.get(java.util.Calendar.YEAR) * 12 + now.get(java.util.Calendar.MONTH))
        repeat(Math.abs(monthsOn)) {
            header.findViewById<View>(if (monthsOn > 0) com.zoho.creator.ui.report.calendarreport.R.id.nextMnth else com.zoho.creator.ui.report.calendarreport.R.id.previousMnth).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        val list = report.findViewById<androidx.recyclerview.widget.RecyclerView>(com.zoho.creator.ui.report.calendarreport.R.id.recyclerview_layout_for_ungrouped_calendar)
        val grid = waitFor { viewOf(list, GridView::class.java)?.takeIf { title.text == "December 2026" && find(it, "16") != null } }!!
        val sixteenth = find(grid, "16")!!
        val position = grid.getPositionForView(sixteenth)
        grid.performItemClick(sixteenth, position, grid.getItemIdAtPosition(position))
        waitFor { find(list, "Rail") }
        // What the list shows, scrolled through to its end.
        val listed = texts(list).toMutableList()
        while (list.canScrollVertically(1)) {
            list.scrollBy(0, list.height / 2)
            shadowOf(Looper.getMainLooper()).idle()
            listed += texts(list)
        }
        // Under the month's narrow weekday names, the 16th's one shipment.
        assertTrue(listed.toString(), listed.containsAll(listOf("S", "M", "T", "W", "F")) && "Rail" in listed && "Road" !in listed && "Air" !in listed)
    }

    /** The finger put down, moved or lifted at ([x], [y]) of the screen, then the app's work for [ms]. */
    private fun touch(screen: View, action: Int, x: Float, y: Float, ms: Long) {
        val time = SystemClock.uptimeMillis()
        screen.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    @Test
    fun aCardDraggedFromOpenToClosedMovesThereAndClosesItsOrder() {
        val report = openReport("Orders Board")
        val screen = report.window.decorView
        val board = waitFor { report.findViewById<ViewGroup>(R.id.recyclerView)?.takeIf { find(it, "Acme") != null && it.childCount == 2 } }!!
        val column = { title: String -> (0 until board.childCount).map { texts(board.getChildAt(it)) }.first { it.first() == title } }
        val acme = IntArray(2).also { find(screen, "Acme")!!.getLocationInWindow(it) }[1] + 5f
        // Held on Acme, the card is lifted; held at the screen's right edge, the board scrolls on to Closed, where it is let go.
        touch(screen, MotionEvent.ACTION_DOWN, board.getChildAt(0).right / 2f, acme, 800)
        touch(screen, MotionEvent.ACTION_MOVE, board.width - 10f, acme, 1000)
        assertEquals("Closed, in full", board.width, board.getChildAt(1).right)
        touch(screen, MotionEvent.ACTION_UP, board.width - 10f, acme, 500)
        val status = { launcher.creator.state().getJSONObject("records").getJSONArray("Order").getJSONObject(0).getString("Status") }
        waitFor { column("Closed").takeIf { "Acme" in it && status() == "Closed" } }
        assertEquals("Closed", status())
        assertTrue(column("Closed").toString(), "Acme" in column("Closed") && "Acme" !in column("Open"))
    }

    /** Draws the screen, as a device does each frame and a Robolectric window never does; the record panel slides on draws. */
    private fun draw(screen: View) =
        screen.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(screen.width, screen.height, android.graphics.Bitmap.Config.ARGB_8888)))

    @Test
    fun tappingADepotsMarkerShowsJustThatDepotInTheRecordPanel() {
        // The network permissions a device grants the app on installing it, which the map report checks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET, android.Manifest.permission.ACCESS_NETWORK_STATE)
        val report = openReport("Depots Map")
        val screen = report.window.decorView
        val panel = waitFor { viewOf(screen, SlidingUpPanelLayout::class.java) }!!
        val depots = mapOf("Harbour depot" to LatLng(51.5072, -0.1276), "Rail depot" to LatLng(51.51, -0.12))
        // The fetched depots open the record panel at its anchor, above the map's bottom. A cached copy shows first,
        // with the refresh bar up while the server's answer, which lays the panel out afresh, is on its way.
        val records = report.findViewById<View>(R.id.slideupLayout)
        val refreshing = report.findViewById<View>(R.id.reportcache_refreshnow_layout)
        val listed = waitFor { draw(screen); texts(records).takeIf { it.containsAll(depots.keys) && records.top < panel.height && panel.panelState == SlidingUpPanelLayout.PanelState.ANCHORED && refreshing.visibility != View.VISIBLE } }
        assertTrue("${panel.panelState} ${records.top} ${refreshing.visibility} ${texts(screen)}", listed != null)
        val mapView = viewOf(screen, MapView::class.java)!!
        var map: MapLibreMap? = null
        mapView.getMapAsync { map = it }
        // A depot's marker in the map's view, where its projection places it, and the depot whose marker is on top there.
        val at = waitFor { depots.values.map { map?.projection?.toScreenLocation(it) }.firstOrNull { it != null && it.x in 0f..mapView.width.toFloat() && it.y in 0f..mapView.height.toFloat() } }!!
        val found = map!!.queryRenderedFeatures(at)
        assertTrue("$at ${map!!.cameraPosition} ${panel.panelState} ${texts(screen)}", found.isNotEmpty())
        val depot = depots.entries.first { found.first().getStringProperty("zMarkerID") == "${it.value.latitude}--zc--${it.value.longitude}" }.key
        val time = SystemClock.uptimeMillis()
        mapView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
        mapView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, at.x, at.y, 0))
        val shown = waitFor { draw(screen); texts(panel).takeIf { depot in it && depots.keys.none { other -> other != depot && other in it } && panel.panelState == SlidingUpPanelLayout.PanelState.ANCHORED } }
        assertTrue("$depot ${texts(panel)} ${panel.panelState}", shown != null)
    }

    @Test
    fun theDepotsMapShowsTheBasicStyleOfTheMapTypeItKeeps() {
        // The report keeps Basic (100) as its map type until the user picks another: the map loads the basic style, not the street one it starts from.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET, android.Manifest.permission.ACCESS_NETWORK_STATE)
        val report = openReport("Depots Map")
        var map: MapLibreMap? = null
        waitFor { viewOf(report.window.decorView, MapView::class.java) }!!.getMapAsync { map = it }
        assertEquals("basic-v2.json", (waitFor { map?.style?.uri?.takeIf { it.endsWith("/basic-v2.json") } } ?: map?.style?.uri)?.substringAfterLast('/'))
    }

    @Test
    fun aPlaceSearchedOnTheDepotsMapAndThenTheAreaInViewAfterAPanLeaveJustTheDepotsWithinTheirRadius() {
        // A copy of the data file with a third depot, by the canal in Islington; the maps service answers the search.
        val copy = org.json.JSONObject(data.readText())
        copy.getJSONObject("records").getJSONArray("Depot").put(org.json.JSONObject().put("ID", "303").put("Name", "Canal depot")
            .put("Latitude", "51.5300").put("Longitude", "-0.0900"))
        data = java.io.File.createTempFile("creator-standin-data", ".json").apply { writeText(copy.toString()) }
        val maps = com.zoho.maps.standin.ZMapsStandInServer(8796).start()
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET, android.Manifest.permission.ACCESS_NETWORK_STATE)
            val report = openReport("Depots Map")
            val screen = report.window.decorView
            val panel = waitFor { viewOf(screen, SlidingUpPanelLayout::class.java) }!!
            val count = report.findViewById<TextView>(R.id.recordsFoundTextView)
            val depots = { texts(panel).filter { it.endsWith(" depot") }.toSet() }
            val refreshing = report.findViewById<View>(R.id.reportcache_refreshnow_layout)
            val shown = { names: Set<String>, found: String ->
                assertEquals("$names $found", waitFor { draw(screen); "${depots()} ${count.text}".takeIf { depots() == names && count.text.toString() == found && refreshing.visibility != View.VISIBLE } } ?: "${depots()} ${count.text}")
            }
            shown(setOf("Harbour depot", "Rail depot", "Canal depot"), "3 records found")
            // A place typed into the map's search box (the search icon widens it, a tap puts the cursor in) and picked.
            val search = { typed: String, place: String ->
                report.findViewById<View>(R.id.searchIconLay).performClick()
                waitFor { draw(screen); report.findViewById<EditText>(R.id.location_text).takeIf { it.width > 0 && it.performClick() && it.hasFocus() } }!!.setText(typed)
                val list = report.findViewById<ListView>(R.id.lstview_location)
                val at = waitFor { (0 until (list.adapter?.count ?: 0)).firstOrNull { place in texts(list.adapter.getView(it, null, list)) } }!!
                list.performItemClick(list.adapter.getView(at, null, list), at, list.adapter.getItemId(at))
            }
            search("canal islington", "Canal Basin, Islington, London, United Kingdom")
            shown(setOf("Canal depot"), "1 record found")
            search("portugal", "Portugal")
            shown(emptySet(), "No records found")
            // The map panned to the harbour (its camera moved, as a drag moves it; the stand-in map takes no drags), and that
            // area searched: the Rail depot, 0.6 km off, is outside the view.
            var map: MapLibreMap? = null
            viewOf(screen, MapView::class.java)!!.getMapAsync { map = it }
            waitFor { map }!!.animateCamera(org.maplibre.android.camera.CameraUpdateFactory.newLatLng(LatLng(51.5072, -0.1276)), 300)
            waitFor { report.findViewById<View>(R.id.searchThisAreaTextView).takeIf { it.isShown } }!!.performClick()
            shown(setOf("Harbour depot"), "1 record found")
        } finally {
            maps.stop()
        }
    }
}
