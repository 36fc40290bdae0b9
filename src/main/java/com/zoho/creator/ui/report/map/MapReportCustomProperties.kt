/*
 * Map report custom properties; the report properties are passed straight to the base class.
 */
package com.zoho.creator.ui.report.map

import android.content.Context
import com.zoho.creator.framework.model.components.report.ReportProperties
import com.zoho.creator.ui.report.base.ReportCustomProperties

class MapReportCustomProperties(context: Context,properties: ReportProperties?) : ReportCustomProperties(properties) {

}
