/*
 * One callback class serves both outcomes of loading a ticket thread into the reply binder, picked
 * by callbackType. Type 0 treats the argument as a TicketThreadEntity: it fills typedContent,
 * copies attachments when eventType is 1, and refreshes the attachment count badge in the top
 * navigation bar. Any other type treats the argument as a ZDPortalException. Both paths end by
 * passing the list held in threadResult to triggerSuccess with onSuccess.
 */
package com.zoho.desk.asap.asap_tickets.databinders

import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.asap_tickets.entities.TicketThreadEntity
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants
import unnamed.AbstractFunctionBase
import unnamed.ResultHolder2
import unnamed.UnaryFunction

class ThreadLoadCallback(val binder: TicketReplyBinder,
                         val threadResult : ResultHolder2,
                         val onSuccess: UnaryFunction,
                         val callbackType: Int) : UnaryFunction, AbstractFunctionBase(1) {

    override fun invoke(p1: Any?) {
        when (callbackType) {
            0 -> {
                val it = p1 as TicketThreadEntity
                binder.typedContent = binder.getThreadContentToLoad(
                    it,
                    binder.eventType
                )
                if (binder.eventType == 1
                    && it.attachments != null
                ) {
                    // Runs only for eventType 1 when the thread has attachments; mTicketId must be
                    // non-null here, or the non-null assertion throws.
                    binder.setAttachments(
                        it.attachments,
                        binder.mTicketId!!,
                        binder.mThreadId,
                        4
                    )
                }
                binder.attachmentCountView?.apply {
                    // With zero uploaded attachments the badge is hidden; with 3 it shows "3".
                    setHide(binder.uploadedAttachment.size <= 0)
                    setData(binder.uploadedAttachment.size.toString())
                    binder.uiHandler?.updateSegmentItemUI(
                        ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar,
                        this
                    )
                }
                binder.triggerSuccess(threadResult.value as ArrayList<ZPlatformViewData>, onSuccess)
            }
            else -> {
                val it = p1 as ZDPortalException
                // On failure no thread content is loaded, yet the same list still goes to
                // triggerSuccess, so the caller still gets a result.
                binder.triggerSuccess(threadResult.value as ArrayList<ZPlatformViewData>, onSuccess)
            }
        }
    }


}
