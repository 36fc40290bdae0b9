/*
 * Fetches the attachment list of one knowledge-base article as a queued network call. The response
 * goes to an AttachmentsListAdapter, which is given this task so it can reach attachmentsCallback.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public final class ArticleAttachmentsTask extends RepositoryTask {
   public final ZDPortalCallback.AttachmentsCallback attachmentsCallback;
   public final String articleId;
   public final String contextId;

   public ArticleAttachmentsTask(TertiaryAPIRepository repository, HashMap params, ZDPortalCallback.AttachmentsCallback callback, String articleId, String contextId, ZDPortalCallback.AttachmentsCallback attachmentsCallback) {
      super(repository, params, callback);
      this.articleId = articleId;
      this.contextId = contextId;
      this.attachmentsCallback = attachmentsCallback;
   }

   @Override
   public final void run() {
      // The base run goes first and may set error; the request is queued only when error is still
      // null after it.
      super.run();
      if(this.error == null) {
         DeskBaseAPIRepository.networkInterface.getArticleAttachments(this.articleId, this.contextId, this.params, this.orgId).enqueue(new AttachmentsListAdapter(this));
      }

   }
}
