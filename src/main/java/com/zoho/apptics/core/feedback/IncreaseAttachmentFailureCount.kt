/*
 * Logs syncFailedCounter and writes the attachment back, but never changes the counter, so callers
 * must set it beforehand.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB

internal fun increaseAttachmentFailureCount(db: AppticsDB, attachment: AttachmentEntity) {
    DebugLogger.debug("Threshold counter increase in Attachment. Count: ${attachment.syncFailedCounter}")
    db.attachmentDao.update(attachment)
}
