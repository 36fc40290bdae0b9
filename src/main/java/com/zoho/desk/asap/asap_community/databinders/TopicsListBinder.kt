/*
 * Drives a community topic list screen: it reads navigation arguments to fix the category, list
 * type, author, tag and sort, then loads pages of topics from a network search, a network list or
 * the local database. initialize must run first, because it sets the filter state that
 * getZPlatformListData, bindItems and getBundle all read. Filter, sort, search and add-topic
 * screens report back through onResultData, which changes that shared state, resets the paging
 * index to 1, clears the list and asks the UI handler to refresh, which calls getZPlatformListData
 * again. bindItems keeps references to the type icon, type label and sort label views so later
 * results can update only those views in the floating header.
 */
package com.zoho.desk.asap.asap_community.databinders

import android.content.Context
import android.os.Bundle
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zoho.desk.asap.asap_community.entities.CommunityCategoryEntity
import com.zoho.desk.asap.asap_community.entities.TopicEntity
import com.zoho.desk.asap.asap_community.repositorys.CommunityAPIRepo
import com.zoho.desk.asap.asap_community.utils.CommunitySdkManager
import com.zoho.desk.asap.common.R
import com.zoho.desk.asap.common.utils.ZDPCommonConstants
import com.zoho.desk.asap.common.utils.ZDPEvents
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants
import unnamed.TopicsFailureAdapter
import unnamed.TopicsSuccessAdapter

/**
 * Topic list binder of type TOPICS whose mutable fields hold the filter, sort, paging mode and
 * header view state for one screen.
 */
internal class TopicsListBinder(context: Context) : BaseTopicListBinder(context, CommunityListType.TOPICS) {
    /**
     * Taken from the "isLocked" argument and ORed with isParentLocked at the end of initialize;
     * passed on to topic detail only when category data is present.
     */
    private var isCategoryLocked : Boolean = false
    /**
     * Built on first use by getMapForSortOption and reused after that.
     */
    private lateinit var sortOptionsMap: LinkedHashMap<String, String>
    /**
     * One-shot flag: handleSilentRefresh sets it when needSync is on, and the next
     * getZPlatformListData clears it after reading from the local database instead of the network.
     */
    private var silentRefresh: Boolean = false
    /**
     * Permission strings of the category from "categData"; getBundle checks them for "RESPOND",
     * and when this is null the permission is passed as true.
     */
    private var categPerm: List<String>? = null
    /**
     * Category id used only by searchTopics.
     */
    private var searchCategory : String?= null
    /**
     * One of the keys of getMapForSortOption, or null until the "sortOption" argument or the sort
     * picker sets it; while null the sort picker bundle gets no options.
     */
    private var currentTopicSortOption : String? = null
    /**
     * Status picked on the filter screen; it narrows getTopics and the local query and is appended
     * to the filter event value.
     */
    private var currentTopicStatus : String? = null
    /**
     * Header view references captured in bindItems; while any is still null, onResultData skips
     * updating that view.
     */
    private var topicTypeLabelView: ZPlatformViewData? = null
    private var topicTypeIconView: ZPlatformViewData? = null
    private var topicSortLabelView: ZPlatformViewData? = null
    @StringRes
    private var currentTopicTypeLabelRes: Int? = null
    @DrawableRes
    private var currentTopicTypeIconRes: Int? = null
    @ColorInt
    private var currentTopicTypeIconColor: Int? = null
    @StringRes
    private var currentContentDescription: Int? = null
    @StringRes
    private var currentTopicSortLabelRes: Int? = null
    /**
     * True when a "status" argument is given; it hides "baseStackHolder" and selects the
     * announcement screen name for click events.
     */
    private var hideFilter = false
    private var parentCategoryId: String? = null
    private var isParentLocked: Boolean = false
    /**
     * Set only for the "stickyPosts" list type and passed to getTopics.
     */
    private var isSticky = false
    /**
     * From "isFromCateg"; when true, refreshes read topics back from the local database and adding
     * a topic first clears the category's local rows.
     */
    private var needSync = false
    /**
     * Author id from the "userId" argument; when set, getTopics is narrowed to it and the filter
     * screen is told status filtering is not allowed.
     */
    private var userIdToCheckPost : String? = null
    private var titleToShow: String?

