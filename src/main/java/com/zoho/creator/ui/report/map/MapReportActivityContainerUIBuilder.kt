/*
 * Container UI builder for map reports. It reuses the shared report activity builder and the map
 * helper interface, and supplies map-specific custom properties built from the activity and the
 * report's properties.
 */
package com.zoho.creator.ui.report.map

import com.zoho.creator.framework.model.components.report.ReportProperties
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.interfaces.ZCFragmentListenerForContainer
import com.zoho.creator.ui.report.base.container.AbstractActivityContainerUIBuilderForReport

class MapReportActivityContainerUIBuilder(private val activity: ZCBaseActivity, fragmentListener: ZCFragmentListenerForContainer) : AbstractActivityContainerUIBuilderForReport(activity, fragmentListener), MapReportFragmentContainerUIBuilderHelper {
    override fun getReportCustomProperties(properties: ReportProperties?): MapReportCustomProperties {
        return MapReportCustomProperties(activity,properties)
    }

}
