/*
 * Base binder for portal detail screens. It fills in the top and bottom navigation, the error
 * states and the shared submit-ticket, chat, tag, share and attachment items, and it turns taps
 * into events or navigation through doPerform. The host is expected to call initialize first,
 * because the UI and navigation handlers stay null until then and every call through them is
 * skipped. Download-all runs in steps: doPerform opens a document writer, onResultData receives
 * the chosen URI and passes it to attachmentUtil.downloadAll, and updateAttachmentDownloadViews
 * switches three view references that bindSubmitTicketLiveChatHolder captured earlier.
 * localLanguage holds the language seen at initialize, and resumeFromBackStack compares it with
 * the current one to restart the screen.
 */
package com.zoho.desk.asap.common.databinders

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import com.google.gson.Gson
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil
import com.zoho.desk.asap.common.R
import com.zoho.desk.asap.common.utils.AttachmentFileHelper
import com.zoho.desk.asap.common.utils.DeskCommonUtil
import com.zoho.desk.asap.common.utils.DownloadState
import com.zoho.desk.asap.common.utils.ZDPAttachmentUtil
import com.zoho.desk.asap.common.utils.ZDPCommonConstants
import com.zoho.desk.asap.common.utils.ZDPCommonUtil
import com.zoho.desk.asap.common.utils.ZDPEvents
import com.zoho.desk.asap.common.utils.ZDPortalAttachmentData
import com.zoho.desk.platform.binder.core.ZPlatformDetailDataBridge
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPageContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformPermissionResult
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnDetailUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants
import java.util.Locale

/**
 * Base data binder for the portal's detail screens: binds the top and bottom navigation,
 * error states and the common submit-ticket, chat and attachment items.
 */
abstract class ZDPortalDetailsBinder(var context: Context, var currentModuleId: String? = null) : ZPlatformDetailDataBridge {
    /**
     * Assigned only in the download-all branch of doPerform, just before it is passed to the
     * document writer. It is lateinit, so reading it before that branch runs would throw.
     */
    private lateinit var zipFileName: String
    val prefUtil: ZohoDeskPrefUtil = ZohoDeskPrefUtil.getInstance(context)
    val deskCommonUtil:DeskCommonUtil = DeskCommonUtil.getInstance()
    val attachmentUtil:ZDPAttachmentUtil = ZDPAttachmentUtil.getInstance(context)
    val zdpCommonUtil:ZDPCommonUtil = ZDPCommonUtil.getInstance(context)
    val deskFileHandler: AttachmentFileHelper = AttachmentFileHelper(context)
    var attachmentsBridge: ZDPortalAttachmentsBridge? = null
    var uiHandler: ZPlatformOnDetailUIHandler? = null
    var navHandler: ZPlatformOnNavigationHandler? = null
    /**
     * Set by bindDataError. It is true only for the dataError, networkError and noData states.
     */
    var isErrorShowing: Boolean = false
    /**
     * Carried as "needRefresh" in the default back-press bundle.
     */
    var needRefresh: Boolean = false
    /**
     * Read from the "isHideSideMenu" argument in initialize. When true, bindTopNavigation hides
     * both the search icon and the menu icon.
     */
    var isHideSideMenu: Boolean = false
    /**
     * Captured from the "zpIndicatorView" item in bindTopNavigation. Until then
     * showHideToolbarProgress does nothing.
     */
    var toolBarProgressBar: ZPlatformViewData? = null
    var screenTitleViewData: ZPlatformViewData? = null
    var currentContentData:ZPlatformContentPatternData? = null
    /**
     * Download-all reads the type of the first entry as the event's module id.
     * bindAttachmentHolder receives its size, or null when the list is unset.
     */
    var attachmentData: ArrayList<ZDPortalAttachmentData>? = null
    var shareViewHolder: ZPlatformViewData? = null
    var otherItemsHolder: ZPlatformViewData? = null
    var serverErrorHeaderRes: Int = R.string.DeskPortal_Errormsg_server_error_general
    /**
     * Resolved at construction and resolved again in initialize. bindDataError force-unwraps it,
     * so it must not be null.
     */
    var serverErrorDescRes: String? = deskCommonUtil.getString(context,R.string.DeskPortal_errormsg_server_error_desc)
    var serverErrorImg: Int = R.drawable.zdp_ic_server_error
    var serverErrorImgDark: Int = R.drawable.zdp_ic_server_error_night
    var noDataErrorRes: Int = R.string.DeskPortal_Nodatamsg_general
    var noDataErrorDescRes: String? = deskCommonUtil.getString(context,noDataErrorRes)
    var noDataErrorImg: Int = R.drawable.zdp_ic_no_data
    var noDataErrorImgDark: Int = R.drawable.zdp_ic_no_data_night
    /**
     * Written into the "zpscreentitle" view each time the top navigation is bound.
     */
    var screenTitle: String = ""
    var paginationTitle: String = ""
    var gson: Gson = Gson()
    var addBtnMsg:Int = -1
    /**
     * Replaced by the "reqKey" argument in initialize. It is used as the result key on back press.
     * The reqKey parameters of doPerform, getBundle and onResultData shadow this field.
     */
    var reqKey: String = "";
    /**
     * Language captured at initialize. It is the preselected entry in the language picker and the
     * baseline for the change check in resumeFromBackStack.
     */
    private var localLanguage : String? = deskCommonUtil.getLanguage()
    /**
     * The KB and community categories are forwarded in the search bundle under
     * "kbSearchCategoryId" and "communitySearchCategoryId".
     */
    var currentKBSearchCategory: String? = null
    var currentCommunitySearchCategory: String? = null
    var isSearchAvailable = true
    /**
     * Gate for download-all. In this class it only moves to DOWNLOADING, DOWNLOADED or
     * DOWNLOAD_FAILED, so after a download starts, doPerform ignores further download-all taps.
     */
    private var downloadAllAttachmentStatus: DownloadState = DownloadState.DOWNLOAD_NOT_STARTED
    /**
     * By default this forwards to the no-argument onWebContentLoaded hook. Assigning a new lambda
     * replaces that behaviour.
     */
    var onContentLoaded: () -> Unit = {
        onWebContentLoaded()
    }