    init {
        titleToShow = deskCommonUtil.getString(this.context, R.string.DeskPortal_Dashboard_community_title)
    }

    /**
     * Picks one source per call. With a cached list and no load-more request, the cache is
     * returned. Otherwise, in search mode it calls searchTopics (or shows the start-search state
     * for a blank query). After handleSilentRefresh it reads the database. In every other case it
     * calls getTopics starting at getFromIdx().
     */
    override fun getZPlatformListData(
        onListSuccess: (ArrayList<ZPlatformContentPatternData>) -> Unit,
        onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit,
        search: String?,
        isLoadMore: Boolean
    ) {
        // An already loaded list is handed back unless more items are requested
        if (isLoadMore || currentListData.isEmpty()) {
            // Reduces to !isLoadMore || isLoadMoreAvailable(); a load-more request with nothing
            // more available calls neither onListSuccess nor onFail.
            if (!isLoadMore || (isLoadMore && isLoadMoreAvailable()) ) {
                // Default empty-state texts are set before branching, so only the search branch
                // below replaces them.
                setNoDataErrorHeaderRes(com.zoho.desk.asap.asap_community.R.string.DeskPortal_Errormsg_no_topics)
                setNoDataErrorDescRes("")
                val successCallback = TopicsSuccessAdapter(this,onListSuccess, 1)
                val searchSuccessCallback = TopicSearchResultsHandler(this,onListSuccess)
                val failureCallback = TopicsFailureAdapter(this,onListSuccess,
                    onFail, 3)

                if (isSearchEnabled()) {
                    getSearchString()?.takeIf { !it.isBlank() }?.run {
                        setNoDataErrorImg(R.drawable.zdp_ic_error_search)
                        setNoDataErrorImgDark(R.drawable.zdp_ic_error_search_night)

                        setNoDataErrorHeaderRes(R.string.DeskPortal_errormsg_no_matching_results)
                        setNoDataErrorDescRes("")
                        // Inside run, this is the non-blank search string, so it goes to
                        // searchTopics as the query together with the current type, search
                        // category and sort key.
                        communityRepository.searchTopics(this, getFromIdx(), getCurrentTopicType(),
                            searchCategory,  currentTopicSortOption,  searchSuccessCallback, failureCallback)
                    } ?: run {
                        setNoDataErrorHeaderRes(R.string.DeskPortal_Label_start_search)
                        setNoDataErrorDescRes("")
                        setNoDataErrorImg(R.drawable.zdp_ic_start_search)
                        setNoDataErrorImgDark(R.drawable.zdp_ic_start_search_night)
                        onFail(ZPlatformUIProtoConstants.ZPUIStateType.noData)
                    }
                } else if(silentRefresh){
                    silentRefresh = false
                    val localData = communityDB.deskTopicDAO().getTopicsByCategory(getCategoryId(),getCurrentTopicType(),currentTopicStatus)
                    setFromIdx(localData.size+1)
                    convertDataAndRenderList(localData, onListSuccess, localData.size >= getLoadMoreOffset(), true)
                }else{
                    // Network fetch with every active filter: author, category, sticky, type,
                    // status, paging start, sync flag and selected tag.
                    communityRepository.getTopics(userIdToCheckPost, getCategoryId(), isSticky,getCurrentTopicType(), currentTopicStatus, null,null,getFromIdx(), needSync, 0,getSelectedTag(), successCallback, failureCallback)
                }
            }
        } else {
            // An already loaded list is handed back without any request.
            onListSuccess(currentListData)
        }
    }

    /**
     * Page size of 25; the silent refresh branch also uses it to decide whether more rows may
     * follow.
     */
    override fun getLoadMoreOffset(): Int {
        return 25
    }

    /**
     * With needSync, the list is emptied and paging reset before refresh, so the refresh lands in
     * the database branch of getZPlatformListData; otherwise the base class handles it.
     */
    override fun handleSilentRefresh() {
        if(needSync) {
            getCurrentListData().clear()
            silentRefresh = true
            setFromIdx(1)
            getUiHandler()?.refresh()
        }else{
            super.handleSilentRefresh()
        }
    }

