/*
 * Lists a category's topics one page at a time. When topics is null, getZPlatformListData asks the
 * community repository for pageSize + 1 topics starting at fromIdx and hands the response, the
 * shared result list and c to ListRefreshHandler. When topics is already set, it builds the page
 * directly through appendTopics. Failures are ignored.
 */
package com.zoho.desk.asap.asap_community.databinders

import android.content.Context
import android.os.Bundle
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.asap_community.entities.TopicEntity
import com.zoho.desk.asap.common.R
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants
import kotlin.jvm.internal.Ref

class TopicListBinder(
    context: Context,
    private val categoryId: String?,
    private val sideMenuHidden:Boolean,
    binder: TopicDetailsActionHandler,
    private val hasMoreCallback: TopicDetailsHandler?
) : BaseTopicListBinder(context, binder) {


    /**
     * Five rows are shown per page, and one extra topic is requested so appendTopics can tell
     * whether more exist.
     */
    private val pageSize = 5
    var topics: List<TopicEntity>? = null


    /**
     * At most pageSize topics become rows. With 6 topics, 5 rows are added and hasMoreCallback
     * gets true; with 3 topics, 3 rows are added, the third is marked as last and the callback
     * gets false.
     */
    fun appendTopics(
        topics: List<TopicEntity>,
        list: ArrayList<ZPlatformContentPatternData>,
        c: (Any) -> Unit
    ) {
        topics.take(pageSize).forEach {
            list.add(ZPlatformContentPatternData(it.id, it))
        }
        // When nothing beyond the page exists, the final row uses the last-item pattern. An empty
        // topic list leaves no row to mark.
        if (topics.size <= pageSize) {
            list.lastOrNull()?.patternKey = "lastArticlePattern"
        }
        hasMoreCallback?.let { it(topics.size > pageSize) }
        c(list)
    }

    override fun getLoadMoreOffset(): Int {
        return 25
    }
    override fun bindListItem(
        d: ZPlatformContentPatternData,
        views: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        // The safe cast turns non-topic data into null, so the description view receives a null
        // subject.
        val topic = d.data as? TopicEntity
        views.forEach { view ->
            when (view.key) {
                "zparticledescription" -> {
                    view.setData(topic?.subject)
                }
                "zparticleicon" -> {
                    view.setBasicAccessibilityData(
                        accessibilityStatus = ZPlatformViewData.AccessibilityStatus.DISABLE_ACCESSIBILITY
                    )
                    view.setImageData(data = deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_file))
                }
                else -> {}
            }
        }

        return views
    }

    override fun getZPlatformListData(
        c: (Any) -> Unit,
        error: (Any) -> Unit,
        dataType: String?,
        isCombination: Boolean
    ) {
        // A failed fetch discards the exception, and c is not called.
        val errorCallback = { _: ZDPortalException -> }

        // The holder and result refer to the same list, so ListRefreshHandler receives that list
        // through the holder.
        val pageData = Ref.ObjectRef<ArrayList<ZPlatformContentPatternData>>()
        val result = ArrayList<ZPlatformContentPatternData>().also {
            pageData.element = it
        }

        if (topics == null) {
            communityRepository.getTopics(
                null,
                categoryId = categoryId,
                showAll = true,
                offset = fromIdx,
                limit = pageSize + 1,
                callback = ListRefreshHandler(this, pageData, c),
                failureCallback = errorCallback
            )
        } else {
            // The topics already set are used for the page, and the repository is not called.
            appendTopics(topics!!, result, c)
        }
    }

    override fun initialize(
        data: Bundle?,
        c: () -> Unit,
        callback: (Any) -> Unit,
        listUIHandler: ZPlatformOnListUIHandler?,
        navHandler: ZPlatformOnNavigationHandler?
    ) {
        super.initialize(data, c, callback, listUIHandler, navHandler)
        // The side-menu flag is applied after the parent setup, and list-item segment rendering is
        // requested only after c has run.
        setHideSideMenu(sideMenuHidden)
        c()
        getUiHandler()?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.listItem)
    }
}