    /**
     * Null until bindSubmitTicketLiveChatHolder meets the matching key. Until then
     * updateAttachmentDownloadViews skips it.
     */
    private var downloadAllLabelView: ZPlatformViewData? = null

    private var downloadAllTickIcon: ZPlatformViewData? = null

    private var downloadAllProgressView: ZPlatformViewData? = null

    /**
     * The live-chat and submit-ticket holders are captured and hidden in
     * bindSubmitTicketLiveChatHolder, and kept here for later updates.
     */
    var liveChatHolder: ZPlatformViewData? = null

    var submitTicketHolder: ZPlatformViewData? = null

    /**
     * Reset to true in every initialize and applied to "bottomActionsHolder" in
     * bindBottomNavigation.
     */
    var isHideBottomActions: Boolean =  true

    /**
     * When true, onBackPressed returns this binder's reqKey and getBundleForBackPress instead of
     * the default result.
     */
    var needToPassDataOnBackPress: Boolean = false

    /**
     * Set only in resumeFromBackStack, when a language change triggers a fragment restart.
     */
    var isLocaleChanged : Boolean = false

    /**
     * Dispatches on the request key. Keys not listed here, and the two button-click keys, do
     * nothing.
     */
    override fun doPerform(reqKey: String, currentContent: ZPlatformPatternData) {
        when(reqKey) {
            "zpsearch" -> {

                // The event follows the current module. For example, KB_ID gives KB_SEARCH_CLICK,
                // while a null or unknown module falls back to HOME_SEARCH_CLICK.
                triggerAnEvent(when (currentModuleId) {
                    ZDPCommonConstants.KB_ID -> ZDPEvents.EventName.KB_SEARCH_CLICK
                    ZDPCommonConstants.COMMUNITY_ID -> ZDPEvents.EventName.COMMUNITY_SEARCH_CLICK
                    ZDPCommonConstants.TICKETS_ID -> ZDPEvents.EventName.TICKETS_SEARCH_CLICK
                    else -> ZDPEvents.EventName.HOME_SEARCH_CLICK
                }, null)
                // The search screen gets reqKey, the current module and both search categories
                // from getBundle.
                navHandler?.startNavigation(ZPlatformNavigationData().add().passData( getBundle(reqKey)).build())
            }

            "zpAttachmentDownloadAll" -> {
                // Stops a second download while one is running or finished.
                if(downloadAllAttachmentStatus != DownloadState.DOWNLOAD_NOT_STARTED) return
                // When attachmentData is null, moduleId is null. The event still fires, but the
                // let below skips navigation.
                val moduleId = attachmentData?.get(0)?.type
                zdpCommonUtil.triggerAttachmentEvent(true,moduleId)
                attachmentData?.let {
                    // The zip name is built from the default locale, and its attachment type comes
                    // from that name. The writer's result returns to onResultData under
                    // "zpAttachmentDownloadAll".
                    zipFileName = deskFileHandler.buildZipFileName(context,Locale.getDefault())
                    navHandler?.startNavigation(
                        ZPlatformNavigationData()
                            .setRequestKey(reqKey).add()
                            .setNavigationKey("startDocumentWriter")
                            .setDocumentWriterData(zipFileName, deskCommonUtil.getAttachmentType(zipFileName))
                            .build())
                }
            }

            "onLangChoserClick" -> {
                // Opens the language picker with the bundle getBundle builds for this key.
                navHandler?.startNavigation(ZPlatformNavigationData().add().passData(getBundle(reqKey)).build())
            }

            "zpRetry" -> retryAction()

            "zpSubmitRequestButtonClicked", "zpChatWithAIBotButtonClicked"-> {

            }

            "backPress"-> navHandler?.onBackPressed()
        }

    }

