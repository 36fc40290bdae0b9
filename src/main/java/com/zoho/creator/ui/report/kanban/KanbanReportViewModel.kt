/*
 * Drives a Kanban report screen: loading more cards in a column, loading further columns,
 * refreshing the report, moving a card by drag and drop, and running report actions. Every
 * operation follows one pattern. It launches in viewModelScope, posts a loading Resource on its
 * LiveData, and does the work off the main thread. It then posts success, or failure for a
 * ZCException, each carrying the caller's AsyncProperties. The success payloads carry no records,
 * so observers read the updated data from zcReport.
 */
package com.zoho.creator.ui.report.kanban

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.components.form.ZCActionResult
import com.zoho.creator.framework.model.components.report.ZCAction
import com.zoho.creator.framework.model.components.report.ZCKanbanColumn
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.type.ZCKanbanReport
import com.zoho.creator.framework.utils.ZOHOCreatorReportUtil
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync
import com.zoho.creator.ui.report.base.actions.ZCActionUIHolder
import com.zoho.creator.ui.report.base.viewmodels.ReportBaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every method here needs a loaded Kanban report and a non-null zcComponent. Both are
 * force-unwrapped, so calling any method before they are set throws.
 */
class KanbanReportViewModel(application: Application, savedStateHandle: SavedStateHandle) :
    ReportBaseViewModel(application, savedStateHandle) {

    /**
     * Carries the state of refreshReport, and its success value is just true.
     */
    val reportRefreshEvent: MutableLiveData<ViewModelEvent<*>> = MutableLiveData()

    /**
     * Carries the state of updateRecordOnDrop. Its success value is the ZCActionResult, which may
     * be null or an error result.
     */
    val recordUpdateEvent: MutableLiveData<ViewModelEvent<*>> = MutableLiveData()
    /**
     * Carries the state of loadMoreKanbanColums. Paging cards inside one column reports to a
     * LiveData supplied by the caller instead.
     */
    val columnLoadMoreEvent: MutableLiveData<ViewModelEvent<*>> = MutableLiveData()

    /**
     * Carries the state of executeActionInBackground, and its success value is the
     * KanbanReportZCActionUIHolder.
     */
    val actionResultEvent: MutableLiveData<ViewModelEvent<*>> = MutableLiveData()

    /**
     * No extra background work follows a report fetch in this screen, so null is returned.
     */
    override suspend fun actionsToBeDoneInAsyncAfterReportFetch(holder: ReportBaseViewModel.ReportObjectHolder): Any? {
        return null
    }

    /**
     * Re-read on every access. It throws if the report LiveData is empty or holds a report that is
     * not a ZCKanbanReport.
     */
    val zcReport: ZCKanbanReport
        get() = getReportFromLiveData()!! as ZCKanbanReport

    override fun executeActionInBackground(
        action: ZCAction,
        records: List<ZCRecord>,
        asyncProperties: AsyncProperties,
        isNetworkAvailable: Boolean
    ) {

        viewModelScope.launch {
            actionResultEvent.postValue(ViewModelEvent(Resource.loading(asyncProperties)))
            try {
                var zcActionUIHolder =
                    withContext(Dispatchers.IO) {
                        // The cast holds only when the returned holder is the Kanban type, as
                        // provideZCActionUIHolder below produces.
                        var zcActionUIHolder = getZCActionResult(
                            action,
                            records,
                            isNetworkAvailable
                        ) as KanbanReportZCActionUIHolder

                        // Reload the records only when the action succeeded
                        val actionResult = zcActionUIHolder.actionResult
                        if (actionResult != null && !actionResult.isError) {
                            // The reload runs inside the same IO block, so the success event is
                            // posted only after the records are reloaded. A null action result
                            // skips the reload but still ends as success.
                            zcReport.reloadRecords(isNetworkAvailable, false,zcComponent!!)
                        }
                        return@withContext zcActionUIHolder
                    }

                // An action whose result has isError set still arrives here as success, so
                // observers must check actionResult.isError themselves.
                actionResultEvent.postValue(ViewModelEvent(Resource.success(zcActionUIHolder, asyncProperties)))
            } catch (exception: ZCException) {
                actionResultEvent.postValue(ViewModelEvent(Resource.failure(exception, asyncProperties)))
            }
        }

    }

    override fun provideZCActionUIHolder(
        action: ZCAction,
        records: List<*>,
        actionResult: ZCActionResult?
    ): ZCActionUIHolder {
        // Wraps the action, its target records and its result so the UI can show the outcome.
        return KanbanReportZCActionUIHolder(action,records,actionResult)
    }


    /**
     * Loads the next page of cards for one column. Progress goes to the caller's
     * recordsUpdateEvent, so each column can observe its own loading state.
     */
    fun loadMoreRecordsInColumn(zcKanbanColumn: ZCKanbanColumn, isNetworkAvailable:Boolean, isFromCached:Boolean,
        asyncProperties: AsyncProperties, recordsUpdateEvent: MutableLiveData<ViewModelEvent<*>>) {
        viewModelScope.launch {
            recordsUpdateEvent.postValue(ViewModelEvent(Resource.loading(asyncProperties)))
            try {
                executeAsync(
                    getApplication(),
                    asyncProperties,
                    null,
                    {
                        zcReport.loadMoreKanbanColumnRecords(
                            zcComponent!!,
                            zcKanbanColumn,
                            isNetworkAvailable,
                            isFromCached
                        )
                    }
                )
                // Only true is posted, so the new cards are not part of this event.
                recordsUpdateEvent.postValue(ViewModelEvent(Resource.success(true, asyncProperties)))
            } catch (exception: ZCException) { recordsUpdateEvent.postValue(ViewModelEvent(Resource.failure(exception, asyncProperties))) }
        }
    }

    fun refreshReport(asyncProperties: AsyncProperties, isNetworkAvailable: Boolean) {
        viewModelScope.launch {
            reportRefreshEvent.postValue(ViewModelEvent(Resource.loading(asyncProperties)))
            try {
                executeAsync(
                    getApplication(),
                    asyncProperties,
                    null,
                    {
                        // Passes false for the second flag, the same value used after a successful
                        // action above.
                        zcReport.reloadRecords(isNetworkAvailable, false, zcComponent!!)
                    }
                )
                reportRefreshEvent.postValue(ViewModelEvent(Resource.success(true, asyncProperties)))
            } catch (exception: ZCException) {
                reportRefreshEvent.postValue(ViewModelEvent(Resource.failure(exception, asyncProperties)))
            }
        }
    }

    /**
     * Saves a card's move from fromColumn to toColumn. After a successful save it refreshes just
     * those two columns, all in one background block.
     */
    fun updateRecordOnDrop(
        fromColumn: ZCKanbanColumn, toColumn: ZCKanbanColumn,
        draggedRecord: ZCRecord,
        asyncProperties: AsyncProperties,
        isNetworkAvailable: Boolean,
    ) {
        viewModelScope.launch {
            recordUpdateEvent.postValue(ViewModelEvent(Resource.loading(asyncProperties)))
            try {
                val zcActionResult = withContext(Dispatchers.IO) {
                    // Read once so that the update and the column refresh work on the same report
                    // instance.
                    val report = zcReport

                    // A null return from the utility gives a null result. That skips the refresh
                    // and is still posted as success with a null value.
                    val actionResult = ZOHOCreatorReportUtil.updateRecordInKanbanReport(
                        report,
                        draggedRecord,
                        toColumn,
                        isNetworkAvailable
                    )?.asZCActionResult
                    // Refresh both columns once the record has been moved
                    if (actionResult != null && !actionResult.isError) {
                        // Only the source and target columns are refreshed, not the whole report.
                        report.refreshKanbanColumnRecordsAfterDragAndDrop(
                            fromColumn,
                            toColumn,
                            isNetworkAvailable,
                            zcComponent!!
                        )
                    }
                    return@withContext actionResult
                }
                recordUpdateEvent.postValue(ViewModelEvent(Resource.success(zcActionResult, asyncProperties)))
            } catch (exception: ZCException) {
                recordUpdateEvent.postValue(ViewModelEvent(Resource.failure(exception, asyncProperties)))
            }
        }

    }

    /**
     * Loads several further columns in one background call and reports them together through
     * columnLoadMoreEvent.
     */
    fun loadMoreKanbanColums(
        columnsToLoad: List<ZCKanbanColumn>,
        asyncProperties: AsyncProperties,
        isNetworkAvailable: Boolean,
        loadFromCacheIfAvaiable: Boolean
    ) {
        viewModelScope.launch {
            columnLoadMoreEvent.postValue(ViewModelEvent(Resource.loading(asyncProperties)))
            try {
                executeAsync(
                    getApplication(),
                    asyncProperties,
                    null,
                    {
                        ZOHOCreatorReportUtil.loadMoreKanbanColumns(
                            zcComponent!!,
                            zcReport,
                            columnsToLoad,
                            isNetworkAvailable,
                            loadFromCacheIfAvaiable
                        )
                    }
                )
                // As with the other loaders, success carries only true, so observers read the new
                // columns from the report.
                columnLoadMoreEvent.postValue(ViewModelEvent(Resource.success(true, asyncProperties)))
            } catch (exception: ZCException) { columnLoadMoreEvent.postValue(ViewModelEvent(Resource.failure(exception, asyncProperties))) }
        }
    }

}
