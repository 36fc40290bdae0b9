/*
 * Failure callback for an attachment download: it ignores the exception it receives and sets that
 * attachment's status on the properties binder back to DOWNLOAD_NOT_STARTED, keyed by the
 * attachment id.
 */
package com.zoho.desk.asap.asap_tickets.databinders;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.common.utils.ZDPAttachmentStatus;
import com.zoho.desk.asap.common.utils.ZDPortalAttachmentData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AttachmentDownloadFailureHandler extends Lambda implements Function1 {
    public final TicketPropertiesBinder ticketPropertiesBinder;
    public final ZDPortalAttachmentData attachmentData;

    public AttachmentDownloadFailureHandler(TicketPropertiesBinder ticketPropertiesBinder, ZDPortalAttachmentData attachmentData) {
        super(1);
        this.ticketPropertiesBinder = ticketPropertiesBinder;
        this.attachmentData = attachmentData;
    }

    @Override
    public final Object invoke(Object obj) {
        ZDPortalException zDPortalException = (ZDPortalException) obj;
        TicketPropertiesBinder ticketPropertiesBinder = this.ticketPropertiesBinder;
        // getClass throws a NullPointerException when the attachment has no id, before any status
        // is changed.
        String id = this.attachmentData.getAttachment().getId();
        id.getClass();
        ticketPropertiesBinder.updateDownloadProgress(ZDPAttachmentStatus.DOWNLOAD_NOT_STARTED, id);
        return Unit.INSTANCE;
    }
}
