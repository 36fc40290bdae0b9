/*
 * Holds the report, record id, column and AR model needed to open a field's AR viewer as a UI
 * action.
 */
package com.zoho.creator.ui.report.base.model.uiactions

import com.zoho.creator.framework.model.ar.ARModel
import com.zoho.creator.framework.model.components.report.ZCColumn
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.ui.report.base.model.UIActionInfo

data class OpenARFieldViewer(val baseReport: ZCReport, val recordId : String, val field : ZCColumn, val arModel : ARModel) :
        UIActionInfo
