package com.zoho.creator.ui.report.calendarreport

import androidx.appcompat.app.AppCompatActivity

import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.model.components.report.type.ZCCalendarReport
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.staterestoration.interfaces.StateRestorationModuleHelper
import com.zoho.creator.ui.report.base.ReportActivity
import com.zoho.creator.ui.report.base.ReportBaseFragment
import com.zoho.creator.ui.report.base.interfaces.CalendarReportInterface
import unnamed.CalendarStateRestorationModuleHelper

/**
 * Implementation for {@link CalendarReportInterface}.
 */
class CalendarReportInterfaceImpl : CalendarReportInterface {

    /**
     * Gets the unique code for {@link ZCComponentType.CALENDARREPORT} and {@link ZCComponentType.TIMELINE}
     *
     * @return The Calendar/Timeline Report module's unique code
     */
    override fun getModuleUniqueCode(): String {
        // Identifies this module for both calendar and timeline reports, so the code must stay the
        // same across both types.
        return "calendar"
    }

    /**
     * Gets the intent class which is based on component type.
     *
     * @return The intent class for Calendar/Timeline Report
     */
    override fun getIntentClass(): Class<*>? {
        // Calendar and timeline reports open in the shared report activity instead of an activity
        // of their own.
        return ReportActivity::class.java
    }

    /**
     * Gets the implementation for state restoration module helper interface.
     *
     * @return The StateRestorationModuleHelper instance
     */
    override fun getStateRestorationModuleHelperImpl(): StateRestorationModuleHelper {
        // An object singleton is returned, so every caller shares one state restoration helper.
        return CalendarStateRestorationModuleHelper.INSTANCE
    }

    /**
     * Gets the fragment instance for {@link ZCComponentType.CALENDARREPORT} and {@link ZCComponentType.TIMELINE}.
     *
     * @param type The type of the component
     * @return The fragment instance for Calendar/Timeline Report
     */
    override fun getFragment(type: ZCComponentType): ReportBaseFragment<*> {
        // The type is ignored because calendar and timeline reports share one fragment class; a
        // new instance is made on every call.
        return CalendarReportFragment()
    }

    /**
     * Gets the records for the given Calendar/Timeline Report component.
     *
     * @param zcReport The ZCCalendarReport instance
     * @return The records from the given report.
     */
    override fun getRecords(zcReport: ZCCalendarReport): List<*> {
        // Records are read with the activity held by ZCBaseUtil, not one passed in by the caller.
        return CalendarReportUtils.getCalendarReportRecords(zcReport, ZCBaseUtil.currentActivity)
    }

    /**
     * Reloading is not performed for Calendar/Timeline Report.
     *
     * @return Always false
     */
    override fun reloadComponent(activity: AppCompatActivity): Boolean {
        // The activity argument is unused; returning false tells the caller no reload happened.
        return false
    }
}
