/*
 * Deletes the feedback row first, then runs the failure-threshold attachment delete keyed by its
 * rowId.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

internal fun deleteFeedbackAndAttachments(db: AppticsDB, feedbackEntity: FeedbackEntity) {
    db.feedbackDao.delete(feedbackEntity)
    db.attachmentDao.deleteAttachmentsWithFailureThreshold(feedbackEntity.rowId)
}
