/*
 * Writes the entity's current field values back through the feedback DAO update.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

internal fun updateFeedback(db: AppticsDB, feedbackEntity: FeedbackEntity) {
    db.feedbackDao.update(feedbackEntity)
}
