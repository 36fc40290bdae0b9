/*
 * Drives a knowledge-base article list screen: initialize reads the screen arguments to choose a
 * category, tag, sorted list, previous/next list or search mode and sets the empty-state visuals.
 * getZPlatformListData then picks the repository call for the next page, and checkAndRenderList
 * turns a fetched page into pattern items. The paging offset fromIdx, the cached currentListData
 * and the load-more flag are shared across these calls, so initialize must run before the first
 * fetch. onResultData restarts paging when a new search string arrives, and doPerform logs a click
 * event and navigates when an article is opened.
 */
package com.zoho.desk.asap.kb.databinders

import android.content.Context
import android.os.Bundle

import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.api.localdata.ApiResponseHandler
import com.zoho.desk.asap.asap_community.databinders.ListRefreshHandler
import com.zoho.desk.asap.common.R
import com.zoho.desk.asap.common.utils.ZDPCommonConstants
import com.zoho.desk.asap.common.utils.ZDPEvents
import com.zoho.desk.asap.kb.entities.KBArticleEntity
import com.zoho.desk.asap.kb.utils.KBCacheHolder
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

/**
 * articleType selects the fetch branch, articleData feeds the previous/next request and the
 * show-more bundle, and articleLocale, by default the locale ApiResponseHandler reports for c, is
 * handed to ClickHandler.
 */
