/*
 * Decides which portal modules (knowledge base, community, submit ticket, my tickets, live chat,
 * GC, answer bot, ZBM) can be offered, by checking whether the module's class can be loaded and
 * then combining preference flags from ZohoDeskPrefUtil with flags from DeskCommonUtil. It builds
 * the side-menu and language-menu maps from those answers, and binds error, powered-by,
 * participant and search-highlight views. It also turns ZDPortalException codes into UI states and
 * messages. For navigation it keeps shared state: saveTheCurrentScreen records each screen and
 * assigns the current binder to a module. Returning to a module queues that module's earlier
 * binders, which isAvailableInRemoveList and removeFromRemoveList later query and drain.
 */
package com.zoho.desk.asap.common.utils

import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.api.response.ASAPUser
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil
import com.zoho.desk.asap.common.R
import com.zoho.desk.platform.binder.core.ZPlatformBaseDataBridge
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants.ZPUIStateType
import java.util.Locale
import unnamed.LabelEntry

class ZDPCommonUtil private constructor(c: Context) {
    /**
     * Looks the binder up in the queue that checkAndMapScreenId fills on module changes. The match
     * uses equals, and a null binder matches if a null was queued.
     */
    fun isAvailableInRemoveList(binder: ZPlatformBaseDataBridge?): Boolean {
        return listOfBindersNeedToRemove.contains(binder)
    }

    companion object {
        private lateinit var instance: ZDPCommonUtil

        /**
         * Lazily creates one shared instance. The context from the first call is kept, and
         * contexts passed on later calls are ignored.
         */
        fun getInstance(c: Context): ZDPCommonUtil {
            if (!::instance.isInitialized)
                instance = ZDPCommonUtil(c)
            return instance
        }
    }

    private val context: Context
    private val prefUtil: ZohoDeskPrefUtil
    private val deskCommonUtil: DeskCommonUtil
    /**
     * Every screen id passed to saveTheCurrentScreen is appended here, including repeats and
     * skipped changes.
     */
    private val listOfScreensPresented: ArrayList<String> = arrayListOf()
    /**
     * Starts as "kb", so the first knowledge-base screen is not treated as a module change.
     * Unknown screens also map to "kb".
     */
    private var currentModule: String = "kb"
    /**
     * Module name to the binders registered while that module was current. Lists are only appended
     * to, so a binder can appear more than once.
     */
    private var moduleAndBinderMap: HashMap<String, ArrayList<ZPlatformBaseDataBridge?>> = hashMapOf()
    /**
     * Binders queued by checkAndMapScreenId when their module becomes current again. The same
     * binder can be queued several times across repeated switches.
     */
    private var listOfBindersNeedToRemove: ArrayList<ZPlatformBaseDataBridge?> = arrayListOf()
    var currentSelectedModule: String? = null

    init {
        context = c
        deskCommonUtil = DeskCommonUtil.getInstance()
        prefUtil = ZohoDeskPrefUtil.getInstance(context)
    }

