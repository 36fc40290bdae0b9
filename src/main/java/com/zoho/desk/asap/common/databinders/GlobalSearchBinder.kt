/*
 * Drives a global search screen: a tab pager of search pages plus a top bar with a search field, a
 * clear icon and a mic icon. initialize reads the current module and category ids.
 * getZPlatformHeaderData then builds the page list lazily, and getZPlatformViewPagerData hands
 * that same list to the pager. Typing and page swipes each start DelayedSearchAction on an IO
 * coroutine. Speech input goes out through navigation and comes back in onResultData under the
 * same request key.
 */
package com.zoho.desk.asap.common.databinders

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.text.TextUtils
import com.zoho.desk.asap.common.R
import com.zoho.desk.asap.common.utils.DeskCommonUtil
import com.zoho.desk.asap.common.utils.ZDPCommonConstants
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPageContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnDetailUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants.ZPSegmentType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class GlobalSearchBinder(private val mContext: Context) : ZDPortalDetailsBinder(mContext) {

    lateinit var searchField: ZPlatformViewData
    lateinit var clearIconView: ZPlatformViewData
    lateinit var micIconView: ZPlatformViewData
    /**
     * These page ids are what currentModule is compared against when populateSearchPages decides
     * which module pages to list.
     */
    private val allPageId = "101"
    private val kbPageId = "102"
    private val communityPageId = "103"
    private val ticketPageId = "104"
    private var searchText: String? = null
    /**
     * Kept parallel to pages, with the same order and length, because bindItems turns
     * currentModule into a tab index through this list.
     */
    private val tabIds = arrayListOf<String>()
    /**
     * Null until the user changes page; after that, the user's choice takes priority over the tab
     * derived from currentModule.
     */
    private var selectedPosition: Int? = null
    private var currentModule: String? = null
    private var kbCategoryId: String? = null
    private var communityCategoryId: String? = null


    /**
     * Pages are built only on the first call, or after they were cleared; either way the same
     * header pattern "1" is returned.
     */
    override fun getZPlatformHeaderData(
        onSuccess: (ZPlatformContentPatternData) -> Unit, onError: (Any?) -> Unit
    ) {
        if (pages.isNotEmpty()) {
            onSuccess.invoke(
                ZPlatformContentPatternData("1")
            )
        } else {
            populateSearchPages()
            onSuccess.invoke(
                ZPlatformContentPatternData("1")
            )
        }
    }

    private val pages = arrayListOf<ZPlatformPageContentPatternData>()

    /**
     * Rebuilds pages and tabIds from scratch, so a repeated call does not duplicate tabs. The same
     * params Bundle is passed to every page created here.
     */
    private fun populateSearchPages() {
        pages.clear()
        val params = Bundle()
        val globalSearchPages = arrayListOf<String>()
        params.putBoolean(ZDPCommonConstants.BUNDLE_KEY_IS_GLOBAL_SEARCH, true)
        params.putBoolean("isHideSideMenu", true)
        tabIds.clear()
        // With module based search, only the page of the current module is listed
        if (zdpCommonUtil.isKBAvailable()) {
            // The condition reduces to: module-based search is off, or currentModule is null, or
            // currentModule equals kbPageId. For example, with module-based search on and
            // currentModule "103", the KB page is skipped.
            if (!(deskCommonUtil.isModuleBasedSearchEnabled() && (!deskCommonUtil.isModuleBasedSearchEnabled() || (currentModule != null && currentModule != kbPageId)))) {
                params.putString("kbSearchCategoryId", kbCategoryId)
                val title =
                    deskCommonUtil.getString(mContext, R.string.DeskPortal_Dashboard_helpcenter_title)
                pages.add(
                    ZPlatformPageContentPatternData(
                        kbPageId,
                        "kbArticleChildListScreen",
                        params,
                        title
                    )
                )
                globalSearchPages.add("SOLUTIONS")
                tabIds.add(ZDPCommonConstants.KB_ID)
            }
        }

        if (zdpCommonUtil.isCommunityAvailable()) {
            // Same rule as the KB page, but matched against communityPageId.
            if (!(deskCommonUtil.isModuleBasedSearchEnabled() && (!deskCommonUtil.isModuleBasedSearchEnabled() || (currentModule != null && currentModule != communityPageId)))) {
                params.putString("sortOption", "122333")
                params.putString("communitySearchCategoryId", communityCategoryId)
                val title = deskCommonUtil.getString(mContext, R.string.DeskPortal_Dashboard_community_title)
                pages.add(
                    ZPlatformPageContentPatternData(
                        communityPageId,
                        "communityGlobalSearchTopicListScreen",
                        params,
                        title
                    )
                )
                globalSearchPages.add("COMMUNITY")
                tabIds.add(ZDPCommonConstants.COMMUNITY_ID)
            }
        }

        if (prefUtil.isUserSignedIn) {
            // Same rule again, matched against ticketPageId, and only for a signed-in user.
            if (!(deskCommonUtil.isModuleBasedSearchEnabled() && (!deskCommonUtil.isModuleBasedSearchEnabled() || (currentModule != null && currentModule != ticketPageId)))) {
                params.putString("sortOption", "122333")
                val title =
                    deskCommonUtil.getString(mContext, R.string.DeskPortal_Dashboard_myticket_title)
                pages.add(
                    ZPlatformPageContentPatternData(
                        ticketPageId,
                        "ticketChildListScreen",
                        params,
                        title
                    )
                )
                globalSearchPages.add("CASES")
                tabIds.add(ZDPCommonConstants.TICKETS_ID)
            }
        }
        // An All tab needs at least two module pages, a signed-in user and an empty department id.
        // It is inserted at index 0 in both lists to keep them aligned, and globalSearchPages
        // names the module pages added above.
        if (pages.size > 1 && prefUtil.isUserSignedIn && TextUtils.isEmpty(prefUtil.departmentId)) {
            // With module-based search on, All is added only when no module was passed in.
            if (deskCommonUtil.isModuleBasedSearchEnabled()) {
                if (deskCommonUtil.isModuleBasedSearchEnabled() && currentModule == null) {
                    params.putStringArrayList("globalSearchPages", globalSearchPages)
                    val title = deskCommonUtil.getString(mContext, R.string.DeskPortal_Community_sub_forum_filter_all)
                    pages.add(0, ZPlatformPageContentPatternData(allPageId, "globalSearchAllChildListScreen", params, title))
                    tabIds.add(0, ZDPCommonConstants.ALL_ID)
                }
            } else {
                params.putStringArrayList("globalSearchPages", globalSearchPages)
                val title =
                    deskCommonUtil.getString(mContext, R.string.DeskPortal_Community_sub_forum_filter_all)
                pages.add(0,
                    ZPlatformPageContentPatternData(
                        allPageId,
                        "globalSearchAllChildListScreen",
                        params,
                        title
                    )
                )
                tabIds.add(0, ZDPCommonConstants.ALL_ID)
            }
        }
    }

    /**
     * Returns the live list, so a later populateSearchPages call changes what this returned.
     */
    override fun getZPlatformViewPagerData(
        viewType: String,
        pageType: String
    ): ArrayList<ZPlatformPageContentPatternData> {
        return pages
    }

    /**
     * Rebuilding after a locale change re-reads the localized tab titles.
     */
    override fun resumeFromBackStack() {
        super.resumeFromBackStack()
        if (isLocaleChanged()) {
            populateSearchPages()
        }
    }

    override fun bindItems(
        data: ZPlatformContentPatternData,
        viewDataList: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        // When opened from a module with module-based search on, the stack holder view is hidden.
        if (currentModule != null) {
            val stackHolder = viewDataList.find { it.key == "baseStackHolder" }
            stackHolder?.hide = deskCommonUtil.isModuleBasedSearchEnabled()
        }
        // For example, with tabIds [ALL, KB, COMMUNITY], no swipe yet and currentModule equal to
        // COMMUNITY_ID, the selected index is 2. If currentModule is null or not in the list,
        // indexOf yields -1.
        val tabView = viewDataList.find { it.key == "global-TabViewPagingLayout" }
        tabView?.setData(
            selectedPos = (selectedPosition ?: tabIds.indexOf(currentModule))
        )
        return viewDataList
    }


    override fun initialize(
        params: Bundle?,
        onLoaded: () -> Unit,
        onReInstall: (Any?) -> Unit,
        ui: ZPlatformOnDetailUIHandler,
        nav: ZPlatformOnNavigationHandler
    ) {
        super.initialize(params, onLoaded, onReInstall, ui, nav)
        // These values are read by populateSearchPages, so they must be set before
        // getZPlatformHeaderData first builds the pages.
        currentModule = params?.getString("currentModule")
        kbCategoryId = params?.getString("kbSearchCategoryId")
        communityCategoryId = params?.getString("communitySearchCategoryId")
        ui.renderSegmentUI(ZPSegmentType.topNavigationBar)
        ui.renderSegmentUI(ZPSegmentType.container)
        ui.renderSegmentUI(ZPSegmentType.bottomNavigationBar)
        onLoaded.invoke()
    }

    /**
     * Captures the search field and both icons into lateinit fields, which doPerform, onResultData
     * and onTextChange use later; those calls throw if they run before this bind.
     */
    override fun bindTopNavigation(viewDataList: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        super.bindTopNavigation(viewDataList)
        viewDataList.forEach {
            when (it.key) {
                "zpsearcheditfield" -> {
                    searchField = it
                    uiHandler?.requestFocusItemUI(it.key)
                    val placeholderText = deskCommonUtil.getString(mContext, R.string.DeskPortal_Options_search)
                    it.setData(
                        stringVal = searchText ?: "", placeHolder = placeholderText
                    )
                }
                "zpclearicon" -> {
                    it.setBasicAccessibilityData(
                        deskCommonUtil.getString(
                            context,
                            R.string.DeskPortal_Accessibility_Clear
                        )
                    )
                    it.hide = searchText.isNullOrBlank()
                    clearIconView = it
                    it.setImageData(imageIcon = deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_close))
                }
                "zpSpeechIcon" -> {
                    it.setBasicAccessibilityData(
                        deskCommonUtil.getString(
                            context,
                            R.string.DeskPortal_Accessibility_VoiceToSearch
                        )
                    )
                    // The mic shows only when voice search is enabled and the text is blank, so it
                    // never shows at the same time as the clear icon.
                    it.hide = !deskCommonUtil.isVoiceToSearchEnabled() || !searchText.isNullOrBlank()
                    micIconView = it
                    it.setImageData(imageIcon = DeskCommonUtil.getInstance().getDrawable(context, R.drawable.zdp_ic_mic))
                }
            }
        }

        return viewDataList
    }

    override fun doPerform(viewKey: String, data: ZPlatformPatternData?) {
        super.doPerform(viewKey, data)
        when (viewKey) {
            "clearSearch" -> {
                // Only the field's displayed value is reset here; focus is then requested again so
                // typing can continue.
                uiHandler?.updateSegmentItemUI(
                    ZPSegmentType.topNavigationBar,
                    searchField.setData(stringVal = "")
                )
                uiHandler?.requestFocusItemUI("zpsearcheditfield")
            }
            "onSpeechClick" -> {
                // The request key is this viewKey, "onSpeechClick", which is why onResultData
                // matches on that same string.
                navHandler?.startNavigation(ZPlatformNavigationData.invoke().setRequestKey(viewKey).setNavigationKey("startSpeechRecognizerAction").setSpeechIndentLanguage(DeskCommonUtil.getInstance().language).build())
            }
        }
    }

    override fun onResultData(requestKey: String, resultData: Bundle?) {
        super.onResultData(requestKey, resultData)
        when (requestKey) {
            "onSpeechClick" -> {
                // The recognizer Intent's first candidate becomes the field's text.
                val data = resultData?.getParcelable<Intent>("ZPlatformResultIntent")
                data?.let {
                    it.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                        ?.let { searchWords ->
                            val searchData = searchField.setData(
                                stringVal = searchWords[0]
                            )
                            uiHandler?.updateSegmentItemUI(
                                ZPSegmentType.topNavigationBar,
                                searchData
                            )
                        }
                }
            }
        }
    }

    override fun onTextChange(
        position: String,
        viewKey: String,
        text: String?
    ) {
        super.onTextChange(position, viewKey, text)
        // True only when at least one side is non-blank and the two differ, with null treated as
        // "". For example, null to "  " gives false, and "ab" to "abc" gives true.
        val isTextChanged = (!searchText.isNullOrBlank() || (!text.isNullOrBlank())) && (searchText
            ?: "") != (text ?: "")

        val isTextCleared = text.isNullOrEmpty()
        // The icons change only when the field switches between empty and filled
        if (isTextCleared != searchText.isNullOrEmpty()) {
            uiHandler?.let { handler ->
                clearIconView.hide = isTextCleared
                micIconView.hide = !deskCommonUtil.isVoiceToSearchEnabled() || !isTextCleared
                handler.updateSegmentItemUI(
                    ZPSegmentType.topNavigationBar,
                    listOf(clearIconView, micIconView)
                )
            }
        }
        // Must come after both comparisons above, because they rely on the previous text.
        searchText = text
        if (isTextChanged) {
            // Each qualifying change starts its own coroutine; after 500 ms each one runs
            // DelayedSearchAction off the main thread.
            CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
                delay(500L)
                DelayedSearchAction().execute()
            }
        }
    }

    override fun onPageSelected(position: String, viewKey: String, pageNumber: Int) {
        super.onPageSelected(position, viewKey, pageNumber)
        // Stored so that a later bindItems keeps the tab the user picked.
        selectedPosition = pageNumber
        CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
            // A zero delay only suspends briefly, so the search runs on the IO dispatcher right
            // after the page change.
            delay(0L)
            DelayedSearchAction().execute()
        }
    }


}
