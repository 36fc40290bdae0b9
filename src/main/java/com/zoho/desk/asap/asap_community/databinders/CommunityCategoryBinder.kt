/*
 * Abstract list binder for a community category screen whose header shows the name, description,
 * follower and topic counts and a follow button. bindItems fills the header and caches the count,
 * button and separator views. updateFollowState and resumeFromBackStack later rewrite those cached
 * views and push them to the collapsing header. A follow click updates the header at once and
 * reverts it on failure.
 */
package com.zoho.desk.asap.asap_community.databinders

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.zoho.desk.asap.asap_community.R
import com.zoho.desk.asap.asap_community.entities.CommunityCategoryEntity
import com.zoho.desk.asap.asap_community.localdata.DeskCommunityDatabase
import com.zoho.desk.asap.asap_community.repositorys.CommunityAPIRepo
import com.zoho.desk.asap.common.databinders.ZDPortalListBinder
import com.zoho.desk.asap.common.utils.ZDPCommonConstants
import com.zoho.desk.asap.common.utils.ZDPEvents
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants
import kotlin.jvm.functions.Function0
import unnamed.UnaryFunction

abstract class CommunityCategoryBinder(context: Context) : ZDPortalListBinder(context, ZDPCommonConstants.COMMUNITY_ID) {

    /**
     * Header views cached by bindItems; they stay null until the header is bound, and later
     * updates skip any that are null.
     */
    private var topicLabelView: ZPlatformViewData? = null
    private var followView: ZPlatformViewData? = null
    private var followCountView: ZPlatformViewData? = null
    private var followSeparatorView: ZPlatformViewData? = null

    var categoryId: String? = null
    /**
     * Entity behind the header; follow toggles change its isFollowing flag and follower count in
     * place.
     */
    var categData: CommunityCategoryEntity? = null
    /**
     * When true, the follow button stays hidden even for signed-in users.
     */
    var isLocked = false
    lateinit var communityDB : DeskCommunityDatabase
    private var hasHeader = false
    var communityRepository: CommunityAPIRepo = CommunityAPIRepo.getInstance(context)

    override fun initialize(pToken: Bundle?, pReadyCallback: Function0<Unit>, pResultCallback: UnaryFunction, pUiHandler: ZPlatformOnListUIHandler, pNavigationHandler: ZPlatformOnNavigationHandler) {
        super.initialize(pToken, pReadyCallback, pResultCallback, pUiHandler, pNavigationHandler)
        // communityDB is assigned only here, so it cannot be read before initialize runs.
        communityDB = DeskCommunityDatabase.getInMemoryDatabase(context)
    }

   override fun doPerform(actionName: String, actionData: ZPlatformPatternData?) {
        super.doPerform(actionName, actionData)
        if(actionName == "zpFollowButtonClicked") {
            categData?.let {
                // The pre-click state is captured before updateFollowState flips the entity, then
                // passed to followCategory and used for every revert.
                val wasFollowing = it.isFollowing
                // Optimistic update: with 10 followers and not following, the header shows
                // Unfollow and 11 before the request returns; a failure calls
                // updateFollowState(false) and the count goes back to 10.
                updateFollowState(!wasFollowing)
                communityRepository.followCategory(categoryId, wasFollowing, { result ->
                    run {
                        if (!result) {
                            // "it" is the same entity that updateFollowState already changed, so
                            // the state from before the click is taken from wasFollowing.
                            updateFollowState(wasFollowing)
                        }
                        (categData as CommunityCategoryEntity).isFollowing = result
                    }
                }) { updateFollowState(wasFollowing) }
            }
        } else if(actionName == "zpFollowersClicked") {
            // The event screen is FORUMS_LIST when the category has no parent and TOPICS_LIST
            // otherwise.
            triggerAnEvent(ZDPEvents.EventName.COMMUNITY_FOLLOWERS_CLICK, if(categData?.getParentCategoryId() == null) ZDPEvents.EventScreen.FORUMS_LIST else ZDPEvents.EventScreen.TOPICS_LIST)
            navHandler?.let {
                val data = ZPlatformNavigationData.Builder()
                    .add()
                val bundle = Bundle()
                // The followers screen gets the category id and a singular or plural title built
                // from the follower count, with 0 used when no category is loaded.
                bundle.putString("communityCategId", categData?.getId())
                bundle.putString("screenTitle", deskCommonUtil.getString(context,
                    R.string.DeskPortal_Community_follower_label_sing,
                    R.string.DeskPortal_Community_follower_label_multi,
                    deskCommonUtil.getFormattedCount(categData?.getFollowersCount().toString()), categData?.getFollowersCount() ?: 0))
                it.startNavigation(data.passData(bundle).build())
            }
        }
    }

