package com.zoho.creator.ui.report.base.interfaces

import com.zoho.creator.framework.model.components.report.ZCCustomFilter

/**
 * Told which custom filter the user picked from a report's filter menu; null means the report
 * without a custom filter.
 */
interface OnCustomFilterListener {
    fun onCustomFilterSelected(customFilter: ZCCustomFilter?)
}
