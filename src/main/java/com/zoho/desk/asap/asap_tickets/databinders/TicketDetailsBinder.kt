/*
 * Drives a ticket's detail screen: it reads the ticket id, number and channel from the arguments,
 * then builds a conversation page and, unless configuration forbids it, a properties page, each
 * fed a JSON snapshot of the current state. Once the ticket arrives, onTicketFetchSucc starts the
 * field, form, contact and resolution loads on the shared dispatcherGrp and registers a notify
 * callback after all of them have entered. Results from child screens (close alert, first thread,
 * property edits, replies) update shared state such as ticketResponse, secondaryContacts, isClosed
 * and firstThread, then re-render the affected segments. The bottom bar's visibility depends on
 * configuration flags, the closed and blueprint state, and which page is showing.
 */
package com.zoho.desk.asap.asap_tickets.databinders

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.desk.asap.api.ZDPortalTicketsAPI
import com.zoho.desk.asap.api.localdata.ApiResponseHandler
import com.zoho.desk.asap.api.localdata.ProfileDetailsDao
import com.zoho.desk.asap.api.response.ASAPContact
import com.zoho.desk.asap.api.response.Ticket
import com.zoho.desk.asap.api.response.TicketField
import com.zoho.desk.asap.api.response.TicketResolution
import com.zoho.desk.asap.api.response.TicketSection
import com.zoho.desk.asap.api.util.ResponseCallback
import com.zoho.desk.asap.asap_community.databinders.LeaveGroupHandler
import com.zoho.desk.asap.asap_community.repositorys.DetailsCallbackHandler
import com.zoho.desk.asap.asap_tickets.entities.TicketEntity
import com.zoho.desk.asap.asap_tickets.entities.TicketThreadEntity
import com.zoho.desk.asap.asap_tickets.repositorys.TicketRepository
import com.zoho.desk.asap.asap_tickets.utils.TicketBinderUtil
import com.zoho.desk.asap.asap_tickets.utils.TicketsManager
import com.zoho.desk.asap.common.R
import com.zoho.desk.asap.common.databinders.ZDPortalDetailsBinder
import com.zoho.desk.asap.common.utils.ASAPDispatcherGroup
import com.zoho.desk.asap.common.utils.ZDPCommonConstants
import com.zoho.desk.asap.common.utils.ZDPEvents
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPageContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnDetailUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants
import unnamed.DeleteCallback

/**
 * Registered with the base details binder under the tickets module id; the context is used for the
 * repository, translations, strings and drawables.
 */
class TicketDetailsBinder(context: Context) : ZDPortalDetailsBinder(context, ZDPCommonConstants.TICKETS_ID) {