    /**
     * Resolves the URL through buildLogoURL, wrapping the caller's callback together with the
     * original url.
     */
    override fun downloadImage(url:String, callback: (String, String) -> Unit) {
        deskCommonUtil.buildLogoURL(context,url, ImgURLCallbackWithTag(url, callback))
    }

    /**
     * Called on "zpRetry". It is empty here, so retrying does nothing unless a subclass overrides
     * it.
     */
    open fun retryAction(){

    }

    override fun onWebContentLoaded(key: String, url: String) {
        super.onWebContentLoaded(key, url)
    }

    /**
     * Called by the default onContentLoaded lambda. It is empty here.
     */
    open fun onWebContentLoaded(){

    }

    /**
     * Every bundle starts with the request key. Search adds module and category ids.
     */
    open fun getBundle(reqKey: String): Bundle {
        val bundle = Bundle()
        bundle.putString("reqKey", reqKey)
        if (reqKey == "zpsearch") {
            bundle.putString("currentModule", currentModuleId)
            bundle.putString("kbSearchCategoryId", currentKBSearchCategory)
            bundle.putString("communitySearchCategoryId", currentCommunitySearchCategory)
        }else if(reqKey == "onLangChoserClick"){
            val pickList = zdpCommonUtil.getMapForLangMenu()
            val title = deskCommonUtil.getString(context,R.string.DeskPortal_Dashboard_lang_title)
            // The language branch discards the bundle built above and returns the picker bundle,
            // with localLanguage as the current selection.
            return zdpCommonUtil.getBundleForPickList(pickList,title,localLanguage)
        }
        return bundle
    }

