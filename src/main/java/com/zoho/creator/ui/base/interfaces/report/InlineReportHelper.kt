/*
 * Declares how ZCViewInterface instances are registered, made current, and told of bulk-action
 * mode changes.
 */
package com.zoho.creator.ui.base.interfaces.report

interface InlineReportHelper {
    fun setCurrentZCViewInteface(zcViewInterface: ZCViewInterface)
    fun addZCViewInterface(zcViewInterface: ZCViewInterface)
    fun onBulkActionModeChange(isInActionMode: Boolean, exceptZCViewInterface: ZCViewInterface?)
}
