/*
 * Drives a knowledge-base list screen that shows top-level categories or one category's
 * subcategories. When a category is set, it also inserts that category's popular and recent
 * articles into the list. Loading starts in getZPlatformListData, which replays cached
 * currentListData, resolves a permalink, or hands off to checkAndFetchCategories. That method
 * picks a repository query from rootCategId, categoryId or neither. initialize must run first,
 * because it copies the screen arguments into the fields that steer those choices. bindListItem
 * fills each row according to its data type, and doPerform with getBundle turns taps into
 * navigation that carries the chosen category or article in a Bundle.
 */
package com.zoho.desk.asap.kb.databinders

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import com.zoho.desk.asap.asap_community.databinders.CategoryPermissionLambda
import com.zoho.desk.asap.asap_community.databinders.LeaveGroupHandler
import com.zoho.desk.asap.common.utils.ASAPDispatcherGroup
import com.zoho.desk.asap.common.utils.ZDPEvents.EventName
import com.zoho.desk.asap.common.utils.ZDPEvents.EventScreen
import com.zoho.desk.asap.common.utils.ZDPEvents.EventSource
import com.zoho.desk.asap.kb.entities.KBArticleEntity
import com.zoho.desk.asap.kb.entities.KBCategoryEntitiy
import com.zoho.desk.asap.kb.localdata.DeskKBDatabase
import com.zoho.desk.asap.kb.repositorys.KBAPIRepo
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants
import unnamed.CategoriesFetchCallback
import unnamed.TopicsSuccessAdapter

class CategoriesListBinder(context: Context) : ArticleListBaseBinder(context) {

    internal var kbRepository: KBAPIRepo = KBAPIRepo.getInstance(context)
    var categoryId : String? = null
    var categoryPermaLink : String? = null
    /**
     * Set only in initialize, when the locale has changed, there is no permalink and
     * parentCategoryId is present. When set, it takes priority over categoryId in
     * checkAndFetchCategories and makes triggerAnEvent default to SECTIONS_LIST.
     */
    private var rootCategId : String? = null
    var parentCategoryId : String? = null
    /**
     * Read from the arguments in initialize; doPerform works with its own local of the same name
     * rather than this field.
     */
    private var sectionsCount = 0
    private var parentCategName : String = ""
    var selectedCategory: KBCategoryEntitiy? = null
    var isLoadMoreAvailable: Boolean = false
    /**
     * Holds the uniqueId of the last show-more row tapped; getBundle passes it on as "listType".
     */
    private var currentList : String? = null
    /**
     * Cached popular and recent article rows for the current category, cleared when the locale
     * changes. While either is non-empty, checkAndFetchSubList reinserts them without refetching.
     * doPerform also searches them to tag article clicks.
     */
    internal var popularArticlesData : ArrayList<ZPlatformContentPatternData> = ArrayList()
    internal var recentArticlesData : ArrayList<ZPlatformContentPatternData> = ArrayList()

