/*
 * Handles one loaded page of draft topics for TopicDraftsListBinder. Each topic is wrapped as list
 * content keyed by its id, appended to the binder's running list and pushed to the list callback,
 * and the paging index is advanced. It then sets the load-more state and rewrites the top
 * navigation bar title with the total draft count. Pages must be handled in order, because fromIdx
 * is advanced here.
 */
package com.zoho.desk.asap.asap_community.databinders

import com.zoho.desk.asap.api.response.DeskTopicsList
import com.zoho.desk.asap.asap_community.R
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

internal class DraftsPageLoadedHandler(
    private val binder: TopicDraftsListBinder,
    private val callback: (data: ArrayList<out ZPlatformContentPatternData>?) -> Unit
) : Function2<DeskTopicsList, Boolean, Unit> {

    override fun invoke(data: DeskTopicsList, isLoadMoreAvailable: Boolean) {

        binder.apply {

            this.isLoadMoreAvailable = isLoadMoreAvailable

            val draftsList = ArrayList<ZPlatformContentPatternData>()
            data.data.forEach {
                // Throws a NullPointerException if any topic in the page has no id.
                ZPlatformContentPatternData(it.id!!, it).let { topicItem ->
                    draftsList.add(topicItem)
                }
            }

            // The first page replaces whatever was loaded before.
            if (fromIdx == 1) currentListData.clear()
            currentListData.addAll(draftsList)
            totalCount = data.count
            // The next page starts right after this one: fromIdx 1 plus a page of 20 topics gives
            // 21.
            fromIdx += data.data.size
            // Only the new page goes to the callback, not the accumulated currentListData.
            callback.invoke(draftsList)
            uiHandler?.enableLoadMore(isLoadMoreAvailable)
            screenTitleView?.let {
                uiHandler?.let { handler ->
                    it.setData(
                        deskCommonUtil.getString(
                            context,
                            R.string.DeskPortal_Community_Title_draft,
                            R.string.DeskPortal_Community_Title_draft, com.zoho.desk.asap.common.R.string.DeskPortal_Label_draft,
                            totalCount.toString()
                        )
                    )
                    handler.updateSegmentItemUI(
                        ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar,
                        it
                    )
                }
            }
        }
    }
}
