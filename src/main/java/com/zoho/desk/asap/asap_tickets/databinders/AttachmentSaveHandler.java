/*
 * Completion callback for an attachment download. It marks the attachment as DOWNLOADED on the
 * properties binder. When the held intent carries a data Uri, it also copies from that Uri into
 * the attachment's local path, which is built from the attachment's id and name.
 */
package com.zoho.desk.asap.asap_tickets.databinders;

import android.content.Intent;
import android.net.Uri;

import com.zoho.desk.asap.common.utils.DeskFileHandler;
import com.zoho.desk.asap.common.utils.ZDPAttachmentStatus;
import com.zoho.desk.asap.common.utils.ZDPortalAttachmentData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AttachmentSaveHandler extends Lambda implements Function1 {
    public final TicketPropertiesBinder ticketPropertiesBinder;
    public final ZDPortalAttachmentData attachmentData;
    public final Intent intent;

    public AttachmentSaveHandler(TicketPropertiesBinder ticketPropertiesBinder, ZDPortalAttachmentData attachmentData, Intent intent) {
        super(1);
        this.ticketPropertiesBinder = ticketPropertiesBinder;
        this.attachmentData = attachmentData;
        this.intent = intent;
    }

    @Override
    public final Object invoke(Object obj) {
        ((Number) obj).intValue();
        TicketPropertiesBinder ticketPropertiesBinder = this.ticketPropertiesBinder;
        String attachmentId = this.attachmentData.getAttachment().getId();
        attachmentId.getClass();
        // Status is set before the Uri check, so it reads DOWNLOADED even when the intent has no
        // data and nothing is copied.
        ticketPropertiesBinder.updateDownloadProgress(ZDPAttachmentStatus.DOWNLOADED, attachmentId);
        Uri uri = this.intent.getData();
        if (uri != null) {
            ZDPortalAttachmentData attachmentData = this.attachmentData;
            DeskFileHandler deskFileHandler = ticketPropertiesBinder.getDeskFileHandler();
            DeskFileHandler deskFileHandler2 = ticketPropertiesBinder.getDeskFileHandler();
            String id = attachmentData.getAttachment().getId();
            id.getClass();
            String name = attachmentData.getAttachment().getName();
            name.getClass();
            // Copies from the intent's Uri to the path that getAttachmentPath(id, name) builds on
            // the same file handler; a null name or id throws before the copy starts.
            deskFileHandler.copyAttachments(uri, deskFileHandler2.getAttachmentPath(id, name));
        }
        return Unit.INSTANCE;
    }
}
