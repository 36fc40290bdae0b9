/*
 * Describes one sub form field without its value. getSubformFieldValueSavedState copies every
 * property except rowID, adds the given value, and returns a SubformFieldValueSavedState.
 */
package com.zoho.creator.framework.model.components.form.stateRestoration

import com.zoho.creator.framework.model.components.form.recordValue.FieldValueType
import com.zoho.creator.framework.model.components.form.recordValue.FormFieldValue

data class SubformFieldValueStateInfo(
    val fieldId: String,
    val fieldLinkName: String,
    val fieldValueType: FieldValueType,
    val isHidden: Boolean,
    val isDisabled: Boolean,
    val rowID: Long,
    val recordId: String
) {
    /**
     * The argument becomes fieldValue as given, so a null value yields a snapshot with no value.
     */
    fun getSubformFieldValueSavedState(value: FormFieldValue?) =
        SubformFieldValueSavedState(fieldId, fieldLinkName, fieldValueType, isHidden, isDisabled, value, recordId)

    companion object
}
