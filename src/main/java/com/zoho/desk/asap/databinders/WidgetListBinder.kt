/*
 * Builds and drives a home-screen widget list of knowledge-base articles or community topics.
 * getZPlatformListData turns the widget and its entities into rows: an optional header, at most
 * five item rows and a "show more" row. bindListItem then fills each row's views according to the
 * row's data type. doPerform answers item taps by opening the matching detail screen, and answers
 * "show more" by opening a full list chosen from the widget type. initialize reports ready at
 * once, since all data arrives through the constructor.
 */
package com.zoho.desk.asap.databinders

import android.content.Context
import android.os.Bundle
import com.zoho.desk.asap.asap_community.entities.WidgetTopicEntity
import com.zoho.desk.asap.common.R
import com.zoho.desk.asap.common.databinders.ZDPortalListBinder
import com.zoho.desk.asap.common.utils.ZDPCommonConstants
import com.zoho.desk.asap.entities.ZDPWidgetEntity
import com.zoho.desk.asap.kb.entities.KBWidgetsArticleEntity
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import java.util.Objects

/**
 * entities is untyped; only KBWidgetsArticleEntity and WidgetTopicEntity elements produce item
 * rows, and any other element is skipped.
 */
class WidgetListBinder(
    context: Context,
    private val widget: ZDPWidgetEntity?,
    private val entities : List<*>?
): ZDPortalListBinder(context) {


    override fun bindListItem(
        data: ZPlatformContentPatternData,
        zPlatformViewList: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {

        // Articles show their title and topics their subject. Both use the same file icon. String
        // data marks either the header row or the show-more row.
        when (data.data) {
            is KBWidgetsArticleEntity -> {
                val articleEntity = data.data as KBWidgetsArticleEntity
                zPlatformViewList.forEach {
                    when (it.key) {
                        "zparticledescription" -> {
                            it.setData(articleEntity.title)
                        }

                        "zparticleicon" -> {
                            // The icon is decorative, so accessibility is turned off for it and
                            // screen readers skip it.
                            it.setBasicAccessibilityData(
                                accessibilityStatus = ZPlatformViewData.AccessibilityStatus.DISABLE_ACCESSIBILITY
                            )
                            it.setImageData(
                                null,
                                deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_file)
                            )
                        }
                    }
                }
            }
            is WidgetTopicEntity -> {
                val entity = data.data as WidgetTopicEntity
                zPlatformViewList.forEach {
                    when (it.key) {
                        "zparticledescription" -> {
                            it.setData(entity.subject)
                        }

                        "zparticleicon" -> {
                            it.setBasicAccessibilityData(
                                accessibilityStatus = ZPlatformViewData.AccessibilityStatus.DISABLE_ACCESSIBILITY
                            )
                            it.setImageData(
                                null,
                                deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_file)
                            )
                        }
                    }
                }
            }
            is String -> {
                // Both header and show-more rows carry String data, so the pattern key is what
                // tells them apart.
                if (data.patternKey == "zpShowMoreLabel") {
                    // If the row has no view with this key, the list is returned unbound.
                    val view = zPlatformViewList.find { it.key == "zpShowMoreLabel" } ?: return zPlatformViewList
                    view.setData(data.data as? String)
                } else {
                    // Any other String row, such as the header built from the widget name, fills
                    // the section title. A header whose name is null is not a String and binds
                    // nothing.
                    val view = zPlatformViewList.find { it.key == "zpSectionHeaderTitle" } ?: return zPlatformViewList
                    view.setData(data.data as? String)
                }
            }
        }

        return zPlatformViewList
    }

    override fun getZPlatformListData(
        callBack: (data: Any?) -> Unit,
        errorCallback: (data: Any?) -> Unit,
        recordType: String?,
        isLoadMore: Boolean
    ) {
        val zPlatformContentPatternList = mutableListOf<ZPlatformContentPatternData>()
        // The header row is added only when the widget has an id and getShowName() is true.
        if(widget?.getWidgetId()!=null && widget.getShowName()==true) {
            zPlatformContentPatternList.add(
                ZPlatformContentPatternData(
                    Objects.requireNonNull(widget.getWidgetId()),
                    widget.getName(),
                    "defaultWidgetHeader"
                )
            )
        }
        // Indexes 0 to 4 become item rows, index 5 becomes the show-more row, and later indexes
        // are ignored. For example, 8 entities give 5 items plus show-more, while 3 entities give
        // 3 items and no show-more.
        entities?.forEachIndexed { index, data ->
            if(index > 5) return@forEachIndexed
            // the sixth position shows a "show more" row instead of the entity
            if(index == 5){
                zPlatformContentPatternList.add(
                    ZPlatformContentPatternData(
                        widget?.rowId.toString(),
                        deskCommonUtil.getString(context, R.string.DeskPortal_Label_show_more),
                        "zpShowMoreLabel"
                    )
                )
                return@forEachIndexed
            }
            val kbEntity = data as? KBWidgetsArticleEntity
            val wgTopicEntity = data as? WidgetTopicEntity
            // The last-item pattern applies only when the list has at most five entities. With 3
            // entities, index 2 equals size - 1 and gets "defaultWidgetLastItem". With 6 or more
            // entities, index 5 is taken by show-more, so every item row uses "defaultWidgetItem".
            val patternKey = when (index) {
                entities.size - 1 -> {
                    if(entities.size <= 5) "defaultWidgetLastItem" else "defaultWidgetItem"
                }
                else -> "defaultWidgetItem"
            }
            kbEntity?.let {
                zPlatformContentPatternList.add(
                    ZPlatformContentPatternData(
                        kbEntity.id ?: kbEntity.rowId.toString(),
                        kbEntity,
                        patternKey
                    )
                )
            }
            wgTopicEntity?.let {
                zPlatformContentPatternList.add(
                    ZPlatformContentPatternData(
                        wgTopicEntity.id,
                        wgTopicEntity,
                        patternKey
                    )
                )
            }
        }
        // All rows are delivered in a single call with no paging.
        callBack(zPlatformContentPatternList)
    }

    override fun initialize(
        savedInstanceState: Bundle?,
        callBack: () -> Unit,
        errorCallback: (data: Any?) -> Unit,
        listUiHandler: ZPlatformOnListUIHandler,
        navigationHandler: ZPlatformOnNavigationHandler
    ) {
        // The superclass is initialized first, presumably so that fields such as navHandler are
        // set before readiness is reported.
        super.initialize(savedInstanceState, callBack, errorCallback, listUiHandler, navigationHandler)
        callBack()
    }

    override fun doPerform(
        event: String,
        zPlatformEventData: ZPlatformPatternData?
    ) {
        when (event) {
            "openArticleDetail", "openDefaultWidgetItem" -> {
                // Both events are handled the same way. The article detail screen is the default
                // when the data is not a topic.
                val data = (zPlatformEventData as? ZPlatformContentPatternData)?.data
                var screenKey = "kbArticleDetailScreen"
                var bundle = Bundle()
                when (data) {
                    is KBWidgetsArticleEntity -> {
                        data.let {
                            bundle.putString("articleId", it.id)
                            bundle.putString("articleTitle", it.title)
                            bundle.putString("currentModuleId", ZDPCommonConstants.KB_ID)
                        }
                    }
                    is WidgetTopicEntity -> {
                        data.let {
                            bundle.putString("communityTopicId", it.id)
                            bundle.putString("topicSubject", it.subject)
                            bundle.putString("currentModuleId", ZDPCommonConstants.COMMUNITY_ID)
                            // The whole topic is serialized with gson so the detail screen
                            // receives its full data.
                            bundle.putString("topicData", gson.toJson(data))
                        }
                        screenKey = "communityTopicDetailScreen"
                    }
                    else -> {}
                }
                bundle.putString("asapScreenKey", screenKey)
                // Navigation goes through the drawer navigation screen, and the inner screen is
                // named by asapScreenKey.
                navHandler?.startNavigation(
                    ZPlatformNavigationData().setNavigationKey("asapDrawerNavigationScreen")
                        .passData(bundle).add().build()
                )
            }
            "zpShowMoreActionClicked" -> {
                var bundle = Bundle()
                var listType: String? = null
                val screenKey: String
                // Maps the widget type to a list type and a target screen. RECENT_TOPICS sets no
                // listType. An unknown or null type falls back to the article detail screen, also
                // without a listType.
                when(widget?.type){
                    "RECENT_ARTICLES" -> {
                        listType = "recentArticles"
                        screenKey = "kbArticleListScreen"
                    }
                    "RECENT_TOPICS" -> {
                        screenKey = "communityTagsTopicListScreen"
                    }
                    "STICKY_POSTS" -> {
                        listType = "stickyPosts"
                        screenKey = "communityTagsTopicListScreen"
                    }
                    "POPULAR_TOPICS" -> {
                        listType = "mostPopularTopics"
                        screenKey = "communityTagsTopicListScreen"
                    }
                    "MOST_DISCUSSED_TOPICS" -> {
                        listType = "mostDiscussedTopics"
                        screenKey = "communityTagsTopicListScreen"
                    }
                    "MOST_LIKED_ARTICLES" -> {
                        listType = "popularArticles"
                        screenKey = "kbArticleListScreen"
                    }
                    "MOST_VIEWED_ARTICLES" -> {
                        listType = "mostViewedArticles"
                        screenKey = "kbArticleListScreen"
                    }
                    "COMMUNITY_ANNOUNCEMENTS" -> {
                        listType = "ANNOUNCEMENT"
                        screenKey = "communityTagsTopicListScreen"
                    }
                    else -> screenKey = "kbArticleDetailScreen"
                }
                listType?.let {
                    bundle.putString("listType", it)
                }
                bundle.putString("asapScreenKey", screenKey)
                // The widget name becomes the title of the opened list screen.
                bundle.putString("screenTitle", widget?.getName())
                navHandler?.startNavigation(
                    ZPlatformNavigationData().add().passData(bundle).build()
                )
            }
            else -> super.doPerform(event, zPlatformEventData)
        }
    }

}
