package com.zoho.creator.ui.form.localstorage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * A form's offline store: the form's local tables (in [database], kept under [formName]) and the
 * IO scope their reads and writes run on. The supervisor job keeps one failed write from
 * cancelling the others.
 */
class FormOfflineStore(val formName: String, val database: FormDataBase) {
    val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /** Drops the field and subform row states kept for the form (it was submitted or closed). */
    fun clearSavedState() {
        scope.launch {
            database.getFieldStateInfoDao().deleteFieldStateInfo(formName)
            database.getSubformRecordStateDao().deleteSubformRecordStateInfo(formName)
        }
    }
}
