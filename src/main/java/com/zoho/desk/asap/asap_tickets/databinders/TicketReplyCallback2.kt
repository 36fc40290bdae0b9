/*
 * One callback class serves several outcomes of the ticket reply form, chosen by callbackType,
 * each run against the binder. Type 0 toggles the invalid-email error on the CC field, and types 1
 * and 2 both run checkForContentTagRemoval whether the ticket call succeeded or failed. Type 3
 * handles a saved comment, and any other value handles a failed save.
 */
package com.zoho.desk.asap.asap_tickets.databinders

import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.api.response.Ticket
import com.zoho.desk.asap.asap_tickets.entities.TicketCommentEntity
import com.zoho.desk.asap.common.R
import com.zoho.desk.asap.common.utils.ZDPCommonUtil
import com.zoho.desk.asap.common.utils.ZDPEvents
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants
import unnamed.AbstractFunctionBase
import unnamed.UnaryFunction

// callbackType selects which of the reply callbacks this instance handles
class TicketReplyCallback2(val binder: TicketReplyBinder, val callbackType: Int) : UnaryFunction, AbstractFunctionBase(1) {
    override fun invoke(p1: Any?) {
        binder.apply {
            when (callbackType) {
                0 -> {
                    val validEmail = p1 as Boolean
                    // The negated check result is passed, so an invalid address (false) turns the
                    // error on and a valid one turns it off.
                    enableDisableError(
                        ccId,
                        deskCommonUtil.getString(context, R.string.DeskPortal_Errormsg_invalid_email),
                        !validEmail
                    )
                }

                1 -> {
                    val it = p1 as Ticket
                    checkForContentTagRemoval()
                }

                2 -> {
                    val it = p1 as ZDPortalException?
                    checkForContentTagRemoval()
                }

                3 -> {
                    val it = p1 as TicketCommentEntity
                    // The toast, the event and then finishing with a result bundle built from the
                    // saved comment; eventType 0 reports an add and any other value an update.
                    uiHandler?.showToast(successToastMsg)
                    triggerAnEvent(
                        if (eventType == 0)
                            ZDPEvents.EventName.TICKETS_COMMENT_ADD
                        else
                            ZDPEvents.EventName.TICKETS_COMMENT_UPDATE,
                        ZDPEvents.EventScreen.TICKET_CONVERSATION)
                    setResultAndFinishForm(getResultBundle(it))
                }

                else -> {
                    val it = p1 as ZDPortalException
                    // A network-specific message, when one is found, takes precedence over the
                    // draft or general failure text.
                    var errorMsg = ZDPCommonUtil.getInstance(context).checkForNetworkErrorMessage(it)
                    errorMsg = if (errorMsg != null) {
                        errorMsg
                    } else {
                        // For a draft save the text depends on isDraft: draft-update-failed when
                        // it was already a draft, otherwise draft-add-failed.
                        if (isSaveAsDraft) {
                            deskCommonUtil.getString(
                                context,
                                if (isDraft)
                                    R.string.DeskPortal_Toastmsg_draft_updated_failed
                                else
                                    R.string.DeskPortal_Toastmsg_draft_added_failed
                            )
                        } else {
                            failedToastMsg
                        }
                    }
                    uiHandler?.showToast(
                        errorMsg
                    )
                    // Both flags are cleared before the top navigation bar is re-rendered, so the
                    // re-render sees the reset state.
                    isdataloading = false
                    isSaveAsDraft = false
                    uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
                    hideLoader()
                }
            }
        }
    }

}
