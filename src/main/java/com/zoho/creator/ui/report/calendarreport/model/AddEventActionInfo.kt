package com.zoho.creator.ui.report.calendarreport.model

import com.zoho.creator.framework.model.components.report.ZCGroup
import com.zoho.creator.ui.report.base.model.UIActionInfo
import java.util.Date

/**
 * Adds a record from the calendar: the add form opens with the selected start and end dates and,
 * for a grouped calendar, the selected group.
 */
class AddEventActionInfo(
    val startDate: Date?,
    val endDate: Date?,
    val selectedGroup: ZCGroup?
) : UIActionInfo
