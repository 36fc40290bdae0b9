/*
 * Forwards a user topics list response to the owning UserTopicsListRequest's topicsCallback:
 * exceptions go to onException and the parsed DeskTopicsList goes to onCommunityTopicsDownloaded.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.localdata.ApiResponseHandler;
import com.zoho.desk.asap.api.response.DeskTopicsList;

public final class UserTopicsCallbackAdapter extends ApiResponseHandler<DeskTopicsList> {
   public final UserTopicsListRequest owner;

   public UserTopicsCallbackAdapter(UserTopicsListRequest owner) {
      this.owner = owner;
   }

   @Override
   public final void onError(ZDPortalException exception) {
      this.owner.topicsCallback.onException(exception);
   }

   /**
    * The list is forwarded as received.
    */
   @Override
   public final void onSuccess(DeskTopicsList list) {
      this.owner.topicsCallback.onCommunityTopicsDownloaded(list);
   }
}
