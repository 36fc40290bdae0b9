package com.zoho.creator.ui.report.calendarreport

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.LinearLayout
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.model.components.report.ZCGroup
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.type.ZCCalendarReport
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.framework.utils.ZOHOCreator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Calendar
import java.util.GregorianCalendar

/** A calendar report handed over loaded opens in its default mode, showing its events, with no mode picked. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class CalendarReportFirstLoadTest {

    class HostScreen : ZCBaseActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.ZohoCreatorNewTheme)
            super.onCreate(savedInstanceState)
            val root = FrameLayout(this)
            root.id = ROOT_ID
            setContentView(root)
        }
    }

    @Test
    fun loadedReportShowsItsDefaultModeWithItsEvents() {
        // The app's start-up has run: its objects are in memory.
        ZOHOCreator.setIsAppMemoryNotCleared(true)
        val screen = Robolectric.buildActivity(HostScreen::class.java).setup().get()
        val app = ZCApplication("jane", "Visits", "visits")
        val report = ZCCalendarReport(app, ZCComponentType.CALENDAR, "Visits", "Visits")
        val day = GregorianCalendar(2026, Calendar.DECEMBER, 16)
        report.calendarInstance = day.clone() as Calendar
        val group = ZCGroup(arrayListOf("Team A"))
        group.setEvent(ZCRecord("101", ArrayList()), day.time)
        report.groups.add(group)
        // As the report screen hands over a fetched calendar report: the component, the report and the
        // already-fetched flag; no mode is picked.
        val fragment = CalendarReportFragment()
        fragment.component = ZCComponent(app, ZCComponentType.CALENDAR, "Visits", "Visits")
        fragment.arguments = Bundle().apply {
            putBoolean("IS_VIEW_ALREADY_FETCHED", true)
            putBoolean("IS_FETCHED_VIEW_FROM_CACHE", false)
        }
        fragment.reportToLoad = report
        screen.supportFragmentManager.beginTransaction().add(ROOT_ID, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        // The report's default mode (month) is shown with its event day marked.
        val child = fragment.childFragmentManager.findFragmentById(R.id.fragment_child_place)
        assertTrue("child: " + child, child is CalendarMonthViewFragment)
        val view = child!!.requireView()
        assertEquals("December 2026", view.findViewById<ZCCustomTextView>(R.id.titleCal).text.toString())
        val months = view.findViewById<LinearLayout>(R.id.overall_parent_linear_layout)
        assertEquals("Team A", months.getChildAt(0).findViewById<ZCCustomTextView>(R.id.item_title).text.toString())
        val grid = months.getChildAt(0).findViewById<GridView>(R.id.gridview)
        val adapter = grid.adapter as com.examples.android.calendar.CalendarAdapter
        val eventDay = adapter.dayString.indexOf("2026-12-16")
        assertEquals(View.VISIBLE, adapter.getView(eventDay, null, grid).findViewById<View>(R.id.eventIndicat).visibility)
    }

    @After
    fun forgetStartUp() {
        ZOHOCreator.setIsAppMemoryNotCleared(false)
    }

    companion object {
        private val ROOT_ID = View.generateViewId()
    }
}
