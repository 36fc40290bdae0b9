/*
 * Builds the container for a list report embedded in another fragment, with custom properties that
 * differ from the activity-hosted defaults.
 */
package com.zoho.creator.ui.report.listreport

import android.content.Context

import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.report.ReportProperties
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.report.base.container.AbstractEmbedContainerUIBuilderForReport
import com.zoho.creator.ui.report.listreport.interfaces.ListReportFragmentContainerUIBuilderHelper

class ListReportEmbedContainerUIBuilder(
    context: Context,
    fragment: ZCFragment,
    zcComponent: ZCComponent
) : AbstractEmbedContainerUIBuilderForReport(
    context,
    fragment,
    zcComponent,
), ListReportFragmentContainerUIBuilderHelper {
    override fun getReportCustomProperties(reportProperties: ReportProperties?): ListReportCustomProperties {
        // Embedded reports skip the cache and turn off pull-to-refresh, the footer shadow and
        // scroll-to-top. Auto scrolling follows reportProperties and is false when they are null.
        return ListReportCustomProperties(reportProperties).apply {
            loadFromCacheIfAvailable = false
            setAutoScrollingEnabled(reportProperties?.autoScrollingEnabled ?: false)
            isPullToRefreshEnabled = false
            isFooterShadowEnabled = false
            isScrollToTopActionEnabled = false
        }
    }
}
