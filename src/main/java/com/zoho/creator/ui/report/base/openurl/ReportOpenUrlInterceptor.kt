/*
 * Adapts the shared open-URL handling to a report screen: the current application, session id and
 * component are read from the report view model, and reloads go through the fragment. A
 * same-window URL fired from a detail-view list that was opened from a record listing is not
 * launched here. Instead its intent is handed back to the calling screen as the activity result.
 * Every other case goes to the base class.
 */
package com.zoho.creator.ui.report.base.openurl

import android.app.Activity
import android.content.Intent
import com.zoho.creator.framework.helpermodels.appmenu.AppMenuComponentInfoModel
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCOpenUrl
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.openurl.AbstractOpenURLInterceptor
import com.zoho.creator.ui.report.base.detailview.DetailViewListActivity
import com.zoho.creator.ui.report.base.viewmodels.ReportBaseViewModel

class ReportOpenUrlInterceptor(
    private val activity: ZCBaseActivity,
    private val fragment: ZCFragment,
    private val viewModel: ReportBaseViewModel
) : AbstractOpenURLInterceptor(activity, fragment) {

    override fun handleOpenURLIntentExecution(newIntent: Intent, windowType: ZCOpenUrl.WindowType, index: Int): Boolean {
        // Only this exact combination short-circuits. After finishing the activity it returns
        // true. Any other activity, flag or window type returns whatever the base implementation
        // returns.
        if (activity is DetailViewListActivity
            && activity.isOpenedFromRecordListing
            && windowType == ZCOpenUrl.WindowType.SAME_WINDOW
        ) {
            ZCBaseUtil.setResultForPopup(
                windowType, activity, newIntent
            )
            // The flag is put on the intent before setResult, so the result delivered to the
            // caller carries it.
            newIntent.putExtra("OPENURL_AND_FINISH_THIS", true)
            activity.setResult(Activity.RESULT_OK, newIntent)
            activity.finish()
            return true
        }

        return super.handleOpenURLIntentExecution(newIntent, windowType, index)
    }

    override fun getCurrentLoadedApplication(): ZCApplication? {
        return viewModel.zcApp
    }

    override fun getCurrentLoadedAppSessionId(): String? {
        return viewModel.appSessionId
    }

    override fun getCurrentLoadedComponent(): ZCComponent? {
        return viewModel.zcComponent
    }

    /**
     * Always returns false, so a URL that targets the already loaded component is never handled
     * here.
     */
    override fun handleSameComponentLoading(componentInfoModel: AppMenuComponentInfoModel, index: Int): Boolean {
        return false
    }

    override fun performReloadAction(isAlreadyLoaded: Boolean, openUrlList: MutableList<*>?) {
        // When the component is not yet loaded, the URL list is attached to the view model's
        // component before the fragment reloads. If that component is null, the list is dropped
        // but the reload still runs.
        if (!isAlreadyLoaded) {
            viewModel.zcComponent?.addOpenUrlList(openUrlList)
            fragment.reloadComponent()
        } else {
            super.performReloadAction(isAlreadyLoaded, openUrlList)
        }
    }
}
