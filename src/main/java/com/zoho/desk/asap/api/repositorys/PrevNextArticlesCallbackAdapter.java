/*
 * Forwards the previous/next articles response to the owning KBPrevNextArticlesTask's
 * prevNextCallback: exceptions go to onException and the parsed KBPrevNextArticlesList goes to
 * onArticlesDownloaded.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.KBPrevNextArticlesList;

public final class PrevNextArticlesCallbackAdapter extends ApiResponseHandler<KBPrevNextArticlesList> {
   public final KBPrevNextArticlesTask owner;

   public PrevNextArticlesCallbackAdapter(KBPrevNextArticlesTask owner) {
      this.owner = owner;
   }

   @Override
   public final void onError(ZDPortalException exception) {
      this.owner.prevNextCallback.onException(exception);
   }

   /**
    * The list is forwarded as received; this adapter does no ordering.
    */
   @Override
   public final void onSuccess(KBPrevNextArticlesList list) {
      this.owner.prevNextCallback.onArticlesDownloaded(list);
   }
}
