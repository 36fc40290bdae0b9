/*
 * Adds a row to the model's current subform through its base form, running field actions first
 * when the input-formula flag is set.
 */
package com.zoho.creator.ui.form.model

suspend fun addSubFormRowWork(model: FormViewModel): Boolean {
    // Having no subform still reports success.
    if (model.baseSubFormField == null) {
        return true
    }
    if (model.baseSubFormField!!.isHasOnUserInputForFormula) {
        model.baseSubFormField!!.checkAndExecuteFieldActions()
    }
    val baseForm = model.baseSubFormField!!.baseForm!!
    baseForm.onAddRowForSubForm(model.baseSubFormField!!)
    return true
}
