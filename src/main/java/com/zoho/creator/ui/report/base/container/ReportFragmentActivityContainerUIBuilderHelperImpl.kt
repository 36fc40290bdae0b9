package com.zoho.creator.ui.report.base.container

import android.app.Activity

import com.zoho.creator.framework.model.components.report.ReportProperties
import com.zoho.creator.ui.report.base.ReportCustomProperties
import com.zoho.creator.ui.report.base.interfaces.ReportFragmentContainerUIBuilderHelper

/**
 * Container helper for a report opened in its own activity: the report keeps the default
 * properties, so cached data is loaded when available.
 */
class ReportFragmentActivityContainerUIBuilderHelperImpl(
    private val activity: Activity
) : ReportFragmentContainerUIBuilderHelper {

    override fun getReportCustomProperties(zcReportProperties: ReportProperties?): ReportCustomProperties {
        return ReportCustomProperties(zcReportProperties)
    }
}
