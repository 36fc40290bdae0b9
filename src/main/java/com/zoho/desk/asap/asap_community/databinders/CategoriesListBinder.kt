/*
 * Shows a community category screen: the root category list when no category id is known, or the
 * subcategories of one category followed by short topic and contributor sections. Categories are
 * fetched once, cached in the local database and mapped into the shared list data. For a
 * subcategory screen, four section fetches then run as a group, and their rows are appended when
 * the whole group finishes. Taps are routed through doPerform, which records the tapped category
 * before getBundle builds the navigation arguments, and a child result can ask this screen to
 * reload from the database.
 */
package com.zoho.desk.asap.asap_community.databinders

import android.content.Context
import android.os.Bundle
import com.zoho.desk.asap.api.response.ASAPUser
import com.zoho.desk.asap.asap_community.R
import com.zoho.desk.asap.asap_community.entities.CommunityCategoryEntity
import com.zoho.desk.asap.asap_community.entities.TopicEntity
import com.zoho.desk.asap.common.R as deskCommonR
import com.zoho.desk.asap.common.utils.ASAPDispatcherGroup
import com.zoho.desk.asap.common.utils.ZDPEvents.EventName
import com.zoho.desk.asap.common.utils.ZDPEvents.EventScreen
import com.zoho.desk.asap.common.utils.ZDPEvents.EventSource
import com.zoho.desk.platform.binder.core.ZPlatformDiffUtil
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

class CategoriesListBinder(c : Context) : CommunityCategoryBinder(c) {

    /**
     * Permissions copied from the category parsed in initialize.
     */
    private var categPerm: List<String>? = null
    var passedOnToNext = false
    /**
     * Set from every action's row in doPerform before any bundle is built, so getBundle's default
     * branch can serialise the tapped category.
     */
    var selectedCategory: CommunityCategoryEntity?= null
    /**
     * The uniqueId of the tapped show-more row, forwarded as listType by getBundle.
     */
    private var currentList: String? = null

    private val MOST_DIS_TOPICS = "101"
    private val STICKY_POSTS = "102"
    private val ANNOUNCEMENTS = "103"
    /**
     * Compared with a show-more row's uniqueId in doPerform to open the participant list instead
     * of the topic list.
     */
    private val TOP_CONTRIB = "104"

    private val MOST_DIS_TOPICS_MORE = "201"
    private val STICKY_POSTS_MORE = "202"
    private val ANNOUNCEMENTS_MORE = "203"

    /**
     * Rows for the four sections shown under the subcategories. Each is filled once by its fetch
     * and reused by resumeFromBackStack and by the event-source lookup in doPerform.
     */
    private var mostDiscussedTopics  = ArrayList<ZPlatformContentPatternData>()
    private var stickyPosts =  ArrayList<ZPlatformContentPatternData>()
    private var announcements =  ArrayList<ZPlatformContentPatternData>()
    private var topContributor =  ArrayList<ZPlatformContentPatternData>()

    /**
     * Maximum rows kept per section; the sticky post request asks for one more than this.
     */
    val ITEM_COUNT_TO_SHOW = 5

    override fun initialize(
        bundle: Bundle?,
        initSuccess: () -> Unit,
        initFailure: (Exception?) -> Unit,
        uiHandler: ZPlatformOnListUIHandler,
        navigationHandler: ZPlatformOnNavigationHandler
    ) {
        // initSuccess runs before the bundle is parsed, so the list request can start while the
        // title and segments below are still being set.
        super.initialize(bundle, initSuccess, initFailure, uiHandler, navigationHandler)
        initSuccess()
        // Only a screen opened from a tapped category gets categData, under the same keys that
        // getBundle's default branch writes.
        if(categData == null) {
            bundle?.getString("categData")?.let {
                categData = gson.fromJson(it, CommunityCategoryEntity::class.java)
                categData?.let { categData ->
                    categoryId = categData.id
                    categPerm = categData.permissions
                    setScreenTitle(categData.name)
                    // Reports the opened category to the side menu so it can highlight it.
                    syncCategIdToSideMenu(categoryId, null)
                }
            }
        }
        if (categData != null) {
            // This second setScreenTitle runs after the category name was set above, so the
            // dashboard community title is what stays on screen.
            setScreenTitle(deskCommonUtil.getString(context, deskCommonR.string.DeskPortal_Dashboard_community_title))
            bundle?.let {
                // Locked state from the parent; getBundle passes it on, ORed with the tapped
                // category's own flag.
                isLocked = it.getBoolean("isLocked")
            }
            this.uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.collapsingHeader)
            this.uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
            // Registers the key that onResultData reacts to when a child screen hands back a
            // result.
            navHandler?.subscribeForResult("regKeySubCategories")
        }

