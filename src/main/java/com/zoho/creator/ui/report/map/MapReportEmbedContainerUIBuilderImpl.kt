package com.zoho.creator.ui.report.map

import android.content.Context

import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.report.ReportProperties
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.report.base.container.AbstractEmbedContainerUIBuilderForReport

/**
 * Embed container builder for map reports shown inside a page. An embedded map always reloads
 * instead of using the cache and draws no footer shadow.
 */
class MapReportEmbedContainerUIBuilderImpl(
    private val context: Context,
    fragment: ZCFragment,
    zcComponent: ZCComponent
) : AbstractEmbedContainerUIBuilderForReport(context, fragment, zcComponent), MapReportFragmentContainerUIBuilderHelper {

    override fun getReportCustomProperties(reportProperties: ReportProperties?): MapReportCustomProperties {
        return MapReportCustomProperties(context, reportProperties).apply {
            loadFromCacheIfAvailable = false
            isFooterShadowEnabled = false
        }
    }
}
