/*
 * Describes one field's state without its value. getFieldSavedState pairs that description with a
 * value to build a FieldSavedState. The value type, the sub form base flag and the row id are left
 * out of the result.
 */
package com.zoho.creator.framework.model.components.form.stateRestoration

import com.zoho.creator.framework.model.components.form.recordValue.FieldValueType
import com.zoho.creator.framework.model.components.form.recordValue.FormFieldValue

data class FieldStateInfo(
    val fieldId: Long,
    val fieldLinkName: String,
    val fieldValueType: FieldValueType,
    val sessionId: String,
    val isHidden: Boolean,
    val isDisabled: Boolean,
    val isSubFormBaseField: Boolean,
    val rowID: Long
) {

    /**
     * A null value is kept as null in the snapshot rather than replaced.
     */
    fun getFieldSavedState(value: FormFieldValue?) =
        FieldSavedState(fieldId, fieldLinkName, sessionId, isHidden, isDisabled, value)

    companion object
}
