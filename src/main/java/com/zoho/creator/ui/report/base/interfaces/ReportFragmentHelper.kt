/*
 * Callbacks a report fragment uses to run actions; only onClickForActionExecution is required, and
 * the null defaults mean no custom navigation action and no bulk action.
 */
package com.zoho.creator.ui.report.base.interfaces

import com.zoho.creator.framework.model.components.report.ZCAction
import com.zoho.creator.framework.model.components.report.ZCRecordAction

interface ReportFragmentHelper {
    fun getCustomNavigationMenuAction(): ZCRecordAction? {
        return null
    }

    fun onClickForActionExecution(zcAction: ZCAction)

    fun getBulkActionIfBulkAction(): ZCAction? {
        return null
    }

    fun onClickForBulkActionExecutionAfterSelection(zcAction: ZCAction) {

    }
}
