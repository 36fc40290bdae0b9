/*
 * Deletes the attachment row, and for non-image attachments also deletes the file at fileUri.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB
import java.io.File

internal fun deleteSyncedAttachment(db: AppticsDB, attachment: AttachmentEntity) {
    db.attachmentDao.delete(attachment)
    if (!attachment.isImageFile) File(attachment.fileUri).delete()
}
