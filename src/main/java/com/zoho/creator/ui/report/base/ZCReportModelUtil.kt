package com.zoho.creator.ui.report.base

import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.report.ZCColumn
import com.zoho.creator.framework.model.components.report.type.ZCReport

/**
 * Columns of a report that the group-by and sort screens offer, in the report's column order.
 * Encrypted columns are never offered (their values can't be ordered on the server).
 */
object ZCReportModelUtil {

    /** Columns the report can be grouped by, on the phone screen and the tablet one alike. */
    @JvmStatic
    fun getGroupBySupportedColumnsList(report: ZCReport, isPhoneLayout: Boolean): List<ZCColumn> {
        return report.columns.filter { ZCFieldType.isGroupBySupportedField(it.type) && !it.isEncryptedField }
    }

    /** Columns the report can be sorted by. */
    @JvmStatic
    fun getSortBySupportedColumnsList(report: ZCReport): List<ZCColumn> {
        return report.columns.filter { ZCFieldType.isSortBySupportedField(it.type) && !it.isEncryptedField }
    }
}
