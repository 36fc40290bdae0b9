/*
 * Read-only holder for one record's approval details: button labels, form names, approval flags
 * and history. Several constructor values are private, and values and fields are untyped lists.
 */
package com.zoho.creator.framework.model.components.report

class ZCRecordApprovalElement(
    private val recId: String,
    val approveButtonDisplayName: String,
    val rejectButtonDisplayName: String,
    private val approvalRequestedBy: String,
    val formDisplayName: String,
    private val formLinkName: String,
    val isRecallEnabled: Boolean,
    val isApprovalFinished: Boolean,
    val isApproveAllowed: Boolean,
    val recordApprovalHistoryList: List<ZCRecordApprovalHistory>,
    val values: List<*>,
    val fields: List<*>
)
