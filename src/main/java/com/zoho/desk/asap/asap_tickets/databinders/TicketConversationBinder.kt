/*
 * Turns a ticket's threads, comments and optional resolution into rows of a platform list, and
 * handles the row menus and the editor and dialog results that change those rows.
 * getZPlatformListData first shows threads and comments stored in the local database, merged
 * newest first, then requests pages of 20 through ConversationResponseHandler. bindListItem fills
 * each row and keeps per-id view handles in maps, which checkAndExpandThread later uses to expand
 * or collapse a thread without re-binding it. A thread's full body is fetched only on first
 * expand, and isLoadingMap and isLoadedMap guard that fetch. doPerform records the tapped row in
 * currentConversationData, and the later result handlers, menu bundles and delete callback all
 * read that row, while fromIdx moves up or down with local inserts and deletes so the next page
 * offset stays aligned.
 */
package com.zoho.desk.asap.asap_tickets.databinders

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.zoho.desk.asap.api.ZDPortalTicketsAPI
import com.zoho.desk.asap.api.response.ASAPAttachment
import com.zoho.desk.asap.api.response.ASAPContact
import com.zoho.desk.asap.api.response.TicketResolution
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil
import com.zoho.desk.asap.asap_tickets.R
import com.zoho.desk.asap.asap_tickets.entities.TicketCommentEntity
import com.zoho.desk.asap.asap_tickets.entities.TicketConversationItem
import com.zoho.desk.asap.asap_tickets.entities.TicketThreadEntity
import com.zoho.desk.asap.asap_tickets.localdata.DeskTicketsDatabase
import com.zoho.desk.asap.asap_tickets.repositorys.ConversationResponseHandler
import com.zoho.desk.asap.asap_tickets.repositorys.TicketRepository
import com.zoho.desk.asap.asap_tickets.utils.TicketBinderUtil
import com.zoho.desk.asap.asap_tickets.utils.TicketsManager
import com.zoho.desk.asap.asap_community.repositorys.ZDPortalCallbackHandler
import com.zoho.desk.asap.common.databinders.ZDPortalAttachmentsBridge
import com.zoho.desk.asap.common.databinders.ZDPortalListBinder
import com.zoho.desk.asap.common.databinders.ZDPortalWebViewBinder
import com.zoho.desk.asap.common.utils.DeskCommonUtil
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
import java.util.ArrayList
import java.util.HashMap

class TicketConversationBinder(context: Context) : ZDPortalListBinder(context,ZDPCommonConstants.TICKETS_ID) {
    
