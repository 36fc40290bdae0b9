/*
 * Backs the screen for writing or editing a comment or reply on a community topic. initialize
 * reads the topic, category and comment ids from the bundle. When an existing conversation is
 * passed as JSON, it prefills that entry's text and attachments and works out which ids identify
 * it. The edit list holds a single description item fed from the typed content. Sending runs the
 * base class's validation and loading steps, then triggerSendAPI posts the text and attachment ids
 * through CommunityAPIRepo and clears the loading state on either outcome.
 */
package com.zoho.desk.asap.asap_community.databinders

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.zoho.desk.asap.api.ZDPortalCallback
import com.zoho.desk.asap.api.ZDPortalCommunityAPI
import com.zoho.desk.asap.asap_community.R
import com.zoho.desk.asap.asap_community.entities.CommunityTopicCommentEntity
import com.zoho.desk.asap.asap_community.repositorys.CommunityAPIRepo
import com.zoho.desk.asap.common.databinders.ZDPortalReplyBaseBinder
import com.zoho.desk.asap.common.utils.ZDPEvents
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnEditListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants.ZPSegmentType
import java.io.File

class TopicReplyBinder(context: Context) : ZDPortalReplyBaseBinder(context) {

    private var mCategId: String?=null
    private var mTopicId: String?=null
    private var commentData: CommunityTopicCommentEntity?=null
    /**
     * Set only when editing an existing reply, that is, a conversation whose entity carries a
     * parent commentId. It stays null for new posts and for edited top-level comments.
     */
    internal var mReplyId: String?=null
    /**
     * Parent comment id. It starts from the bundle's commentId and is overwritten when a
     * conversation is passed. Null means the text is a direct comment on the topic, and this also
     * picks the header string in bindItems.
     */
    internal var mCommentId: String?=null
    var c: Context = context

    private val apiRepository = CommunityAPIRepo.getInstance(c)
    private var inReplyToName: String? = null

    /**
     * Returns exactly one item, the description holder, keyed by getDescId() and seeded with the
     * current typed content, so the editor shows any text prefilled in initialize.
     */
    override fun getZPlatformEditListData(
        listDataSuccess: (ArrayList<ZPlatformContentPatternData>) -> Unit,
        listDataFailure: (Exception?) -> Unit
    ) {
        val data = ArrayList<ZPlatformContentPatternData>()
        val descriptionData = ZPlatformContentPatternData(
            getDescId(), getTypedContent(), "descriptionHolder"
        )
        data.add(descriptionData)
        listDataSuccess.invoke(data)
    }

    override fun initialize(
        bundle: Bundle?,
        successCallback: () -> Unit,
        failureCallback: (Exception?) -> Unit,
        editListHandler: ZPlatformOnEditListUIHandler,
        navigationHandler: ZPlatformOnNavigationHandler
    ) {
        super.initialize(bundle, successCallback, failureCallback, editListHandler, navigationHandler)
        mCategId = bundle?.getString("categoryId")
        mTopicId =  bundle?.getString("communityTopicId")
        mCommentId =  bundle?.getString("commentId")
        // replyToName only drives the list header; it is read first so that the conversation
        // branch below can clear it.
        bundle?.let { replyBundle->
            replyBundle.getString("replyToName")?.let { dataRetrieved ->
                inReplyToName=dataRetrieved
            }
        }
        // A conversation means an existing entry is being edited: its text is prefilled and the
        // header name is dropped, so no listHeader is rendered. Example: an entity with id r1 and
        // commentId c1 gives mReplyId r1 and mCommentId c1, while an entity with id c2 and no
        // commentId gives mCommentId c2 and leaves mReplyId unchanged.
        bundle?.let { replyBundle->
            replyBundle.getString("conversation")?.let { dataRetrieved ->
                inReplyToName = null
                commentData = getGson().fromJson<CommunityTopicCommentEntity>(
                    dataRetrieved,
                    object : TypeToken<CommunityTopicCommentEntity>() {}.type
                )
                setTypedContent(commentData?.content)
                val repliedToId = commentData?.commentId
                if (repliedToId != null) {
                    mReplyId = commentData?.id
                    mCommentId = repliedToId
                } else {
                    mCommentId = commentData?.id
                }
            }
        }
        // The segments are rendered only after the ids and the prefilled text have been set.
        getUiHandler()?.renderSegmentUI(ZPSegmentType.topNavigationBar)
        getUiHandler()?.renderSegmentUI(ZPSegmentType.listItem)
        getUiHandler()?.renderSegmentUI(ZPSegmentType.bottomNavigationBar)
        // Existing attachments are loaded against the reply id when there is one, otherwise
        // against the comment id. mTopicId!! throws if the bundle had no communityTopicId while
        // the entity carries attachments.
        commentData?.attachments?.let { attachments->
            setAttachments(
                attachments,
                mTopicId!!,
                mReplyId ?: mCommentId,
                3
            )
        }
        // The header segment is rendered only for a new entry that was given a replyToName.
        if (inReplyToName!=null) {
            getUiHandler()?.renderSegmentUI(ZPSegmentType.listHeader)
        }
    }

