package com.zoho.creator.ui.base.interfaces

import android.content.Context
import unnamed.BaseReportFragment
import unnamed.Report

interface ZCReportEventListener {
    /**
     * Does nothing by default; report and event may both be null.
     */
    fun onReportEvent(context: Context, report: BaseReportFragment?, event: Report?) {
    }
}
