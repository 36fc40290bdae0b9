/*
 * Drives the community dashboard: a toolbar, a tab bar and a two-page pager of categories and
 * recent topics, with header data coming from the repository's preference sync. initialize renders
 * three segments and subscribes to "isBgRefreshing". bindItems and bindTopNavigation keep
 * references to the tab bar and toolbar view data so changeTabBarVisibility can show or hide them
 * later. Both stay hidden while canShowPagerTitle is false, and onResultData sets it once a
 * "communityPasson" result arrives that is not true. Results under "reqCommunityCategId" are
 * forwarded to the navigation handler, and returning from the back stack publishes one with both
 * ids null.
 */
package com.zoho.desk.asap.asap_community.databinders

import android.content.Context
import android.os.Bundle
import com.zoho.desk.asap.asap_community.entities.CommunityCategoryEntity
import com.zoho.desk.asap.asap_community.repositorys.CommunityAPIRepo
import com.zoho.desk.asap.common.R
import com.zoho.desk.asap.common.databinders.ZDPortalDetailsBinder
import com.zoho.desk.asap.common.utils.ZDPCommonConstants
import com.zoho.desk.asap.common.utils.ZDPEvents
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformHeaderData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPageContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnDetailUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

class CommunityDashboardBinder(context: Context) :
    ZDPortalDetailsBinder(context, ZDPCommonConstants.COMMUNITY_ID) {

    private val appContext: Context = context
    /**
     * Shared repository instance for this context; in this screen it serves the header sync and
     * the landing-page preference.
     */
    var communityRepository: CommunityAPIRepo = CommunityAPIRepo.getInstance(context)

    override fun getZPlatformHeaderData(
        onHeaderSuccess: (ZPlatformHeaderData?) -> Unit,
        onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit
    ) {
        // On success the header data is passed straight through; on failure the error code is
        // handed to onFail as the UI state.
        communityRepository.syncPreferences({ data ->
            onHeaderSuccess(data)
        }, { errorCode ->
            onFail(errorCode)
        })
    }

    /**
     * Both are captured during binding and stay null until then; changeTabBarVisibility skips
     * whichever one is still null.
     */
    private var tabBarView: ZPlatformViewData? = null
    private var toolbarParent: ZPlatformViewData? = null

    /**
     * Decides whether the tab bar and toolbar holder are visible; it starts false and only a
     * "communityPasson" result that is not true sets it.
     */
    var canShowPagerTitle = false

    override fun initialize(
        arguments: Bundle?,
        onSuccess: () -> Unit,
        onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit,
        detailUIHandler: ZPlatformOnDetailUIHandler,
        navigationHandler: ZPlatformOnNavigationHandler
    ) {
        super.initialize(arguments, onSuccess, onFail, detailUIHandler, navigationHandler)
        setScreenTitle(deskCommonUtil.getString(getContext(), R.string.DeskPortal_Dashboard_community_title) )
        // Segments are rendered top bar, container, bottom bar; the "isBgRefreshing" subscription
        // lets onResultData toggle the toolbar progress.
        getUiHandler()?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
        getUiHandler()?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.container)
        getUiHandler()?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar)
        getNavHandler()?.subscribeForResult("isBgRefreshing")
    }

    /**
     * Applies canShowPagerTitle to both cached views and pushes each update to its own segment,
     * container for the tab bar and topNavigationBar for the toolbar holder. Called before binding
     * it changes nothing, but the binders read the flag themselves when they run.
     */
    fun changeTabBarVisibility() {
        tabBarView?.let {
            it.setHide(!canShowPagerTitle)
            getUiHandler()?.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.container, it)
        }

        toolbarParent?.let {
            it.setHide(!canShowPagerTitle)
            getUiHandler()?.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar, it)
        }
    }

    private var selectedCategory: CommunityCategoryEntity? = null

    override fun bindItems(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        items.forEach {
            // Only these four keys are changed; every other item is returned as it came.
            when (it.key) {
                "categories" -> {
                    it.setData(
                        deskCommonUtil.getString(
                            getContext(),
                            com.zoho.desk.asap.asap_community.R.string.DeskPortal_Helpcenter_sections_subheading
                        )
                    )
                }

                "communityTopicListScreen" -> {
                    it.setData(
                        deskCommonUtil.getString(
                            getContext(),
                            com.zoho.desk.asap.asap_community.R.string.DeskPortal_Community_lable_recent
                        )
                    )
                }

                "communityTypeTabBar" -> {
                    it.setHide(!canShowPagerTitle)
                    // The reference is kept so later visibility changes update this same view
                    // data.
                    tabBarView = it
                }

                "community-TabViewPagingLayout" -> {
                    // The third argument is 0 only when the landing preference is exactly
                    // "ALLCATEGORY", otherwise 1; this matches the page order built in
                    // getZPlatformViewPagerData, where the category list comes first and recent
                    // topics second.
                    it.setData(
                        null,
                        null,
                        if (communityRepository.getLandingPagePreference() != "ALLCATEGORY") 1 else 0
                    )
                }

            }
        }
        return items
    }

    override fun bindTopNavigation(items: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        // Only the first item keyed "topNavigationHolder" is kept and hidden by the flag; the
        // whole list then goes through the parent's binding.
        items.find { it.key == "topNavigationHolder" }?.let {
            toolbarParent = it
            it.setHide(!canShowPagerTitle)
        }
        return super.bindTopNavigation(items)
    }

    override fun getZPlatformViewPagerData(recordId : String, fieldName : String) : ArrayList<ZPlatformPageContentPatternData> {
        // Builds the same two pages on every call, whatever recordId and fieldName are: "1" is the
        // category list and "2" the recent topics, titled with the same strings as the
        // "categories" and "communityTopicListScreen" items.
        val viewPagerChild = ArrayList<ZPlatformPageContentPatternData>()
        viewPagerChild.add(
            ZPlatformPageContentPatternData(
                "1",
                "communityCategoryListScreen"
            ).apply { pageTitle = deskCommonUtil.getString(
                getContext(),
                com.zoho.desk.asap.asap_community.R.string.DeskPortal_Helpcenter_sections_subheading
            ) }
        )
        viewPagerChild.add(
            ZPlatformPageContentPatternData(
                "2",
                "communityTopicChildListScreen"
            ).apply { pageTitle = deskCommonUtil.getString(
                getContext(),
                com.zoho.desk.asap.asap_community.R.string.DeskPortal_Community_lable_recent
            ) }
        )
        return viewPagerChild
    }

    override fun onResultData(requestKey: String, data: Bundle?) {
        // The parent handles every result first; the keys below add reactions specific to this
        // screen.
        super.onResultData(requestKey, data)
        when (requestKey) {
            "isBgRefreshing" -> {
                data?.let {
                    // Bundle.getBoolean gives false for a missing key, which hides the progress.
                    showHideToolbarProgress(it.getBoolean("isBgRefreshing"))
                }
            }

            "reqCommunityCategId" -> {
                data?.run {
                   // Relays the bundle unchanged under the same key to this screen's own result
                   // subscribers.
                   getNavHandler()?.setResult("reqCommunityCategId", this)
                }
            }

            "communityPasson" -> {
                // When a screenId is present, navigates there with the whole bundle and finishes
                // this screen.
                data?.getString("screenId")?.let {
                    getNavHandler()?.startNavigation(
                        ZPlatformNavigationData().passOn().setNavigationKey(it)
                            .passData(data).finishCurrentScreen().build()
                    )
                }
                // A missing "communityPasson" key also reads as false, so it turns the bars on
                // too; a null bundle gives null and changes nothing.
                data?.getBoolean("communityPasson")?.takeIf { !it }?.let {
                    canShowPagerTitle = true
                    changeTabBarVisibility()
                }
            }
        }
    }

    override fun resumeFromBackStack() {
        super.resumeFromBackStack()
        // Publishes cleared category and subcategory ids each time the dashboard comes back to the
        // front.
        getNavHandler()?.setResult("reqCommunityCategId", Bundle().apply {
            putString("communityCategId", null)
            putString("communitySubCategoryId", null)
        })
    }

    override fun retryAction() {
        super.retryAction()
        // After the parent's retry, the UI handler is asked to refresh the screen.
        getUiHandler()?.refresh()
    }

    override fun triggerAnEvent(
        eventName: ZDPEvents.EventName,
        eventScreen: ZDPEvents.EventScreen?,
        eventSource: ZDPEvents.EventSource?,
        eventData: String?
    ) {
        // Events raised without a screen are attributed to CATEGORIES_LIST.
        super.triggerAnEvent(
            eventName,
            eventScreen ?: ZDPEvents.EventScreen.CATEGORIES_LIST,
            eventSource,
            eventData
        )
    }
}
