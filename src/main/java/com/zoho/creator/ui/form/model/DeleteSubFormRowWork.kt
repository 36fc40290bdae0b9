/*
 * Deletes the model's current subform row: the base form is notified first, then the entry at the
 * stored position is removed.
 */
package com.zoho.creator.ui.form.model

suspend fun deleteSubFormRowWork(model: FormViewModel): Boolean {
    if (model.baseSubFormField == null) {
        return true
    }
    val baseForm = model.baseSubFormField!!.baseForm!!
    baseForm.onDeleteRowForSubFormNew(model.baseSubFormField!!)
    model.baseSubFormField!!.removeSubFormEntry(model.baseSubFormField!!.subFormEntryPosition)
    // Field actions run only after removal, which is the opposite order to the add path.
    if (model.baseSubFormField!!.isHasOnUserInputForFormula) {
        model.baseSubFormField!!.checkAndExecuteFieldActions()
    }
    return true
}
