/*
 * Runs as a no-argument callback on a TopicDraftsListBinder, and what it does depends on whether
 * selectedDrafts is empty.
 */
package com.zoho.desk.asap.asap_community.databinders

import com.zoho.desk.asap.common.utils.ZDPEvents
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

internal class DraftsDeleteAction(private val draftsListBinder: TopicDraftsListBinder): () -> Unit {
    override fun invoke() {
        // With no drafts selected it shows the topic-deleted toast and fires the draft-delete
        // event. When totalCount is also 0, it renders the no-data state.
        if (draftsListBinder.selectedDrafts.isEmpty()) {
            draftsListBinder.getUiHandler()?.showToast(draftsListBinder.getDeskCommonUtil().getString(draftsListBinder.getContext(),
                com.zoho.desk.asap.asap_community.R.string.DeskPortal_Toastmsg_topic_deleted
            )
            )
            draftsListBinder.triggerAnEvent(ZDPEvents.EventName.COMMUNITY_DRAFT_DELETE, ZDPEvents.EventScreen.TOPIC_EDITOR)
            if (draftsListBinder.totalCount == 0) {
                draftsListBinder.getUiHandler()?.renderUIState(ZPlatformUIProtoConstants.ZPUIStateType.noData, true)
            }
        } else {
            // Otherwise it clears the selection and the loaded rows and resets fromIdx to 1 before
            // asking the UI to refresh.
            draftsListBinder.selectedDrafts.clear()
            draftsListBinder.getCurrentListData().clear()
            draftsListBinder.setFromIdx(1)
            draftsListBinder.getUiHandler()?.refresh()
        }
    }
}
