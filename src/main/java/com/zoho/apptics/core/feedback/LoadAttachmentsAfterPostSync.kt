/*
 * Returns the DAO's attachments for this feedback's rowId, passing its nullable list through
 * unchanged.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

internal fun loadAttachmentsAfterPostSync(db: AppticsDB, feedbackEntity: FeedbackEntity): List<AttachmentEntity>? {
    return db.attachmentDao.getAttachments(feedbackEntity.rowId)
}
