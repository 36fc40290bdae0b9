/*
 * Handles a finished comment or reply deletion: flags the topic comments binder for refresh, sends
 * a delete event, removes the item and shows a toast whose wording depends on the comment holder.
 */
package com.zoho.desk.asap.asap_community.databinders

import android.text.TextUtils
import com.zoho.desk.asap.asap_community.R
import com.zoho.desk.asap.common.utils.ZDPEvents
import unnamed.AbstractFunctionBase
import kotlin.jvm.functions.Function0
import unnamed.ResultHolder2

class CommentDeleteCallback(
    @JvmField val binder: TopicCommentsListBinder,
    @JvmField val commentHolder: ResultHolder2,
    @JvmField val replyHolder: ResultHolder2
) : AbstractFunctionBase(0), Function0<Unit> {

    override fun invoke() {
        binder.needRefresh = true
        // A non-null, non-blank comment id selects the comment delete event; anything else selects
        // the reply delete event.
        val commentId = commentHolder.result as CharSequence?
        binder.triggerAnEvent(
            if (commentId != null && !commentId.isBlank()) ZDPEvents.EventName.COMMUNITY_COMMENT_DELETE
            else ZDPEvents.EventName.COMMUNITY_REPLY_DELETE, ZDPEvents.EventScreen.TOPIC_COMMENTS)
        // The reply id is used only when the comment result is null.
        binder.checkAndRemoveComments(commentHolder.result as String? ?: replyHolder.result as String?)
        binder.uiHandler?.showToast(
            binder.deskCommonUtil.getString(
                binder.context, if(TextUtils.isEmpty(commentHolder.result as CharSequence?)
                        ) R.string.DeskPortal_Options_replyDeleted else com.zoho.desk.asap.common.R.string.DeskPortal_Toastmsg_comment_delete_success)
        )
    }
}
