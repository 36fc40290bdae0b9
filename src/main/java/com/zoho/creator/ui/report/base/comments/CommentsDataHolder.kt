/*
 * Groups a fetched comment list, which may be null, with its nullable parent comment and the fetch
 * type used.
 */
package com.zoho.creator.ui.report.base.comments

import com.zoho.creator.framework.model.conversation.ZCComment
import com.zoho.creator.framework.model.conversation.ZCCommentFetchType

class CommentsDataHolder(val parentComment: ZCComment?, val comments: List<*>?, val fetchType:ZCCommentFetchType)