        this.uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.listItem)
        this.uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar)

        // A null id here means the root level.
        setCurrentCommunitySearchCategory(categoryId)
    }

    /**
     * Fetches categories for the current level, stores them and fills the list, then starts the
     * section fetches.
     */
    private fun subcategoriesFetch(
        onSuccessCallback: (search: Any?) -> Unit,
        onFailureCallback: (error: Any?) -> Unit
    ) {

        // Shared by both repository calls, so root and subcategory results follow the same path.
        val onCategoriesFetched = { data: List<CommunityCategoryEntity> ->

            if(isDBInitialized()) {

                categoryId?.let {

                    // Subcategories are stored under their parent id, which lets
                    // resumeFromBackStack reload them with getSubCategories.
                    communityDB.deskCommunityCategoryDAO().saveSubCategories(data, it)

                } ?: run {
                    communityDB.deskCommunityCategoryDAO().saveRootCategories(data)
                    // Only a root fetch updates the app creation time.
                    zdpCommonUtil.updateAppCreationTime()
                }
            }

            mapToZPlatformData(data)

            isAllDataFetched = true

            checkAndFetchSubList()

            onSuccessCallback(currentListData)
        }

        val onCategoriesFetchFailed: (Any?) -> Unit = { error ->
            onFailureCallback(error)
        }

        categoryId?.let {

            communityRepository.getCategories(it, onCategoriesFetched, onCategoriesFetchFailed)

        } ?: run {

            communityRepository.getRootCategories(onCategoriesFetched, onCategoriesFetchFailed)
        }
    }

    override fun getZPlatformListData(
        onSuccessCallback: (search: Any?) -> Unit,
        onFailureCallback: (error: Any?) -> Unit,
        search: String?,
        isPagination: Boolean
    ) {

        // An empty list means nothing has been loaded yet. Otherwise the cached rows are returned
        // without a network call.
        if(currentListData.isEmpty()) {
            subcategoriesFetch(onSuccessCallback, onFailureCallback)
        }else {
            onSuccessCallback(currentListData)
            // Sends a false communityPasson flag back to the parent each time cached data is
            // served.
            navHandler?.setParentResult("communityPasson", Bundle().also {
                it.putBoolean("communityPasson", false)
            })
        }

    }

    /**
     * Starts the section fetches for a subcategory screen and appends their rows once every fetch
     * has reported back. The root level shows no sections.
     */
    fun checkAndFetchSubList(){

        if(categoryId != null) {

            // Each fetch enters the group before its request and leaves in both its success and
            // failure callbacks, so a failed section does not keep notify from running.
            val dispatchGroup = ASAPDispatcherGroup()

            // A section that already has rows is not requested again.
            if (mostDiscussedTopics.isEmpty()) {
                fetchMostDisTopics(dispatchGroup)
            }

            if (announcements.isEmpty()) {
                fetchAnnouncements(dispatchGroup)
            }

            if (stickyPosts.isEmpty()) {
                fetchStickyPosts(dispatchGroup)
            }

            if (topContributor.isEmpty()) {
                fetchContributors(dispatchGroup)
            }

            // The four requests may finish in any order; insertion waits for the last one to
            // leave.
            dispatchGroup.notify {
                checkAndInsertSubList()
            }
        }
    }

    /**
     * Appends the filled sections after the categories in a fixed order: announcements, most
     * discussed, sticky posts, contributors. This order differs from the order the fetches start
     * in, and resumeFromBackStack rebuilds the same order. An empty section is skipped, along with
     * its insertData call.
     */
    private fun checkAndInsertSubList(){


        if (announcements.isNotEmpty()){
            currentListData.addAll (announcements)
            uiHandler?.insertData(announcements)
        }
        if(mostDiscussedTopics.isNotEmpty()) {
            currentListData.addAll(mostDiscussedTopics)
            uiHandler?.insertData(mostDiscussedTopics)
        }

        if(stickyPosts.isNotEmpty()) {
            currentListData.addAll(stickyPosts)
            uiHandler?.insertData(stickyPosts)
        }

        if(topContributor.isNotEmpty()) {
            currentListData.addAll(topContributor)
            uiHandler?.insertData(topContributor)
        }

        // Makes the snapshot used for diffing match the rows now on screen.
        oldListData.clear()
        oldListData.addAll(currentListData)
    }

    private fun fetchAnnouncements(dispatchGroup: ASAPDispatcherGroup){

        // Paired with a leave in both callbacks below.
        dispatchGroup.enter()

        communityRepository.getTopics(
            category = categoryId,
            announcementType = "ANNOUNCEMENT",
            from = 1,
            pageLimit = ITEM_COUNT_TO_SHOW,
            asapCallback = { data ->
                if(data.isNotEmpty()) {
                    // isLoadMore false lets getAsDataList give the section's last row the shadow
                    // pattern.
                    announcements.addAll(getAsDataList(data, false))
                }
                dispatchGroup.leave()
            },
            failureCallback = {
                dispatchGroup.leave()
            }
        )

    }

    private fun fetchContributors(dispatchGroup: ASAPDispatcherGroup){
        dispatchGroup.enter()

        communityRepository.getTopContributors(categoryId, { data ->
            if(data.isNotEmpty()) {
                // At most five contributors are kept, each keyed by user id so the diff callback
                // can match them.
                data.take(ITEM_COUNT_TO_SHOW).forEach { user ->
                    topContributor.add(ZPlatformContentPatternData(user.id, user))
                }
            }

            dispatchGroup.leave()
        }, {
            dispatchGroup.leave()
        })
    }

    private fun fetchMostDisTopics(dispatchGroup: ASAPDispatcherGroup){

        dispatchGroup.enter()

        // Requests up to five most-discussed topics starting at the first one.
        communityRepository.getMostPopDisTopics(categoryId, "mostDiscussedTopics", 1, ITEM_COUNT_TO_SHOW, { data ->

            if(data.isNotEmpty()) {
                // isLoadMore true keeps every row on the plain topic pattern.
                mostDiscussedTopics.addAll(getAsDataList(data, true))
            }
            dispatchGroup.leave()
        }, {
            dispatchGroup.leave()
        })

    }

    private fun fetchStickyPosts(dispatchGroup: ASAPDispatcherGroup){
        dispatchGroup.enter()

        communityRepository.getTopics(
            category = categoryId,
            isSticky = true,
            from = 1,
            pageLimit = ITEM_COUNT_TO_SHOW + 1,
            asapCallback = { data ->

                if (data.isNotEmpty()) {
                    stickyPosts.addAll(getAsDataList(data, true))
                }

                dispatchGroup.leave()
            },
            failureCallback = {
                dispatchGroup.leave()
            }
        )
    }

    /**
     * Turns topics into list rows, keeping at most ITEM_COUNT_TO_SHOW and choosing each row's
     * pattern. The last-index test uses the size of the whole input, not the trimmed one: with
     * three announcements and isLoadMore false, index 2 gets the shadow pattern, while with six
     * topics no kept index reaches 5, so none does.
     */
    private fun getAsDataList(topicsList : List<TopicEntity>, isLoadMore : Boolean): ArrayList<ZPlatformContentPatternData> {

        val listData = ArrayList<ZPlatformContentPatternData>()

        topicsList.take(ITEM_COUNT_TO_SHOW).forEachIndexed { index, asapTopicEntity ->

            // The last topic of a list with nothing more to load is drawn with a shadow
            val patternKey = if (index == topicsList.size - 1 && !isLoadMore) "zpTopicWithShadowPattern" else "zpTopicPattern"
            // The topic id becomes the row's uniqueId, which the diff callback compares.
            listData.add(ZPlatformContentPatternData(asapTopicEntity.id, asapTopicEntity, patternKey))
        }
        return listData
    }

    /**
     * Fills the views of one row. The row's data type decides what is shown: a user goes to the
     * shared participant binder, and category, topic and header values are read through safe
     * casts, so keys that don't match the row's data get null.
     */
    override fun bindListItem(
        zPlatformContentPatternData: ZPlatformContentPatternData,
        list: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {

        // The casts are exclusive; a section header carries a string resource id as an Int.
        val categoryEntity = zPlatformContentPatternData.data as? CommunityCategoryEntity
        val topicEntity = zPlatformContentPatternData.data as? TopicEntity
        val participantData = zPlatformContentPatternData.data as? ASAPUser
        val headerTitle = zPlatformContentPatternData.data as? Int

        // Participant rows return early, and none of the keys below are applied to them.
        if (participantData != null) {
            zdpCommonUtil.bindParticipantsListItem(participantData, list)
            return list
        }

        list.forEach { zPViewData->
            when(zPViewData.key) {
                "categoryTitle" -> zPViewData.setData(categoryEntity?.name)
                "categoryDesc" -> {
                    if(categoryEntity?.description.isNullOrEmpty()){
                        zPViewData.setHide(true)
                    }else {
                        zPViewData.setHide(false)
                        zPViewData.setData(categoryEntity?.description)
                    }
                }
                "categoryImage" -> {
                    zPViewData.setBasicAccessibilityData(accessibilityStatus = ZPlatformViewData.AccessibilityStatus.DISABLE_ACCESSIBILITY)
                    // Below the root, categories use a folder placeholder image; root categories
                    // get placeholder text built from the name.
                    if(categoryId != null) {
                        val placeHolderImg = deskCommonUtil.getDrawable(context, deskCommonR.drawable.zdp_ic_folder)
                        zPViewData.setImageData(imgURL = categoryEntity?.photoUrl, placeHolderID = placeHolderImg)
                    }else {
                        zPViewData.setImageData(
                            deskCommonUtil.getPlaceHolderText(categoryEntity?.name),
                            imgURL = categoryEntity?.photoUrl
                        )
                    }
                }
                "forumsHolder" -> {
                    // A holder is hidden only when a category is present with a zero count. With a
                    // null category it stays visible.
                    zPViewData.setHide(categoryEntity != null && categoryEntity.subForumCount == 0)
                }
                "postsHolder" -> {
                    zPViewData.setHide(categoryEntity != null && categoryEntity.postCount == 0)
                }
                "repliesHolder" -> {
                    zPViewData.setHide(categoryEntity != null && categoryEntity.commentCount == 0)
                }
                "followersHolder" -> {
                    zPViewData.setHide(categoryEntity != null && categoryEntity.followersCount == 0)
                }
                "forums_noOfForums" -> {
                    zPViewData.setData(deskCommonUtil.getFormattedCount(categoryEntity?.subForumCount?.toString()))
                }
                "posts_noOfPosts" -> {
                    zPViewData.setData(deskCommonUtil.getFormattedCount(categoryEntity?.postCount?.toString()))
                }
                "replies_noOfReplies"-> {
                    // The third counter shows followers below the root and replies at the root,
                    // matching the label chosen for replies_placeHolder.
                    val noOfRelies = if (categoryId == null) {
                        categoryEntity?.commentCount
                    } else {
                        categoryEntity?.followersCount
                    }
                    zPViewData.setData(
                        deskCommonUtil.getFormattedCount(noOfRelies?.toString())
                    )
                }
                "forums_placeHolder" -> {
                    zPViewData.setData(deskCommonUtil.getString(context, R.string.DeskPortal_Community_Label_forums))
                }
                "posts_placeHolder" -> {
                    zPViewData.setData(deskCommonUtil.getString(context, R.string.DeskPortal_Community_Label_posts))
                }
                "replies_placeHolder" -> {
                    val placeHolderText = if (categoryId == null) R.string.DeskPortal_Title_replies else R.string.DeskPortal_Community_Label_followers
                    zPViewData.setData(deskCommonUtil.getString(context, placeHolderText))
                }
                "zpTopicIcon" -> {
                    zPViewData.setBasicAccessibilityData(accessibilityStatus = ZPlatformViewData.AccessibilityStatus.DISABLE_ACCESSIBILITY)
                    val placeHolderImg = deskCommonUtil.getDrawable(context, deskCommonR.drawable.zdp_ic_file)
                    zPViewData.setImageData(placeHolderID = placeHolderImg)
                }
                "zpTopicDescription" -> {
                    zPViewData.setData(topicEntity?.subject)
                }
                "zpSectionHeaderTitle" -> {
                    headerTitle?.let {
                        // The Int carried in the row is used as a string resource id.
                        val headerTitleText = deskCommonUtil.getString(context, headerTitle)
                        zPViewData.setData(headerTitleText)
                    }
                }
                "zpShowMoreLabel" -> {
                    zPViewData.setData(deskCommonUtil.getString(context, deskCommonR.string.DeskPortal_Label_show_more))
                }
                "zpSeparator" -> {
                    // Separators are hidden on every row type.
                    zPViewData.setHide(true)
                }
            }
        }

        return list
    }

    /**
     * Handles results for the key subscribed in initialize.
     */
    override fun onResultData(requestKey: String, result:Bundle?) {
        super.onResultData(requestKey, result)
        when(requestKey){
            "regKeySubCategories" -> {
                result?.let {
                    val shouldResumeFromBackStack = it.getBoolean("resumeFromBackStack")
                    // A child screen sets this flag to make this list reload from the database.
                    if (shouldResumeFromBackStack){
                        resumeFromBackStack()
                    }
                }
            }
        }
    }

    override fun doPerform(actionKey: String, zPlatformContentPatternData: ZPlatformPatternData?) {

        super.doPerform(actionKey, zPlatformContentPatternData)

        // Set before the when so that getBundle, called inside the branches, sees the row tapped
        // in this action. It becomes null for rows that aren't categories.
        selectedCategory = (zPlatformContentPatternData as? ZPlatformContentPatternData)?.data as? CommunityCategoryEntity

        when(actionKey) {
            "zpListAction" -> {

                // These defaults are for the root level. The triggerAnEvent override below picks
                // the screen from categoryId anyway, so only eventName changes what is reported.
                var currentScreen = EventScreen.CATEGORIES_LIST
                var eventName  = EventName.COMMUNITY_CATEGORY_CLICK

                selectedCategory?.run {
                    if(this@CategoriesListBinder.categoryId != null) {
                        currentScreen = EventScreen.FORUMS_LIST
                        eventName = EventName.COMMUNITY_FORUM_CLICK
                    }

                    // A category with subforums opens another category list, which is read back
                    // through categData in initialize; one without subforums opens its topic list.
                    if(subForumCount != 0) {
                        navHandler?.startNavigation(
                            ZPlatformNavigationData
                                .invoke()
                                .add()
                                .setNavigationKey("communitySubCategoryCollapseListScreen")
                                .passData(getBundle(actionKey))
                                .build()
                        )
                    }else {
                        navHandler?.startNavigation(
                            ZPlatformNavigationData
                                .invoke()
                                .add()
                                .setNavigationKey("communityTopicCollapseListScreen")
                                .passData(getBundle(actionKey))
                                .build()
                        )
                    }

                    triggerAnEvent(eventName, currentScreen, null, null)
                }

            }

            "zpShowMoreActionClicked" -> {

                // Must be set before getBundle, which copies it into listType.
                currentList = zPlatformContentPatternData?.uniqueId
                val navigationKey =  if (zPlatformContentPatternData?.uniqueId == TOP_CONTRIB) {
                    "communityTopicParticipantListScreen"
                }else {
                    "communityTagsTopicListScreen"
                }
                navHandler?.startNavigation(
                    ZPlatformNavigationData
                        .invoke()
                        .add()
                        .setNavigationKey(navigationKey)
                        .passData(getBundle(actionKey))
                        .build()
                )
            }
            "openTopicDetail" -> {

                val topic = (zPlatformContentPatternData as? ZPlatformContentPatternData)?.data as? TopicEntity
                val bundle = getBundle(actionKey)
                bundle.putString("communityTopicId", topic?.id)
                bundle.putString("topicSubject", topic?.subject)
                // The event source comes from the section list that holds the tapped row; any
                // topic outside announcements and sticky posts counts as most discussed.
                val eventSource = if (announcements.contains(zPlatformContentPatternData)) {
                    EventSource.ANNOUNCEMENT_TOPICS
                } else if (stickyPosts.contains(zPlatformContentPatternData)) {
                    EventSource.STICKY_POSTS
                }else {
                    EventSource.MOST_DISCUSSED_TOPICS
                }
                triggerAnEvent(EventName.COMMUNITY_TOPIC_CLICK, EventScreen.FORUMS_LIST, eventSource)
                navHandler?.startNavigation(
                    ZPlatformNavigationData
                        .invoke()
                        .add()
                        .setNavigationKey("communityTopicDetailScreen")
                        .passData(bundle)
                        .build()
                )
            }

            "onInfoClick" -> {

                val user = (zPlatformContentPatternData as ZPlatformContentPatternData).data as? ASAPUser
                navHandler?.startNavigation(
                    ZPlatformNavigationData
                        .invoke()
                        .add()
                        .passData(Bundle().also {
                            // The user is passed as JSON.
                            it.putString("userData", gson.toJson(user))
                        })
                        .build()
                )
            }
        }
    }

    /**
     * Row identity and content rules for list diffs. Rows are matched by entity id for categories,
     * topics and users, and by uniqueId when both rows carry no data.
     */
    override fun getDiffUtil(): ZPlatformDiffUtil? {
        return object : ZPlatformDiffUtil {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                val old = (oldItem as ZPlatformContentPatternData).data
                val new = (newItem as ZPlatformContentPatternData).data
                return if (old is CommunityCategoryEntity && new is CommunityCategoryEntity) {
                    old.id == new.id
                } else if (old is TopicEntity && new is TopicEntity) {
                    old.id == new.id
                } else if (old is ASAPUser && new is ASAPUser) {
                    old.id == new.id
                } else if (old == null && new == null) {
                    oldItem.uniqueId == newItem.uniqueId
                } else {
                    oldItem == newItem
                }
            }

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                val old = (oldItem as ZPlatformContentPatternData).data
                val new = (newItem as ZPlatformContentPatternData).data
                // Only counts and the photo are compared for categories, so a change to name or
                // description alone is not reported as a content change.
                return if (old is CommunityCategoryEntity && new is CommunityCategoryEntity) {
                    old.postCount == new.postCount &&
                            old.subForumCount == new.subForumCount &&
                            old.photoUrl == new.photoUrl &&
                            old.commentCount == new.commentCount &&
                            old.followersCount == new.followersCount
                } else if (old is TopicEntity && new is TopicEntity) {
                    // Topics count as changed when display time, view count or the new-message
                    // flag differ.
                    old.displayTime == new.displayTime && old.viewCount == new.viewCount && old.hasNewMessages == new.hasNewMessages
                } else if (old is ASAPUser && new is ASAPUser) {
                    // For contributors only the photo is compared.
                    old.photoUrl == new.photoUrl
                } else if (old == null && new == null) {
                    oldItem.uniqueId == newItem.uniqueId
                } else {
                    oldItem == newItem
                }
            }
        }
    }

    /**
     * Adds action-specific keys to the bundle built by the parent binder.
     */
    override fun getBundle(actionKey: String): Bundle {

        val bundle =  super.getBundle(actionKey)

        when(actionKey) {

            "zpsearch" -> {

            }

            "zpShowMoreActionClicked" -> {
                // The show-more screen gets the current category and the tapped section's id.
                bundle.putString("communityCategId", categoryId)
                bundle.putString("listType", currentList)
            }

            "openTopicDetail" -> {
                bundle.putString("reqKey", actionKey)

            }

            else -> {
                selectedCategory?.let {
                    bundle.putBoolean("isFromCateg", true)
                    // The same keys that initialize reads on the next screen.
                    bundle.putString("categData", gson.toJson(it))
                    // A lock on either this screen or the tapped category is passed down.
                    bundle.putBoolean("isLocked", isLocked || it.isLocked)
                }
            }
        }

        return bundle
    }

    /**
     * Rebuilds the list from stored categories plus the cached section rows, without any network
     * call.
     */
    override fun resumeFromBackStack() {
        super.resumeFromBackStack()
        // The snapshot is taken before clearing, so the diff compares the old rows with the
        // reloaded ones.
        oldListData.clear()
        oldListData.addAll(currentListData)
        // Without the database, currentListData is left as it was, and the side menu sync and
        // refresh below are skipped.
        if(isDBInitialized()) {
            currentListData.clear()
            val categList = categoryId?.let {
                communityDB.deskCommunityCategoryDAO().getSubCategories(it)
            }?: communityDB.deskCommunityCategoryDAO().getRootCategories()
            categList.forEach { asapCommunityCategory ->
                currentListData.add(ZPlatformContentPatternData(asapCommunityCategory.id, asapCommunityCategory))
            }
            // Sections are re-added in the same order as checkAndInsertSubList, from rows already
            // in memory, so they are not fetched again.
            currentListData.addAll(announcements)
            currentListData.addAll(mostDiscussedTopics)
            currentListData.addAll(stickyPosts)
            currentListData.addAll(topContributor)
            syncCategIdToSideMenu(categoryId, null)
            uiHandler?.refresh()
        }
    }

    /**
     * Only refreshes the UI after the parent's retry handling.
     */
    override fun retryAction() {
        super.retryAction()
        uiHandler?.refresh()
    }

    override fun triggerAnEvent(eventName: EventName, eventScreen: EventScreen?, eventSource: EventSource?, eventData : String?) {
        // The passed screen is ignored; any id-backed level reports as the forums list and the
        // root as the categories list.
        super.triggerAnEvent(eventName, if (categoryId != null) EventScreen.FORUMS_LIST else EventScreen.CATEGORIES_LIST, eventSource, eventData)
    }
}
