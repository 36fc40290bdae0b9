/*
 * Reports the result of a community category follow request to the owning
 * CommunityCategoryFollowRequest's followCallback, sending exceptions to onException and any
 * successful reply to onFollowSuccess.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;

import okhttp3.ResponseBody;

public final class FollowCallbackAdapter extends ApiResponseHandler<ResponseBody> {
   public final CommunityCategoryFollowRequest owner;

   public FollowCallbackAdapter(CommunityCategoryFollowRequest owner) {
      this.owner = owner;
   }

   @Override
   public final void onError(ZDPortalException exception) {
      this.owner.followCallback.onException(exception);
   }

   /**
    * The reply body is ignored.
    */
   @Override
   public final void onSuccess(ResponseBody body) {
      this.owner.followCallback.onFollowSuccess();
   }
}
