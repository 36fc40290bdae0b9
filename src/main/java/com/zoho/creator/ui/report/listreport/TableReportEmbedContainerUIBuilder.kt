/*
 * Embedded container builder for table reports. Besides the base embed behaviour, it inflates the
 * inline-view title stub once the fragment view exists. It also hands out properties tuned for
 * embedding: no cache loading, auto scrolling only when the report enables it, summary outside a
 * bottom sheet, fixed embed header colours, and no pull to refresh or footer shadow.
 */
package com.zoho.creator.ui.report.listreport

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.core.content.ContextCompat
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.report.ReportProperties
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.report.base.container.AbstractEmbedContainerUIBuilderForReport
import com.zoho.creator.ui.report.listreport.interfaces.ListReportFragmentContainerUIBuilderHelper

class TableReportEmbedContainerUIBuilder(private val context: Context, fragment: ZCFragment, zcComponent: ZCComponent) :
    AbstractEmbedContainerUIBuilderForReport(context, fragment, zcComponent), ListReportFragmentContainerUIBuilderHelper {

    override fun onFragmentViewCreated(fragmentView: View, group: ViewGroup?) {
        // The base class's version is named explicitly and runs before the stub is inflated.
        super<AbstractEmbedContainerUIBuilderForReport>.onFragmentViewCreated(fragmentView, group)

        // If the view is missing or is not a ViewStub, the safe cast yields null and nothing is
        // inflated.
        val inlineViewTitleViewStub = fragmentView.findViewById<View>(R.id.inlineview_title_layout_viewstub) as? ViewStub
        inlineViewTitleViewStub?.inflate()
    }

    override fun getReportCustomProperties(properties: ReportProperties?): TableReportCustomProperties {
        val customProperties = TableReportCustomProperties(context, properties).apply {
            loadFromCacheIfAvailable = false
            // Null properties turn auto scrolling off.
            setAutoScrollingEnabled(properties?.autoScrollingEnabled ?: false)
            showSummaryInBottomSheet = false
            tableHeaderColor = ContextCompat.getColor(context, R.color.embed_table_report_header_background_color)
            tableHeaderTextColor = ContextCompat.getColor(context, R.color.embed_table_report_header_textcolor)
            isPullToRefreshEnabled = false
            isFooterShadowEnabled = false
        }
        return customProperties
    }
}
