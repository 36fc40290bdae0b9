/*
 * Runs a report UI action for the list report off the main thread and reports its progress through
 * one LiveData stream. executeUIActionInBackground posts loading, then on the IO dispatcher runs
 * the action, reloads the report's records and wraps the outcome, and finally posts success or
 * failure. Every posted state carries the same asyncProperties, so observers can tie each result
 * to the call that started it.
 */
package com.zoho.creator.ui.report.listreport.viewmodels

import com.zoho.creator.framework.utils.ZOHOCreatorReportUtil
import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.components.form.ZCActionResult
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.report.base.actions.ReportUIActionHolder
import com.zoho.creator.ui.report.base.model.BluePrintTransitionInfo
import com.zoho.creator.ui.report.base.model.ReportUIAction
import com.zoho.creator.ui.report.base.model.UIActionInfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TableViewListReportViewModel(application: Application, savedStateHandle: SavedStateHandle) : ListReportViewModel(application, savedStateHandle) {

    /**
     * For each call this receives a loading state, followed by either success or failure.
     */
    val uiActionResultViewModel: MutableLiveData<ViewModelEvent<Resource<ReportUIActionHolder>>> = MutableLiveData()

    override fun executeUIActionInBackground(
        action: ReportUIAction,
        info: UIActionInfo,
        asyncProperties: AsyncProperties,
        isNetworkAvailable: Boolean
    ) {
        viewModelScope.launch {
            uiActionResultViewModel.postValue(ViewModelEvent(Resource.loading(asyncProperties)))
            // The report is read before the switch to IO, and the cast throws if the held report
            // is not a ZCReport.
            val zcReport = requireReportFromLiveData() as ZCReport
            try {
                val actionResult: ReportUIActionHolder = withContext(Dispatchers.IO) {
                    var zcActionResult: ZCActionResult? = null

                    // Only a blueprint transition yields an action result. Any other action, or a
                    // transition whose info is not BluePrintTransitionInfo, keeps a null result
                    // but still reloads the records.
                    when (action) {
                        ReportUIAction.BLUEPRINT_TRANSITION -> {
                            if (info is BluePrintTransitionInfo) {
                                zcActionResult = ZOHOCreatorReportUtil.executeBlueprintTransition(zcReport, info.blueprintInfo.getLinkName(), info.transition.transitionLinkName, info.recordId) as ZCActionResult?
                            }
                        }
                        else->{}
                    }

                    val reportUIActionHolder=ReportUIActionHolder(action, info, zcActionResult)
                    // Refresh the report's records so the list reflects the action's outcome
                    zcReport.reloadRecords(isNetworkAvailable, false, zcComponent!!)
                    // The holder is the value of the block and is returned only after the reload
                    // finishes, so success is posted on refreshed data.
                    reportUIActionHolder
                }
                uiActionResultViewModel.postValue(ViewModelEvent(Resource.success(actionResult, asyncProperties)))
            } catch (e: ZCException) {
                uiActionResultViewModel.postValue(ViewModelEvent(Resource.failure(e, asyncProperties)))
            }
        }
    }

}
