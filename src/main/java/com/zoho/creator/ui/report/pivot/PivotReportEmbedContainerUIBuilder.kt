/*
 * Supplies the container hooks used when a pivot report is embedded in a page. It sizes the
 * fragment container once the fragment's view exists, and it builds custom properties from the
 * report properties.
 */
package com.zoho.creator.ui.report.pivot

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.zoho.creator.framework.model.components.report.ReportProperties
import com.zoho.creator.ui.report.base.ReportCustomProperties
import com.zoho.creator.ui.report.base.ZCReportUIUtil
import com.zoho.creator.ui.report.base.interfaces.ReportFragmentContainerUIBuilderHelper

class PivotReportEmbedContainerUIBuilder(private val context: Context) :
    ReportFragmentContainerUIBuilderHelper {
    /**
     * Passes container sizing to ZCReportUIUtil, using the context given at construction; this
     * runs after the fragment's view has been created.
     */
    override fun onFragmentViewCreated(fragmentView: View, fragmentContainerView: ViewGroup?) {
        ZCReportUIUtil.configureEmbedPageFragmentContainerHeightIfUnavailable(
            context,
            fragmentView,
            fragmentContainerView
        )
    }

    /**
     * Adds no pivot-specific settings: it wraps the given properties, which may be null, in the
     * base ReportCustomProperties.
     */
    override fun getReportCustomProperties(reportProperties: ReportProperties?): ReportCustomProperties {
        return ReportCustomProperties(reportProperties)
    }
}
