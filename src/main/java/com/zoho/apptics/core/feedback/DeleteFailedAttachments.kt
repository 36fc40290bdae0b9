/*
 * Runs the attachment DAO's failure-threshold delete for this feedback's rowId.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

internal fun deleteFailedAttachments(db: AppticsDB, feedbackEntity: FeedbackEntity) {
    db.attachmentDao.deleteAttachmentsWithFailureThreshold(feedbackEntity.rowId)
}
