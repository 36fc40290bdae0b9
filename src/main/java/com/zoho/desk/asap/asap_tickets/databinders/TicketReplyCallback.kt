/*
 * Applies the outcome of a reply-related call to a TicketConversationBinder, with type choosing
 * the case: 0 a reply was added, 1 adding failed, 2 a thread is handed to sendDrat, and any other
 * value a failed delete carrying a ZDPortalException.
 */
package com.zoho.desk.asap.asap_tickets.databinders

import android.os.Bundle

import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.asap_tickets.entities.TicketThreadEntity
import com.zoho.desk.asap.common.R
import com.zoho.desk.asap.common.utils.ZDPEvents
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData

import java.util.Objects

class TicketReplyCallback(val binder: TicketConversationBinder, val type : Int) : (Any?) -> Unit {
    override fun invoke(obj: Any?) {
        when(type) {

            // reply added
            0 -> {
                obj as TicketThreadEntity
                binder.uiHandler?.showToast(binder.deskCommonUtil.getString(binder.context, R.string.DeskPortal_Toastmsg_reply_added_success))
                binder.triggerAnEvent(ZDPEvents.EventName.TICKETS_REPLY_ADD, ZDPEvents.EventScreen.TICKET_CONVERSATION)
                // The old entry for this reply (currentConversationData if set, else the row
                // mapped to the new thread's id) is removed from both currentListData and the UI
                // before the new row is inserted, so the reply is not listed twice.
                binder.currentConversationData?.let {
                    binder.currentListData.removeAll(binder.currentListData.filter { data-> data.uniqueId == it.uniqueId })
                    binder.uiHandler?.removeData(it)
                } ?: binder.threadViewDataMap.get(obj.id)?.let {

                    binder.currentListData.removeAll(binder.currentListData.filter { data-> data.uniqueId == it.uniqueId })
                    binder.uiHandler?.removeData(it)
                }
                binder.navHandler?.setParentResult("isClosed", Bundle().apply {
                    putBoolean("isClosed",false)
                })
                // Index 1 when ticketRes is loaded, else 0; the same index goes to currentListData
                // and insertData so the two stay aligned.
                val index = if (binder.ticketRes != null) 1 else 0
                // requireNonNull throws if the thread has no id.
                val threadObj = ZPlatformContentPatternData(
                    Objects.requireNonNull(obj.id),
                    obj,
                    "threadHolder"
                )
                binder.currentListData.add(index, threadObj)
                binder.uiHandler?.insertData(threadObj, index)
                binder.setFirstThread(obj, threadObj)

            }

            // reply failed
            1 -> {
                binder.uiHandler?.showToast(binder.deskCommonUtil.getString(binder.context, R.string.DeskPortal_Toastmsg_reply_added_failure))
            }

            2 -> {
                obj as TicketThreadEntity
                binder.sendDrat(obj)
            }
            // delete failed
            else -> {
                obj as ZDPortalException
                // A toast appears only when checkAndGetErrorMsg returns a message.
                binder.zdpCommonUtil.checkAndGetErrorMsg(obj,R.string.DeskPortal_Toastmsg_comment_delete_failure)?.let {
                    binder.uiHandler?.showToast(it)
                }

            }
        }
    }
}
