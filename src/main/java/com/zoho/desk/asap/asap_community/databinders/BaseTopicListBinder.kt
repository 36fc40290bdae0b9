/*
 * Turns pages of TopicEntity into list rows, binds each row's views by key, opens topic detail on
 * a click and maps load failures to empty, offline or stop states. convertDataAndRenderList and
 * handleOnFailure both read fromIdx. A value of 1 marks the first page and clears the stored list,
 * and each page that has not reached the end moves the index on by 25. doPerform stores the
 * clicked topic in selectedTopic before navigating, and getBundle reads it so the navigation
 * bundle carries that topic's id, subject and JSON.
 */
package com.zoho.desk.asap.asap_community.databinders

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.asap_community.entities.TopicEntity
import com.zoho.desk.asap.asap_community.utils.CommunitySdkManager
import com.zoho.desk.asap.common.R
import com.zoho.desk.asap.common.utils.ZDPEvents
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

abstract class BaseTopicListBinder(context: Context, var onArticleClicked: () -> Unit) :
    CommunityCategoryBinder(context) {

    /**
     * When non-null, the first separator and the topic type icon are hidden in every row.
     */
    var currentTopicType: String? = null
    var listType: String? = null
    /**
     * Holds the flag from the last convertDataAndRenderList call, which is then passed to the UI
     * handler's load-more switch.
     */
    var isLoadMoreAvailable = false


    /**
     * Rows with a patternKey are state placeholders: zpNoDataPattern gives the no-data state and
     * any other key gives the network error state. Rows whose data is not a TopicEntity come back
     * unchanged.
     */
    override fun bindListItem(
        data: ZPlatformContentPatternData,
        itemViewList: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        if (data.patternKey != null) {
            return super.bindDataError(
                if (data.patternKey == "zpNoDataPattern") ZPlatformUIProtoConstants.ZPUIStateType.noData else ZPlatformUIProtoConstants.ZPUIStateType.networkError,
                itemViewList
            )
        } else {
            (data.data as? TopicEntity)?.let { cm ->
                var category: String? = null
                // The category name is only shown when the list spans all categories
                if (getCategoryId() == null || getCategoryId() == "-1") {
                    // The name is looked up once per row, before the loop, so zpCategory and
                    // zpCategorySeparator see the same value, and a null name hides both.
                    category = getCommunityDB().deskCommunityCategoryDAO()
                        .getCategoryName(cm.categoryId)
                }
                // The views are changed in place; keys not listed below are left untouched.
                itemViewList.forEach {
                    when (it.key) {
                        "likeHolder" -> {
                            // A null likeCount makes the comparison false, so the holder stays
                            // visible; only an exact 0 hides it. The view and comment holders
                            // below follow the same rule.
                            if (cm.likeCount?.toInt() == 0) it.isHide = true
                            else it.isHide = false
                        }

                        "viewHolder" -> {
                            if (cm.viewCount?.toInt() == 0) it.isHide = true
                            else it.isHide = false
                        }

                        "commentHolder" -> {
                            if (cm.commentCount?.toInt() == 0) it.isHide = true
                            else it.isHide = false
                        }

                        "zpCommentIcon" -> {
                            it.setImageData(
                                null,
                                getDeskCommonUtil().getDrawable(
                                    getContext(),
                                    R.drawable.zdp_ic_action_comment
                                )
                            )
                            it.setBasicAccessibilityData(
                                getDeskCommonUtil().getString(
                                    getContext(),
                                    R.string.DeskPortal_Accessibility_Comment
                                )
                            )
                        }

                        "zpCommentCount" -> it.setData(
                            getDeskCommonUtil().getFormattedCount(
                                cm.commentCount
                            )
                        )

                        "zpDate" -> {
                            // Uses the latest comment time when there is one, otherwise the
                            // creation time, and shows it as elapsed time.
                            val date = getDeskCommonUtil().calculateTimeElapsed(
                                getContext(), getDeskCommonUtil().getDisplayTime(
                                    getContext(),
                                    if (cm.latestCommentTime != null) cm.latestCommentTime else cm.createdTime
                                )
                            )
                            it.setData(date)
                        }

                        "zpUserImage" -> {
                            val photoURL = cm.creator?.photoURL
                            it.setImageData(
                                getDeskCommonUtil().getPlaceHolderText(cm.creator?.name),
                                null,
                                photoURL
                            )
                        }

                        "zpStatus" -> {
                            val context = getContext()
                            // Spaces in the label become underscores before the lookup, so "In
                            // Progress" is looked up as "In_Progress".
                            it.setData(
                                CommunitySdkManager.getInstance().getTopicStatusLabel(
                                    context,
                                    cm.label?.replace(" ", "_")
                                )
                            )
                            // Status text gets this fixed color whatever the label is.
                            it.setDataColor(Color.parseColor("#0071E5"))
                        }

                        "zpCommunityContent" -> (cm.subject?.trim()).run {
                            // The subject is trimmed, and a null subject sets null data.
                            it.setData(this)
                        }
                        "zpCategory" -> {
                            it.isHide = category == null
                            it.setData(category)
                        }
                        "zpCategorySeparator" -> it.isHide = category == null
                        "zpLikeCount" -> {

                            it.setData(getDeskCommonUtil().getFormattedCount(cm.likeCount))
                        }

                        "zpLikeIcon" -> {
                            it.setImageData(
                                null,
                                getDeskCommonUtil().getDrawable(
                                    getContext(),
                                    R.drawable.zdp_ic_thumbs_up
                                )
                            )
                            it.setBasicAccessibilityData(
                                getDeskCommonUtil().getString(
                                    getContext(),
                                    R.string.DeskPortal_Accessibility_Like
                                )
                            )
                        }

                        "zpFollowIcon" -> {
                            it.setImageData(
                                null,
                                getDeskCommonUtil().getDrawable(
                                    getContext(),
                                    com.zoho.desk.asap.asap_community.R.drawable.zdp_ic_view
                                )
                            )
                            it.setBasicAccessibilityData(
                                getDeskCommonUtil().getString(
                                    getContext(),
                                    R.string.DeskPortal_Accessibility_Views
                                )
                            )
                            // Hidden by default and shown only when viewCount is non-null, as
                            // this slot displays the view icon.
                            it.isHide = true
                            cm.viewCount?.let { _ ->
                                it.isHide = false
                            }
                        }

                        "zpFollowCount" -> {

                            it.setData(
                                getDeskCommonUtil().getFormattedCount(
                                    cm.viewCount
                                )
                            )
                        }

                        "zpFirstSeparator" -> {
                            it.isHide = currentTopicType != null
                        }

                        "zpTopicTypeIcon" -> {
                            it.isHide = currentTopicType != null
                            // The style's first, second and third parts supply the drawable, the
                            // tint color and the accessibility string. The !! operators throw if
                            // any of them is null.
                            CommunitySdkManager.getInstance().getTopicStyle(cm.type).run {
                                it.setBasicAccessibilityData(
                                    getDeskCommonUtil().getString(
                                        getContext(),
                                        third!!
                                    )
                                )
                                it.setImageData(
                                    null,
                                    getDeskCommonUtil().getDrawable(getContext(), first!!)
                                ).setDataColor(second!!)
                            }
                        }
                        "zpStatusHolder" -> {
                             // Shown only when the label is non-null and not "NOSTATUS".
                             it.isHide =
                                !(cm.label != null && cm.label != "NOSTATUS")
                        }
                    }
                }
            }
        }
        // The same list object is returned, so the caller receives the views modified above.
        return itemViewList
    }

    /**
     * Overwritten on every doPerform call, and set to null when the data is not a topic row;
     * getBundle reads it.
     */
    var selectedTopic: TopicEntity? = null

    /**
     * With fromIdx 1 the stored list is cleared first. A page that has not reached the end then
     * moves fromIdx to 26. onRendered receives only the new page, not the whole stored list.
     */
    fun convertDataAndRenderList(
        list: List<TopicEntity>, onRendered: (List<ZPlatformContentPatternData>) -> Unit,
        isLoadMoreAvailable: Boolean,
        reachedEnd: Boolean
    ) {
        if (getFromIdx() == 1) getCurrentListData().clear()
        this.isLoadMoreAvailable = isLoadMoreAvailable
        val platFormList = list.map {
            ZPlatformContentPatternData(it.id, it)
        }
        getCurrentListData().addAll(platFormList)
        // When reachedEnd is true the index stays where it is, so a later load asks for the same
        // start.
        if (!reachedEnd) setFromIdx(getFromIdx() + 25)
        onRendered(platFormList)
        // The load-more switch is updated only after onRendered has run.
        getUiHandler()?.enableLoadMore(this.isLoadMoreAvailable)
    }

    override fun doPerform(action: String, data: ZPlatformPatternData?) {
        super.doPerform(action, data)
        // The selection is stored before the action switch, so getBundle can use it during
        // navigation.
        selectedTopic = (data as? ZPlatformContentPatternData)?.data as? TopicEntity
        when (action) {
            "zpListAction",
            "openArticleDetail",
            "openTopicDetail",
            "zpStickyPostClicked" -> {
                // This callback runs even when the clicked row carries no topic; navigation below
                // needs one.
                onArticleClicked()
                selectedTopic?.let {
                    if (action == "zpStickyPostClicked") {
                        // Only sticky post clicks fire this event; the screen and source are
                        // passed explicitly.
                        triggerAnEvent(
                            ZDPEvents.EventName.COMMUNITY_TOPIC_CLICK,
                            ZDPEvents.EventScreen.TOPIC_DETAIL,
                            ZDPEvents.EventSource.STICKY_POSTS
                        )
                    }
                    // The request key is the action itself, and the passed bundle comes from
                    // getBundle for that same action.
                    getNavHandler()?.startNavigation(
                        ZPlatformNavigationData
                            .invoke()
                            .setRequestKey(action)
                            .add()
                            .setNavigationKey("communityTopicDetailScreen")
                            .passData(getBundle(action)).build()
                    )
                }


            }
        }
    }

    /**
     * The result depends on the error code and, for some codes, on whether the first page was
     * being loaded. A code that matches no branch only turns off load more.
     */
    fun handleOnFailure(
        portalException: ZDPortalException,
        onResult: (List<ZPlatformContentPatternData>) -> Unit,
        onFail: (Any?) -> Unit
    ) {
        when {
            // On the first page, code 104 clears the list and sends a single zpNoDataPattern row,
            // which bindListItem turns into the no-data state, then calls setExpanded(false,
            // true). On later pages the same code falls through to the last branch.
            getFromIdx() == 1 && portalException.errorCode == 104 -> {
                getCurrentListData().clear()
                onResult(
                    listOf(
                        ZPlatformContentPatternData(
                            "",
                            null,
                            "zpNoDataPattern"
                        )
                    )
                )
                getUiHandler()?.setExpanded(false, true)
            }

            // Code 101 is handled on any page. An empty list gets a zpNoNetworkPattern row, which
            // becomes the network error state; otherwise the exception goes to onFail with the
            // extra true argument.
            portalException.errorCode == 101 -> {
                if (getCurrentListData().isEmpty()) onResult(
                    listOf(
                        ZPlatformContentPatternData(
                            "",
                            null,
                            "zpNoNetworkPattern"
                        )
                    )
                )
                else invokeOnFail(onFail, portalException, true)
            }

            // Code 106 clears the list only on the first page; on later pages it falls through to
            // the last branch.
            getFromIdx() == 1 && portalException.errorCode == 106 -> {
                getCurrentListData().clear()
                invokeOnFail(onFail, portalException)
            }

            else -> {
                // Neither callback is invoked here, so the rows already loaded stay on screen.
                getUiHandler()?.enableLoadMore(false)
            }
        }
    }


    /**
     * The bundle starts from the parent's bundle. Topic fields are added only for these four
     * actions and only when selectedTopic is non-null.
     */
    override fun getBundle(action: String): Bundle {
        val bundle = super.getBundle(action)
        when (action) {
            "zpListAction",
            "openArticleDetail",
            "openTopicDetail",
            "zpStickyPostClicked" -> {
                selectedTopic?.let { cm ->
                    bundle.putBoolean("isHideSideMenu", isHideSideMenu)
                    bundle.putString("reqKey", action)
                    bundle.putString("communityTopicId", cm.id)
                    bundle.putString("reqKey", action)
                    bundle.putString("topicSubject", cm.subject)
                    // The whole selected topic is serialized with gson so the detail screen gets
                    // every field, not just the id and subject.
                    bundle.putString("topicData", gson.toJson(selectedTopic))
                }
            }
        }
        return bundle
    }

    override fun triggerAnEvent(
        name: ZDPEvents.EventName,
        screen: ZDPEvents.EventScreen?,
        source: ZDPEvents.EventSource?,
        orgID: String?
    ) {
        // A null screen defaults to TOPICS_LIST; the other arguments pass through unchanged.
        super.triggerAnEvent(name, screen ?: ZDPEvents.EventScreen.TOPICS_LIST, source, orgID)
    }

}
