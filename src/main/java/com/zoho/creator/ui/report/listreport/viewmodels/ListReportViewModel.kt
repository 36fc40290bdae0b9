/*
 * Loads, reloads and pages the records of the list report held by the base view model, and runs
 * record actions in the background. Each fetch method reads the report from live data, then starts
 * a coroutine in viewModelScope. That coroutine posts a loading event to recordsUpdated, runs the
 * report call through executeAsync, and posts success or failure on the same AsyncProperties.
 * Action execution posts its events to actionResultLiveData instead. Except for bulk edits, it
 * reloads as many records as were loaded before the action ran.
 */
package com.zoho.creator.ui.report.listreport.viewmodels

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.components.form.ZCActionResult
import com.zoho.creator.framework.model.components.report.ZCAction
import com.zoho.creator.framework.model.components.report.ZCActionType
import com.zoho.creator.framework.model.components.report.type.ZCListReport
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.utils.parser.components.report.model.ReportDataParsedModel
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync
import com.zoho.creator.ui.report.base.ZCViewUtil
import com.zoho.creator.ui.report.base.actions.ListReportZCActionUIHolder
import com.zoho.creator.ui.report.base.actions.ZCActionUIHolder
import com.zoho.creator.ui.report.base.viewmodels.ReportBaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class ListReportViewModel(application: Application, savedStateHandle: SavedStateHandle) : ReportBaseViewModel(application, savedStateHandle) {

    /**
     * Carries the loading, success and failure events of executeActionInBackground. On success it
     * holds the action's UI holder, with refreshedRecords filled in unless the action was a bulk
     * edit.
     */
    val actionResultLiveData = MutableLiveData<ViewModelEvent<Resource<ListReportZCActionUIHolder>>>()

    override suspend fun actionsToBeDoneInAsyncAfterReportFetch(reportObjectHolder: ReportBaseViewModel.ReportObjectHolder) {
        val report = reportObjectHolder.report as ZCListReport
        // The offline form names and extra offline record actions are applied only when the
        // component has an offline form link name and this report was read from offline storage.
        if (zcComponent?.offlineFormLinkName != null && reportObjectHolder.isFetchedFromOffline) {
            report.offlineFormLinkName = zcComponent!!.offlineFormLinkName
            report.baseFormLinkName = zcComponent?.offlineFormLinkName!!
            report.addExtraRecordActionsForOffline()
        }
        // These two flags are set on every fetch, whether or not the offline branch ran, so they
        // always reflect the latest fetch.
        report.isUserViewingOfflineView = isUserViewingOfflineView()
        report.isShowingOfflineView = reportObjectHolder.isFetchedFromOffline
    }

    fun clearRecords() {
        // This is a nullable cast, so when no report is loaded yet the call does nothing.
        val listReport = getReportFromLiveData() as ZCListReport?
        listReport?.clearRecords()
    }

    /**
     * This method is used to fetch records till current fetched position.
     * */
    fun fetchRecordsTillPosition(isNetworkAvailable: Boolean, asyncProperties: AsyncProperties) {
        val listReport = requireReportFromLiveData() as ZCListReport
        // The count is read before clearRecords empties the list. For example, with 60 records
        // loaded, the reload is asked for up to position 60.
        val recordsFetchedTillPosition = listReport.records.size

        // Records are cleared synchronously, before the coroutine starts.
        clearRecords()

        viewModelScope.launch {
            recordsUpdated.postValue(ViewModelEvent(Resource.loading(asyncProperties)))

            val recordsDataModel = executeAsync(getApplication(), asyncProperties, null) {
                try {
                    listReport.getReloadRecords(
                        isNetworkAvailable,
                        false,
                        zcComponent!!,
                        recordsFetchedTillPosition
                    )
                } catch (zeException: ZCException) {
                    // A ZCException posts failure and returns null from the block. The null result
                    // means the success post below is skipped, so observers see loading followed
                    // by failure.
                    recordsUpdated.postValue(ViewModelEvent(Resource.failure(zeException, asyncProperties)))
                    return@executeAsync null
                }
            } as ReportDataParsedModel?

            if (recordsDataModel != null) {
                recordsUpdated.postValue(ViewModelEvent(Resource.success(recordsDataModel, asyncProperties)))
            }
        }
    }

    /**
     * This method is used to fetch records in a report.
     * */
    fun fetchRecords(isNetworkAvailable: Boolean, asyncProperties: AsyncProperties) {
        val listReport = requireReportFromLiveData() as ZCListReport

        viewModelScope.launch {
            recordsUpdated.postValue(ViewModelEvent(Resource.loading(asyncProperties)))

            val recordsDataModel = executeAsync(getApplication(), asyncProperties, null) {
                try {
                    listReport.getReloadRecords(isNetworkAvailable, false, zcComponent!!)
                } catch (zeException: ZCException) {
                    // Same failure path as in fetchRecordsTillPosition, but no position is passed,
                    // so the reload uses the report call's default range.
                    recordsUpdated.postValue(ViewModelEvent(Resource.failure(zeException, asyncProperties)))
                    return@executeAsync null
                }
            } as ReportDataParsedModel?

            if (recordsDataModel != null) {
                recordsUpdated.postValue(ViewModelEvent(Resource.success(recordsDataModel, asyncProperties)))
            }
        }
    }

    /**
     * This method is used to load the more records in report.
     * */
    fun loadMoreRecords(isNetworkAvailable: Boolean, asyncProperties: AsyncProperties) {
        val listReport = requireReportFromLiveData() as ZCListReport

        viewModelScope.launch {
            recordsUpdated.postValue(ViewModelEvent(Resource.loading(asyncProperties)))
            // Here the try wraps executeAsync itself. Success is posted whenever no ZCException
            // escapes, even if the result is null.
            try {
                val recordsDataModel = executeAsync(getApplication(), asyncProperties, null) {
                    listReport.loadMore(isNetworkAvailable, false, zcComponent!!)
                } as ReportDataParsedModel?

                recordsUpdated.postValue(ViewModelEvent(Resource.success(recordsDataModel, asyncProperties)))
            } catch (zeException: ZCException) {
                recordsUpdated.postValue(ViewModelEvent(Resource.failure(zeException, asyncProperties)))
            }
        }
    }

    /**
     * Clears the records and reloads from the start using the current network state. Unlike the
     * action path, it does not keep the previous record count.
     */
    open fun onReportActionsExecuted(asyncProperties: AsyncProperties) {
        clearRecords()
        fetchRecords(ZCBaseUtil.isNetworkAvailable(getApplication()), asyncProperties)
    }

    override fun executeActionInBackground(action: ZCAction, records: List<ZCRecord>, asyncProperties: AsyncProperties, isNetworkAvailable: Boolean) {
        val listReport = requireReportFromLiveData() as ZCListReport

        viewModelScope.launch {
            actionResultLiveData.postValue(ViewModelEvent(Resource.loading(asyncProperties)))

            try {
                // The action call and the reload both run on the IO dispatcher. Only the final
                // holder is posted, from the launched coroutine.
                val actionUIHolder = withContext(Dispatchers.IO) {
                    val zcActionResult = getZCActionResult(action, records, isNetworkAvailable) as ListReportZCActionUIHolder
                    // A bulk edit returns right after the action, without clearing or reloading
                    // records.
                    if (action.type == ZCActionType.BULK_EDIT) {
                        return@withContext zcActionResult
                    }
                    // The size is captured before clearing, as in fetchRecordsTillPosition, so the
                    // reload restores the same number of records.
                    val recordsFetchedTillPosition = listReport.records.size
                    clearRecords()

                    val refreshedRecords = listReport.getReloadRecords(
                        isNetworkAvailable,
                        false,
                        zcComponent!!,
                        recordsFetchedTillPosition
                    )

                    zcActionResult.refreshedRecords = refreshedRecords
                    return@withContext zcActionResult
                }

                actionResultLiveData.postValue(ViewModelEvent(Resource.success(actionUIHolder, asyncProperties)))
            } catch (zeException: ZCException) {
                // A ZCException from either the action call or the reload ends up here, after
                // loading was already posted.
                actionResultLiveData.postValue(ViewModelEvent(Resource.failure(zeException, asyncProperties)))
            }
        }
    }

    /**
     * Supplies the list-report holder type; executeActionInBackground casts the result of
     * getZCActionResult to ListReportZCActionUIHolder.
     */
    override fun provideZCActionUIHolder(
        action: ZCAction,
        records: List<*>,
        zcActionResult: ZCActionResult?
    ): ZCActionUIHolder {
        return ListReportZCActionUIHolder(action, records, zcActionResult)
    }

    /**
     * Returns true when any one of the search, filter, grouping or sort counts is nonzero. For
     * example, a report with no search or filter but one sorted column returns true.
     */
    fun isCriteriaAppliedForReport(report: ZCReport): Boolean {
        return (ZCViewUtil.getSearchCount(report) != 0
                || ZCViewUtil.getFilteredCount(report) != 0
                || ZCViewUtil.getGroupedColumnsCount(report) != 0
                || ZCViewUtil.getSortedColumnsCount(report) != 0)
    }
}
