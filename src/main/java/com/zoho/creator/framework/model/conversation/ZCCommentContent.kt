package com.zoho.creator.framework.model.conversation

/**
 * Encapsulate the comment content and additional info
 * Mentions detail will set later
 * */
class ZCCommentContent(val value: String) {

    /**
     * Filled later with mentions resolved; null until then.
     */
    var displayValue: CharSequence? = null

    var mentions: List<ZCCommentMention>? = null
}