    /**
     * Read from the arguments in initialize; sent in every bundle from getBundle and in both page
     * bundles.
     */
    var ticketId: String? = null
    /**
     * When null, onTicketFetchSucc takes the title from the fetched ticket instead.
     */
    var ticketNumber: String? = null
    /**
     * Current ticket; the zpEditProperties result replaces it with the edited JSON, and its status
     * is rewritten when the closed state flips. Serialized into the properties page and the edit
     * bundle.
     */
    var ticketResponse: Ticket? = null
    /**
     * When null or empty at fetch time, the ticket form is loaded.
     */
    var ticketSectionsList: ArrayList<TicketSection>? = null
    /**
     * Serialized into the conversation page bundle; Gson writes "null" while it is unset.
     */
    var ticketRes: TicketResolution? = null
    var apiRepository: TicketRepository
    /**
     * Cleared and refilled from reply and edit results; sent as JSON to both pages and to the
     * reply and edit screens.
     */
    var secondaryContacts: ArrayList<ASAPContact> = ArrayList()
    /**
     * Changed only by updateTheStatusToProperties; while true, the close action is hidden.
     */
    var isClosed = false
    var isOnHold = false
    var canEnableCC = false
    /**
     * closedStatus and openStatus are written into ticketResponse.status when the closed state
     * flips; closedStatus is also passed to the close-ticket handler.
     */
    var closedStatus: String? = null
    var openStatus: String? = null
    private val ticketUtil = TicketsManager.getInstance()
    private var ticketChannel: String? = null
    /**
     * Captured in bindBottomNavigation so checkAndChangeOption can swap the reply icon without
     * rebinding the whole bar. Null until the bar has been bound.
     */
    private var replyIconData: ZPlatformViewData? = null
    /**
     * Captured in bindItems so an edited priority can update the header item in place.
     */
    private var priorityView: ZPlatformViewData? = null
    /**
     * The preview flag and the two "closed" flags below choose where back navigation pops to in
     * preview mode.
     */
    private var isTicketPreview: Boolean = false
    private var isDeptClosed: Boolean = false
    private var isLayoutClosed: Boolean = false
    /**
     * Shared by every load started in onTicketFetchSucc; each load enters it, and notify runs the
     * completion callback.
     */
    var dispatcherGrp: ASAPDispatcherGroup = ASAPDispatcherGroup()
    /**
     * An empty map triggers a field fetch; fetchTicketFields resets it before loading.
     */
    var ticketFieldsList: LinkedHashMap<String, TicketField> = LinkedHashMap()
    /**
     * Stays -1 until a page is selected, so both bottom holders stay hidden and events report the
     * properties screen. Page 0 is the conversation and page 1 the properties.
     */
    private var currentPage = -1
    /**
     * When this thread is a draft, the reply action becomes editDraft and shows the edit icon.
     */
    private var firstThread: TicketThreadEntity? =null;
    /**
     * Set from the fetched ticket; when true, the close action is hidden.
     */
    private var hasBluePrint = false
    /**
     * Supplies the language code, the per-language translation-loaded map and the database used
     * for priority translation.
     */
    private val tanslationUtil = ApiResponseHandler.getTicketsHelper(this.context)

    init {
        apiRepository = TicketsManager.getInstance().getRepository(this.context)
    }

