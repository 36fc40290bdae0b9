/*
 * Runs the replies screen of a community topic: it loads the topic's comments page by page, binds
 * each comment's views, and routes the more-menu, edit, reply and delete actions through
 * navigation and their result callbacks. initialize must run first, because it reads the topic id,
 * the lock and permission flags and the topic JSON that the fetch and the binding rely on.
 * getZPlatformListData fills totalCommentsList, and bindListItem records each bound row in
 * patternDataMap; onResultData then uses both lists, together with currentListData, to insert or
 * remove rows in place instead of reloading. doPerform stores the last tapped row in
 * selectedComment, and getBundle and deleteComment later read it, so each action works on that
 * comment. When something changed, the topic's comment count and its first comment's time go back
 * to the previous screen on back press.
 */
package com.zoho.desk.asap.asap_community.databinders

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import com.zoho.desk.asap.api.response.ASAPUserLabel
import com.zoho.desk.asap.asap_community.R
import com.zoho.desk.asap.asap_community.entities.CommunityTopicCommentEntity
import com.zoho.desk.asap.asap_community.entities.CommunityTopicEntity
import com.zoho.desk.asap.asap_community.repositorys.CommunityAPIRepo
import com.zoho.desk.asap.asap_community.utils.CommunitySdkManager
import com.zoho.desk.asap.asap_community.utils.ZDPCommunityConfiguration
import com.zoho.desk.asap.common.databinders.ZDPortalAttachmentsBridge
import com.zoho.desk.asap.common.databinders.ZDPortalListBinder
import com.zoho.desk.asap.common.databinders.ZDPortalWebViewBinder
import com.zoho.desk.asap.common.utils.ZDPActionField
import com.zoho.desk.asap.common.utils.ZDPAttachmentUtil
import com.zoho.desk.asap.common.utils.ZDPCommonConstants
import com.zoho.desk.asap.common.utils.ZDPortalAttachmentData
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

