package com.zoho.creator.framework.model.components.report.type

import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponentType
import java.util.Calendar
import java.util.GregorianCalendar

/** A calendar or timeline report: a list report whose records are events between a start and an end field. */
class ZCCalendarReport(zcApp: ZCApplication, componentType: ZCComponentType, componentName: String,
                       componentLinkName: String) : ZCListReport(zcApp, componentType, componentName, componentLinkName) {

    /** The day the calendar is showing; it opens on today. */
    var calendarInstance: Calendar? = GregorianCalendar()

    /** The date pattern of the report's dates: the application's date format (e.g. "dd-MMM-yyyy"). */
    val dateFormat: String
        get() = zcApp.dateFormat ?: ""
}
