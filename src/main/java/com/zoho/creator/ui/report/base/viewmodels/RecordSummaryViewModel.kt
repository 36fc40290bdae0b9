/*
 * Backs a record summary screen, publishing every load and action as a Resource event (loading,
 * then success or failure) through LiveData. Records come from a ListViewModelHelper that is
 * created by class name in setListViewModelHelper. Most record methods dereference that helper
 * with !!, so it must be set before they run. After an action, onReportActionsExecuted refreshes
 * in one of three ways: by recIdForCustomRecSummary, by the stored subformDataModel, or by
 * reloading the list. Every list reload uses currentRecordViewPosition.
 */
package com.zoho.creator.ui.report.base.viewmodels

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.components.form.ZCActionResult
import com.zoho.creator.framework.model.components.report.SubFormReportProperties
import com.zoho.creator.framework.model.components.report.ZCAction
import com.zoho.creator.framework.model.components.report.ZCColumn
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.type.ZCBaseReport
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.utils.ZOHOCreatorReportUtil
import com.zoho.creator.framework.utils.parser.components.report.model.ReportDataParsedModel
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync
import com.zoho.creator.ui.base.zcmodelsession.model.components.interfaces.ClientHelper
import com.zoho.creator.ui.report.base.actions.ReportUIActionHolder
import com.zoho.creator.ui.report.base.actions.SummaryZCActionUIHolder
import com.zoho.creator.ui.report.base.actions.ZCActionUIHolder
import com.zoho.creator.ui.report.base.detailview.ListViewModelHelper
import com.zoho.creator.ui.report.base.detailview.SummaryClientHelperImpl
import com.zoho.creator.ui.report.base.model.BluePrintTransitionInfo
import com.zoho.creator.ui.report.base.model.ReportUIAction
import com.zoho.creator.ui.report.base.model.UIActionInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecordSummaryViewModel(application: Application, savedStateHandle: SavedStateHandle) : ReportBaseViewModel(application, savedStateHandle) {
    /**
     * Pairs with initializePartially at the end of the class, which succeeds only when
     * appSessionId is set.
     */
    override fun canInitializePartially(): Boolean = true
    /**
     * Built from the same SavedStateHandle as the base class and exposed as
     * componentUIHolderClientHelper.
     */
    private val clientHelper = SummaryClientHelperImpl(savedStateHandle)
    /**
     * Stays null until setListViewModelHelper runs; isAllRecordsLoaded, getTotalRecordsCount,
     * addRecords, fetchRecords and executeActionInBackground use it with !! and need it set first.
     */
    private var listViewModelHelper: ListViewModelHelper? = null
    /**
     * Passed as the position argument to every helper reload: fetchRecords,
     * executeActionInBackground and executeUIActionInBackground.
     */
    var currentRecordViewPosition = 0

    /**
     * Fed only by executeActionInBackground, which posts loading first and then exactly one
     * success or failure.
     */
    val actionResultLiveData = MutableLiveData<ViewModelEvent<Resource<SummaryZCActionUIHolder>>>()
    /**
     * Fed only by executeUIActionInBackground, with the same loading-then-result order.
     */
    val uiActionResultViewModel = MutableLiveData<ViewModelEvent<Resource<ReportUIActionHolder>>>()

    /**
     * When set and recIdForCustomRecSummary is null, refreshes after an action refetch the subform
     * report instead of the list. Its presence alone also stops executeActionInBackground from
     * reloading records.
     */
    var subformDataModel: SubformDataModel? = null
    /**
     * Checked before subformDataModel in onReportActionsExecuted, so it wins when both are set.
     */
    var recIdForCustomRecSummary: String? = null
    private var commentId: String? = null
    var subFormReportProperties: SubFormReportProperties? = null



    /**
     * Keeps every argument of the subform fetch so that onReportActionsExecuted can replay the
     * same fetch later.
     */
    class SubformDataModel(
        val appLinkName: String, val viewLinkName: String, val viewComponentId: Long,
        val recordId: String, val isLinkedSubform: Boolean, val isNetworkAvailable: Boolean,
        val baseViewLinkName: String, val baseReport: ZCReport,
        val isInlineSubform: Boolean, val baseRecordId: String,
        val baseAppLinkName: String, val subformField: ZCColumn
    )

    // The helper implementation is chosen at runtime by its class name
    fun setListViewModelHelper(className: String) {
        /**
         * newInstance needs a public no-argument constructor; an unknown name throws
         * ClassNotFoundException and a wrong type throws ClassCastException, both before the field
         * changes.
         */
        listViewModelHelper = Class.forName(className).newInstance() as ListViewModelHelper
        listViewModelHelper!!.attachToViewModelReport(this)
    }

    /**
     * Returns an empty list instead of failing while no helper is set.
     */
    fun getRecords() = listViewModelHelper?.getRecords() ?: arrayListOf()

    fun isAllRecordsLoaded(): Boolean {
        // With no report loaded this returns false without touching the helper; once a report
        // exists the helper must be set.
        if (getReportFromLiveData() == null) {
            return false
        }

        return listViewModelHelper!!.isAllRecordsLoaded()
    }

    fun getTotalRecordsCount(): Int {
        // Returns 0 without touching the helper when no report is loaded.
        if (getReportFromLiveData() == null) {
            return 0
        }

        return listViewModelHelper!!.getTotalRecordsCount()
    }

    /**
     * Only ZCException becomes a failure event; any other exception is not caught here.
     */
    private fun fetchRecords(isNetworkAvailable: Boolean, asyncProperties: AsyncProperties, isReload: Boolean) {
        viewModelScope.launch {
            recordsUpdated.postValue(ViewModelEvent(Resource.loading(asyncProperties)))
            try {
                val recordsDataParsedModel: ReportDataParsedModel? = getApplication<Application>().executeAsync(asyncProperties, null) { listViewModelHelper!!.getReloadRecords(isNetworkAvailable, false, currentRecordViewPosition) }
                // The reloaded records replace the loaded ones (the observer adds them); only
                // loadMoreRecords adds a page to what is loaded.
                if (isReload && recordsDataParsedModel != null) {
                    // A null result leaves the current records in place, so a failed or empty
                    // reload does not blank the list.
                    listViewModelHelper!!.clearRecords()
                }
                recordsUpdated.postValue(ViewModelEvent(Resource.success(recordsDataParsedModel, asyncProperties)))
            } catch (zce: ZCException) {
                recordsUpdated.postValue(ViewModelEvent(Resource.failure(zce, asyncProperties)))
            }
        }
    }

    /**
     * Public entry point that unpacks the stored model into the private overload.
     */
    fun fetchSubFormRecordSummary(subformDataModel: SubformDataModel, asyncProperties: (AsyncProperties)) = fetchSubFormRecordSummary(
        subformDataModel.appLinkName,
        subformDataModel.viewLinkName,
        subformDataModel.viewComponentId,
        subformDataModel.recordId,
        subformDataModel.isLinkedSubform,
        subformDataModel.isNetworkAvailable,
        subformDataModel.baseViewLinkName,
        subformDataModel.baseReport,
        subformDataModel.isInlineSubform,
        subformDataModel.baseRecordId,
        subformDataModel.baseAppLinkName,
        subformDataModel.subformField,
        asyncProperties
    )

    private fun fetchSubFormRecordSummary(appLinkName: String, viewLinkName: String, viewComponentId: Long,
                                          recordId: String, isLinkedSubform: Boolean, isNetworkAvailable: Boolean,
                                          baseViewLinkName: String, baseReport: ZCReport, isInlineSubform: Boolean,
                                          baseRecordId: String, baseAppLinkName: String, subformField: ZCColumn, asyncProperties: AsyncProperties) {

        viewModelScope.launch {
            val reportHolder = getApplication<Application>().executeAsync(asyncProperties) {
                try {
                    var currentApplication = zcApp
                    // Follow the lookup chain to the application owning the innermost base view
                    var currentColumn: ZCColumn? = subformField
                    // For example, if subformField's base view has a baseLookupField whose own
                    // base view has none, the loop runs twice and ends on the second view's zcApp.
                    // A null baseView at any step throws at the !!.
                    while (currentColumn != null) {
                        currentApplication = currentColumn.baseView!!.zcApp
                        currentColumn = currentColumn.baseView!!.baseLookupField
                    }
                    // Loading is posted inside the async block, after the lookup chain has been
                    // walked.
                    reportLiveData.postValue(Resource.loading(asyncProperties))
                    val report = ZOHOCreatorReportUtil.getReportForSubformRecord(
                            currentApplication!!, appLinkName, viewLinkName, viewComponentId, recordId, isLinkedSubform, isNetworkAvailable,
                            baseViewLinkName, baseReport, isInlineSubform, baseRecordId, baseAppLinkName, subformField)
                    // The fetched report is stored on the field as its lookupView.
                    subformField.lookupView = report


                    return@executeAsync ReportObjectHolder(report as ZCBaseReport, false, false)
                } catch (zce: ZCException) {
                    // The failure is posted here and then rethrown, so no success is posted for
                    // this attempt.
                    reportLiveData.postValue(Resource.failure(zce, asyncProperties))
                    throw zce
                }
            }

            // A null holder posts nothing further, leaving loading or failure as the last state.
            if (reportHolder != null) {
                reportLiveData.postValue(Resource.success(reportHolder, asyncProperties))
            }
        }
    }


    fun loadMoreRecords(isNetworkAvailable: Boolean, asyncProperties: AsyncProperties) {
        viewModelScope.launch {
            recordsUpdated.postValue(ViewModelEvent(Resource.loading(asyncProperties)))
            try {
                val recordsDataParsedModel: ReportDataParsedModel? = getApplication<Application>().executeAsync(asyncProperties, null) {
                    // Uses a safe call, unlike fetchRecords, so with no helper this posts success
                    // with a null model.
                    listViewModelHelper?.loadMoreRecords(isNetworkAvailable, false)
                }
                recordsUpdated.postValue(ViewModelEvent(Resource.success(recordsDataParsedModel, asyncProperties)))
            } catch (zce: ZCException) {
                recordsUpdated.postValue(ViewModelEvent(Resource.failure(zce, asyncProperties)))
            }
        }
    }

    /**
     * Summary screens need no extra work after the report fetch, so this returns null.
     */
    override suspend fun actionsToBeDoneInAsyncAfterReportFetch(reportHolder: ReportObjectHolder): Any? {
        return null
    }

    override fun executeActionInBackground(action: ZCAction, records: List<ZCRecord>, asyncProperties: AsyncProperties, isNetworkAvailable: Boolean) {

        viewModelScope.launch {

            actionResultLiveData.postValue(ViewModelEvent(Resource.loading(asyncProperties)))

            try {
                val summaryZCActionUIHolder = withContext(Dispatchers.IO) {

                    // The cast matches provideZCActionUIHolder, which builds a
                    // SummaryZCActionUIHolder.
                    val summaryZCActionUIHolder = getZCActionResult(action, records, isNetworkAvailable) as SummaryZCActionUIHolder


                    // Records are always cleared, but they are reloaded only in plain list mode.
                    // In subform or record-id mode they stay empty until onReportActionsExecuted
                    // refetches the report.
                    listViewModelHelper!!.clearRecords()
                    if (subformDataModel == null && recIdForCustomRecSummary == null) {
                        listViewModelHelper!!.reloadRecords(isNetworkAvailable, false, currentRecordViewPosition)
                    }

                    return@withContext summaryZCActionUIHolder
                }

                actionResultLiveData.postValue(ViewModelEvent(Resource.success(summaryZCActionUIHolder, asyncProperties)))
            } catch (zce: ZCException) {
                actionResultLiveData.postValue(ViewModelEvent(Resource.failure(zce, asyncProperties)))
            }
        }

    }

    /**
     * Chooses the refresh in priority order: the record id first, then the subform model, and
     * otherwise a full list reload that replaces the records.
     */
    fun onReportActionsExecuted(asyncProperties: AsyncProperties) {

        if (recIdForCustomRecSummary != null) {
            val component = zcComponent
            // With no component this returns silently and posts no event.
            if (component == null) {
                return
            }

            val isNetworkAvailable = ZCBaseUtil.isNetworkAvailable(getApplication())

            fetchReportUsingRecordId(component, isNetworkAvailable, asyncProperties, recIdForCustomRecSummary!!)
        } else if (subformDataModel != null) {

            fetchSubFormRecordSummary(subformDataModel!!, asyncProperties)
        } else {

            fetchRecords(ZCBaseUtil.isNetworkAvailable(getApplication()), asyncProperties, true)
        }
    }

    /**
     * executeActionInBackground casts the action result to this same type.
     */
    override fun provideZCActionUIHolder(action: ZCAction, records: List<*>, result: ZCActionResult?): ZCActionUIHolder {
        return SummaryZCActionUIHolder(action, records, result)
    }

    fun addRecords(records: ReportDataParsedModel) {
        // Adds the parsed page to the helper's records; it throws if no helper is set.
        listViewModelHelper!!.updateLoadMoreRecords(records)
    }


    override fun executeUIActionInBackground(action: ReportUIAction, info: UIActionInfo, asyncProperties: AsyncProperties, isNetworkAvailable: Boolean) {
        viewModelScope.launch {
            uiActionResultViewModel.postValue(ViewModelEvent(Resource.loading(asyncProperties)))
            // The cast requires the loaded report to be a ZCReport and happens before the try, so
            // only ZCExceptions from the IO block become failure events.
            val zcReport = requireReportFromLiveData() as ZCReport
            try {
                val holder = withContext(Dispatchers.IO) {
                    val actionResult: ZCActionResult? = when (action) {
                        ReportUIAction.BLUEPRINT_TRANSITION -> {
                            // Any other action, or info that is not a BluePrintTransitionInfo,
                            // gives a null result, but the holder is still built and the records
                            // reloaded.
                            if (info is BluePrintTransitionInfo) {
                                ZOHOCreatorReportUtil.executeBlueprintTransition(zcReport, info.blueprintInfo.getLinkName(), info.transition.transitionLinkName, info.recordId) as ZCActionResult?
                            } else {
                                null
                            }
                        }
                        else -> null
                    }

                    val uiHolder = ReportUIActionHolder(action, info, actionResult)

                    // Reloads whether or not the action returned a result; the step is skipped
                    // when no helper is set.
                    listViewModelHelper?.reloadRecords(isNetworkAvailable, false, currentRecordViewPosition)

                    return@withContext uiHolder
                }
                uiActionResultViewModel.postValue(ViewModelEvent(Resource.success(holder, asyncProperties)))
            } catch (zce: ZCException) {
                uiActionResultViewModel.postValue(ViewModelEvent(Resource.failure(zce, asyncProperties)))
            }
        }
    }

    fun setCommentId(commentId: String?) {
        this.commentId = commentId
    }

    /**
     * One-shot read: a second call returns null until setCommentId stores a new id.
     */
    fun getAndResetCommentId(): String? {
        val commentIdTemp = commentId
        commentId = null
        return commentIdTemp
    }

    /**
     * Exposes the SavedStateHandle-based helper created at construction, which is the same
     * instance on every access.
     */
    override val componentUIHolderClientHelper: ClientHelper
        get() = clientHelper
    override fun initializePartially(): Boolean = appSessionId != null
}