class ArticlesListBinder @JvmOverloads constructor(
    c: Context,
    var articleType: String? = null,
    var articleData: KBArticleEntity? = null,
    articleLocale: String = ApiResponseHandler.getInstance()
        .getLocale(c),
    var canHideSideMenu: Boolean = false,
    var onArticleClicked: (() -> Unit) = {},
    var onArticlesLoaded: ((Boolean) -> Unit)? = null
) : ClickHandler(c, articleLocale) {

    // "-1" stands for no category and is checked both when fetching and at the end of initialize.
    private var categoryId = "-1"
    // Page size used only by the sorted-list requests; initialize raises it to 50 for full lists.
    private var limit = 5
    // Set by initialize when any of the categoryId, kbSearchCategoryId, listType or selectedTag
    // arguments is present.
    private var isFullList = false
    private var searchCategory: String? = null
    // Written by checkAndRenderList and read here to decide whether a load-more request may go
    // out.
    private var isLoadMoreAvailable = false


    override fun getZPlatformListData(
        onListSuccess: (ArrayList<ZPlatformContentPatternData>) -> Unit,
        onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit,
        search: String?,
        isLoadMore: Boolean
    ) {
        // A first-page call with cached items returns the cache without a request; onResultData
        // clears the cache so that a new search does reach the repository.
        if (!isLoadMore && currentListData.isNotEmpty()) {
            onListSuccess(currentListData)
            return
        }
        // A load-more call with no further pages falls through without calling either callback.
        if (!isLoadMore || isLoadMoreAvailable) {
            // Reset before each request; checkAndRenderList sets it back to true when a page has
            // items.
            this.listHasData = false
            val v1 = ListRefreshHandler(this, onListSuccess, onFail)
            val v2 = ComponentListener(this, onFail, 2)
            when (articleType) {
                "prevNextArticles" -> {
                    // Previous/next lists take the article's category name as title when it has
                    // one.
                    articleData?.categoryName?.let {
                        this.screenTitle = it
                    }
                    isHideSideMenu = canHideSideMenu
                    // This request is based on articleData, not on fromIdx.
                    kbRepository.getPrevNextArticles(articleData, v1, v2)
                }
                "popularArticles", "mostViewedArticles", "recentArticles" -> {
                    // articleType cannot be null here because the when branch matched it against a
                    // literal.
                    kbRepository.getArticlesWithSortBy(categoryId, fromIdx, limit, articleType!!, v1, v2)
                }
                else -> {
                    // A selected tag wins over the category and search branches, with categoryId
                    // still passed along.
                    if (selectedTag != null) {
                        kbRepository.getArticlesByTags(categoryId, selectedTag!!, fromIdx, v1, v2)
                    } else {
                        // "-1" means no category is chosen, so the list comes from a search
                        if (categoryId != "-1") {
                            kbRepository.getArticles(categoryId, fromIdx, v1, v2)
                        } else {
                            // A null or blank search string sends no request: the empty state
                            // switches to the start-search visuals and noData is reported.
                            searchString?.takeIf { it.isNotBlank() }?.let {
                                noDataErrorImg = R.drawable.zdp_ic_error_search
                                noDataErrorImgDark = R.drawable.zdp_ic_error_search_night
                                noDataErrorHeaderRes = R.string.DeskPortal_errormsg_no_matching_results
                                noDataErrorDescRes = ""
                                // Search pages go to SearchResultCallback rather than
                                // ListRefreshHandler, scoped by searchCategory, which may be null.
                                kbRepository.searchArticles(
                                    it, fromIdx, searchCategory, false,
                                    SearchResultCallback(this, onListSuccess, onFail), v2
                                )
                            } ?: let {
                                noDataErrorImg = R.drawable.zdp_ic_start_search
                                noDataErrorImgDark = R.drawable.zdp_ic_start_search_night
                                noDataErrorHeaderRes = R.string.DeskPortal_Label_start_search
                                noDataErrorDescRes = ""
                                onFail(ZPlatformUIProtoConstants.ZPUIStateType.noData)
                            }
                        }
                    }
                }
            }
        }
    }

    // Converts one fetched page into pattern items, updates the cache and offset, and reports the
    // page or an empty state.
    fun checkAndRenderList(
        articleList: List<KBArticleEntity>,
        isLoadMoreAvail: Boolean,
        isBgRefreshing: Boolean,
        onListSuccess: (ArrayList<ZPlatformContentPatternData>) -> Unit,
        onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit
    ) {
        if (!articleList.isNullOrEmpty()) {
            // The first article's rootCategoryId and the current categoryId are passed to
            // setSearchCategory.
            setSearchCategory(articleList.get(0).rootCategoryId, categoryId)
        }
        val dataList = ArrayList<ZPlatformContentPatternData>()
        // A background refresh turns load-more off even if the server has more; with
        // isLoadMoreAvail true and isBgRefreshing true the flag becomes false.
        isLoadMoreAvailable = isLoadMoreAvail && !isBgRefreshing

        articleList.forEach {
            // Articles without an id fall back to their rowId as the item key.
            val itemId = it.id ?: it.rowId.toString()
            dataList.add(ZPlatformContentPatternData(itemId, it))
        }
        // For previous/next lists, a trailing show-more item is added when more exist; otherwise
        // the last article's pattern key becomes lastArticlePattern.
        if (articleType == "prevNextArticles") {
            if (isLoadMoreAvail) {
                dataList.add(
                    ZPlatformContentPatternData(
                        "",
                        "",
                        "zpShowMorePattern"
                    )
                )
            } else {
                dataList.lastOrNull()?.patternKey = "lastArticlePattern"
            }
        }

        // fromIdx 1 means a first page, so the cache is replaced; later pages append to it.
        if (fromIdx == 1) {
            currentListData.clear()
        }
        currentListData.addAll(dataList)

        if (!isBgRefreshing) {
            // The offset counts articles only, not the show-more item: starting at 1 with 50
            // articles, the next page starts at 51. Background refreshes leave it unchanged.
            fromIdx += articleList.size
        }

        // An empty page during a background refresh is silent; otherwise it is reported as error
        // 104 "No data".
        if (dataList.isNotEmpty()) {
            listHasData = true
            onListSuccess(dataList)
            // Receives true when the page held at least 5 articles, e.g. 5 gives true and 4 gives
            // false.
            onArticlesLoaded?.invoke(articleList.size >= 5)
        } else if (!isBgRefreshing) {
            invokeOnFail(onFail, ZDPortalException(104, "No data"))
        }
        // Runs on every path, including empty pages.
        uiHandler?.enableLoadMore(isLoadMoreAvailable)
    }


    // Sets empty-state text and images, resets paging, reads the arguments and renders the list
    // segments.
    override fun initialize(
        arguments: Bundle?,
        onSuccess: (() -> Unit),
        onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit,
        listUIHandler: ZPlatformOnListUIHandler,
        navigationHandler: ZPlatformOnNavigationHandler
    ) {
        super.initialize(arguments, onSuccess, onFail, listUIHandler, navigationHandler)
        noDataErrorHeaderRes = com.zoho.desk.asap.kb.R.string.DeskPortal_Errormsg_no_articles
        // After a locale change, the locale comes from KBCacheHolder and the description names
        // that locale's language.
        if (isLocaleChanged) {
            articleLocale = KBCacheHolder.getInstance().getLocaleFor(c)
            noDataErrorImg = com.zoho.desk.asap.kb.R.drawable.zdp_ic_lang_error
            noDataErrorImgDark = com.zoho.desk.asap.kb.R.drawable.zdp_ic_lang_error_night
            noDataErrorDescRes = deskCommonUtil.getString(
                context,
                com.zoho.desk.asap.kb.R.string.DeskPortal_Helpcenter_articles_not_available_for_lang,
                zdpCommonUtil.getLanguageFromLocale(articleLocale)
            )
        } else {
            noDataErrorDescRes = ""
            noDataErrorImg = com.zoho.desk.asap.kb.R.drawable.zdp_ic_no_article
            noDataErrorImgDark = com.zoho.desk.asap.kb.R.drawable.zdp_ic_no_article_night
        }
        onSuccess()
        // Resetting to 1 makes the next fetch start at the first page and makes checkAndRenderList
        // clear the cache.
        fromIdx = 1
        // Arguments are read only when there is no saved instance bundle; a restored screen keeps
        // its current fields.
        savedInstanceBundle ?: let {
            screenTitle =
                deskCommonUtil.getString(context, R.string.DeskPortal_Dashboard_helpcenter_title)
            arguments?.getString("categoryId")?.let {
                categoryId = it
                isFullList = true
            }
            arguments?.getString("kbSearchCategoryId")?.let {
                searchCategory = it
                isFullList = true
            }

            arguments?.getString("listType")?.let {
                articleType = it
                isFullList = true
            }
            // Falls back to the help center title when no categoryName is given.
            arguments?.getString("categoryName", screenTitle)?.let {
                screenTitle = it
            }
            arguments?.getString("selectedTag")?.let { s ->
                selectedTag = s
                isFullList = true
            }
        }
        // Full lists use 50 per page, the same as getLoadMoreOffset, and show a top bar, plus a
        // floating header for a tag.
        if (isFullList) {
            limit = 50
            listUIHandler.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
            if (selectedTag != null) {
                listUIHandler.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.floatingHeader)
            }
        }
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.listItem)
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar)

        if (isSearchEnabled) {
            // Search results come back through onResultData under KB_ID.
            navHandler?.subscribeForResult(ZDPCommonConstants.KB_ID)
        }
        // A chosen category is passed as both arguments of setSearchCategory.
        categoryId.takeIf { it != "-1" }?.let {
            setSearchCategory(it, it)
        }
    }

    // Only a changed search string resets paging; clearing the cache keeps getZPlatformListData
    // from returning the old list before refresh is called.
    override fun onResultData(requestKey: String, data: Bundle?) {
        super.onResultData(requestKey, data)
        if (requestKey == ZDPCommonConstants.KB_ID) {
            val string = data?.getString("searchString")
            if (string != searchString) {
                fromIdx = 1
                searchString = string
                currentListData.clear()
                uiHandler?.refresh()
            }
        }
    }

    // selectedArticle is overwritten on every action, becoming null when the tapped item holds no
    // article; only openArticleDetail logs and navigates.
    override fun doPerform(actionKey: String, data: ZPlatformPatternData?) {
        super.doPerform(actionKey, data)
        val selectedValue = (data as? ZPlatformContentPatternData)?.data
        val article = selectedValue as? KBArticleEntity
        selectedArticle = article
        if (actionKey == "openArticleDetail") {
            onArticleClicked()
            // Previous/next wins over search, then tag, then plain list; the event name is
            // SEARCH_ARTICLE_CLICK only for search, a source is given only for previous/next, and
            // the permalink is sent as data.
            this.triggerAnEvent(
                if (articleType == "prevNextArticles") {
                    ZDPEvents.EventName.KB_ARTICLE_CLICK
                } else if (isSearchEnabled) {
                    ZDPEvents.EventName.SEARCH_ARTICLE_CLICK
                } else if (selectedTag != null) {
                    ZDPEvents.EventName.KB_ARTICLE_CLICK
                } else {
                    ZDPEvents.EventName.KB_ARTICLE_CLICK
                }, if (articleType == "prevNextArticles") {
                    ZDPEvents.EventScreen.ARTICLE_DETAIL
                } else if (isSearchEnabled) {
                    ZDPEvents.EventScreen.GLOBAL_SEARCH
                } else if (selectedTag != null) {
                    ZDPEvents.EventScreen.TAGS_ARTICLES_LIST
                } else {
                    ZDPEvents.EventScreen.ARTICLES_LIST
                }, if (articleType == "prevNextArticles") {
                    ZDPEvents.EventSource.PREVIOUS_NEXT_ARTICLES
                } else null, selectedArticle?.permalink
            )

            navHandler?.startNavigation(
                ZPlatformNavigationData.Builder().add().passData(getBundle(actionKey)).build()
            )
        }
    }

    // For show-more, the extras carry categoryId, so the next screen's initialize sets isFullList
    // and loads the whole category.
    override fun getBundle(actionKey: String): Bundle {
        return super.getBundle(actionKey).apply {
            if (actionKey == "zpShowMoreActionClicked") {
                putBoolean("isHideSideMenu", this@ArticlesListBinder.isHideSideMenu)
                putString("categoryId", articleData?.categoryId)
                putString("categoryName", this@ArticlesListBinder.screenTitle)
            }
        }
    }

    override fun bindListItem(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>
    ):
        ArrayList<ZPlatformViewData> {
        (data.data as? KBArticleEntity)?.let { article ->
            items.forEach {
                // The description view gets the title together with the current search string from
                // bindSearchResult.
                when (it.key) {
                    "zparticledescription" -> zdpCommonUtil.bindSearchResult(
                        it,
                        searchString,
                        article.title
                    )
                    "zparticleicon" -> {
                        // The file icon is left out of accessibility.
                        it.setBasicAccessibilityData(
                            accessibilityStatus = ZPlatformViewData.AccessibilityStatus.DISABLE_ACCESSIBILITY
                        )
                        it.setImageData(
                            data = deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_file)
                        )
                    }
                    "zpShowMoreLabel" -> it.setData(
                        deskCommonUtil.getString(
                            context,
                            R.string.DeskPortal_Label_show_more
                        )
                    )
                }
            }
        }

        // The show-more item holds the empty string, not an article, so only this branch sets its
        // label.
        if (data.data is String) {
            items.firstOrNull {
                it.key == "zpShowMoreLabel"
            }?.setData(deskCommonUtil.getString(context, R.string.DeskPortal_Label_show_more))
        }
        return items
    }

    override fun bindItems(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>
    ):
        ArrayList<ZPlatformViewData> {
        // The tag header shows the selected tag and is hidden when no tag is set.
        items.firstOrNull {
            it.key == "zpTagHeader"
        }?.apply {
            setData(deskCommonUtil.getString(context, R.string.DeskPortal_Label_tags_header, selectedTag))
            hide = selectedTag.isNullOrEmpty()
        }
        return items
    }

    // Equal to the page size that full lists use.
    override fun getLoadMoreOffset() = 50

    override fun triggerAnEvent(eventName: ZDPEvents.EventName, eventScreen: ZDPEvents.EventScreen?, eventSource: ZDPEvents.EventSource?, eventData: String?) {
        // A missing screen defaults to ARTICLES_LIST.
        super.triggerAnEvent(eventName, eventScreen ?: ZDPEvents.EventScreen.ARTICLES_LIST, eventSource, eventData)
    }


}
