package com.zoho.creator.ui.report.calendarreport

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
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

/** Switching a calendar report to the week view shows the week of the report's day, with its events. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class CalendarWeekViewModeTest {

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
    fun weekModeShowsTheSevenDaysAndTheDaysEvent() {
        val screen = Robolectric.buildActivity(HostScreen::class.java).setup().get()
        val fragment = CalendarReportFragment()
        screen.supportFragmentManager.beginTransaction().add(ROOT_ID, fragment).commitNow()

        val app = ZCApplication("jane", "Visits", "visits")
        fragment.viewModel.zcComponent = ZCComponent(app, ZCComponentType.CALENDAR, "Visits", "Visits")
        val report = ZCCalendarReport(app, ZCComponentType.CALENDAR, "Visits", "Visits")
        val day = GregorianCalendar(2026, Calendar.DECEMBER, 16)
        report.calendarInstance = day.clone() as Calendar
        val record = ZCRecord("101", ArrayList())
        ZCRecord::class.java.getDeclaredField("eventTitle").apply { isAccessible = true }.set(record, "Site visit")
        val group = ZCGroup(ArrayList())
        group.setEvent(record, day.time)
        report.groups.add(group)
        fragment.viewModel.reportLiveData.value = Resource.success(
            ReportBaseViewModel.ReportObjectHolder(report, false), AsyncProperties(fragment.viewModel))

        fragment.calendarReportViewBuilder.bindModel(ZCCalendarReport.CalendarReportType.WEEK)
        shadowOf(Looper.getMainLooper()).idle()

        val child = fragment.childFragmentManager.findFragmentById(R.id.fragment_child_place)
        assertTrue(child is CalendarWeekViewFragment)
        val days = child!!.requireView().findViewById<LinearLayout>(R.id.overall_parent_linear_layout)
            .getChildAt(0).findViewById<LinearLayout>(R.id.parent_linear_layout)
        val dates = (0 until days.childCount).map { days.getChildAt(it) }
            .mapNotNull { it.findViewById<ZCCustomTextView?>(R.id.date_textview)?.text?.toString() }
        assertEquals(7, dates.size)
        assertTrue(dates.contains("16"))
        val dayRow = days.getChildAt(dates.indexOf("16") * 2)
        val events = dayRow.findViewById<LinearLayout>(R.id.list_item_vertical)
        assertEquals("Site visit", ((events.getChildAt(0) as LinearLayout).getChildAt(0) as ZCCustomTextView).text.toString())
    }

    companion object {
        private val ROOT_ID = View.generateViewId()
    }
}
