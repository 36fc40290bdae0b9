/*
 * Holds a conversation's top-level comments, while each reply is stored inside its parent
 * ZCComment. It tracks which top-level comments were created this session, so that fetched counts
 * and the first and last fetched comment skip them. addComments merges server pages. addComment
 * and removeComment route to either this list or the parent's replies, and change
 * totalCommentsCount only for client actions. The companion helpers are shared with ZCComment for
 * its reply list.
 */
package com.zoho.creator.framework.model.conversation

/**
 * Represents the set of comments in a conversation
 */
class ZCConversation {

    companion object {
        /**
         * Scans from the end for the last comment whose id is not in clientActionComments, and
         * returns null if none exists. Example: ids [1,2,3] with client [3]: comment 3 matches, so
         * the scan moves on to 2, which matches nothing and is returned.
         */
        internal fun getLastFetchedComment(
            comments: List<ZCComment>,
            clientActionComments: List<ZCComment>
        ): ZCComment? {

            if (!comments.isEmpty()) {
                if (clientActionComments.isEmpty()) {
                    return comments.last()
                } else {
                    var index = comments.size - 1
                    while (index >= 0) {
                        val comment = comments[index--]
                        var clientActionCommentIndex = clientActionComments.size - 1
                        while (clientActionCommentIndex >= 0) {
                            // Both indexes are post-decremented, so a client index below zero in
                            // the else branch means every client comment was checked without a
                            // match. A match on the first comment leaves nothing fetched, so the
                            // result is null.
                            if (comment.commentId == clientActionComments[clientActionCommentIndex--].commentId) {
                                if (index >= 0) {
                                    break
                                }
                                return null
                            } else if (clientActionCommentIndex < 0) {
                                return comment;
                            }
                        }
                    }
                }
            }
            return null
        }

        /**
         * The forward counterpart. Ids [1,2,3] with client [1] return comment 2.
         */
        internal fun getFirstFetchedComment(
            comments: List<ZCComment>,
            clientActionComments: List<ZCComment>
        ): ZCComment? {
            if (!comments.isEmpty()) {
                if (clientActionComments.isEmpty()) {
                    return comments.first()
                } else {
                    for (comment in comments) {
                        val size = clientActionComments.size
                        var index = 0
                        while (index < size) {
                            if (comment.commentId == clientActionComments[index].commentId) {
                                break
                            }
                            index++
                        }
                        if (index >= size) {
                            return comment
                        }
                    }
                }
            }
            return null
        }
    }
    /**
     * Top-level comments in display order, including those created this session.
     */
    val comments = ArrayList<ZCComment>(0)

    var hasMoreComments = false
    var hasPreviousComments = false

    var displayType = ZCCommentDisplayType.THREADED_VIEW

    /**
     * Also counts replies, since addComment raises it for client-action replies.
     */
    var totalCommentsCount: Int = 0

    val lastFetchedComment: ZCComment?
        get() {
            return getLastFetchedComment(comments, clientActionCommentList)
        }

    val firtFetchedComment: ZCComment?
        get() {
            return getFirstFetchedComment(comments, clientActionCommentList)
        }

    /**
     * Collection to hold the comments created during the existence of the current session
     * */
    private val clientActionCommentList = ArrayList<ZCComment>(0)

    val clientActionComments: List<ZCComment>
        get() = clientActionCommentList

    fun addComments(comments: List<ZCComment>, type: ZCCommentFetchType) {
        if (type == ZCCommentFetchType.PREVIOUS) {
            this.comments.addAll(0, comments)
        } else {
            this.comments.addAll(comments)
        }

    }

    /**
     * A reply raises the total only if the parent accepted it and it is a client action. A
     * top-level comment is always appended at the end.
     */
    fun addComment(comment: ZCComment, parent: ZCComment?, isClientAction: Boolean) {

        if (parent != null) {
            val isClientActionReplyComment = parent.addReplyComment(comment, isClientAction)
            if (isClientAction && isClientActionReplyComment) {
                totalCommentsCount++
            }
        } else {
            comments.add(comment)
            if (isClientAction) {
                clientActionCommentList.add(comment)
                totalCommentsCount++;
            }
        }
    }

    /**
     * The parent is searched only among top-level comments. If it is not found, the comment is
     * treated as top-level.
     */
    fun removeComment(comment: ZCComment?, isClientAction : Boolean) {

        if (comment == null)
            return
        val parentComment = getComment(comment.parentCommentId)
        if (parentComment != null) {
            val isRemoved = parentComment.removeReplyComment(comment, isClientAction)
            if (isClientAction && isRemoved) {
                totalCommentsCount--
            }
        } else {
            if (comments.remove(comment)) {
                if (isClientAction) {
                    if (!clientActionCommentList.isEmpty()) {
                        clientActionCommentList.remove(comment)
                    }
                    // Removing a top-level client-action comment also drops its replies from the
                    // total. Example: 10 minus 3 replies minus 1 gives 6.
                    totalCommentsCount = totalCommentsCount - comment.getTotalRepliesCount() - 1
                }
            }
        }

    }

    private fun getComment(id: Long): ZCComment? {

        // A -1 id returns null without scanning.
        if (ZCComment.isReplyComment(id) && !comments.isEmpty()) {

            for (comment in comments) {
                if (comment.commentId == id)
                    return comment
            }

        }
        return null
    }

    /**
     * Example: 8 top-level comments, 3 created this session, gives 5.
     */
    fun getFetchedCommentsCount(): Int {
        return comments.size - clientActionCommentList.size
    }
}