    /**
     * Chooses the binding by the row's data type: a String first, then an article, and otherwise a
     * category. In the category case d may be null, and then every field gets null data. View keys
     * not listed are left untouched, and the same items list is returned.
     */
    override fun bindListItem(data: ZPlatformContentPatternData, items: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        val patternData = data.data
        val d = patternData as? KBCategoryEntitiy
        val articleData = data.data as? KBArticleEntity
        val showMoreData = data.data as? String
        // Plain string data belongs to a section header or show-more row
        if(showMoreData != null){
            items.forEach {
                when(it.key){
                    "zpShowMoreLabel" ->{
                            it.setData(showMoreData, null, null)
                    }
                    "zpSectionHeaderTitle" ->{
                        it.setData(showMoreData, null, null)
                    }
                }
            }
        }else if(articleData != null){
            items.forEach {
                when(it.key){
                    "zparticledescription" ->{
                        it.setData(articleData.title, null, null)
                    }
                    "zparticleicon" ->{
                        // The icon is decorative, so it is hidden from accessibility services and
                        // always shows the file drawable.
                        it.setBasicAccessibilityData(null, null, ZPlatformViewData.AccessibilityStatus.DISABLE_ACCESSIBILITY)
                        it.setImageData(null, deskCommonUtil.getDrawable(context,com.zoho.desk.asap.common.R.drawable.zdp_ic_file), null, null)
                    }
                }
            }
        }
        else{
            items.forEach {
                when(it.key){
                    "zpcategoryimage", "zpCategoryIcon" ->{
                        it.setBasicAccessibilityData(null, null, ZPlatformViewData.AccessibilityStatus.DISABLE_ACCESSIBILITY)
                        var placeholder : String? = null
                        var image : Drawable? = null
                        var imageURL: String? = null
                        // Inside a category, rows show the folder drawable plus the logo URL. At
                        // top level, placeholder text built from the translated name is used
                        // instead of a drawable.
                        if(categoryId != null) {
                            image = deskCommonUtil.getDrawable(context,com.zoho.desk.asap.common.R.drawable.zdp_ic_folder)
                            imageURL = d?.logoUrl
                        } else {
                            placeholder = deskCommonUtil.getPlaceHolderText(d?.translatedName)
                            imageURL = d?.logoUrl
                        }
                        it.setImageData(placeholder, image, imageURL, null)
                    }
                    "zpCategoryTitle", "zparticledescription" ->{
                        it.setData(d?.translatedName, null, null)
                    }
                    "zpCategoryDescription" ->{
                        // A null d gives a null description, so the view is hidden in that case as
                        // well.
                        if(!d?.description.isNullOrEmpty()){
                            it.setHide(false)
                            it.setData(d?.description, null, null)
                        }else{
                            it.setHide(true)
                        }
                    }
                    "zpSectionsCount" ->{
                        it.setData(deskCommonUtil.getFormattedCount(d?.sectionsCount), null, null)
                        // The elvis binds tighter than >, so this reads (count ?: 0) > 0. For
                        // example, "3" shows the view, while "0" or null hides it; the same rule
                        // is used for the other three count views.
                        it.setHide(!(d?.sectionsCount != null && d.sectionsCount?.toInt()?: 0 > 0))
                    }
                    "zpSectionsTitle" ->{
                        it.setData(deskCommonUtil.getString(context,
                                com.zoho.desk.asap.kb.R.string.DeskPortal_Helpcenter_categories_subheading),
                                null, null)
                        it.setHide(!(d?.sectionsCount != null && d.sectionsCount?.toInt()?: 0 > 0))
                    }
                    "zpArticleCount" ->{
                        it.setData(deskCommonUtil.getFormattedCount(d?.articlesCount), null, null)
                        it.setHide(!(d?.articlesCount != null && d.articlesCount?.toInt()?: 0 > 0))
                    }
                    "zpArticleTitle" ->{
                        it.setData(deskCommonUtil.getString(context, com.zoho.desk.asap.kb.R.string.DeskPortal_Helpcenter_articles_subheading), null, null)
                        it.setHide(!(d?.articlesCount != null && d.articlesCount?.toInt()?: 0 > 0))
                    }
                    "zpShowMoreLabel" ->{
                        it.setData(deskCommonUtil.getString(context, com.zoho.desk.asap.common.R.string.DeskPortal_Label_show_more), null, null)
                    }
                }
            }

        }

        return items
    }

    /**
     * On a first-page request with rows already held, the cached rows are replayed and the article
     * sublists checked, with no category fetch. Otherwise a permalink, when present, is resolved
     * first; without one the category fetch runs directly.
     */
    override fun getZPlatformListData(
        onListSuccess: (ArrayList<ZPlatformContentPatternData>) -> Unit,
        onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit, search: String?, isLoadMore: Boolean
    ) {
        if (!isLoadMore && currentListData.isNotEmpty()) {
            onListSuccess.invoke(currentListData)
            checkAndFetchSubList()
            return
        }
        categoryPermaLink?.let {
            kbRepository.getCategoryWithPermaLink(categoryPermaLink ?: "",
                CategoryPermissionLambda(this, onListSuccess, onFail, isLoadMore),
                ErrorCallback(this, onFail, 0))
        } ?: run {
            checkAndFetchCategories(onListSuccess, onFail, isLoadMore)
        }
    }

