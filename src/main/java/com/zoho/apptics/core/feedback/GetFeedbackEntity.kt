/*
 * Looks up one feedback row by its row id and passes the DAO's nullable result through.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.getFeedbackEntity(feedbackRowId: Int): FeedbackEntity? {
    return feedbackDao.getFeedback(feedbackRowId)
}
