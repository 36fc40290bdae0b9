/*
 * Turns the parsed article-details response into calls on the owning ArticleDetailsTask's
 * articleDetailsCallback: a failure goes to onException, and a parsed KBArticle goes to
 * onArticleDetailsDownloaded.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.KBArticle;

public final class ArticleDetailsCallbackAdapter extends ApiResponseHandler<KBArticle> {
   public final ArticleDetailsTask owner;

   public ArticleDetailsCallbackAdapter(ArticleDetailsTask owner) {
      this.owner = owner;
   }

   /**
    * Passes the exception through unchanged; no retry or logging happens here.
    */
   @Override
   public final void onError(ZDPortalException exception) {
      this.owner.articleDetailsCallback.onException(exception);
   }

   @Override
   public final void onSuccess(KBArticle article) {
      this.owner.articleDetailsCallback.onArticleDetailsDownloaded(article);
   }
}
