package com.zoho.creator.ui.report.base.actions

import android.content.Intent
import com.zoho.creator.framework.model.components.report.ZCAction
import com.zoho.creator.framework.model.components.report.ZCRecord

/**
 * Lets a report screen take over record actions before ReportActionHandler runs them (returning
 * true means handled), and add its own extras to the intents the handler starts.
 */
interface ReportActionClientInterceptor {

    fun handleAction(action: ZCAction): Boolean = false

    fun handleAction(action: ZCAction, records: List<ZCRecord>): Boolean = false

    fun customizeIntentDataForAction(intent: Intent, action: ZCAction) {
    }
}
