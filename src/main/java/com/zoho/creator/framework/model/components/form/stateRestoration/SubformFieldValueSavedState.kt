/*
 * Snapshot of one sub form field: a String id, unlike FieldSavedState's Long, plus value type,
 * hidden and disabled flags, nullable value and owning record id.
 */
package com.zoho.creator.framework.model.components.form.stateRestoration

import com.zoho.creator.framework.model.components.form.recordValue.FieldValueType
import com.zoho.creator.framework.model.components.form.recordValue.FormFieldValue

data class SubformFieldValueSavedState(
    val fieldId: String,
    val fieldLinkName: String,
    val fieldValueType: FieldValueType,
    val isHidden: Boolean,
    val isDisabled: Boolean,
    val fieldValue: FormFieldValue?,
    val recordId: String
)
