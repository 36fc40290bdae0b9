/*
 * Downloads one article attachment, identified by article id, attachment id and attachment URL,
 * through the shared network interface. Unlike the listing tasks, the response handler receives
 * downloadCallback directly rather than this task.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class DownloadArticleAttachmentTask extends RepositoryTask {
   public final String articleId;
   public final String attachmentId;
   /**
    * Passed to the download call together with both ids; this class neither checks nor builds it.
    */
   public final String attachmentUrl;
   public final ZDPortalCallback.DownloadAttachmentCallback downloadCallback;

   public DownloadArticleAttachmentTask(TertiaryAPIRepository repository, HashMap params, ZDPortalCallback.DownloadAttachmentCallback callback, String articleId, String attachmentId, String attachmentUrl, ZDPortalCallback.DownloadAttachmentCallback downloadCallback) {
      super(repository, params, callback);
      this.articleId = articleId;
      this.attachmentId = attachmentId;
      this.attachmentUrl = attachmentUrl;
      this.downloadCallback = downloadCallback;
   }

   @Override
   public final void run() {
      super.run();
      // No download starts when the base run has set error.
      if(this.error == null) {
         DeskBaseAPIRepository.networkInterface.downloadArticleAttachment(this.articleId, this.attachmentId, this.attachmentUrl, this.params, this.orgId).enqueue(new DownloadAttachmentHandler(this.downloadCallback));
      }

   }
}
