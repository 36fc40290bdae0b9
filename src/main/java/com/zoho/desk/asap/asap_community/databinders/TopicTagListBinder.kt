/*
 * Binds a fixed, in-memory list of community topic tags to a platform list, so no network loading
 * is involved. Each data request republishes the whole tag list. bindListItem fills tag names, the
 * clear icon and an editable cell's placeholder. A tag click fires an event and navigates with the
 * tag's name. Subclasses can add behaviour but cannot change item binding or initialization, which
 * are final.
 */
package com.zoho.desk.asap.asap_community.databinders

import android.content.Context
import android.os.Bundle

import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.api.response.CommunityTopicTag
import com.zoho.desk.asap.common.R
import com.zoho.desk.asap.common.databinders.ZDPortalListBinder
import com.zoho.desk.asap.common.utils.ZDPEvents
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

internal open class TopicTagListBinder(context: Context, private var tags: ArrayList<CommunityTopicTag>?) : ZDPortalListBinder(context) {

    /**
     * Holds the last view keyed editableCell that bindListItem saw; it stays null until such a
     * cell is bound.
     */
    private var editableCellView: ZPlatformViewData? = null

    // Each tag's position in the list serves as its unique id.
    private fun publishTagList(callback: (data: ArrayList<out ZPlatformContentPatternData>?) -> Unit, metaData: ZPlatformContentPatternData?) {
        val tagList = ArrayList<ZPlatformContentPatternData>()
        // A null tag list yields no tag rows, so only the optional metadata row is published, or
        // nothing at all.
        tags?.forEachIndexed { index, tag ->
            tagList.add(ZPlatformContentPatternData(index.toString(), tag))
        }
        // Extra metadata content, when given, always comes after all tags.
        metaData?.also { tagList.add(it) }
        callback.invoke(tagList)
    }

    final override fun bindListItem(item: ZPlatformContentPatternData, uiTree: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        // Items that are not tags, such as metadata, bind with a null tag, so their label views
        // get null text.
        val tag = item.data as? CommunityTopicTag
        uiTree.forEach {
            when (it.key) {
                "editableCell" -> {
                    editableCellView = it
                    val tagPlaceHolder = deskCommonUtil.getString(context, com.zoho.desk.asap.asap_community.R.string.DeskPortal_Community_AddTopic_tag_placeholder)
                    it.setData(null, tagPlaceHolder)
                }
                "zpTagClearIcon" -> it.setImageData(null,deskCommonUtil.getDrawable(context,R.drawable.zdp_ic_close))
                "zpTagLabel","zpTag" -> it.setData(tag?.name)
            }
        }
        return uiTree
    }

    override fun doPerform(viewKey: String, data: ZPlatformPatternData?) {
        // The base handling runs first for every key; only zpTagClicked adds tag-specific work
        // here.
        super.doPerform(viewKey, data)
        if (viewKey == "zpTagClicked") {
            val tag = (data as? ZPlatformContentPatternData)?.data as? CommunityTopicTag
            val tagName = tag?.name
            triggerAnEvent(ZDPEvents.EventName.COMMUNITY_TOPIC_TAG_CLICK, ZDPEvents.EventScreen.TOPIC_DETAIL, label = tagName)
            // Passes the clicked tag's name as selectedTag, along with the current side-menu
            // setting, to the new screen.
            navHandler?.startNavigation(ZPlatformNavigationData.Builder().add().passData(Bundle().apply {
                putBoolean("isHideSideMenu", isHideSideMenu)
                putString("selectedTag", tagName)
            }).build())
        }
    }

    override fun getZPlatformListData(
        onSuccess: (data: ArrayList<out ZPlatformContentPatternData>?) -> Unit,
        onFailure: (exception: ZDPortalException) -> Unit,
        viewID: String?,
        loadMore: Boolean
    ) {
        // Paging and view id are ignored: every call, including load-more, republishes the full
        // list without metadata and never reports failure.
        publishTagList(onSuccess, null)
    }

    final override fun initialize(
        bundle: Bundle?,
        onFailure: () -> Unit,
        onSuccess: (data: ArrayList<out ZPlatformContentPatternData>?) -> Unit,
        uiHandler: ZPlatformOnListUIHandler,
        navigationHandler: ZPlatformOnNavigationHandler
    ) {
        super.initialize(bundle, onFailure, onSuccess, uiHandler, navigationHandler)
        uiHandler.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.listItem)
        onFailure()
    }
}
