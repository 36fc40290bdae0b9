/*
 * Holds a snapshot of one field's id, link name, session, hidden and disabled flags, and nullable
 * value; sub form rows are attached afterwards.
 */
package com.zoho.creator.framework.model.components.form.stateRestoration

import com.zoho.creator.framework.model.components.form.recordValue.FormFieldValue

data class FieldSavedState(
    val fieldId: Long,
    val fieldLinkName: String,
    val sessionId: String,
    val isHidden: Boolean,
    val isDisabled: Boolean,
    val fieldValue: FormFieldValue?
) {
    /**
     * This sits outside the constructor, so data class equals, hashCode, copy and toString ignore
     * it.
     */
    var subFormRecordsSavedState: List<SubFormRecordSavedState>? = null
}
