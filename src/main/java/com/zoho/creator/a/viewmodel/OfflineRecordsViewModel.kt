/*
 * Loads a form's offline-stored records and deletes chosen ones, exposing results to the UI
 * through LiveData. Call initialize first, because the data loader dereferences the stored
 * component with a non-null assertion. fetchOfflineEntries resolves the form, reads its offlined
 * records into a DataInfo and records a report UI model in the component session.
 * deleteRecordsFromOffline removes rows from the local offline tables, then reruns the same loader
 * so the event carries refreshed data. The isFailedEntries flag picks which records are read and
 * which delete calls are used.
 */
package com.zoho.creator.a.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.form.ZCForm
import com.zoho.creator.framework.model.components.form.recordValue.TextRecordValue
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.utils.ZCOfflineUtil
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.framework.utils.ZOHOCreatorFormUtil
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.EventLiveData
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync
import com.zoho.creator.ui.base.zcmodelsession.android.viewmodels.ZCComponentContainerViewModel
import com.zoho.creator.ui.report.base.zcmodelsession.model.ReportUIModelHolder
import kotlinx.coroutines.launch

class OfflineRecordsViewModel(application: Application, savedStateHandle: SavedStateHandle) : ZCComponentContainerViewModel(application, savedStateHandle) {
    data class DataInfo(val zcForm: ZCForm, val zcReport: ZCReport, val records: List<ZCRecord>)
    /**
     * deletedRecordsCount is the size of the list passed in, not a count reported back by the
     * database helper.
     */
    data class DeleteResultDataModel(val refreshedData: DataInfo, val deletedRecordsCount: Int)

    val dataInfoLiveData = MutableLiveData<Resource<DataInfo>>()
    /**
     * Delete results go out as one-shot events, while load results stay in dataInfoLiveData as
     * state.
     */
    val deleteActionLiveDataEvent = EventLiveData<Resource<DeleteResultDataModel>>()

    /**
     * Offline implementation
     */
    var isFailedEntries = false
        private set
    private var isFormRefreshedOnce = false
    var zcApplication: ZCApplication? = null
        private set
    var zcComponent: ZCComponent? = null
        private set
    /**
     * Must run before any fetch or delete, since getOfflineDataInfo asserts zcComponent is
     * non-null.
     */
    fun initialize(zcApplication: ZCApplication, zcComponent: ZCComponent, isFailedEntries: Boolean) {
        this.zcApplication = zcApplication
        this.zcComponent = zcComponent
        this.isFailedEntries = isFailedEntries
    }
    fun fetchOfflineEntries(asyncProperties: AsyncProperties) {
        viewModelScope.launch {
            val dataUI:DataInfo = executeAsync(getApplication(),asyncProperties,dataInfoLiveData) {
                getOfflineDataInfo()
            }?:return@launch
                // The session's UI model holder is set before the success is posted.
                getComponentSessionInfo()?.componentUIModelHolder = ReportUIModelHolder(dataUI.zcReport,dataUI.zcForm)
                dataInfoLiveData.postValue(Resource.success(dataUI,asyncProperties))

        }

    }
    private suspend fun getOfflineDataInfo():DataInfo{
        // Failed entries force a form refresh unless the form has already been refreshed once.
        var zcForm: ZCForm? = null
        val zComponent = zcComponent!!
        // The form is force-refreshed only on the first failed-entries load; isFormRefreshedOnce
        // is set once that refresh succeeds.
        val forceRefresh = isFailedEntries && !isFormRefreshedOnce
        zcForm = fetchForm(zComponent, forceRefresh)
        if (forceRefresh) {
            isFormRefreshedOnce = true
        }

        // The report's contents depend on isFailedEntries, so the same form yields different
        // record sets in the two modes.
        val zcReport = ZOHOCreator.getFormOfflinedRecords(zcForm, isFailedEntries)

        zcReport.let {
            return DataInfo(zcForm!!, it, it.records)
        }
    }
    private suspend fun fetchForm(zcComponent: ZCComponent, isRefreshMandatory: Boolean): ZCForm {
        try {
            return ZOHOCreatorFormUtil.getSelectedForm(zcComponent, isRefreshMandatory)!!
        } catch (e: ZCException) {
            // Only exception type 7 clears the component and its stored entries; every ZCException
            // is rethrown either way, so callers still see the failure.
            if (e.type == 7) {
                ZCOfflineUtil.deleteComponentAndEntries(
                    zcComponent.appLinkName,
                    zcComponent.appOwner, zcComponent.componentLinkName
                )
            }
            throw e
        }

    }

