package com.zoho.creator.framework.model.conversation

/** Which comments to fetch around a given one: the latest, those before it or those after it. */
enum class ZCCommentFetchType {
    DEFAULT,
    PREVIOUS,
    NEXT
}

/** How a record's comments are shown: as threads, collapsed, or replies combined with their comment. */
enum class ZCCommentDisplayType {
    THREADED_VIEW,
    COLLAPSED_VIEW,
    COMBINED_VIEW
}

/** A person in a conversation: the user's id, email and app user id (-1 when unknown). */
class ZCUser @JvmOverloads constructor(val zuid: Long, val emailId: String, val userId: Long = -1L)

/** A mention of [user] in a comment's text, at [offset] for [length] characters. */
class ZCCommentMention(val user: ZCUser, val offset: Int, val length: Int)
