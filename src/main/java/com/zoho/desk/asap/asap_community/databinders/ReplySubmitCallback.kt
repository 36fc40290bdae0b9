/*
 * Handles both outcomes of submitting a topic reply or comment, with callback choosing the case.
 * Case 0 takes the saved comment entity, shows the success toast, finishes the form with its
 * result bundle and fires an add or edit event. Any other value takes the error, shows a toast and
 * brings the form out of its loading state.
 */
package com.zoho.desk.asap.asap_community.databinders

import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.asap_community.entities.CommunityTopicCommentEntity
import com.zoho.desk.asap.common.utils.ZDPCommonUtil
import com.zoho.desk.asap.common.utils.ZDPEvents
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

class ReplySubmitCallback(val binder:TopicReplyBinder, val callback:Int): (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (callback) {
            0 -> {
                // Throws if the argument is null or not a comment entity.
                it as CommunityTopicCommentEntity
                // When mReplyId is set, the entity's commentId is replaced with the binder's
                // mCommentId before the result bundle is built.
                if (binder.mReplyId != null) {
                    it.commentId = binder.mCommentId
                }
                binder.uiHandler?.showToast(
                    binder.successToastMsg
                )
                it?.run {
                    binder.setResultAndFinishForm(binder.getResultBundle(it))
                }
                // conversation type 0 is a reply and 1 a comment; event type 0 is an add and 1 an edit
                binder.triggerAnEvent(
                    if (binder.conversationType == 0 && binder.eventType == 0) ZDPEvents.EventName.COMMUNITY_REPLY_ADD
                    else if (binder.conversationType == 0 && binder.eventType == 1) ZDPEvents.EventName.COMMUNITY_REPLY_EDIT
                    else if (binder.conversationType == 1 && binder.eventType == 0) ZDPEvents.EventName.COMMUNITY_COMMENT_ADD
                    else ZDPEvents.EventName.COMMUNITY_COMMENT_EDIT, ZDPEvents.EventScreen.TOPIC_COMMENTS
                )
            }
            else -> {
                // Null is allowed here; failedToastMsg is shown when checkForNetworkErrorMessage
                // returns null.
                it as ZDPortalException?
                binder.uiHandler?.showToast(
                    ZDPCommonUtil.getInstance(binder.context).checkForNetworkErrorMessage(it)
                        ?: binder.failedToastMsg
                )
                binder.isdataloading = false
                binder.uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
                binder.hideLoader()
            }
        }
    }
}
