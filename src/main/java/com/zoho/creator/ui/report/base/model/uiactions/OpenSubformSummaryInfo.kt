/*
 * Packages what is needed to open a subform summary: an index, the subform column, the report, the
 * record and its field values.
 */
package com.zoho.creator.ui.report.base.model.uiactions

import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.report.ZCColumn
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.ui.report.base.model.UIActionInfo

import java.util.LinkedHashMap

/**
 * The LinkedHashMap keeps its Int-keyed fields in insertion order.
 */
data class OpenSubformSummaryInfo(val index : Int, val field : ZCColumn, val baseReport: ZCReport, val record : ZCRecord, val subFormValues :  LinkedHashMap<Int,ZCField>) : UIActionInfo
