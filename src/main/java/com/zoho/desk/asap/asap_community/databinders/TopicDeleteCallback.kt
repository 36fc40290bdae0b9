/*
 * After a topic is deleted, shows a confirmation toast, sends the delete event, flags the topic
 * details binder for refresh and leaves the screen.
 */
package com.zoho.desk.asap.asap_community.databinders

import com.zoho.desk.asap.asap_community.R
import com.zoho.desk.asap.common.utils.ZDPEvents
import unnamed.AbstractFunctionBase
import kotlin.jvm.functions.Function0

class TopicDeleteCallback(@JvmField val binder: TopicDetailsBinder) : AbstractFunctionBase(0), Function0<Unit> {

    override fun invoke() {
        binder.uiHandler?.showToast(
            binder.deskCommonUtil.getString(binder.context, R.string.DeskPortal_Toastmsg_topic_deleted)
        )
        binder.triggerAnEvent(ZDPEvents.EventName.COMMUNITY_TOPIC_DELETE, ZDPEvents.EventScreen.TOPIC_DETAIL)
        // needRefresh is set before navigating back, which is the last step.
        binder.needRefresh = true
        binder.navHandler?.onBackPressed()
    }
}
