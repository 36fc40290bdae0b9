/*
 * Handles clicks on a report action's success button. While UI tasks remain queued, each click
 * removes and shows the next one, passing this listener along so the same object handles the
 * following click. Once the queue is empty, it runs any pending open-URL actions. It then tells
 * the callback whether the response was fully an error and whether a URL was really opened.
 */
package com.zoho.creator.ui.report.base

import android.view.View

import com.zoho.creator.framework.model.workflow.Task
import com.zoho.creator.ui.base.OpenUrlActionResult
import com.zoho.creator.ui.base.OpenUrlUtil
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCFragment

import kotlin.jvm.internal.Ref

class ReportActionSuccessClickListener(private val uiTasksOrder: MutableList<Task>, private val activity: ZCBaseActivity, private val fragment: ZCFragment, private val methodCallback: ZCReportUIUtil.HandleActionHandlingCallback, private val openUrlList: Ref.ObjectRef<List<OpenURLAction>?>, private val isFullyErrorResponse: Boolean): View.OnClickListener {
    override fun onClick(v: View) {
        if (uiTasksOrder.size > 0) {
            // removeAt(0) consumes the task, so the shared list shrinks by one on every click
            // until this branch stops being taken.
            ZCReportUIUtil.handleUIForTaskAction(activity, fragment, uiTasksOrder.removeAt(0), this)
            return
        }
        var isOpenURLExecuted: Boolean = false
        var openUrlResult: OpenUrlActionResult? = null
        methodCallback.isFromHtmlView()
        openUrlList.element?.let {
            if (it.isNotEmpty()) {
                methodCallback.beforeExecutingOpenUrl()
                openUrlResult = OpenUrlUtil.openUrl(activity, fragment, null, it, 21, null, false)
                // A result whose status is neither NOT_FOUND nor URLS_EXECUTED_IN_IFRAME counts as
                // an executed URL, and so does a null result, because null differs from both
                // statuses.
                isOpenURLExecuted = openUrlResult?.status != OpenUrlActionResult.Status.NOT_FOUND && openUrlResult?.status != OpenUrlActionResult.Status.URLS_EXECUTED_IN_IFRAME
            }
        }

        methodCallback.onSuccessBtnClick(isFullyErrorResponse, isOpenURLExecuted)
    }
}
