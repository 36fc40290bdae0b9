package com.zoho.creator.ui.report.base.comments

import com.zoho.creator.framework.model.conversation.ZCComment
import com.zoho.creator.framework.model.conversation.ZCCommentContent
import com.zoho.creator.framework.model.conversation.ZCCommentFetchType

/**
 * What the comments list (CommentsLayout) asks of the screen that holds the record's
 * conversation: load a page of comments around refComment, post or delete a comment, and look up
 * users to mention. Results come back to the layout through the screen's view model.
 */
interface CommentsDataHelper {
    fun loadComments(refComment: ZCComment?, fetchType: ZCCommentFetchType)

    /** parent is the comment being replied to, or null for a top-level comment. */
    fun postComment(content: ZCCommentContent, parent: ZCComment?)

    fun deleteComment(zcComment: ZCComment)

    fun getUserSuggestions(query: String)
}