    internal fun checkAndFetchCategories(onListSuccess: (ArrayList<ZPlatformContentPatternData>) -> Unit,
                                         onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit,
                                         isLoadMore: Boolean) {

        // Load-more requests go ahead only while isLoadMoreAvailable is true, and first-page
        // requests always go ahead. A skipped request calls neither callback.
        if (if(isLoadMore) isLoadMoreAvailable else true) {
            val onSuccess = TopicsSuccessAdapter(this, onListSuccess, 4)
            val callback = ErrorCallback(this@CategoriesListBinder, onFail, 1)
            when {
                // The root id branch wins over categoryId, so a screen whose root was resolved in
                // initialize queries from the root.
                rootCategId != null -> {
                    rootCategId?.let {
                        kbRepository.getCategories(it, true, CategoriesFetchCallback(this, it, onSuccess, callback, 3), callback)
                    }
                }
                categoryId != null -> {
                    // The second argument is false when a permalink or parent id is set, and true
                    // otherwise.
                    kbRepository.getCategories(categoryId ?: "", if(categoryPermaLink != null || parentCategoryId != null) false else true, onSuccess, callback)
                }
                else -> {
                    // Top-level categories are paged from getFromIdx with the offset from
                    // getLoadMoreOffset, which is 50 on this screen when categoryId is null.
                    kbRepository.getRootCategories(getFromIdx(), getLoadMoreOffset(), onSuccess, callback)
                }
            }

        }
    }

