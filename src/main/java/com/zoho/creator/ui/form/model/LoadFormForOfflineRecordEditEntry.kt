/*
 * Loads the form for editing an offline entry, either a failed entry or a record saved offline,
 * and fills it with that record's values. A failed entry's record comes from the shared object
 * store. An offlined record is looked up by recordLinkId in the form's offline table, and only
 * when a report module UI helper is registered. After filling, the form rules run and focus moves
 * to the first field. It returns false only when no form is available.
 */
package com.zoho.creator.ui.form.model

import com.zoho.creator.framework.model.components.form.recordValueModels.ZCRecordForm
import com.zoho.creator.framework.utils.ZCOfflineUtil
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.framework.utils.ZOHOCreatorFormUtil
import com.zoho.creator.ui.base.ZCBaseDelegate
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.interfaces.ReportModuleUIHelper

/**
 * Handles offline record editing.
 * Loads failed entry record or offlined record for editing.
 */
internal suspend fun FormViewModel.loadFormForOfflineRecordEditEntry(): Boolean {
    val isFailedEntry: Boolean = this.isFailedEntry
    if (offlineEntryEdit || isFailedEntry) {
        // When neither flag is set, the form already on the view model is used as it is.
        loadedForm = ZOHOCreatorFormUtil.getSelectedForm(zcComponent!!, false)
    }
    if (loadedForm == null) {
        return false
    }

    loadedForm!!.isOfflineEntryEdit = true
    if (isFailedEntry) {
        val recordForm: ZCRecordForm =
            ZCBaseUtil.getSharedObject("FAILEDENTRYRECORD") as ZCRecordForm

        constructFormForOfflineEdit(isFailedEntry, recordForm)
    } else {
        if (ZCBaseDelegate.getHelper<ReportModuleUIHelper>(
                ReportModuleUIHelper::class.java
            ) != null
        ) {
            val logicalID: String? = recordLinkId
            val logicalIDList: MutableList<String> = ArrayList<String>()
            // A null link id is queried as an empty string, while the raw, possibly null id is
            // what gets stored on the form.
            logicalIDList.add(logicalID ?: "")

            val offlineRecords: List<ZCRecordForm> =
                ZCOfflineUtil.getAllOfflinedRecords(
                    logicalIDList,
                    ZOHOCreator.getOfflineTableName(loadedForm!!),
                    loadedForm!!.getFields(),
                    loadedForm!!
                )
            loadedForm!!.setOfflineEntryToEditRecordId(logicalID)

            // Only the first record whose id matches is applied; with no match, the form keeps its
            // loaded values.
            for (recordForm in offlineRecords) {
                if (recordForm.recordId == logicalID) {
                    constructFormForOfflineEdit(isFailedEntry, recordForm)
                    break
                }
            }
        }
    }
    ZOHOCreatorFormUtil.checkAndExecuteRules(loadedForm!!)
    if (loadedForm != null) {
        ZOHOCreatorFormUtil.focusToFirstField(loadedForm!!)
    }

    return true
}
