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
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.report.base.viewmodels.ReportBaseViewModel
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

/** Switching a grouped calendar report to the month view shows each group's month with its event days marked. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class CalendarMonthViewModeTest {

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
    fun monthModeShowsEachGroupsMonthWithItsEventDays() {
        val screen = Robolectric.buildActivity(HostScreen::class.java).setup().get()
        val fragment = CalendarReportFragment()
        screen.supportFragmentManager.beginTransaction().add(ROOT_ID, fragment).commitNow()

        val app = ZCApplication("jane", "Visits", "visits")
        fragment.viewModel.zcComponent = ZCComponent(app, ZCComponentType.CALENDAR, "Visits", "Visits")
        val report = ZCCalendarReport(app, ZCComponentType.CALENDAR, "Visits", "Visits")
        val day = GregorianCalendar(2026, Calendar.DECEMBER, 16)
        report.calendarInstance = day.clone() as Calendar
        val group = ZCGroup(arrayListOf("Team A"))
        group.setEvent(ZCRecord("101", ArrayList()), day.time)
        report.groups.add(group)
        report.groups.add(ZCGroup(arrayListOf("Team B")))
        fragment.viewModel.reportLiveData.value = Resource.success(
            ReportBaseViewModel.ReportObjectHolder(report, false), AsyncProperties(fragment.viewModel))

        fragment.calendarReportViewBuilder.bindModel(ZCCalendarReport.CalendarReportType.MONTH)
        shadowOf(Looper.getMainLooper()).idle()

        val child = fragment.childFragmentManager.findFragmentById(R.id.fragment_child_place)
        assertTrue("child: " + child, child is CalendarMonthViewFragment)
        val view = child!!.requireView()
        assertEquals("December 2026", view.findViewById<ZCCustomTextView>(R.id.titleCal).text.toString())
        val months = view.findViewById<LinearLayout>(R.id.overall_parent_linear_layout)
        assertEquals(2, months.childCount)
        assertEquals("Team A", months.getChildAt(0).findViewById<ZCCustomTextView>(R.id.item_title).text.toString())

        val grid = months.getChildAt(0).findViewById<GridView>(R.id.gridview)
        val adapter = grid.adapter as com.examples.android.calendar.CalendarAdapter
        val eventDay = adapter.dayString.indexOf("2026-12-16")
        val otherDay = adapter.dayString.indexOf("2026-12-17")
        assertEquals(View.VISIBLE, adapter.getView(eventDay, null, grid).findViewById<View>(R.id.eventIndicat).visibility)
        assertEquals(View.INVISIBLE, adapter.getView(otherDay, null, grid).findViewById<View>(R.id.eventIndicat).visibility)
    }

    companion object {
        private val ROOT_ID = View.generateViewId()
    }
}
