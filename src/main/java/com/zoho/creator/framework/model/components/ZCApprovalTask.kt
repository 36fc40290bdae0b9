package com.zoho.creator.framework.model.components

import java.util.Date

/**
 * A record waiting for the user's approval: who submitted it and how long ago, its form, the
 * field values shown with it ("label$$zcsep$$value" each) and its current approval status.
 */
class ZCApprovalTask(
    val recordId: String,
    val submitter: String,
    /** How long the record has been waiting, as the server words it. */
    val hours: String,
    /** The display name of the record's form. */
    val displayName: String,
    val formLinkName: String,
    val fieldValues: List<String?>,
    val date: Date,
    val appLinkName: String?,
    val appOwnerName: String?,
    val status: Int,
    val approvalId: String
)
