/*
 * Callbacks for a report's load success, load failure and data-change actions. Each default does
 * nothing, so implementers override only the events they need.
 */
package com.zoho.creator.ui.base.interfaces

import android.content.Context
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.components.report.type.ZCBaseReport
import com.zoho.creator.ui.base.ZCComponentBaseFragment

interface ZCReportEventListener {
    fun onReportLoaded(context: Context, report: ZCBaseReport, isCached: Boolean) {
    }

    fun onReportLoadFailed(context: Context, exception: ZCException, isCached: Boolean) {
    }

    fun onReportDataChangeActionPerformed(context: Context, reportFragment: ZCComponentBaseFragment<*>, reportInstance: ZCBaseReport) {
    }
}
