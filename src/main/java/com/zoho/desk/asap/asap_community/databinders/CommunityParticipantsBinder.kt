/*
 * Shows a topic's participants in one of two modes chosen by isFullList: a preview fetched 5 at a
 * time that shows only avatars, or a full list fetched 25 per page. In the preview, a
 * "zpFollowersClicked" action invokes onArticleClicked, logs an event and navigates with the
 * topicId and a participants title. onParticipantsLoaded runs after each list load so the host can
 * react, and refresh restarts the list from the first page.
 */
package com.zoho.desk.asap.asap_community.databinders

import android.content.Context
import android.os.Bundle
import com.zoho.desk.asap.api.response.ASAPUser
import com.zoho.desk.asap.asap_community.R
import com.zoho.desk.asap.common.utils.ZDPCommonConstants
import com.zoho.desk.asap.common.utils.ZDPEvents
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

class CommunityParticipantsBinder(
    var c: Context,
    var topicId: String,
    var isFullList: Boolean = false,
    var onArticleClicked: () -> Unit = NoOpLambda.ONE,
    var onParticipantsLoaded : () -> Unit = NoOpLambda.TWO
) : ParticipantsListBinder(c, ZDPCommonConstants.COMMUNITY_ID) {

    /**
     * Sets isFullList to true and passes NoOpLambda.THREE as onArticleClicked;
     * onParticipantsLoaded keeps its default.
     */
    constructor(c: Context, topicId: String) : this(c, topicId, true, NoOpLambda.THREE)

    override fun doPerform(actionKey: String, data: ZPlatformPatternData?) {
        super.doPerform(actionKey, data)
        when (actionKey) {
            "zpFollowersClicked" -> {
                onArticleClicked.invoke()
                triggerAnEvent(
                    ZDPEvents.EventName.COMMUNITY_PARTICIPANTS_CLICK,
                    ZDPEvents.EventScreen.TOPIC_DETAIL
                )
                getNavHandler()?.let {
                    // An add navigation whose bundle holds only topicId and the localized
                    // participants title.
                    val builder = ZPlatformNavigationData.Builder().add()
                    val bundle = Bundle()
                    bundle.putString("topicId",topicId)
                    bundle.putString("screenTitle",
                        getDeskCommonUtil().getString(getContext(),R.string.DeskPortal_Community_Title_participants))
                    it.startNavigation(builder.passData(bundle).build())
                }
            }
        }
    }

    override fun initialize(
        arguments: Bundle?,
        onSuccess: () -> Unit,
        onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit,
        listUIHandler: ZPlatformOnListUIHandler,
        navigationHandler: ZPlatformOnNavigationHandler
    ) {
        super.initialize(arguments, onSuccess, onFail, listUIHandler, navigationHandler)
        // Success is reported right after setup instead of after the first fetch, then the list
        // segment is rendered.
        onSuccess()
        getUiHandler()?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.listItem)
    }

    override fun triggerDataFetch(
        onSuccess: (items: List<Any>, nextPageAvailable: Any) -> Unit,
        onFailure: (code: Any?) -> Unit
    ) {
        // Page size follows the mode, 25 for the full list and 5 for the preview, starting at the
        // current fromIdx.
        getCommunityRepository().getTopicParticipants(topicId, getFromIdx(),if (isFullList) 25 else 5,onSuccess,onFailure)
    }

    override fun bindListItem(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        // The full list uses the parent's binding. The preview only fills "zpUserImage" with
        // placeholder text from the name plus the photo URL, and items whose data is not an
        // ASAPUser come back untouched.
        if(isFullList) return super.bindListItem(data, items)
        (data.data as? ASAPUser)?.let { userData ->
            val imageData : ZPlatformViewData? = items.find { it.key == "zpUserImage" }
            imageData?.setImageData(deskCommonUtil.getPlaceHolderText(userData.name),null, userData.photoURL)
            return items
        }
        return items
    }

    override fun onListLoaded() {
        super.onListLoaded()
        onParticipantsLoaded()
    }

    fun refresh() {
        // Resetting the start index to 1 and emptying the cached list makes the refreshed load
        // begin from the first page with no old entries.
        setFromIdx(1)
        getCurrentListData().clear()
        getUiHandler()?.refresh()
    }

}
