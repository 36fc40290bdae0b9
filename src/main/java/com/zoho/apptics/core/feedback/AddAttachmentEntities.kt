/*
 * Stores a batch of attachment rows through the attachment DAO, and logs only when the batch holds
 * at least one row.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.addAttachmentEntities(attachmentEntities: List<AttachmentEntity>) {
    if (attachmentEntities.isNotEmpty()){
        DebugLogger.debug("Attachment entities have been inserted in the database.")
    }
    attachmentDao.insertAll(attachmentEntities)
}