    /**
     * A hook-point for initializing the current binder.
     * @param onSuccess the success callback to be invoked on successful completion
     * @param onFail the failure callback to be invoked after any failure occurred.
     */
    override fun initialize(arguments:Bundle?, onSuccess: () -> Unit, onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit, uiHandler: ZPlatformOnDetailUIHandler, navHandler: ZPlatformOnNavigationHandler) {
        // Bottom actions start hidden on each initialize.
        isHideBottomActions = true
        // Both error descriptions are re-resolved on each initialize instead of keeping the values
        // read at construction.
        serverErrorDescRes = deskCommonUtil.getString(context,R.string.DeskPortal_errormsg_server_error_desc)
        noDataErrorDescRes = deskCommonUtil.getString(context,R.string.DeskPortal_Nodatamsg_general)
        this.uiHandler = uiHandler
        this.navHandler = navHandler
        // A missing "reqKey" argument leaves the previous value.
        arguments?.getString("reqKey")?.let {
            reqKey = it
        }
        // Bundle.getBoolean returns false for a missing key, so the let is skipped only when
        // arguments is null. A missing key sets isHideSideMenu to false.
        arguments?.getBoolean("isHideSideMenu")?.let {
            isHideSideMenu = it
        }
        localLanguage = deskCommonUtil.getLanguage()
        // Registers for the "onLangChanged" result key.
        this.navHandler?.subscribeForResult("onLangChanged")
    }

    override fun onCheckedChange(reqKey: String, id: String, isChecked: Boolean) {
        super.onCheckedChange(reqKey, id, isChecked)
    }

    override fun onCheckPermissionsResult(result: List<ZPlatformPermissionResult>) {
        super.onCheckPermissionsResult(result)
    }