class TopicCommentsListBinder(context: Context) :
    ZDPortalListBinder(context, ZDPCommonConstants.COMMUNITY_ID) {

    /**
     * Read from the "isLocked" argument; a locked topic hides both the top reply button and each
     * comment's more menu.
     */
    private var isLocked: Boolean = false
    /**
     * Stays "-1" when the arguments carry no topic id; it is passed to every repository call and
     * to every attachment record.
     */
    private var topicId: String = "-1"
    /**
     * Parsed from the "topicData" JSON; it supplies bestCommentId and categoryId, and its
     * commentCount is adjusted as comments are inserted and removed.
     */
    private var topicData: CommunityTopicEntity? = null
    private var communityRepository: CommunityAPIRepo = CommunityAPIRepo.getInstance(context)
    /**
     * Ordered copy of the loaded comments, with each reply placed after its parent;
     * checkAndInsertNewComment depends on this order to find where a reply belongs.
     */
    var totalCommentsList = arrayListOf<CommunityTopicCommentEntity>()
    /**
     * Maps a comment id to the row last bound for it; bindListItem fills it and
     * checkAndRemoveComments looks rows up here.
     */
    private var patternDataMap = hashMapOf<String, ZPlatformContentPatternData>()
    /**
     * Set by doPerform from the tapped row, then read by getBundle and deleteComment when the
     * chosen action is carried out.
     */
    private var selectedComment: CommunityTopicCommentEntity? = null
    private var selectedCommentData: ZPlatformContentPatternData? = null
    var commentsMap: HashMap<String, CommunityTopicCommentEntity> =
        hashMapOf<String, CommunityTopicCommentEntity>()
    private var commentCount = "0"
    /**
     * True when the last page fetched had any items; a load-more request returns at once while it
     * is false.
     */
    var isLoadMoreAvailable: Boolean = false
    private var topicCreatorName: String? = null
    /**
     * Starts as true, but initialize overwrites it with getBoolean, which yields false when the
     * key is absent and the arguments are non-null.
     */
    private var hasPermToRespond = true
    private val communityConfiguration: ZDPCommunityConfiguration? =
        CommunitySdkManager.getInstance().configuration
    /**
     * Set when the delete alert is prepared and cleared once the user confirms the deletion.
     */
    private var actionType = ""
    /**
     * Worked out once in initialize; it controls the top reply button, and the more icon on
     * top-level comments.
     */
    private var isAddReplyAllowed = true

    override fun getLoadMoreOffset(): Int {
        return 25
    }

    /**
     * Copies the screen arguments into fields, derives isAddReplyAllowed, sets the title and asks
     * the UI handler to render the four segments.
     */
    override fun initialize(
        arguments: Bundle?,
        onSuccess: () -> Unit,
        onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit,
        listUIHandler: ZPlatformOnListUIHandler,
        navigationHandler: ZPlatformOnNavigationHandler,
    ) {
        super.initialize(arguments, onSuccess, onFail, listUIHandler, navigationHandler)
        // Bundle.getBoolean returns false when the key is missing.
        arguments?.let { this.isLocked = it.getBoolean("isLocked") }
        // The "-1" default is returned only when the key is absent, so topicId keeps its own "-1"
        // in that case too.
        arguments?.getString("communityTopicIdFrmDetails", "-1")?.let { this.topicId = it }
        arguments?.getString("topicData")?.let {
            this.topicData = gson.fromJson(it, CommunityTopicEntity::class.java)
        }
        arguments?.let { this.hasPermToRespond = it.getBoolean("communityPermission") }
        // The same JSON is parsed again to take the count and the creator name; the name is later
        // sent as the reply target for a new top-level comment.
        arguments?.getString("topicData")?.let {
            val topicData = gson.fromJson(it, CommunityTopicEntity::class.java)
            this.commentCount = topicData.commentCount!!
            this.topicCreatorName = topicData.creator?.name
        }
        needToPassDataOnBackPress = true
        val tit =
            deskCommonUtil.getString(
                context,
                R.string.DeskPortal_Title_replies
            )
        setScreenTitle(tit)
        // Example: a signed-in user, an unlocked topic, a null configuration and the permission
        // flag set gives true; the != false test treats a null configuration as allowing replies.
        isAddReplyAllowed = prefUtil.isUserSignedIn() && isLocked.not() && communityConfiguration?.isReplyAllowed != false && hasPermToRespond
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.listItem)
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar)
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.container)
    }

    override fun retryAction() {
        super.retryAction()
        // Refreshing after the base retry makes the list request its data again.
        uiHandler?.refresh()
    }

    /**
     * A first load reuses currentListData when it already holds rows and fetches only when it is
     * empty; a load-more fetch starts at fromIdx.
     */
    override fun getZPlatformListData(
        onListSuccess: (ArrayList<ZPlatformContentPatternData>) -> Unit,
        onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit,
        search: String?,
        isLoadMore: Boolean,
    ) {
        if (isLoadMore) {
            if (isLoadMore && isLoadMoreAvailable.not()) return
        } else {
            // Handing back the rows already held avoids a network call when the screen is rebuilt
            // with data in memory.
            if (currentListData.isNotEmpty()) {
                onListSuccess.invoke(currentListData)
                return
            }
        }
        // On success, a first load clears totalCommentsList so it matches the fresh page, and only
        // items whose data is a CommunityTopicCommentEntity are kept; a null or empty page turns
        // further loading off.
        this.communityRepository.getTopicComments(
            this.fromIdx, this.topicId,
            onSuccess = {
                if (!isLoadMore) totalCommentsList.clear()
                it?.forEach { pattern ->
                    (pattern.data as? CommunityTopicCommentEntity)?.let { comment -> totalCommentsList.add(comment) }
                }
                isLoadMoreAvailable = !it.isNullOrEmpty()
                onListSuccess(it)
            }, onError = {
                onFailToParse(it, "")
            })
    }

    /**
     * Makes one attachment record for each attachment of the row's comment, keyed by topic id and
     * comment id; the hard cast throws if the row holds other data.
     */
    override fun getAttachmentData(patternData: ZPlatformContentPatternData): ArrayList<ZDPortalAttachmentData> {
        val attachments = arrayListOf<ZDPortalAttachmentData>()
        val commentEntity = patternData.data as CommunityTopicCommentEntity
        commentEntity.attachments?.forEach {
            ZDPortalAttachmentData().apply {
                this.attachment = it
                this.attachId = this@TopicCommentsListBinder.topicId
                this.attachId2 = commentEntity.id
                // Same type value that bindListItem passes to ZDPortalAttachmentsBridge, so both
                // paths describe the attachments alike.
                this.type = 3
                attachments.add(this)
            }
        }
        return attachments
    }

    override fun bindTopNavigation(items: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        super.bindTopNavigation(items)
        // The "zpaddtopic" item is the reply action; the base binder's settings stay on every
        // other item.
        items.firstOrNull {
            it.key == "zpaddtopic"
        }?.let {
            it.isHide = !isAddReplyAllowed
            it.setBasicAccessibilityData(
                deskCommonUtil.getString(
                    context, com.zoho.desk.asap.common.R.string.DeskPortal_Options_reply
                )
            )
            it.setImageData(
                null, deskCommonUtil.getDrawable(
                    context, R.drawable.zdp_ic_action_topic_reply
                )
            )
        }
        return items
    }

    /**
     * For a reply, commentId holds the parent id and id holds its own id, and both are sent; for a
     * top-level comment commentId is empty, so its own id moves into the first slot and the second
     * becomes null.
     */
    private fun deleteComment() {
        var currentCommentId: String? = selectedComment?.commentId
        var currentId: String? = selectedComment?.id
        if (TextUtils.isEmpty(currentCommentId)) {
            currentCommentId = currentId
            currentId = null
        }
        // Example: reply {id "b", commentId "a"} sends ("a","b") and then removes "b"; top-level
        // {id "a"} sends ("a", null) and then removes "a" along with its replies.
        this.communityRepository.deleteTopicComment(this.topicId, currentCommentId, currentId,
            onSuccess = {
                checkAndRemoveComments(currentId ?: currentCommentId)
            }, onError = {
                onFailToParse(it, "")
            })
    }

    override fun bindListItem(
        listData: ZPlatformContentPatternData,
        holders: ArrayList<ZPlatformViewData>,
    ): ArrayList<ZPlatformViewData> {
        val patternComment = listData.data as? CommunityTopicCommentEntity
        // Attachment holders are bound before the per-key loop, so a row whose data is not a
        // comment still gets them.
        ZDPAttachmentUtil.getInstance(context)
            .bindAttachmentHolder(holders, patternComment?.attachments?.size)
        bindAttachmentItems(listData, holders)
        patternComment?.let { comment ->
            patternDataMap[comment.id!!] = listData
            holders.forEach { viewData ->
                when (viewData.key) {
                    "zpCommentContent" -> {
                        // The web view binder reports through the callback whether the content
                        // view should be hidden.
                        viewData.setWebViewDataBridge(
                            ZDPortalWebViewBinder(
                                context,
                                comment.content
                            ) { viewData.setHide(it) }
                        )
                    }

                    "zpUserImage" -> {
                        viewData.setImageData(deskCommonUtil.getPlaceHolderText(comment.creator?.name), photoURL = comment.creator?.photoURL)
                    }

                    "zpCommenterName" -> {
                        viewData.setData(comment.creator?.name)
                    }

                    "zpCommentLabelsHolder" -> {
                        // The holder shows when either label applies: awaiting moderation, or
                        // marked as the topic's best answer.
                        viewData.isHide =
                            !(comment.status == "AWAITINGAPPROVAL" || topicData?.bestCommentId == comment.id)
                    }

                    "zpBestSolutionLabel" -> {
                        viewData.isHide = (topicData?.bestCommentId != comment.id)
                        viewData.setData(
                            deskCommonUtil.getString(
                                context, R.string.DeskPortal_Community_Label_best_solution
                            )
                        )
                    }

                    "zpStatusLabel" -> {
                        viewData.isHide = (comment.status != "AWAITINGAPPROVAL")
                        viewData.setData(
                            deskCommonUtil.getString(
                                context, R.string.DeskPortal_Community_Label_awaiting_moderation
                            )
                        )
                    }

                    "zpAttachmentCollectionView" -> {
                        // A bridge is built once per row uniqueId and reused on rebind; rows made
                        // in onResultData use the comment id as uniqueId, which is the key that
                        // commentEdit removes so an edited comment gets a new bridge.
                        if (attachmentsBridge[listData.uniqueId] == null) attachmentsBridge[listData.uniqueId] =
                            ZDPortalAttachmentsBridge(
                                context,
                                comment.attachments,
                                topicId,
                                comment.id!!,
                                3
                            ) {}
                        holders.find {
                            it.key == "zpAttachmentView"
                        }?.isHide =
                            comment.attachments?.isEmpty() ?: false
                        viewData.setListDataBridge(attachmentsBridge[listData.uniqueId])
                    }

                    "zpCommentCreatedTime" -> {
                        // The modified time takes precedence, so an edited comment shows when it
                        // was last changed.
                        val time = comment.modifiedTime ?: comment.createdTime
                        viewData.setData(
                            deskCommonUtil.getFullDisplayDate(
                                context, deskCommonUtil.getDisplayTime(context, time)
                            )
                        )
                    }

                    "zpMoreIcon" -> {
                        viewData.setBasicAccessibilityData(
                            deskCommonUtil.getString(context, com.zoho.desk.asap.common.R.string.DeskPortal_Accessibility_More)
                        )
                        viewData.setImageData(null, deskCommonUtil.getDrawable(context, com.zoho.desk.asap.common.R.drawable.zdp_action_more_hori))
                    }

                    "moreIconHolder" -> {
                        // Shown only to a signed-in user on an unlocked topic for a comment not
                        // awaiting approval, and then only if it is a top-level comment while
                        // replies are allowed, or the user wrote it and a null configuration, edit
                        // or delete allows it. Example: the user's own reply with only delete
                        // allowed shows the icon.
                        viewData.isHide = !(prefUtil.isUserSignedIn() && !isLocked && comment.status != "AWAITINGAPPROVAL" &&
                                ((comment.commentId == null && isAddReplyAllowed) ||
                                        (comment.creator.id == prefUtil.getCurrentUserID() &&
                                                (communityConfiguration == null || communityConfiguration.isReplyEditAllowed || communityConfiguration.isReplyDeleteAllowed))))
                    }

                    "zpUserLabelHolder" -> {
                        val creator = comment.creator
                        val label: ASAPUserLabel? = creator?.label
                        if (creator != null && label != null) {
                            viewData.setDataColor(Color.parseColor(label.preferences.bgColor))
                            // Any shape other than "rectangle", in any letter case, falls back to
                            // "Rounded".
                            viewData.setConditionalValue(if (label.preferences.shape?.lowercase() == "rectangle") "Rectangle" else "Rounded")
                        } else {
                            // A missing creator or label hides the label holder, and the
                            // zpUserLabel branch below hides the text too.
                            viewData.isHide = true
                        }
                    }

                    "zpUserLabel" -> {
                        val creator = comment.creator
                        val label = creator?.label
                        if (creator != null && label != null) {
                            viewData.setData(label.name)
                                .setDataColor(Color.parseColor(label.preferences.textColor))
                        } else {
                            viewData.isHide = true
                        }
                    }
                }
            }
        }
        return holders
    }

    override fun doPerform(action: String, data: ZPlatformPatternData?) {
        // The selection is taken from any content row before acting; only the two actions below
        // navigate here, and all others are left to the base class.
        super.doPerform(action, data)
        if (data is ZPlatformContentPatternData) {
            selectedCommentData = data
            selectedComment = (data.data as? CommunityTopicCommentEntity)
        }

        if (action == "onCommentMoreClick") {
            navHandler?.startNavigation(
                ZPlatformNavigationData.invoke().setRequestKey(action).add().passData(getBundle(action)).build()
            ) ?: return
        } else if (action == "onAddCommentClick") {
            navHandler?.startNavigation(
                ZPlatformNavigationData.invoke().setRequestKey(action).add().passData(getBundle(action)).build()
            ) ?: return
        }
    }

    /**
     * Adds action-specific values to the base bundle; every branch that reads selectedComment
     * relies on doPerform having run for the right row.
     */
    override fun getBundle(action: String): Bundle {
        val bundle = super.getBundle(action)
        when (action) {
            "commentDelete" -> {
                actionType = action
                bundle.putString(
                    "alertMsg", deskCommonUtil.getString(
                        context,
                        if (!selectedComment?.commentId.isNullOrBlank()) com.zoho.desk.asap.common.R.string.DeskPortal_Tickets_Label_delete_ticket_hint else R.string.DeskPortal_Options_replyDelete
                    )
                )
                bundle.putString(
                    "alertPositiveButton", deskCommonUtil.getString(
                        context, com.zoho.desk.asap.common.R.string.DeskPortal_Options_delete
                    )
                )
            }

            "topicReplyComment" -> {
                bundle.putString("reqKey", action)
                selectedComment?.let {
                    // The tapped comment's own id is sent as the parent; the menu offers this
                    // action only for top-level comments.
                    bundle.putString("commentId", it.id)
                    bundle.putString("replyToName", it.creator?.name)
                }
                bundle.putInt("convType", 1)
                bundle.putInt("eventType", 0)
                bundle.putString("communityTopicId", topicId)
                bundle.putString("categoryId", topicData?.categoryId)
            }

            "onAddCommentClick" -> {
                bundle.putString("reqKey", action)
                bundle.putInt("convType", 0)
                bundle.putInt("eventType", 0)
                bundle.putString("communityTopicId", topicId)
                bundle.putString("replyToName", topicCreatorName)
                bundle.putString("categoryId", topicData?.categoryId)
            }

            "commentEdit" -> {
                bundle.putString("reqKey", action)
                val comment = selectedComment
                if (comment != null) {
                    bundle.putString("conversation", gson.toJson(comment))
                }
                // Example: commentId "a" gives isNullOrBlank false, then not() gives true, and
                // true.compareTo(false) is 1; a null commentId gives 0. So child comments get 1
                // and top-level ones get 0, the same values the reply and new-comment bundles use.
                bundle.putInt("convType", (selectedComment?.commentId.isNullOrBlank()).not().compareTo(false))
                bundle.putInt("eventType", 1)
                bundle.putString("communityTopicId", topicId)
                bundle.putString("categoryId", topicData?.categoryId)
            }

            "onCommentMoreClick" -> {
                // Edit and delete are offered only to the comment's creator, and delete is
                // withheld from the best answer; the reply option needs a top-level comment and
                // permission, and a null configuration allows every option.
                val list = arrayListOf<ZDPActionField>()
                val comment = selectedComment
                if (comment != null) {
                    if (comment.creator.id == prefUtil.getCurrentUserID()) {
                        if (communityConfiguration?.isReplyEditAllowed != false) {
                            list.add(ZDPActionField("commentEdit", com.zoho.desk.asap.common.R.drawable.zdp_ic_action_edit,
                            deskCommonUtil.getString(context, com.zoho.desk.asap.common.R.string.DeskPortal_Options_edit))
                            )
                        }
                        if (communityConfiguration?.isReplyDeleteAllowed != false && topicData?.bestCommentId != comment.id) {
                            list.add(ZDPActionField("commentDelete", com.zoho.desk.asap.common.R.drawable.zdp_ic_action_delete,
                            deskCommonUtil.getString(context, com.zoho.desk.asap.common.R.string.DeskPortal_Options_delete))
                            )
                        }
                    }
                    if (TextUtils.isEmpty(comment.commentId) && hasPermToRespond && communityConfiguration?.isReplyAllowed != false) {
                        list.add(ZDPActionField("topicReplyComment", com.zoho.desk.asap.common.R.drawable.zdp_ic_action_comment,
                        deskCommonUtil.getString(context, com.zoho.desk.asap.common.R.string.DeskPortal_Options_comment))
                        )
                    }
                }
                // An empty list is serialized when nothing is selected or no option applies.
                bundle.putString("menuData", gson.toJson(list))
            }
        }
        return bundle
    }

    override fun onResultData(requestKey: String, data: Bundle?) {
        super.onResultData(requestKey, data)
        // Results without data, such as a dismissed screen, are ignored.
        if (data == null) return
        when (requestKey) {
            "commentEdit" -> {
                // Marking a refresh makes getBundleForBackPress report the count and latest time
                // to the previous screen.
                setNeedRefresh(true)
                getCommentData(data)?.let { comment ->
                    attachmentsBridge.remove(comment.id)
                    uiHandler?.updateData(
                        ZPlatformContentPatternData(
                            comment.id!!, comment,
                            if (comment.commentId.isNullOrEmpty().not()) "zpChildCommentPattern" else "zpCommentPattern"
                        )
                    )
                }
            }

            "onAddCommentClick" -> {
                // A new top-level comment is inserted at the top of the list by
                // checkAndInsertNewComment.
                setNeedRefresh(true)
                getCommentData(data)?.let { comment ->
                    checkAndInsertNewComment(
                        ZPlatformContentPatternData(comment.id!!, comment, "zpCommentPattern"), comment
                    )
                }
            }

            "onCommentMoreClick" -> {
                // The chosen menu option opens the next screen, and getBundle fills its data from
                // the same selectedComment.
                when (data.getString("selectedMenu")) {
                    "commentEdit" -> {
                        navHandler?.startNavigation(
                            ZPlatformNavigationData.invoke().passOn().setRequestKey("commentEdit")
                                .add().setNavigationKey("communityTopicCommentEditorScreen")
                                .passData(getBundle("commentEdit")).build()
                        )
                    }

                    "commentDelete" -> {
                        navHandler?.startNavigation(
                            ZPlatformNavigationData.invoke().passOn().setRequestKey("commentDelete")
                                .add().setNavigationKey("asapAlertDialogScreen")
                                .passData(getBundle("commentDelete")).build()
                        )
                    }

                    "topicReplyComment" -> {
                        navHandler?.startNavigation(
                            ZPlatformNavigationData.invoke().passOn().setRequestKey("topicReplyComment")
                                .add().setNavigationKey("communityTopicCommentEditorScreen")
                                .passData(getBundle("topicReplyComment")).build()
                        )
                    }
                }
            }

            "commentDelete" -> {
                // Only the OK response deletes; any other alert response leaves the comment in
                // place.
                when (data.getString("alertRes")) {
                    "zdp_alert_ok" -> {
                        actionType = ""
                        deleteComment()
                    }
                }
            }

            "topicReplyComment" -> {
                // A reply uses the child pattern and goes below its parent.
                setNeedRefresh(true)
                getCommentData(data)?.let { comment ->
                    checkAndInsertNewComment(
                        ZPlatformContentPatternData(comment.id!!, comment, "zpChildCommentPattern"), comment
                    )
                }
            }
        }
    }

    /**
     * Raises the topic's comment count, then places the comment in totalCommentsList,
     * currentListData and the UI at the same index.
     */
    private fun checkAndInsertNewComment(commentData: ZPlatformContentPatternData, comment: CommunityTopicCommentEntity) {
        val head: ArrayList<CommunityTopicCommentEntity> = arrayListOf()
        topicData?.let {
            // The count string is parsed and raised by one, so "3" becomes "4"; a null count stays
            // null.
            it.commentCount = it.commentCount?.let { count -> (count.toInt() + 1).toString() }
        }
        if (TextUtils.isEmpty(comment.commentId)) {
            head.add(comment)
            head.addAll(totalCommentsList)
            totalCommentsList.clear()
            totalCommentsList.addAll(head)
            currentListData.add(0, commentData)
            // When the screen is showing an error state, the offset is reset to 1 and the list is
            // reloaded instead of inserting a single row.
            if (isErrorShowing()) {
                setFromIdx(1)
                uiHandler?.refresh()
            } else {
                // Moving the offset by one keeps the next page from repeating the comment that
                // shifted down.
                setFromIdx(fromIdx + 1)
                uiHandler?.insertData(commentData, 0)
            }
            return
        }
        // A reply goes right after its parent and the parent's existing replies
        var loc = 0
        // Example: list [A, A1, A2, B] and a reply to A gives loc 0, then 1, then 2, stopping at
        // B, so the reply lands at index 3; if the parent is missing, loc stays 0 and the reply
        // goes to index 1.
        for (i in totalCommentsList.indices) {
            if (comment.commentId == totalCommentsList[i].id) {
                loc = i
                for (j in i + 1 until totalCommentsList.size) {
                    if (comment.commentId != totalCommentsList[j].commentId) break
                    loc = j
                }
            }
        }
        for (i in 0..loc) {
            // The bound check covers an empty list, where loc is 0 but there is no element to
            // copy.
            if (i < totalCommentsList.size) head.add(totalCommentsList[i])
        }
        head.add(comment)
        for (i in loc + 1 until totalCommentsList.size) {
            head.add(totalCommentsList[i])
        }
        totalCommentsList.clear()
        totalCommentsList.addAll(head)
        // The same index is used for the UI and for currentListData, so both must keep the order
        // of totalCommentsList.
        uiHandler?.insertData(commentData, loc + 1)
        currentListData.add(loc + 1, commentData)
    }

    /**
     * Removes the comment with the given id plus every comment whose parent is that id, so
     * deleting a top-level comment also drops its replies.
     */
    fun checkAndRemoveComments(commentId: String?) {
        val removalItem = arrayListOf<ZPlatformContentPatternData>()
        val idsToRemove = arrayListOf<String>()
        // Ids are collected first and removed after the loop, because changing a HashMap while
        // iterating its keys would throw ConcurrentModificationException.
        for (ids in patternDataMap.keys) {
            patternDataMap[ids]?.let {
                val commentEntity = it.data as? CommunityTopicCommentEntity
                if (ids == commentId) {
                    removalItem.add(patternDataMap[ids]!!)
                    totalCommentsList.remove(commentEntity)
                    idsToRemove.add(ids)
                }
                if (commentEntity?.commentId != null && commentEntity.commentId == commentId) {
                    removalItem.add(patternDataMap[ids]!!)
                    totalCommentsList.remove(commentEntity)
                    idsToRemove.add(ids)
                }
            }
        }
        for(patternId in idsToRemove){
            patternDataMap.remove(patternId)
        }
        setFromIdx(fromIdx - 1)
        currentListData.removeAll(removalItem)
        topicData?.let {
            // The count falls by the number of rows removed; example: "5" minus a top-level
            // comment with two replies gives "2".
            it.commentCount = it.commentCount?.let { count -> (count.toInt() - removalItem.size).toString() }
        }

        uiHandler?.removeData(removalItem)
        // When no comments remain, the UI is asked to reload instead of showing an empty list.
        if (totalCommentsList.isEmpty()) {
            uiHandler?.refresh()
        }
    }

    /**
     * Reads the "conversation" JSON that the editor returns; when it is missing, the empty default
     * makes Gson return null, and the callers then skip the update.
     */
    private fun getCommentData(bundle: Bundle?): CommunityTopicCommentEntity? {
        val conversation = bundle?.getString("conversation", "")
        return gson.fromJson(conversation, CommunityTopicCommentEntity::class.java)
    }

    /**
     * Values are sent only after an insert, edit or result set needRefresh: the updated count and
     * the created time of the first comment in the list.
     */
    override fun getBundleForBackPress(): Bundle {
        val bundle = Bundle()
        if (needRefresh) {
            bundle.putString("commentCount", topicData?.commentCount)
            if (totalCommentsList.size > 0) {
                val comment = totalCommentsList[0]
                if (comment.createdTime != null) bundle.putString("commentTime", comment.createdTime)
            }
        }
        return bundle
    }

    override fun isItemCacheNeeded() = true
}
