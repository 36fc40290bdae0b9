/*
 * Span that ties a mentioned user to a range of comment text and draws that text in the given
 * color, without the default link underline.
 */
package com.zoho.creator.ui.report.base.comments

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.zoho.creator.framework.model.conversation.ZCUser

class MentionSpan(
    val mentionedUser: ZCUser,
    private val color: Int
) : ClickableSpan() {

    override fun onClick(widget: View) {

    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
        ds.color = color
    }
}