    override fun onRequestPermissionsResult(result: List<ZPlatformPermissionResult>) {
        super.onRequestPermissionsResult(result)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onFocusChange(reqKey: String, id: String, hasString: Boolean) {
        super.onFocusChange(reqKey, id, hasString)
    }

    override fun onTextChange(reqKey: String, id: String, text: String) {
        super.onTextChange(reqKey, id, text)
    }

    override fun onPageSelected(reqKey: String, id: String, position: Int) {
        super.onPageSelected(reqKey, id, position)
    }

    override fun onTextSubmit(reqKey: String, id: String, text: String) {
        super.onTextSubmit(reqKey, id, text)
    }

    override fun getZPlatformSuggestionData(text: CharSequence): ArrayList<ZPlatformContentPatternData> {
        return super.getZPlatformSuggestionData(text)
    }

    override fun getZPlatformViewPagerData(reqKey: String, id: String): ArrayList<ZPlatformPageContentPatternData> {
        return super.getZPlatformViewPagerData(reqKey, id)
    }

    override fun passData(): Bundle {
        return super.passData()
    }

    /**
     * Delegates failure handling, including the optional toast, to ZDPCommonUtil.
     */
    fun invokeOnFail(onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit, exception:ZDPortalException?, showToast: Boolean? = false){
        ZDPCommonUtil.getInstance(context).invokeOnFail(onFail,exception,showToast)
    }

    /**
     * Removes this binder from the shared remove list before deciding what to return.
     */
    override fun onBackPressed(): Pair<Boolean, Pair<String, Bundle?>?> {
        ZDPCommonUtil.getInstance(context).removeFromRemoveList(this)
        return if(needToPassDataOnBackPress){
            // The false first value and the keyed bundle replace the superclass result when data
            // must be passed back.
            Pair(false, Pair(reqKey, getBundleForBackPress()))
        }else {
            super.onBackPressed()
        }
    }

    /**
     * The default result carries only needRefresh. Subclasses can add to it.
     */
    open fun getBundleForBackPress(): Bundle {
        return  Bundle().apply {
            putBoolean("needRefresh",needRefresh)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Only the download-all result is handled. Without an intent or URI, the state stays
     * DOWNLOAD_NOT_STARTED and the user can try again.
     */
    override fun onResultData(reqKey: String, data: Bundle?) {
        super.onResultData(reqKey, data)
        if (reqKey == "zpAttachmentDownloadAll") {
            // The writer's result Intent arrives under "ZPlatformResultIntent", and its data URI
            // is the chosen destination.
            val intent = data?.get("ZPlatformResultIntent") as Intent?
            intent?.data?.let { dataUri ->
                updateAttachmentDownloadViews(DownloadState.DOWNLOADING)
                // Views switch to DOWNLOADING before the call, then to DOWNLOADED or
                // DOWNLOAD_FAILED in the matching callback.
                attachmentData?.let { it1 ->
                    attachmentUtil.downloadAll(it1, dataUri, {
                        updateAttachmentDownloadViews(DownloadState.DOWNLOADED)
                    }) {
                        updateAttachmentDownloadViews(DownloadState.DOWNLOAD_FAILED)
                    }
                }
            }
        }
    }

    /**
     * If this binder is in the remove list, it closes itself. Otherwise a module that differs from
     * the selected one is reported through "reqKeySideMenu". The language check runs in both
     * cases.
     */
    override fun resumeFromBackStack() {
        super.resumeFromBackStack()
        if(ZDPCommonUtil.getInstance(context).isAvailableInRemoveList(this)){
            navHandler?.onBackPressed()
        }else if(currentModuleId != null){
            if(zdpCommonUtil.getCurrentSelectedModule() != currentModuleId) {
                navHandler?.let {
                    val bundle = Bundle()
                    bundle.putString("currentModuleId", currentModuleId)
                    it.setResult("reqKeySideMenu", bundle)
                }
            }
        }

        // If the language has changed since localLanguage was taken, the shared and local flags
        // are set, the baseline is refreshed, and the fragment restarts.
        if(deskCommonUtil.isLanguageChanged(localLanguage)){
            DeskCommonUtil.getInstance().setLocaleChanged(true)
            isLocaleChanged = true
            localLanguage = deskCommonUtil.getLanguage()
            navHandler?.restartFragment()
        }
    }

    /**
     * Open so subclasses can change tracking. The default passes all four values to
     * checkAndTriggerEvent.
     */
    open fun triggerAnEvent(eventName: ZDPEvents.EventName, eventScreen: ZDPEvents.EventScreen?, eventSource: ZDPEvents.EventSource? = null, eventData:String? = null) {
        deskCommonUtil.checkAndTriggerEvent(eventName, eventScreen, eventSource, eventData)
    }

    /**
     * Each view is visible in exactly one state: label for DOWNLOAD_NOT_STARTED, progress for
     * DOWNLOADING, tick for DOWNLOADED. With DOWNLOAD_FAILED all three are hidden. Only views
     * already captured are sent, so the update list can be empty.
     */
    internal fun updateAttachmentDownloadViews(status: DownloadState) {
        downloadAllAttachmentStatus = status
        val holder = ArrayList<ZPlatformViewData>()
        downloadAllLabelView?.let {
            holder.add(it)
            it.setHide(status != DownloadState.DOWNLOAD_NOT_STARTED)
        }
        downloadAllProgressView?.let {
            it.setHide(status != DownloadState.DOWNLOADING)
            holder.add(it)
        }
        downloadAllTickIcon?.let {
            it.setHide(status != DownloadState.DOWNLOADED)
            holder.add(it)
        }
        uiHandler?.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.container, holder)
    }


    /**
     * Does nothing until bindTopNavigation has captured the indicator view.
     */
    fun showHideToolbarProgress( showOrHide: Boolean){
        toolBarProgressBar?.let {
            it.setHide(!showOrHide)
            uiHandler?.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar, it)
        }
    }

    override fun bindItems( data: ZPlatformContentPatternData, items: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        return super.bindItems(data, items)
    }

    override fun bindNestedListItem(data: ZPlatformContentPatternData, nestedLists: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        return super.bindNestedListItem(data, nestedLists)
    }

    /**
     * Configures top-bar items by key, and stores the indicator and title views for later updates.
     */
    override fun bindTopNavigation(topNav: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        for (item in topNav) {
            when (item.key) {
                "zpsearchicon" -> {
                    item.setBasicAccessibilityData(deskCommonUtil.getString(context,R.string.DeskPortal_Accessibility_GlobalSearch))
                    // Search is hidden if any of the three conditions holds. For example,
                    // isHideSideMenu true hides it even when global search is enabled.
                    item.setHide(!isSearchAvailable || isHideSideMenu || !deskCommonUtil.isGlobalSearchEnabled())
                    item.setImageData(null, deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_action_search))
                }
                "zpIndicatorView" -> {
                    toolBarProgressBar = item
                }
                "zpMenu" -> {
                    item.setBasicAccessibilityData(deskCommonUtil.getString(context,R.string.DeskPortal_Dashboard_title_menu))
                    item.setHide(isHideSideMenu || !deskCommonUtil.isSideMenuEnabled())
                    item.setImageData(null,deskCommonUtil.getDrawable(context,R.drawable.zdp_ic_menu_hamburger))
                }
                "zpback" -> {
                    item.setBasicAccessibilityData(deskCommonUtil.getString(context,R.string.DeskPortal_Accessibility_Back))
                    item.setImageData(null, deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_arrow_back))
                }
                "zpscreentitle" -> {
                     screenTitleViewData = item
                     item.setData(screenTitle)
                }
                "zpLanguageHolder" -> {
                    item.setHide(!deskCommonUtil.isLangChooserEnabled(context))
                }
                "zpLanguage" -> {
                    // Requires localLanguage to be non-null, because of the forced unwrap.
                    item.setData(ZDPCommonUtil.getInstance(context).getDisplayLanguage(localLanguage!!))
                }
                "zpLanguageDownArrow" -> {
                    item.setBasicAccessibilityData(accessibilityStatus = ZPlatformViewData.AccessibilityStatus.DISABLE_ACCESSIBILITY)
                    item.setImageData(null,
                        DeskCommonUtil.getInstance().getDrawable(context,R.drawable.zdp_ic_arrow_down))
                }
            }
        }

