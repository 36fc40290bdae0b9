/*
 * Reacts to a successful topic save in the add/edit editor. It shows a toast, records the result
 * in the repository's draft bookkeeping and on the binder, then picks an analytics event. Saving
 * as a draft, or editing an already published topic, hands the result back to earlier binders.
 * Creating a topic, or publishing a former draft, opens the topic detail screen for the saved
 * topic instead.
 */
package com.zoho.desk.asap.asap_community.databinders

import com.zoho.desk.asap.api.response.CommunityTopic
import com.zoho.desk.asap.asap_community.R
import com.zoho.desk.asap.common.utils.ZDPEvents
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData

internal class TopicSavedHandler(private val binder: AddEditTopicBinder) : Function1<CommunityTopic, Unit> {

    override fun invoke(data: CommunityTopic) {
        binder.apply {
            uiHandler?.showToast(getToastMessage(R.string.DeskPortal_Toastmsg_draft_added_success, R.string.DeskPortal_Toastmsg_topic_added_success, com.zoho.desk.asap.common.R.string.DeskPortal_Toastmsg_draft_update_success, R.string.DeskPortal_Toastmsg_topic_update_success))
            communityRepository.updateDrafts(resultTopic = data, isPrevDraft = isDraft, isCurrentDraft = isSaveAsDraft)
            topicDataAfterSumission = data
            val eventName = when {
                (topicData != null && !isDraft) || isSaveAsDraft -> {
                    checkAndSetResultToPrevBinders(data)
                    if (isSaveAsDraft) ZDPEvents.EventName.COMMUNITY_DRAFT_ADD else ZDPEvents.EventName.COMMUNITY_TOPIC_EDIT
                }
                else -> {
                    isTopicViewStarted = true
                    // The saved topic travels to the detail screen as JSON together with its id,
                    // and the side menu is hidden there.
                    navHandler?.startNavigation(ZPlatformNavigationData.invoke().passOn().add().setRequestKey("topicView").setNavigationKey("communityTopicDetailViewScreen").passData(getBundle("topicView").apply { putString("topicData", gson.toJson(data)); putString("communityTopicId", data.id); putBoolean("isHideSideMenu", true) }).build())
                    ZDPEvents.EventName.COMMUNITY_TOPIC_ADD
                }
            }
            triggerAnEvent(eventName, ZDPEvents.EventScreen.TOPIC_EDITOR)
        }
    }
}
