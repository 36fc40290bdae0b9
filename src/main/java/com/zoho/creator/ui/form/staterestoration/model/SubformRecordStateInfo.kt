package com.zoho.creator.ui.form.staterestoration.model

/**
 * One saved subform row (table subform_record_state_info): its fields' states are the
 * subform_field_state_info rows with the same recordId.
 */
data class SubformRecordStateInfo(
    val recordIndex: Int,
    val recordId: String,
    val sessionId: String,
    val baseSubFieldLinkName: String
)
