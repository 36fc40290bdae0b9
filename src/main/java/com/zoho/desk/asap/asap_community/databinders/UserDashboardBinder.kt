/*
 * Binds a community user's dashboard: points, level and badge counts, plus two nested lists for
 * score entries and badges. initialize reads the user id from the "userData" argument and asks for
 * the container segment. getZPlatformHeaderData then fetches the user's game achievements into
 * userAchievement before telling the header to render its items, so bindItems can read the counts
 * from that field. During binding the points and badges card holders are hidden and kept in
 * fields. Each nested list binder gets a callback that unhides its holder and pushes it back to
 * the container segment.
 */
package com.zoho.desk.asap.asap_community.databinders

import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

import android.content.Context
import android.os.Bundle
import com.zoho.desk.asap.api.response.ASAPGameAchievement
import com.zoho.desk.asap.asap_community.R
import com.zoho.desk.asap.asap_community.repositorys.CommunityAPIRepo
import com.zoho.desk.asap.common.databinders.ZDPortalDetailsBinder
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformHeaderPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnDetailUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants.ZPSegmentType

class UserDashboardBinder (c: Context) : ZDPortalDetailsBinder(c) {

    private val communityAPIRepo = CommunityAPIRepo.getInstance(c)
    /**
     * Set from the "userData" argument in initialize; both nested list binders in bindItems need
     * it non-null.
     */
    private var userId: String? = null
    /**
     * Filled only when the achievements request succeeds; while null, the badge count binds null
     * and the level falls back to "0 Labs".
     */
    var userAchievement : ASAPGameAchievement? = null
    /**
     * Captured in bindItems for the badges card; the BadgeListBinder callback unhides it later.
     */
    var userBadgesHolder: ZPlatformViewData? = null
    /**
     * Captured in bindItems for the points card; the ScoreBoardBinder callback unhides it later.
     */
    var userPointsHolder: ZPlatformViewData? = null

    override fun getZPlatformHeaderData(onHeaderSuccess: (ZPlatformHeaderPatternData) -> Unit, onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit) {
        // On success the achievement is stored before onHeaderSuccess, so the item binding that
        // follows sees the counts; on failure only the error code is passed on.
        communityAPIRepo.getUserGameAchievements(userId, {
            userAchievement = it
            onHeaderSuccess(ZPlatformHeaderPatternData().apply {
                renderItemUI = true
            })
        }, {
            onFail(it.errorCode)
        })
    }

    override fun initialize(
        arguments: Bundle?,
        onSuccess: () -> Unit,
        onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit,
        detailUIHandler: ZPlatformOnDetailUIHandler,
        navigationHandler: ZPlatformOnNavigationHandler
    ) {
        super.initialize(arguments, onSuccess, onFail, detailUIHandler, navigationHandler)
        // The parent profile binder puts just the user's id under this key when building its
        // pages, so this is an id string, not user JSON.
        userId = arguments?.getString("userData")
        uiHandler?.renderSegmentUI(ZPSegmentType.container)
    }


    override fun bindItems(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        items.forEach {
            when (it.key) {
                "zpPointsListItem" -> {
                    // The callback reveals the points card only if the holder was captured first;
                    // if "dashboardPointsCardHolder" has not been bound yet, the holder is null
                    // and nothing is shown.
                    it.setListDataBridge(
                        ScoreBoardBinder(
                            context,
                            userId!!,
                            {
                                // Unhides the card and sends only that holder to the container
                                // segment instead of rebinding every item.
                                userPointsHolder?.let { holder ->
                                    holder.setHide(false)
                                    uiHandler?.updateSegmentItemUI(ZPSegmentType.container, listOf(holder))
                                }
                            }
                        )
                    )
                }

                "dashboardBadgeItem" -> {
                    // Same pattern as the points list: when the badge list calls back, the hidden
                    // badges card is revealed and re-sent to the container.
                    it.setListDataBridge(BadgeListBinder(context, userId!!, {
                        userBadgesHolder?.let { holder ->
                            holder.setHide(false)
                            uiHandler?.updateSegmentItemUI(ZPSegmentType.container, listOf(holder))
                        }
                    }))
                }

                "zpPointsIcon" -> it.setImageData(
                    image = deskCommonUtil.getDrawable(
                        context,
                        R.drawable.zdp_ic_points
                    )
                )

                "zpLevelIcon" -> it.setImageData(
                    image = deskCommonUtil.getDrawable(
                        context,
                        R.drawable.zdp_ic_user_level
                    )
                )

                "zpBadgesIcon" -> it.setImageData(
                    image = deskCommonUtil.getDrawable(
                        context,
                        R.drawable.zdp_ic_user_badges
                    )
                )

                "zpBadgeLabel" -> it.setData(
                    deskCommonUtil.getString(
                        context,
                        R.string.DeskPortal_Community_Label_badges
                    )
                )

                "zpBadgeCount" -> it.setData(userAchievement?.badgeCount)

                "zpPointHeader"-> it.setData(
                    deskCommonUtil.getString(
                        context,
                        R.string.DeskPortal_Community_Label_points
                    )
                )

                "zpLevelLabel" ->
                    it.setData(
                        deskCommonUtil.getString(
                            context,
                            R.string.DeskPortal_Community_Label_level
                        )
                    )

                "infoCardHeader" ->
                    it.setData(
                        deskCommonUtil.getString(
                            context,
                            R.string.DeskPortal_Community_Label_dashboard
                        )
                    )

                "zpBadgesHeader" -> it.setData(
                    deskCommonUtil.getString(
                        context,
                        R.string.DeskPortal_Community_Label_badges
                    )
                )

                "zpPointLabel" -> it.setData(
                    deskCommonUtil.getString(
                        context,
                        R.string.DeskPortal_Community_Label_points
                    )
                )
                
                "zpPointCount" ->
                {
                    // points may be null here when no achievement has loaded, and it is passed
                    // straight to the formatter.
                    it.setData(deskCommonUtil.getFormattedCount(userAchievement?.points))
                }

                "zpLevelCount" -> it.setData(
                    userAchievement?.level?.name.takeIf {!it.isNullOrEmpty()} ?: "0 Labs"
                )

                "dashboardPointsCardHolder" -> {
                    // Starts hidden so an empty points card is not shown before its list reports
                    // back through the callback.
                    userPointsHolder = it
                    it.setHide(true)
                }

                "dashboardBadgesCardHolder" -> {
                    // Starts hidden until the badge list callback reveals it.
                    userBadgesHolder = it
                    it.setHide(true)
                }
            }
        }
        // The same list is returned, with its entries changed in place.
        return items
    }
}
