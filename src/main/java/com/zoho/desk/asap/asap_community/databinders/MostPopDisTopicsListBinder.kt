/*
 * Lists community topics of one list type in pages of 25 through the repository, with
 * "mostDiscussedTopics" as the default type. initialize must run first: it sets the list type and
 * title from the arguments, renders three segments and subscribes to "addTopicRes", plus the
 * community id when search is enabled. Each fetch reports back through TopicsSuccessAdapter and
 * TopicsFailureAdapter, both of which are given this binder and the caller's callbacks.
 */
package com.zoho.desk.asap.asap_community.databinders

import android.content.Context
import android.os.Bundle
import com.zoho.desk.asap.common.utils.ZDPCommonConstants
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants
import unnamed.TopicsFailureAdapter
import unnamed.TopicsSuccessAdapter

class MostPopDisTopicsListBinder(context: Context)
    : BaseTopicListBinder(context, NoOpLambda.ZERO) {

    override fun getZPlatformListData(
        onListSuccess: (items: List<Any>) -> Unit,
        onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit,
        search: String?,
        isLoadMore: Boolean
    ) {
        // Fetch on an empty first load or when more pages remain; otherwise reuse the cached list
        if ((!isLoadMore && getCurrentListData().isEmpty()) || (isLoadMore && isLoadMoreAvailable())) {
            // The first argument is passed as null, and the type falls back to
            // "mostDiscussedTopics" when none was set.
            getCommunityRepository().getMostPopDisTopics(
                null,
                getListType() ?: "mostDiscussedTopics",
                getFromIdx(),
                25,
                TopicsSuccessAdapter(this, onListSuccess),
                TopicsFailureAdapter(this, onListSuccess, onFail)
            )
        }
        else if (!isLoadMore)
            // A load-more with no pages left calls no callback at all.
            onListSuccess(getCurrentListData())
    }

    override fun initialize(
        arguments: Bundle?,
        onSuccess: () -> Unit,
        onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit,
        listUIHandler: ZPlatformOnListUIHandler,
        navigationHandler: ZPlatformOnNavigationHandler
    ) {
        super.initialize(arguments, onSuccess, onFail, listUIHandler, navigationHandler)
        // Missing arguments leave the list type and title as the parent set them.
        arguments?.getString("listType")?.let { setListType(it) }
        arguments?.getString("screenTitle")?.let { setScreenTitle(it) }
        getUiHandler()?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
        getUiHandler()?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.listItem)
        getUiHandler()?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar)
        getNavHandler()?.subscribeForResult("addTopicRes")
        if (isSearchEnabled()) getNavHandler()?.subscribeForResult(ZDPCommonConstants.COMMUNITY_ID)
    }

}
