package com.zoho.creator.ui.report.base.container

import android.view.Menu
import android.view.MenuInflater
import android.view.View
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.interfaces.ZCFragmentListenerForContainer
import com.zoho.creator.ui.report.base.ZCViewUtil
import com.zoho.creator.ui.report.base.interfaces.ReportFragmentContainerUIBuilderHelper
import com.zoho.creator.ui.report.base.interfaces.ReportFragmentHelper

/**
 * Container UI builder for a report shown full screen in its own activity (the counterpart of
 * AbstractEmbedContainerUIBuilderForReport for reports embedded in a page). The report's
 * navigation actions (search, filter, sort, export, ...) are the activity's options menu; each
 * report type supplies its custom properties.
 */
abstract class AbstractActivityContainerUIBuilderForReport(
    private val activity: ZCBaseActivity,
    fragmentListener: ZCFragmentListenerForContainer
) : ReportFragmentContainerUIBuilderHelper {

    /**
     * One menu entry per navigation action of the report, each run by the fragment; while records
     * are being picked for a bulk action, only that action, run on the picked records.
     */
    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater, zcApplication: ZCApplication?,
                                     zcComponent: ZCComponent?, zcReport: ZCReport?, fragmentContainerView: View?,
                                     fragmentHelper: ReportFragmentHelper?) {
        if (zcComponent == null || zcReport == null || fragmentHelper == null) return
        val bulkAction = fragmentHelper.getBulkActionIfBulkAction()
        if (bulkAction != null) {
            menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, bulkAction.actionDisplayName).apply {
                setShowAsAction(android.view.MenuItem.SHOW_AS_ACTION_ALWAYS)
                setOnMenuItemClickListener {
                    fragmentHelper.onClickForBulkActionExecutionAfterSelection(bulkAction)
                    true
                }
            }
            return
        }
        val navigationMenuAction = fragmentHelper.getCustomNavigationMenuAction()
            ?: ZCViewUtil.getNavigationMenuAction(zcReport, zcComponent.zcHtmlTag, !ZCBaseUtil.isNetworkAvailable(activity), activity)
            ?: return
        navigationMenuAction.actions.forEachIndexed { index, action ->
            val title = action.actionDisplayName.ifEmpty { ZCViewUtil.getActionNameForViewActions(zcReport, action.type, activity) }
            menu.add(Menu.NONE, Menu.FIRST + index, index, title).apply {
                setShowAsAction(android.view.MenuItem.SHOW_AS_ACTION_NEVER)
                setOnMenuItemClickListener {
                    fragmentHelper.onClickForActionExecution(action)
                    true
                }
            }
        }
    }
}
