/*
 * Lists the followers of one community category as a paged participants list, reusing
 * ParticipantsListBinder for paging and binding. initialize must run first: after the parent setup
 * it stores categId from the "communityCategId" argument. Each triggerDataFetch then asks the
 * community repository for that category's followers, starting at the current start index.
 */
package com.zoho.desk.asap.asap_community.databinders

import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

import android.content.Context
import android.os.Bundle
import com.zoho.desk.asap.asap_community.R
import com.zoho.desk.asap.common.utils.ZDPCommonConstants
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler

class CategoryFollowersBinder(context: Context) : ParticipantsListBinder(context, ZDPCommonConstants.COMMUNITY_ID) {

    private var categId: String = "-1"

    override fun initialize(
        arguments: Bundle?,
        onSuccess: () -> Unit,
        onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit,
        listUIHandler: ZPlatformOnListUIHandler,
        navigationHandler: ZPlatformOnNavigationHandler
    ) {
        super.initialize(arguments, onSuccess, onFail, listUIHandler, navigationHandler)
        // Falls back to "-1" both when the key is absent and when arguments itself is null, so
        // categId is never null.
        categId = arguments?.getString("communityCategId", "-1") ?: "-1"
    }

    override fun triggerDataFetch(
        onSuccess: (items: List<Any>, nextPageAvailable: Any) -> Unit,
        onFailure: (code: Any?) -> Unit
    ) {
        setNoDataErrorHeaderRes(R.string.DeskPortal_Errormsg_no_followers)
        setNoDataErrorDescRes("")
        getCommunityRepository().getCategoryFollowers(categId, getFromIdx(), onSuccess, onFailure)
    }
}
