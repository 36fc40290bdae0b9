/*
 * Deletes the feedback row before logging, so the message appears only if the delete returns
 * without throwing.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB

internal fun removeFeedbackEntityViaService(db: AppticsDB, feedbackEntity: FeedbackEntity) {
    db.feedbackDao.delete(feedbackEntity)
    DebugLogger.debug("Removed FeedbackEntity. All attachments have been synced or are empty.")
}
