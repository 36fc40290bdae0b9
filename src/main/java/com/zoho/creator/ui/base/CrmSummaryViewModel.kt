package com.zoho.creator.ui.base

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew
import com.zoho.creator.framework.model.components.form.recordValue.choice.SingleChoiceRecordValue
import com.zoho.creator.framework.model.components.form.recordValueModels.ZCRecordForm
import com.zoho.creator.framework.utils.ZOHOCreatorFormUtil
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Backs DialogActivity: the CRM lookup value it was opened with, and the CRM record behind the
 * selected choice, fetched by id, whose values are the rows of the summary table.
 */
class CrmSummaryViewModel(application: Application) : BaseViewModel(application) {

    var choiceField: ZCRecordValueNew? = null

    /** The values of the fetched CRM record, one summary row each; null until fetched. */
    var records: List<ZCRecordValueNew>? = null

    var recordJob: Job? = null

    val recordResource = MutableLiveData<Resource<ZCRecordForm?>>()

    /**
     * Keeps the lookup value and gives the id of the CRM record selected in it; null when nothing
     * is selected.
     */
    fun resolveRecordId(choiceField: ZCRecordValueNew?, fromRecordSummary: Boolean): String? {
        this.choiceField = choiceField
        val choice = (choiceField as? SingleChoiceRecordValue)?.choice ?: return null
        return choice.getKey().ifEmpty { null }
    }

    /** Fetches the CRM record off the main thread, publishing loading, then success or error. */
    fun getCrmRecord(recordId: String, asyncProperties: AsyncProperties) {
        val field = choiceField?.field ?: return
        recordResource.value = Resource.loading(asyncProperties)
        recordJob = viewModelScope.launch {
            try {
                val fetched = withContext(Dispatchers.IO) {
                    ZOHOCreatorFormUtil.getCRMRecordByID(field, recordId)
                }
                val record = fetched?.firstOrNull() as ZCRecordForm?
                records = record?.values
                recordResource.value = Resource.success(record, asyncProperties)
            } catch (e: ZCException) {
                recordResource.value = Resource.error(e, asyncProperties)
            }
        }
    }
}

/**
 * The text a summary shows for a value: a lookup shows its selected choice's name, any other value
 * its field value.
 */
internal fun ZCRecordValueNew.getDisplayValue(): String {
    return (this as? SingleChoiceRecordValue)?.choice?.displayValue ?: fieldValue
}
