/*
 * Passes a global search result to the owning GlobalSearchTask's searchCallback, either as a raw
 * Gson JsonObject on success or as the exception on failure.
 */
package com.zoho.desk.asap.api.repositorys;

import com.google.gson.JsonObject;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;

public final class SearchCompletedCallbackAdapter extends ApiResponseHandler<JsonObject> {
   public final GlobalSearchTask owner;

   public SearchCompletedCallbackAdapter(GlobalSearchTask owner) {
      this.owner = owner;
   }

   @Override
   public final void onError(ZDPortalException exception) {
      this.owner.searchCallback.onException(exception);
   }

   /**
    * The object is not parsed here; the callback gets the whole JSON.
    */
   @Override
   public final void onSuccess(JsonObject object) {
      this.owner.searchCallback.onSearchCompleted(object);
   }
}