    /**
     * Invokes onSuccess and renders the top bar, bottom bar and container before the arguments are
     * read, so those fields are still unset during that first render.
     */
    override fun initialize(
        arguments: Bundle?,
        onSuccess: Function0<kotlin.Unit>,
        onFail: Function1<Any?, kotlin.Unit>,
        detailUIHandler: ZPlatformOnDetailUIHandler,
        navigationHandler: ZPlatformOnNavigationHandler
    ) {
        needToPassDataOnBackPress = true
        // Search stays allowed when there is no configuration or the flag is null.
        setSearchAvailable(TicketsManager.getInstance().configuration?.isTicketDetailSearchAllowed ?: true)
        super.initialize(arguments, onSuccess, onFail, detailUIHandler, navigationHandler)
        onSuccess.invoke()
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar)
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.container)
        ticketId = arguments?.getString("ticketId")
        ticketNumber = arguments?.getString("ticketNumber")
        ticketChannel = arguments?.getString("ticketChannel")
        // Without a number, the title is set later from the fetched ticket.
        if (ticketNumber != null) {
            setScreenTitle("#$ticketNumber")
        }
        //preview part
        isTicketPreview = arguments?.getBoolean("isPreview") ?: isTicketPreview
        isDeptClosed = arguments?.getBoolean("isDeptFinished", false) ?: isDeptClosed
        isLayoutClosed = arguments?.getBoolean("isLayoutFinished", false) ?: isLayoutClosed


    }

    /**
     * In preview mode it pops to the first unfinished step: department first, then layout,
     * otherwise the property editor. For example, isDeptClosed true with isLayoutClosed false pops
     * to ticketLayoutScreen. It returns true to consume the press. Otherwise the refresh flag is
     * sent to the parent before the base handling runs.
     */
    override fun onBackPressed(): Pair<Boolean, Any?> {
        if (isTicketPreview) {
            val backToHier = if (!isDeptClosed) {
                "ticketDepartmentScreen"
            } else if (!isLayoutClosed) {
                "ticketLayoutScreen"
            } else {
                "ticketPropertyEditorScreen"
            }
            // The side menu is told to resume from the back stack before the pop is started.
            navHandler?.setResult("regKeySideMenu", Bundle().apply {
                putBoolean("resumeFromBackStack", true)
            })
            navHandler?.startNavigation(
                ZPlatformNavigationData.Builder().popUpTo(backToHier).build()
            )
            return Pair(true, null)
        } else {
            navHandler?.setParentResult("ticketsWidgetRefresh",Bundle().apply {
                putBoolean("needRefresh", needRefresh)
            })
            return super.onBackPressed()
        }
    }

    /**
     * The base handler runs first, then the request key selects the branch. Unknown keys are
     * ignored.
     */
    override fun onResultData(requestKey: String, data: Bundle?) {
        super.onResultData(requestKey, data)
        when (requestKey) {

            "zpCloseTicket" -> {
                // Only the OK answer closes the ticket; any other answer or a missing bundle does
                // nothing.
                if (data?.getString("alertRes") == "zdp_alert_ok") {
                    handleCloseTicket()
                }
                return
            }
            "firstThread" -> {
                data?.getString("firstThread")?.let {
                    checkAndChangeOption(it)
                }
                // needRefresh is sticky: once true it stays true, and the child's flag (false when
                // missing) is ORed in.
                val needRefresh = this.needRefresh || (data?.getBoolean("needRefresh", false) == true)
                this.needRefresh = needRefresh
                return
            }
            "zpEditProperties" -> {
                // Without edited details, the branch returns before needRefresh is set.
                val ticketDetails = data?.getString("ticketDetails") ?: return
                ticketResponse = gson.fromJson(ticketDetails, Ticket::class.java)
                // Contacts are cleared so they are rebuilt from the edited ticket's ids; when it
                // has none, the handler is called with null at once.
                secondaryContacts.clear()
                ticketResponse?.let { oldTicket->
                    checkAndFetchContacts(deskTicketDetailResponse = oldTicket,
                        TicketDetailsResultHandler(this, 0))
                    priorityView?.let {
                        // "-None-" is shown for a null priority; nothing updates if bindItems
                        // never saw zpPriorityLabel.
                        it.setData(ticketResponse?.priority ?: "-None-")
                        uiHandler?.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.collapsingHeader, it)
                    }
                    // The same result bundle is forwarded to the properties page.
                    navHandler?.setResult("ticketPropertiesReqKey", data)

                }
                needRefresh = true

                return
            }
            "editDraft",
            "zpComment",
            "zpReply" -> {
                data?.let {
                    val addEditRes = it.getString("addEditRes")
                    // Results without addEditRes are ignored entirely.
                    if(addEditRes != null) {
                        val contactsData = it.getString("contactsData")
                        // The new contacts JSON replaces the whole list and is forwarded unchanged
                        // under two result keys.
                        if (contactsData != null) {
                            secondaryContacts.clear()
                            val type = object : TypeToken<ArrayList<ASAPContact>>() {}.type
                            secondaryContacts.addAll(
                                gson.fromJson<Collection<ASAPContact>>(
                                    contactsData,
                                    type
                                )
                            )
                            val bundle = Bundle()
                            bundle.putString("contactsData", contactsData)
                            navHandler?.setResult(
                                "contactsDataToConversation",
                                bundle
                            )
                            navHandler?.setResult("contactsData", bundle)
                        }

                        // convType defaults to 1. Only type 0 parses the conversation, and its
                        // isDraft flag is passed to updateTheStatusToProperties as the new closed
                        // state.
                        val conversationType = it.getInt("convType", 1)
                        if (conversationType == 0) {
                            val draftConversation =
                                gson.fromJson(it.getString("conversation", ""), TicketThreadEntity::class.java)
                            updateTheStatusToProperties(draftConversation.isDraft)
                        }
                        // The whole result bundle is forwarded under ticketResolution.
                        navHandler?.setResult("ticketResolution", it)

                    }

                }
                return
            }
            "isClosed" -> {
                // A missing isClosed key reads as false, which reopens the ticket if it was
                // closed.
                data?.let { updateTheStatusToProperties(it.getBoolean("isClosed")) }
            }
            else -> return
        }
    }

    /**
     * Stores the parsed first thread. A draft gets the edit icon with no label; otherwise the
     * reply icon and reply label are used. Only the captured reply icon is pushed to the bottom
     * bar, so the list is empty when it was never bound.
     */
    private fun checkAndChangeOption(response:String?) {
        response?.let {
            firstThread = gson.fromJson(it, TicketThreadEntity::class.java)
            firstThread?.let { firstThread ->
                val viewList = ArrayList<ZPlatformViewData>()
                if (firstThread.isDraft) {
                    replyIconData?.let {
                        viewList.add(it)
                        it.setBasicAccessibilityData(null, null,
                            ZPlatformViewData.AccessibilityStatus.DISABLE_ACCESSIBILITY);
                        it.setImageData(null, deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_action_edit))
                    }

                } else {
                    replyIconData?.let {
                        viewList.add(it)
                        it.setBasicAccessibilityData(deskCommonUtil.getString(context, R.string.DeskPortal_Options_reply), null,
                            ZPlatformViewData.AccessibilityStatus.DISABLE_ACCESSIBILITY);
                        it.setImageData(
                            null,
                            deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_reply)
                        )
                    }
                }
                uiHandler?.updateSegmentItemUI(
                    ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar,
                    viewList
                )
            }
        }
    }

    private fun handleCloseTicket() {
        // Sends status Closed for this ticket; the handler also receives closedStatus and the
        // success and failure handlers for the outcome.
        ZDPortalTicketsAPI.updateTicket(
            DetailsCallbackHandler(apiRepository, ticketId, closedStatus, CloseTicketSuccessHandler(this), CloseTicketFailureHandler(this), 2),
            ticketId, hashMapOf("status" to "Closed"), null)
    }



    override fun bindItems(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {

        // The Ticket is converted to a TicketEntity through a JSON round trip, so fields are
        // matched by their serialized names.
        val ticketEntity: TicketEntity? =
            if (ticketResponse != null)
                Gson().let { gson ->
                    gson.fromJson<TicketEntity>(gson.toJson(ticketResponse), object : TypeToken<TicketEntity>() {}.type)
                }
            else null

        // With no ticket loaded, the items are returned unchanged.
        if (ticketResponse != null) {

            items.forEach {
                TicketBinderUtil.getInstance(context)
                    .renderTicketMeta(ticketEntity, it, true)

                if (it.key == "zpPriorityLabel") {
                    priorityView = it

                    // Looks up the raw priority in the local translation table for the current
                    // language and falls back to the raw value when there is no translation.
                    var priority = ticketEntity?.priority
                    val priorityTranslation =
                        tanslationUtil.database.ticketFieldTranslationDao()
                            .getTicketFieldTranslationValue("priority", priority, tanslationUtil.getLanguageCode());
                    priorityTranslation?.translatedValue?.let { value -> priority = value }
                    it.setData(priority)
                }
            }
        }
        return items
    }

    /**
     * The conversation page is always index 0. The properties page is added as index 1 unless
     * configuration sets isTicketPropertiesAllowed to false; a null configuration keeps it.
     */
    override fun getZPlatformViewPagerData(
        recordId: String,
        fieldName: String
    ): ArrayList<ZPlatformPageContentPatternData> {
        val pageData = ArrayList<ZPlatformPageContentPatternData>()
        val threadFragBundle = Bundle()
        threadFragBundle.putString("ticketId", ticketId)
        // These bundles are snapshots taken when the pages are built; later state changes reach
        // the pages only through navigation results.
        threadFragBundle.putString("ticketResolution", gson.toJson(ticketRes))
        threadFragBundle.putString("contactsData",gson.toJson(secondaryContacts))
        threadFragBundle.putString("ticketChannel",ticketChannel)
        threadFragBundle.putBoolean("isCCEnabled",canEnableCC)
        pageData.add(ZPlatformPageContentPatternData("threadList", "threadList", threadFragBundle, deskCommonUtil.getString(context,com.zoho.desk.asap.asap_tickets.R.string.DeskPortal_Ticket_Label_conversaiton)))
         var ticketUtil =
                TicketsManager.getInstance().configuration
            if (ticketUtil?.isTicketPropertiesAllowed == false) {
                return pageData
            }

        val detailFragBundle = Bundle()
        detailFragBundle.putString("ticketId", ticketId)
        detailFragBundle.putString("ticketDetails", gson.toJson(ticketResponse))
        detailFragBundle.putString("contactsData", gson.toJson(secondaryContacts))
        detailFragBundle.putBoolean("isClosed",isClosed)
        detailFragBundle.putBoolean("isOnHold",isOnHold)
        pageData.add(ZPlatformPageContentPatternData("propertyDetail", "propertyDetail", detailFragBundle, deskCommonUtil.getString(context,com.zoho.desk.asap.asap_tickets.R.string.DeskPortal_Ticket_Label_properites)))
        return pageData
    }

    override fun getZPlatformHeaderData(
        onHeaderSuccess: Function1<Any?, kotlin.Unit>,
        onFail: Function1<Any?, kotlin.Unit>
    ) {
        // When the current language's translations are already marked loaded, the callback runs at
        // once; otherwise the translated values are requested and the callback is handed to
        // ProfileDetailsDao.
        val headerCallback = DeleteCallback(this, onHeaderSuccess,  onFail, 3)
        val languageCode = tanslationUtil.getLanguageCode()
        // Translations for this language are already cached
        if (tanslationUtil.translationLoadedMap[tanslationUtil.getLanguageCode()] == true) {
            headerCallback.invoke()
            return
        }
        ZDPortalTicketsAPI.getTicketFieldsTranslatedValues(
            ProfileDetailsDao(3, languageCode, headerCallback, tanslationUtil),
            hashMapOf("languageCode" to languageCode)
        )
    }

    /**
     * The base action runs first; then reply, comment, close and edit open their screens with
     * bundles from getBundle.
     */
    override fun doPerform(actionKey: String, data: ZPlatformPatternData?) {
        super.doPerform(actionKey, data)
        when(actionKey){
            "zpComment",
            "zpReply" ->{
                    // Replying when the first thread is a draft opens the screen under editDraft,
                    // so its result comes back on that key.
                    val actKey = if (actionKey == "zpReply" && firstThread != null && firstThread!!.isDraft) {
                        "editDraft"
                    } else {
                        actionKey
                    }
                    navHandler?.startNavigation(ZPlatformNavigationData.invoke().setRequestKey(actKey).add().passData(getBundle(actKey)).build())
                }
            "zpCloseTicket" ->{
                // Close opens a confirmation dialog; the answer returns to onResultData under
                // zpCloseTicket.
                navHandler?.startNavigation(ZPlatformNavigationData.invoke().setRequestKey(actionKey).add().setNavigationKey("asapAlertDialogScreen").passData(getBundle(actionKey)).build())
            }
            "zpEditProperties" ->{
                navHandler?.startNavigation(
                    ZPlatformNavigationData.invoke().setRequestKey(actionKey).passData(getBundle(actionKey)).build()
                )
            }
        }
    }

    /**
     * Configuration flags hide an action only when explicitly false; null shows it. Close is also
     * hidden when the ticket is closed or has a blueprint.
     */
    override fun bindBottomNavigation(items: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        super.bindBottomNavigation(items)
        items.forEach {
            when (it.key) {
                "zpcommentParentHolder" -> it.setHide(ticketUtil.configuration?.isCommentAllowed == false)
                "zpcloseTicketParentHolder" -> it.setHide(isClosed || hasBluePrint
                        || ticketUtil.configuration?.isTicketUpdateAllowed == false)
                "zpreplyParentHolder" -> it.setHide(ticketUtil.configuration?.isReplyAllowed == false)
                "zpEditTicketParentHolder" -> it.setHide(ticketUtil.configuration?.isTicketUpdateAllowed == false)
                "zpcommenticon" -> {
                    it.setBasicAccessibilityData(deskCommonUtil.getString(context, R.string.DeskPortal_Options_comment))
                    it.setImageData(null,deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_action_comment))
                }
                "zpreplyicon" -> {
                    // The reply label is set only for a non-draft thread; a draft gets the edit
                    // icon.
                    if (firstThread != null && !firstThread!!.isDraft) {
                        it.setBasicAccessibilityData(deskCommonUtil.getString(context, R.string.DeskPortal_Options_reply))
                    }
                    it.setImageData(
                        null,
                        deskCommonUtil.getDrawable(context,
                        if (firstThread != null && firstThread!!.isDraft) R.drawable.zdp_ic_action_edit else R.drawable.zdp_ic_reply)
                    )
                    // Captured for later icon swaps in checkAndChangeOption.
                    replyIconData = it
                }
                "zpcloseTicketicon" -> {
                    it.setBasicAccessibilityData(deskCommonUtil.getString(context, R.string.DeskPortal_Accessibility_CloseTicket))
                    it.setImageData(null,deskCommonUtil.getDrawable(context, com.zoho.desk.asap.asap_tickets.R.drawable.zdp_ic_ticket_close))
                }
                "zpeditPropertiesicon" -> {
                    it.setBasicAccessibilityData(null, null, ZPlatformViewData.AccessibilityStatus.DISABLE_ACCESSIBILITY)
                    it.setImageData(null,deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_action_edit))
                }
                "zpeditPropertiesDesc" -> it.setData(deskCommonUtil.getString(context, R.string.DeskPortal_Options_edit))

                "ZPPropertyBottomHolder" -> {
                    // For example, with currentPage 1 the property holder shows and the
                    // conversation holder is hidden; with -1 both are hidden.
                    it.setHide(isHideBottomActions() || currentPage!=1)
                }
                "ZPConversationBottomHolder" -> {
                    it.setHide(isHideBottomActions() || currentPage!=0)
                }
            }
        }
        return items
    }

    /**
     * Every bundle carries ticketId. Reply, comment and editDraft return a bundle built by
     * TicketBinderUtil instead of the base one, using "-1" when the id is null.
     */
    override fun getBundle(actionKey: String): Bundle {
        val bundle = super.getBundle(actionKey)
        bundle.putString("ticketId", ticketId)
        when (actionKey) {
            "zpEditProperties" -> {
                bundle.putString("contactsData", gson.toJson(secondaryContacts))
                bundle.putString("ticketDetails", gson.toJson(ticketResponse))
            }
            "zpCloseTicket" -> bundle.putString("alertMsg", deskCommonUtil.getString(context,
                com.zoho.desk.asap.asap_tickets.R.string.DeskPortal_Tickets_Label_close_ticket_hint))
            "zpsearch" -> {}
            "editDraft",
            "zpComment",
            "zpReply"-> {
                return TicketBinderUtil.getInstance(context).passDataToTicketReply(actionKey,ticketId?:"-1",firstThread,null,canEnableCC,secondaryContacts,ticketChannel)
            }
        }
        return bundle
    }

    /**
     * Only the refresh flag is handed back.
     */
    override fun getBundleForBackPress(): Bundle {
        return Bundle().apply {
            putBoolean("needRefresh", needRefresh)
        }
    }

    /**
     * Enters the group before the request and resets the field map first, so stale fields are
     * never merged in.
     */
    private fun fetchTicketFields(dispatcherGroup: ASAPDispatcherGroup, deptId:String, layoutId:String) {
        dispatcherGroup.enter()
        ticketFieldsList = LinkedHashMap()
        apiRepository.loadTicketFields(
            deptId,
            layoutId,
            TicketMetadataLoadHandler(this, dispatcherGroup,0),
            LeaveGroupHandler(dispatcherGroup, 5)
        )
    }

    /**
     * Enters the group before the form request, mirroring fetchTicketFields.
     */
    private fun fetchTicketForm(dispatcherGroup: ASAPDispatcherGroup, deptId:String, layoutId:String) {
        dispatcherGroup.enter()
        apiRepository.loadTicketForm(
            deptId,
            layoutId,
            TicketMetadataLoadHandler(this, dispatcherGroup,1),
            LeaveGroupHandler(dispatcherGroup, 6)
        )
    }

     /**
      * Every load enters dispatcherGrp before notify is registered on the last line, so the
      * callback is registered only after each enter has happened.
      */
     fun onTicketFetchSucc(deskTicketDetailResponse:Ticket, onHeaderSuccess: Function1<Any?, kotlin.Unit>?
    ) {
        if(ticketNumber == null) {
            setScreenTitle("#${deskTicketDetailResponse.ticketNumber}")
            screenTitleViewData?.setData(screenTitle)
            screenTitleViewData?.let { uiHandler?.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar, it) }
        }

        // Fields and form are fetched only when not already held, so a second fetch skips them.
        if (ticketFieldsList.isEmpty()) {
            fetchTicketFields(dispatcherGrp, deskTicketDetailResponse.departmentId, deskTicketDetailResponse.layoutId)
        }
        if (ticketSectionsList.isNullOrEmpty()) {
            fetchTicketForm(dispatcherGrp, deskTicketDetailResponse.departmentId, deskTicketDetailResponse.layoutId)
        }

        hasBluePrint = deskTicketDetailResponse.hasBluePrint()

        checkAndFetchContacts(deskTicketDetailResponse)

        // The resolution is requested only when the ticket has one, entering the group first.
        if(deskTicketDetailResponse.resolution != null) {
            dispatcherGrp.enter()
            ZDPortalTicketsAPI.getTicketResolution(
                ResponseCallback(
                    5,
                    TicketDetailsResultHandler(this, 2),
                    TicketDetailsResultHandler(this, 1)
                ),
                ticketId,
                null
            )
        }

        dispatcherGrp.notify(DeleteCallback(this, deskTicketDetailResponse, onHeaderSuccess))
    }

    /**
     * Only a real transition changes the status. For example, isClosed false with curIsClosed true
     * sets status to closedStatus, while matching values leave it unchanged. The state is always
     * published and the bottom bar re-rendered so the close action updates.
     */
    fun updateTheStatusToProperties(curIsClosed: Boolean) {
        if (isClosed && !curIsClosed) {
            isClosed = false
            ticketResponse?.status = openStatus
        } else if (!isClosed && curIsClosed) {
            isClosed = true
            ticketResponse?.status = closedStatus
        }
        navHandler?.setResult(
            "ticketStatusUpdate",
            Bundle().apply {
                putBoolean("isClosed", isClosed)
                putString("ticketStatus", ticketResponse?.status)
            })
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar)
    }

    /**
     * Re-renders the bottom bar so the page-specific holders follow the new position.
     */
    override fun onPageSelected(recordId: String, fieldName: String, position: Int) {
        super.onPageSelected(recordId, fieldName, position)
        currentPage = position
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar)
    }

    /**
     * Refreshes the whole UI after the base retry.
     */
    override fun retryAction() {
        super.retryAction()
        uiHandler?.refresh()
    }

    /**
     * With no secondary ids, the callback gets null and the group is not entered. Otherwise the
     * ids are comma-joined, for example ids 11 and 12 become "11,12", and the group is entered
     * before the fetch.
     */
    private fun checkAndFetchContacts(deskTicketDetailResponse: Ticket, onContactFetched: Function1<Any?, kotlin.Unit>? = null) {
        val secondaryContactIds = deskTicketDetailResponse.secondaryContacts;
        if(secondaryContactIds.isNullOrEmpty()){
            onContactFetched?.invoke(null)
        } else {
            dispatcherGrp.enter()
            apiRepository.fetchContactsByIds(TextUtils.join(",", secondaryContactIds),
                TicketDetailsFetchHandler(this, onContactFetched, 0),
                TicketDetailsFetchHandler(this, onContactFetched, 1)
            )
        }
    }

    override fun triggerAnEvent(
        eventName: ZDPEvents.EventName,
        eventScreen: ZDPEvents.EventScreen?,
        eventSource: ZDPEvents.EventSource?,
        eventData: String?
    ) {
        // An explicit screen wins; otherwise page 0 maps to conversation and any other value,
        // including -1, maps to properties.
        val screen = eventScreen ?: if(currentPage == 0) {
            ZDPEvents.EventScreen.TICKET_CONVERSATION
        } else {
            ZDPEvents.EventScreen.TICKET_PROPERTIES
        }
        super.triggerAnEvent(eventName, screen, eventSource, eventData)
    }

}