    /**
     * Throws unless a Resource with data is already in dataInfoLiveData, so call it only after a
     * successful load.
     */
    fun requireZCFormFromLiveData():ZCForm{
        return dataInfoLiveData.value!!.data!!.zcForm
    }

    fun deleteRecordsFromOffline(zcForm: ZCForm, records: List<ZCRecord>,asyncProperties: AsyncProperties) {
        viewModelScope.launch {
            executeAsync(getApplication(),asyncProperties,deleteActionLiveDataEvent) {
                deleteRecordsFromOfflineSync(zcForm,records)
                // Reloading after the delete reuses the current isFailedEntries mode and can also
                // trigger the one-time form refresh.
                val refreshedData = getOfflineDataInfo()
                DeleteResultDataModel(refreshedData, records.size)
            }?.let {
                deleteActionLiveDataEvent.postValue(Resource.success(it,asyncProperties))
            }
        }


    }
    /**
     * Runs on the caller's thread and does nothing if the record DB helper is null. Main tables
     * are named "zc_" + app link name + "_" + owner + "_" + component link name; for example, app
     * "crm", owner "o1" and component "leads" give "zc_crm_o1_leads".
     */
    private fun deleteRecordsFromOfflineSync(zcForm: ZCForm, records: List<ZCRecord>) {
        val offlineHelper = ZOHOCreator.getRecordDBHelper()
        offlineHelper?.let { offlineHelpers ->
            for (zcRecord in records) {
                // Failed entries are removed regardless of sync status; otherwise the delete calls
                // receive the current DB sync status.
                if (isFailedEntries) {
                    offlineHelpers.deleteValueFromOfflineSubmissionsTableWithoutCheckingStatus(
                        "zc_" + zcForm.appLinkName + "_" + zcForm.appOwner + "_" + zcForm.componentLinkName,
                        "" + zcRecord.recordId
                    )
                    // Each record's row in the shared "offline_action" table, keyed by the record
                    // id as a string, is removed as well.
                    offlineHelpers.deleteValueFromOfflineSubmissionsTableWithoutCheckingStatus(
                        "offline_action", "" + zcRecord.recordId
                    )
                    val noOfFields: Int = zcForm.fields.size
                    for (z1 in 0 until noOfFields) {
                        val field = zcForm.fields.get(z1)
                        // Subform row ids come from the form field's current value, not from the
                        // record being deleted, and go to a table named after the parent table
                        // plus "_" and the subform's link name.
                        if (field.type == ZCFieldType.SUB_FORM) {
                            val textRecordValue = field.recordValueNew as TextRecordValue
                            val recordValue = textRecordValue.fieldValue
                            if (recordValue.length > 0) {
                                // A value such as "11,12" splits into "11" and "12", and each one
                                // is deleted from the subform table.
                                val arrayList = recordValue.split(",".toRegex()).toTypedArray()
                                if (arrayList.isNotEmpty()) {
                                    for (a in arrayList.indices) {
                                        offlineHelpers.deleteValueFromOfflineSubmissionsTableWithoutCheckingStatus(
                                            "zc_" + zcForm.appLinkName + "_" + zcForm.appOwner + "_" +
                                                zcForm.componentLinkName + "_" + field.subForm!!
                                                    .componentLinkName,
                                            arrayList[a]
                                        )
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // In the normal mode only the main table and "offline_action" rows are
                    // deleted; subform tables are left untouched.
                    offlineHelpers.deleteValueFromOfflineSubmissionsTable(
                        "zc_" + zcForm.appLinkName + "_" + zcForm.appOwner + "_" + zcForm.componentLinkName,
                        "" + zcRecord.recordId,
                        ZCOfflineUtil.getDBSyncStatus()
                    )
                    offlineHelpers.deleteValueFromOfflineSubmissionsTable(
                        "offline_action", "" + zcRecord.recordId, ZCOfflineUtil.getDBSyncStatus()
                    )
                }
            }
        }
    }
}
