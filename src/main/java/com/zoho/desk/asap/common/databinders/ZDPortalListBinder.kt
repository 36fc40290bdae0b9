/*
 * Abstract base for list screens served through the platform list bridge: it fills the top
 * navigation, error, bottom navigation and attachment "download all" views and routes user actions
 * to navigation, analytics events or subclass hooks. initialize must run first, because uiHandler
 * and navHandler stay null until then and calls through them are skipped. A download-all goes from
 * doPerform, which asks for a document writer, to onResultData, which downloads to the returned
 * URI, to updateDownloadALLProgress, which toggles cached views per item id. Load failures pass
 * through checkDataAndInvokeOnFail or handleListError into invokeOnFail.
 */
package com.zoho.desk.asap.common.databinders

import android.content.Context
import android.content.Intent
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
import com.zoho.desk.platform.binder.core.ZPlatformDiffUtil
import com.zoho.desk.platform.binder.core.ZPlatformListDataBridge
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPageContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

import java.util.Locale

/**
 * Subclasses supply the list data and override hooks such as retryAction, getAttachmentData,
 * getBundleForBackPress and handleSilentRefresh. The base keeps the shared screen state and error
 * resources, and it resolves every utility and string through the given context.
 */
abstract class ZDPortalListBinder(
    c: Context,
    currentModuleId: String? = null
) :
    ZPlatformListDataBridge {
    var listHasData: Boolean = false
    var isSearchEnabled: Boolean = false
    var isHideSideMenu: Boolean = false
    /**
     * Set to true whenever bindDataError builds an error state. Nothing in this class resets it.
     */
    var isErrorShowing: Boolean = false
    var needRefresh: Boolean = false
    /**
     * When true, onBackPressed returns reqKey with getBundleForBackPress() instead of the default
     * result.
     */
    var needToPassDataOnBackPress: Boolean = false
    /**
     * This and currentKBSearchCategory are sent as category ids in the "zpsearch" navigation
     * bundle.
     */
    var currentCommunitySearchCategory: String? = null
    var currentKBSearchCategory: String? = null
    /**
     * Compared with the selected side-menu module on resume, and used to pick which search-click
     * event fires.
     */
    var currentModuleId: String? = null
    var selectedTag: String? = null
    /**
     * Used as the format argument when bindDataError builds the no-data header, so the header can
     * include the search text.
     */
    var searchString: String? = null
    /**
     * Set to true only when resumeFromBackStack detects a language change.
     */
    var isLocaleChanged: Boolean = false

    val attachmentUtil = ZDPAttachmentUtil.getInstance(c)
    val deskCommonUtil = DeskCommonUtil.getInstance()
    val zdpCommonUtil = ZDPCommonUtil.getInstance(c)
    val deskFileHandler = AttachmentFileHelper(c)
    val prefUtil = ZohoDeskPrefUtil.getInstance(c)
    val context: Context = c


    /**
     * Both handlers are null until initialize assigns them.
     */
    var uiHandler: ZPlatformOnListUIHandler? = null
    var navHandler: ZPlatformOnNavigationHandler? = null
    /**
     * When it is non-null, initialize keeps the current reqKey and screenTitle instead of reading
     * them from args.
     */
    var savedInstanceBundle: Bundle? = null



    // error metadata
    var serverErrorHeaderRes: Int = -1
    /**
     * Despite the "Res" suffix, this holds resolved text. It is reassigned in initialize so it
     * follows the current language.
     */
    var serverErrorDescRes: String? = ""
    var networkErrorDescRes: Int = -1
    var networkErrorToastRes: Int = -1
    var noDataErrorHeaderRes: Int = -1
    /**
     * Resolved text. init fills it from the no-data header resource.
     */
    var noDataErrorDescRes: String = ""
    var noDataErrorImg: Int = -1
    var noDataErrorImgDark: Int = -1
    /**
     * -1 is passed unchanged to bindErrorData.
     */
    var addBtnMsg: Int = -1


    var screenTitle: String = ""
    var gson = Gson()
    /**
     * The request key from the launch args. It is returned as the result key when data is passed
     * back on back press.
     */
    var reqKey: String = ""
    /**
     * Whether this list is empty decides how load failures are handled. handleSilentRefresh
     * replaces it with a new empty list.
     */
    var currentListData: ArrayList<ZPlatformContentPatternData> = arrayListOf()
    var oldListData: ArrayList<ZPlatformContentPatternData> = arrayListOf()
    /**
     * Overwritten on every doPerform call. onResultData uses its uniqueId to track download-all
     * progress.
     */
    var selectedItem: ZPlatformContentPatternData? = null
    /**
     * Captured from the "zpIndicatorView" item in bindTopNavigation. showHideToolbarProgress does
     * nothing until it is set.
     */
    var toolBarProgressBar: ZPlatformViewData? = null
    /**
     * Assigned only when a download-all starts, and read right after to request the document
     * writer.
     */
    private lateinit var zipFileName: String
    /**
     * The attachments of the latest download-all request. They are kept until onResultData
     * receives the target URI.
     */
    private var dataList: ArrayList<ZDPortalAttachmentData>? = null
    private var filesArray: ArrayList<String> = arrayListOf()

    /**
     * 1 means the first page. The failure handlers treat any other value as a load-more failure.
     */
    var fromIdx: Int = 1
    /**
     * The language seen at the last initialize or language-change resume. resumeFromBackStack
     * compares it with the current language.
     */
    private var localLanguage: String? = DeskCommonUtil.getInstance().getLanguage()
    var isSearchAvailale = true

    /**
     * Sets default error resources and texts. Subclasses may overwrite these fields after
     * construction.
     */
    init {
        this.currentModuleId = currentModuleId

        serverErrorHeaderRes = R.string.DeskPortal_Errormsg_server_error_general
        serverErrorDescRes =
            deskCommonUtil.getString(context, R.string.DeskPortal_errormsg_server_error_desc)

        networkErrorDescRes = R.string.DeskPortal_errormsg_no_network_connection_desc
        networkErrorToastRes = R.string.DeskPortal_errormsg_no_network_connection_toast

        noDataErrorHeaderRes = R.string.DeskPortal_Nodatamsg_general
        noDataErrorDescRes = deskCommonUtil.getString(context, noDataErrorHeaderRes)
        noDataErrorImg = R.drawable.zdp_ic_no_data
        noDataErrorImgDark = R.drawable.zdp_ic_no_data_night
        addBtnMsg = -1
    }

    /**
     * Re-resolves the error texts here because the language may have changed since construction,
     * then stores the handlers needed by later callbacks.
     */
    override fun initialize(
        args: Bundle?,
        onSuccess: () -> Unit,
        onFailure: (ZDPortalException) -> Unit,
        listUIHandler: ZPlatformOnListUIHandler,
        navigationHandler: ZPlatformOnNavigationHandler
    ) {
        serverErrorDescRes =
            deskCommonUtil.getString(context, R.string.DeskPortal_errormsg_server_error_desc)
        noDataErrorDescRes =
            deskCommonUtil.getString(context, R.string.DeskPortal_Nodatamsg_general)
        uiHandler = listUIHandler
        navHandler = navigationHandler

        savedInstanceBundle = listUIHandler.savedInstanceState

        if (savedInstanceBundle == null) {
            args?.getString("reqKey")?.let { reqKey = it }
            args?.getString("screenTitle")?.let { screenTitle = it }
        }
        // Both flags are read on every call. Bundle.getBoolean returns false for a missing key.
        args?.apply {
            isSearchEnabled = getBoolean(ZDPCommonConstants.BUNDLE_KEY_IS_GLOBAL_SEARCH)
            isHideSideMenu = getBoolean("isHideSideMenu")
        }

        localLanguage = deskCommonUtil.getLanguage()
    }
    /* ZPlatformListDataBridge api overridden methods */

    override fun resumeFromBackStack() {
        super.resumeFromBackStack()
        when {
            ZDPCommonUtil.getInstance(context).isAvailableInRemoveList(this) -> {
                navHandler?.onBackPressed()
            }
            currentModuleId != null -> {
                if (zdpCommonUtil.getCurrentSelectedModule()
                    != currentModuleId
                ) {
                    navHandler?.let {
                        val bundle = Bundle().apply {
                            putString(
                                "currentModuleId",
                                currentModuleId
                            )
                        }
                        it.setResult("reqKeySideMenu", bundle)
                    }
                }
            }
        }

        // Example: localLanguage is "en" and the app is now "fr". isLocaleChanged becomes true and
        // localLanguage becomes "fr", so the next resume does not restart again.
        if (deskCommonUtil.isLanguageChanged(localLanguage)) {
            isLocaleChanged = true
            localLanguage = deskCommonUtil.getLanguage()
            navHandler?.restartFragment()
        }
    }

    override fun bindSearch(searchData: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData>? {
        return super.bindSearch(searchData)
    }

    override fun getDiffUtil(): ZPlatformDiffUtil? {
        return super.getDiffUtil()
    }

    override fun getZPlatformSuggestionData(constraint: CharSequence): ArrayList<ZPlatformContentPatternData>? {
        return super.getZPlatformSuggestionData(constraint)
    }

    override fun bindItems(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData>? {
        return super.bindItems(data, items)
    }

    /**
     * Caches the label, progress and tick views by item uniqueId so updateDownloadALLProgress can
     * toggle them later. For a known status exactly one of the three is visible; with no status
     * stored, visibility is left unchanged.
     */
    fun bindAttachmentItems(data: ZPlatformContentPatternData, items: ArrayList<ZPlatformViewData>) {
        items.forEach {
            when (it.key) {
                "zpAttachmentDownloadLabel" -> {
                    downloadAllStatus.get(data.uniqueId)?.let { status ->
                        it.setHide(status != DownloadState.DOWNLOAD_NOT_STARTED)
                    }
                    // The label always gets its text, whatever the status.
                    downloadAllLabelViewMap.put(data.uniqueId, it)
                    it.setData(deskCommonUtil.getString(context, R.string.DeskPortal_Label_download_all))
                }
                "zpProgressView" -> {
                    downloadAllStatus.get(data.uniqueId)?.let { status ->
                        it.setHide(status != DownloadState.DOWNLOADING)
                    }
                    downloadAllProgressViewMap.put(data.uniqueId, it)
                }
                "zpTickIcon" -> {
                    downloadAllStatus.get(data.uniqueId)?.let { status ->
                        it.setHide(status != DownloadState.DOWNLOADED)
                    }
                    it.setBasicAccessibilityData(deskCommonUtil.getString(context, R.string.DeskPortal_Accessibility_Selected))
                    it.setImageData(null, deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_select))
                    downloadAllTickIconViewMap.put(data.uniqueId, it)
                }
            }
        }
    }

    override fun bindListItem(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData>? {
        return super.bindListItem(data, items)
    }

    override fun bindSectionItem(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData>? {
        return super.bindSectionItem(data, items)
    }

    override fun bindNestedListItem(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData>? {
        return super.bindNestedListItem(data, items)
    }

    override fun isItemCacheNeeded(): Boolean {
        return super.isItemCacheNeeded()
    }

    /**
     * Marks the error as showing, then delegates to bindErrorData. The image follows the current
     * theme and the header is formatted with searchString.
     */
    override fun bindDataError(
        stateType: ZPlatformUIProtoConstants.ZPUIStateType,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData>? {
        isErrorShowing = true
        val noDataErrorHeader: String = deskCommonUtil.getString(context, noDataErrorHeaderRes, searchString)
        return ZDPCommonUtil.getInstance(context).bindErrorData(
            stateType,
            items,
            serverErrorHeaderRes,
            serverErrorDescRes!!,
            noDataErrorHeader,
            addBtnMsg,
            0,
            noDataErrorDescRes,
            if (deskCommonUtil.isDarkTheme()) noDataErrorImgDark else noDataErrorImg
        )
    }


    /**
     * Configures items by key, leaves any other key untouched and returns the same list.
     */
    override fun bindTopNavigation(items: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData>? {
        items.forEach {
            when (it.key) {
                "zpback" -> {
                    it.setBasicAccessibilityData(deskCommonUtil.getString(context, R.string.DeskPortal_Accessibility_Back))
                    it.setImageData(null, deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_arrow_back))
                }
                "zpscreentitle" -> {
                    it.setData(screenTitle)
                }
                "zpMenu" -> {
                    it.setBasicAccessibilityData(deskCommonUtil.getString(context, R.string.DeskPortal_Dashboard_title_menu))
                    // Hidden if this screen hides the side menu or if the side menu is disabled
                    // globally.
                    it.setHide(isHideSideMenu || !deskCommonUtil.isSideMenuEnabled())
                    it.setImageData(null, deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_menu_hamburger))
                }
                "zpsearchicon" -> {
                    it.setBasicAccessibilityData(deskCommonUtil.getString(context, R.string.DeskPortal_Accessibility_GlobalSearch))
                    it.setImageData(null, deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_action_search))
                    // Hidden if search is unavailable here, if the side menu is hidden, or if
                    // global search is disabled.
                    it.setHide(isSearchAvailale.not() || isHideSideMenu || !deskCommonUtil.isGlobalSearchEnabled())
                }
                "zpLanguageHolder" -> {
                    it.setHide(deskCommonUtil.isLangChooserEnabled(context).not())
                }
                "zpLanguage" -> {
                    // Shows the display name of localLanguage.
                    it.setData(ZDPCommonUtil.getInstance(context).getDisplayLanguage(localLanguage!!))
                }
                "zpLanguageDownArrow" -> {
                    it.setBasicAccessibilityData(accessibilityStatus = ZPlatformViewData.AccessibilityStatus.DISABLE_ACCESSIBILITY)
                    it.setImageData(null, DeskCommonUtil.getInstance().getDrawable(context,R.drawable.zdp_ic_arrow_down))
                }
                "zpIndicatorView" -> {
                    // Kept so showHideToolbarProgress can toggle and push this view later.
                    this.toolBarProgressBar = it
                }
            }
        }
        return items
    }

    override fun getZPlatformViewPagerData(
        reqKey: String,
        tabId: String
    ): ArrayList<ZPlatformPageContentPatternData>? {
        return super.getZPlatformViewPagerData(reqKey, tabId)
    }

    /**
     * The default is an empty bundle. Subclasses add the data returned when
     * needToPassDataOnBackPress is set.
     */
    open fun getBundleForBackPress(): Bundle {
        return Bundle()
    }

    /**
     * Leaves the removal list first, then returns (false, (reqKey, bundle)) when data must go
     * back. Otherwise it defers to the bridge default.
     */
    override fun onBackPressed(): Pair<Boolean, Pair<String, Bundle>?>? {
        ZDPCommonUtil.getInstance(context).removeFromRemoveList(this)
        return if (needToPassDataOnBackPress) {
            Pair(false, Pair(reqKey, getBundleForBackPress()))
        } else {
            super.onBackPressed()
        }
    }

    override fun onWebContentLoaded(tagName: String, uniqueId: String) {
        super.onWebContentLoaded(tagName, uniqueId)
    }

    override fun onListRendered() {
        super.onListRendered()
    }

    /**
     * Every request key first records data as selectedItem, including keys that do not use it.
     */
    override fun doPerform(requestKey: String, data: ZPlatformPatternData?) {
        selectedItem = data as ZPlatformContentPatternData?
        when (requestKey) {
            "backPress" -> {
                navHandler?.onBackPressed()
            }
            "zpsearch" -> {
                // The event follows the module. For example, KB_ID gives KB_SEARCH_CLICK, and a
                // null or unmatched module gives HOME_SEARCH_CLICK.
                triggerAnEvent(
                    when {
                        currentModuleId == ZDPCommonConstants.KB_ID -> {
                            ZDPEvents.EventName.KB_SEARCH_CLICK
                        }
                        currentModuleId == ZDPCommonConstants.COMMUNITY_ID -> {
                            ZDPEvents.EventName.COMMUNITY_SEARCH_CLICK
                        }
                        currentModuleId == ZDPCommonConstants.TICKETS_ID -> {
                            ZDPEvents.EventName.TICKETS_SEARCH_CLICK
                        }
                        else -> {
                            ZDPEvents.EventName.HOME_SEARCH_CLICK
                        }
                    },
                    null
                )
                // Search, menu and language chooser all add a screen, passing
                // getBundle(requestKey).
                navHandler?.startNavigation(ZPlatformNavigationData.invoke()
                    .add()
                    .passData(getBundle(requestKey))
                    .build())
            }
            "onMenuClick" -> {
                navHandler?.startNavigation(ZPlatformNavigationData.invoke()
                    .add()
                    .passData(getBundle(requestKey))
                    .build())
            }
            "onLangChoserClick" -> {
                navHandler?.startNavigation(ZPlatformNavigationData.invoke()
                    .add()
                    .passData(getBundle(requestKey))
                    .build())
            }
            "zpRetry" -> {
                retryAction()
            }
            "zpAttachmentDownloadAll" -> {
                // Runs only when the subclass returns attachments; with the default null nothing
                // happens. The document-writer request carries this request key, so its result
                // comes back to onResultData as "zpAttachmentDownloadAll".
                getAttachmentData(data!!)?.let { attachmentData ->
                    zipFileName = deskFileHandler.buildZipFileName(context, Locale.getDefault())
                    navHandler?.startNavigation(
                        ZPlatformNavigationData.invoke()
                            .setRequestKey(requestKey)
                            .setNavigationKey("startDocumentWriter")
                            .setDocumentWriterData(zipFileName,deskCommonUtil.getAttachmentType(zipFileName))
                            .build()
                    )
                    dataList = attachmentData
                }
            }
        }
    }

    /**
     * For a download-all result, the URI from the result intent is the destination. The item goes
     * to DOWNLOADING, then to DOWNLOADED on success or back to DOWNLOAD_NOT_STARTED on failure.
     * The event reports the first attachment's type.
     */
    override fun onResultData(requestKey: String, resultData: Bundle?) {
        super.onResultData(requestKey, resultData)
        when ( requestKey == "zpAttachmentDownloadAll") {
            true -> {
                (resultData?.get("ZPlatformResultIntent") as Intent?)?.data?.let { uri ->
                    zdpCommonUtil.triggerAttachmentEvent(true, dataList?.get(0)?.type)
                    selectedItem?.let { item ->
                        updateDownloadALLProgress(DownloadState.DOWNLOADING, item.uniqueId)
                        dataList?.let {
                            attachmentUtil.downloadAll(
                                it, uri,
                                {
                                    updateDownloadALLProgress(DownloadState.DOWNLOADED, item.uniqueId)
                                },
                                {
                                    updateDownloadALLProgress(DownloadState.DOWNLOAD_NOT_STARTED, item.uniqueId)
                                }
                            )
                        }
                    }
                }
            }
            else -> {
                // Any other result key triggers a silent refresh only when it carries needRefresh
                // set to true.
                resultData?.apply {
                    if (getBoolean("needRefresh")) {
                        handleSilentRefresh()
                    }
                }
            }
        }

    }

    override fun onTextSubmit(reqKey: String, actionId: String, data: String) {
        super.onTextSubmit(reqKey, actionId, data)
    }

    override fun onTextChange(reqKey: String, data: String, viewData: String) {
        super.onTextChange(reqKey, data, viewData)
    }

    override fun onFocusChange(reqKey: String, data: String?, isFocused: Boolean) {
        super.onFocusChange(reqKey, data, isFocused)
    }

    override fun onCheckedChange(reqKey: String, data: String?, isChecked: Boolean) {
        super.onCheckedChange(reqKey, data, isChecked)
    }

    override fun passData(): Bundle? {
        return super.passData()
    }



    /* Other methods */

    open fun getBundle(requestKey: String): Bundle {
        val bundle = Bundle()
        bundle.putString("reqKey", requestKey)

        when(requestKey){

            "onLangChoserClick" ->
            {
                val langListData: LinkedHashMap<String, String> = zdpCommonUtil.getMapForLangMenu()
                val screenTitle: String = deskCommonUtil.getString(context, R.string.DeskPortal_Dashboard_lang_title)
                bundle.putAll(zdpCommonUtil.getBundleForPickList(langListData, screenTitle, localLanguage))
            }

            "zpsearch" ->
            {
                bundle.putString("currentModule", currentModuleId)
                bundle.putString("kbSearchCategoryId", currentKBSearchCategory)
                bundle.putString("communitySearchCategoryId", currentCommunitySearchCategory)

            }
        }

        return bundle
    }

    // Subclasses reload their data here when the user taps retry
    open fun retryAction() {

    }

    /**
     * Example trace. With data and error code 101, a toast appears and the list stays. With data
     * and fromIdx 3, only load-more is disabled. With data and fromIdx 1, or with no data, the
     * list is cleared and the failure is reported.
     */
    fun checkDataAndInvokeOnFail(
        onFailure: ((exception: ZDPortalException) -> Unit),
        exception: ZDPortalException?
    ) {
        when {
            currentListData.isNotEmpty() ->
                when {
                        exception?.errorCode == 101 ->
                            invokeOnFail(onFailure, exception, true)
                        fromIdx != 1 ->
                            uiHandler?.enableLoadMore(false)
                        else ->
                        {
                            currentListData.clear()
                            invokeOnFail(onFailure, exception)
                        }

                }
            else -> {
                currentListData.clear()
                invokeOnFail(onFailure, exception)
            }
        }
    }

    /**
     * Applies the same decision table as checkDataAndInvokeOnFail: error code 101, then fromIdx,
     * then clearing and reporting.
     */
    fun handleListError(
        onFailure: ((exception: ZDPortalException) -> Unit),
        exception: ZDPortalException?
    ) {
        when {
            currentListData.isNotEmpty() ->
                when {
                        exception?.errorCode == 101 ->
                            invokeOnFail(onFailure, exception, true)
                        fromIdx != 1 ->
                            uiHandler?.enableLoadMore(false)
                        else ->
                        {
                            currentListData.clear()
                            invokeOnFail(onFailure, exception)
                        }

                }
            else -> {
                currentListData.clear()
                invokeOnFail(onFailure, exception)
            }
        }
    }

    /**
     * Always hides the toolbar progress and disables load-more first. A null isToastError is
     * treated like false, which clears the UI data and passes the exception to the shared failure
     * handler.
     */
    fun invokeOnFail(onfailure: ((ZDPortalException) -> Unit), exception: ZDPortalException?, isToastError: Boolean? = false) {
        showHideToolbarProgress(false)
        uiHandler?.enableLoadMore(false)

        when {
            isToastError == true -> {
                uiHandler?.let {
                    it.showToast(deskCommonUtil.getString(context, ZDPCommonUtil.getInstance(context).getErrorMessage(exception, serverErrorHeaderRes, networkErrorToastRes, noDataErrorHeaderRes)))
                }
            }
            else -> {
                uiHandler?.clearData()
                ZDPCommonUtil.getInstance(context).invokeOnFail(onfailure, exception, isToastError)
            }
        }
    }

    /**
     * Open so subclasses can change how events fire. The default forwards all four arguments to
     * checkAndTriggerEvent.
     */
    open fun triggerAnEvent(eventName: ZDPEvents.EventName, eventScreen: ZDPEvents.EventScreen?, eventSource: ZDPEvents.EventSource? = null, eventData: String? = null) {
        deskCommonUtil.checkAndTriggerEvent(eventName, eventScreen, eventSource, eventData)
    }

    /**
     * These view maps and the status map are keyed by item uniqueId. The status survives
     * rebinding, so bindAttachmentItems restores the right visibility.
     */
    private val downloadAllLabelViewMap = hashMapOf<String, ZPlatformViewData>()
    private val downloadAllProgressViewMap = hashMapOf<String, ZPlatformViewData>()
    private val downloadAllTickIconViewMap = hashMapOf<String, ZPlatformViewData>()
    private val downloadAllStatus = hashMapOf<String, DownloadState>()
    var attachmentsBridge = hashMapOf<String, ZDPortalAttachmentsBridge>()
    /**
     * Records the state first, then updates only the views already bound for this id. It pushes
     * them in a pattern whose id and data are both articleId.
     */
    fun updateDownloadALLProgress(downloadState: DownloadState, articleId: String) {
        downloadAllStatus.put(articleId, downloadState)
        val updatedViews = arrayListOf<ZPlatformViewData>()
        downloadAllLabelViewMap.get(articleId)?.let {
            it.setHide(downloadState != DownloadState.DOWNLOAD_NOT_STARTED)
            updatedViews.add(it)
        }
        downloadAllTickIconViewMap.get(articleId)?.let {
            it.setHide(downloadState != DownloadState.DOWNLOADED)
            updatedViews.add(it)
        }
        downloadAllProgressViewMap.get(articleId)?.let {
            it.setHide(downloadState != DownloadState.DOWNLOADING)
            updatedViews.add(it)
        }
        uiHandler?.updateData(
            ZPlatformContentPatternData(
                articleId,
                articleId
            ),
            updatedViews
        )
    }

    /**
     * Resolves the logo URL for the tag and hands the listener a Pair of the tag and the URL,
     * which may be null. The alt text is not used.
     */
    override fun downloadImage(tag: String, listener: ((data: Any) -> Unit)) {
        deskCommonUtil.buildLogoURL(context, tag, object : ImgURLCallbackWithTagAlt {
            override fun onUpdate(url: String?, altText: String?) {
                listener.invoke(Pair(tag, url))
            }
        })
    }

    /**
     * Returning null, the default, makes "zpAttachmentDownloadAll" do nothing.
     */
    open fun getAttachmentData(data: ZPlatformContentPatternData): ArrayList<ZDPortalAttachmentData>? {
        return null
    }

    /**
     * Resets paging to the first page and replaces the list before refreshing. So, for example, a
     * failure during that reload is handled as a first-page failure.
     */
    open fun handleSilentRefresh() {
        showHideToolbarProgress(true)
        fromIdx = 1
        currentListData = arrayListOf()
        uiHandler?.refresh()
    }

    /**
     * Does nothing until bindTopNavigation has captured the indicator view.
     */
    fun showHideToolbarProgress(show: Boolean) {
        toolBarProgressBar?.let {
            it.setHide(show.not())
            uiHandler?.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar, it)
        }
    }

    /**
     * Delegates to bindPoweredBy to fill the bottom navigation items.
     */
    override fun bindBottomNavigation(items: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        return ZDPCommonUtil.getInstance(context).bindPoweredBy(items)
    }
}
