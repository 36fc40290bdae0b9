/*
 * Inserts one feedback row, logs its feedinfo JSON first, and returns the Long that the DAO insert
 * gives back.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.addFeedbackEntity(feedbackEntity: FeedbackEntity): Long {
    DebugLogger.debug("FeedbackEntity: ${feedbackEntity.feedInfoJson}")
    DebugLogger.debug("Feedback entity has been inserted in the database.")
    return feedbackDao.insert(feedbackEntity)
}
