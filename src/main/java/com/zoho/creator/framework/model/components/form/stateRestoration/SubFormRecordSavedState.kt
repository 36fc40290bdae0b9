/*
 * Groups the saved field states of one sub form row with its record id, base field link name and
 * position.
 */
package com.zoho.creator.framework.model.components.form.stateRestoration

data class SubFormRecordSavedState(
    val recordId: String,
    val baseSubFieldLinkName: String,
    val recordIndex: Int,
    val subformFieldValueSaveStateList: List<SubformFieldValueSavedState>
)
