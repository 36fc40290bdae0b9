/*
 * Fetches a feedback by row id and passes on the nullable DAO result.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

internal fun loadFeedbackEntity(db: AppticsDB, feedbackRowId: Int): FeedbackEntity? {
    return db.feedbackDao.getFeedback(feedbackRowId)
}
