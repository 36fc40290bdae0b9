/*
 * Drives a community user's profile screen: a header with name, photo, label and membership age, a
 * follow toggle in the top bar, and two pages (dashboard and activity) below it. initialize parses
 * the ASAPUser JSON from the "userData" argument, decides whether following is allowed (signed in
 * and not one's own profile) and requests four segments. getZPlatformHeaderData loads the
 * community user for the header and, when following is allowed, the current follow state.
 * bindTopNavigation keeps the follow views so updateFollow can redraw the icon later. A follow
 * click flips the state at once and reverts it on error, while isFollowApiTriggered blocks
 * overlapping requests.
 */
package com.zoho.desk.asap.asap_community.databinders

import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

import android.content.Context
import android.os.Bundle
import com.zoho.desk.asap.api.response.ASAPCommunityUser
import com.zoho.desk.asap.api.response.ASAPUser
import com.zoho.desk.asap.asap_community.R
import com.zoho.desk.asap.asap_community.repositorys.CommunityAPIRepo
import com.zoho.desk.asap.common.databinders.ZDPortalDetailsBinder
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformHeaderPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformPageContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnDetailUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants.ZPSegmentType

class UserDashboardParentBinder(c: Context) : ZDPortalDetailsBinder(c) {

    private val communityAPIRepo = CommunityAPIRepo.getInstance(c)
    /**
     * Set when the header request succeeds; "zpMemberStartTime" reads its joining time.
     */
    var communityUser: ASAPCommunityUser? = null
    /**
     * True while a follow or unfollow request is in flight, so clicks in that time are ignored.
     */
    var isFollowApiTriggered: Boolean = false
    private var userData: ASAPUser? = null
    /**
     * Captured in bindTopNavigation; updateFollow does nothing until both follow views are set.
     */
    private var followIconView: ZPlatformViewData? = null
    private var followLabelView: ZPlatformViewData? = null
    private var isFollowing = false
    /**
     * Computed once in initialize and used both to hide the follow views and to skip the
     * follow-state request.
     */
    private var canShowFollowOption = false

    override fun initialize(
        arguments: Bundle?,
        onSuccess: () -> Unit,
        onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit,
        detailUIHandler: ZPlatformOnDetailUIHandler,
        navigationHandler: ZPlatformOnNavigationHandler
    ) {
        super.initialize(arguments, onSuccess, onFail, detailUIHandler, navigationHandler)
        val title = deskCommonUtil.getString(context, R.string.DeskPortal_Title_profile)
        screenTitle = title
        arguments?.apply {
            getString("userData")?.let {
                // If the argument is missing, userData stays null, which later skips the header
                // request and gives the pages a null id.
                userData = gson.fromJson(it, ASAPUser::class.java)
            }
        }
        // Example: a signed-in viewer whose current user id equals userData.id gets false, so no
        // follow option appears on their own profile.
        canShowFollowOption = prefUtil.isUserSignedIn && userData?.id != prefUtil.currentUserID
        uiHandler?.renderSegmentUI(ZPSegmentType.topNavigationBar)
        uiHandler?.renderSegmentUI(ZPSegmentType.collapsingHeader)
        uiHandler?.renderSegmentUI(ZPSegmentType.container)
        uiHandler?.renderSegmentUI(ZPSegmentType.bottomNavigationBar)
        onSuccess()
    }

    /**
     * Redraws only the icon, a tick when following and a plus otherwise, and pushes it to the top
     * bar; the label view must be set but is left unchanged.
     */
    internal fun updateFollow() {
        if (followIconView != null && followLabelView != null) {
            followIconView?.setImageData(
                image = deskCommonUtil.getDrawable(
                    context,
                    if (isFollowing) com.zoho.desk.asap.common.R.drawable.zdp_ic_select
                    else com.zoho.desk.asap.common.R.drawable.zdp_ic_add
                )
            )
            uiHandler?.updateSegmentItemUI(
                ZPSegmentType.topNavigationBar,
                mutableListOf(followIconView!!)
            )
        }
    }

    override fun doPerform(actionKey: String, data: ZPlatformPatternData?) {
        super.doPerform(actionKey, data)
        when (actionKey) {
            "onFollowClick" -> {
                if (!isFollowApiTriggered) {
                    // The state is flipped and drawn before the request so the icon changes
                    // immediately; the request sends the new value.
                    isFollowing = !isFollowing
                    updateFollow()
                    isFollowApiTriggered = true
                    communityAPIRepo.followUnFollowCommunityUser(
                        userData?.id,
                        isFollowing,
                        {
                            // Success only clears the guard, since the new state is already on
                            // screen.
                            isFollowApiTriggered = false
                        },
                        { _, errorMsg ->
                            isFollowApiTriggered = false
                            // On failure the earlier flip is undone, the icon is redrawn and the
                            // error message is shown as a toast.
                            isFollowing = !isFollowing
                            updateFollow()
                            uiHandler?.showToast(errorMsg)
                        }
                    )
                }
            }
        }
    }

