/*
 * Acts as the callback that receives the ticket thread produced by a reply submission. It picks an
 * analytics event and a toast message from the binder's draft flags, shows the toast, logs the
 * event on the conversation screen, and then passes the binder a result bundle built from the
 * thread so it can finish the form.
 */
package com.zoho.desk.asap.asap_tickets.databinders

import com.zoho.desk.asap.asap_tickets.entities.TicketThreadEntity
import com.zoho.desk.asap.common.R
import com.zoho.desk.asap.common.utils.ZDPEvents

class TicketReplyResultHandler (private val binder: TicketReplyBinder) : (TicketThreadEntity) -> Unit {

    override fun invoke(it: TicketThreadEntity) {

        var eventName = ZDPEvents.EventName.TICKETS_REPLY_ADD

        // There are four cases. If saving as a draft and isDraft is true, it logs a draft update.
        // If saving as a draft and isDraft is false, it logs a draft add. If not saving as a draft
        // and isDraft is true, it logs a reply add with the common reply-added toast. If neither
        // is true, it logs a reply add with the binder's own success message.
        val toastMsg = if (binder.isSaveAsDraft()) {
            eventName = if (binder.isDraft) ZDPEvents.EventName.TICKETS_REPLY_DRAFT_UPDATE else ZDPEvents.EventName.TICKETS_REPLY_DRAFT_ADD
            binder.getDeskCommonUtil().getString(binder.getContext(), if(binder.isDraft) R.string.DeskPortal_Toastmsg_draft_update_success else com.zoho.desk.asap.asap_tickets.R.string.DeskPortal_MyTicket_Toastmsg_draft_added_success)
        } else {
            if(!binder.isDraft) {
                binder.getSuccessToastMsg()
            } else {
                binder.getDeskCommonUtil().getString(binder.getContext(), R.string.DeskPortal_Toastmsg_reply_added_success)
            }
        }

        binder.getUiHandler()?.showToast(toastMsg)
        binder.triggerAnEvent(eventName, ZDPEvents.EventScreen.TICKET_CONVERSATION)

        binder.setResultAndFinishForm(binder.getResultBundle(it))
    }
}