    /**
     * super.initialize runs first so that the locale check and savedInstanceBundle can be read
     * here. A locale change swaps in the language error visuals, drops the cached sublists, marks
     * the list empty and titles the screen with the help-center title. With no locale change, the
     * plain no-categories message is used.
     */
    override fun initialize(
        arguments: Bundle?,
        onSuccess: () -> Unit,
        onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit,
        listUIHandler: ZPlatformOnListUIHandler,
        navigationHandler: ZPlatformOnNavigationHandler
    ) {
        super.initialize(arguments, onSuccess, onFail,
            listUIHandler, navigationHandler)

        if(isLocaleChanged()) {
            noDataErrorImg = com.zoho.desk.asap.kb.R.drawable.zdp_ic_lang_error
            noDataErrorImgDark = com.zoho.desk.asap.kb.R.drawable.zdp_ic_lang_error_night
            noDataErrorHeaderRes = com.zoho.desk.asap.kb.R.string.DeskPortal_Errormsg_no_categories_found
            noDataErrorDescRes = deskCommonUtil.getString(context,
                com.zoho.desk.asap.kb.R.string.DeskPortal_Helpcenter_categories_not_available_for_lang,
                zdpCommonUtil.getLanguageFromLocale(getLatestLocale()))
            popularArticlesData.clear()
            recentArticlesData.clear()
            setListHasData(false)
            // Looks up the root category id from the in-memory database using the categoryId held
            // at this point.
            if(categoryPermaLink == null && parentCategoryId != null)rootCategId = DeskKBDatabase.getInMemoryDatabaseDeskKBDatabase(context).deskKBDAO().getRootCategoryId(categoryId)
            val noKBErrorText = deskCommonUtil.getString(context, com.zoho.desk.asap.common.R.string.DeskPortal_Dashboard_helpcenter_title)
            setScreenTitle(noKBErrorText)
        }
        else{
            noDataErrorHeaderRes = com.zoho.desk.asap.common.R.string.DeskPortal_errormsg_no_categories
            noDataErrorDescRes = ""
        }

        // Arguments are read only when savedInstanceBundle is null. On that path a null arguments
        // Bundle throws at the !! on the sectionsCount line.
        if(savedInstanceBundle == null) {

            arguments?.getString("categoryId")?.let {
                categoryId = it
            }
            arguments?.getString("kbPermaLink")?.let {
                categoryPermaLink = it
            }
            arguments?.getString("parentCategoryId")?.let {
                parentCategoryId = it
            }
            sectionsCount = arguments?.getInt("sectionsCount", 0)!!
            parentCategName = deskCommonUtil.getString(context, com.zoho.desk.asap.common.R.string.DeskPortal_Dashboard_helpcenter_title)
            // When "categoryName" is absent, the help-center title set just above is kept. An
            // empty name also falls back to that title on the next line.
            parentCategName = arguments?.getString("categoryName", parentCategName)!!
            val screenTitle = if(TextUtils.isEmpty(parentCategName)) deskCommonUtil.getString(context, com.zoho.desk.asap.common.R.string.DeskPortal_Dashboard_helpcenter_title)
            else parentCategName
            setScreenTitle(screenTitle)
        }
        // Requests rendering of the top bar, list items and bottom bar, in that order.
        getUiHandler()?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
        getUiHandler()?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.listItem)
        getUiHandler()?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar)
    }

    /**
     * Each article's row id is its id, or else its rowId as text. The last row gets the shadow
     * pattern only when there is nothing more to load; for example, 3 articles with hasLoadMore
     * false give zpArticlePattern, zpArticlePattern, zpArticleWithShadowPattern.
     */
    internal fun getAsDataList(topicsList: List<KBArticleEntity>, hasLoadMore: Boolean): ArrayList<ZPlatformContentPatternData> {
        return topicsList.mapIndexed { index, it ->
            ZPlatformContentPatternData(it.id ?: it.rowId.toString(), it, if(topicsList.size-1 == index && !hasLoadMore) "zpArticleWithShadowPattern" else "zpArticlePattern")
        } as ArrayList<ZPlatformContentPatternData>
    }

    /**
     * Runs only when a category is set. If either sublist is cached, both are inserted at once.
     * Otherwise both fetches share one dispatcher group, and checkAndInsertSubList runs once in
     * notify after each fetch has left the group.
     */
    internal fun checkAndFetchSubList(){
        categoryId?.let {
            if((popularArticlesData.isNotEmpty() || recentArticlesData.isNotEmpty())){
                checkAndInsertSubList()
            }else {
                val dispatcherGrp = ASAPDispatcherGroup()
                fetchPopularArticles(dispatcherGrp)
                fetchRecentArticles(dispatcherGrp)
                dispatcherGrp.notify {
                    checkAndInsertSubList()
                }
            }
        }
    }

    /**
     * Empty lists are skipped, so a failed or empty fetch adds no rows.
     */
    internal fun checkAndInsertSubList(){
        if(popularArticlesData.isNotEmpty())getUiHandler()?.insertData(popularArticlesData)
        if(recentArticlesData.isNotEmpty())getUiHandler()?.insertData(recentArticlesData)
    }

    private fun fetchPopularArticles(dispatcherGrp: ASAPDispatcherGroup) {
        // The enter comes before the request so that notify waits for it. When the data is already
        // cached, the immediate leave keeps enter and leave balanced, so notify still fires.
        dispatcherGrp.enter()
        if(popularArticlesData.isEmpty()){
            // Requests 5 articles for this category sorted under "popularArticles"; the group and
            // the sorted list are given to both handlers.
            kbRepository.getArticlesWithSortBy(
                categoryId,
                getFromIdx(),
                5,
                "popularArticles",
                PopularArticlesHandler(this, dispatcherGrp),
                LeaveGroupHandler(dispatcherGrp, 13))
        }else{
            dispatcherGrp.leave()
        }
    }

    private fun fetchRecentArticles(dispatcherGrp: ASAPDispatcherGroup) {
        // Same enter and leave pairing as fetchPopularArticles, but for the "recentArticles" sort.
        dispatcherGrp.enter()
        if(recentArticlesData.isEmpty()){
            kbRepository.getArticlesWithSortBy(
                categoryId,
                getFromIdx(),
                5,
                "recentArticles",
                RecentArticlesHandler(this, dispatcherGrp),
                LeaveGroupHandler(dispatcherGrp, 14))
        }else{
            dispatcherGrp.leave()
        }
    }

    /**
     * Returns false only when the locale has changed; otherwise it returns true whether or not a
     * navigation handler exists. The new screen replaces this one: the article list when
     * sectionCount is 0, and the subcategory list otherwise.
     */
    internal fun checkAndPassOn(sectionCount : Int, categoryId : String?) : Boolean{
        if(isLocaleChanged()) return false
        getNavHandler()?.let {
            val navKey = if(sectionCount == 0) "kbArticleListScreen" else "kbSubCategoryListScreen"
            val bundle = Bundle().apply {
                putString("categoryId", categoryId)
            }
            it.startNavigation(
                ZPlatformNavigationData().passOn().passData(bundle)
                    .setNavigationKey(navKey).finishCurrentScreen().build())
        } ?: run {
            return true
        }
        return true
    }

    override fun doPerform(actionKey: String, data: ZPlatformPatternData?) {
        // selectedCategory is reset on every action, and becomes null when the tapped data is not
        // a category.
        super.doPerform(actionKey, data)
        selectedCategory = (data as? ZPlatformContentPatternData)?.data as? KBCategoryEntitiy
        when(actionKey){
            "openCategory","subcategory" -> {
                val cd = (data as? ZPlatformContentPatternData)
                // Starts at 0, so a tap whose data is not a content pattern goes to the article
                // list. A category whose sectionsCount is null returns below, with no event and no
                // navigation.
                var sectionsCount: Int? = 0
                var eventScreen = EventScreen.CATEGORIES_LIST
                var eventName = EventName.KB_CATEGORY_CLICK
                cd?.let {
                    selectedCategory = it.data as? KBCategoryEntitiy
                    sectionsCount = selectedCategory?.sectionsCount?.toInt()
                }
                // Inside a category, the rows are sections, so the click is logged as a section
                // click on the sections screen.
                if(categoryId != null){
                    eventScreen = EventScreen.SECTIONS_LIST
                    eventName = EventName.KB_SECTION_CLICK
                }
                if(sectionsCount == null) return
                triggerAnEvent(eventName, eventScreen, null, null)


                getNavHandler()?.let {
                    // For example, a category with sectionsCount "2" opens the subcategory list,
                    // while "0" opens the article list.
                    val navKey = if((sectionsCount ?: 0) > 0) "kbSubCategoryListScreen" else "kbArticleListScreen"
                    it.startNavigation(
                        ZPlatformNavigationData().add()
                            .setNavigationKey(navKey).passData(getBundle(actionKey)).build())
                }
            }
            "zpShowMoreActionClicked" -> {
                currentList = data?.uniqueId
                getNavHandler()?.let {
                    it.startNavigation(ZPlatformNavigationData().add().setNavigationKey("kbArticleListScreen").passData(getBundle(actionKey)).build())
                }
            }
            "openArticleDetail" -> {
                val articleData = (data as? ZPlatformContentPatternData)?.data as? KBArticleEntity
                setSelectedArticle(articleData)
                var listType : EventSource? = null
                // Compares by identity to tell which cached sublist holds the tapped article. A
                // tap in neither list logs a null source.
                if(popularArticlesData.find { it.data === selectedArticle } != null) {
                    listType = EventSource.POPULAR_ARTICLES
                }
                else if(recentArticlesData.find { it.data === selectedArticle } != null) {
                    listType = EventSource.RECENT_ARTICLES
                }
                triggerAnEvent(EventName.KB_ARTICLE_CLICK, EventScreen.SECTIONS_LIST, listType, selectedArticle?.permalink)

                getNavHandler()?.let {
                    it.startNavigation(ZPlatformNavigationData().add().setNavigationKey("kbArticleDetailScreen").passData(getBundle(actionKey)).build())
                }
            }
        }

    }

    /**
     * Some keys return early with only their own extras. For "openArticleDetail" with no selected
     * article, the code falls through to the category extras. All other keys, including category
     * taps, get the selected category's fields plus the current categoryId as "parentCategoryId".
     */
    override fun getBundle(actionKey: String): Bundle {
        val bundle = super.getBundle(actionKey)
        when (actionKey) {
            "passOnToArticles" -> {
                bundle.putString("categoryId", categoryId)
                return bundle
            }
            "openArticleDetail" -> {
                selectedArticle?.let { selArticle ->
                    bundle.putString("articleId", selArticle.id)
                    bundle.putString("articleTitle", selArticle.title)
                    return bundle
                }
            }
            "zpShowMoreActionClicked" -> {
                bundle.putString("listType", currentList)
                return bundle
            }
            "zpsearch" -> return bundle
            "onLangChoserClick" -> return bundle
        }

        selectedCategory?.let {
            bundle.putString("categoryId", it.id)
            bundle.putString("sectionCount", it.sectionsCount)
            bundle.putString("categoryName", it.name)
            // The translated name, when present, overwrites the plain name put just above.
            it.translatedName?.let { tName ->
                bundle.putString("categoryName", tName)
            }
        }
        bundle.putString("parentCategoryId", categoryId)

        return bundle
    }

    override fun getLoadMoreOffset(): Int {
        // At top level the page size is fixed at 50; inside a category the base class value is
        // used.
        return if(categoryId != null) super.getLoadMoreOffset() else 50
    }

    override fun retryAction() {
        super.retryAction()
        // Refreshes the list UI after the base retry has run.
        getUiHandler()?.refresh()
    }

    override fun triggerAnEvent(
        eventName: EventName,
        eventScreen: EventScreen?,
        eventSource: EventSource?,
        eventData: String?
    ) {
        var evntScreen = eventScreen
        // A null screen defaults to CATEGORIES_LIST at top level, meaning no root id and no
        // category id, and to SECTIONS_LIST otherwise.
        if(evntScreen == null) evntScreen = if(rootCategId == null && categoryId == null) EventScreen.CATEGORIES_LIST else EventScreen.SECTIONS_LIST
        super.triggerAnEvent(eventName, evntScreen, eventSource, eventData)
    }

}
