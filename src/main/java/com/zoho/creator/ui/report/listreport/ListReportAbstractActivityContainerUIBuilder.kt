/*
 * Builds the activity-hosted container for list reports. It keeps the generic report container
 * behaviour and only supplies ListReportCustomProperties made straight from the given report
 * properties, which may be null.
 */
package com.zoho.creator.ui.report.listreport

import com.zoho.creator.framework.model.components.report.ReportProperties
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.interfaces.ZCFragmentListenerForContainer
import com.zoho.creator.ui.report.base.container.AbstractActivityContainerUIBuilderForReport
import com.zoho.creator.ui.report.listreport.interfaces.ListReportFragmentContainerUIBuilderHelper

class ListReportAbstractActivityContainerUIBuilder(
    mActivity: ZCBaseActivity,
    fragmentListener: ZCFragmentListenerForContainer
) : AbstractActivityContainerUIBuilderForReport(mActivity, fragmentListener), ListReportFragmentContainerUIBuilderHelper {
    override fun getReportCustomProperties(reportProperties: ReportProperties?): ListReportCustomProperties {
        return ListReportCustomProperties(reportProperties)
    }
}
