package com.zoho.creator.framework.model.components.form

import com.zoho.creator.framework.utils.ZOHOCreatorFormUtil

/**
 * The actions a form field runs when its value changes: its on-user-input script on the server,
 * the formulas that depend on it and its AI fields. [ZCField] holds the field's state.
 */
abstract class ZCFieldActions {

    private val self: ZCField
        get() = this as ZCField

    /** Runs the field's on-user-input script for [form] (the field's own form when null). */
    suspend fun executeDelugeActions(form: ZCForm?, isRefresh: Boolean) {
        val field = self
        val actualForm = form ?: field.baseForm ?: return
        if (field.isHasOnUserInput) {
            ZOHOCreatorFormUtil.executeFieldOnUserInput(actualForm, field.fieldName, isRefresh, null, false,
                actualForm.formType == 1, "")
        }
        if (field.isHasOnUserInputForFormula && (field.isSubformField || !field.isHasOnUserInput)) {
            onUserInputForFormula(actualForm, isRefresh, false)
        }
    }

    /** Recomputes the formula fields that depend on this field. */
    suspend fun onUserInputForFormula(form: ZCForm?, isRefresh: Boolean, isInitialValue: Boolean) {
        val field = self
        val actualForm = form ?: field.baseForm ?: return
        if (field.isSubformField) {
            actualForm.onUserInputForSubFormFieldForFormula(field, isRefresh, isInitialValue, false)
        } else {
            ZOHOCreatorFormUtil.executeFieldOnUserInput(actualForm, field.fieldName, isRefresh, null, isInitialValue,
                actualForm.formType == 1, "")
        }
    }

    /** Recomputes the AI fields that read this field. */
    suspend fun calculateZiaFieldValues() {
        val field = self
        if (field.isCustomOCRField) {
            ZOHOCreatorFormUtil.executeCustomOCRZiaFieldCalculate(field)
        } else if (field.baseZiaFields.isNotEmpty()) {
            ZOHOCreatorFormUtil.executeZiaFieldCalculate(field.baseZiaFields)
        }
    }

    /** After a file upload: runs the field's scripts and the AI fields that read it. */
    suspend fun checkAndExecuteFieldActions() {
        calculateZiaFieldValues()
        executeDelugeActions(self.baseForm, false)
    }
}
