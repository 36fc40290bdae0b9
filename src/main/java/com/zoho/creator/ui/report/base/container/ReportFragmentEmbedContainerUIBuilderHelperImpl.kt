/*
 * Adapts a report fragment for display embedded in another page. Once the fragment's view exists,
 * it asks ZCReportUIUtil to set the container height when none is available. It also builds report
 * custom properties from the given report properties, with cache loading switched off.
 */
package com.zoho.creator.ui.report.base.container

import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import com.zoho.creator.framework.model.components.report.ReportProperties
import com.zoho.creator.ui.report.base.ReportCustomProperties
import com.zoho.creator.ui.report.base.ZCReportUIUtil
import com.zoho.creator.ui.report.base.interfaces.ReportFragmentContainerUIBuilderHelper

class ReportFragmentEmbedContainerUIBuilderHelperImpl(
    private val activity: AppCompatActivity
) : ReportFragmentContainerUIBuilderHelper {

    override fun onFragmentViewCreated(fragmentView: View, group: ViewGroup?) {
        ZCReportUIUtil.configureEmbedPageFragmentContainerHeightIfUnavailable(
            activity,
            fragmentView,
            group
        )
    }

    override fun getReportCustomProperties(zcReportProperties: ReportProperties?): ReportCustomProperties {
        val reportCustomProperties = ReportCustomProperties(zcReportProperties)
        // Cleared so an embedded report does not load from cache even when a cached copy exists.
        reportCustomProperties.loadFromCacheIfAvailable = false
        return reportCustomProperties
    }
}
