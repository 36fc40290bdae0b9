/*
 * Declares non-suspending storage calls for feedback rows: insert, delete, update, clearing and
 * lookup by row id.
 */
package com.zoho.apptics.core.feedback

/**
 * Feedback rows; implemented by FeedbackDao_Impl.
 */
interface FeedbackDao {
    fun insert(entity: FeedbackEntity): Long
    fun delete(entity: FeedbackEntity)
    fun update(entity: FeedbackEntity)
    fun clearTable(rowId: Int)
    fun getFeedback(rowId: Int): FeedbackEntity?
}
