/*
 * Runs the base subform's add-row handling, then the current subform field's user-input handlers.
 * It returns false only when those handlers throw.
 */
package com.zoho.creator.ui.form.model

import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew

suspend fun subFormOnAddRowAndOnUserInput(model: FormViewModel): Boolean {
    if (model.baseSubFormField != null) {
        val subForm = model.baseSubFormField!!.subForm
        // Formula field actions are skipped when entryType is 10.
        if (model.baseSubFormField!!.isHasOnUserInputForFormula && model.entryType != 10) {
            model.baseSubFormField!!.checkAndExecuteFieldActions()
        }
        model.baseSubFormField!!.baseForm!!.onAddRowForSubForm(model.baseSubFormField!!)
    }

    // The cast throws if the map holds no ZCRecordValueNew under currentSubFormFieldName.
    val baseRecordValueObject = model.fieldValueMap[model.currentSubFormFieldName] as ZCRecordValueNew
    val field = baseRecordValueObject.field
    if (field != null && field.isSubformField) {
        val baseForm = field.baseForm
        // Only the two user-input handlers are guarded here; exceptions from the add-row steps
        // above reach the caller.
        try {
            if (field.isHasOnUserInput && baseForm != null) {
                baseForm.onUserInputForSubFormField(field)
            }
            if (field.isHasOnUserInputForFormula && baseForm != null) {
                baseForm.onUserInputForSubFormFieldForFormula(field, false, false, false)
            }
        } catch (ex: Exception) {
            // Clears the running, button-click and loader flags before reporting failure.
            model.onUserInputRunning = false
            model.buttonClickDone = false
            model.retainActionLoader = false
            return false
        }
    }
    return true
}
