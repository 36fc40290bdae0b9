/*
 * Holds one comment and the replies loaded under it. It keeps a separate record of replies created
 * during the current session ("client action" replies), so fetched counts and the first and last
 * fetched reply can exclude them. Server pages of replies enter through addReplyComments. Single
 * replies go through addReplyComment and removeReplyComment, which change totalRepliesCount only
 * for client actions. Two comments are equal when their commentIds match, and the list remove and
 * contains calls here depend on that.
 */
package com.zoho.creator.framework.model.conversation

import java.util.Objects

class ZCComment(
    val commentId: Long,
    val parentCommentId: Long,
    val author: ZCUser,
    val content: ZCCommentContent,
    val createdDate: String,
    private var totalRepliesCount: Int
) {

    companion object {
        /**
         * -1 means there is no parent. Any other id, meant to be a parentCommentId, marks a reply.
         */
        fun isReplyComment(commentId: Long): Boolean {
            return commentId != -1L;
        }

        fun isReplyComment(comment: ZCComment?): Boolean {
            return comment != null && isReplyComment(comment.parentCommentId)
        }
    }

    /**
     * Fetched and client-action replies together, in display order.
     */
    private val replyList = ArrayList<ZCComment>(0)
    /**
     * Constraints
     *
     * 1. A Client action reply is a reply that created during the life time of the existing session
     * 2. These replies are excluded from the fetched replies
     * */
    private val clientActionReplies: ArrayList<ZCComment> by lazy { ArrayList(0) }

    var isSelected = false
    var isDelelteAllowed = false
    var hasPreviousReplies = false
    var hasMoreReplies = false

    fun getTotalRepliesCount() : Int {
        return totalRepliesCount
    }

    fun getReplies(): List<ZCComment> {
        return replyList
    }

    fun getAvailableRepliesCount(): Int {
        return replyList.size
    }

    /**
     * Example: 5 loaded replies, 2 of them created this session, gives 3.
     */
    fun getFetchedRepliesCount(): Int {
        return getAvailableRepliesCount() - clientActionReplies.size
    }

    fun getLastFetchedReply(): ZCComment? {
        return ZCConversation.getLastFetchedComment(replyList, clientActionReplies)
    }

    fun getClientActionReplies(): List<ZCComment> {
        return clientActionReplies
    }

    fun getFirstFetchedReply(): ZCComment? {
        return ZCConversation.getFirstFetchedComment(replyList, clientActionReplies)
    }

    /**
     * Neither changes totalRepliesCount nor removes duplicates. A PREVIOUS page is inserted before
     * existing replies, keeping its own order.
     */
    fun addReplyComments(replies: List<ZCComment>, fetchType: ZCCommentFetchType) {

        if (fetchType == ZCCommentFetchType.PREVIOUS) {
            replyList.addAll(0, replies)
        }
        else {
            replyList.addAll(replies)
        }

    }

    /**
     * Returns false without adding when an equal reply (same commentId) is already a client-action
     * reply. ZCConversation uses the result to decide whether to raise its own total.
     */
    fun addReplyComment(reply: ZCComment, isClientAction: Boolean): Boolean {

        if (isClientActionReplyComment(reply)) {
            // This is client action comment, so skip including this on fetch type calculation
            return false
        }

        replyList.add(reply)
        if (isClientAction) {
            clientActionReplies.add(reply)
            totalRepliesCount++
        }
        return true
    }

    /**
     * Matches by commentId. The total and the client-action list change only when a reply was
     * actually removed and isClientAction is true.
     */
    fun removeReplyComment(reply: ZCComment, isClientAction: Boolean): Boolean {
        val replyRemoved = replyList.remove(reply)
        if (replyRemoved && isClientAction) {
            totalRepliesCount--
            clientActionReplies.remove(reply)
        }
        return replyRemoved
    }

    /**
     * An out-of-range index gives null instead of throwing.
     */
    fun getReplyAt(index: Int): ZCComment? {
        val replies = getReplies()
        return replies.getOrNull(index)
    }

    private fun isClientActionReplyComment(comment: ZCComment): Boolean {

        if (!clientActionReplies.isEmpty()) {
            return clientActionReplies.contains(comment)
        }
        return false
    }

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is ZCComment)
            return false;
        if (this === other) {
            return true
        }

        if (this.commentId == other.commentId) {
            return true
        }

        return false
    }

    override fun hashCode(): Int {
        return Objects.hash(commentId, parentCommentId)
    }
}