        return topNav
    }

    /**
     * If bindPoweredBy returns null, this method returns null and skips the share and action
     * setup.
     */
    override fun bindBottomNavigation(list : ArrayList<ZPlatformViewData>) : ArrayList<ZPlatformViewData>? {
        val bottomNav = ZDPCommonUtil.getInstance(context).bindPoweredBy(list) ?: return null
        bottomNav.find { it.key == "zpShareHolder" }?.setHide(!DeskCommonUtil.getInstance().isShareEnabled())
        bottomNav.find { it.key == "zpShareIcon" }?.apply {
            setBasicAccessibilityData(deskCommonUtil.getString(context,R.string.DeskPortal_Accessibility_Share))
            setImageData(null,deskCommonUtil.getDrawable(context,R.drawable.zdp_ic_article_share))
        }
        bottomNav.find { it.key == "bottomActionsHolder" }?.setHide(isHideBottomActions)
        return bottomNav
    }


    override fun bindSearch(searchList : ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
       return super.bindSearch(searchList)
    }

    override fun bindDataError(errorType: ZPlatformUIProtoConstants.ZPUIStateType, errorList: java.util.ArrayList<ZPlatformViewData>): java.util.ArrayList<ZPlatformViewData> {
        // Other state types clear the flag.
        isErrorShowing = errorType == ZPlatformUIProtoConstants.ZPUIStateType.dataError || errorType == ZPlatformUIProtoConstants.ZPUIStateType.networkError || errorType == ZPlatformUIProtoConstants.ZPUIStateType.noData
        // Light or dark images are chosen from the current theme for both the no-data and server
        // error states.
        val noDataErrorImg = if(deskCommonUtil.isDarkTheme()) noDataErrorImgDark else noDataErrorImg
        val dataErrorImg = if(deskCommonUtil.isDarkTheme()) serverErrorImgDark else serverErrorImg
        return ZDPCommonUtil.getInstance(context).bindErrorData(errorType,errorList, serverErrorHeaderRes,serverErrorDescRes!!,deskCommonUtil.getString(context,noDataErrorRes),0,dataErrorImg,noDataErrorDescRes!!,noDataErrorImg)
    }



    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    /**
     * Binds the attachment holder with the attachment count, then fills the text, icons and
     * visibility of the shared detail items by key.
     */
    fun bindSubmitTicketLiveChatHolder(dataArray: java.util.ArrayList<ZPlatformViewData>) {
         ZDPAttachmentUtil.getInstance(context).bindAttachmentHolder(dataArray, attachmentData?.size)
            dataArray.forEach { viewData ->
                when (viewData.key) {
                    "zpSubmitRequestButton" -> viewData.setData(deskCommonUtil.getString(context,R.string.DeskPortal_Dashboard_addticket_button))
                    "zpChatWithAIBotButton" ->viewData.setData(deskCommonUtil.getString(context,R.string.DeskPortal_Dashboard_chat_button))
                    "zpChatWithAIBotDescription" -> viewData.setData(deskCommonUtil.getString(context,R.string.DeskPortal_Helpcenter_title_submit_ticket_desc))
                    "zpSubmitRequestDescription" ->viewData.setData(deskCommonUtil.getString(context,R.string.DeskPortal_Helpcenter_title_submit_ticket_desc))
                    "zpSubmitRequestTitle" -> viewData.setData(deskCommonUtil.getString(context,R.string.DeskPortal_Helpcenter_title_submit_ticket_option))
                    "zpChatWithAIBotTitle" -> viewData.setData(deskCommonUtil.getString(context,R.string.DeskPortal_Helpcenter_title_submit_ticket_option))
                    "zpTagsTitle" -> viewData.setData(deskCommonUtil.getString(context,R.string.DeskPortal_Label_tags))
                    "zpShareLabel" -> viewData.setData(deskCommonUtil.getString(context,R.string.DeskPortal_Options_share))
                    "zpAttachmentDownloadLabel" -> {viewData.setHide(!DeskCommonUtil.getInstance().isAttachmentDownloadEnabled() || downloadAllAttachmentStatus != DownloadState.DOWNLOAD_NOT_STARTED)
                        downloadAllLabelView = viewData
                    }
                    "zpTickIcon" -> {
                        viewData.setBasicAccessibilityData(deskCommonUtil.getString(context,R.string.DeskPortal_Accessibility_Selected))
                        viewData.setImageData(null,deskCommonUtil.getDrawable(context,R.drawable.zdp_ic_select))
                        // Visibility is restored from the current status, so rebinding after a
                        // download keeps the tick or progress state.
                        viewData.setHide(downloadAllAttachmentStatus != DownloadState.DOWNLOADED)
                        downloadAllTickIcon = viewData
                    }
                    "zpProgressView" -> {
                        viewData.setHide(downloadAllAttachmentStatus != DownloadState.DOWNLOADING)
                        downloadAllProgressView = viewData
                    }
                    "zpSubmitRequestIcon" -> {
                        viewData.setBasicAccessibilityData(accessibilityStatus = ZPlatformViewData.AccessibilityStatus.DISABLE_ACCESSIBILITY)
                        viewData.setImageData(null,deskCommonUtil.getDrawable(context,R.drawable.zdp_ic_details_submit_ticket))
                    }
                    "zpChatWithAIBotIcon" -> {
                        viewData.setBasicAccessibilityData(accessibilityStatus = ZPlatformViewData.AccessibilityStatus.DISABLE_ACCESSIBILITY)
                        viewData.setImageData(null,deskCommonUtil.getDrawable(context,R.drawable.zdp_ic_details_chat))
                    }
                    "zpTagsIcon" -> {
                        viewData.setBasicAccessibilityData(accessibilityStatus = ZPlatformViewData.AccessibilityStatus.DISABLE_ACCESSIBILITY)
                        viewData.setImageData(null,deskCommonUtil.getDrawable(context,R.drawable.zdp_ic_tags))
                    }
                    "zpShareIcon" -> {
                        viewData.setBasicAccessibilityData(accessibilityStatus = ZPlatformViewData.AccessibilityStatus.DISABLE_ACCESSIBILITY)
                        viewData.setImageData(null,deskCommonUtil.getDrawable(context,R.drawable.zdp_ic_article_share))
                    }
                    "shareBarHolder" -> shareViewHolder = viewData
                    "zpSubmitRequestHolder" -> {
                        // Both action holders are hidden on every bind and kept in fields.
                        submitTicketHolder = viewData
                        viewData.setHide(true)
                    }
                    "zpChatWithAIBotHolder"-> {
                        liveChatHolder = viewData
                        viewData.setHide(true)
                    }
                }
            }
    }
}
