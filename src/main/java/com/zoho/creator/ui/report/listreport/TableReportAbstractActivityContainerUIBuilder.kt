/*
 * Activity-hosted report container builder for table reports. It keeps the generic activity
 * container behaviour from AbstractActivityContainerUIBuilderForReport and only supplies
 * TableReportCustomProperties built from the activity. The table therefore keeps the default
 * settings, such as the bottom-sheet summary, themed header and pull to refresh.
 */
package com.zoho.creator.ui.report.listreport

import com.zoho.creator.framework.model.components.report.ReportProperties
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.interfaces.ZCFragmentListenerForContainer
import com.zoho.creator.ui.report.base.container.AbstractActivityContainerUIBuilderForReport
import com.zoho.creator.ui.report.listreport.interfaces.ListReportFragmentContainerUIBuilderHelper

class TableReportAbstractActivityContainerUIBuilder(private val mActivity: ZCBaseActivity,
                                                    fragmentListener: ZCFragmentListenerForContainer) : AbstractActivityContainerUIBuilderForReport(mActivity, fragmentListener),
    ListReportFragmentContainerUIBuilderHelper {

    /**
     * A new instance is built on each call, and null properties are handed on unchanged.
     */
    override fun getReportCustomProperties(properties: ReportProperties?): TableReportCustomProperties {
        return TableReportCustomProperties(context = mActivity, properties = properties)
    }
}
