/*
 * Logs, then deletes the feedback row, without checking attachments, so callers must first ensure
 * they are synced or absent.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB

internal fun removeSyncedFeedbackEntity(db: AppticsDB, feedbackEntity: FeedbackEntity) {
    DebugLogger.debug("Removed FeedbackEntity. All attachments have been synced or are empty.")
    db.feedbackDao.delete(feedbackEntity)
}
