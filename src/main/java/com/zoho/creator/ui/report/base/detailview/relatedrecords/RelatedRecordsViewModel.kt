package com.zoho.creator.ui.report.base.detailview.relatedrecords

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.components.form.ZCActionResult
import com.zoho.creator.framework.model.components.report.ZCAction
import com.zoho.creator.framework.model.components.report.ZCDatablock
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.utils.ZOHOCreatorReportUtil
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.report.base.actions.ZCActionUIHolder
import com.zoho.creator.ui.report.base.viewmodels.ReportBaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Backs the related records list: the related report of one datablock of a record, its next pages
 * (50 records each) and the record actions run from its rows.
 */
class RelatedRecordsViewModel(application: Application, savedStateHandle: SavedStateHandle) :
    ReportBaseViewModel(application, savedStateHandle) {

    /** The related report listed; set once the base report has resolved it. */
    var relatedReport: ZCReport? = null

    /** The datablock of the base report whose records are listed. */
    var datablock: ZCDatablock? = null

    /** Id of the base record the related records belong to. */
    var baseRecordId: String? = null

    /** Each page fetched by loadMoreRecords: the related report, its records grown by the page. */
    val moreRecordsLiveData = MutableLiveData<ViewModelEvent<Resource<ZCReport>>>()

    /** Results of the record actions run from the list. */
    val actionResultLiveData = MutableLiveData<ViewModelEvent<Resource<ZCActionUIHolder>>>()

    /** True when there is no related report or its last page has been fetched. */
    fun isAllLoaded(): Boolean = relatedReport?.isLastReachedForReport() ?: true

    /** Fetches the next page of related records, appending them to the related report. */
    fun loadMoreRecords(asyncProperties: AsyncProperties) {
        val report = relatedReport ?: return
        val block = datablock ?: return
        val recordId = baseRecordId ?: return
        viewModelScope.launch {
            moreRecordsLiveData.postValue(ViewModelEvent(Resource.loading(asyncProperties)))
            try {
                val updatedReport = withContext(Dispatchers.IO) {
                    ZOHOCreatorReportUtil.getReleatedViewRecords(report, report, block.getViewID(), recordId, block.getBaseIdentifier())
                } ?: report
                moreRecordsLiveData.postValue(ViewModelEvent(Resource.success(updatedReport, asyncProperties)))
            } catch (e: ZCException) {
                moreRecordsLiveData.postValue(ViewModelEvent(Resource.failure(e, asyncProperties)))
            }
        }
    }

    override suspend fun actionsToBeDoneInAsyncAfterReportFetch(reportHolder: ReportObjectHolder): Any? {
        return null
    }

    override fun executeActionInBackground(action: ZCAction, records: List<ZCRecord>, asyncProperties: AsyncProperties, isNetworkAvailable: Boolean) {
        viewModelScope.launch {
            actionResultLiveData.postValue(ViewModelEvent(Resource.loading(asyncProperties)))
            try {
                val actionUIHolder = withContext(Dispatchers.IO) {
                    getZCActionResult(action, records, isNetworkAvailable)
                }
                if (actionUIHolder != null) {
                    actionResultLiveData.postValue(ViewModelEvent(Resource.success(actionUIHolder, asyncProperties)))
                }
            } catch (e: ZCException) {
                actionResultLiveData.postValue(ViewModelEvent(Resource.failure(e, asyncProperties)))
            }
        }
    }

    override fun provideZCActionUIHolder(action: ZCAction, recordIds: List<*>, actionResult: ZCActionResult?): ZCActionUIHolder {
        return ZCActionUIHolder(action, recordIds, actionResult)
    }
}