    /**
     * Sets the follow flag, relabels the button, moves the follower count by one and sends all
     * changed header views in a single update to the collapsing header; with no views bound, only
     * the entity flag changes.
     */
    fun updateFollowState(following: Boolean) {
        categData?.let { categ ->
            categ.isFollowing = following
            val updateList = ArrayList<ZPlatformViewData>()
            followView?.let {
                it.setData(deskCommonUtil.getString(
                    context, if(categ.isFollowing) R.string.DeskPortal_Community_Options_unfollow
                else R.string.DeskPortal_Community_Options_follow
                ))
                updateList.add(it)
            }
            // The follower count changes only while its view is bound, so the entity count and the
            // shown text stay in step.
            followCountView?.let {
                val followersCount = categ.getFollowersCount()

                // Each call moves the count by one, so calls must alternate with the follow flag:
                // 4 followers with following=true gives 5, and a later false gives 4 again.
                categ.setFollowersCount(if (following) followersCount + 1 else followersCount - 1)
                val followStr = deskCommonUtil.getString(
                    context, R.string.DeskPortal_Community_follower_label_sing,
                    R.string.DeskPortal_Community_follower_label_multi,
                    deskCommonUtil.getFormattedCount(categ.getFollowersCount().toString()),
                    categ.getFollowersCount())
                it.setData(followStr)
                updateList.add(it)
                followSeparatorView?.let {
                    if(TextUtils.isEmpty(followStr)) {
                        it.setHide(true)
                    } else {
                        it.setHide(false)
                    }
                    updateList.add(it)
                }
            }
            uiHandler?.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.collapsingHeader, updateList)
        }
    }

    override fun bindItems(
        pData: ZPlatformContentPatternData,
        viewList: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        hasHeader = true
        super.bindItems(pData, viewList)
        for (viewData in viewList) {
            when(viewData.getKey()) {
                "categoryTitle" -> viewData.setData(categData?.getName())
                "categoryDesc" -> viewData.setData(categData?.getDescription())
                "zpFollowerCount" -> {
                    followCountView = viewData
                    viewData.setData(deskCommonUtil.getString(
                        context, R.string.DeskPortal_Community_follower_label_sing,
                        R.string.DeskPortal_Community_follower_label_multi,
                        deskCommonUtil.getFormattedCount(categData?.getFollowersCount().toString()), categData?.getFollowersCount() ?: 0))
                }
                "zpFollowButton" -> {
                    followView = viewData
                    // The button label comes from the repository's follow state for categoryId,
                    // not from categData.
                    viewData.setData(deskCommonUtil.getString(context, if(communityRepository.isCategoryFollowing(categoryId))
                        R.string.DeskPortal_Community_Options_unfollow else R.string.DeskPortal_Community_Options_follow
                    ))
                    // Hidden when the category is locked or the user is signed out.
                    viewData.setHide(isLocked || !prefUtil.isUserSignedIn)
                }
                "zpTopicCount" -> {
                    topicLabelView = viewData
                    viewData.setData(deskCommonUtil.getString(context,
                        R.string.DeskPortal_Community_topic_label_sing,
                        R.string.DeskPortal_Community_topic_label_multi,
                        deskCommonUtil.getFormattedCount(categData?.getPostCount().toString()), categData?.getPostCount() ?: 0))
                }
                "zpDotSeparator" -> followSeparatorView = viewData
            }
        }
        // Runs after the loop so both counts are set; the dot separator shows only when the
        // follower and topic texts are both non-empty.
        followSeparatorView?.setHide(TextUtils.isEmpty(followCountView?.getDataValue()?.getData())
                || TextUtils.isEmpty(topicLabelView?.getDataValue()?.getData()))
        return viewList
    }

    /**
     * Returns false until initialize has run; reading communityDB before then throws
     * UninitializedPropertyAccessException.
     */
    fun isDBInitialized() : Boolean {
        return this::communityDB.isInitialized
    }

    override fun resumeFromBackStack() {
        super.resumeFromBackStack()
        // Only a header already bound with a known category is refreshed; the category is reloaded
        // from the in-memory database and only the topic count label is redrawn.
        if(hasHeader && categoryId != null) {
            categData = DeskCommunityDatabase.getInMemoryDatabase(context)
                .deskCommunityCategoryDAO().getCategoryById(categoryId ?: "")
            topicLabelView?.let { tv ->
                tv.setData(deskCommonUtil.getString(context,
                    R.string.DeskPortal_Community_topic_label_sing,
                    R.string.DeskPortal_Community_topic_label_multi,
                    deskCommonUtil.getFormattedCount(categData?.getPostCount().toString()), categData?.getPostCount() ?: 0))
                uiHandler?.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.collapsingHeader, tv)
            }
        }
    }

    /**
     * Sends category ids to the side menu as the reqCommunityCategId result; with no categId the
     * sub-section id is sent as the category id, so (null, "42") yields communityCategId "42" and
     * no sub-category.
     */
    fun syncCategIdToSideMenu(categId: String?, subSectionId: String?) {
        val bundle = Bundle()
        if(categId != null) {
            bundle.putString("communityCategId", categId)
            bundle.putString("communitySubCategoryId", subSectionId)
        } else {
            bundle.putString("communityCategId", subSectionId)
        }
        navHandler?.setResult("reqCommunityCategId", bundle)
    }
}
