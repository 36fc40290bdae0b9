/*
 * Pairs an optional anchor comment id with a comment fetch direction.
 */
package com.zoho.creator.framework.model.conversation

data class ZCCommentsUrlParams(val commentId: Long?, val fetchType : ZCCommentFetchType)
