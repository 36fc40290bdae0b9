/*
 * Changes open-URL handling for the calendar event list screen. When the host is a
 * CalendarEventsListActivity and the URL targets the same window, the intent goes back as that
 * activity's result and the activity finishes. Every other case uses the default handling. A
 * reload request with shouldReload false instead lets an activity that handles script actions
 * refresh itself.
 */
package com.zoho.creator.ui.report.calendarreport

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.zoho.creator.framework.model.components.ZCOpenUrl
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.openurl.DefaultOpenUrlInterceptor
import com.zoho.creator.ui.base.openurl.OpenUrlScriptActionClientHandler

class EventListActivityOpenUrlInterceptor(
    private val activity: AppCompatActivity
) : DefaultOpenUrlInterceptor(activity, null) {
    override fun handleOpenURLIntentExecution(newIntent: Intent, windowType: ZCOpenUrl.WindowType, actionUniqueType: Int): Boolean {
        // Both checks must hold for the activity to finish and the method to return true; any
        // other window type or host falls through to the default handling.
        return if (activity is CalendarEventsListActivity && windowType === ZCOpenUrl.WindowType.SAME_WINDOW) {
            ZCBaseUtil.setResultForPopup(windowType, activity, newIntent)
            // Flag added after ZCBaseUtil.setResultForPopup has seen the intent, then returned
            // with RESULT_OK.
            newIntent.putExtra("OPENURL_AND_FINISH_THIS", true)
            activity.setResult(Activity.RESULT_OK, newIntent)
            activity.finish()
            true
        } else super.handleOpenURLIntentExecution(newIntent, windowType, actionUniqueType)
    }

    override fun performReloadAction(shouldReload: Boolean, selectedRecords: MutableList<*>?) {
        // With shouldReload false, only an OpenUrlScriptActionClientHandler activity gets
        // handleScriptRefreshAction, and others get nothing; with true, the default reload runs
        // with the selected records.
        if (!shouldReload) {
            if (activity is OpenUrlScriptActionClientHandler) {
                activity.handleScriptRefreshAction()
            }
        } else {
            super.performReloadAction(shouldReload, selectedRecords)
        }
    }
}
