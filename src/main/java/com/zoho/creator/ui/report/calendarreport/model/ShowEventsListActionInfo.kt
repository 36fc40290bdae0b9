package com.zoho.creator.ui.report.calendarreport.model

import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.ui.report.base.model.UIActionInfo
import java.util.Date

/**
 * Opens the events list of a calendar day: the calendar component, the tapped date, the group it
 * is in, and optionally the event to show and where in the day's records the list starts.
 */
class ShowEventsListActionInfo(
    val zcComponent: ZCComponent?,
    val selectedDate: Date,
    val selectedGroupPosition: Int,
    val eventId: Long?,
    val eventsStartIndex: Int?
) : UIActionInfo
