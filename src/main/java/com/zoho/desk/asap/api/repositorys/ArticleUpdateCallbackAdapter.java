/*
 * Reports the outcome of an article update request to the owning ArticleDislikeTask's
 * voteCallback, sending errors to onException and any successful reply to onArticleUpdated.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;

import okhttp3.ResponseBody;

public final class ArticleUpdateCallbackAdapter extends ApiResponseHandler<ResponseBody> {
   public final ArticleDislikeTask owner;

   public ArticleUpdateCallbackAdapter(ArticleDislikeTask owner) {
      this.owner = owner;
   }

   @Override
   public final void onError(ZDPortalException exception) {
      this.owner.voteCallback.onException(exception);
   }

   /**
    * The body is not read; only the fact of success is reported.
    */
   @Override
   public final void onSuccess(ResponseBody body) {
      this.owner.voteCallback.onArticleUpdated();
   }
}
