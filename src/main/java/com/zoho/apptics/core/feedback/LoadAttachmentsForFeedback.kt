/*
 * Makes the same rowId attachment lookup and returns the DAO's nullable list unchanged.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

internal fun loadAttachmentsForFeedback(db: AppticsDB, feedbackEntity: FeedbackEntity): List<AttachmentEntity>? {
    return db.attachmentDao.getAttachments(feedbackEntity.rowId)
}