    /**
     * Comes from the TicketsManager singleton. It supplies the local database for the cached first
     * page and is passed as the first argument of every callback handler built here.
     */
    private var apiRepository: TicketRepository = TicketsManager.getInstance().getRepository(context)
    /**
     * Stays "-1" until initialize reads the "ticketId" argument, which also falls back to "-1"
     * when the key is absent.
     */
    var ticketId: String = "-1"
    /**
     * When set, new drafts and comments are inserted at index 1 instead of 0, so the row at index
     * 0 is left in place.
     */
    var ticketRes : TicketResolution? = null
    var conversationMap : HashMap<String, TicketConversationItem> = hashMapOf()
    /**
     * Maps a thread id to the row last bound for it. A draft edit uses it to find the old row when
     * the current row could not be removed through uiHandler.
     */
    var threadViewDataMap : HashMap<String, ZPlatformContentPatternData?> = hashMapOf()
    /**
     * The row passed to the last doPerform. The menu, editor, delete and send flows resolve the
     * selected thread or comment from it, so it must be set before those results arrive.
     */
    var currentConversationData: ZPlatformContentPatternData? = null
    /**
     * onListRendered expands this row when it holds a TicketThreadEntity.
     */
    var firstThreadData: ZPlatformContentPatternData? = null
    var firstThreadSet = false
    /**
     * Holds the key of the last menu choice that opened another screen: "editDraft", "commentEdit"
     * or "commentDelete".
     */
    private var fieldAction = ""
    /**
     * Replaced as a whole, never merged, whenever contact JSON arrives. It is handed to the reply
     * editor through getBundle.
     */
    private var secondaryContacts: ArrayList<ASAPContact> = arrayListOf()
    private var isCCEnabled = false
    private var ticketChannel : String? = null
    /**
     * contentViewMap, descViewMap and attachViewMap hold the full-content web view, the summary
     * view and the attachment view for each thread id, as captured in bindListItem.
     * checkAndExpandThread flips their hide flags directly.
     */
    private var contentViewMap = HashMap<String, ZPlatformViewData?>()
    private var descViewMap = HashMap<String, ZPlatformViewData?>()
    private var attachViewMap : HashMap<String, ZPlatformViewData?> = hashMapOf()
    /**
     * Holds the loader view for each id. bindListItem hides it and checkAndExpandThread shows it
     * while a thread body is being fetched.
     */
    val progressViewMap : HashMap<String, ZPlatformViewData?> = hashMapOf()
    /**
     * A missing key counts as false in both maps. A thread is fetched only when it is neither
     * loading nor loaded.
     */
    var isLoadingMap  : HashMap<String, Boolean> = hashMapOf()
    var isLoadedMap  : HashMap<String, Boolean> = hashMapOf()
    /**
     * Gates load-more requests in getZPlatformListData. A request is made for load more only while
     * this is true.
     */
    var isLoadMoreAvailable = false
    lateinit var onFailState : (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit
    init {
        // Starts from AnnouncementsFetchSuccess.noOpFail so the lateinit property holds a value
        // before any list load. Each getZPlatformListData call overwrites it with the latest
        // onFail.
        onFailState = AnnouncementsFetchSuccess.noOpFail
    }

    /**
     * The incoming data must be a ZPlatformContentPatternData, because the unchecked cast below
     * throws for any other type. Every action, including ones not matched here, replaces the
     * current row.
     */
    override fun doPerform(actionKey: String, data: ZPlatformPatternData?) {
        super.doPerform(actionKey, data)
        currentConversationData = data as ZPlatformContentPatternData
        when(actionKey) {
            "onThreadMoreClick", "onCommentMoreClick" -> {
                // Uses the action key as the request key, so the menu's selection returns to
                // onResultData under the same key. The bundle carries the menu entries built in
                // getBundle.
                navHandler?.startNavigation(ZPlatformNavigationData().setRequestKey(actionKey).add().passData(getBundle(actionKey)).build())
            }
            "setThreadContent" -> {
                // Acts only when the tapped row is a thread. For any other row, getCurrentThread
                // yields null and nothing happens.
                getCurrentThread()?.let {
                    checkAndExpandThread(it,data)
                }
            }
        }
    }

    override fun onResultData(requestKey: String, data: Bundle?) {
        super.onResultData(requestKey, data)
        when(requestKey) {
            "contactsDataToConversation" -> {
                // Gson needs the TypeToken to keep the generic element type. Without it, the list
                // elements would not be read as ASAPContact.
                data?.getString("contactsData")?.let {
                    secondaryContacts.clear()
                    secondaryContacts.addAll(gson.fromJson<ArrayList<ASAPContact>>(it, object :
                        TypeToken<ArrayList<ASAPContact>?>() {
                    }.getType()))
                }
            }
            "onThreadMoreClick" -> {
                val resolved = data?.getString("selectedMenu")
                // "editDraft" opens the reply editor and records the action. "sendDraft" sends at
                // once without leaving the screen, and any other selection is ignored.
                if (resolved == "editDraft") {
                    fieldAction = resolved
                    navHandler?.startNavigation(ZPlatformNavigationData().passOn().setRequestKey(resolved).add().setNavigationKey("ticketReplyEditorScreen").passData(getBundle(resolved)).build())
                } else if(resolved == "sendDraft") {
                    checkAndSendDraft()
                }
            }
            "onCommentMoreClick" -> {
                val resolved = data?.getString("selectedMenu")
                // "commentDelete" asks for confirmation in an alert dialog first, and the deletion
                // happens only when that dialog's result arrives. "commentEdit" opens the comment
                // editor.
                if (resolved == "commentDelete") {
                    fieldAction = resolved
                    navHandler?.startNavigation(ZPlatformNavigationData().passOn().setRequestKey(resolved).add().setNavigationKey("asapAlertDialogScreen").passData(getBundle(resolved)).build())
                } else if(resolved == "commentEdit") {
                    fieldAction = resolved
                    navHandler?.startNavigation(ZPlatformNavigationData().passOn().setRequestKey(resolved).add().setNavigationKey("ticketCommentEditorScreen").passData(getBundle(resolved)).build())
                }
            }
            "editDraft", "commentEdit", "ticketResolution" -> {
                // Acts only when the editor returned an addEditRes value. Without it, the result
                // is dropped and the list is left as it was.
                if (data?.getString("addEditRes")!=null) {
                    // convType defaults to 1 (comment) and eventType to 0. When eventType is 1,
                    // the existing item is replaced; any other value inserts a new item.
                    val convType = data.getInt("convType",1)
                    val eventType = data.getInt("eventType",0)
                    val convStr = data.getString("conversation","")
                    // For example, with ticketRes set, a new draft goes to index 1, just below the
                    // first row; with no resolution, it goes to index 0.
                    val position = if (ticketRes==null) 0 else 1
                    if (convType == 0) { //draft
                        val newThreadItem = gson.fromJson(convStr, TicketThreadEntity::class.java)
                        newThreadItem.type =  "thread"
                        // The new draft row starts collapsed, so setFirstThread below can expand
                        // it and load its body.
                        newThreadItem.isShowing = false
                        if (eventType == 1) {
                            // Drops the cached attachment bridge for this id, so the next bind
                            // builds a new one from the edited attachments.
                            attachmentsBridge.remove(newThreadItem.id)//clear older attachment
                            var isRemoved = false
                            val current = currentConversationData
                            // The old row is preferably the one the user acted on. If uiHandler is
                            // null, the row is still dropped from currentListData, and the lookup
                            // in threadViewDataMap is tried as a fallback.
                            if (current!=null) {
                                currentListData.removeAll{ it.uniqueId == current.uniqueId}
                                uiHandler?.let {
                                    it.removeData(current)
                                    isRemoved = true
                                }
                            }
                            if (!isRemoved) {
                                val existData = threadViewDataMap[newThreadItem.id]
                                if (existData!=null) {
                                    currentListData.removeAll{ it.uniqueId == existData.uniqueId}
                                    uiHandler?.removeData(existData)
                                }
                            }
                        }
                        // When an error state is on screen, it is cleared before inserting, so the
                        // new row does not sit beside the error view.
                        if (isErrorShowing) {
                            uiHandler?.clearData()
                        }
                        val contentData = ZPlatformContentPatternData(newThreadItem.id, newThreadItem, "threadHolder")
                        currentListData.add(position,contentData)
                        uiHandler?.insertData(contentData,position)
                        uiHandler?.scrollToPosition(position,true)
                        // The item is now counted in the next page offset. For example, fromIdx 21
                        // becomes 22, so the server's next page does not repeat an item already
                        // shown.
                        fromIdx += 1
                        // Passes the new draft to the parent screen and expands it if it is
                        // collapsed.
                        setFirstThread(newThreadItem,contentData)
                    } else if (convType == 1) { //comment
                        val newCommentItem = gson.fromJson(convStr, TicketCommentEntity::class.java)
                        newCommentItem.type =  "comment"
                        // An edited comment is replaced in place by its id, and neither
                        // currentListData nor fromIdx changes. Only a new comment is inserted at
                        // the top and shifts fromIdx.
                        if (eventType == 1) {
                            attachmentsBridge.remove(newCommentItem.id)
                            uiHandler?.updateData(ZPlatformContentPatternData(newCommentItem.id, newCommentItem, "commentHolder"))
                        } else {
                            if (isErrorShowing) {
                                uiHandler?.clearData()
                            }
                            val contentData = ZPlatformContentPatternData(newCommentItem.id, newCommentItem, "commentHolder")
                            currentListData.add(position,contentData)
                            uiHandler?.insertData(contentData,position)
                            uiHandler?.scrollToPosition(position,true)
                            fromIdx += 1
                        }
                    }
                }
            }
            "commentDelete" -> {
                // Deletes only on the dialog's OK result. Any other result, or a missing bundle,
                // leaves the comment in place.
                if (data?.getString("alertRes") == "zdp_alert_ok") {
                    deleteComment()
                }
            }
        }
    }

    /**
     * Deletes the comment behind currentConversationData through the API. On success, the callback
     * removes that row from the UI and from currentListData and lowers fromIdx by one, so the next
     * page offset matches the smaller list. Failures go to TicketReplyCallback with code 3.
     */
    private fun deleteComment() {
        val commentData = getCurrentComment()
        if (commentData!=null) {
            val commentId = commentData.id
            ZDPortalTicketsAPI.deleteTicketComment(ZDPortalCallbackHandler(apiRepository, commentId, {
                uiHandler?.removeData(currentConversationData!!)
                currentListData.remove(currentConversationData!!)
                fromIdx -= 1
            }, TicketReplyCallback(this@TicketConversationBinder, 3), 6), ticketId, commentId, null)
        }
    }
    
    /**
     * Publishes a draft by updating the thread with isDraft false, its current content, and the
     * ids of its attachments under "uploads". Success and failure are reported to
     * TicketReplyCallback with codes 0 and 1.
     */
    fun sendDrat(thread: TicketThreadEntity) {
        val map = HashMap<String, Any>()
        map["isDraft"] = false
        map["content"] = thread.content
        val att : List<String>  = DeskCommonUtil.getInstance().getAttachmentIdsListToSend(thread.attachments)
        map["uploads"] = att
        ZDPortalTicketsAPI.updateThread(ZDPortalCallbackHandler(apiRepository, thread.id, TicketReplyCallback(this@TicketConversationBinder,0),
            TicketReplyCallback(this@TicketConversationBinder,1), 5), ticketId, thread.id, map, null)
    }
    
    /**
     * Wraps the thread HTML in a webContent div and adds two hidden elements. One is a "..."
     * toggle that calls showOrHideBlockContent on click, and the other is an empty blockquote
     * container.
     */
    private fun getTicketThreadContent(threadrResp: String): String {
        return "<div id=\"webContent\">$threadrResp</div>\n" +
                "    <div id=\"showhideoption\"style='color: #4f4ee4;display:none;'class=\"dotoption\" onclick=\"showOrHideBlockContent()\">...</div>\n" +
                "    <div id=\"blockquote\" style='display: none;'></div>";
    }

    /**
     * Reads the ticket, resolution, contacts, CC flag and channel from the arguments, subscribes
     * to results, and renders the bottom bar and list segments.
     */
    override fun initialize(
        arguments: Bundle?,
        onSuccess: () -> Unit,
        onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit,
        listUIHandler: ZPlatformOnListUIHandler,
        navigationHandler: ZPlatformOnNavigationHandler
    ) {
        // The parent call comes first and receives the list and navigation handlers. The
        // navHandler and uiHandler calls at the end of this method go through them.
        super.initialize(arguments, onSuccess, onFail, listUIHandler, navigationHandler)
        arguments?.getString("ticketResolution",null)?.let {
            ticketRes = gson.fromJson(it, TicketResolution::class.java)
        }

        arguments?.getString("contactsData")?.let {
            secondaryContacts.clear()
            secondaryContacts.addAll(gson.fromJson<ArrayList<ASAPContact>>(it, object :
                TypeToken<ArrayList<ASAPContact>?>() {
            }.getType()))
        }
        
        // Keeps the previous value only when there are no arguments at all. If arguments exist but
        // lack the key, Bundle.getBoolean returns false.
        isCCEnabled = arguments?.getBoolean("isCCEnabled") ?: isCCEnabled
        ticketChannel = arguments?.getString("ticketChannel")
        ticketId = arguments?.getString("ticketId","-1")!!
        // Without these subscriptions, the resolution and contact results would not reach
        // onResultData.
        navHandler?.subscribeForResult("ticketResolution")
        navHandler?.subscribeForResult("contactsDataToConversation")
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar)
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.listItem)
    }

    /**
     * Builds the bundle each navigation passes on. For "editDraft" and "commentEdit", it returns a
     * separate bundle from TicketBinderUtil instead of the parent's bundle.
     */
    override fun getBundle(actionKey: String): Bundle {
        val bundle = super.getBundle(actionKey)
        when (actionKey) {
            "editDraft", "commentEdit" -> {
                return TicketBinderUtil.getInstance(context).passDataToTicketReply(
                    actionKey, ticketId, getCurrentThread(), getCurrentComment(), isCCEnabled, secondaryContacts, ticketChannel
                )
            }
            "onThreadMoreClick" -> {
                // A draft's menu always holds the same two entries: edit draft and send.
                val arrayList: ArrayList<ZDPActionField> = arrayListOf()
                arrayList.add(ZDPActionField("editDraft",com.zoho.desk.asap.common.R.drawable.zdp_ic_action_edit,deskCommonUtil.getString(context, R.string.DeskPortal_Options_edit_draft)))
                arrayList.add(ZDPActionField("sendDraft", com.zoho.desk.asap.common.R.drawable.zdp_ic_action_send,deskCommonUtil.getString(context, com.zoho.desk.asap.common.R.string.DeskPortal_Options_send)))
                bundle.putString("menuData", gson.toJson(arrayList))
            }
            "onCommentMoreClick" -> {
                val arrayList: ArrayList<ZDPActionField> = arrayListOf()
                // With a configuration, each comment entry depends on its own flag. For example,
                // edit allowed and delete not allowed gives a menu with only "commentEdit".
                // Without a configuration, both entries are offered.
                TicketsManager.getInstance().configuration?.let { config ->
                    if (config.isCommentEditAllowed) {
                        arrayList.add(ZDPActionField("commentEdit",com.zoho.desk.asap.common.R.drawable.zdp_ic_action_edit,deskCommonUtil.getString(context, com.zoho.desk.asap.common.R.string.DeskPortal_Options_edit)))
                    }
                    TicketsManager.getInstance().configuration?.let { config ->
                        if (config.isCommentDeleteAllowed) {
                            arrayList.add(ZDPActionField("commentDelete",com.zoho.desk.asap.common.R.drawable.zdp_ic_action_delete,deskCommonUtil.getString(context, com.zoho.desk.asap.common.R.string.DeskPortal_Options_delete)))
                        }
                    }
                } ?: run {
                    arrayList.add(ZDPActionField("commentEdit",com.zoho.desk.asap.common.R.drawable.zdp_ic_action_edit,deskCommonUtil.getString(context, com.zoho.desk.asap.common.R.string.DeskPortal_Options_edit)))
                    arrayList.add(ZDPActionField("commentDelete",com.zoho.desk.asap.common.R.drawable.zdp_ic_action_delete,deskCommonUtil.getString(context, com.zoho.desk.asap.common.R.string.DeskPortal_Options_delete)))
                }
                bundle.putString("menuData", gson.toJson(arrayList))
            }
            "commentDelete" -> {
                // The delete dialog shows only this hint text. Its OK result comes back as
                // "commentDelete".
                bundle.putString("alertMsg",deskCommonUtil.getString(context, com.zoho.desk.asap.common.R.string.DeskPortal_Tickets_Label_delete_ticket_hint))
            }
        }
        return bundle
    }
    
    private fun getCurrentComment(): TicketCommentEntity? {
        return currentConversationData?.data as? TicketCommentEntity
    }

    private fun getCurrentThread(): TicketThreadEntity? {
        return currentConversationData?.data as? TicketThreadEntity
    }

    /**
     * Sends the thread to the parent screen as "firstThread". needRefresh is true only when a row
     * was given and the thread is not a draft; for example, a newly inserted draft gives
     * needRefresh false.
     */
    fun setFirstThread(thread: TicketThreadEntity, threadPatternData: ZPlatformContentPatternData?) {
        firstThreadSet = true
        val bundle = Bundle()
        bundle.putString("firstThread", gson.toJson(thread))
        bundle.putBoolean("needRefresh", threadPatternData != null && !thread.isDraft)
        navHandler?.setParentResult("firstThread", bundle)
        // Expands only collapsed threads that have a row. Expanding an already shown thread would
        // toggle it closed.
        if (threadPatternData != null && !thread.isShowing) {
            checkAndExpandThread(thread, threadPatternData)
        }
    }

    override fun isItemCacheNeeded(): Boolean = true

    /**
     * After the list draws, the remembered first thread is passed to checkAndExpandThread, which
     * loads its body on the first call.
     */
    override fun onListRendered() {
        super.onListRendered()
        firstThreadData?.let {
            (it.data as? TicketThreadEntity)?.let { thread ->
                checkAndExpandThread(thread,it)
            }
        }
    }

    /**
     * Works in three states per thread id. If the body is neither loaded nor loading, the thread
     * is marked loading, its loader is shown and the body is fetched. If it is loaded and idle,
     * isShowing is toggled and the content, summary and attachment views are flipped together.
     * While a load is running, taps are ignored.
     */
    private fun checkAndExpandThread(thread: TicketThreadEntity, data: ZPlatformContentPatternData) {
        val isLoading = isLoadingMap.get(thread.id)?:false
        val isLoaded = isLoadedMap.get(thread.id)==true
        if (!isLoaded && !isLoading) {
            isLoadingMap[thread.id] = true
            progressViewMap[thread.id]?.let {
                it.hide = false
                uiHandler?.updateData(data,it)
            }
            fetchThreadContent(data,thread.id)
        } else if (!isLoading) {
            thread.isShowing = !thread.isShowing
            val viewList : ArrayList<ZPlatformViewData> = arrayListOf()
            contentViewMap[thread.id]?.let {
                viewList.add(it)
                it.hide = !thread.isShowing
            }
            descViewMap[thread.id]?.let {
                viewList.add(it)
                it.hide = thread.isShowing
            }
            attachViewMap[thread.id]?.let {
                viewList.add(it)
                // Attachments stay hidden on an expanded thread that has none. For example, an
                // expanded thread with zero attachments keeps the attachment view hidden.
                it.hide = thread.attachments.isNullOrEmpty() || !thread.isShowing
            }
            uiHandler?.updateData(data,viewList)
        }
    }
    
    /**
     * A draft whose body was never fetched has null content, so its details are requested first
     * with TicketReplyCallback code 2. Otherwise the draft is sent immediately.
     */
    private fun checkAndSendDraft() {
        getCurrentThread()?.let {
            if (it.content == null) {
                apiRepository.getThreadDetails(ticketId, it.id, TicketReplyCallback(this@TicketConversationBinder,2),AnnouncementsFetchSuccess.noOpCallback)
            } else {
                sendDrat(it)
            }
        }
    }

    /**
     * Both handlers carry the thread id and its row, so the result can be matched to the row it
     * belongs to; handler code 0 handles success and code 1 handles failure.
     */
    private fun fetchThreadContent(contentPatternData: ZPlatformContentPatternData?, threadId: String) {
        apiRepository.getThreadDetails(ticketId, threadId, ThreadLoadHandler(this@TicketConversationBinder,threadId,contentPatternData, 0),
            ThreadLoadHandler(this@TicketConversationBinder,threadId,contentPatternData, 1))
    }
    
    /**
     * Fills one row in two stages. First it works out icon, names, time, attachments and menu
     * visibility according to whether the item is a thread, comment or resolution. Then a single
     * pass over the row's views applies those values by view key.
     */
    override fun bindListItem(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        // Binding real rows means the list is no longer showing an error. onResultData checks this
        // flag before inserting.
        isErrorShowing = false
        var icon = R.drawable.zdp_ic_thread_out
        var accessibilityLabel = com.zoho.desk.asap.common.R.string.DeskPortal_Accessibility_ThreadOut
        bindAttachmentItems(data, items)
        var direction = "out"
        var createdTime = ""
        var creatorName = ""
        var creatorImage : String? = null
        var hasAttachment = false
        var isAttachmentCollapsed = false
        var canShowMoreOption = false
        var ticketChannel = ""
        var ticketCommentId = ""
        var attachments : ArrayList<ASAPAttachment>? = null
        // Attachment level 4 is used for threads and 5 for comments and the resolution. The value
        // is passed to the attachments bridge and matches the type set in getAttachmentData.
        var attachmentLevel = 4
        val replayStatus: ZPlatformViewData? = items.find { it.key == "zpreplystatus" }
        val contentData: ZPlatformViewData? = items.find { it.key == "zpcomment" }
        contentData?.hide = false
        (data.data as? TicketThreadEntity)?.let { thread ->
            ticketCommentId = thread.id
            // Recorded on every bind, so the draft replace path can find this row again by thread
            // id.
            threadViewDataMap[ticketCommentId] = data
            attachments = thread.attachments
            creatorName = thread.responder.name
            creatorImage = thread.responder.photoURL
            hasAttachment = thread.hasAttach()
            ticketChannel = thread.channel
            // An expanded thread drops its cached attachment bridge, so the attachment list is
            // rebuilt from the current attachments.
            if (thread.isShowing) {
                attachmentsBridge.remove(data.uniqueId)
            }
            if ("IN".equals(thread.direction, true)) {
                direction = "in"
            }
            // A draft gets the draft icon whatever its direction. Otherwise "IN", compared
            // case-insensitively, selects the incoming icon, and anything else selects the
            // outgoing one.
            icon = if (thread.isDraft) { //draft condition
                R.drawable.zdp_ic_thread_draft
            } else if ("IN".equals(thread.direction, true)) {
                R.drawable.zdp_ic_thread_in
            } else {
                R.drawable.zdp_ic_thread_out
            }

            accessibilityLabel = if (thread.isDraft) { //draft condition
                com.zoho.desk.asap.common.R.string.DeskPortal_Accessibility_ThreadDraft
            } else if ("IN".equals(thread.direction, true)) {
                com.zoho.desk.asap.common.R.string.DeskPortal_Accessibility_ThreadIn
            } else {
                com.zoho.desk.asap.common.R.string.DeskPortal_Accessibility_ThreadOut
            }

            // Drafts prefix the localized "draft at" label to the same full date used for other
            // threads.
            createdTime = if (thread.isDraft) {
                deskCommonUtil.getLocalisedString(
                    context,
                    R.string.DeskPortal_Label_draft_at
                ) + deskCommonUtil.getFullDisplayDate(
                    context,
                    deskCommonUtil.getDisplayTime(context, thread.createdTime)
                )
            } else {
                deskCommonUtil.getFullDisplayDate(
                    context,
                    deskCommonUtil.getDisplayTime(context, thread.createdTime)
                )
            }
            val summaryData: ZPlatformViewData? = items.find { it.key == "zpthreadsummary" }
            val contentWebView: ZPlatformViewData? = items.find { it.key == "zpthreadcontent" }
            // These handles are what checkAndExpandThread toggles later without a re-bind.
            contentViewMap[ticketCommentId] = contentWebView
            descViewMap[ticketCommentId] = summaryData
            summaryData?.setData(thread.summary)
            // With a configuration, the more menu shows only on drafts when replies are allowed.
            // Without one, any draft shows it. In both cases the draft label appears only on
            // drafts.
            TicketsManager.getInstance().configuration?.let {
                canShowMoreOption = (thread.isDraft && it.isReplyAllowed)
                replayStatus?.setData(deskCommonUtil.getString(context,com.zoho.desk.asap.common.R.string.DeskPortal_Label_draft))
                replayStatus?.hide = !thread.isDraft
            } ?: let {
                canShowMoreOption = thread.isDraft
                replayStatus?.setData(deskCommonUtil.getString(context,com.zoho.desk.asap.common.R.string.DeskPortal_Label_draft))
                replayStatus?.hide = !thread.isDraft
            }
            // The web view gets content only once the thread body is loaded, so a thread that has
            // not been fetched shows just its summary.
            thread.content?.let {
                if (contentWebView!=null) {
                    contentWebView.setWebViewDataBridge(ZDPortalWebViewBinder(context, getTicketThreadContent(it), true))
                }
            }
            // A collapsed thread shows its summary and hides its content and attachments. An
            // expanded thread does the reverse.
            if (!thread.isShowing) {
                summaryData?.hide = false
                isAttachmentCollapsed = true
                contentWebView?.hide = true
            } else {
                summaryData?.hide = true
                attachments = thread.attachments
                contentWebView?.hide = false
                isAttachmentCollapsed = false
            }

        } ?: let {
            (data.data as? TicketCommentEntity)?.let { comment ->
                ticketCommentId = comment.id
                icon = R.drawable.zdp_ic_thread_comment
                accessibilityLabel = com.zoho.desk.asap.common.R.string.DeskPortal_Accessibility_ThreadComment
                attachments = comment.attachments
                creatorName = comment.commenterName
                creatorImage = comment.commenterPhotoURL
                createdTime = deskCommonUtil.getFullDisplayDate(
                    context,
                    deskCommonUtil.getDisplayTime(context, comment.modifiedTime)
                )
                // The menu appears only on the current user's own comments. It then needs edit or
                // delete allowed, or it shows by default when no configuration exists.
                if (comment.commenterId == ZohoDeskPrefUtil.getInstance(context).currentUserID) {
                    canShowMoreOption = TicketsManager.getInstance().configuration?.let {
                        it.isCommentEditAllowed || it.isCommentDeleteAllowed
                    } ?: true
                }
                contentData?.setWebViewDataBridge(ZDPortalWebViewBinder(context, comment.content))

                hasAttachment = !comment.attachments.isNullOrEmpty()
                attachmentLevel = 5
            } ?: let {
                (data.data as? TicketResolution)?.let { ticketResolution ->
                    ticketCommentId = ticketId
                    attachments = null
                    ticketResolution.modifiedBy?.let {
                        creatorName = it.name
                        creatorImage = it.photoURL
                    }?:let{
                        // Without a modifier, the name is two spaces and no image is set.
                        creatorName = "  "
                        creatorImage = null
                    }

                    hasAttachment = false
                    canShowMoreOption = false

                    createdTime = ticketResolution.modifiedTime?.let {
                        deskCommonUtil.getFullDisplayDate(
                            context,
                            deskCommonUtil.getDisplayTime(context, it)
                        )
                    }?:""
                    replayStatus?.setData(deskCommonUtil.getString(context,R.string.DeskPortal_Label_resolution))
                    replayStatus?.hide = false
                    contentData?.setWebViewDataBridge(ZDPortalWebViewBinder(context, ticketResolution.content))
                    attachmentLevel = 5
                } ?: kotlin.run {
                    // Rows whose data is none of the three kinds get a two-space name and an empty
                    // time.
                    creatorName = "  "
                    createdTime = ""
                }
            }
        }
        // Receives null instead of a count when the item has no attachment list.
        ZDPAttachmentUtil.getInstance(context).bindAttachmentHolder(items, attachments?.size)
        items.forEach { viewData ->
            when (viewData.key) {
                "zpUserImage" -> {
                    viewData.setImageData(
                        deskCommonUtil.getPlaceHolderText(creatorName),
                        null,
                        creatorImage
                    )
                }
                "zpcreatorname" -> {
                    viewData.setData(creatorName)
                }
                "zpcreatedtime" -> {
                    viewData.setData(createdTime)
                }
                "zpResolution" -> {
                    viewData.setData(deskCommonUtil.getString(context, R.string.DeskPortal_Label_resolution))
                }
                "zpcreatedtimeSeparator" -> {
                    // Hidden only when a configuration exists and disallows channels. A null
                    // configuration leaves the separator shown.
                    viewData.hide = TicketsManager.getInstance().configuration?.isTicketChannelAllowed == false
                }
                "zpchannelicon" -> {
                    viewData.setBasicAccessibilityData(deskCommonUtil.getString(context,
                        TicketsManager.getInstance().getChannelTitleRes(ticketChannel)))
                    viewData.setImageData(null,deskCommonUtil.getDrawable(context,
                        TicketsManager.getInstance().getChannelIconRes(ticketChannel)))
                    viewData.hide = TicketsManager.getInstance().configuration?.isTicketChannelAllowed == false
                }
                "zpAttachmentView" -> {
                    // The view is hidden when there are no attachments or the thread is collapsed.
                    // It is stored so checkAndExpandThread can re-evaluate this later.
                    viewData.hide = (attachments == null || attachments!!.isEmpty() || isAttachmentCollapsed)
                    attachViewMap[ticketCommentId] = viewData
                }
                "zpcommenticon", "zpthreaddirection" -> {
                    viewData.setBasicAccessibilityData(deskCommonUtil.getString(context,accessibilityLabel))
                    viewData.setImageData(null,deskCommonUtil.getDrawable(context,icon))
                    if (viewData.key == "zpthreaddirection") {
                        viewData.setConditionalValue(direction)
                    }
                }
                "zpattachmentseparator" -> {
                    viewData.hide = !hasAttachment
                }
                "zpmoreholder" -> {
                    viewData.hide = !canShowMoreOption
                }
                "zpmore" -> {
                    viewData.setBasicAccessibilityData(deskCommonUtil.getString(context, com.zoho.desk.asap.common.R.string.DeskPortal_Accessibility_More))
                    viewData.setImageData(null, deskCommonUtil.getDrawable(context,com.zoho.desk.asap.common.R.drawable.zdp_action_more_hori))
                }
                "zpattachment" -> {
                    viewData.setBasicAccessibilityData(deskCommonUtil.getString(context,com.zoho.desk.asap.common.R.string.DeskPortal_Accessibility_Attachments))
                    viewData.setImageData(null,deskCommonUtil.getDrawable(context,com.zoho.desk.asap.common.R.drawable.zdp_ic_action_attach)).hide = !hasAttachment
                }
                "zpAttachmentCollectionView" -> {
                    // The bridge is created once per row and reused on later binds. It is rebuilt
                    // only after a removal, such as an edit or an expanded thread.
                    if(attachmentsBridge[data.uniqueId] == null) {
                        attachmentsBridge[data.uniqueId] = ZDPortalAttachmentsBridge(
                            context,
                            attachments,
                            ticketId,
                            ticketCommentId,
                            attachmentLevel,
                            AttachmentsBridgeHandler.defaultHandler
                        )
                    }
                    viewData.setListDataBridge(attachmentsBridge[data.uniqueId])
                    viewData.hide = false
                }
                "threadLoader" -> {
                    // The loader is hidden on every bind. checkAndExpandThread shows it again
                    // through this stored handle while a fetch runs.
                    viewData.hide = true
                    progressViewMap[ticketCommentId] = viewData
                }
            }
        }
        return items
    }

    /**
     * Sets the fixed icons, accessibility text and labels of the reply and comment actions in the
     * bottom bar.
     */
    override fun bindBottomNavigation(items: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        items.forEach {
            when (it.key) {
                "zpreplyicon" -> {
                    it.setImageData(null, deskCommonUtil.getDrawable(context,com.zoho.desk.asap.common.R.drawable.zdp_ic_reply))
                }
                "zpcommenticon" -> {
                    it.setBasicAccessibilityData(deskCommonUtil.getString(context,com.zoho.desk.asap.common.R.string.DeskPortal_Accessibility_Comment))
                    it.setImageData(null, deskCommonUtil.getDrawable(context,com.zoho.desk.asap.common.R.drawable.zdp_ic_action_comment))
                }
                "zpcommentlabel" -> {
                    it.setData(deskCommonUtil.getString(context,com.zoho.desk.asap.common.R.string.DeskPortal_Options_comment))
                }
                "zpreplylabel" -> {
                    it.setData(deskCommonUtil.getString(context,com.zoho.desk.asap.common.R.string.DeskPortal_Options_reply))
                }
            }
        }
        return items
    }

    /**
     * Fetches for a load-more, or when the list is still empty. A load-more is dropped unless
     * isLoadMoreAvailable is true. A normal call on a non-empty list returns the current rows
     * without any request; for example, returning to the screen with 15 rows gives back those 15.
     */
    override fun getZPlatformListData(onListSuccess: (ArrayList<ZPlatformContentPatternData>) -> Unit, onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit, search: String?, isLoadMore: Boolean) {
        onFailState = onFail
        if (isLoadMore || currentListData.isEmpty()) {
            if (!isLoadMore || isLoadMoreAvailable) {
                val fromIndex = fromIdx
                val onConversationLoaded = ConversationSuccessCallback(this@TicketConversationBinder, onListSuccess, onFail)
                val onConversationFailed = ConversationFailureCallback(this@TicketConversationBinder, onFail)
                // Only the first page shows the locally stored items before the network reply.
                // Later pages rely on the server alone.
                if (fromIndex == 1) {
                    // Show the locally stored threads and comments first, merged newest first
                    val database: DeskTicketsDatabase = apiRepository.database
                    val threads = database.ticketThreadsDAO().getTicketThreads(ticketId)
                    val comments = database.ticketCommentsDAO().getTicketComments(ticketId)
                    val cachedList = ArrayList<Any>()
                    var commentIndex = 0
                    // Both local lists are taken as newest first. Comments newer than a thread go
                    // before it, and a comment with the same time goes after it. For example,
                    // thread 10:00 with comments 10:30 and 09:00 gives [comment 10:30, thread
                    // 10:00, comment 09:00].
                    for (thread in threads) {
                        val threadTime = DeskCommonUtil.convertTimeToLong(thread.createdTime)
                        while (commentIndex < comments.size) {
                            val comment = comments[commentIndex]
                            // A comment's time is modifiedTime, or commentedTime when modifiedTime
                            // is empty.
                            val commentTime = DeskCommonUtil.convertTimeToLong(
                                if (TextUtils.isEmpty(comment.modifiedTime)) comment.commentedTime else comment.modifiedTime
                            )
                            if (commentTime <= threadTime) {
                                break
                            }
                            cachedList.add(comment)
                            commentIndex++
                        }
                        cachedList.add(thread)
                    }
                    // Comments older than every thread, or all comments when there are no threads,
                    // are added at the end.
                    while (commentIndex < comments.size) {
                        cachedList.add(comments[commentIndex])
                        commentIndex++
                    }
                    // An empty cache shows nothing early, and the list waits for the server reply.
                    if (cachedList.isNotEmpty()) {
                        onConversationLoaded.invoke(cachedList, false, true)
                    }
                }
                val params = HashMap<String, String>()
                // Asks the server for up to 20 items starting at fromIdx, the offset that local
                // inserts and deletes keep adjusted.
                params["from"] = fromIndex.toString()
                params["limit"] = "20"
                ZDPortalTicketsAPI.getTicketConversation(
                    ConversationResponseHandler(apiRepository, ticketId, fromIndex, onConversationLoaded, onConversationFailed, 0),
                    ticketId, params, true)
            }
        } else if (!isLoadMore) {
            onListSuccess.invoke(currentListData)
        }
    }

    /**
     * Builds attachment entries for thread (type 4) and comment (type 5) rows, each carrying the
     * ticket id and the conversation id. Any other row, or an item without attachments, yields an
     * empty list.
     */
    override fun getAttachmentData(patternData: ZPlatformContentPatternData): ArrayList<ZDPortalAttachmentData> {
        val attachmentDataList = ArrayList<ZDPortalAttachmentData>()
        var attachments: List<ASAPAttachment>? = null
        var conversationId = ""
        var type = 4
        (patternData.data as? TicketThreadEntity)?.let {
            attachments = it.attachments
            conversationId = it.id
        }
        (patternData.data as? TicketCommentEntity)?.let {
            attachments = it.attachments
            conversationId = it.id
            type = 5
        }
        if (attachments != null) {
            for (attachment in (attachments as List<ASAPAttachment>)) {
                val attachmentData = ZDPortalAttachmentData()
                attachmentData.setAttachment(attachment)
                attachmentData.setAttachId(ticketId)
                attachmentData.setAttachId2(conversationId)
                attachmentData.setType(type)
                attachmentDataList.add(attachmentData)
            }
        }
        return attachmentDataList
    }
}