    /**
     * Base initialization runs first, then arguments are read in order, so a later key can
     * override an earlier one: "communityCategId" replaces the id taken from "categData".
     */
    override fun initialize(
        arguments: Bundle?,
        onSuccess: () -> Unit,
        onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit,
        listUIHandler: ZPlatformOnListUIHandler,
        navigationHandler: ZPlatformOnNavigationHandler
    ) {
        super.initialize(arguments, onSuccess, onFail, listUIHandler, navigationHandler)
        arguments?.run {
            // The "status" value is stored as the current topic type, not as currentTopicStatus,
            // and it hides the filter header.
            getString("status")?.run {
                hideFilter = true
                setCurrentTopicType(this)
            }
        }
        // Each elvis keeps a value already held and otherwise falls back to the generic filter
        // label, icon and description.
        currentTopicTypeLabelRes = currentTopicTypeLabelRes ?: com.zoho.desk.asap.asap_community.R.string.DeskPortal_Community_topic_filterLabel
        currentTopicTypeIconRes = currentTopicTypeIconRes ?: com.zoho.desk.asap.asap_community.R.drawable.zdp_ic_topic_type
        // The icon color is always recomputed from the style of the current type, even when a
        // color was already held.
        currentTopicTypeIconColor = CommunitySdkManager.getInstance().getTopicStyle(getCurrentTopicType()).second
        currentContentDescription = currentContentDescription ?: com.zoho.desk.asap.common.R.string.DeskPortal_Accessibility_TopicType

        // "categData" holds JSON that Gson turns into CommunityCategoryEntity; its id, name and
        // permissions fill the category state, and the side menu is synced with its parent id.
        arguments?.getString("categData")?.run {
            setCategData(getGson().fromJson(this,CommunityCategoryEntity::class.java))
            getCategData()?.run {
                setCategoryId(id)
                titleToShow = name
                categPerm = this.permissions
                setScreenTitle(name)
                syncCategIdToSideMenu(getCategData()?.parentCategoryId, getCategoryId())
            }
        }
        searchCategory = arguments?.getString("communitySearchCategoryId")
        arguments?.getString("communityCategId")?.run {
            setCategoryId(this)
        }
        arguments?.getString("communityParentCategId")?.run {
            parentCategoryId = this
        }
        // Bundle.getBoolean yields false for a missing key, so with any arguments present this
        // sets isCategoryLocked, false when "isLocked" is absent.
        arguments?.getBoolean("isLocked")?.run {
            isCategoryLocked = this
        }
        arguments?.getBoolean("isParentLocked")?.run {
            isParentLocked = this
        }
        arguments?.getString("listType")?.run {
            setListType(this)
            if(getListType() == "ANNOUNCEMENT"){
                // The announcement type and its style are applied only when savedInstanceBundle is
                // null, so an existing saved state keeps its own filter.
                if(savedInstanceBundle == null) {
                    setCurrentTopicType("ANNOUNCEMENT")
                    // getTopicStyle gives icon, color and content description as first, second and
                    // third.
                    CommunitySdkManager.getInstance().getTopicStyle(getCurrentTopicType()).run {
                        currentTopicTypeIconRes = this.first
                        currentTopicTypeIconColor = this.second
                        currentContentDescription = this.third
                    }
                    currentTopicTypeLabelRes = com.zoho.desk.asap.asap_community.R.string.DeskPortal_Community_topic_type_announcement
                }
            }
            else if(getListType() == "stickyPosts"){
                isSticky = true
            }
        }
        arguments?.getString("userId")?.run {
            userIdToCheckPost = this
        }
        // The "sortOption" argument is applied only when no sort is chosen yet, and its label
        // resource is derived right away.
        if(currentTopicSortOption == null && arguments != null) {
            arguments.getString("sortOption")?.let {
                currentTopicSortOption = it
                changeSortLabelValue()
            }
        }
        setSelectedTag(arguments?.getString("selectedTag"))
        // Defaults to false both for a missing key and for missing arguments.
        needSync = arguments?.getBoolean("isFromCateg",false) ?: false
        // The base lock uses the merged lock before onSuccess; right after, isCategoryLocked keeps
        // the merged value for getBundle.
        setLocked(isCategoryLocked || isParentLocked)
        onSuccess()
        isCategoryLocked = isCategoryLocked || isParentLocked
        titleToShow = deskCommonUtil.getString(context, R.string.DeskPortal_Dashboard_community_title)
        setScreenTitle(titleToShow)
        // Each header and list segment is rendered so it reflects the state gathered above.
        getUiHandler()?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
        getUiHandler()?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.listItem)
        getUiHandler()?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.collapsingHeader)
        getUiHandler()?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.floatingHeader)
        getUiHandler()?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar)
        // Only "addTopicRes" and, in search mode, the search key are subscribed here; filter and
        // sort results arrive through the request keys set in doPerform.
        getNavHandler()?.run {
            subscribeForResult("addTopicRes")
            if(this@TopicsListBinder.isSearchEnabled()){
                subscribeForResult(ZDPCommonConstants.COMMUNITY_ID)
            }
        }
        // The search category follows the category id resolved above.
        currentCommunitySearchCategory = getCategoryId()
    }

    /**
     * Base handling runs first, then each known key updates this binder's state; unknown keys do
     * nothing here.
     */
    override fun onResultData(requestKey: String, data: Bundle?) {
        super.onResultData(requestKey, data)
        when(requestKey){
            "addTopicRes"->{
                data?.run {
                    // With needSync, local rows for the category are cleared and page 1 is fetched
                    // straight into SilentRefreshHandler; without it, handleSilentRefresh falls
                    // through to the base refresh.
                    if(needSync){
                        communityDB.deskTopicDAO().clearLocalDataByCategoryId(getCategoryId())
                        communityRepository.getTopics(userIdToCheckPost, getCategoryId(), isSticky,getCurrentTopicType(), currentTopicStatus, null,null,1,
                            needSync, 0,getSelectedTag(), SilentRefreshHandler(this@TopicsListBinder), BinderActionHandler(this@TopicsListBinder, 0))
                    }else{
                        handleSilentRefresh()
                    }
                    // Runs after either refresh path whenever result data is present.
                    resumeFromBackStack()
                }
            }
            ZDPCommonConstants.COMMUNITY_ID->{
                val search = data?.getString("searchString")
                // Only a changed search string resets paging and clears the list; the same string
                // again triggers no reload.
                if(search != getSearchString()) {
                    setSearchString(search)
                    setFromIdx(1)
                    currentListData.clear()
                    getUiHandler()?.refresh()
                }
            }
            "topicFilter"->{
               // Maps the picked filter to a label and style. For "IDEA" the label becomes the
               // idea string and the style is looked up for "IDEA"; for "ALLTOPICS" the label
               // becomes the generic filter label and the type is set to null. An unknown value
               // keeps the previous label.
               data?.getString("currentFilter")?.apply {
                       // "ALLTOPICS" means no topic type filter
                       var selectedFilter: String? = this
                       val currentStatus = data.getString("currentFilterStatus")
                       currentTopicTypeIconRes = com.zoho.desk.asap.asap_community.R.drawable.zdp_ic_topic_type
                       when (this) {
                           "UNREPLIEDPOSTS" -> currentTopicTypeLabelRes =
                               com.zoho.desk.asap.asap_community.R.string.DeskPortal_Community_topic_status_UNREPLIEDPOST
                           "QUESTION" -> currentTopicTypeLabelRes =
                               com.zoho.desk.asap.asap_community.R.string.DeskPortal_Community_topic_type_question
                           "IDEA" -> currentTopicTypeLabelRes =
                               com.zoho.desk.asap.asap_community.R.string.DeskPortal_Community_topic_type_idea
                           "PROBLEM" -> currentTopicTypeLabelRes =
                               com.zoho.desk.asap.asap_community.R.string.DeskPortal_Community_topic_type_problem
                           "DISCUSSION" -> currentTopicTypeLabelRes =
                               com.zoho.desk.asap.asap_community.R.string.DeskPortal_Community_topic_type_discussion
                           "ANNOUNCEMENT" -> currentTopicTypeLabelRes =
                               com.zoho.desk.asap.asap_community.R.string.DeskPortal_Community_topic_type_announcement
                           "ALLTOPICS" -> {currentTopicTypeLabelRes = com.zoho.desk.asap.asap_community.R.string.DeskPortal_Community_topic_filterLabel
                               selectedFilter = null}
                       }

                       CommunitySdkManager.getInstance().getTopicStyle(selectedFilter).run {
                           currentTopicTypeIconRes = this.first
                           currentTopicTypeIconColor = this.second
                           currentContentDescription = this.third
                       }

                   // Nothing reloads unless the type or status changed. If only the status
                   // changed, just the label view is queued, because the icon check below compares
                   // types only.
                   if(selectedFilter != getCurrentTopicType() || currentStatus != currentTopicStatus) {
                       val statesData = ArrayList<ZPlatformViewData>()
                       topicTypeLabelView?.run {
                           setData(currentTopicTypeLabelRes?.let {
                               deskCommonUtil.getString(context, it)
                           })
                           statesData.add(this)
                       }
                       topicTypeIconView?.run {
                           // This comparison needs the old type, which is why setCurrentTopicType
                           // runs only after the views are prepared.
                           if (selectedFilter != getCurrentTopicType()) {
                               setBasicAccessibilityData(currentContentDescription?.let {
                                   deskCommonUtil.getString(context, it)
                               })
                               setImageData(
                                   null,
                                   currentTopicTypeIconRes?.let {
                                       deskCommonUtil.getDrawable(
                                           context,
                                           it
                                       )
                                   }
                               )
                               currentTopicTypeIconColor?.run { setDataColor(this) }
                               statesData.add(this)
                           }
                       }
                       setCurrentTopicType(selectedFilter)
                       currentTopicStatus = currentStatus
                       // Paging restarts at 1 with an empty list, so the refresh loads the first
                       // page under the new filter.
                       setFromIdx(1)
                       setCurrentListData(arrayListOf())
                       getUiHandler()?.refresh()
                       // Only the views queued in statesData are redrawn in the floating header.
                       getUiHandler()?.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.floatingHeader, statesData)
                       var eventName = ZDPEvents.EventName.COMMUNITY_FILTER_SELECTION
                       val eventScreen = ZDPEvents.EventScreen.TOPICS_LIST
                       val eventsSource = ZDPEvents.EventSource.TOPICS_TYPE_FILTER
                       // Without a status the value is the type or "ALLTOPICS"; with a status it
                       // becomes type and status joined by an underscore, for example "IDEA_S" for
                       // type "IDEA" and status "S".
                       var eventValue = getCurrentTopicType() ?: "ALLTOPICS"
                       if (isSearchEnabled()) {
                           eventName = ZDPEvents.EventName.SEARCH_FILTER_SELECTION
                       }
                       if(currentTopicStatus != null){
                           eventValue = "${getCurrentTopicType()}_${currentTopicStatus}"
                       }
                       triggerAnEvent(eventName, eventScreen, eventsSource, eventValue)
                   }
               }
            }
            "sortFilter"->{
                // The list reloads and the event fires only when the picked key differs from the
                // current one.
                if(currentTopicSortOption != data?.getString("selectedId")){
                    currentTopicSortOption = data?.getString("selectedId")
                    changeSortLabelValue()
                    setFromIdx(1)
                    setCurrentListData(arrayListOf())
                    getUiHandler()?.refresh()
                    // The event carries the readable label of the new sort, not its key.
                    triggerAnEvent(ZDPEvents.EventName.SEARCH_FILTER_SELECTION, ZDPEvents.EventScreen.GLOBAL_SEARCH, ZDPEvents.EventSource.TOPICS_SORT_BY, currentTopicSortLabelRes?.let {
                        deskCommonUtil.getString(context, it)
                    })
                    topicSortLabelView?.run {
                        setData(currentTopicSortLabelRes?.let {
                            deskCommonUtil.getString(context, it)
                        })
                        getUiHandler()?.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.floatingHeader, this)
                    }
                }
            }
        }
    }

    /**
     * Insertion-ordered map from sort key to label, filled once and handed to the pick list in
     * getBundle, so options keep this order.
     */
    private fun getMapForSortOption() : LinkedHashMap<String,String>{
        if(!::sortOptionsMap.isInitialized) {
            sortOptionsMap = LinkedHashMap()
            sortOptionsMap["122333"] =
                deskCommonUtil.getString(
                    context,
                    R.string.DeskPortal_Label_SortOption_relevance
                )
            sortOptionsMap["122334"] =
                deskCommonUtil.getString(
                    context,
                    com.zoho.desk.asap.asap_community.R.string.DeskPortal_Label_SortOption_publish_date_new
                )
            sortOptionsMap["122335"] =
                deskCommonUtil.getString(
                    context,
                    com.zoho.desk.asap.asap_community.R.string.DeskPortal_Label_SortOption_publish_date_old
                )
        }
        return sortOptionsMap
    }

    /**
     * Both known keys map to their date labels; any other value, including null, maps to the
     * relevance label.
     */
    private fun changeSortLabelValue() {
        currentTopicSortLabelRes = when(currentTopicSortOption){
            "122335" -> com.zoho.desk.asap.asap_community.R.string.DeskPortal_Label_SortOption_publish_date_old
            "122334" -> com.zoho.desk.asap.asap_community.R.string.DeskPortal_Label_SortOption_publish_date_new
            else -> R.string.DeskPortal_Label_SortOption_relevance
        }
    }

    /**
     * Base binding runs first, then header items are filled from the current filter state, and the
     * type icon, type label and sort label views are kept for later updates.
     */
    override fun bindItems(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        super.bindItems(data, items)
        items.forEach { viewData ->
            when (viewData.getKey()) {
                "baseStackHolder" -> {
                    viewData.setHide(hideFilter)
                }
                "zpTopicTypeIcon" -> {
                    topicTypeIconView = viewData

                    viewData.setBasicAccessibilityData(currentContentDescription?.let {
                        deskCommonUtil.getString(context, it)
                    })
                    viewData.setImageData(
                        null,
                        currentTopicTypeIconRes?.let {
                            deskCommonUtil.getDrawable(
                                context,
                                it
                            )
                        }
                    )
                    currentTopicTypeIconColor?.run {
                        viewData.setDataColor(this)
                    }
                }
                "zpTopicTypeLabel"-> {
                    topicTypeLabelView = viewData
                    viewData.setData(currentTopicTypeLabelRes?.let {
                        deskCommonUtil.getString(context, it)
                    })
                }
                "zpSortTypeLabel"->{
                    topicSortLabelView = viewData
                    viewData.setData(
                        currentTopicSortLabelRes?.let { deskCommonUtil.getString(context, it) }
                    )
                }
                "zptopicfilter"->{
                    viewData.setBasicAccessibilityData(
                        deskCommonUtil.getString(
                            context,
                            R.string.DeskPortal_Accessibility_TopicFilter
                        )
                    )

                    viewData.setImageData(null, deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_action_filter))
                }
                "zpSortDownArrow"->{
                    viewData.setBasicAccessibilityData(null, null,
                        ZPlatformViewData.AccessibilityStatus.DISABLE_ACCESSIBILITY
                    )
                    viewData.setImageData(null, deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_down_arrow))
                }
                "zpTagHeader"->{
                    // The header text is built from the selected tag; the header is hidden when
                    // the tag is null or empty and shown otherwise.
                    viewData.setData(deskCommonUtil.getString(context, R.string.DeskPortal_Label_tags_header, getSelectedTag()))
                    if(getSelectedTag().isNullOrEmpty()){
                        viewData.setHide(true)
                    }else{
                        viewData.setHide(false)
                    }
                }
            }
        }
        return items
    }

    /**
     * The selected topic is set before every action and becomes null when data is not a content
     * item holding a TopicEntity.
     */
    override fun doPerform(actionKey: String, data: ZPlatformPatternData?) {
        setSelectedTopic(((data as? ZPlatformContentPatternData)?.data as? TopicEntity))
        when(actionKey){
            "zpListAction"->{
                if(isSearchEnabled()){
                    triggerAnEvent(ZDPEvents.EventName.SEARCH_TOPIC_CLICK, ZDPEvents.EventScreen.GLOBAL_SEARCH)
                    getNavHandler()?.startNavigation(
                        ZPlatformNavigationData.invoke().add().setNavigationKey("communityTopicDetailScreen")
                            .passData(getBundle(actionKey)).build())
                }else {
                    // Screen name is chosen in order: announcement (only with hideFilter), sticky,
                    // tag, then category, hidden filter or author, else recent. A category id of
                    // "-1" with no other setting gives RECENT_TOPIC_LIST.
                    val screenName = if (hideFilter && getCurrentTopicType() == "ANNOUNCEMENT") {
                        ZDPEvents.EventScreen.ANNOUNCEMENT_TOPICS_LIST
                    } else if (isSticky) {
                        ZDPEvents.EventScreen.STICKY_TOPICS_LIST
                    } else if(getSelectedTag() != null) {
                        ZDPEvents.EventScreen.TAGS_TOPICS_LIST
                    } else if((getCategoryId() != null && getCategoryId() != "-1")
                        || (hideFilter) || userIdToCheckPost != null
                    ){
                        ZDPEvents.EventScreen.TOPICS_LIST
                    }else{
                        ZDPEvents.EventScreen.RECENT_TOPIC_LIST
                    }
                    triggerAnEvent(ZDPEvents.EventName.COMMUNITY_TOPIC_CLICK, screenName)
                    super.doPerform(actionKey, data)
                }
            }
            "topicFilter"->{
                // The request key equals the action key, so the picked filter comes back to
                // onResultData under "topicFilter".
                getNavHandler()?.startNavigation(
                    ZPlatformNavigationData.invoke().setRequestKey(actionKey).add().passData(getBundle(actionKey)).build())
            }
            "sortFilter"->{
                // Same pattern as the filter: the sort picker answers under "sortFilter".
                getNavHandler()?.startNavigation(
                    ZPlatformNavigationData.invoke().setRequestKey(actionKey).add().passData(getBundle(actionKey)).build())
            }
            else->{
                super.doPerform(actionKey, data)
            }
        }
    }

    /**
     * Starts from the base bundle and adds keys per action; only "zpsearch" with a selected tag
     * returns a new bundle instead.
     */
    override fun getBundle(actionKey: String): Bundle {
        val bundle = super.getBundle(actionKey)

        when(actionKey){
            "zpListAction"->{
                bundle.putBoolean(ZDPCommonConstants.BUNDLE_KEY_IS_GLOBAL_SEARCH, isSearchEnabled())
                bundle.putBoolean("isHideSideMenu", isHideSideMenu())
                if(getCategData() != null){
                    bundle.putBoolean("isLocked",isCategoryLocked)
                    // Respond permission is true when categPerm is null, otherwise only when it
                    // contains "RESPOND".
                    bundle.putBoolean("communityPermission",categPerm?.contains("RESPOND") ?: true)
                }
            }
            "topicFilter"->{
                bundle.apply {
                    putString("currentFilterStatus",currentTopicStatus)
                    // Status filtering is offered only outside author-specific lists and search
                    // mode.
                    putBoolean("isStatusAllowed", userIdToCheckPost == null && !isSearchEnabled())
                    putBoolean("isUnRepliedPost", (getSelectedTag().isNullOrEmpty()))
                    putBoolean(ZDPCommonConstants.BUNDLE_KEY_IS_GLOBAL_SEARCH, isSearchEnabled())
                    putString("currentFilter", getCurrentTopicType())
                    putBoolean(ZDPCommonConstants.BUNDLE_KEY_IS_GLOBAL_SEARCH, isSearchEnabled())
                }
            }
            "zpsearch"->{
                // With a tag selected, the base bundle is dropped and only the module and search
                // category ids are passed.
                if(getSelectedTag() != null) {
                    return Bundle().apply {
                        putString("currentModule", getCurrentModuleId())
                        putString("kbSearchCategoryId", getCurrentKBSearchCategory())
                    }
                }
            }
            "sortFilter"->{
                // Pick-list entries are added only when a sort key exists; otherwise the sort
                // screen gets the base bundle alone.
                currentTopicSortOption?.let { sortOption ->
                    bundle.putAll(
                        zdpCommonUtil.getBundleForPickList(
                            getMapForSortOption(),
                            deskCommonUtil.getString(context, R.string.DeskPortal_Label_sory_by),
                            sortOption
                        )
                    )
                }
            }
        }

        return bundle
    }

    /**
     * After the base retry, a refresh requests the list again through getZPlatformListData.
     */
    override fun retryAction() {
        super.retryAction()
        getUiHandler()?.refresh()
    }
}
