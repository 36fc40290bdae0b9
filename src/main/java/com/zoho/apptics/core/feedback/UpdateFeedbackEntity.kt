/*
 * Writes the given feedback row back through the DAO's update call.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.updateFeedbackEntity(feedbackEntity: FeedbackEntity) {
    feedbackDao.update(feedbackEntity)
}
