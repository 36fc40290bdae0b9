/*
 * Uploads a file as a ticket attachment. It sends the filePart field inherited from
 * UploadAttachmentTask, whose constructor gets the file, and an AttachmentUploadAdapter given this
 * task handles the reply for uploadCallback.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.io.File;
import java.util.HashMap;

public final class UploadTicketAttachmentTask extends UploadAttachmentTask {
   public final ZDPortalCallback.UploadAttachmentCallback uploadCallback;

   public UploadTicketAttachmentTask(SecondaryAPIRepository repository, HashMap params, ZDPortalCallback.UploadAttachmentCallback callback, File file, ZDPortalCallback.UploadAttachmentCallback uploadCallback) {
      super(repository, params, callback, file);
      this.uploadCallback = uploadCallback;
   }

   @Override
   public final void run() {
      super.run();
      // Skipped when the base run sets error.
      if(this.error == null) {
         DeskBaseAPIRepository.networkInterface.uploadAttachment(this.filePart, this.params, this.orgId).enqueue(new AttachmentUploadAdapter(this));
      }

   }
}
