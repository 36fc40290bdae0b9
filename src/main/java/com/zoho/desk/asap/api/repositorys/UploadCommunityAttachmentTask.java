/*
 * Uploads a file as a community attachment. The file goes to the UploadAttachmentTask constructor,
 * the inherited filePart is sent with params and the organisation id, and an
 * AttachmentUploadHandler given this task reports to uploadCallback.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.io.File;
import java.util.HashMap;

public final class UploadCommunityAttachmentTask extends UploadAttachmentTask {
   public final ZDPortalCallback.UploadAttachmentCallback uploadCallback;

   public UploadCommunityAttachmentTask(AsapRepository repository, HashMap params, ZDPortalCallback.UploadAttachmentCallback callback, File file, ZDPortalCallback.UploadAttachmentCallback uploadCallback) {
      super(repository, params, callback, file);
      this.uploadCallback = uploadCallback;
   }

   @Override
   public final void run() {
      super.run();
      // No upload happens when the base run has set error.
      if(this.error == null) {
         DeskBaseAPIRepository.networkInterface.uploadCommunityAttachment(this.filePart, this.params, this.orgId).enqueue(new AttachmentUploadHandler(this));
      }

   }
}
