/*
 * Read-only holder for one approval history entry, with timestamp, approval id, icon and submitter
 * id kept private.
 */
package com.zoho.creator.framework.model.components.report

class ZCRecordApprovalHistory(
    val displayTime: String,
    val approvedBy: String,
    val displayPeriod: String,
    val comments: String,
    private val actionIcon: String,
    private val submitterId: String,
    val action: String,
    private val timeStamp: Long,
    private val approvalId: Long
)
