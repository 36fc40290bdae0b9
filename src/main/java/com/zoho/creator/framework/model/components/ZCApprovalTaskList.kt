package com.zoho.creator.framework.model.components

import java.util.Date

/** The approval tasks of one date, in the order the server lists them. */
class ZCApprovalTaskList(val date: Date, val tasks: ArrayList<ZCApprovalTask>) {

    /** The day the tasks are grouped under (the same as [date]). */
    val timeStamp: Date
        get() = date
}
