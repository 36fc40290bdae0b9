/*
 * Declares non-suspending storage calls for feedback attachment rows: bulk insert, delete, update,
 * per-feedback lookup and clean-up.
 */
package com.zoho.apptics.core.feedback

/**
 * Attachment rows; implemented by AttachmentDao_Impl.
 */
interface AttachmentDao {
    fun insertAll(entities: List<AttachmentEntity>)
    fun delete(entity: AttachmentEntity)
    fun update(entity: AttachmentEntity)
    fun deleteAttachmentsWithFailureThreshold(feedbackRowId: Int)
    fun clearTable(rowId: Int)
    fun getAttachments(feedbackRowId: Int): List<AttachmentEntity>
}