    override fun bindItems(
        data: ZPlatformContentPatternData,
        itemList: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData>? {

        val headerLabel =
        itemList.firstOrNull { it.key == "zpListHeaderLabel" }

        // Uses the plain reply string when mCommentId is null and the comment-on string otherwise,
        // both formatted with inReplyToName. For example, a bundle with a commentId and a
        // replyToName gives the comment-on text with that name.
        headerLabel?.setData(getDeskCommonUtil().getString(getContext(), if (mCommentId==null) R.string.DeskPortal_Community_comments_reply else R.string.DeskPortal_Community_comments_commentOn, inReplyToName))
        return itemList
    }

    override fun deleteFromServer(
        attachmentDeleteCallback: ZDPortalCallback.AttachmentDeleteCallback,
        attachmentId: String?,
        attachmentMeta: HashMap<String, String>?
    ) {
        // Base handling runs first, then the community API deletes the attachment and an
        // ATTACHMENT_DELETE event is logged for the topic comments screen.
        super.deleteFromServer(attachmentDeleteCallback, attachmentId, attachmentMeta)
        ZDPortalCommunityAPI.deleteAttachment(attachmentDeleteCallback,attachmentId, attachmentMeta)
        triggerAnEvent(ZDPEvents.EventName.ATTACHMENT_DELETE, ZDPEvents.EventScreen.TOPIC_COMMENTS)
    }

    override fun needToShowAlert(): Boolean {
        // True when there is any typed text or at least one uploaded attachment; an editor with
        // neither returns false.
        return !TextUtils.isEmpty(getTypedContent()) || getUploadedAttachment().size != 0
    }

    override fun sendAction() {
        super.sendAction()
        // The post starts only when the base send step left no error. The loading flag is set and
        // the top bar re-rendered before the content-tag check runs.
        if (!isErrorEnabled()) {
            setIsdataloading(true)
            getUiHandler()?.renderSegmentUI(ZPSegmentType.topNavigationBar)
            showLoader()
            checkForContentTagRemoval()
        }
    }

    override fun triggerSendAPI() {
        // The form body is built from the typed text, the attachment response and the conversation
        // type. Its attachmentIds entry is then set to the responseId of every uploaded
        // attachment.
        val hm = getDeskCommonUtil().formDataObjectForTopic(getTypedContent(), getAttachmentResponse(), getConversationType())
        // Attachments queued for removal are deleted before the post is sent.
        for (attachmentId: String in getToDelete()) {
            deleteAttachments(attachmentId)
        }
        val list = ArrayList<Any>()
        for (attachment in getUploadedAttachment().values) {
            list.add(attachment.responseId)
        }
        hm["attachmentIds"] = list
        // The stored ids decide which entry the repo targets, and the boolean is true only when
        // getEventType() returns 1. Both callbacks clear the loading flag and redraw the top bar,
        // so the screen leaves its loading state after success or failure.
        apiRepository.addOrUpdateComment(
            mTopicId,
            mCommentId,
            mReplyId,
            mCategId,
            getEventType() == 1,
            hm,
            {
                setIsdataloading(false)
                getUiHandler()?.renderSegmentUI(ZPSegmentType.topNavigationBar)
            },
            {
                setIsdataloading(false)
                getUiHandler()?.renderSegmentUI(ZPSegmentType.topNavigationBar)
            }
        )
    }

    override fun uploadToServer(
        uploadAttachmentCallback: ZDPortalCallback.UploadAttachmentCallback,
        attachment: File?,
        attachmentMeta: HashMap<String, String>?
    ) {
        // Uploads go straight to the community API, and each one logs an ATTACHMENT_UPLOAD event
        // for the topic comments screen.
        ZDPortalCommunityAPI.uploadAttachment(uploadAttachmentCallback, attachment, attachmentMeta)
        triggerAnEvent(ZDPEvents.EventName.ATTACHMENT_UPLOAD, ZDPEvents.EventScreen.TOPIC_COMMENTS)

    }

}
