/*
 * Drives the reply editor for a ticket, which either writes or edits a thread (conversation type
 * 0) or a comment (any other type), and sends the result through ZDPortalTicketsAPI. initialize
 * parses the passed conversation, CC contacts and attachments from the arguments.
 * getZPlatformEditListData then builds the form rows: an optional CC chip row, then the text area,
 * whose content may first need a thread-detail load. Sending starts in sendAction, or in
 * onResultData when the overflow menu picks "saveAsDraft". A CC change is pushed with updateTicket
 * first; otherwise, and for drafts, triggerSendAPI adds or updates the thread or comment.
 */
package com.zoho.desk.asap.asap_tickets.databinders

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.zoho.desk.asap.api.ZDPortalCallback
import com.zoho.desk.asap.api.ZDPortalTicketsAPI
import com.zoho.desk.asap.api.response.ASAPContact
import com.zoho.desk.asap.asap_community.repositorys.DetailsCallbackHandler
import com.zoho.desk.asap.asap_community.repositorys.PortalCallbackDispatcher
import com.zoho.desk.asap.asap_community.repositorys.ZDPortalCallbackHandler
import com.zoho.desk.asap.asap_tickets.entities.TicketCommentEntity
import com.zoho.desk.asap.asap_tickets.entities.TicketThreadEntity
import com.zoho.desk.asap.asap_tickets.repositorys.TicketRepository
import com.zoho.desk.asap.asap_tickets.utils.TicketsManager
import com.zoho.desk.asap.common.R
import com.zoho.desk.asap.common.databinders.ZDPortalReplyBaseBinder
import com.zoho.desk.asap.common.utils.ZDPActionField
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnEditListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants
import java.io.File

class TicketReplyBinder(context: Context) : ZDPortalReplyBaseBinder(context) {

    var mTicketId: String? = null
    var mThreadId: String? = null
    private var mCommentId: String? = null
    var isDraft: Boolean = false

    /**
     * Kept as a separate field so that property initializers such as apiRepository and
     * chipListBinder can use the context.
     */
    var c: Context = context
    private var threadResponse: TicketThreadEntity? = null
    private var ticketChannel: String? = null
    private var isCCEnabled : Boolean = false
    /**
     * Taken from the shared TicketsManager instance; it is passed to every send and thread-load
     * callback handler created here.
     */
    private val apiRepository: TicketRepository = TicketsManager.getInstance().getRepository(c)

    /**
     * Filled from the "contactsData" argument in initialize, which runs after chipListBinder below
     * has already been built around this same list.
     */
    private val currentContacts: ArrayList<ASAPContact> = ArrayList()
    private val currentContactIds: ArrayList<String> = ArrayList()

    /**
     * The chip binder for CC contacts; its contactsModified flag decides whether sendAction
     * updates the ticket's secondary contacts and whether getResultBundle returns them.
     */
    private val chipListBinder = CcChipListBinder(c, currentContacts, true, TicketReplyCallback(this, 0))


