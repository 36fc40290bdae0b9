/*
 * Writes the entity back unchanged, so callers must set any failure bookkeeping on it first.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

internal fun updateFeedbackAfterFailure(db: AppticsDB, feedbackEntity: FeedbackEntity) {
    db.feedbackDao.update(feedbackEntity)
}