    /**
     * loadClass throws when the KB module is not packaged, which yields false. Otherwise the help
     * center must be public or the user signed in, and the KB must also be visible, available for
     * Android and enabled.
     */
    fun isKBAvailable(): Boolean {
        try {
            ZDPCommonUtil::class.java.classLoader.loadClass("com.zoho.desk.asap.kb.ZDPortalKB")
            return (prefUtil.isHelpCenterPublic() || prefUtil.isUserSignedIn()) &&
                    prefUtil.isKBVisisble() && prefUtil.isKBAvailForAndroid() && deskCommonUtil.isKBEnabled()
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * Same pattern as isKBAvailable, using the community class and the forum and community flags.
     */
    fun isCommunityAvailable(): Boolean {
        try {
            ZDPCommonUtil::class.java.classLoader.loadClass("com.zoho.desk.asap.asap_community.ZDPortalCommunity")
            return (prefUtil.isHelpCenterPublic() || prefUtil.isUserSignedIn()) &&
                    prefUtil.isForumVisible() && prefUtil.isCommunityAvailForAndroid() && deskCommonUtil.isCommunityEnabled()
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * Guests get submit ticket only when showSubmitTicketForGuest is set. Signed-in users need
     * only the Android availability and enabled flags.
     */
    fun isAddTicketAvailable(): Boolean {
        try {
            ZDPCommonUtil::class.java.classLoader.loadClass("com.zoho.desk.asap.asap_tickets.ZDPortalSubmitTicket")
            return prefUtil.isTicketsAvailForAndroid() && (prefUtil.showSubmitTicketForGuest() || prefUtil.isUserSignedIn()) &&
                    deskCommonUtil.isSubmitTicketEnabled()
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * Unlike submit ticket, this always requires a signed-in user, so guests never see My Tickets.
     */
    fun isMyTicketsAvailable(): Boolean {
        try {
            ZDPCommonUtil::class.java.classLoader.loadClass("com.zoho.desk.asap.asap_tickets.ZDPortalTickets")
            return prefUtil.isUserSignedIn() && prefUtil.isTicketsAvailForAndroid() && deskCommonUtil.isTicketsEnabled()
        } catch (e: Exception) {
        }
        return false
    }

    fun isChatAvailable(): Boolean {
        return deskCommonUtil.getChatInterface() != null
    }

    /**
     * Returns false when no chat interface is registered. Otherwise the chat kit decides from
     * business hours.
     */
    fun isChatAllowedByBusinessHours(context: Context?): Boolean {
        if (deskCommonUtil.getChatInterface() != null) {
            val chatKitImpl = deskCommonUtil.getChatInterface()!!
            if (chatKitImpl.isChatAllowedInBusinessHours(context)) {
                return true
            }
        }
        return false
    }

    /**
     * GC, answer bot and ZBM all probe the same chat kit class, then each checks its own pair of
     * flags.
     */
    fun isGCAvailable(): Boolean {
        try {
            ZDPCommonUtil::class.java.classLoader.loadClass("com.zoho.desk.asap.chatkit.ZohoDeskPortalChatKit")
            return prefUtil.isGCEnabled() && deskCommonUtil.isChatBotEnabled()
        } catch (e: Exception) {
        }
        return false
    }

    fun isAnswerBotAvailable(): Boolean {
        try {
            ZDPCommonUtil::class.java.classLoader.loadClass("com.zoho.desk.asap.chatkit.ZohoDeskPortalChatKit")
            return prefUtil.isAnswerBotEnabled() && deskCommonUtil.isAnswerBotEnabled()
        } catch (e: Exception) {
        }
        return false
    }

    fun isZBMAvailable(): Boolean {
        try {
            ZDPCommonUtil::class.java.classLoader.loadClass("com.zoho.desk.asap.chatkit.ZohoDeskPortalChatKit")
            return prefUtil.isZBMEnabled() && deskCommonUtil.isZBMEnabled()
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * Drops null entries and keeps the order of the rest, so callers can pass optional views
     * directly.
     */
    fun updateViews(vararg list: ZPlatformViewData?): ArrayList<ZPlatformViewData> {
        val listOfViews = arrayListOf<ZPlatformViewData>()
        for (view in list) {
            view?.let {
                listOfViews.add(it)
            }
        }
        return listOfViews
    }

    /**
     * Keys are locale codes and values are portal display names, in the order the preferences
     * return them. A null locale list gives an empty map.
     */
    fun getMapForLangMenu(): LinkedHashMap<String, String> {
        return linkedMapOf<String, String>().apply {
            prefUtil.getLocales()?.forEach {
                put(it.locale, it.name)
            }
        }
    }

    /**
     * The portal's configured name wins. Otherwise Java's Locale gives the language name in that
     * language itself, e.g. "fr" gives "français". Any exception returns the input code unchanged.
     */
    fun getDisplayLanguage(language: String): String {
        try {
            return prefUtil.getLocales().find {
                it.locale == language
            }?.name ?: Locale(language).getDisplayLanguage(
                Locale(
                    language
                )
            )
        } catch (e: Exception) {
            return language
        }
    }

    /**
     * Falls back to the dashboard title string when the package lookup throws
     * NameNotFoundException.
     */
    fun getAppLabel(context: Context): String {
        var applicationInfo: ApplicationInfo? = null
        try {
            applicationInfo = context.packageManager.getApplicationInfo(
                context.applicationInfo.packageName,
                0
            );
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return if (applicationInfo != null) {
            context.packageManager.getApplicationLabel(applicationInfo).toString()
        } else {
            deskCommonUtil.getString(context, R.string.DeskPortal_Dashboard_title_menu)
        }
    }

    /**
     * Picks the heading, description, image and button from the state, then applies them to
     * whichever error views are present in items. For networkError the server parameters are
     * replaced by the no-internet text, the network image and a reload button. For noData the
     * no-data parameters are used and addBtnMsg is kept. Every other state uses the server
     * parameters. The default serverErrorImg follows the theme at call time.
     */
    fun bindErrorData(
        uiStateType: ZPlatformUIProtoConstants.ZPUIStateType,
        items: ArrayList<ZPlatformViewData>,
        serverErrorHeaderRes: Int,
        serverErrorDescRes: String,
        noDataErrorHeader: String,
        addBtnMsg: Int = -1,
        serverErrorImg: Int = if (deskCommonUtil.isDarkTheme()) R.drawable.zdp_ic_server_error_night else R.drawable.zdp_ic_server_error,
        noDataErrorDesc: String = "",
        noDataImg: Int
    ): ArrayList<ZPlatformViewData> {
        var errorHeading = deskCommonUtil.getString(context, serverErrorHeaderRes)
        var errorImg = serverErrorImg
        var errorDesc: String
        var errorBtnRes = addBtnMsg
        when (uiStateType) {

            ZPlatformUIProtoConstants.ZPUIStateType.networkError -> {
                errorHeading =
                    deskCommonUtil.getString(context, R.string.DeskPortal_Error_message_noInternet)
                errorDesc = deskCommonUtil.getString(
                    context,
                    R.string.DeskPortal_errormsg_no_network_connection_desc
                )
                errorImg = if (deskCommonUtil.isDarkTheme()) {
                    R.drawable.zdp_ic_network_error_night
                } else {
                    R.drawable.zdp_ic_network_error
                }
                errorBtnRes = R.string.DeskPortal_Error_message_reload
            }
            ZPlatformUIProtoConstants.ZPUIStateType.noData -> {
                errorHeading = noDataErrorHeader
                errorDesc = noDataErrorDesc
                errorImg = noDataImg
            }
            else -> {
                errorDesc = serverErrorDescRes
            }
        }
        items.forEach { view ->

            when (view.key) {

                "zpNetworkErrorContent",
                "zpDataErrorContent",
                "zpnodatacontent" -> {
                    // The view is hidden first and shown only when there is a description. The
                    // default empty noDataErrorDesc therefore leaves it hidden.
                    view.setHide(true)
                    if (errorDesc != "") {
                        view.setData(deskCommonUtil.getString(context, errorDesc))
                        view.setHide(false)
                    }
                }

                "zpNetworkErrorImage",
                "zpDataErrorImage",
                "zpnodataimage" -> {
                    view.setBasicAccessibilityData(
                        accessibilityStatus = ZPlatformViewData.AccessibilityStatus.DISABLE_ACCESSIBILITY
                    )
                    view.setImageData(
                        imageDrawable = deskCommonUtil.getDrawable(
                            context,
                            errorImg
                        )
                    )
                }

                "zpDataErrorLabel",
                "zpnodata",
                "zpNetworkErrorLabel" -> view.setData(errorHeading)

                "zpRetryButton" -> {
                    view.setHide(true)
                    // -1 is the no-button marker. It is the default for addBtnMsg, so only
                    // networkError or an explicit id shows the retry button.
                    if (errorBtnRes != -1) {
                        view.setData(deskCommonUtil.getString(context, errorBtnRes))
                        view.setHide(false)
                    }
                }

                else -> {

                }
            }
        }
        return items
    }

    fun bindPoweredBy(items: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        items.forEach { view ->
            when (view.key) {
                "zpASAP" -> {
                    view.setData(deskCommonUtil.getString(context, R.string.DeskPortal_Label_asap))
                }

                "zpPoweredBy" -> {
                    view.setData(
                        deskCommonUtil.getString(context, R.string.DeskPortal_Label_powered_by)
                    )
                }

                "zpPoweredByIcon" -> {
                    view.setBasicAccessibilityData(
                        accessibilityStatus = ZPlatformViewData.AccessibilityStatus.DISABLE_ACCESSIBILITY
                    )
                    view.setImageData(
                        imageDrawable = deskCommonUtil.getDrawable(
                            context,
                            R.drawable.zdp_ic_powered_by_desk
                        )
                    )
                }

                "zpPoweredByHolder" -> {
                    // The footer is hidden when either the footer flag is off or the Zoho tag
                    // preference is off.
                    view.setHide(!deskCommonUtil.isPoweredByFooterEnabled() || !prefUtil.showZohoTag())
                }
            }

        }
        return items
    }

    /**
     * Unlike getDisplayLanguage, an unknown locale gives an empty string with no Locale fallback.
     * An exception from getLocales is not caught here.
     */
    fun getLanguageFromLocale(locale: String): String {
        return prefUtil.getLocales().find {
            it.locale == locale
        }?.name ?: ""
    }

    /**
     * The lookup map is rebuilt on each call, and unknown ids fall back to "kb". Queuing happens
     * before the current binder is appended, so the binder being shown is not queued itself.
     * Example: after KB screens register binders A and B, opening ticketListScreen switches to
     * "tickets" and queues nothing new. Returning to kbArticleListScreen with binder C queues A
     * and B, then adds C to the kb list.
     */
    private fun checkAndMapScreenId(screenId: String, currentBinder: ZPlatformBaseDataBridge?) {
        // Maps the screen to its module; on a module change the binders of the new module are queued for removal
        val screenToModuleMap = hashMapOf(
            "kbCategoryListScreen" to "kb",
            "kbSubCategoryListScreen" to "kb",
            "kbArticleListScreen" to "kb",
            "kbArticleDetailScreen" to "kb",
            "kbArticleCommentListScreen" to "kb",
            "kbArticleFeedbackScreen" to "kb",

            "ticketDetailScreen" to "tickets",
            "ticketDashboardScreen" to "tickets",
            "ticketListScreen" to "tickets",
            "ticketPropertyListScreen" to "tickets",
            "ticketPropertyEditorScreen" to "tickets",
            "ticketFilterScreen" to "tickets",
            "ticketConversationListScreen" to "tickets",

            "communityDetailScreen" to "community",
            "communityTagsTopicListScreen" to "community",
            "communityTopicChildListScreen" to "community",
            "communityTopicCommentListScreen" to "community",
            "communityTopicCollapseListScreen" to "community",
            "communityCategoryListScreen" to "community",
            "communityCategoryListParentScreen" to "community",
            "communitySubCategoryCollapseListScreen" to "community",
            "communityTopicDetailScreen" to "community",

            "ticketDepartmentScreen" to "submitTicket",
            "ticketLayoutScreen" to "submitTicket"
        )
        val module = screenToModuleMap[screenId] ?: "kb"
        if (currentModule != module) {
            currentModule = module
            moduleAndBinderMap[currentModule]?.let {
                listOfBindersNeedToRemove.addAll(it)
            }
        }
        // add returns a non-null Boolean when the module already has a list. The runCatching
        // branch runs only when no list exists yet, and it creates one holding the binder.
        moduleAndBinderMap[currentModule]?.add(currentBinder)
            ?: kotlin.runCatching {
                moduleAndBinderMap[currentModule] =
                    arrayListOf<ZPlatformBaseDataBridge?>().apply {
                        add(currentBinder)
                    }
            }
    }

    /**
     * The screen id is always recorded. When skipChange is true, module tracking and the removal
     * queue are left untouched.
     */
    fun saveTheCurrentScreen(
        screenId: String,
        currentBinder: ZPlatformBaseDataBridge?,
        skipChange: Boolean
    ) {
        listOfScreensPresented.add(screenId)
        if (!skipChange) {
            checkAndMapScreenId(screenId, currentBinder)
        }
    }

    /**
     * Entries are inserted in a fixed order, and the LinkedHashMap keeps that order for the menu.
     * Only modules whose checks pass at call time are included. Add topic needs community
     * availability, a signed-in user and the add-topic flag.
     */
    fun getMapForSideMenu(): LinkedHashMap<String, LabelEntry> {
        val mapOfModule: LinkedHashMap<String, LabelEntry> = linkedMapOf()
        if (isKBAvailable()) {
            mapOfModule[ZDPCommonConstants.KB_ID] = LabelEntry(
                R.drawable.zdp_ic_home_menu_kb,
                prefUtil.getKbDisplayName()
            )
        }
        if (isCommunityAvailable()) {
            mapOfModule[ZDPCommonConstants.COMMUNITY_ID] = LabelEntry(
                R.drawable.zdp_ic_home_menu_community,
                prefUtil.getCommunityDisplayName()
            )
        }
        if (isAddTicketAvailable()) {
            mapOfModule[ZDPCommonConstants.SUBMIT_TICKET_ID] = LabelEntry(
                R.drawable.zdp_ic_home_menu_add_ticket,
                deskCommonUtil.getString(
                    context,
                    R.string.DeskPortal_Dashboard_addticket_title
                )
            )
        }
        if (isCommunityAvailable() && prefUtil.isUserSignedIn() && deskCommonUtil.isAddTopicEnabled()) {
            mapOfModule[ZDPCommonConstants.ADD_TOPIC_ID] = LabelEntry(
                R.drawable.zdp_ic_home_menu_add_topic,
                deskCommonUtil.getString(
                    context,
                    R.string.DeskPortal_Community_addTopic_title
                )
            )
        }
        if (isMyTicketsAvailable()) {
            mapOfModule[ZDPCommonConstants.TICKETS_ID] = LabelEntry(
                R.drawable.zdp_ic_home_menu_tickets,
                prefUtil.getTicketsDisplayName()
            )
        }
        // Live chat needs an initiated chat, the business-hours check and the live-chat flag all
        // at once.
        if (prefUtil.isLiveChatInitiated() &&  isChatAllowedByBusinessHours(context) && deskCommonUtil.isLiveChatEnabled()) {
            mapOfModule[ZDPCommonConstants.LIVE_CHAT_ID] = LabelEntry(
                R.drawable.zdp_ic_home_menu_chat,
                prefUtil.getSiqDisplayName()
            )
        }
        if (isGCAvailable()) {
            mapOfModule[ZDPCommonConstants.GC_ID] = LabelEntry(
                R.drawable.zdp_ic_home_menu_gc,
                prefUtil.getGcDisplayName()
            )
        }
        if (isAnswerBotAvailable()) {
            mapOfModule["answerBot"] = LabelEntry(
                R.drawable.zdp_ic_home_menu_answer_bot,
                prefUtil.getAnswerBotDisplayName()
            )
        }
        if (isZBMAvailable()){
            mapOfModule["zbm"] = LabelEntry(
                R.drawable.zdp_ic_home_menu_bm,
                prefUtil.getZbmDisplayName()
            )
        }
        return mapOfModule
    }

    /**
     * Download selects the download event name, otherwise preview. attachType selects the screen,
     * and null or unknown values fall back to article detail. isPreview replaces the screen with
     * ATTACHMENT_PREVIEW. Example: isDownload=true, attachType=5, isPreview=false sends
     * ATTACHMENT_DOWNLOAD with TICKET_CONVERSATION.
     */
    fun triggerAttachmentEvent(
        isDownload: Boolean,
        attachType: Int?,
        isPreview: Boolean = false
    ) {
        var eventName = ZDPEvents.EventName.ATTACHMENT_PREVIEW
        if (isDownload) {
            eventName = ZDPEvents.EventName.ATTACHMENT_DOWNLOAD
        }

        val eventScreen = when (attachType) {
            1 -> ZDPEvents.EventScreen.ARTICLE_DETAIL
            2 -> ZDPEvents.EventScreen.TOPIC_DETAIL
            3 -> ZDPEvents.EventScreen.TOPIC_COMMENTS
            4,
            5 -> ZDPEvents.EventScreen.TICKET_CONVERSATION
            6 -> ZDPEvents.EventScreen.TICKET_PROPERTIES
            else -> ZDPEvents.EventScreen.ARTICLE_DETAIL
        }
        deskCommonUtil.checkAndTriggerEvent(
            eventName,
            if (isPreview) ZDPEvents.EventScreen.ATTACHMENT_PREVIEW else eventScreen,
            null,
            null
        )
    }

    /**
     * The map is stored as a Serializable under "pickListData", next to the title and the selected
     * id. Null values are stored as given.
     */
    fun getBundleForPickList(
        map: LinkedHashMap<String, String>?,
        screenTitle: String,
        selectedId: String?
    ): Bundle {
        val bundle = Bundle()
        bundle.putSerializable("pickListData", map)
        bundle.putString("screenTitle", screenTitle)
        bundle.putString(ZDPCommonConstants.BUNDLE_KEY_SELECTED_ID, selectedId)
        return bundle
    }

    /**
     * The image view gets placeholder text derived from the name plus the photo URL. The bordered
     * top icon is always hidden for participants.
     */
    fun bindParticipantsListItem(data: ASAPUser?, items: ArrayList<ZPlatformViewData>) {
        items.forEach { view ->
            when (view.key) {

                "participantName" -> view.setData(data?.name)

                "zpUserImage" -> {
                    val placeholder = deskCommonUtil.getPlaceHolderText(data?.name)
                    view.setImageData(placeholder, null, data?.photoURL)
                }

                "zpTopIconWithBorder" -> {
                    view.setHide(true)
                }
            }
        }
    }

    /**
     * Highlights only the first case-insensitive occurrence of searchStr with the theme's accent
     * color. Example: "net" in "Network error" spans 0 to 3. A null or blank search, or null text,
     * sets the plain text.
     */
    fun bindSearchResult(item: ZPlatformViewData, searchStr: String?, totalStr: CharSequence?) {

        if (searchStr != null && totalStr != null && !searchStr.isNullOrBlank()) {

            val spannableString = SpannableString(totalStr)

            val start = totalStr.indexOf(searchStr, 0, true)

            if (start != -1) {
                spannableString.setSpan(
                    ForegroundColorSpan(DeskCommonUtil.getInstance().getCurrentThemeBuilder().getColorAccent()),
                    start,
                    start + searchStr.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            // If setData returns null for the spannable, execution falls through and the plain
            // text is set instead.
            if (item.setData(spannableString) != null) {
                return
            }
        }
        item.setData(totalStr)
    }

    /**
     * Chooses one of the three caller-supplied resource ids from getErrorState. Any other state
     * returns the server id.
     */
    fun getErrorMessage(exception: ZDPortalException?, serverErrorRes: Int, networkErrorRes: Int, noDataErrorRes: Int): Int {
        when (getErrorState(exception)) {
            ZPUIStateType.networkError -> return networkErrorRes
            ZPUIStateType.noData -> return noDataErrorRes
            ZPUIStateType.dataError -> return serverErrorRes
            else -> return serverErrorRes
        }
    }

    /**
     * A null exception or any other code yields dataError.
     */
    fun getErrorState(exception: ZDPortalException?): ZPUIStateType {
        // 104: no data, 101: no internet connection
        if (exception != null && exception.getErrorCode() == 104) {
            return ZPUIStateType.noData
        } else if (exception != null && exception.getErrorCode() == 101) {
            return ZPUIStateType.networkError
        }
        return ZPUIStateType.dataError
    }

    /**
     * Maps the exception to a UI state and hands it to the callback.
     */
    fun invokeOnFail(
        onFail: (ZPUIStateType) -> Unit,
        exception: ZDPortalException?,
        showToast: Boolean?
    ) {
        val whichScreen = getErrorState(exception)
        onFail.invoke(whichScreen)
    }

    /**
     * Returns the no-network toast text only for code 101, and null for everything else, including
     * a null exception.
     */
    fun checkForNetworkErrorMessage(exception: ZDPortalException?): String? {
        if (exception != null && exception.getErrorCode() == 101) {
            return deskCommonUtil.getString(context, R.string.DeskPortal_errormsg_no_network_connection_toast)
        }
        return null
    }

    /**
     * Code 101 always gives the no-network toast, even when errorMsg is -1. Otherwise -1 yields
     * null and any other id is resolved. Example: code 104 with errorMsg -1 returns null.
     */
    fun checkAndGetErrorMsg(exception: ZDPortalException?, errorMsg: Int): String? {
        var errorMessageString = errorMsg
        if (exception != null && exception.getErrorCode() == 101) {
            errorMessageString = R.string.DeskPortal_errormsg_no_network_connection_toast
        } else if (errorMessageString == -1) {
            return null
        }
        return deskCommonUtil.getString(
            context,
            errorMessageString
        )
    }

    /**
     * ArrayList.remove drops only the first matching entry, so a binder queued twice stays in the
     * queue once.
     */
    fun removeFromRemoveList(binder: ZPlatformBaseDataBridge?) {
        listOfBindersNeedToRemove.remove(binder)
    }

    /**
     * Does nothing when no chat interface is registered.
     */
    fun checkAndStartChat(activity: Activity) {
        val chatKit = deskCommonUtil.getChatInterface();
        chatKit?.startChat(activity)
    }
}
