/*
 * Applies a report action in a coroutine. Only the push-notification enable and disable actions do
 * anything, and every other action type falls through untouched. The report's notification flag
 * changes only after the server reply confirms success for this report's link name.
 */
package com.zoho.creator.ui.report.base.viewmodels

import com.zoho.creator.framework.model.components.report.ZCAction
import com.zoho.creator.framework.model.components.report.ZCActionType
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.utils.ZOHOCreator
import java.util.HashMap

suspend fun ReportBaseViewModel.executeActionSuspend(action: ZCAction, baseReport: ZCReport) {
    when (action.type) {
        ZCActionType.ENABLE_PUSH_NOTIFICATION, ZCActionType.DISABLE_PUSH_NOTIFICATION -> {
            // The action type picks the request string: DISABLE_PUSH_NOTIFICATION sends "disable",
            // ENABLE_PUSH_NOTIFICATION sends "enable".
            val type = if (action.type == ZCActionType.ENABLE_PUSH_NOTIFICATION) {
                "enable"
            } else {
                "disable"
            }
            // zcComponent must be non-null here, or the !! throws before any request is made.
            val hashMap = ZOHOCreator.enablePushNotificationForReport(
                listOf(zcComponent!!), baseReport.zcApp, type
            ) as HashMap<*, *>
            // The response maps each component link name to whether the change succeeded
            val isSuccessResponse = hashMap[baseReport.componentLinkName] == true
            // A missing key or any value other than true leaves the flag as it was.
            if (isSuccessResponse) {
                baseReport
                    .isNotificationEnabled = action.type == ZCActionType.ENABLE_PUSH_NOTIFICATION
            }
        }
        else -> {}
    }
}