    override fun bindItems(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        items.forEach {
            when (it.key) {
                "zpContributorName" -> {
                    it.setData(if (userData != null) userData?.getName() else null)
                }

                "zpContributorImage" -> {
                    it.setImageData(
                        deskCommonUtil.getPlaceHolderText(userData?.getName()),
                        imageUrl = if (userData != null) userData?.photoURL else null
                    )
                }

                "zpContributorLabel" -> {
                    // Hidden whenever the user has no label name.
                    it.setHide(if (userData?.label?.name == null) true else false)
                    it.setData(userData?.label?.name)
                }

                "zpMemberStartTime" -> {
                    // Despite its name, this flag is passed to setHide, so each fallback below
                    // hides the view.
                    var isMemberStartVisible = true
                    communityUser?.let { communityUserObj ->
                        communityUserObj.joiningTime?.let { joiningTime ->
                            val memberFrom = deskCommonUtil.getString(
                                context,
                                R.string.DeskPortal_Community_member_since,
                                deskCommonUtil.calculateYearElapsed(context, joiningTime).toString()
                            )
                            // Example: a joining time a few years back yields the member-since
                            // string with that elapsed year count; a null communityUser or
                            // joiningTime takes the outer fallbacks and hides the view.
                            it.setData(memberFrom) ?: it.setHide(isMemberStartVisible)

                        } ?: it.setHide(isMemberStartVisible)
                    } ?: it.setHide(isMemberStartVisible)
                }
            }
        }
        return items
    }

    override fun getZPlatformHeaderData(
        onHeaderSuccess: (ZPlatformHeaderPatternData) -> Unit,
        onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit
    ) {
        // Without a user id no header request is made, so neither onHeaderSuccess nor onFail is
        // called.
        userData?.id?.let {
            communityAPIRepo.getCommunityUser(it, { user ->
                communityUser = user
                onHeaderSuccess(ZPlatformHeaderPatternData().apply {
                    renderItemUI = true
                })
            }, { exception ->
                onFail(exception.errorCode)
            })
        }
        // This runs beside the header request, not after it; when the answer arrives the icon is
        // redrawn through updateFollow.
        if (canShowFollowOption) {
            communityAPIRepo.isFollowing(userData?.id) {
                isFollowing = it
                updateFollow()
            }
        }
    }

    override fun bindTopNavigation(items: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData>? {
        // The base binder's list is adjusted in place; the follow items are then hidden when
        // following is not allowed.
        val list = super.bindTopNavigation(items)
        list?.forEach {
            when (it.key) {
                "zpfollowicon" -> {
                    followIconView = it
                    it.setHide(!canShowFollowOption)
                    // Picks its first icon from isFollowing, which may still be false if the
                    // follow-state request has not yet returned.
                    it.setImageData(
                        image = deskCommonUtil.getDrawable(
                            context,
                            if (isFollowing) com.zoho.desk.asap.common.R.drawable.zdp_ic_select
                            else com.zoho.desk.asap.common.R.drawable.zdp_ic_add
                        )
                    )
                }
                "zpfollowlabel" -> {
                    followLabelView = it
                    it.setHide(!canShowFollowOption)
                }
            }
        }
        return list
    }


    override fun getZPlatformViewPagerData(
        recordId: String,
        fieldName: String
    ): ArrayList<ZPlatformPageContentPatternData> {
        val bundle = Bundle()
        // Both pages share this bundle holding only the user id, which UserDashboardBinder reads
        // back as its userId.
        bundle.putString("userData", userData?.id)
        return arrayListOf(
            ZPlatformPageContentPatternData(
                SCREEN_DASHBOARD,
                "communityDashboardScreen",
                bundle,
                deskCommonUtil.getString(context, R.string.DeskPortal_Community_Label_dashboard)
            ),
            ZPlatformPageContentPatternData(
                SCREEN_ACTIVITY,
                "communityActivityScreen",
                bundle,
                deskCommonUtil.getString(context, R.string.DeskPortal_Community_Label_activity)
            )
        )
    }

    override fun retryAction() {
        super.retryAction()
        // After the base retry, the whole screen is refreshed so the header and follow state load
        // again.
        uiHandler?.refresh()
    }

    companion object{
        /**
         * Keys that identify the two pages built in getZPlatformViewPagerData.
         */
        const val SCREEN_ACTIVITY = "activity"
        const val SCREEN_DASHBOARD = "dashboard"
    }
}