    override fun initialize(
        arguments: Bundle?,
        onSuccess: () -> Unit,
        onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit,
        editListUIHandler: ZPlatformOnEditListUIHandler,
        navigationHandler: ZPlatformOnNavigationHandler
    ) {
        super.initialize(arguments, onSuccess, onFail, editListUIHandler, navigationHandler)

        setFileSizeAllowed(40000000L)

        // Arguments are applied only when there is no saved instance state, so a restore does not
        // re-run setTypedContent or setAttachments from the original conversation.
        if (uiHandler?.savedInstanceState == null) {
            mTicketId = arguments?.getString("ticketId")

            if (getConversationType() == 0) {

                // Threads get a much larger length limit than comments, which use 30000 below.
                setMaxLength(16000000)

                threadResponse = gson.fromJson(
                    arguments?.getString("conversation"),
                    TicketThreadEntity::class.java
                )
                mThreadId = threadResponse?.id

                isDraft = threadResponse?.isDraft == true

                arguments?.apply {
                    isCCEnabled = getBoolean("isCCEnabled")
                }

                arguments?.apply {
                    getString("contactsData")?.let {
                        currentContacts.clear()
                        // Clearing first means a repeated parse replaces the contact list instead
                        // of appending to it.
                        currentContacts.addAll(gson.fromJson(it, object :
                            TypeToken<List<ASAPContact>>() {}.type))
                        currentContacts.forEach {
                            currentContactIds.add(it.id)
                        }
                    }
                }

                // Requires a "ticketId" argument whenever the thread has attachments, because
                // mTicketId!! throws a NullPointerException when it is null.
                if (getEventType() == 1) {
                    threadResponse?.attachments?.let {
                        setAttachments(
                            it,
                            mTicketId!!,
                            mThreadId,
                            4
                        )
                    }
                }

                ticketChannel = arguments?.getString("ticketChannel", "")

                // Attaching is disallowed only when the channel is exactly "Forums"; a missing
                // channel gives "" and keeps attaching allowed.
                setHasAttachPerm(!("Forums" == ticketChannel))

            } else {

                setMaxLength(30000)

                if (getEventType() == 1) {

                    // For a comment, the typed content is set directly from the parsed entity,
                    // whereas thread content is built later in getZPlatformEditListData.
                    gson.fromJson(
                        arguments?.getString("conversation"),
                        TicketCommentEntity::class.java
                    ).also {
                        mCommentId = it?.id
                        setTypedContent(it?.content)
                        it?.attachments?.let {
                            setAttachments(
                                it,
                                mTicketId!!,
                                mCommentId,
                                5
                            )
                        }
                    }
                }
            }
        }

        // onSuccess runs even when the arguments were skipped because saved state exists.
        onSuccess()

        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.listItem)
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar)
    }

    /**
     * The "onMoreClick" result comes back from the navigation started in doPerform with the same
     * request key.
     */
    override fun onResultData(requestKey: String, data: Bundle?) {
        super.onResultData(requestKey, data)
        when (requestKey) {
            "onMoreClick" -> {
                when (data?.getString("selectedMenu")) {
                    "saveAsDraft" -> {
                        // The flag must be set before sending, because triggerSendAPI passes it to
                        // formDataObjectForTicket and sendAction uses it to skip the CC update.
                        isSaveAsDraft = true
                        checkAttachmentsAndSend()
                    }
                }
            }
        }
    }

    override fun doPerform(actionKey: String, data: ZPlatformPatternData) {
        super.doPerform(actionKey, data)
        when (actionKey) {
            "onMoreClick" -> {
                // The request key equals the action key, so the chosen menu item returns to
                // onResultData under "onMoreClick".
                navHandler?.startNavigation(
                    ZPlatformNavigationData.invoke().setRequestKey(actionKey).passData(getBundle(actionKey)).build()
                )
            }
        }
    }

    /**
     * Text the user has already typed always wins; otherwise the result comes from the thread
     * content and the reply mode. For example, with reply 0, a non-Forums channel and a fromEmail
     * value, the content is wrapped in a dotted-border blockquote after two line breaks, with an
     * "On <date> <email> wrote" header. With reply 1 the raw content is returned as is.
     */
    fun getThreadContentToLoad(threadResponse: TicketThreadEntity, reply: Int) : String {
        typedContent?.let {
            return it
        }

        val quotedContent = threadResponse.content

        quotedContent?.apply {
            // Control characters and spaces count as blank
            if (quotedContent.trim { it <= ' ' }.isEmpty()) {
                return ""
            }
            // In the Forums channel only reply mode 1 loads any content, so quoting is never done
            // there.
            if(ticketChannel == "Forums" && reply != 1){
                return ""
            }
            if (reply == 1) {
                return quotedContent
            }
            var quoted = "<br /><br /><blockquote style=\"border-left: 1px dotted rgb(229, 229, 229); margin-left: 5px; padding-left: 5px\">"
            val fromEmail = threadResponse.fromEmail
            // The "wrote" header needs both a sender address and reply mode 0; any other mode
            // quotes the content without it.
            if(fromEmail != null && reply == 0) {
                quoted = quoted + "<br />----&nbsp On &nbsp" +
                        deskCommonUtil.getFullDisplayDate(c, deskCommonUtil.getDisplayTime(c, threadResponse.createdTime)) +
                        "&nbsp" + fromEmail + "&nbsp wrote &nbsp----<br /><br />"
            }
            return quoted + threadResponse.content + "</blockquote>"
        }
        return ""
    }

    /**
     * Decides whether leaving the screen should warn: true when any text is typed or at least one
     * attachment is uploaded.
     */
    override fun needToShowAlert(): Boolean = !TextUtils.isEmpty(typedContent) || uploadedAttachment.isNotEmpty()

    override fun uploadToServer(
        callback: ZDPortalCallback.UploadAttachmentCallback,
        file: File,
        params: HashMap<String, String>
    ) {
        ZDPortalTicketsAPI.uploadAttachment(callback, file, params)

    }

    override fun deleteFromServer(
        callback: ZDPortalCallback.AttachmentDeleteCallback,
        fileId: String,
        params: HashMap<String, String>
    ) {
        // The base class runs first, then the server delete is issued with the same callback.
        super.deleteFromServer(callback, fileId, params)
        ZDPortalTicketsAPI.deleteAttachment(callback, fileId, params)
    }

    override fun bindListItem(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        super.bindListItem(data, items)
        items.forEach { item ->
            when (item.key) {
                "zpeditfield" -> {
                    // The edit field shows CC chips through the shared chipListBinder.
                    item.setListDataBridge(chipListBinder)
                }
                "zpinfoIcon" -> {
                    item.isHide = false
                    item.setData(
                        null,
                        deskCommonUtil.getString(
                            context,
                            com.zoho.desk.asap.asap_tickets.R.string.DeskPortal_Tickets_Toast_cc_tooltip
                        )
                    )
                    item.setImageData(
                        null,
                        deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_field_info)
                    )
                }
                "zplabel" -> {
                    item.setData(
                        deskCommonUtil.getString(
                            context,
                            com.zoho.desk.asap.asap_tickets.R.string.DeskPortal_Ticket_Label_ccs
                        )
                    )
                }
            }
        }
        return items
    }

    override fun triggerSendAPI() {
        // replyCallback is built with code 4 and passed as the second callback to both the thread
        // and comment handlers.
        val replyCallback = TicketReplyCallback(this, 4)
        var formdataObject = deskCommonUtil.formDataObjectForTicket(
            typedContent, isSaveAsDraft, attachmentResponse, getConversationType()
        )

        // Attachments queued in toDelete are removed before the send request is made.
        toDelete.forEach {
            deleteAttachments(it)
        }

        // IDs are nullable because they come straight from each uploaded entry's responseId.
        var uploadIdsList = ArrayList<String?>()
        uploadedAttachment.values.forEach {
            uploadIdsList.add(it.responseId)
        }

        if (getConversationType() == 0) {
            // Threads send upload IDs under "uploads", while comments use "attachmentIds" below.
            formdataObject["uploads"] = uploadIdsList
            // Only a draft thread is updated in place; otherwise a new thread is added
            val threadId = if (isDraft) mThreadId else null
            val addThreadCallback = ThreadSendCallback(this)

            val callbackHandler = DetailsCallbackHandler(
                apiRepository,
                threadId,
                mTicketId,
                addThreadCallback,
                replyCallback
            )
            // With isDraft true and mThreadId "t1", updateThread is called on "t1"; when it is not
            // a draft, threadId is null and addThread creates a new thread.
            threadId?.apply {
                ZDPortalTicketsAPI.updateThread(callbackHandler, mTicketId, this, formdataObject, null)
            } ?: ZDPortalTicketsAPI.addThread(callbackHandler, mTicketId, formdataObject, null)
        } else {
            formdataObject["attachmentIds"] = uploadIdsList

            (ZDPortalCallbackHandler(
                apiRepository,
                mTicketId,
                TicketReplyCallback(this, 3),
                replyCallback,
                4
            )).run {
                // An existing comment ID, set from the arguments in initialize, selects
                // updateComment; with no ID a new comment is added.
                mCommentId?.apply {
                    ZDPortalTicketsAPI.updateComment(
                        this@run,
                        mTicketId,
                        this,
                        formdataObject,
                        null,
                        true
                    )
                } ?: ZDPortalTicketsAPI.addComment(
                    this@run,
                    mTicketId,
                    formdataObject,
                    null,
                    true
                )
            }
        }
    }

    override fun sendAction() {
        super.sendAction()

        // Nothing is sent while isErrorEnabled is set after the base sendAction.
        if (!isErrorEnabled) {
            showLoader()
            // A changed CC list is saved on the ticket first with updateTicket; drafts skip this
            // step and go straight to checkForContentTagRemoval.
            if (chipListBinder.contactsModified && !isSaveAsDraft) {
                val updateFormData = HashMap<String, Any>()
                val ccsList : MutableList<String?> = mutableListOf()
                chipListBinder.contacts.forEach {
                    ccsList.add(it.id)
                }
                updateFormData["secondaryContacts"] = ccsList
                ZDPortalTicketsAPI.updateTicket(
                    PortalCallbackDispatcher(TicketReplyCallback(this, 2), TicketReplyCallback(this, 1), 6),
                    mTicketId, updateFormData, null
                )
            } else {
                checkForContentTagRemoval()
            }
        }
    }

    override fun getBundle(actionKey: String): Bundle {
        return super.getBundle(actionKey).also {
            when (actionKey) {
                "onMoreClick" -> {
                    // The menu offers a single entry, "saveAsDraft", which is the only selection
                    // onResultData handles.
                    it.putString(
                        "menuData", gson.toJson(arrayListOf(
                            ZDPActionField(
                                "saveAsDraft", R.drawable.zdp_ic_draft,
                                deskCommonUtil.getString(context, R.string.DeskPortal_Options_save_as_draft)
                            )
                        ))
                    )
                }
            }
        }
    }

    override fun getResultBundle(convData: Any): Bundle {
        return super.getResultBundle(convData).also { bundle ->
            if (chipListBinder.contactsModified && !isSaveAsDraft) {
                bundle.putString(
                    "contactsData",
                    gson.toJson(chipListBinder.contacts)
                )
            }
        }
    }

    override fun getZPlatformEditListData(
        onSuccess: (ArrayList<ZPlatformContentPatternData>) -> Unit,
        onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit
    ) {
        val result = ArrayList<ZPlatformContentPatternData>()
        // The CC chip row is added only when CC tickets are enabled in preferences, the
        // conversation is a thread, and the caller passed isCCEnabled.
        if (prefUtil.isCCTicketsEnabled() && getConversationType() == 0 && isCCEnabled) {
            result.add(ZPlatformContentPatternData(getCcId(), null, "ChipForEmail"))
        }
        threadResponse?.also { threadContent ->
            if ((mThreadId == "firstThread" || threadContent.content != null)) {
                setTypedContent(getThreadContentToLoad(threadContent, getEventType()))
                triggerSuccess(result, onSuccess)
            } else {
                apiRepository.loadThreadDetails(
                    mTicketId?: "-1",
                    mThreadId?: "-1",
                    ThreadLoadCallback(this@TicketReplyBinder, result, onSuccess, 0),
                    ThreadLoadCallback(this@TicketReplyBinder, result, onSuccess, 1)
                )
            }
        } ?: triggerSuccess(result, onSuccess)
    }

    /**
     * Appends the text-area row last, so it follows the optional CC row, and fills it with the
     * current typedContent before handing the list to onSuccess.
     */
    fun triggerSuccess(
        listData: java.util.ArrayList<ZPlatformContentPatternData>,
        onSuccess: (ArrayList<ZPlatformContentPatternData>) -> Unit
    ) {
        listData.add(ZPlatformContentPatternData(getDescId(), typedContent, "Textarea"))
        onSuccess(listData)
    }

}
